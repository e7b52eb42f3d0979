/*
 * Immutable Wire protobuf reply holding one repeated AdEventPair list (tag 1).
 * Builder.ad_event_pair sets the list and build() freezes it through the private constructor.
 * equals and the cached hashCode depend only on that list.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.AdEventPair;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 获取指定推荐位下的活动回复
 */
public final class RespGetHistoryEventByAdIds extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<AdEventPair> DEFAULT_AD_EVENT_PAIR = Collections.emptyList();

	/**
	 * 不同推荐位上的活动
	 */
	@ProtoField(label = Message.Label.REPEATED, messageType = AdEventPair.class, tag = 1)
	public final List<AdEventPair> ad_event_pair;

	private RespGetHistoryEventByAdIds(RespGetHistoryEventByAdIds.Builder builder) {
		this(builder.ad_event_pair);
		setBuilder(builder);
	}

	public RespGetHistoryEventByAdIds(List<AdEventPair> ad_event_pair) {
		this.ad_event_pair = immutableCopyOf(ad_event_pair);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespGetHistoryEventByAdIds)) return false;
		RespGetHistoryEventByAdIds o = (RespGetHistoryEventByAdIds) other;
		// With a single field, equality after the identity and type checks comes down to comparing
		// the two lists.
		return equals(ad_event_pair, o.ad_event_pair);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// One field needs no multiplier. A null list hashes to 1, which matches an empty List.
			result = ad_event_pair != null ? ad_event_pair.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetHistoryEventByAdIds> {

		public List<AdEventPair> ad_event_pair;

		public Builder() {
		}

		public Builder(RespGetHistoryEventByAdIds message) {
			super(message);
			if (message == null) return;
			this.ad_event_pair = copyOf(message.ad_event_pair);
		}

		@Override
		public RespGetHistoryEventByAdIds build() {
			return new RespGetHistoryEventByAdIds(this);
		}

		/**
		 * 不同推荐位上的活动
		 */
		public RespGetHistoryEventByAdIds.Builder ad_event_pair(List<AdEventPair> ad_event_pair) {
			// checkForNulls screens the pairs for null entries before the builder keeps them.
			this.ad_event_pair = checkForNulls(ad_event_pair);
			return this;
		}
	}
}
