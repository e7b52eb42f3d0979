/*
 * Immutable Wire message with a group id, a user id and a Boolean is_blocked flag. The wire tags
 * are 1, 3 and 4. The nested Builder gathers the three values, and build() routes them through the
 * private constructor before handing the builder to setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqKickMember extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_UID = Integer.valueOf(0);
	/**
	 * False is the default for readers of an absent flag. The constructor does not apply it, so an
	 * unset is_blocked stays null.
	 */
	public static final Boolean DEFAULT_IS_BLOCKED = Boolean.valueOf(false);

	/**
	 * 组内ID
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	/**
	 * The tag number, not the field name, identifies this value on the wire, so renumbering it
	 * breaks decoding by peers that use the same numbering.
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer uid;

	@ProtoField(tag = 4, type = Datatype.BOOL)
	public final Boolean is_blocked;

	private ReqKickMember(Builder builder) {
		this(builder.group_id, builder.uid, builder.is_blocked);
		setBuilder(builder);
	}

	public ReqKickMember(Integer group_id, Integer uid, Boolean is_blocked) {
		this.group_id = group_id;
		this.uid = uid;
		this.is_blocked = is_blocked;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqKickMember)) {
			return false;
		}
		ReqKickMember o = (ReqKickMember) other;
		// Two messages are equal only when all three fields match, with null equal only to null.
		return equals(group_id, o.group_id) && equals(uid, o.uid) && equals(is_blocked, o.is_blocked);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			// Boolean.hashCode gives 1231 for true and 1237 for false. For group_id 2, uid 3 and
			// is_blocked false: (2 * 37 + 3) * 37 + 1237 = 4086.
			result = result * 37 + (is_blocked != null ? is_blocked.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqKickMember> {

		/**
		 * 组内ID
		 */
		public Integer group_id;
		public Integer uid;
		public Boolean is_blocked;

		public Builder() {
		}

		public Builder(ReqKickMember message) {
			super(message);
			// A null message yields a builder with all three fields unset.
			if (message == null)
				return;
			group_id = message.group_id;
			uid = message.uid;
			is_blocked = message.is_blocked;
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

		public final Builder is_blocked(Boolean is_blocked) {
			this.is_blocked = is_blocked;
			return this;
		}

		@Override
		public final ReqKickMember build() {
			return new ReqKickMember(this);
		}
	}

}
