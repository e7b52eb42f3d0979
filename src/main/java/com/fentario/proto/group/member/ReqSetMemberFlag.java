/*
 * Immutable Wire message pairing a group id (tag 1, int32) with a MemberFlag value (tag 2, encoded
 * as an enum). Values go through the nested Builder, and build() passes it to the private
 * constructor, which copies both fields and then calls setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSetMemberFlag extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
	/**
	 * This is the fallback for readers of an absent flag. Neither constructor substitutes it, so
	 * flag stays null when unset.
	 */
	public static final MemberFlag DEFAULT_FLAG = MemberFlag.RECEIVE_MSG;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.ENUM)
	public final MemberFlag flag;

	private ReqSetMemberFlag(Builder builder) {
		this(builder.group_id, builder.flag);
		setBuilder(builder);
	}

	public ReqSetMemberFlag(Integer group_id, MemberFlag flag) {
		this.group_id = group_id;
		this.flag = flag;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqSetMemberFlag)) {
			return false;
		}
		ReqSetMemberFlag o = (ReqSetMemberFlag) other;
		return equals(group_id, o.group_id) && equals(flag, o.flag);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			// Enum constants hash by object identity, so this result is stable only within one JVM
			// run, while equals compares the flag constants directly.
			result = result * 37 + (flag != null ? flag.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqSetMemberFlag> {

		public Integer group_id;
		public MemberFlag flag;

		public Builder() {
		}

		public Builder(ReqSetMemberFlag message) {
			super(message);
			// A null message leaves both builder fields unset.
			if (message == null)
				return;
			group_id = message.group_id;
			flag = message.flag;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder flag(MemberFlag flag) {
			this.flag = flag;
			return this;
		}

		@Override
		public final ReqSetMemberFlag build() {
			return new ReqSetMemberFlag(this);
		}
	}

}
