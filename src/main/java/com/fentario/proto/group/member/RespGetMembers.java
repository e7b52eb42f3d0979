/*
 * Holds the MemberInfo entries of a member-list response as repeated field 1 of a Wire message. An
 * instance is built either from a list passed to the public constructor or through the Builder.
 * Because equals and hashCode look only at member_info, two responses with equal lists compare
 * equal.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetMembers extends Message
{

	public static final List<MemberInfo> DEFAULT_MEMBER_INFO = Collections.emptyList();

	private static final long serialVersionUID = 0L;

	/**
	 * Tag 1 is the field number written on the wire. Renumbering it stops data already encoded
	 * with tag 1 from decoding into this field.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MemberInfo.class)
	public final List<MemberInfo> member_info;

	private RespGetMembers(Builder builder){
		this(builder.member_info);
		setBuilder(builder);
	}

	public RespGetMembers(List<MemberInfo> member_info){
		this.member_info = immutableCopyOf(member_info);
	}

	public final boolean equals(Object obj){
		if(obj==this) return true;
		if(!(obj instanceof RespGetMembers)) return false;
		return equals(member_info, ((RespGetMembers)obj).member_info);
	}

	public final int hashCode(){
		int hashCode = this.hashCode;
		if(hashCode == 0)
			this.hashCode = hashCode = member_info!=null ? member_info.hashCode() : 1;
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetMembers>
	{

		public List<MemberInfo> member_info;

		public Builder(){
		}

		public Builder(RespGetMembers message){
			super(message);
			if(message==null) return;
			this.member_info = copyOf(message.member_info);
		}

		public final Builder member_info(List<MemberInfo> member_info){
			this.member_info = checkForNulls(member_info);
			return this;
		}

		public final RespGetMembers build(){
			return new RespGetMembers(this);
		}
	}
}
