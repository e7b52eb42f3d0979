/*
 * Immutable Wire message holding a group id and a target user id, optional int32 fields under tags
 * 1 and 2. The nested Builder sets them by chained calls, and build() passes it to the private
 * constructor, which copies the values and registers the builder through setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSetOwner extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
	/**
	 * This default is not applied by the constructors, so an unset target_id stays null.
	 */
	public static final Integer DEFAULT_TARGET_ID = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer target_id;

	private ReqSetOwner(Builder builder) {
		this(builder.group_id, builder.target_id);
		setBuilder(builder);
	}

	/**
	 * Both parameters are Integer, so reversing group_id and target_id compiles without complaint.
	 */
	public ReqSetOwner(Integer group_id, Integer target_id) {
		this.group_id = group_id;
		this.target_id = target_id;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqSetOwner)) {
			return false;
		}
		ReqSetOwner o = (ReqSetOwner) other;
		return equals(group_id, o.group_id) && equals(target_id, o.target_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			// For group_id 5 and target_id 9 the hash is 5 * 37 + 9 = 194. It is cached in the
			// inherited field unless the result is 0.
			result = result * 37 + (target_id != null ? target_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqSetOwner> {

		public Integer group_id;
		public Integer target_id;

		public Builder() {
		}

		public Builder(ReqSetOwner message) {
			super(message);
			// A null message gives an empty builder.
			if (message == null)
				return;
			group_id = message.group_id;
			target_id = message.target_id;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder target_id(Integer target_id) {
			this.target_id = target_id;
			return this;
		}

		@Override
		public final ReqSetOwner build() {
			return new ReqSetOwner(this);
		}
	}

}
