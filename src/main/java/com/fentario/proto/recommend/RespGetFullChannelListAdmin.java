/*
 * Immutable Wire protobuf reply for the admin channel listing, carrying INT32 end (tag 1), INT32
 * total (tag 2) and a repeated Channel list (tag 3). Each Builder setter returns the builder, so
 * calls can be chained in any order. build() then passes all three values through the private
 * constructor, and equals and the cached hashCode cover the fields in tag order.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.Channel;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 客户端请求获取所有的频道列表的回复（admin专用）
 */
public final class RespGetFullChannelListAdmin extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Neither default is read here. Builder fields that are never set stay null and are stored as
	 * null.
	 */
	public static final Integer DEFAULT_END = 0;
	public static final Integer DEFAULT_TOTAL = 0;

	public static final List<Channel> DEFAULT_CHANNEL = Collections.emptyList();

	/**
	 * 结束序号
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer end;

	/**
	 * 总数
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer total;

	/**
	 * 频道列表
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = Channel.class, tag = 3)
	public final List<Channel> channel;

	private RespGetFullChannelListAdmin(RespGetFullChannelListAdmin.Builder builder) {
		this(builder.end, builder.total, builder.channel);
		setBuilder(builder);
	}

	public RespGetFullChannelListAdmin(Integer end, Integer total, List<Channel> channel) {
		this.end = end;
		this.total = total;
		this.channel = immutableCopyOf(channel);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetFullChannelListAdmin)) return false;
		RespGetFullChannelListAdmin o = (RespGetFullChannelListAdmin) other;
		return equals(end, o.end)
				&& equals(total, o.total)
				&& equals(channel, o.channel);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			// Fields fold in tag order with multiplier 37, so end 2, total 10 and an empty list
			// give ((2*37)+10)*37+1 = 3109. A null end or total adds 0, while a null list adds 1.
			result = result * 37 + (channel != null ? channel.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetFullChannelListAdmin> {

		public Integer end;
		public Integer total;
		public List<Channel> channel;

		public Builder() {
		}

		public Builder(RespGetFullChannelListAdmin message) {
			super(message);
			if (message == null) return;
			this.end = message.end;
			this.total = message.total;
			this.channel = copyOf(message.channel);
		}

		@Override
		public RespGetFullChannelListAdmin build() {
			return new RespGetFullChannelListAdmin(this);
		}

		/**
		 * 频道列表
		 */
		public RespGetFullChannelListAdmin.Builder channel(List<Channel> channel) {
			// checkForNulls screens the channel list for null entries. The end and total setters
			// store values exactly as given, null included.
			this.channel = checkForNulls(channel);
			return this;
		}

		/**
		 * 结束序号
		 */
		public RespGetFullChannelListAdmin.Builder end(Integer end) {
			this.end = end;
			return this;
		}

		/**
		 * 总数
		 */
		public RespGetFullChannelListAdmin.Builder total(Integer total) {
			this.total = total;
			return this;
		}
	}
}
