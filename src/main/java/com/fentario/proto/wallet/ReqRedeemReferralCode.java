/*
 * Wire protobuf request that carries one optional string referral code at tag 1. The Builder or
 * the public constructor sets it, and equality and hashing follow that string alone.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRedeemReferralCode extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors don't apply this default, so a code that is never set stays null, and
	 * equals treats that as different from an empty string.
	 */
	public static final String DEFAULT_REFERRAL_CODE = "";

	/**
	 * referral code
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String referral_code;

	private ReqRedeemReferralCode(Builder builder) {
		this(builder.referral_code);
		setBuilder(builder);
	}

	public ReqRedeemReferralCode(String referral_code) {
		this.referral_code = referral_code;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqRedeemReferralCode))
			return false;
		return equals(referral_code, ((ReqRedeemReferralCode) other).referral_code);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Uses String.hashCode, so equal codes hash alike. A null code, or one whose hash is
			// 0, is recomputed on each call because 0 marks the cache as empty.
			result = referral_code != null ? referral_code.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqRedeemReferralCode> {

		public String referral_code;

		public Builder() {
		}

		public Builder(ReqRedeemReferralCode message) {
			super(message);
			if (message == null)
				return;
			referral_code = message.referral_code;
		}

		@Override
		public final ReqRedeemReferralCode build() {
			return new ReqRedeemReferralCode(this);
		}

		/**
		 * referral code
		 */
		public final Builder referral_code(String referral_code) {
			this.referral_code = referral_code;
			return this;
		}
	}

}
