/*
 * An immutable Wire message carrying two int32 fields, status (tag 1) and register_count (tag 2).
 * The Builder's chained setters fill them, and build runs the private constructor, which assigns
 * them and then calls setBuilder. equals compares both fields, and hashCode combines them with
 * multiplier 37, caching the result in the base class's hashCode field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespRegister extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by the constructors, so unset fields stay null.
     */
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_REGISTER_COUNT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer register_count;

    private RespRegister(Builder builder) {
        this(builder.status, builder.register_count);
        // setBuilder runs after this(...) because the delegating call must come first.
        setBuilder(builder);
    }

    public RespRegister(Integer status, Integer register_count) {
        this.status = status;
        this.register_count = register_count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespRegister))
            return false;
        RespRegister other = (RespRegister) obj;
        return equals(status, other.status) && equals(register_count, other.register_count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 means not yet cached, so a real hash of 0 is recomputed each call.
        if (result == 0) {
            result = status != null ? status.hashCode() : 0;
            // Integer hashes are their values. Example: status 1 and register_count 42 give
            // 1*37+42 = 79, while a null status with register_count 42 gives 42.
            result = result * 37 + (register_count != null ? register_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespRegister> {

        public Integer status;
        public Integer register_count;

        public Builder() {
            super();
        }

        public Builder(RespRegister message) {
            super(message);
            // A null message leaves both fields null after super(message).
            if (message == null)
                return;
            this.status = message.status;
            this.register_count = message.register_count;
        }

        @Override
        public RespRegister build() {
            return new RespRegister(this);
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder register_count(Integer register_count) {
            this.register_count = register_count;
            return this;
        }
    }

}
