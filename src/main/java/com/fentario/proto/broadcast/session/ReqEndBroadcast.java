/*
 * Holds an int32 channel field and a boolean end_with_video flag, tags 1 and 2, as an immutable
 * Wire protobuf message. Instances come from the constructor or from Builder, whose setters each
 * return the builder so calls can be chained before build(). A null field stays null, because
 * nothing here applies the DEFAULT_ constants.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqEndBroadcast extends Message {
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Boolean DEFAULT_END_WITH_VIDEO = false;
	private static final long serialVersionUID = 0L;
	/**
	 * channel(broadcast) id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;
	@ProtoField(tag = 2, type = Datatype.BOOL)
	public final Boolean end_with_video;

	public ReqEndBroadcast(Integer channel_id, Boolean end_with_video) {
		this.channel_id = channel_id;
		this.end_with_video = end_with_video;
	}

	private ReqEndBroadcast(Builder builder) {
		// Delegating to the public constructor keeps field assignment in one place. setBuilder
		// then lets the base class keep the builder's unknown fields.
		this(builder.channel_id, builder.end_with_video);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqEndBroadcast)) {
			return false;
		}
		ReqEndBroadcast o = (ReqEndBroadcast) other;
		return equals(channel_id, o.channel_id) && equals(end_with_video, o.end_with_video);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			// A null flag adds 0, and Boolean hashes are 1231 for true and 1237 for false. So
			// channel_id 3 with true gives 3*37+1231 = 1342.
			result = result * 37 + (end_with_video != null ? end_with_video.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqEndBroadcast> {
		/**
		 * channel(broadcast) id
		 */
		public Integer channel_id;
		public Boolean end_with_video;

		public Builder() {
		}

		public Builder(ReqEndBroadcast message) {
			super(message);
			if (message != null) {
				channel_id = message.channel_id;
				end_with_video = message.end_with_video;
			}
		}

		@Override
		public ReqEndBroadcast build() {
			return new ReqEndBroadcast(this);
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public Builder end_with_video(Boolean end_with_video) {
			this.end_with_video = end_with_video;
			return this;
		}
	}
}
