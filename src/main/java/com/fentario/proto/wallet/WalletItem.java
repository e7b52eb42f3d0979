/*
 * Immutable Wire protobuf message pairing an item identifier string (tag 1) with an integer amount
 * (tag 2); it is the element type of WalletBalance's repeated list. Messages come from the public
 * constructor or from Builder, whose fields are public and whose setters return the builder for
 * chaining. equals compares both fields, and hashCode caches its result in the inherited hashCode
 * field.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WalletItem extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply these values, so unset fields stay null rather than taking the
     * defaults.
     */
    public static final String DEFAULT_ITEM_ID = "";
    public static final Integer DEFAULT_ITEM_AMOUNT = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String item_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer item_amount;

    private WalletItem(Builder builder) {
        this(builder.item_id, builder.item_amount);
        setBuilder(builder);
    }

    public WalletItem(String item_id, Integer item_amount) {
        this.item_id = item_id;
        this.item_amount = item_amount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletItem)) return false;
        WalletItem other = (WalletItem) o;
        return equals(item_id, other.item_id)
                && equals(item_amount, other.item_amount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = item_id != null ? item_id.hashCode() : 0;
            // A null amount adds 0 here, unlike WalletBalance's list; item "a" with amount 3
            // hashes to 97 * 37 + 3 = 3592.
            result = result * 37 + (item_amount != null ? item_amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WalletItem> {

        public String item_id;
        public Integer item_amount;

        public Builder() {
        }

        public Builder(WalletItem message) {
            super(message);
            // A null message yields a builder with both fields still null.
            if (message == null) return;
            this.item_id = message.item_id;
            this.item_amount = message.item_amount;
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder item_amount(Integer item_amount) {
            this.item_amount = item_amount;
            return this;
        }

        @Override
        public WalletItem build() {
            return new WalletItem(this);
        }
    }
}
