/*
 * Pairs a channel ID with a user ID as an immutable Wire protobuf message for a user's channel
 * event. The Builder collects the two values through chained setters, and build() passes them to
 * the private constructor, which also registers the builder with the Message base class. equals
 * and hashCode use only these two fields, and the hash is cached in the inherited field.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户的频道事件
 */
public final class NotifyUserChannelEvent extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * Neither constructor applies these defaults, so IDs that are not set remain null.
	 */
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_USER_ID = 0;

	/**
	 * 频道id
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer channel_id;

	/**
	 * 用户ID
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer user_id;

	public NotifyUserChannelEvent(Integer channel_id, Integer user_id) {
		this.channel_id = channel_id;
		this.user_id = user_id;
	}

	private NotifyUserChannelEvent(NotifyUserChannelEvent.Builder builder) {
		this(builder.channel_id, builder.user_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof NotifyUserChannelEvent))
			return false;
		NotifyUserChannelEvent o = (NotifyUserChannelEvent) other;
		return equals(channel_id, o.channel_id) && equals(user_id, o.user_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		// Example: channel_id 10 and user_id 4 give 10 * 37 + 4 = 374. Two null fields give 0,
		// which is never cached.
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyUserChannelEvent> {

		public Integer channel_id;
		public Integer user_id;

		public Builder() {
		}

		public Builder(NotifyUserChannelEvent message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
			this.user_id = message.user_id;
		}

		public final NotifyUserChannelEvent.Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public final NotifyUserChannelEvent.Builder user_id(Integer user_id) {
			this.user_id = user_id;
			return this;
		}

		@Override
		public final NotifyUserChannelEvent build() {
			return new NotifyUserChannelEvent(this);
		}
	}

}
