/*
 * Immutable Wire protobuf reply carrying the recommended Channel list for one category as a single
 * repeated field (tag 1). Builder.channel sets the list, and build() freezes it through the
 * private constructor. Builder(message) reopens a reply for editing.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.Channel;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 针对指定分类，返回推荐的频道列表
 */
public final class RespGetRecommendChannelListByCategory extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();

	/**
	 * 推荐的频道列表
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = Channel.class, tag = 1)
	public final List<Channel> channel;

	private RespGetRecommendChannelListByCategory(RespGetRecommendChannelListByCategory.Builder builder) {
		this(builder.channel);
		setBuilder(builder);
	}

	public RespGetRecommendChannelListByCategory(List<Channel> channel) {
		// The public constructor also serves callers who skip the Builder. Either way, the list
		// passes through immutableCopyOf.
		this.channel = immutableCopyOf(channel);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetRecommendChannelListByCategory)) return false;
		RespGetRecommendChannelListByCategory o = (RespGetRecommendChannelListByCategory) other;
		return equals(channel, o.channel);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The list's hash is used as it is, or 1 when the list is null. The inherited hashCode
			// field caches it, but a computed 0 would be recomputed on every call.
			result = channel != null ? channel.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetRecommendChannelListByCategory> {

		public List<Channel> channel;

		public Builder() {
		}

		public Builder(RespGetRecommendChannelListByCategory message) {
			super(message);
			if (message == null) return;
			this.channel = copyOf(message.channel);
		}

		@Override
		public RespGetRecommendChannelListByCategory build() {
			return new RespGetRecommendChannelListByCategory(this);
		}

		/**
		 * 推荐的频道列表
		 */
		public RespGetRecommendChannelListByCategory.Builder channel(List<Channel> channel) {
			// checkForNulls screens the channels for null entries.
			this.channel = checkForNulls(channel);
			return this;
		}
	}
}
