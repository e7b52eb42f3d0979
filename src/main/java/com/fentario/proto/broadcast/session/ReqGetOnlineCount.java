/*
 * Holds one int32 channel_id at tag 1 as an immutable Wire protobuf message, created directly or
 * through a Builder that may copy an existing message.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetOnlineCount extends Message {
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	private static final long serialVersionUID = 0L;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	public ReqGetOnlineCount(Integer channel_id) {
		this.channel_id = channel_id;
	}

	private ReqGetOnlineCount(Builder builder) {
		this(builder.channel_id);
		// setBuilder lets the base class keep the builder's unknown fields on the new message.
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqGetOnlineCount)) {
			return false;
		}
		ReqGetOnlineCount o = (ReqGetOnlineCount) other;
		return equals(channel_id, o.channel_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With one field, the hash is channel_id's own value, for example 42 for channel 42. A
			// channel_id of 0 or null leaves the cache at 0, so the value is recomputed on each
			// call.
			result = channel_id != null ? channel_id.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetOnlineCount> {
		public Integer channel_id;

		public Builder() {
		}

		public Builder(ReqGetOnlineCount message) {
			super(message);
			if (message != null) {
				channel_id = message.channel_id;
			}
		}

		@Override
		public ReqGetOnlineCount build() {
			return new ReqGetOnlineCount(this);
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}
	}
}
