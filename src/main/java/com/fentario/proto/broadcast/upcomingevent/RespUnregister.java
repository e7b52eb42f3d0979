/*
 * An immutable Wire message holding a single int32, register_count (tag 1). The Builder sets it,
 * and build runs the private constructor, which assigns it and then calls setBuilder. equals and
 * hashCode depend only on that value, and the hash is cached in the base class's hashCode field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespUnregister extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied by the constructors, so an unset count stays null.
     */
    public static final Integer DEFAULT_REGISTER_COUNT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer register_count;

    private RespUnregister(Builder builder) {
        this(builder.register_count);
        // setBuilder has to follow this(...), since the delegating call must be first.
        setBuilder(builder);
    }

    public RespUnregister(Integer register_count) {
        this.register_count = register_count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespUnregister))
            return false;
        RespUnregister other = (RespUnregister) obj;
        return equals(register_count, other.register_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash equals the Integer's value. For example, 7 hashes to 7. A null or 0 count
        // hashes to 0, which is never treated as cached and is recomputed on every call.
        if (result == 0) {
            result = register_count != null ? register_count.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespUnregister> {

        public Integer register_count;

        public Builder() {
            super();
        }

        public Builder(RespUnregister message) {
            super(message);
            // A null source message leaves register_count null.
            if (message == null)
                return;
            this.register_count = message.register_count;
        }

        @Override
        public RespUnregister build() {
            return new RespUnregister(this);
        }

        public Builder register_count(Integer register_count) {
            this.register_count = register_count;
            return this;
        }
    }

}
