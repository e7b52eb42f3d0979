/*
 * Defines an immutable Wire protobuf request with a single optional INT32 channel id on tag 1,
 * built either directly or through the Builder. equals compares only that field, and hashCode
 * caches the Integer's hash in the inherited field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 根据频道id查询该频道主播的详细信息
 */
public final class ReqGetLiveStreamingInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;

	/**
	 *	 频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqGetLiveStreamingInfo(Integer channel_id) {
		this.channel_id = channel_id;
	}

	private ReqGetLiveStreamingInfo(Builder builder) {
		this(builder.channel_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetLiveStreamingInfo))
			return false;
		return equals(channel_id, ((ReqGetLiveStreamingInfo) other).channel_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The hash is just the id's Integer hash, so channel 7 hashes to 7. An unset id or an id
		// of 0 yields 0, which is never cached and is recomputed on each call.
		return result != 0 ? result : (hashCode = channel_id != null ? channel_id.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<ReqGetLiveStreamingInfo> {

		public Integer channel_id;

		public Builder() {
		}

		public Builder(ReqGetLiveStreamingInfo message) {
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
		public ReqGetLiveStreamingInfo build() {
			return new ReqGetLiveStreamingInfo(this);
		}
	}

}
