/*
 * Wire protobuf message with two nullable int32 fields in final slots, sender (tag 1) and group_id
 * (tag 2). A message is made either directly through the public constructor or by filling a
 * Builder and calling build, which goes through the private constructor. equals and hashCode both
 * look at the two fields in declaration order.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyAccept extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SENDER = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	private NotifyAccept(Builder builder) {
		this(builder.sender, builder.group_id);
		// Runs after both fields are assigned, handing the builder to the Message base class.
		setBuilder(builder);
	}

	/**
	 * Stores the arguments as given, so a null stays null; DEFAULT_SENDER and DEFAULT_GROUP_ID are
	 * not substituted here.
	 */
	public NotifyAccept(Integer sender, Integer group_id) {
		this.sender = sender;
		this.group_id = group_id;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyAccept))
			return false;
		NotifyAccept other = (NotifyAccept) o;
		return equals(sender, other.sender) && equals(group_id, other.group_id);
	}

	@Override
	public final int hashCode() {
		// The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
		// a message whose hash is really 0 is recomputed on each call. Example: sender 5, group_id
		// 7 gives 5*37+7 = 192.
		int result = hashCode;
		if (result == 0) {
			result = sender != null ? sender.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyAccept> {

		public Integer sender;

		public Integer group_id;

		public Builder() {
		}

		public Builder(NotifyAccept message) {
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
		public final NotifyAccept build() {
			return new NotifyAccept(this);
		}
	}

}
