/*
 * Wraps a single WalletBalance sub-message under tag 1. The Builder collects it, and build passes
 * it to the public constructor before the builder is registered with the base class.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetBalance extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final WalletBalance wallet_balance;

    public RespGetBalance(WalletBalance wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    private RespGetBalance(Builder builder) {
        this(builder.wallet_balance);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetBalance)) return false;
        RespGetBalance o = (RespGetBalance) other;
        return equals(wallet_balance, o.wallet_balance);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just the balance's hash, or 0 when it is absent. A 0
            // result never counts as cached, so an empty message recomputes its hash on each call.
            result = wallet_balance != null ? wallet_balance.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetBalance> {

        public WalletBalance wallet_balance;

        public Builder() {
        }

        public Builder(RespGetBalance message) {
            super(message);
            // super(message) runs first; a null message leaves wallet_balance null.
            if (message == null) return;
            this.wallet_balance = message.wallet_balance;
        }

        public final Builder wallet_balance(WalletBalance wallet_balance) {
            this.wallet_balance = wallet_balance;
            return this;
        }

        @Override
        public final RespGetBalance build() {
            return new RespGetBalance(this);
        }
    }

}
