/*
 * Wraps a single int32 channel field, tag 1, in an immutable Wire protobuf message that the
 * Builder can also assemble, or copy from an existing instance.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqEnterBroadcast extends Message {
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	private static final long serialVersionUID = 0L;
	/**
	 * channel(broadcast) id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqEnterBroadcast(Integer channel_id) {
		this.channel_id = channel_id;
	}

	private ReqEnterBroadcast(Builder builder) {
		this(builder.channel_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqEnterBroadcast)) {
			return false;
		}
		ReqEnterBroadcast o = (ReqEnterBroadcast) other;
		return equals(channel_id, o.channel_id);
	}

	@Override
	public final int hashCode() {
		// The hash is just channel_id's, since an Integer hashes to its own value. A channel_id of
		// 0 or null yields 0, which looks uncomputed, so it is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqEnterBroadcast> {
		/**
		 * channel(broadcast) id
		 */
		public Integer channel_id;

		public Builder() {
		}

		public Builder(ReqEnterBroadcast message) {
			super(message);
			// A null source message leaves channel_id null instead of failing.
			if (message != null) {
				channel_id = message.channel_id;
			}
		}

		@Override
		public ReqEnterBroadcast build() {
			return new ReqEnterBroadcast(this);
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}
	}
}
