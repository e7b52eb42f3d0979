/*
 * Wire protobuf request for sending a gift: int32 sender and receiver ids, a string item id, an
 * int32 item amount and an int32 platform, at tags 1 to 5. Values travel from the Builder through
 * build into the private constructor, or go straight into the public one. After that they cannot
 * change, so the cached hash stays valid.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSendGift extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors apply none of the five defaults, so any field left unset stays null.
	 */
	public static final Integer DEFAULT_SENDER_ID = 0;
	public static final Integer DEFAULT_RECEIVER_ID = 0;
	public static final String DEFAULT_ITEM_ID = "";
	public static final Integer DEFAULT_ITEM_AMOUNT = 0;
	public static final Integer DEFAULT_PLATFORM = 0;

	/**
	 * sender id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender_id;

	/**
	 * receiver id
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer receiver_id;

	/**
	 * item id
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String item_id;

	/**
	 * item amount
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer item_amount;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer platform;

	private ReqSendGift(Builder builder) {
		// Arguments follow tag order and must match the public constructor's parameter list. Every
		// field but item_id is Integer, so swapping sender and receiver would still compile.
		this(builder.sender_id, builder.receiver_id, builder.item_id, builder.item_amount, builder.platform);
		setBuilder(builder);
	}

	public ReqSendGift(Integer sender_id, Integer receiver_id, String item_id, Integer item_amount, Integer platform) {
		this.sender_id = sender_id;
		this.receiver_id = receiver_id;
		this.item_id = item_id;
		this.item_amount = item_amount;
		this.platform = platform;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqSendGift))
			return false;
		ReqSendGift o = (ReqSendGift) other;
		// Two requests are equal only when all five fields match, with item_id compared by string
		// content and null matching only null.
		return equals(sender_id, o.sender_id) && equals(receiver_id, o.receiver_id) && equals(item_id, o.item_id)
				&& equals(item_amount, o.item_amount) && equals(platform, o.platform);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Worked case: sender 1, receiver 2, item null, amount 3 and platform 0 give
			// ((1*37+2)*37+0)*37+3 = 53394, then 53394*37 = 1975578. Large values wrap around in
			// int arithmetic.
			result = sender_id != null ? sender_id.hashCode() : 0;
			result = result * 37 + (receiver_id != null ? receiver_id.hashCode() : 0);
			result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
			result = result * 37 + (item_amount != null ? item_amount.hashCode() : 0);
			result = result * 37 + (platform != null ? platform.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqSendGift> {

		public Integer sender_id;

		public Integer receiver_id;

		public String item_id;

		public Integer item_amount;

		public Integer platform;

		public Builder() {
		}

		/**
		 * A null message leaves an empty builder; otherwise all five fields are copied over so
		 * they can be edited before a new build.
		 */
		public Builder(ReqSendGift message) {
			super(message);
			if (message == null)
				return;
			sender_id = message.sender_id;
			receiver_id = message.receiver_id;
			item_id = message.item_id;
			item_amount = message.item_amount;
			platform = message.platform;
		}

		@Override
		public final ReqSendGift build() {
			return new ReqSendGift(this);
		}

		/**
		 * item amount
		 */
		public final Builder item_amount(Integer item_amount) {
			this.item_amount = item_amount;
			return this;
		}

		/**
		 * item id
		 */
		public final Builder item_id(String item_id) {
			this.item_id = item_id;
			return this;
		}

		public final Builder platform(Integer platform) {
			this.platform = platform;
			return this;
		}

		/**
		 * receiver id
		 */
		public final Builder receiver_id(Integer receiver_id) {
			this.receiver_id = receiver_id;
			return this;
		}

		/**
		 * sender id
		 */
		public final Builder sender_id(Integer sender_id) {
			this.sender_id = sender_id;
			return this;
		}
	}

}
