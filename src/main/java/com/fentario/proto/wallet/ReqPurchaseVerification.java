/*
 * Wire protobuf request for checking a purchase: an int32 type, optional store info for Google
 * Play or the Apple store, the purchased item and an int32 event state. The three nested fields
 * are other messages, so equals and hashCode here call theirs in turn. The Builder gathers fields
 * in any order, and build hands them to the private constructor, which assigns them and then
 * passes the builder to the base class.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqPurchaseVerification extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TYPE = 0;
	/**
	 * The constructors apply neither default, so an unset type or event_state stays null.
	 */
	public static final Integer DEFAULT_EVENT_STATE = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer type;

	/**
	 * Google play
	 */
	@ProtoField(tag = 2)
	public final GoogleWalletInfo google_wallet_info;

	/**
	 * Apple purchase info
	 */
	@ProtoField(tag = 3)
	public final AppleStorePurchaseInfo apple_store_purchase_info;

	/**
	 * PurchasedItem
	 */
	@ProtoField(tag = 4)
	public final PurchasedItem purchased_item;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer event_state;

	/**
	 * setBuilder runs after every field is assigned and lets the base Message take over state the
	 * builder carries, such as unknown fields.
	 */
	private ReqPurchaseVerification(Builder builder) {
		this(builder.type, builder.google_wallet_info,
				builder.apple_store_purchase_info, builder.purchased_item,
				builder.event_state);
		setBuilder(builder);
	}

	public ReqPurchaseVerification(Integer type,
			GoogleWalletInfo google_wallet_info,
			AppleStorePurchaseInfo apple_store_purchase_info,
			PurchasedItem purchased_item, Integer event_state) {
		// Nothing here ties type to which store info is set; both, one or neither may be non-null.
		this.type = type;
		this.google_wallet_info = google_wallet_info;
		this.apple_store_purchase_info = apple_store_purchase_info;
		this.purchased_item = purchased_item;
		this.event_state = event_state;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqPurchaseVerification))
			return false;
		ReqPurchaseVerification o = (ReqPurchaseVerification) other;
		// Stops at the first field that differs, in tag order; nested messages are compared with
		// their own equals.
		return equals(type, o.type)
				&& equals(google_wallet_info, o.google_wallet_info)
				&& equals(apple_store_purchase_info,
						o.apple_store_purchase_info)
				&& equals(purchased_item, o.purchased_item)
				&& equals(event_state, o.event_state);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			// Each field, with null counted as 0, is folded in tag order with multiplier 37. With
			// type 1 and every other field null, the result is 1 * 37^4 = 1874161.
			result = result * 37
					+ (google_wallet_info != null ? google_wallet_info
							.hashCode() : 0);
			result = result * 37
					+ (apple_store_purchase_info != null ? apple_store_purchase_info
							.hashCode() : 0);
			result = result * 37
					+ (purchased_item != null ? purchased_item.hashCode() : 0);
			result = result * 37 + (event_state != null ? event_state.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqPurchaseVerification> {

		public Integer type;

		public GoogleWalletInfo google_wallet_info;

		public AppleStorePurchaseInfo apple_store_purchase_info;

		public PurchasedItem purchased_item;

		public Integer event_state;

		public Builder() {
		}

		/**
		 * With a null message the builder stays empty; otherwise the nested message references are
		 * shared, not rebuilt.
		 */
		public Builder(ReqPurchaseVerification message) {
			super(message);
			if (message == null)
				return;
			type = message.type;
			google_wallet_info = message.google_wallet_info;
			apple_store_purchase_info = message.apple_store_purchase_info;
			purchased_item = message.purchased_item;
			event_state = message.event_state;
		}

		/**
		 * Apple purchase info
		 */
		public final Builder apple_store_purchase_info(
				AppleStorePurchaseInfo apple_store_purchase_info) {
			this.apple_store_purchase_info = apple_store_purchase_info;
			return this;
		}

		@Override
		public final ReqPurchaseVerification build() {
			return new ReqPurchaseVerification(this);
		}

		public final Builder event_state(Integer event_state) {
			this.event_state = event_state;
			return this;
		}

		/**
		 * Google play
		 */
		public final Builder google_wallet_info(
				GoogleWalletInfo google_wallet_info) {
			this.google_wallet_info = google_wallet_info;
			return this;
		}

		/**
		 * PurchasedItem
		 */
		public final Builder purchased_item(PurchasedItem purchased_item) {
			this.purchased_item = purchased_item;
			return this;
		}

		public final Builder type(Integer type) {
			this.type = type;
			return this;
		}
	}

}
