/*
 * Defines an immutable Wire protobuf request naming a channel id and a user id, both INT32 on tags
 * 1 and 2. Either the public constructor or the Builder supplies them, with build() going through
 * the private constructor. equals requires both ids to match, and hashCode combines them with a
 * multiplier of 37 and caches any nonzero result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 禁言
 */
public final class ReqMute extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_USER_ID = 0;

	/**
	 *	 频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	/**
	 *	 被禁言用户的id
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer user_id;

	public ReqMute(Integer channel_id, Integer user_id) {
		this.channel_id = channel_id;
		this.user_id = user_id;
	}

	private ReqMute(Builder builder) {
		this(builder.channel_id, builder.user_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqMute))
			return false;
		ReqMute o = (ReqMute) other;
		return equals(channel_id, o.channel_id) && equals(user_id, o.user_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: channel 2 and user 9 give 2*37+9=83, while swapping them gives 9*37+2=335,
			// so field order matters to the hash.
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqMute> {

		public Integer channel_id;
		public Integer user_id;

		public Builder() {
		}

		/**
		 * A null message leaves both ids null.
		 */
		public Builder(ReqMute message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
			this.user_id = message.user_id;
		}

		/**
		 *	 频道id
		 */
		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		/**
		 *	 被禁言用户的id
		 */
		public Builder user_id(Integer user_id) {
			this.user_id = user_id;
			return this;
		}

		@Override
		public ReqMute build() {
			return new ReqMute(this);
		}
	}

}
