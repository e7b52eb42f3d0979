/*
 * Wire protobuf message with three nullable int32 fields in final slots: group_id (tag 1),
 * old_owner_id (tag 2) and new_owner_id (tag 3). Unlike most messages in this package it has no
 * sender field. A Builder collects the values and build passes them to the private constructor,
 * which delegates to the public one. equals and hashCode cover all three fields, with group_id
 * first.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyChangeOwner extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Integer DEFAULT_OLD_OWNER_ID = 0;
	public static final Integer DEFAULT_NEW_OWNER_ID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer old_owner_id;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer new_owner_id;

	private NotifyChangeOwner(Builder builder) {
		this(builder.group_id, builder.old_owner_id, builder.new_owner_id);
		// Hands the builder to the Message base class after the fields are assigned.
		setBuilder(builder);
	}

	/**
	 * Stores each argument as given; nulls are kept, and the DEFAULT_ constants are not applied.
	 */
	public NotifyChangeOwner(Integer group_id, Integer old_owner_id,
			Integer new_owner_id) {
		this.group_id = group_id;
		this.old_owner_id = old_owner_id;
		this.new_owner_id = new_owner_id;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyChangeOwner))
			return false;
		NotifyChangeOwner other = (NotifyChangeOwner) o;
		// The two owner fields are compared slot by slot, so swapping old_owner_id and
		// new_owner_id makes the messages unequal.
		return equals(group_id, other.group_id)
				&& equals(old_owner_id, other.old_owner_id)
				&& equals(new_owner_id, other.new_owner_id);
	}

	@Override
	public final int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed.
		// Example: group_id 4, old 1, new 2 gives (4*37+1)*37+2 = 5515, while swapping the owners
		// gives (4*37+2)*37+1 = 5551.
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			result = result * 37
					+ (old_owner_id != null ? old_owner_id.hashCode() : 0);
			result = result * 37
					+ (new_owner_id != null ? new_owner_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyChangeOwner> {

		public Integer group_id;

		public Integer old_owner_id;

		public Integer new_owner_id;

		public Builder() {
		}

		public Builder(NotifyChangeOwner message) {
			super(message);
			// For a null message all three builder fields stay null.
			if (message == null)
				return;
			this.group_id = message.group_id;
			this.old_owner_id = message.old_owner_id;
			this.new_owner_id = message.new_owner_id;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder old_owner_id(Integer old_owner_id) {
			this.old_owner_id = old_owner_id;
			return this;
		}

		public final Builder new_owner_id(Integer new_owner_id) {
			this.new_owner_id = new_owner_id;
			return this;
		}

		@Override
		public final NotifyChangeOwner build() {
			return new NotifyChangeOwner(this);
		}
	}

}
