/*
 * Defines an immutable Wire protobuf request with one optional INT32 channel id on tag 1. It has
 * the same shape as the other single-channel requests but is a distinct type, so equals never
 * matches across them, even with the same id.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 查询禁言列表
 * 
 */
public final class ReqGetSilenceList extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;

	/**
	 *	 频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqGetSilenceList(Integer channel_id) {
		this.channel_id = channel_id;
	}

	private ReqGetSilenceList(Builder builder) {
		this(builder.channel_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetSilenceList))
			return false;
		return equals(channel_id, ((ReqGetSilenceList) other).channel_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The id's Integer hash is the id itself, so channel 12 caches 12; an unset or zero id
		// gives 0 and is recomputed on each call.
		return result != 0 ? result : (hashCode = channel_id != null ? channel_id.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<ReqGetSilenceList> {

		public Integer channel_id;

		public Builder() {
		}

		public Builder(ReqGetSilenceList message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
		}

		/**
		 *	 频道id
		 */
		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		@Override
		public ReqGetSilenceList build() {
			return new ReqGetSilenceList(this);
		}
	}

}
