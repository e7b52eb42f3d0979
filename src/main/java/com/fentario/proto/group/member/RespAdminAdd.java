/*
 * Wire message with no fields. Every instance equals every other, and all share the hash 0. The
 * Builder exists only so the type can be built like the other messages.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespAdminAdd extends Message {

	private static final long serialVersionUID = 0L;

	public RespAdminAdd() {
		super();
	}

	private RespAdminAdd(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof RespAdminAdd;
	}

	@Override
	public final int hashCode() {
		// A constant hash stays consistent with equals, which treats all instances as equal.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespAdminAdd> {

		public Builder() {
			super();
		}

		public Builder(RespAdminAdd message) {
			super(message);
		}

		@Override
		public final RespAdminAdd build() {
			return new RespAdminAdd(this);
		}
	}

}
