/*
 * Empty response message with no fields. Its Builder only carries inherited state into build(),
 * and every instance equals every other instance of this type.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;

public final class RespUpdateRecommendChannelListForCategory extends Message {

	private static final long serialVersionUID = 0L;

	public RespUpdateRecommendChannelListForCategory() {
	}

	private RespUpdateRecommendChannelListForCategory(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		// With no fields to compare, any instance of this class is equal, and null fails the
		// instanceof test.
		return (obj instanceof RespUpdateRecommendChannelListForCategory);
	}

	@Override
	public int hashCode() {
		// A constant zero keeps hashCode consistent with equals, since all instances compare
		// equal.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespUpdateRecommendChannelListForCategory> {

		public Builder() {
		}

		public Builder(RespUpdateRecommendChannelListForCategory message) {
			super(message);
		}

		@Override
		public RespUpdateRecommendChannelListForCategory build() {
			return new RespUpdateRecommendChannelListForCategory(this);
		}
	}

}
