/*
 * Defines an immutable Wire protobuf request with three optional INT32 fields on tags 1 to 3: a
 * target id, a start offset and a limit. Callers either use the public constructor, or fill a
 * Builder and call build(), which goes through the private constructor. equals compares all three
 * fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 获取主播关注列表
 */
public final class ReqGetFollowingList extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_TARGET_ID = 0;
	public static final Integer DEFAULT_START = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	/**
	 *	 target_id:是目标 user/host 的id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer target_id;

	/**
	 *	 主播开始人数
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer start;

	/**
	 *	 主播查询个数
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer limit;

	public ReqGetFollowingList(Integer target_id, Integer start, Integer limit) {
		this.target_id = target_id;
		this.start = start;
		this.limit = limit;
	}

	/**
	 * Copies the builder's current values through the public constructor, then hands the builder
	 * to setBuilder; nothing here checks for null fields.
	 */
	private ReqGetFollowingList(Builder builder) {
		this(builder.target_id, builder.start, builder.limit);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetFollowingList))
			return false;
		ReqGetFollowingList o = (ReqGetFollowingList) other;
		return equals(target_id, o.target_id) && equals(start, o.start) && equals(limit, o.limit);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached value of 0 means the hash is not yet computed, so a message whose fields all
		// hash to 0 recomputes it on each call. Example: target_id 1, start 2, limit 3 gives
		// 1*37+2=39, then 39*37+3=1446.
		if (result == 0) {
			result = target_id != null ? target_id.hashCode() : 0;
			result = result * 37 + (start != null ? start.hashCode() : 0);
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetFollowingList> {

		public Integer target_id;
		public Integer start;
		public Integer limit;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message so it can be edited and rebuilt; a null
		 * message leaves all three fields null.
		 */
		public Builder(ReqGetFollowingList message) {
			super(message);
			if (message == null)
				return;
			this.target_id = message.target_id;
			this.start = message.start;
			this.limit = message.limit;
		}

		/**
		 *	 target_id:是目标 user/host 的id
		 */
		public Builder target_id(Integer target_id) {
			this.target_id = target_id;
			return this;
		}

		/**
		 *	 主播开始人数
		 */
		public Builder start(Integer start) {
			this.start = start;
			return this;
		}

		/**
		 *	 主播查询个数
		 */
		public Builder limit(Integer limit) {
			this.limit = limit;
			return this;
		}

		@Override
		public ReqGetFollowingList build() {
			return new ReqGetFollowingList(this);
		}
	}

}
