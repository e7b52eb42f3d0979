/*
 * Immutable Wire protobuf message describing one wallet change: a sequence number, a numeric type,
 * display text, an item identifier, an amount, a difference amount and an embedded WalletBalance.
 * Tag numbers, not declaration order, fix the encoded field numbers: text, item_id and amount
 * carry tags 1 to 3, while seq and type carry 4 and 5. equals and hashCode walk the fields in
 * declaration order and include the nested balance, so two alerts match only when their balances
 * match under WalletBalance.equals. Builder is filled field by field, and build() hands it to the
 * private constructor.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WalletUpdateAlert extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * None of these defaults is applied on construction; every field left unset stays null.
     */
    public static final Integer DEFAULT_SEQ = 0;
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_ITEM_ID = "";
    public static final Integer DEFAULT_AMOUNT = 0;
    public static final Integer DEFAULT_DIFF_AMOUNT = 0;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer seq;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String text;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String item_id;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer amount;

    @ProtoField(tag = 6)
    public final WalletBalance balance;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer diff_amount;

    /**
     * Passes the builder's values in the seven-argument constructor's positional order, then hands
     * the builder to setBuilder.
     */
    private WalletUpdateAlert(Builder builder) {
        this(builder.seq, builder.type, builder.text, builder.item_id, builder.amount, builder.balance, builder.diff_amount);
        setBuilder(builder);
    }

    /**
     * Arguments are positional and several share a type, so swapping seq with type, or amount with
     * diff_amount, still compiles.
     */
    public WalletUpdateAlert(Integer seq, Integer type, String text, String item_id, Integer amount, WalletBalance balance, Integer diff_amount) {
        this.seq = seq;
        this.type = type;
        this.text = text;
        this.item_id = item_id;
        this.amount = amount;
        this.balance = balance;
        this.diff_amount = diff_amount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletUpdateAlert)) return false;
        WalletUpdateAlert other = (WalletUpdateAlert) o;
        return equals(seq, other.seq)
                && equals(type, other.type)
                && equals(text, other.text)
                && equals(item_id, other.item_id)
                && equals(amount, other.amount)
                && equals(balance, other.balance)
                && equals(diff_amount, other.diff_amount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = seq != null ? seq.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            // A null balance adds 0; otherwise the nested message's own hashCode result is folded
            // in.
            result = result * 37 + (balance != null ? balance.hashCode() : 0);
            result = result * 37 + (diff_amount != null ? diff_amount.hashCode() : 0);
            // Zero marks the cache as empty, so an alert whose hash works out to 0 is recomputed
            // on every call.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WalletUpdateAlert> {

        public Integer seq;
        public Integer type;
        public String text;
        public String item_id;
        public Integer amount;
        public WalletBalance balance;
        public Integer diff_amount;

        public Builder() {
        }

        public Builder(WalletUpdateAlert message) {
            super(message);
            if (message == null) return;
            this.seq = message.seq;
            this.type = message.type;
            this.text = message.text;
            this.item_id = message.item_id;
            this.amount = message.amount;
            // Only the reference is assigned, so the builder and the source message point at the
            // same WalletBalance.
            this.balance = message.balance;
            this.diff_amount = message.diff_amount;
        }

        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder amount(Integer amount) {
            this.amount = amount;
            return this;
        }

        public Builder balance(WalletBalance balance) {
            this.balance = balance;
            return this;
        }

        public Builder diff_amount(Integer diff_amount) {
            this.diff_amount = diff_amount;
            return this;
        }

        @Override
        public WalletUpdateAlert build() {
            return new WalletUpdateAlert(this);
        }
    }
}
