/*
 * Immutable Wire message carrying a single repeated int32 list of group ids under tag 1. The
 * nested Builder holds a plain list, set through checkForNulls or copied from a message with
 * copyOf. build() then goes through the private constructor, which stores the list via
 * immutableCopyOf and calls setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetNewbieGroups extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * This is the default for readers when the repeated field is absent.
	 */
	public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> group_ids;

	private RespAdminGetNewbieGroups(Builder builder) {
		this(builder.group_ids);
		setBuilder(builder);
	}

	public RespAdminGetNewbieGroups(List<Integer> group_ids) {
		this.group_ids = immutableCopyOf(group_ids);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespAdminGetNewbieGroups)) {
			return false;
		}
		RespAdminGetNewbieGroups o = (RespAdminGetNewbieGroups) other;
		// Equality depends only on the group id lists.
		return equals(group_ids, o.group_ids);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes as 1, like an empty list. For [1, 2] the list hash is (31 + 1) *
			// 31 + 2 = 994. That value is cached unless it is 0.
			result = group_ids != null ? group_ids.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespAdminGetNewbieGroups> {

		public List<Integer> group_ids;

		public Builder() {
		}

		public Builder(RespAdminGetNewbieGroups message) {
			super(message);
			// A null message leaves group_ids unset in the builder.
			if (message == null)
				return;
			group_ids = copyOf(message.group_ids);
		}

		public final Builder group_ids(List<Integer> group_ids) {
			this.group_ids = checkForNulls(group_ids);
			return this;
		}

		@Override
		public final RespAdminGetNewbieGroups build() {
			return new RespAdminGetNewbieGroups(this);
		}
	}

}
