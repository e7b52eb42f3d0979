/*
 * Holds one immutable Wire message with byte payloads on tags 1 and 6, INT32 values on tags 2 and
 * 3, and strings on tags 4 and 5. It is made through the public constructor or the nested Builder.
 * The Builder's build method hands the builder to the private constructor, which delegates to the
 * public one and then calls setBuilder. equals and hashCode cover the same six fields in tag
 * order.
 */
package com.fentario.proto.msg;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * Immutable Wire message carrying two ByteString payloads on BYTES tags 1 and 6. Decoding and
 * encoding them rely on ByteString being treated as a bytes value.
 */
public final class VoiceMsg extends Message {

	/**
	 * Both clip defaults share ByteString.EMPTY. Neither default is applied to a null field.
	 */
	public static final ByteString DEFAULT_ARM_CLIP = ByteString.EMPTY;
	/**
	 * Like the clip defaults, these values are never substituted for null, so unset fields remain
	 * null.
	 */
	public static final Integer DEFAULT_DURATION = 0;
	public static final Integer DEFAULT_CREATOR_ID = 0;
	public static final String DEFAULT_URL = "";
	public static final String DEFAULT_MIME_TYPE = "";
	public static final ByteString DEFAULT_EXTRA_ARM_CLIP = ByteString.EMPTY;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = BYTES)
	public final ByteString arm_clip;

	@ProtoField(tag = 2, type = INT32)
	public final Integer duration;

	@ProtoField(tag = 3, type = INT32)
	public final Integer creator_id;

	@ProtoField(tag = 4, type = STRING)
	public final String url;

	@ProtoField(tag = 5, type = STRING)
	public final String mime_type;

	@ProtoField(tag = 6, type = BYTES)
	public final ByteString extra_arm_clip;

	/**
	 * Each reference is stored as given, with no checks. Since okio's ByteString is immutable, a
	 * clip can be shared with the builder it came from.
	 */
	public VoiceMsg(ByteString arm_clip, Integer duration, Integer creator_id, String url, String mime_type, ByteString extra_arm_clip) {
		this.arm_clip = arm_clip;
		this.duration = duration;
		this.creator_id = creator_id;
		this.url = url;
		this.mime_type = mime_type;
		this.extra_arm_clip = extra_arm_clip;
	}

	/**
	 * The this call must come first, so setBuilder always runs after the six fields are assigned.
	 */
	private VoiceMsg(Builder builder) {
		this(builder.arm_clip, builder.duration, builder.creator_id, builder.url, builder.mime_type, builder.extra_arm_clip);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof VoiceMsg)) {
			return false;
		}
		VoiceMsg o = (VoiceMsg) other;
		// Clip equality is delegated to ByteString.equals through the base class helper.
		return equals(arm_clip, o.arm_clip)
				&& equals(duration, o.duration)
				&& equals(creator_id, o.creator_id)
				&& equals(url, o.url)
				&& equals(mime_type, o.mime_type)
				&& equals(extra_arm_clip, o.extra_arm_clip);
	}

	@Override
	public final int hashCode() {
		// The hash is cached with 0 meaning not yet computed. The clip hashes come from
		// ByteString.hashCode.
		int result = hashCode;
		if (result == 0) {
			// Example: duration 3 with every other field null gives 0, 3, 111, 4107, 151959 and
			// finally 5622483.
			result = arm_clip != null ? arm_clip.hashCode() : 0;
			result = result * 37 + (duration != null ? duration.hashCode() : 0);
			result = result * 37 + (creator_id != null ? creator_id.hashCode() : 0);
			result = result * 37 + (url != null ? url.hashCode() : 0);
			result = result * 37 + (mime_type != null ? mime_type.hashCode() : 0);
			result = result * 37 + (extra_arm_clip != null ? extra_arm_clip.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoiceMsg> {

		public ByteString arm_clip;
		public Integer duration;
		public Integer creator_id;
		public String url;
		public String mime_type;
		public ByteString extra_arm_clip;

		public Builder() {
			super();
		}

		/**
		 * A null message skips the copy and leaves all six fields null. Otherwise the clips are
		 * copied by reference.
		 */
		public Builder(VoiceMsg message) {
			super(message);
			if (message == null) {
				return;
			}
			this.arm_clip = message.arm_clip;
			this.duration = message.duration;
			this.creator_id = message.creator_id;
			this.url = message.url;
			this.mime_type = message.mime_type;
			this.extra_arm_clip = message.extra_arm_clip;
		}

		/**
		 * Setters accept null and return this, so calls can be chained in any order before build.
		 */
		public final Builder arm_clip(ByteString arm_clip) {
			this.arm_clip = arm_clip;
			return this;
		}

		public final Builder duration(Integer duration) {
			this.duration = duration;
			return this;
		}

		public final Builder creator_id(Integer creator_id) {
			this.creator_id = creator_id;
			return this;
		}

		public final Builder url(String url) {
			this.url = url;
			return this;
		}

		public final Builder mime_type(String mime_type) {
			this.mime_type = mime_type;
			return this;
		}

		public final Builder extra_arm_clip(ByteString extra_arm_clip) {
			this.extra_arm_clip = extra_arm_clip;
			return this;
		}

		@Override
		public final VoiceMsg build() {
			// No field is required, so an empty builder yields a message with six null fields.
			return new VoiceMsg(this);
		}
	}
}
