/*
 * Records that a host lifted a silence in a channel, as an immutable Wire message holding only the
 * channel ID and the host ID. Construction goes either through the public two-argument constructor
 * or through a Builder whose build() leads into the private constructor, which also passes the
 * builder to the Message base class. Equality and the cached hash depend on these two fields
 * alone.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 主动复活被禁言用户
 */
public final class NotifyUserRevivedByHost extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_HOST_ID = 0;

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

	public NotifyUserRevivedByHost(Integer channel_id, Integer host_id) {
		this.channel_id = channel_id;
		this.host_id = host_id;
	}

	private NotifyUserRevivedByHost(NotifyUserRevivedByHost.Builder builder) {
		this(builder.channel_id, builder.host_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof NotifyUserRevivedByHost))
			return false;
		NotifyUserRevivedByHost o = (NotifyUserRevivedByHost) other;
		return equals(channel_id, o.channel_id) && equals(host_id, o.host_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: channel_id 2 and host_id 9 give 2 * 37 + 9 = 83. A result of 0 is computed
			// again on each call, since 0 marks an empty cache.
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyUserRevivedByHost> {

		public Integer channel_id;
		public Integer host_id;

		public Builder() {
		}

		/**
		 * A null argument yields an empty builder; otherwise both IDs are copied.
		 */
		public Builder(NotifyUserRevivedByHost message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
			this.host_id = message.host_id;
		}

		public final NotifyUserRevivedByHost.Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public final NotifyUserRevivedByHost.Builder host_id(Integer host_id) {
			this.host_id = host_id;
			return this;
		}

		@Override
		public final NotifyUserRevivedByHost build() {
			return new NotifyUserRevivedByHost(this);
		}
	}

}
