/*
 * Carries a list of integer category ids as an immutable Wire protobuf message. Its Builder's
 * build() passes through the private constructor to the public one and then calls setBuilder.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqUpdateUserFollowCategory extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Integer> DEFAULT_CATEGORY_ID = Collections.emptyList();

	/**
	 * REPEATED makes this field a list, with each id encoded as an INT32 under tag 1.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.INT32)
	public final List<Integer> category_id;

	private ReqUpdateUserFollowCategory(Builder builder) {
		this(builder.category_id);
		setBuilder(builder);
	}

	public ReqUpdateUserFollowCategory(List<Integer> category_id) {
		this.category_id = immutableCopyOf(category_id);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqUpdateUserFollowCategory)) {
			return false;
		}
		ReqUpdateUserFollowCategory o = (ReqUpdateUserFollowCategory) other;
		return equals(category_id, o.category_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Null and an empty list both give 1, while a list [3] gives 31*1+3 = 34 under the
			// List hashCode rule. The result is cached only when it is nonzero, so a list whose
			// hash is 0 is recomputed on each call.
			result = category_id != null ? category_id.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqUpdateUserFollowCategory> {

		public List<Integer> category_id;

		public Builder() {
		}

		public Builder(ReqUpdateUserFollowCategory message) {
			super(message);
			if (message == null)
				return;
			this.category_id = copyOf(message.category_id);
		}

		@Override
		public ReqUpdateUserFollowCategory build() {
			return new ReqUpdateUserFollowCategory(this);
		}

		public Builder category_id(List<Integer> category_id) {
			this.category_id = checkForNulls(category_id);
			return this;
		}
	}

}
