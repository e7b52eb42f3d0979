/*
 * Returns a list of category info entries as an immutable Wire protobuf message. The Builder
 * collects the list, and build() passes through the private constructor to the public one, then
 * calls setBuilder.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetAllCategoryList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<EventCategoryInfo> DEFAULT_CATEGORY_INFO = Collections.emptyList();

	/**
	 * REPEATED field holding a list of EventCategoryInfo messages under tag 1.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = EventCategoryInfo.class)
	public final List<EventCategoryInfo> category_info;

	private RespGetAllCategoryList(Builder builder) {
		this(builder.category_info);
		setBuilder(builder);
	}

	public RespGetAllCategoryList(List<EventCategoryInfo> category_info) {
		this.category_info = immutableCopyOf(category_info);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespGetAllCategoryList)) {
			return false;
		}
		RespGetAllCategoryList o = (RespGetAllCategoryList) other;
		return equals(category_info, o.category_info);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list contributes 1, unlike the single-message response here, which uses 0. An
			// empty list also hashes to 1 under the List contract. Both cases are therefore cached
			// at once, since 1 is nonzero.
			result = category_info != null ? category_info.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetAllCategoryList> {

		public List<EventCategoryInfo> category_info;

		public Builder() {
		}

		public Builder(RespGetAllCategoryList message) {
			super(message);
			if (message == null)
				return;
			this.category_info = copyOf(message.category_info);
		}

		@Override
		public RespGetAllCategoryList build() {
			return new RespGetAllCategoryList(this);
		}

		/**
		 * The setter passes the list through checkForNulls before storing it, and the public
		 * constructor later applies immutableCopyOf when build() runs.
		 */
		public Builder category_info(List<EventCategoryInfo> category_info) {
			this.category_info = checkForNulls(category_info);
			return this;
		}
	}

}
