/*
 * Pairs a user id, an optional int32 under tag 1, with a WalletBalance sub-message under tag 2.
 * The message is built through the public constructor or through the chained Builder. Equality
 * compares both fields, and the hash is cached in the inherited field after first use.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqWebNotifyBalance extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Zero default for user_id. The constructor does not apply it, so a user_id that was never set
     * stays null in the message.
     */
    public static final Integer DEFAULT_USER_ID = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;

    @ProtoField(tag = 2)
    public final WalletBalance balance;

    public ReqWebNotifyBalance(Integer user_id, WalletBalance balance) {
        this.user_id = user_id;
        this.balance = balance;
    }

    private ReqWebNotifyBalance(Builder builder) {
        this(builder.user_id, builder.balance);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqWebNotifyBalance)) return false;
        ReqWebNotifyBalance o = (ReqWebNotifyBalance) other;
        return equals(user_id, o.user_id)
                && equals(balance, o.balance);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer's hash is its value, so user_id 5 with no balance gives 5 and then 5*37+0 =
            // 185.
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (balance != null ? balance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqWebNotifyBalance> {

        public Integer user_id;

        public WalletBalance balance;

        public Builder() {
        }

        public Builder(ReqWebNotifyBalance message) {
            super(message);
            // super(message) must run first; a null message leaves both fields null.
            if (message == null) return;
            this.user_id = message.user_id;
            this.balance = message.balance;
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final Builder balance(WalletBalance balance) {
            this.balance = balance;
            return this;
        }

        @Override
        public final ReqWebNotifyBalance build() {
            return new ReqWebNotifyBalance(this);
        }
    }

}
