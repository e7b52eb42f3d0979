/*
 * Describes a host silencing a user in a channel, as a Wire message with a 32-bit channel ID, a
 * 32-bit host ID and a 64-bit duration. Values enter through the three-argument constructor or
 * through a Builder whose chained setters fill public fields before build() calls the private
 * constructor. Equality checks all three fields, and hashCode combines them in tag order and keeps
 * the result in the inherited cache.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 主动禁言用户
 */
public final class NotifyUserSilencedByHost extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_HOST_ID = 0;
	/**
	 * This default is not applied here, so a duration that is not set is null, not zero.
	 */
	public static final Long DEFAULT_DURATION = 0L;

	/**
	 * 频道id
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer channel_id;

	/**
	 * 主播id
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer host_id;

	/**
	 * 被禁言的时长
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT64)
	public final Long duration;

	public NotifyUserSilencedByHost(Integer channel_id, Integer host_id, Long duration) {
		this.channel_id = channel_id;
		this.host_id = host_id;
		this.duration = duration;
	}

	private NotifyUserSilencedByHost(NotifyUserSilencedByHost.Builder builder) {
		this(builder.channel_id, builder.host_id, builder.duration);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof NotifyUserSilencedByHost))
			return false;
		NotifyUserSilencedByHost o = (NotifyUserSilencedByHost) other;
		return equals(channel_id, o.channel_id) && equals(host_id, o.host_id) && equals(duration, o.duration);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
			// Long.hashCode folds the high and low 32 bits together. For example, channel 1, host
			// 2 and duration 3 give (1 * 37 + 2) * 37 + 3 = 1446.
			result = result * 37 + (duration != null ? duration.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyUserSilencedByHost> {

		public Integer channel_id;
		public Integer host_id;
		public Long duration;

		public Builder() {
		}

		public Builder(NotifyUserSilencedByHost message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
			this.host_id = message.host_id;
			this.duration = message.duration;
		}

		public final NotifyUserSilencedByHost.Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public final NotifyUserSilencedByHost.Builder host_id(Integer host_id) {
			this.host_id = host_id;
			return this;
		}

		public final NotifyUserSilencedByHost.Builder duration(Long duration) {
			this.duration = duration;
			return this;
		}

		@Override
		public final NotifyUserSilencedByHost build() {
			// build() checks nothing, so a missing duration reaches the message as null.
			return new NotifyUserSilencedByHost(this);
		}
	}

}
