/*
 * Defines a Wire message with no declared fields, so every instance equals every other one and all
 * of them hash to 0.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;

public final class RespUpdateGroup extends Message {

	private static final long serialVersionUID = 0L;

	public RespUpdateGroup() {
	}

	/**
	 * The builder path keeps unknown fields through setBuilder, while the public constructor has
	 * none. equals ignores unknown fields either way.
	 */
	private RespUpdateGroup(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespUpdateGroup)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespUpdateGroup> {

		public Builder() {
		}

		public Builder(RespUpdateGroup message) {
			super(message);
		}

		@Override
		public final RespUpdateGroup build() {
			return new RespUpdateGroup(this);
		}
	}
}
