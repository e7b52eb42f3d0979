/*
 * Returns one EventCategoryInfo as an immutable Wire protobuf message, built through Builder, then
 * the private constructor, then the public constructor plus setBuilder.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetEventCategoryById extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Singular message field under tag 1, for which no DEFAULT_ constant is declared.
	 */
	@ProtoField(tag = 1)
	public final EventCategoryInfo event_category_info;

	/**
	 * Stores the reference as given, without copying or a null check.
	 */
	public RespGetEventCategoryById(EventCategoryInfo event_category_info) {
		this.event_category_info = event_category_info;
	}

	private RespGetEventCategoryById(Builder builder) {
		this(builder.event_category_info);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespGetEventCategoryById)) {
			return false;
		}
		RespGetEventCategoryById o = (RespGetEventCategoryById) other;
		return equals(event_category_info, o.event_category_info);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Unlike the list responses, a null field adds 0 here. An empty response therefore
			// hashes to the sentinel value and is recomputed on every call.
			result = event_category_info != null ? event_category_info.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetEventCategoryById> {

		public EventCategoryInfo event_category_info;

		public Builder() {
		}

		public Builder(RespGetEventCategoryById message) {
			super(message);
			if (message == null)
				return;
			// The builder shares the message's info object by reference rather than rebuilding it.
			this.event_category_info = message.event_category_info;
		}

		@Override
		public RespGetEventCategoryById build() {
			return new RespGetEventCategoryById(this);
		}

		public Builder event_category_info(EventCategoryInfo event_category_info) {
			this.event_category_info = event_category_info;
			return this;
		}
	}

}
