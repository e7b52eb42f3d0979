/*
 * Immutable Wire message with four int32 fields: channel_id, start, limit and host_id (tags 1 to
 * 4). A Builder collects them, and build() passes them to the private constructor in tag order
 * before setBuilder is called. equals checks the fields in that same order. hashCode folds them
 * with a factor of 37 and caches the result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowerInfos extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_START = 0;
	/**
	 * This limit default is 0, unlike the 20 in the channel list requests. None of these constants
	 * are applied by the constructors, so unset fields are null.
	 */
	public static final Integer DEFAULT_LIMIT = 0;
	public static final Integer DEFAULT_HOST_ID = 0;
	/**
	 * 直播间id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;
	/**
	 * 请求第一组喜欢此主播的start=0
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer start;
	/**
	 * 返回喜欢此主播的数量
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer limit;
	/**
	 * 主播id号 没有写0
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer host_id;

	public ReqGetFollowerInfos(Integer channel_id, Integer start, Integer limit, Integer host_id) {
		super();
		this.channel_id = channel_id;
		this.start = start;
		this.limit = limit;
		this.host_id = host_id;
	}

	private ReqGetFollowerInfos(Builder builder) {
		// The argument order must match the public constructor's order (channel_id, start, limit,
		// host_id). Swapping two of these would silently assign values to the wrong tags.
		this(builder.channel_id, builder.start, builder.limit, builder.host_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetFollowerInfos)) {
			isEqual = false;
		} else {
			ReqGetFollowerInfos r = (ReqGetFollowerInfos) obj;
			// Comparison stops at the first differing field. A null field equals only another null
			// in the same field.
			isEqual = equals(channel_id, r.channel_id) && equals(start, r.start) && equals(limit, r.limit) && equals(host_id, r.host_id);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For channel 1, start 0, limit 10, host 0 this gives ((1 * 37 + 0) * 37 + 10) * 37 +
			// 0 = 51023.
			hashCode = (((channel_id != null ? channel_id.hashCode() : 0) * 37 + (start != null ? start.hashCode() : 0)) * 37 + (limit != null ? limit.hashCode() : 0)) * 37 + (host_id != null ? host_id.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetFollowerInfos> {
		public Integer channel_id;
		public Integer start;
		public Integer limit;
		public Integer host_id;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetFollowerInfos r) {
			// With a null message the builder keeps all four fields null. Otherwise it copies each
			// value so the fields can be changed and rebuilt.
			super(r);
			if (r == null)
				return;
			channel_id = r.channel_id;
			start = r.start;
			limit = r.limit;
			host_id = r.host_id;
		}

		public Builder channel_id(Integer val) {
			channel_id = val;
			return this;
		}

		public Builder start(Integer val) {
			start = val;
			return this;
		}

		public Builder limit(Integer val) {
			limit = val;
			return this;
		}

		public Builder host_id(Integer val) {
			host_id = val;
			return this;
		}

		@Override
		public ReqGetFollowerInfos build() {
			return new ReqGetFollowerInfos(this);
		}
	}

}
