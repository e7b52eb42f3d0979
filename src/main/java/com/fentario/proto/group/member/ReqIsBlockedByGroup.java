/*
 * Immutable Wire message with two optional int32 fields: a group id under tag 1 and a user id
 * under tag 2. The nested Builder collects values through chained setters. Its build() passes the
 * builder to the private constructor, which copies both fields and then hands the builder to
 * setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqIsBlockedByGroup extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These defaults are for readers of absent fields. Neither constructor applies them, so an
	 * unset field stays null.
	 */
	public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_UID = Integer.valueOf(0);

	/**
	 * 组内ID
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer uid;

	private ReqIsBlockedByGroup(Builder builder) {
		// Both parameters are Integer, so swapping the arguments still compiles but silently
		// exchanges group and user.
		this(builder.group_id, builder.uid);
		setBuilder(builder);
	}

	public ReqIsBlockedByGroup(Integer group_id, Integer uid) {
		this.group_id = group_id;
		this.uid = uid;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqIsBlockedByGroup)) {
			return false;
		}
		ReqIsBlockedByGroup o = (ReqIsBlockedByGroup) other;
		// The fields are compared one by one with the two-argument equals helper inherited from
		// Message.
		return equals(group_id, o.group_id) && equals(uid, o.uid);
	}

	@Override
	public final int hashCode() {
		// The result is cached in the inherited hashCode field, where 0 means not yet computed.
		// For group_id 5 and uid 7 it is 5 * 37 + 7 = 192. A message whose hash works out to 0 is
		// recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqIsBlockedByGroup> {

		/**
		 * 组内ID
		 */
		public Integer group_id;
		public Integer uid;

		public Builder() {
		}

		public Builder(ReqIsBlockedByGroup message) {
			super(message);
			// A null message leaves every field of the builder unset.
			if (message == null)
				return;
			group_id = message.group_id;
			uid = message.uid;
		}

		/**
		 * 组内ID
		 */
		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder uid(Integer uid) {
			this.uid = uid;
			return this;
		}

		@Override
		public final ReqIsBlockedByGroup build() {
			return new ReqIsBlockedByGroup(this);
		}
	}

}
