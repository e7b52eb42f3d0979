/*
 * Immutable Wire message for a paged channel query: start offset (tag 1), limit (tag 2) and a
 * status filter (tag 3), all int32. Values are set on the Builder and turned into a message by
 * build(), which goes through the private constructor and setBuilder. equals compares the three
 * fields in order, and hashCode folds them with a factor of 37, caching the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetChannelList extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_START = 0;
	/**
	 * Unlike the zero defaults beside it, the declared limit default is 20. Nothing in this class
	 * applies it, so a message built without limit holds null there.
	 */
	public static final Integer DEFAULT_LIMIT = 20;
	public static final Integer DEFAULT_STATUS = 0;
	/**
	 * 请求第一组数据start=0
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer start;
	/**
	 * 返回数据的数量
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer limit;
	/**
	 * LiveStream状态
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer status;

	public ReqGetChannelList(Integer start, Integer limit, Integer status) {
		super();
		this.start = start;
		this.limit = limit;
		this.status = status;
	}

	/**
	 * Reuses the public constructor's field assignment, then registers the builder. Messages made
	 * with the public constructor never call setBuilder.
	 */
	private ReqGetChannelList(Builder builder) {
		this(builder.start, builder.limit, builder.status);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetChannelList)) {
			isEqual = false;
		} else {
			ReqGetChannelList r = (ReqGetChannelList) obj;
			isEqual = equals(start, r.start) && equals(limit, r.limit) && equals(status, r.status);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For start 0, limit 20, status 1 this gives (0 * 37 + 20) * 37 + 1 = 741.
			hashCode = ((start != null ? start.hashCode() : 0) * 37 + (limit != null ? limit.hashCode() : 0)) * 37 + (status != null ? status.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetChannelList> {
		public Integer start;
		public Integer limit;
		public Integer status;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetChannelList r) {
			super(r);
			if (r == null)
				return;
			start = r.start;
			limit = r.limit;
			status = r.status;
		}

		public Builder start(Integer val) {
			start = val;
			return this;
		}

		public Builder limit(Integer val) {
			limit = val;
			return this;
		}

		public Builder status(Integer val) {
			status = val;
			return this;
		}

		@Override
		public ReqGetChannelList build() {
			return new ReqGetChannelList(this);
		}
	}

}
