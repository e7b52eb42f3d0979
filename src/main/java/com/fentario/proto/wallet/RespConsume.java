/*
 * Pairs an int32 status under tag 1 with a WalletBalance sub-message under tag 2. Instances come
 * from the public constructor or from the Builder. They compare field by field and cache their
 * hash after the first call.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespConsume extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Default of 0 for status. Neither constructor applies it, so a status that was never set
     * stays null rather than 0.
     */
    public static final Integer DEFAULT_STATUS = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 2)
    public final WalletBalance balance;

    public RespConsume(Integer status, WalletBalance balance) {
        this.status = status;
        this.balance = balance;
    }

    private RespConsume(Builder builder) {
        this(builder.status, builder.balance);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespConsume)) return false;
        RespConsume o = (RespConsume) other;
        return equals(status, o.status)
                && equals(balance, o.balance);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Status 2 with a null balance hashes to 2*37+0 = 74. Status 0 with no balance gives
            // 0, and because 0 marks the cache as empty, that message recomputes its hash on every
            // call.
            result = status != null ? status.hashCode() : 0;
            result = result * 37 + (balance != null ? balance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespConsume> {

        public Integer status;

        public WalletBalance balance;

        public Builder() {
        }

        public Builder(RespConsume message) {
            super(message);
            // super(message) must run first; a null message leaves status and balance null.
            if (message == null) return;
            this.status = message.status;
            this.balance = message.balance;
        }

        public final Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public final Builder balance(WalletBalance balance) {
            this.balance = balance;
            return this;
        }

        @Override
        public final RespConsume build() {
            return new RespConsume(this);
        }
    }

}
