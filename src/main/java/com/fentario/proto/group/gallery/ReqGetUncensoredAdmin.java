/*
 * Wire message with two optional int32 fields, start and limit. Builder setters fill them, and
 * build() hands the builder to the private constructor, which sets both fields and keeps unknown
 * fields via setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetUncensoredAdmin extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Here start is an int32, unlike the string start in ReqGetLatestMedia. The constructors do
	 * not apply these defaults, so an unset field stays null.
	 */
	public static final Integer DEFAULT_START = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer start;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer limit;

	private ReqGetUncensoredAdmin(Builder builder) {
		this(builder.start, builder.limit);
		setBuilder(builder);
	}

	public ReqGetUncensoredAdmin(Integer start, Integer limit) {
		this.start = start;
		this.limit = limit;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReqGetUncensoredAdmin))
			return false;
		ReqGetUncensoredAdmin o = (ReqGetUncensoredAdmin) obj;
		return equals(start, o.start) && equals(limit, o.limit);
	}

	@Override
	public int hashCode() {
		// The result is cached in the base-class field when it is nonzero. Start 20 and limit 10
		// give 20*37+10 = 750, while both null give 0, which is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = start != null ? start.hashCode() : 0;
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<ReqGetUncensoredAdmin> {

		public Integer start;

		public Integer limit;

		public Builder() {
		}

		public Builder(ReqGetUncensoredAdmin message) {
			super(message);
			if (message == null)
				return;
			this.start = message.start;
			this.limit = message.limit;
		}

		public Builder start(Integer start) {
			this.start = start;
			return this;
		}

		public Builder limit(Integer limit) {
			this.limit = limit;
			return this;
		}

		@Override
		public ReqGetUncensoredAdmin build() {
			return new ReqGetUncensoredAdmin(this);
		}
	}

}
