/*
 * Immutable Wire message with one string field; build it through Builder or the public
 * constructor, compare it by value, and hash it once per instance.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * App Store purchase: the receipt data.
 */
public final class AppleStorePurchaseInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_RECEIPT_DATA = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String receipt_data;

	/**
	 * Builder route: takes the builder's field, then hands the builder to the Message base through
	 * setBuilder so any unknown fields it read are kept.
	 */
	private AppleStorePurchaseInfo(Builder builder) {
		this(builder.receipt_data);
		setBuilder(builder);
	}

	public AppleStorePurchaseInfo(String receipt_data) {
		this.receipt_data = receipt_data;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof AppleStorePurchaseInfo))
			return false;
		AppleStorePurchaseInfo o = (AppleStorePurchaseInfo) other;
		return equals(receipt_data, o.receipt_data);
	}

	@Override
	public final int hashCode() {
		// The inherited hashCode field caches the result, and 0 means not yet computed, so a null
		// receipt_data, which hashes to 0, is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = receipt_data != null ? receipt_data.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<AppleStorePurchaseInfo> {

		public String receipt_data;

		public Builder() {
		}

		public Builder(AppleStorePurchaseInfo message) {
			super(message);
			if (message == null)
				return;
			receipt_data = message.receipt_data;
		}

		@Override
		public final AppleStorePurchaseInfo build() {
			return new AppleStorePurchaseInfo(this);
		}

		public final Builder receipt_data(String receipt_data) {
			this.receipt_data = receipt_data;
			return this;
		}
	}

}
