/*
 * Models a response that carries a list of per-user group flags as Wire protobuf messages. Each
 * GroupUserFlag pairs an int32 user id (tag 2's sibling, tag 1) with a MemberFlag enum (tag 2),
 * and the outer message holds these entries in repeated tag 1. Instances come either from the
 * public constructors or from the nested Builders, whose build() calls a private constructor. That
 * constructor delegates to the public one and then hands the builder to setBuilder. equals and
 * hashCode compare field values only, and the hash is cached in the inherited hashCode field.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetGroupUserFlag extends Message
{
	public static final List<GroupUserFlag> DEFAULT_GROUP_USER_FLAG = Collections.emptyList();

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = GroupUserFlag.class)
	public final List<GroupUserFlag> group_user_flag;

	private RespGetGroupUserFlag(Builder builder){
		this(builder.group_user_flag);
		setBuilder(builder);
	}

	public RespGetGroupUserFlag(List<GroupUserFlag> group_user_flag){
		this.group_user_flag = immutableCopyOf(group_user_flag);
	}

	public final boolean equals(Object obj){
		if(obj==this) return true;
		if(!(obj instanceof RespGetGroupUserFlag)) return false;
		return equals(group_user_flag, ((RespGetGroupUserFlag)obj).group_user_flag);
	}

	public final int hashCode(){
		int hashCode = this.hashCode;
		// Zero marks the cache as not yet computed. A null list hashes to 1, the same value the
		// List contract gives an empty list, so a null list and an empty list share a hash.
		if(hashCode == 0)
			this.hashCode = hashCode = group_user_flag!=null ? group_user_flag.hashCode() : 1;
		return hashCode;
	}

	public static final class GroupUserFlag extends Message
	{
		public static final Integer DEFAULT_USER_ID = 0;
		public static final MemberFlag DEFAULT_FLAG = MemberFlag.RECEIVE_MSG;

		private static final long serialVersionUID = 0L;

		@ProtoField(tag = 1, type = Datatype.INT32)
		public final Integer user_id;

		@ProtoField(tag = 2, type = Datatype.ENUM)
		public final MemberFlag flag;

		private GroupUserFlag(Builder builder){
			this(builder.user_id, builder.flag);
			setBuilder(builder);
		}

		public GroupUserFlag(Integer user_id, MemberFlag flag){
			this.user_id = user_id;
			this.flag = flag;
		}

		public final boolean equals(Object obj){
			if(obj==this) return true;
			if(!(obj instanceof GroupUserFlag)) return false;
			GroupUserFlag that = (GroupUserFlag)obj;
			return equals(user_id, that.user_id)
					&& equals(flag, that.flag);
		}

		public final int hashCode(){
			int hashCode = this.hashCode;
			if(hashCode == 0)
				this.hashCode = hashCode = (user_id!=null ? user_id.hashCode() : 0) * 37
						+ (flag!=null ? flag.hashCode() : 0);
			return hashCode;
		}

		public static final class Builder extends Message.Builder<GroupUserFlag>
		{
			public Integer user_id;
			public MemberFlag flag;

			public Builder(){
			}

			public Builder(GroupUserFlag message){
				super(message);
				// A null message leaves both fields null, the same state as the no-argument
				// constructor.
				if(message==null) return;
				this.user_id = message.user_id;
				this.flag = message.flag;
			}

			public final Builder user_id(Integer user_id){
				this.user_id = user_id;
				return this;
			}

			public final Builder flag(MemberFlag flag){
				this.flag = flag;
				return this;
			}

			public final GroupUserFlag build(){
				return new GroupUserFlag(this);
			}
		}
	}

	public static final class Builder extends Message.Builder<RespGetGroupUserFlag>
	{

		public List<GroupUserFlag> group_user_flag;

		public Builder(){
		}

		public Builder(RespGetGroupUserFlag message){
			super(message);
			if(message==null) return;
			this.group_user_flag = copyOf(message.group_user_flag);
		}

		/**
		 * Assigning the public field directly skips the checkForNulls step that this setter
		 * applies.
		 */
		public final Builder group_user_flag(List<GroupUserFlag> group_user_flag){
			this.group_user_flag = checkForNulls(group_user_flag);
			return this;
		}

		public final RespGetGroupUserFlag build(){
			return new RespGetGroupUserFlag(this);
		}
	}
}
