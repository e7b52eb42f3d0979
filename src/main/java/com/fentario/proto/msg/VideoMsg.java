/*
 * Holds one immutable Wire message of eight fields: six INT32 values, an INT64 on tag 3 and a
 * string on tag 6. Callers either pass all eight values to the public constructor in tag order, or
 * fill the nested Builder and call build, which goes through the private constructor. equals and
 * hashCode walk the same eight fields in tag order, so equal messages give equal hashes.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class VideoMsg extends Message {

	/**
	 * None of these defaults is substituted for a null field here. A message built without setting
	 * a field keeps null for that field.
	 */
	public static final Integer DEFAULT_DURATION = 0;
	public static final Integer DEFAULT_CREATOR_ID = 0;
	public static final Long DEFAULT_MESSAGE_ID = 0L;
	public static final Integer DEFAULT_PACKET_COUNT = 0;
	public static final Integer DEFAULT_VIDEO_LENGHT = 0;
	public static final String DEFAULT_PREVIEW_FRAME_URL = "";
	public static final Integer DEFAULT_LENGTH = 0;
	public static final Integer DEFAULT_HEIGHT = 0;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = INT32)
	public final Integer duration;

	@ProtoField(tag = 2, type = INT32)
	public final Integer creator_id;

	/**
	 * This is the only Long field. Long.hashCode folds the upper 32 bits onto the lower ones, so
	 * 4294967296L hashes to 1, the same hash as Integer 1.
	 */
	@ProtoField(tag = 3, type = INT64)
	public final Long message_id;

	@ProtoField(tag = 4, type = INT32)
	public final Integer packet_count;

	@ProtoField(tag = 5, type = INT32)
	public final Integer video_lenght;

	@ProtoField(tag = 6, type = STRING)
	public final String preview_frame_url;

	@ProtoField(tag = 7, type = INT32)
	public final Integer length;

	@ProtoField(tag = 8, type = INT32)
	public final Integer height;

	/**
	 * The delegating this call must come first in Java, so setBuilder runs only after all eight
	 * fields are set.
	 */
	private VideoMsg(Builder builder) {
		this(builder.duration, builder.creator_id, builder.message_id, builder.packet_count, builder.video_lenght,
				builder.preview_frame_url, builder.length, builder.height);
		setBuilder(builder);
	}

	/**
	 * Arguments are taken in tag order 1 to 8 and stored without checks or defaults.
	 */
	public VideoMsg(Integer duration, Integer creator_id, Long message_id, Integer packet_count, Integer video_lenght,
			String preview_frame_url, Integer length, Integer height) {
		this.duration = duration;
		this.creator_id = creator_id;
		this.message_id = message_id;
		this.packet_count = packet_count;
		this.video_lenght = video_lenght;
		this.preview_frame_url = preview_frame_url;
		this.length = length;
		this.height = height;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VideoMsg)) {
			return false;
		}
		VideoMsg o = (VideoMsg) other;
		// Comparison stops at the first field that differs, checking in tag order.
		return equals(duration, o.duration)
				&& equals(creator_id, o.creator_id)
				&& equals(message_id, o.message_id)
				&& equals(packet_count, o.packet_count)
				&& equals(video_lenght, o.video_lenght)
				&& equals(preview_frame_url, o.preview_frame_url)
				&& equals(length, o.length)
				&& equals(height, o.height);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, and int overflow wraps
			// silently. Example: duration 2 with the rest null gives 2, 74, 2738 and on up to
			// 138687914. The length step then wraps 5131452818 to 836485522, and the final result
			// is 885193242.
			result = duration != null ? duration.hashCode() : 0;
			result = result * 37 + (creator_id != null ? creator_id.hashCode() : 0);
			result = result * 37 + (message_id != null ? message_id.hashCode() : 0);
			result = result * 37 + (packet_count != null ? packet_count.hashCode() : 0);
			result = result * 37 + (video_lenght != null ? video_lenght.hashCode() : 0);
			result = result * 37 + (preview_frame_url != null ? preview_frame_url.hashCode() : 0);
			result = result * 37 + (length != null ? length.hashCode() : 0);
			result = result * 37 + (height != null ? height.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VideoMsg> {

		public Integer duration;
		public Integer creator_id;
		public Long message_id;
		public Integer packet_count;
		public Integer video_lenght;
		public String preview_frame_url;
		public Integer length;
		public Integer height;

		public Builder() {
			super();
		}

		/**
		 * A null message returns early and leaves every builder field null.
		 */
		public Builder(VideoMsg message) {
			super(message);
			if (message == null) {
				return;
			}
			this.duration = message.duration;
			this.creator_id = message.creator_id;
			this.message_id = message.message_id;
			this.packet_count = message.packet_count;
			this.video_lenght = message.video_lenght;
			this.preview_frame_url = message.preview_frame_url;
			this.length = message.length;
			this.height = message.height;
		}

		public final Builder duration(Integer duration) {
			this.duration = duration;
			return this;
		}

		public final Builder creator_id(Integer creator_id) {
			this.creator_id = creator_id;
			return this;
		}

		/**
		 * Setters return this for chaining and may be called in any order or more than once. The
		 * last value set wins.
		 */
		public final Builder message_id(Long message_id) {
			this.message_id = message_id;
			return this;
		}

		public final Builder packet_count(Integer packet_count) {
			this.packet_count = packet_count;
			return this;
		}

		public final Builder video_lenght(Integer video_lenght) {
			this.video_lenght = video_lenght;
			return this;
		}

		public final Builder preview_frame_url(String preview_frame_url) {
			this.preview_frame_url = preview_frame_url;
			return this;
		}

		public final Builder length(Integer length) {
			this.length = length;
			return this;
		}

		public final Builder height(Integer height) {
			this.height = height;
			return this;
		}

		@Override
		public final VideoMsg build() {
			// No field is validated. Values are copied into final fields, so later setter calls do
			// not change a message that was already built.
			return new VideoMsg(this);
		}
	}
}
