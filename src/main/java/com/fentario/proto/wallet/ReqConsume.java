/*
 * Immutable Wire request naming a wallet item and an amount; Builder or the public constructor
 * supplies both, and equals and hashCode compare them by value.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Consume request: the wallet item and the amount to take.
 */
public final class ReqConsume extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ITEM_ID = "";
	public static final Integer DEFAULT_ITEM_AMOUNT = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String item_id;

	/**
	 * INT32 on the wire and nullable here: an unset amount is null, not DEFAULT_ITEM_AMOUNT,
	 * because the constructors store their arguments as given.
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer item_amount;

	private ReqConsume(Builder builder) {
		this(builder.item_id, builder.item_amount);
		setBuilder(builder);
	}

	public ReqConsume(String item_id, Integer item_amount) {
		this.item_id = item_id;
		this.item_amount = item_amount;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqConsume))
			return false;
		ReqConsume o = (ReqConsume) other;
		return equals(item_id, o.item_id)
				&& equals(item_amount, o.item_amount);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = item_id != null ? item_id.hashCode() : 0;
			// Same 37-multiplier fold as the other wallet messages: id "a" and amount 1 give
			// 97*37+1 = 3590. The result is cached in the inherited hashCode field unless it comes
			// out 0.
			result = result * 37 + (item_amount != null ? item_amount.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqConsume> {

		public String item_id;

		public Integer item_amount;

		public Builder() {
		}

		/**
		 * Copies an existing request so it can be rebuilt with changes; null gives an empty
		 * builder.
		 */
		public Builder(ReqConsume message) {
			super(message);
			if (message == null)
				return;
			item_id = message.item_id;
			item_amount = message.item_amount;
		}

		@Override
		public final ReqConsume build() {
			return new ReqConsume(this);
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
