/*
 * Defines a field-less protobuf response whose Builder only forwards a source message to the
 * superclass, while build() records the builder through setBuilder.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespDeleteEventCategory extends Message {

	private static final long serialVersionUID = 0L;

	public RespDeleteEventCategory() {
	}

	private RespDeleteEventCategory(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespDeleteEventCategory)) {
			return false;
		}
		// Every instance equals every other, since there are no fields that could differ.
		return true;
	}

	@Override
	public final int hashCode() {
		// All instances return 0, which keeps hashCode consistent with equals.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespDeleteEventCategory> {

		public Builder() {
		}

		public Builder(RespDeleteEventCategory message) {
			super(message);
		}

		@Override
		public RespDeleteEventCategory build() {
			return new RespDeleteEventCategory(this);
		}
	}

}
