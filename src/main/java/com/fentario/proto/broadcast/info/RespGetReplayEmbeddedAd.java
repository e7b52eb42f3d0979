/*
 * Defines an immutable Wire protobuf response carrying one optional embedded-ad message at tag 1.
 * It can be built directly or through the nested Builder, whose build() goes through the private
 * constructor to the public one and then lets the Wire base class take over the builder's unknown
 * fields. Equality and hashing depend only on that one field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * GetReplayEmbeddedAd 相关消息
 */
public final class RespGetReplayEmbeddedAd extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * embeded_ad_info -> 嵌入广告信息
	 */
	@ProtoField(tag = 1)
	public final EmbeddedAdInfo embeded_ad_info;

	public RespGetReplayEmbeddedAd(EmbeddedAdInfo embeded_ad_info) {
		this.embeded_ad_info = embeded_ad_info;
	}

	private RespGetReplayEmbeddedAd(Builder builder) {
		this(builder.embeded_ad_info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGetReplayEmbeddedAd))
			return false;
		return equals(embeded_ad_info, ((RespGetReplayEmbeddedAd) other).embeded_ad_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null field hashes to 0. The result is cached in the inherited hashCode field, so a
			// value that truly hashes to 0 is simply recomputed on each call.
			result = embeded_ad_info != null ? embeded_ad_info.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetReplayEmbeddedAd> {

		public EmbeddedAdInfo embeded_ad_info;

		public Builder() {
		}

		public Builder(RespGetReplayEmbeddedAd message) {
			super(message);
			if (message == null)
				return;
			this.embeded_ad_info = message.embeded_ad_info;
		}

		@Override
		public RespGetReplayEmbeddedAd build() {
			return new RespGetReplayEmbeddedAd(this);
		}

		public Builder embeded_ad_info(EmbeddedAdInfo embeded_ad_info) {
			this.embeded_ad_info = embeded_ad_info;
			return this;
		}
	}
}
