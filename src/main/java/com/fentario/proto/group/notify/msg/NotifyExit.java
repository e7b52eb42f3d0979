/*
 * Wire protobuf message with two nullable int32 fields held in final slots, sender (tag 1) and
 * group_id (tag 2). Instances come from the public constructor or from Builder.build, which calls
 * the private constructor. equals checks both fields, and hashCode combines them in declaration
 * order.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyExit extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SENDER = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	private NotifyExit(Builder builder) {
		this(builder.sender, builder.group_id);
		// Passes the builder to the Message base class after both fields are set.
		setBuilder(builder);
	}

	/**
	 * Null arguments stay null; DEFAULT_SENDER and DEFAULT_GROUP_ID are not filled in by this
	 * constructor.
	 */
	public NotifyExit(Integer sender, Integer group_id) {
		this.sender = sender;
		this.group_id = group_id;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyExit))
			return false;
		NotifyExit other = (NotifyExit) o;
		return equals(sender, other.sender) && equals(group_id, other.group_id);
	}

	@Override
	public final int hashCode() {
		// The inherited hashCode field caches the result, with 0 meaning unset, so a real hash of
		// 0 is recomputed on each call. Example: sender 4, group_id 9 gives 4*37+9 = 157.
		int result = hashCode;
		if (result == 0) {
			result = sender != null ? sender.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyExit> {

		public Integer sender;

		public Integer group_id;

		public Builder() {
		}

		public Builder(NotifyExit message) {
			super(message);
			// A null message leaves both builder fields null.
			if (message == null)
				return;
			this.sender = message.sender;
			this.group_id = message.group_id;
		}

		public final Builder sender(Integer sender) {
			this.sender = sender;
			return this;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		@Override
		public final NotifyExit build() {
			return new NotifyExit(this);
		}
	}

}
