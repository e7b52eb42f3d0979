/*
 * Immutable Wire message naming a target user id (tag 1) and a group id (tag 2), both optional
 * int32. Values are set on the nested Builder and frozen by build(), which goes through the
 * private constructor and setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqIsMember extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors never apply these defaults, so an unset field stays null.
	 */
	public static final Integer DEFAULT_UID = Integer.valueOf(0);
	public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);

	/**
	 * 要查询的目标用户ID
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer uid;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	private ReqIsMember(Builder builder) {
		this(builder.uid, builder.group_id);
		setBuilder(builder);
	}

	/**
	 * The order here is uid then group_id, the reverse of ReqIsBlockedByGroup. Since both are
	 * Integer, a swapped call still compiles.
	 */
	public ReqIsMember(Integer uid, Integer group_id) {
		this.uid = uid;
		this.group_id = group_id;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqIsMember)) {
			return false;
		}
		ReqIsMember o = (ReqIsMember) other;
		return equals(uid, o.uid) && equals(group_id, o.group_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// For uid 7 and group_id 5 the hash is 7 * 37 + 5 = 264. The value is cached in the
			// inherited field unless it comes out as 0.
			result = uid != null ? uid.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqIsMember> {

		/**
		 * 要查询的目标用户ID
		 */
		public Integer uid;
		public Integer group_id;

		public Builder() {
		}

		public Builder(ReqIsMember message) {
			super(message);
			// Passing null gives an empty builder rather than an error.
			if (message == null)
				return;
			uid = message.uid;
			group_id = message.group_id;
		}

		/**
		 * 要查询的目标用户ID
		 */
		public final Builder uid(Integer uid) {
			this.uid = uid;
			return this;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		@Override
		public final ReqIsMember build() {
			return new ReqIsMember(this);
		}
	}

}
