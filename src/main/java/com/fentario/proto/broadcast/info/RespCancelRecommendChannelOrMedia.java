/*
 * Represents a response message with no fields, built either directly or through its nested
 * Builder, so every instance carries the same content.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespCancelRecommendChannelOrMedia extends Message {

	private static final long serialVersionUID = 0L;

	public RespCancelRecommendChannelOrMedia() {
		super();
	}

	private RespCancelRecommendChannelOrMedia(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		// Any instance of this class counts as equal because there are no fields to compare; null
		// or any other type gives false.
		return (obj instanceof RespCancelRecommendChannelOrMedia);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<RespCancelRecommendChannelOrMedia> {

		public Builder() {
			super();
		}

		public Builder(RespCancelRecommendChannelOrMedia message) {
			super(message);
		}

		@Override
		public RespCancelRecommendChannelOrMedia build() {
			return new RespCancelRecommendChannelOrMedia(this);
		}
	}
}
