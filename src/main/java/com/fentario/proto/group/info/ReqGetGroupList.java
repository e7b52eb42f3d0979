/*
 * Immutable Wire protobuf message asking for a list of groups, with four integer fields, tags 1 to
 * 4: order_type, type, start and limit. The Builder collects them, build passes them to the public
 * constructor, and equals and hashCode cover all four.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqGetGroupList extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Fallbacks for absent fields. Unset fields stay null after build, since no constructor
	 * applies them.
	 */
	public static final Integer DEFAULT_ORDER_TYPE = 0;
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_START = 0;
	public static final Integer DEFAULT_LIMIT = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer order_type;

	@ProtoField(tag = 2, type = INT32)
	public final Integer type;

	@ProtoField(tag = 3, type = INT32)
	public final Integer start;

	@ProtoField(tag = 4, type = INT32)
	public final Integer limit;

	private ReqGetGroupList(Builder builder) {
		this(builder.order_type, builder.type, builder.start, builder.limit);
		setBuilder(builder);
	}

	public ReqGetGroupList(Integer order_type, Integer type, Integer start, Integer limit) {
		this.order_type = order_type;
		this.type = type;
		this.start = start;
		this.limit = limit;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqGetGroupList)) {
			return false;
		}
		ReqGetGroupList other = (ReqGetGroupList) obj;
		// Compares the four fields in tag order, and the first unequal pair ends the check.
		return equals(order_type, other.order_type) && equals(type, other.type) && equals(start, other.start)
				&& equals(limit, other.limit);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Folds the fields with multiplier 37, counting a null as 0. With order_type 1, type
			// 2, start 0 and limit 20, the running value goes 1, then 39, then 1443, then 53411,
			// which is then cached.
			result = order_type != null ? order_type.hashCode() : 0;
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (start != null ? start.hashCode() : 0);
			result = result * 37 + (limit != null ? limit.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetGroupList> {

		public Integer order_type;
		public Integer type;
		public Integer start;
		public Integer limit;

		public Builder() {
		}

		/**
		 * Copies an existing request so that one field, such as start, can be changed before
		 * building again. A null message yields a blank builder.
		 */
		public Builder(ReqGetGroupList message) {
			super(message);
			if (message != null) {
				this.order_type = message.order_type;
				this.type = message.type;
				this.start = message.start;
				this.limit = message.limit;
			}
		}

		public Builder order_type(Integer order_type) {
			this.order_type = order_type;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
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
		public ReqGetGroupList build() {
			return new ReqGetGroupList(this);
		}
	}

}
