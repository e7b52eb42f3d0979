/*
 * Immutable Wire protobuf reply that pairs an INT32 end value (tag 1) with a repeated EventInfo
 * list (tag 2). Values are collected on Builder, and build() passes them through the private
 * constructor. Builder(message) turns an existing reply back into an editable builder, and equals
 * and a lazily cached hashCode both cover the two fields.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 客户端请求获取关注的频道动态的回复
 */
public final class RespGetFollowingChannelsFeeds extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_END = 0;

	public static final List<EventInfo> DEFAULT_EVENT_INFOS = Collections.emptyList();

	/**
	 * 结束序号
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer end;

	/**
	 * 返回给客户端的事件列表信息
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = EventInfo.class, tag = 2)
	public final List<EventInfo> event_infos;

	private RespGetFollowingChannelsFeeds(RespGetFollowingChannelsFeeds.Builder builder) {
		// Java requires this(...) to come first, so both fields are set before setBuilder hands
		// the builder to the Message base.
		this(builder.end, builder.event_infos);
		setBuilder(builder);
	}

	public RespGetFollowingChannelsFeeds(Integer end, List<EventInfo> event_infos) {
		this.end = end;
		this.event_infos = immutableCopyOf(event_infos);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetFollowingChannelsFeeds)) return false;
		RespGetFollowingChannelsFeeds o = (RespGetFollowingChannelsFeeds) other;
		return equals(end, o.end)
				&& equals(event_infos, o.event_infos);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// The inherited hashCode field caches the result, with 0 meaning not yet computed. For
		// example, end 5 with an empty list gives 5*37+1 = 186, because an empty List hashes to 1.
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			result = result * 37 + (event_infos != null ? event_infos.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetFollowingChannelsFeeds> {

		public Integer end;
		public List<EventInfo> event_infos;

		public Builder() {
		}

		public Builder(RespGetFollowingChannelsFeeds message) {
			super(message);
			if (message == null) return;
			this.end = message.end;
			this.event_infos = copyOf(message.event_infos);
		}

		@Override
		public RespGetFollowingChannelsFeeds build() {
			return new RespGetFollowingChannelsFeeds(this);
		}

		/**
		 * 结束序号
		 */
		public RespGetFollowingChannelsFeeds.Builder end(Integer end) {
			this.end = end;
			return this;
		}

		/**
		 * 返回给客户端的事件列表信息
		 */
		public RespGetFollowingChannelsFeeds.Builder event_infos(List<EventInfo> event_infos) {
			// checkForNulls screens the list for null elements before the builder keeps it.
			this.event_infos = checkForNulls(event_infos);
			return this;
		}
	}
}
