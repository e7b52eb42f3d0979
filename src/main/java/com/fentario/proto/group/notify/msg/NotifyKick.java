/*
 * Wire protobuf message with three nullable int32 fields in final slots: sender (tag 1), group_id
 * (tag 2) and uid (tag 3). It is created either through the public constructor or by filling a
 * Builder and calling build, which goes through the private constructor. equals compares all three
 * fields, and hashCode mixes them in declaration order.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyKick extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SENDER = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Integer DEFAULT_UID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer uid;

	private NotifyKick(Builder builder) {
		this(builder.sender, builder.group_id, builder.uid);
		// Passes the builder to the Message base class after all three fields are set.
		setBuilder(builder);
	}

	/**
	 * Stores the arguments unchanged; a null stays null and the DEFAULT_ constants are not
	 * substituted.
	 */
	public NotifyKick(Integer sender, Integer group_id, Integer uid) {
		this.sender = sender;
		this.group_id = group_id;
		this.uid = uid;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyKick))
			return false;
		NotifyKick other = (NotifyKick) o;
		return equals(sender, other.sender) && equals(group_id, other.group_id)
				&& equals(uid, other.uid);
	}

	@Override
	public final int hashCode() {
		// The hash is cached in the inherited hashCode field with 0 as the not-computed mark, so a
		// true hash of 0 is recomputed each call. Example: sender 2, group_id 3, uid 4 gives
		// (2*37+3)*37+4 = 2853; int overflow wraps.
		int result = hashCode;
		if (result == 0) {
			result = sender != null ? sender.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyKick> {

		public Integer sender;

		public Integer group_id;

		public Integer uid;

		public Builder() {
		}

		public Builder(NotifyKick message) {
			super(message);
			// For a null message sender, group_id and uid all stay null in the builder.
			if (message == null)
				return;
			this.sender = message.sender;
			this.group_id = message.group_id;
			this.uid = message.uid;
		}

		public final Builder sender(Integer sender) {
			this.sender = sender;
			return this;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder uid(Integer uid) {
			this.uid = uid;
			return this;
		}

		@Override
		public final NotifyKick build() {
			return new NotifyKick(this);
		}
	}

}
