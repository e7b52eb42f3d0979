/*
 * Wraps a repeated list of GroupExtInfo messages under protobuf tag 1 as a Wire message. The
 * Builder collects the list. build() passes it through the private constructor to the public one,
 * then hands the builder to setBuilder. equals and hashCode depend only on this list.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetGroups extends Message
{

	public static final List<GroupExtInfo> DEFAULT_GROUP_EXT_INFO = Collections.emptyList();

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = GroupExtInfo.class)
	public final List<GroupExtInfo> group_ext_info;

	private RespGetGroups(Builder builder){
		this(builder.group_ext_info);
		setBuilder(builder);
	}

	public RespGetGroups(List<GroupExtInfo> group_ext_info){
		this.group_ext_info = immutableCopyOf(group_ext_info);
	}

	public final boolean equals(Object obj){
		if(obj==this) return true;
		if(!(obj instanceof RespGetGroups)) return false;
		return equals(group_ext_info, ((RespGetGroups)obj).group_ext_info);
	}

	public final int hashCode(){
		int hashCode = this.hashCode;
		if(hashCode == 0)
			this.hashCode = hashCode = group_ext_info!=null ? group_ext_info.hashCode() : 1;
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetGroups>
	{

		public List<GroupExtInfo> group_ext_info;

		public Builder(){
		}

		public Builder(RespGetGroups message){
			super(message);
			if(message==null) return;
			this.group_ext_info = copyOf(message.group_ext_info);
		}

		public final Builder group_ext_info(List<GroupExtInfo> group_ext_info){
			this.group_ext_info = checkForNulls(group_ext_info);
			return this;
		}

		public final RespGetGroups build(){
			return new RespGetGroups(this);
		}
	}
}
