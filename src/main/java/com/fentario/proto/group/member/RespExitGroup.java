/*
 * Wire message with no fields. Every instance equals any other and hashes to 0, and the Builder
 * simply forwards to the private constructor.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespExitGroup extends Message {

	private static final long serialVersionUID = 0L;

	public RespExitGroup() {
		super();
	}

	private RespExitGroup(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof RespExitGroup;
	}

	@Override
	public final int hashCode() {
		// Returning 0 for all instances is consistent with equals treating every instance alike.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespExitGroup> {

		public Builder() {
			super();
		}

		public Builder(RespExitGroup message) {
			super(message);
		}

		@Override
		public final RespExitGroup build() {
			return new RespExitGroup(this);
		}
	}

}
