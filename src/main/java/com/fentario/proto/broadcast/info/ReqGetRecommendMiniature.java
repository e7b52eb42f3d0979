/*
 * Defines an immutable Wire protobuf request with three optional INT32 fields on tags 1 to 3:
 * videoListCount, start and limit. A caller fills the Builder by chained setters and calls
 * build(), or uses the public constructor directly; both paths end with the same three final
 * fields. equals compares all three, and hashCode folds them with a multiplier of 37 and caches
 * the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 获取推荐名列表
 */
public final class ReqGetRecommendMiniature extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_VIDEOLISTCOUNT = 0;
	public static final Integer DEFAULT_START = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	/**
	 *	 推荐名个数
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer videoListCount;

	/**
	 *	 开始下标
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer start;

	/**
	 *	 限量
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer limit;

	public ReqGetRecommendMiniature(Integer videoListCount, Integer start, Integer limit) {
		this.videoListCount = videoListCount;
		this.start = start;
		this.limit = limit;
	}

	/**
	 * Reads the builder's fields at this moment, so later changes to the builder do not reach this
	 * message.
	 */
	private ReqGetRecommendMiniature(Builder builder) {
		this(builder.videoListCount, builder.start, builder.limit);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetRecommendMiniature))
			return false;
		ReqGetRecommendMiniature o = (ReqGetRecommendMiniature) other;
		return equals(videoListCount, o.videoListCount) && equals(start, o.start) && equals(limit, o.limit);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Only a nonzero result is cached. Example: videoListCount 10, start 0, limit 20 gives
		// 10*37+0=370, then 370*37+20=13710.
		if (result == 0) {
			result = videoListCount != null ? videoListCount.hashCode() : 0;
			result = result * 37 + (start != null ? start.hashCode() : 0);
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetRecommendMiniature> {

		public Integer videoListCount;
		public Integer start;
		public Integer limit;

		public Builder() {
		}

		/**
		 * Copies all three values so one field can be changed and the request rebuilt; a null
		 * message leaves them null.
		 */
		public Builder(ReqGetRecommendMiniature message) {
			super(message);
			if (message == null)
				return;
			this.videoListCount = message.videoListCount;
			this.start = message.start;
			this.limit = message.limit;
		}

		/**
		 *	 推荐名个数
		 */
		public Builder videoListCount(Integer videoListCount) {
			this.videoListCount = videoListCount;
			return this;
		}

		/**
		 *	 开始下标
		 */
		public Builder start(Integer start) {
			this.start = start;
			return this;
		}

		/**
		 *	 限量
		 */
		public Builder limit(Integer limit) {
			this.limit = limit;
			return this;
		}

		@Override
		public ReqGetRecommendMiniature build() {
			return new ReqGetRecommendMiniature(this);
		}
	}

}
