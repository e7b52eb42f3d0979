/*
 * An immutable Wire message carrying one bool, valid (tag 1). The Builder sets it, and build runs
 * the private constructor, which assigns the value and then registers the builder through
 * setBuilder. Equality and the cached hash depend only on valid.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespValidateEventTicket extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * This default is never applied, so a message built without setting valid holds null rather
     * than false.
     */
    public static final Boolean DEFAULT_VALID = false;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean valid;

    private RespValidateEventTicket(Builder builder) {
        this(builder.valid);
        // setBuilder must follow this(...), which has to come first.
        setBuilder(builder);
    }

    public RespValidateEventTicket(Boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespValidateEventTicket))
            return false;
        RespValidateEventTicket other = (RespValidateEventTicket) obj;
        return equals(valid, other.valid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Boolean hashes are 1231 for true and 1237 for false, and null gives 0. A null value
            // is therefore recomputed on every call, because 0 reads as not cached.
            result = valid != null ? valid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespValidateEventTicket> {

        public Boolean valid;

        public Builder() {
            super();
        }

        public Builder(RespValidateEventTicket message) {
            super(message);
            // A null source message leaves valid null.
            if (message == null)
                return;
            this.valid = message.valid;
        }

        @Override
        public RespValidateEventTicket build() {
            return new RespValidateEventTicket(this);
        }

        public Builder valid(Boolean valid) {
            this.valid = valid;
            return this;
        }
    }

}
