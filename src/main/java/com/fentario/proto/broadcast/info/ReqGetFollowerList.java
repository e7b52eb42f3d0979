/*
 * Immutable Wire message with two int32 fields, channel_id (tag 1) and host_id (tag 2). It is
 * built through its Builder or the public constructor, and only the builder path calls setBuilder.
 * equals and the cached hashCode cover both fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowerList extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	/**
	 * The constructors do not put this 0 in place of a missing host_id. A caller with no host must
	 * set 0 itself or leave the field null, and those two messages are not equal.
	 */
	public static final Integer DEFAULT_HOST_ID = 0;
	/**
	 * 直播间id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;
	/**
	 * 筛选指定id的喜欢此主播的用户 没有写0
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer host_id;

	public ReqGetFollowerList(Integer channel_id, Integer host_id) {
		super();
		this.channel_id = channel_id;
		this.host_id = host_id;
	}

	private ReqGetFollowerList(Builder builder) {
		this(builder.channel_id, builder.host_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetFollowerList)) {
			isEqual = false;
		} else {
			ReqGetFollowerList r = (ReqGetFollowerList) obj;
			isEqual = equals(channel_id, r.channel_id) && equals(host_id, r.host_id);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For channel 12 and host 0 this gives 12 * 37 + 0 = 444.
			hashCode = (channel_id != null ? channel_id.hashCode() : 0) * 37 + (host_id != null ? host_id.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetFollowerList> {
		public Integer channel_id;
		public Integer host_id;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetFollowerList r) {
			// Copies both fields from an existing message so one can be changed before build()
			// makes a new instance.
			super(r);
			if (r == null)
				return;
			channel_id = r.channel_id;
			host_id = r.host_id;
		}

		public Builder channel_id(Integer val) {
			channel_id = val;
			return this;
		}

		public Builder host_id(Integer val) {
			host_id = val;
			return this;
		}

		@Override
		public ReqGetFollowerList build() {
			return new ReqGetFollowerList(this);
		}
	}

}
