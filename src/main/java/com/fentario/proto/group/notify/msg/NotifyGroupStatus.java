/*
 * Wire protobuf message with two nullable int32 fields in final slots, group_id (tag 1) and status
 * (tag 2). status is a plain Integer here, not one of the CMD values. Messages are created through
 * the public constructor or through Builder.build, which uses the private constructor. equals and
 * hashCode cover both fields, group_id first.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyGroupStatus extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Integer DEFAULT_STATUS = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer status;

	private NotifyGroupStatus(Builder builder) {
		this(builder.group_id, builder.status);
		// Hands the builder to the Message base class once group_id and status are set.
		setBuilder(builder);
	}

	/**
	 * Arguments are stored as given, so nulls remain; the DEFAULT_ constants are not applied here.
	 */
	public NotifyGroupStatus(Integer group_id, Integer status) {
		this.group_id = group_id;
		this.status = status;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyGroupStatus))
			return false;
		NotifyGroupStatus other = (NotifyGroupStatus) o;
		return equals(group_id, other.group_id) && equals(status, other.status);
	}

	@Override
	public final int hashCode() {
		// Caches the hash in the inherited hashCode field, where 0 means not computed, so a hash
		// that comes out as 0 is recomputed each call. Example: group_id 3, status 1 gives 3*37+1
		// = 112.
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			result = result * 37 + (status != null ? status.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyGroupStatus> {

		public Integer group_id;

		public Integer status;

		public Builder() {
		}

		public Builder(NotifyGroupStatus message) {
			super(message);
			// A null message leaves group_id and status null.
			if (message == null)
				return;
			this.group_id = message.group_id;
			this.status = message.status;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder status(Integer status) {
			this.status = status;
			return this;
		}

		@Override
		public final NotifyGroupStatus build() {
			return new NotifyGroupStatus(this);
		}
	}

}
