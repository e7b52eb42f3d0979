/*
 * Field-less Wire request; every instance equals every other, and all of them hash to 0.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;

/**
 * Balance request; it carries no fields.
 */
public final class ReqGetBalance extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Only hands the builder to the Message base, so any unknown fields it read are kept.
	 */
	private ReqGetBalance(Builder builder) {
		this();
		setBuilder(builder);
	}

	public ReqGetBalance() {
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetBalance))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// A constant 0 agrees with equals, which treats all instances as equal.
		return 0;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqGetBalance> {

		public Builder() {
		}

		public Builder(ReqGetBalance message) {
			super(message);
		}

		@Override
		public final ReqGetBalance build() {
			return new ReqGetBalance(this);
		}
	}

}
