/*
 * Wire protobuf message with three nullable int32 fields stored in final slots: sender (tag 1),
 * group_id (tag 2) and target_id (tag 3). Values arrive either through the public constructor or
 * by setting them on a Builder and calling build, which goes through the private constructor.
 * equals compares all three fields, and hashCode folds them together in declaration order.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyAssign extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SENDER = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Integer DEFAULT_TARGET_ID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer target_id;

	private NotifyAssign(Builder builder) {
		this(builder.sender, builder.group_id, builder.target_id);
		// Passes the builder to the Message base class once all three fields are set.
		setBuilder(builder);
	}

	/**
	 * Arguments are stored unchanged; null stays null, and the DEFAULT_ constants are not used
	 * here.
	 */
	public NotifyAssign(Integer sender, Integer group_id, Integer target_id) {
		this.sender = sender;
		this.group_id = group_id;
		this.target_id = target_id;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyAssign))
			return false;
		NotifyAssign other = (NotifyAssign) o;
		return equals(sender, other.sender) && equals(group_id, other.group_id)
				&& equals(target_id, other.target_id);
	}

	@Override
	public final int hashCode() {
		// Cached in the inherited hashCode field with 0 meaning not computed, so a real hash of 0
		// is recomputed on each call. Example: sender 1, group_id 2, target_id 3 gives
		// (1*37+2)*37+3 = 1446; int overflow just wraps.
		int result = hashCode;
		if (result == 0) {
			result = sender != null ? sender.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			result = result * 37
					+ (target_id != null ? target_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyAssign> {

		public Integer sender;

		public Integer group_id;

		public Integer target_id;

		public Builder() {
		}

		public Builder(NotifyAssign message) {
			super(message);
			// A null message leaves sender, group_id and target_id null in the builder.
			if (message == null)
				return;
			this.sender = message.sender;
			this.group_id = message.group_id;
			this.target_id = message.target_id;
		}

		public final Builder sender(Integer sender) {
			this.sender = sender;
			return this;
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
		public final NotifyAssign build() {
			return new NotifyAssign(this);
		}
	}

}
