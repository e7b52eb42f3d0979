/*
 * Immutable Wire protobuf reply holding a single repeated ChannelsForAlpha list (tag 1). Builder
 * sets the list and build() freezes it through the private constructor. equals and hashCode depend
 * on that list alone.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.ChannelsForAlpha;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFullChannelList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<ChannelsForAlpha> DEFAULT_CHANNELSFORALPHA = Collections.emptyList();

	/**
	 * 所有channels的列表，按首字母索引
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = ChannelsForAlpha.class, tag = 1)
	public final List<ChannelsForAlpha> channelsForAlpha;

	private RespGetFullChannelList(RespGetFullChannelList.Builder builder) {
		this(builder.channelsForAlpha);
		setBuilder(builder);
	}

	public RespGetFullChannelList(List<ChannelsForAlpha> channelsForAlpha) {
		this.channelsForAlpha = immutableCopyOf(channelsForAlpha);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetFullChannelList)) return false;
		RespGetFullChannelList o = (RespGetFullChannelList) other;
		return equals(channelsForAlpha, o.channelsForAlpha);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With only one field there is no 37 multiplier, so the hash is the list's own hash.
			// It is 1 when the list is null, which means an empty list and a null one both hash to
			// 1.
			result = channelsForAlpha != null ? channelsForAlpha.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetFullChannelList> {

		public List<ChannelsForAlpha> channelsForAlpha;

		public Builder() {
		}

		public Builder(RespGetFullChannelList message) {
			super(message);
			if (message == null) return;
			// The message's list is taken through copyOf. A null message returns early and leaves
			// channelsForAlpha null.
			this.channelsForAlpha = copyOf(message.channelsForAlpha);
		}

		@Override
		public RespGetFullChannelList build() {
			return new RespGetFullChannelList(this);
		}

		/**
		 * 所有channels的列表，按首字母索引
		 */
		public RespGetFullChannelList.Builder channelsForAlpha(List<ChannelsForAlpha> channelsForAlpha) {
			this.channelsForAlpha = checkForNulls(channelsForAlpha);
			return this;
		}
	}
}
