/*
 * Returns a repeated list of int32 group ids under tag 1 as a Wire message. The Builder gathers
 * the ids, and build() turns them into an instance through the private constructor.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetOwnerGroups extends Message
{

	public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

	private static final long serialVersionUID = 0L;

	/**
	 * Scalar elements use type = INT32 instead of messageType, so each element is encoded as a
	 * plain int32 value.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.INT32)
	public final List<Integer> group_ids;

	private RespGetOwnerGroups(Builder builder){
		this(builder.group_ids);
		setBuilder(builder);
	}

	public RespGetOwnerGroups(List<Integer> group_ids){
		this.group_ids = immutableCopyOf(group_ids);
	}

	public final boolean equals(Object obj){
		if(obj==this) return true;
		if(!(obj instanceof RespGetOwnerGroups)) return false;
		return equals(group_ids, ((RespGetOwnerGroups)obj).group_ids);
	}

	public final int hashCode(){
		int hashCode = this.hashCode;
		if(hashCode == 0)
			this.hashCode = hashCode = group_ids!=null ? group_ids.hashCode() : 1;
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetOwnerGroups>
	{

		public List<Integer> group_ids;

		public Builder(){
		}

		public Builder(RespGetOwnerGroups message){
			super(message);
			if(message==null) return;
			this.group_ids = copyOf(message.group_ids);
		}

		public final Builder group_ids(List<Integer> group_ids){
			this.group_ids = checkForNulls(group_ids);
			return this;
		}

		public final RespGetOwnerGroups build(){
			return new RespGetOwnerGroups(this);
		}
	}
}
