/*
 * Immutable Wire protobuf message holding a coin count (tag 1) and a repeated list of WalletItem
 * entries (tag 2). Instances come from the public constructor or from Builder.build, which goes
 * through the private constructor. Either way, the list is stored after passing through
 * immutableCopyOf. equals and hashCode cover both fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class WalletBalance extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so a field left unset on the builder stays null
     * in the message.
     */
    public static final Integer DEFAULT_COINS = 0;
    public static final List<WalletItem> DEFAULT_WALLET_ITEMS = Collections.emptyList();

    /**
     * coins balance
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer coins;

    /**
     * wallet items balance
     */
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = WalletItem.class)
    public final List<WalletItem> wallet_items;

    /**
     * Delegates to the public constructor, then passes the builder to setBuilder, a step the
     * public constructor skips.
     */
    private WalletBalance(Builder builder) {
        this(builder.coins, builder.wallet_items);
        setBuilder(builder);
    }

    public WalletBalance(Integer coins, List<WalletItem> wallet_items) {
        this.coins = coins;
        this.wallet_items = immutableCopyOf(wallet_items);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletBalance)) return false;
        WalletBalance other = (WalletBalance) o;
        return equals(coins, other.coins)
                && equals(wallet_items, other.wallet_items);
    }

    @Override
    public int hashCode() {
        // Zero in the cache means not yet computed, so a hash that really works out to 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = coins != null ? coins.hashCode() : 0;
            // A null list adds 1, the same as an empty list's hash, so coins 5 with either one
            // gives 5 * 37 + 1 = 186.
            result = result * 37 + (wallet_items != null ? wallet_items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WalletBalance> {

        public Integer coins;
        public List<WalletItem> wallet_items;

        public Builder() {
        }

        public Builder(WalletBalance message) {
            super(message);
            if (message == null) return;
            this.coins = message.coins;
            // The list goes through copyOf, while coins is assigned directly; a null message
            // leaves both fields null.
            this.wallet_items = copyOf(message.wallet_items);
        }

        /**
         * coins balance
         */
        public Builder coins(Integer coins) {
            this.coins = coins;
            return this;
        }

        /**
         * wallet items balance
         */
        public Builder wallet_items(List<WalletItem> wallet_items) {
            this.wallet_items = checkForNulls(wallet_items);
            return this;
        }

        @Override
        public WalletBalance build() {
            return new WalletBalance(this);
        }
    }
}
