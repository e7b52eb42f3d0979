/*
 * Immutable Wire message with int32 start (tag 1) and limit (tag 2). The Builder holds the values
 * until build(), which hands them to the private constructor and then to setBuilder. Equality
 * compares both fields, and the hash is computed once and kept in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowingChannelsOriginFeeds extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_START = 0;
	/**
	 * Both declared defaults are 0, and neither constructor applies them, so unset fields are
	 * null.
	 */
	public static final Integer DEFAULT_LIMIT = 0;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer start;
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer limit;

	public ReqGetFollowingChannelsOriginFeeds(Integer start, Integer limit) {
		super();
		this.start = start;
		this.limit = limit;
	}

	private ReqGetFollowingChannelsOriginFeeds(Builder builder) {
		this(builder.start, builder.limit);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetFollowingChannelsOriginFeeds)) {
			isEqual = false;
		} else {
			ReqGetFollowingChannelsOriginFeeds r = (ReqGetFollowingChannelsOriginFeeds) obj;
			isEqual = equals(start, r.start) && equals(limit, r.limit);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For start 40 and limit 20 this gives 40 * 37 + 20 = 1500.
			hashCode = (start != null ? start.hashCode() : 0) * 37 + (limit != null ? limit.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetFollowingChannelsOriginFeeds> {
		public Integer start;
		public Integer limit;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetFollowingChannelsOriginFeeds r) {
			// A null message leaves both fields null. Otherwise start and limit are copied over
			// for editing.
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

		/**
		 * Each call makes a new message from the builder's current values, so one builder can
		 * produce several messages.
		 */
		@Override
		public ReqGetFollowingChannelsOriginFeeds build() {
			return new ReqGetFollowingChannelsOriginFeeds(this);
		}
	}

}
