/*
 * Immutable Wire message for a catalogue gift with nine tagged fields, tags 1 to 9 in declaration
 * order. Callers fill the public Builder fields or setters and call build(), or pass all nine
 * values to the public constructor in that same order. Equality compares every field, and the hash
 * folds all nine in tag order and is cached after the first nonzero result.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One gift of the catalogue: id, price in coins, texts and picture names.
 */
public final class Item extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_ID = "";
	/**
	 * The Integer constants are proto defaults only; the constructors store what they are given,
	 * so a missing coins or gift_type reaches callers as null and must be checked before unboxing.
	 */
	public static final Integer DEFAULT_COINS = 0;
	public static final String DEFAULT_ENG_MSG = "";
	public static final String DEFAULT_AR_MSG = "";
	public static final String DEFAULT_ENGLISH = "";
	public static final String DEFAULT_CHINESE = "";
	public static final String DEFAULT_ARABIC = "";
	public static final String DEFAULT_IMAGE_TYPE = "";
	public static final Integer DEFAULT_GIFT_TYPE = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer coins;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String eng_msg;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String ar_msg;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String english;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String chinese;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String arabic;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public final String image_type;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public final Integer gift_type;

	/**
	 * Private route used by build(): it passes the builder's nine fields by position, so this
	 * order must match the public constructor's parameters, and then hands the builder to the
	 * Message base.
	 */
	private Item(Builder builder) {
		this(builder.id, builder.coins, builder.eng_msg, builder.ar_msg, builder.english, builder.chinese, builder.arabic, builder.image_type, builder.gift_type);
		setBuilder(builder);
	}

	/**
	 * Arguments are positional and many share the String type, so swapping two text arguments
	 * still compiles but stores them under the wrong tags.
	 */
	public Item(String id, Integer coins, String eng_msg, String ar_msg, String english, String chinese, String arabic, String image_type, Integer gift_type) {
		this.id = id;
		this.coins = coins;
		this.eng_msg = eng_msg;
		this.ar_msg = ar_msg;
		this.english = english;
		this.chinese = chinese;
		this.arabic = arabic;
		this.image_type = image_type;
		this.gift_type = gift_type;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof Item))
			return false;
		Item o = (Item) other;
		// Stops at the first differing field; two items are equal only when all nine fields match,
		// with null matching null.
		return equals(id, o.id)
				&& equals(coins, o.coins)
				&& equals(eng_msg, o.eng_msg)
				&& equals(ar_msg, o.ar_msg)
				&& equals(english, o.english)
				&& equals(chinese, o.chinese)
				&& equals(arabic, o.arabic)
				&& equals(image_type, o.image_type)
				&& equals(gift_type, o.gift_type);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, or 0 for null. With id
			// "a" and coins 5 and the rest null, the result goes 97, then 97*37+5 = 3594, then is
			// multiplied by 37 seven more times with int overflow wrapping.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (coins != null ? coins.hashCode() : 0);
			result = result * 37 + (eng_msg != null ? eng_msg.hashCode() : 0);
			result = result * 37 + (ar_msg != null ? ar_msg.hashCode() : 0);
			result = result * 37 + (english != null ? english.hashCode() : 0);
			result = result * 37 + (chinese != null ? chinese.hashCode() : 0);
			result = result * 37 + (arabic != null ? arabic.hashCode() : 0);
			result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
			result = result * 37 + (gift_type != null ? gift_type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<Item> {

		public String id;

		public Integer coins;

		public String eng_msg;

		public String ar_msg;

		public String english;

		public String chinese;

		public String arabic;

		public String image_type;

		public Integer gift_type;

		public Builder() {
		}

		/**
		 * Copies all nine fields from an existing item so a few can be changed before build(); a
		 * null message yields an empty builder.
		 */
		public Builder(Item message) {
			super(message);
			if (message == null)
				return;
			id = message.id;
			coins = message.coins;
			eng_msg = message.eng_msg;
			ar_msg = message.ar_msg;
			english = message.english;
			chinese = message.chinese;
			arabic = message.arabic;
			image_type = message.image_type;
			gift_type = message.gift_type;
		}

		/**
		 * build() performs no checks; any field never set is null in the result.
		 */
		@Override
		public final Item build() {
			return new Item(this);
		}

		public final Builder id(String id) {
			this.id = id;
			return this;
		}

		public final Builder coins(Integer coins) {
			this.coins = coins;
			return this;
		}

		public final Builder eng_msg(String eng_msg) {
			this.eng_msg = eng_msg;
			return this;
		}

		public final Builder ar_msg(String ar_msg) {
			this.ar_msg = ar_msg;
			return this;
		}

		public final Builder english(String english) {
			this.english = english;
			return this;
		}

		public final Builder chinese(String chinese) {
			this.chinese = chinese;
			return this;
		}

		public final Builder arabic(String arabic) {
			this.arabic = arabic;
			return this;
		}

		public final Builder image_type(String image_type) {
			this.image_type = image_type;
			return this;
		}

		public final Builder gift_type(Integer gift_type) {
			this.gift_type = gift_type;
			return this;
		}
	}

}
