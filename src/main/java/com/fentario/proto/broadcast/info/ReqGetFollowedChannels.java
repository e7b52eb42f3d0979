/*
 * Immutable Wire message with two int32 paging fields, start (tag 1) and limit (tag 2). Values
 * enter through the public constructor or through the Builder, whose build() runs the private
 * constructor and then setBuilder. Equality and the cached hash cover both fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowedChannels extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_START = 0;
	/**
	 * This limit default is 20, while ReqGetFollowingChannelsOriginFeeds declares 0. Neither class
	 * applies its default in a constructor.
	 */
	public static final Integer DEFAULT_LIMIT = 20;
	/**
	 * 请求第一组数据 start=0
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer start;
	/**
	 * 返回数据的数量
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer limit;

	public ReqGetFollowedChannels(Integer start, Integer limit) {
		super();
		this.start = start;
		this.limit = limit;
	}

	private ReqGetFollowedChannels(Builder builder) {
		this(builder.start, builder.limit);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetFollowedChannels)) {
			isEqual = false;
		} else {
			ReqGetFollowedChannels r = (ReqGetFollowedChannels) obj;
			isEqual = equals(start, r.start) && equals(limit, r.limit);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For start 20, limit 20 this gives 20 * 37 + 20 = 760. Large values wrap around in
			// int arithmetic, which still gives equal messages equal hashes.
			hashCode = (start != null ? start.hashCode() : 0) * 37 + (limit != null ? limit.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetFollowedChannels> {
		public Integer start;
		public Integer limit;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetFollowedChannels r) {
			// super(r) runs before the null check, so a null message gives a builder with both
			// fields null.
			super(r);
			if (r == null)
				return;
			start = r.start;
			limit = r.limit;
		}

		public Builder start(Integer val) {
			start = val;
			return this;
		}

		public Builder limit(Integer val) {
			limit = val;
			return this;
		}

		@Override
		public ReqGetFollowedChannels build() {
			return new ReqGetFollowedChannels(this);
		}
	}

}
