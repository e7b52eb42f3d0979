/*
 * Immutable Wire protobuf message wrapping up to two WalletUpdateAlert payloads: notify_reward
 * under tag 1 and notify_balance under tag 2. Either may be null, and nothing here requires
 * exactly one to be set. equals compares both alerts through their own equals, and hashCode
 * combines their hashes and caches the result. Builder collects the two references, and build()
 * passes them through the private constructor.
 */
package com.fentario.proto.wallet.notification;

import com.fentario.proto.wallet.WalletUpdateAlert;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WalletNotification extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final WalletUpdateAlert notify_reward;

    @ProtoField(tag = 2)
    public final WalletUpdateAlert notify_balance;

    public WalletNotification(WalletUpdateAlert notify_reward, WalletUpdateAlert notify_balance) {
        this.notify_reward = notify_reward;
        this.notify_balance = notify_balance;
    }

    /**
     * Calls the public constructor with the builder's two alerts, then passes the builder to
     * setBuilder.
     */
    private WalletNotification(Builder builder) {
        this(builder.notify_reward, builder.notify_balance);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletNotification)) return false;
        WalletNotification other = (WalletNotification) o;
        return equals(notify_reward, other.notify_reward)
                && equals(notify_balance, other.notify_balance);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed, so a combined hash of 0 is recomputed on every call.
        if (result == 0) {
            result = notify_reward != null ? notify_reward.hashCode() : 0;
            // A null alert adds 0, so a notification carrying only notify_balance with hash h
            // yields 0 * 37 + h = h.
            result = result * 37 + (notify_balance != null ? notify_balance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WalletNotification> {

        public WalletUpdateAlert notify_reward;
        public WalletUpdateAlert notify_balance;

        public Builder() {
        }

        public Builder(WalletNotification message) {
            super(message);
            // A null message leaves both alert fields null; otherwise the same alert references
            // are shared, not rebuilt.
            if (message == null) return;
            this.notify_reward = message.notify_reward;
            this.notify_balance = message.notify_balance;
        }

        public Builder notify_reward(WalletUpdateAlert notify_reward) {
            this.notify_reward = notify_reward;
            return this;
        }

        public Builder notify_balance(WalletUpdateAlert notify_balance) {
            this.notify_balance = notify_balance;
            return this;
        }

        @Override
        public WalletNotification build() {
            return new WalletNotification(this);
        }
    }
}
