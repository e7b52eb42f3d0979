/*
 * Wraps a single required int32 censor status in a Wire message. Builder collects the status, and
 * build checks required fields before handing the builder to the private constructor. That
 * constructor copies the value and passes the builder to the Message base. Equality and hash
 * depend only on status.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RespGetCensorStatusAdmin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The public constructor does not apply this default, so passing null leaves status null.
     */
    public static final Integer DEFAULT_STATUS = 0;

    /**
     * Current censor status
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer status;

    public RespGetCensorStatusAdmin(Integer status) {
        this.status = status;
    }

    private RespGetCensorStatusAdmin(Builder builder) {
        this(builder.status);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetCensorStatusAdmin)) return false;
        RespGetCensorStatusAdmin other = (RespGetCensorStatusAdmin) o;
        return equals(status, other.status);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = status != null ? status.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetCensorStatusAdmin> {

        public Integer status;

        public Builder() {
        }

        public Builder(RespGetCensorStatusAdmin message) {
            super(message);
            if (message == null) return;
            this.status = message.status;
        }

        /** Current censor status */
        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public RespGetCensorStatusAdmin build() {
            // Runs before construction so that a builder with no status is rejected here; the
            // public constructor makes no such check.
            checkRequiredFields();
            return new RespGetCensorStatusAdmin(this);
        }
    }
}
