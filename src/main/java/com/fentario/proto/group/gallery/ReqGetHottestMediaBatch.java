/*
 * Wire protobuf message that carries a repeated list of int32 group ids. A Builder collects the
 * list, and build() passes it to the private constructor, which delegates to the public one and
 * then keeps the builder's unknown fields through setBuilder. Equality and hashing depend only on
 * group_id.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetHottestMediaBatch extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Integer> DEFAULT_GROUP_ID = Collections.emptyList();

	/**
	 * Repeated field with tag 1, holding one int32 per entry. List order is part of equality.
	 */
	@ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.INT32)
	public final List<Integer> group_id;

	private ReqGetHottestMediaBatch(Builder builder) {
		this(builder.group_id);
		setBuilder(builder);
	}

	public ReqGetHottestMediaBatch(List<Integer> group_id) {
		this.group_id = immutableCopyOf(group_id);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReqGetHottestMediaBatch))
			return false;
		return equals(group_id, ((ReqGetHottestMediaBatch) obj).group_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A null list hashes to 1, the same as an empty List, and a list of [5] gives 31*1+5 = 36.
		// Because 1 is nonzero, the cached value is reused on later calls.
		return result != 0 ? result : (hashCode = (group_id != null ? group_id
				.hashCode() : 1));
	}

	public static final class Builder extends
			Message.Builder<ReqGetHottestMediaBatch> {

		public List<Integer> group_id;

		public Builder() {
		}

		public Builder(ReqGetHottestMediaBatch message) {
			super(message);
			if (message == null)
				return;
			this.group_id = copyOf(message.group_id);
		}

		public Builder group_id(List<Integer> group_id) {
			this.group_id = checkForNulls(group_id);
			return this;
		}

		@Override
		public ReqGetHottestMediaBatch build() {
			return new ReqGetHottestMediaBatch(this);
		}
	}

}
