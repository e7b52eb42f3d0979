/*
 * Immutable Wire protobuf reply for new users that groups recommended channels by category as one
 * repeated CategoryWithChannel list (tag 1). Builder gathers the list, and build() passes it
 * through the private constructor, which delegates to the public constructor before calling
 * setBuilder. Builder(message) does the reverse and loads a reply's list into a fresh builder.
 * equals and hashCode use only that list.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.CategoryWithChannel;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 获取针对新用户，按分类推荐的频道列表回复
 */
public final class RespGetRecommendChannelListByCategoryForNewUser extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Not read here. A builder that is never given a list passes null to immutableCopyOf.
	 */
	public static final List<CategoryWithChannel> DEFAULT_CATEGORY_WITH_CHANNEL = Collections.emptyList();

	/**
	 * 不同分类下对应的频道列表
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = CategoryWithChannel.class, tag = 1)
	public final List<CategoryWithChannel> category_with_channel;

	private RespGetRecommendChannelListByCategoryForNewUser(RespGetRecommendChannelListByCategoryForNewUser.Builder builder) {
		this(builder.category_with_channel);
		setBuilder(builder);
	}

	public RespGetRecommendChannelListByCategoryForNewUser(List<CategoryWithChannel> category_with_channel) {
		this.category_with_channel = immutableCopyOf(category_with_channel);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetRecommendChannelListByCategoryForNewUser)) return false;
		RespGetRecommendChannelListByCategoryForNewUser o = (RespGetRecommendChannelListByCategoryForNewUser) other;
		return equals(category_with_channel, o.category_with_channel);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A single field means no 37 multiplier. For example, a list holding one entry with
			// hash h yields 31+h, following List.hashCode.
			result = category_with_channel != null ? category_with_channel.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetRecommendChannelListByCategoryForNewUser> {

		public List<CategoryWithChannel> category_with_channel;

		public Builder() {
		}

		public Builder(RespGetRecommendChannelListByCategoryForNewUser message) {
			super(message);
			if (message == null) return;
			this.category_with_channel = copyOf(message.category_with_channel);
		}

		@Override
		public RespGetRecommendChannelListByCategoryForNewUser build() {
			return new RespGetRecommendChannelListByCategoryForNewUser(this);
		}

		/**
		 * 不同分类下对应的频道列表
		 */
		public RespGetRecommendChannelListByCategoryForNewUser.Builder category_with_channel(List<CategoryWithChannel> category_with_channel) {
			// checkForNulls screens the categories for null entries before the builder keeps the
			// list.
			this.category_with_channel = checkForNulls(category_with_channel);
			return this;
		}
	}
}
