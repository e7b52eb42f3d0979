/*
 * Immutable Wire message pairing the purchase JSON with its signature; Builder collects both
 * strings, and build() or the public constructor fixes them. equals and hashCode compare the pair
 * by value.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Google Play purchase as handed to the wallet server: the purchase JSON and its signature.
 */
public final class GoogleWalletInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Proto defaults for an absent field; the constructors never substitute them, so an unset
	 * field stays null.
	 */
	public static final String DEFAULT_PURCHASE_DATA = "";
	public static final String DEFAULT_DATA_SIGNATURE = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String purchase_data;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String data_signature;

	private GoogleWalletInfo(Builder builder) {
		this(builder.purchase_data, builder.data_signature);
		setBuilder(builder);
	}

	public GoogleWalletInfo(String purchase_data, String data_signature) {
		this.purchase_data = purchase_data;
		this.data_signature = data_signature;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GoogleWalletInfo))
			return false;
		GoogleWalletInfo o = (GoogleWalletInfo) other;
		// Both fields must match; the inherited two-argument equals counts two nulls as equal.
		return equals(purchase_data, o.purchase_data)
				&& equals(data_signature, o.data_signature);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = purchase_data != null ? purchase_data.hashCode() : 0;
			// Folds the two string hashes with multiplier 37: purchase_data "a" (hash 97) and a
			// null signature give 97*37+0 = 3589, which is then cached in the inherited hashCode
			// field.
			result = result * 37 + (data_signature != null ? data_signature.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<GoogleWalletInfo> {

		public String purchase_data;

		public String data_signature;

		public Builder() {
		}

		/**
		 * Copies both fields from an existing message so one can be changed and rebuilt; a null
		 * message leaves the builder empty.
		 */
		public Builder(GoogleWalletInfo message) {
			super(message);
			if (message == null)
				return;
			purchase_data = message.purchase_data;
			data_signature = message.data_signature;
		}

		@Override
		public final GoogleWalletInfo build() {
			return new GoogleWalletInfo(this);
		}

		public final Builder purchase_data(String purchase_data) {
			this.purchase_data = purchase_data;
			return this;
		}

		public final Builder data_signature(String data_signature) {
			this.data_signature = data_signature;
			return this;
		}
	}

}
