/*
 * Returns one page of channel search results as an immutable Wire protobuf response: two int32
 * counters, end and total, plus a repeated list of simple channel entries. The Builder gathers
 * these, and build() passes them through the private constructor to the public one in tag order.
 * setBuilder then hands on the builder's unknown fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 搜索相关消息
 */
public final class RespSearchChannel extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_END = 0;
	public static final Integer DEFAULT_TOTAL = 0;
	public static final List<ChannelInfoSimple> DEFAULT_CHANNELS = Collections.emptyList();

	/**
	 * Tag numbers 1 to 3 are each field's identity on the wire, so renumbering them breaks
	 * decoding of messages encoded with the old tags.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer end;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer total;

	/**
	 * channels -> 所有直播间list
	 */
	@ProtoField(tag = 3, label = Label.REPEATED, messageType = ChannelInfoSimple.class)
	public final List<ChannelInfoSimple> channels;

	/**
	 * No relation between end, total and the list size is checked here.
	 */
	public RespSearchChannel(Integer end, Integer total, List<ChannelInfoSimple> channels) {
		this.end = end;
		this.total = total;
		this.channels = immutableCopyOf(channels);
	}

	private RespSearchChannel(Builder builder) {
		this(builder.end, builder.total, builder.channels);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespSearchChannel))
			return false;
		RespSearchChannel o = (RespSearchChannel) other;
		return equals(end, o.end)
				&& equals(total, o.total)
				&& equals(channels, o.channels);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			// The list adds 1 when null, as an empty list does. For example, end = 2, total = 3
			// and no channels give (2 * 37 + 3) * 37 + 1 = 2850.
			result = result * 37 + (channels != null ? channels.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespSearchChannel> {

		public Integer end;
		public Integer total;
		public List<ChannelInfoSimple> channels;

		public Builder() {
		}

		public Builder(RespSearchChannel message) {
			super(message);
			if (message == null)
				return;
			this.end = message.end;
			this.total = message.total;
			this.channels = copyOf(message.channels);
		}

		@Override
		public RespSearchChannel build() {
			return new RespSearchChannel(this);
		}

		public Builder end(Integer end) {
			this.end = end;
			return this;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}

		public Builder channels(List<ChannelInfoSimple> channels) {
			this.channels = checkForNulls(channels);
			return this;
		}
	}
}
