/*
 * Carries two int32 values, tagged 1 and 2, as an immutable Wire protobuf message. It is built
 * either directly through the public constructor or field by field through the nested Builder.
 * Both paths end in the same field assignments, and the builder path then also hands the builder
 * to the base class. Equality and hashing look only at the two fields.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqEmbedAdInLive extends Message {
	public static final Integer DEFAULT_AD_ID = 0;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	private static final long serialVersionUID = 0L;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer ad_id;
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqEmbedAdInLive(Integer ad_id, Integer channel_id) {
		this.ad_id = ad_id;
		this.channel_id = channel_id;
	}

	private ReqEmbedAdInLive(Builder builder) {
		this(builder.ad_id, builder.channel_id);
		// setBuilder lets the base class carry over any unknown fields the builder holds; the
		// public constructor skips this step.
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqEmbedAdInLive)) {
			return false;
		}
		ReqEmbedAdInLive o = (ReqEmbedAdInLive) other;
		return equals(ad_id, o.ad_id) && equals(channel_id, o.channel_id);
	}

	@Override
	public final int hashCode() {
		// The result is cached in the inherited hashCode field, where 0 means not yet computed.
		// Example: ad_id 5 and channel_id 7 give 5*37+7 = 192.
		int result = hashCode;
		if (result == 0) {
			result = ad_id != null ? ad_id.hashCode() : 0;
			result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqEmbedAdInLive> {
		public Integer ad_id;
		public Integer channel_id;

		public Builder() {
		}

		public Builder(ReqEmbedAdInLive message) {
			super(message);
			if (message != null) {
				ad_id = message.ad_id;
				channel_id = message.channel_id;
			}
		}

		public Builder ad_id(Integer ad_id) {
			this.ad_id = ad_id;
			return this;
		}

		@Override
		public ReqEmbedAdInLive build() {
			return new ReqEmbedAdInLive(this);
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}
	}
}
