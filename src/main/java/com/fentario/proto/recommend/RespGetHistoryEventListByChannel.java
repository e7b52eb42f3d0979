/*
 * Immutable Wire protobuf reply listing a channel's past events, with INT32 end (tag 1) and a
 * repeated EventInfo list named event_info (tag 2). Setters on Builder chain and may run in either
 * order. build() hands the builder to the private constructor, which delegates to the public one
 * and then calls setBuilder. Messages compare and hash by both fields.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 客户端请求获取指定频道下的历史活动列表的回复。
 */
public final class RespGetHistoryEventListByChannel extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Not consulted by this class. An unset end is held as null.
	 */
	public static final Integer DEFAULT_END = 0;

	public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

	/**
	 * 结束序号
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer end;

	/**
	 * 返回给客户端的事件列表信息
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = EventInfo.class, tag = 2)
	public final List<EventInfo> event_info;

	private RespGetHistoryEventListByChannel(RespGetHistoryEventListByChannel.Builder builder) {
		this(builder.end, builder.event_info);
		setBuilder(builder);
	}

	public RespGetHistoryEventListByChannel(Integer end, List<EventInfo> event_info) {
		this.end = end;
		this.event_info = immutableCopyOf(event_info);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetHistoryEventListByChannel)) return false;
		RespGetHistoryEventListByChannel o = (RespGetHistoryEventListByChannel) other;
		return equals(end, o.end)
				&& equals(event_info, o.event_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			// Worked example: end 10 with a one-element list whose element hashes to h. The list
			// hashes to 31+h, so the result is 370+31+h = 401+h. The result is stored in the
			// inherited hashCode field and reused while it is nonzero.
			result = result * 37 + (event_info != null ? event_info.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetHistoryEventListByChannel> {

		public Integer end;
		public List<EventInfo> event_info;

		public Builder() {
		}

		public Builder(RespGetHistoryEventListByChannel message) {
			super(message);
			if (message == null) return;
			this.end = message.end;
			// A null message returns after super(message) and leaves both builder fields null.
			this.event_info = copyOf(message.event_info);
		}

		@Override
		public RespGetHistoryEventListByChannel build() {
			return new RespGetHistoryEventListByChannel(this);
		}

		/**
		 * 结束序号
		 */
		public RespGetHistoryEventListByChannel.Builder end(Integer end) {
			this.end = end;
			return this;
		}

		/**
		 * 返回给客户端的事件列表信息
		 */
		public RespGetHistoryEventListByChannel.Builder event_info(List<EventInfo> event_info) {
			this.event_info = checkForNulls(event_info);
			return this;
		}
	}
}
