/*
 * Wire protobuf request for topping up: an int32 type plus optional Google Play and Apple store
 * info messages at tags 2 and 3. It uses the same first three tags and types as the purchase
 * verification request but has no item or event state. Builder setters return the builder for
 * chaining, and build produces the message, which can't change afterwards.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqTopUp extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TYPE = 0;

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

	private ReqTopUp(Builder builder) {
		// Delegates to the public constructor so both paths assign fields the same way; setBuilder
		// then hands the builder's extra state to the base Message.
		this(builder.type, builder.google_wallet_info, builder.apple_store_purchase_info);
		setBuilder(builder);
	}

	public ReqTopUp(Integer type, GoogleWalletInfo google_wallet_info,
			AppleStorePurchaseInfo apple_store_purchase_info) {
		this.type = type;
		this.google_wallet_info = google_wallet_info;
		this.apple_store_purchase_info = apple_store_purchase_info;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqTopUp))
			return false;
		ReqTopUp o = (ReqTopUp) other;
		// Store info messages are compared with their own equals, so two requests with the same
		// type but info from different stores are not equal.
		return equals(type, o.type) && equals(google_wallet_info, o.google_wallet_info)
				&& equals(apple_store_purchase_info, o.apple_store_purchase_info);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			// Type 1 with both info fields null gives 1 * 37 * 37 = 1369.
			result = result * 37 + (google_wallet_info != null ? google_wallet_info.hashCode() : 0);
			result = result * 37 + (apple_store_purchase_info != null ? apple_store_purchase_info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqTopUp> {

		public Integer type;

		public GoogleWalletInfo google_wallet_info;

		public AppleStorePurchaseInfo apple_store_purchase_info;

		public Builder() {
		}

		/**
		 * Copy constructor for editing: a null message gives an empty builder; otherwise the info
		 * message references are shared.
		 */
		public Builder(ReqTopUp message) {
			super(message);
			if (message == null)
				return;
			type = message.type;
			google_wallet_info = message.google_wallet_info;
			apple_store_purchase_info = message.apple_store_purchase_info;
		}

		/**
		 * Apple purchase info
		 */
		public final Builder apple_store_purchase_info(AppleStorePurchaseInfo apple_store_purchase_info) {
			this.apple_store_purchase_info = apple_store_purchase_info;
			return this;
		}

		@Override
		public final ReqTopUp build() {
			return new ReqTopUp(this);
		}

		/**
		 * Google play
		 */
		public final Builder google_wallet_info(GoogleWalletInfo google_wallet_info) {
			this.google_wallet_info = google_wallet_info;
			return this;
		}

		public final Builder type(Integer type) {
			this.type = type;
			return this;
		}
	}

}
