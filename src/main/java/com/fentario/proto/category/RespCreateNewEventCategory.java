/*
 * Defines an empty protobuf response with no fields, built through a Builder whose build() reaches
 * the private constructor so the builder is recorded.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespCreateNewEventCategory extends Message {

	private static final long serialVersionUID = 0L;

	public RespCreateNewEventCategory() {
	}

	private RespCreateNewEventCategory(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespCreateNewEventCategory)) {
			return false;
		}
		// With no fields to compare, any two instances of this class are equal.
		return true;
	}

	@Override
	public final int hashCode() {
		// A constant 0 agrees with equals, since every instance is equal, and nothing needs
		// caching.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespCreateNewEventCategory> {

		public Builder() {
		}

		public Builder(RespCreateNewEventCategory message) {
			super(message);
		}

		@Override
		public RespCreateNewEventCategory build() {
			return new RespCreateNewEventCategory(this);
		}
	}

}
