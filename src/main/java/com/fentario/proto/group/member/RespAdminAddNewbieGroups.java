/*
 * Wire message with no fields. equals accepts any instance of this class, and hashCode is always
 * 0. The Builder only wraps setBuilder so construction matches the other messages.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespAdminAddNewbieGroups extends Message {

	private static final long serialVersionUID = 0L;

	public RespAdminAddNewbieGroups() {
		super();
	}

	private RespAdminAddNewbieGroups(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof RespAdminAddNewbieGroups;
	}

	@Override
	public final int hashCode() {
		// Returning 0 for all instances matches equals, which treats any two instances as equal.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespAdminAddNewbieGroups> {

		public Builder() {
			super();
		}

		public Builder(RespAdminAddNewbieGroups message) {
			super(message);
		}

		@Override
		public final RespAdminAddNewbieGroups build() {
			return new RespAdminAddNewbieGroups(this);
		}
	}

}
