/*
 * Immutable Wire message pairing an item id with an amount; Builder or the public constructor
 * fills it, and equals and hashCode compare both fields by value.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Item bought with a purchase: its id and amount.
 */
public final class PurchasedItem extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ITEM_ID = "";
	/**
	 * Proto default only; item_amount stays null when not set, so unboxing it without a check
	 * throws.
	 */
	public static final Integer DEFAULT_ITEM_AMOUNT = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String item_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer item_amount;

	private PurchasedItem(Builder builder) {
		this(builder.item_id, builder.item_amount);
		setBuilder(builder);
	}

	public PurchasedItem(String item_id, Integer item_amount) {
		this.item_id = item_id;
		this.item_amount = item_amount;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PurchasedItem))
			return false;
		PurchasedItem o = (PurchasedItem) other;
		// Both fields must match, with null matching null.
		return equals(item_id, o.item_id)
				&& equals(item_amount, o.item_amount);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = item_id != null ? item_id.hashCode() : 0;
			// Item id "a" (hash 97) with amount 2 gives 97*37+2 = 3591, stored in the inherited
			// hashCode cache; a result of 0 is recomputed on every call.
			result = result * 37 + (item_amount != null ? item_amount.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<PurchasedItem> {

		public String item_id;

		public Integer item_amount;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message so a field can be changed and rebuilt; null
		 * leaves it empty.
		 */
		public Builder(PurchasedItem message) {
			super(message);
			if (message == null)
				return;
			item_id = message.item_id;
			item_amount = message.item_amount;
		}

		@Override
		public final PurchasedItem build() {
			return new PurchasedItem(this);
		}

		public final Builder item_id(String item_id) {
			this.item_id = item_id;
			return this;
		}

		public final Builder item_amount(Integer item_amount) {
			this.item_amount = item_amount;
			return this;
		}
	}

}
