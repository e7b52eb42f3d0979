/*
 * Defines an immutable Wire protobuf request carrying a single optional INT32 channel id on tag 1.
 * Values flow from the Builder's setter into build(), then through the private constructor into
 * the final field. equals looks only at that field and the class, and hashCode caches the id's
 * hash.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 根据频道id查询该频道主播的详细信息和频道相关的一些配置
 */
public final class ReqGetSimpleStreamingInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;

	/**
	 *	 频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqGetSimpleStreamingInfo(Integer channel_id) {
		this.channel_id = channel_id;
	}

	private ReqGetSimpleStreamingInfo(Builder builder) {
		this(builder.channel_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetSimpleStreamingInfo))
			return false;
		return equals(channel_id, ((ReqGetSimpleStreamingInfo) other).channel_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		return result != 0 ? result : (hashCode = channel_id != null ? channel_id.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<ReqGetSimpleStreamingInfo> {

		public Integer channel_id;

		public Builder() {
		}

		/**
		 * Lets an existing request be copied and edited; when message is null the builder starts
		 * empty, with channel_id null.
		 */
		public Builder(ReqGetSimpleStreamingInfo message) {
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
		public ReqGetSimpleStreamingInfo build() {
			return new ReqGetSimpleStreamingInfo(this);
		}
	}

}
