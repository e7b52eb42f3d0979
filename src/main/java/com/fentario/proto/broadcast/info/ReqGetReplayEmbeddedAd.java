/*
 * Defines an immutable Wire protobuf request pairing an INT64 media id on tag 1 with a string
 * session id on tag 2. The Builder or the public constructor supplies both values. equals requires
 * both to match, and hashCode combines them with a multiplier of 37, caching any nonzero result in
 * the inherited field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 根据频道media_id查询该频道回放（视频点播VOD）时的嵌入的广告信息
 * 
 */
public final class ReqGetReplayEmbeddedAd extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_MEDIA_ID = 0L;
	public static final String DEFAULT_SESSION_ID = "";

	/**
	 *	 节目的media_id
	 */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long media_id;

	/**
	 *	 session_id
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String session_id;

	public ReqGetReplayEmbeddedAd(Long media_id, String session_id) {
		this.media_id = media_id;
		this.session_id = session_id;
	}

	private ReqGetReplayEmbeddedAd(Builder builder) {
		this(builder.media_id, builder.session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetReplayEmbeddedAd))
			return false;
		ReqGetReplayEmbeddedAd o = (ReqGetReplayEmbeddedAd) other;
		return equals(media_id, o.media_id) && equals(session_id, o.session_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A Long hash folds the high and low 32 bits together, so a media id of 5 hashes to 5;
			// with no session id the result is 5*37+0=185.
			result = media_id != null ? media_id.hashCode() : 0;
			result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetReplayEmbeddedAd> {

		public Long media_id;
		public String session_id;

		public Builder() {
		}

		/**
		 * A null message leaves both fields null, which build() accepts unchanged.
		 */
		public Builder(ReqGetReplayEmbeddedAd message) {
			super(message);
			if (message == null)
				return;
			this.media_id = message.media_id;
			this.session_id = message.session_id;
		}

		/**
		 *	 节目的media_id
		 */
		public Builder media_id(Long media_id) {
			this.media_id = media_id;
			return this;
		}

		/**
		 *	 session_id
		 */
		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}

		@Override
		public ReqGetReplayEmbeddedAd build() {
			return new ReqGetReplayEmbeddedAd(this);
		}
	}

}
