/*
 * Wire message without fields. Any two instances compare equal and share the hash 0, and the
 * Builder adds nothing beyond the setBuilder call made by the private constructor.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class RespAdminRemoveNewbieGroups extends Message {

	private static final long serialVersionUID = 0L;

	public RespAdminRemoveNewbieGroups() {
		super();
	}

	private RespAdminRemoveNewbieGroups(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		return other instanceof RespAdminRemoveNewbieGroups;
	}

	@Override
	public final int hashCode() {
		// The constant 0 keeps the hash consistent with equals, under which every instance of this
		// class is equal.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespAdminRemoveNewbieGroups> {

		public Builder() {
			super();
		}

		public Builder(RespAdminRemoveNewbieGroups message) {
			super(message);
		}

		@Override
		public final RespAdminRemoveNewbieGroups build() {
			return new RespAdminRemoveNewbieGroups(this);
		}
	}

}
