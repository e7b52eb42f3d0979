/*
 * Wire message with no fields. All instances are equal to one another and hash to 0. The Builder
 * exists so the type is built like the other messages.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespChangeOwner extends Message {

	private static final long serialVersionUID = 0L;

	public RespChangeOwner() {
		super();
	}

	private RespChangeOwner(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof RespChangeOwner;
	}

	@Override
	public final int hashCode() {
		// The constant hash agrees with equals, which accepts any instance of this class.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespChangeOwner> {

		public Builder() {
			super();
		}

		public Builder(RespChangeOwner message) {
			super(message);
		}

		@Override
		public final RespChangeOwner build() {
			return new RespChangeOwner(this);
		}
	}

}
