/*
 * Wire message with four optional fields: a string start value and the int32 fields limit,
 * group_id and with_video. Values reach the final fields either through the public constructor or
 * through the Builder setters and build(), which also keeps unknown fields via setBuilder. equals
 * and hashCode compare all four fields in tag order.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetLatestMedia extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These constants give the proto default for each field. The constructors do not apply them,
	 * so an unset field stays null.
	 */
	public static final String DEFAULT_START = "";
	public static final Integer DEFAULT_LIMIT = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Integer DEFAULT_WITH_VIDEO = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String start;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer limit;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer with_video;

	private ReqGetLatestMedia(Builder builder) {
		this(builder.start, builder.limit, builder.group_id, builder.with_video);
		setBuilder(builder);
	}

	public ReqGetLatestMedia(String start, Integer limit, Integer group_id,
			Integer with_video) {
		this.start = start;
		this.limit = limit;
		this.group_id = group_id;
		this.with_video = with_video;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReqGetLatestMedia))
			return false;
		ReqGetLatestMedia o = (ReqGetLatestMedia) obj;
		return equals(start, o.start) && equals(limit, o.limit)
				&& equals(group_id, o.group_id)
				&& equals(with_video, o.with_video);
	}

	@Override
	public int hashCode() {
		// hashCode is the base-class cache, where 0 means not yet computed, and fields are folded
		// in tag order with multiplier 37. For example, start null, limit 10, group_id 0 and
		// with_video 1 give 0, then 10, then 370, then 370*37+1 = 13691.
		int result = hashCode;
		if (result == 0) {
			result = start != null ? start.hashCode() : 0;
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			result = result * 37
					+ (group_id != null ? group_id.hashCode() : 0);
			result = result * 37
					+ (with_video != null ? with_video.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetLatestMedia> {

		public String start;

		public Integer limit;

		public Integer group_id;

		public Integer with_video;

		public Builder() {
		}

		/**
		 * Copies the four references from message so a caller can change a few fields and build
		 * again. The early return skips the copying when message is null.
		 */
		public Builder(ReqGetLatestMedia message) {
			super(message);
			if (message == null)
				return;
			this.start = message.start;
			this.limit = message.limit;
			this.group_id = message.group_id;
			this.with_video = message.with_video;
		}

		public Builder start(String start) {
			this.start = start;
			return this;
		}

		public Builder limit(Integer limit) {
			this.limit = limit;
			return this;
		}

		public Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public Builder with_video(Integer with_video) {
			this.with_video = with_video;
			return this;
		}

		@Override
		public ReqGetLatestMedia build() {
			return new ReqGetLatestMedia(this);
		}
	}

}
