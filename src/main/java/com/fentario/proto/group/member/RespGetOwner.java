/*
 * Carries a repeated list of OwnerInfo messages, field tag 1, as a Wire message. Builder.build()
 * goes through the private constructor. That constructor must call the public one first, because a
 * this(...) call has to open a constructor, and only afterwards can it call setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetOwner extends Message
{
	public static final List<OwnerInfo> DEFAULT_OWNER_INFOS = Collections.emptyList();

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = OwnerInfo.class)
	public final List<OwnerInfo> owner_infos;

	private RespGetOwner(Builder builder){
		this(builder.owner_infos);
		setBuilder(builder);
	}

	public RespGetOwner(List<OwnerInfo> owner_infos){
		this.owner_infos = immutableCopyOf(owner_infos);
	}

	public final boolean equals(Object obj){
		if(obj==this) return true;
		if(!(obj instanceof RespGetOwner)) return false;
		return equals(owner_infos, ((RespGetOwner)obj).owner_infos);
	}

	public final int hashCode(){
		int hashCode = this.hashCode;
		if(hashCode == 0)
			this.hashCode = hashCode = owner_infos!=null ? owner_infos.hashCode() : 1;
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetOwner>
	{

		public List<OwnerInfo> owner_infos;

		public Builder(){
		}

		public Builder(RespGetOwner message){
			super(message);
			// Copying from a null message returns early and leaves owner_infos null, the same
			// state as a fresh Builder().
			if(message==null) return;
			this.owner_infos = copyOf(message.owner_infos);
		}

		/**
		 * Setting the public field directly skips this checkForNulls step.
		 */
		public final Builder owner_infos(List<OwnerInfo> owner_infos){
			this.owner_infos = checkForNulls(owner_infos);
			return this;
		}

		public final RespGetOwner build(){
			return new RespGetOwner(this);
		}
	}
}
