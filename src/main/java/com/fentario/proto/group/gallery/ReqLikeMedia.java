/*
 * Wire message with an optional string media_id and an optional int32 group_id. Builder setters
 * fill them, and build() passes the builder to the private constructor, which sets both fields and
 * keeps unknown fields via setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqLikeMedia extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_MEDIA_ID = "";
	public static final Integer DEFAULT_GROUP_ID = 0;

	/**
	 * Both fields are optional, and the constructors do not apply the defaults, so a request built
	 * without them carries null.
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String media_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	private ReqLikeMedia(Builder builder) {
		this(builder.media_id, builder.group_id);
		setBuilder(builder);
	}

	public ReqLikeMedia(String media_id, Integer group_id) {
		this.media_id = media_id;
		this.group_id = group_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReqLikeMedia))
			return false;
		ReqLikeMedia o = (ReqLikeMedia) obj;
		return equals(media_id, o.media_id) && equals(group_id, o.group_id);
	}

	@Override
	public int hashCode() {
		// The result is cached in the base-class field when it is nonzero. media_id null and
		// group_id 7 give 0*37+7 = 7, and a result of 0 is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = media_id != null ? media_id.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqLikeMedia> {

		public String media_id;

		public Integer group_id;

		public Builder() {
		}

		public Builder(ReqLikeMedia message) {
			super(message);
			if (message == null)
				return;
			this.media_id = message.media_id;
			this.group_id = message.group_id;
		}

		public Builder media_id(String media_id) {
			this.media_id = media_id;
			return this;
		}

		public Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		@Override
		public ReqLikeMedia build() {
			return new ReqLikeMedia(this);
		}
	}

}
