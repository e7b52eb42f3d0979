/*
 * An immutable Wire message carrying one int32, status (tag 1). The Builder sets it, and build
 * runs the private constructor, which assigns the value and then calls setBuilder. equals and the
 * cached hashCode depend only on status.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespUseEventTicket extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply this default, so an unset status stays null.
     */
    public static final Integer DEFAULT_STATUS = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer status;

    private RespUseEventTicket(Builder builder) {
        this(builder.status);
        // setBuilder follows this(...) because the delegating call must be the first statement.
        setBuilder(builder);
    }

    public RespUseEventTicket(Integer status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespUseEventTicket))
            return false;
        RespUseEventTicket other = (RespUseEventTicket) obj;
        return equals(status, other.status);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is the status value itself, for example 3 hashes to 3. A null or 0 status
            // gives 0, which is recomputed on each call.
            result = status != null ? status.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespUseEventTicket> {

        public Integer status;

        public Builder() {
            super();
        }

        public Builder(RespUseEventTicket message) {
            super(message);
            // A null message leaves status null.
            if (message == null)
                return;
            this.status = message.status;
        }

        @Override
        public RespUseEventTicket build() {
            return new RespUseEventTicket(this);
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }
    }

}
