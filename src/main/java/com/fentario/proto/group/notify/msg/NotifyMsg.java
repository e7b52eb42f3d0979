/*
 * Wire protobuf message with a nullable int32 group_id (tag 1) and a nullable int64 seq (tag 2),
 * both in final slots. It is built through the public constructor or through Builder.build, which
 * goes through the private constructor. equals and hashCode cover both fields, group_id first.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyMsg extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final Long DEFAULT_SEQ = 0L;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long seq;

	private NotifyMsg(Builder builder) {
		this(builder.group_id, builder.seq);
		// Hands the builder to the Message base class once both fields are set.
		setBuilder(builder);
	}

	public NotifyMsg(Integer group_id, Long seq) {
		this.group_id = group_id;
		this.seq = seq;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyMsg))
			return false;
		NotifyMsg other = (NotifyMsg) o;
		return equals(group_id, other.group_id) && equals(seq, other.seq);
	}

	@Override
	public final int hashCode() {
		// Cached in the inherited hashCode field, where 0 means not computed. seq uses
		// Long.hashCode, which XORs the high and low 32 bits, so seq 1L<<32 hashes to 1. Example:
		// group_id 2, seq 5 gives 2*37+5 = 79.
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			result = result * 37 + (seq != null ? seq.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyMsg> {

		public Integer group_id;

		public Long seq;

		public Builder() {
		}

		public Builder(NotifyMsg message) {
			super(message);
			// A null message leaves group_id and seq null.
			if (message == null)
				return;
			this.group_id = message.group_id;
			this.seq = message.seq;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder seq(Long seq) {
			this.seq = seq;
			return this;
		}

		@Override
		public final NotifyMsg build() {
			return new NotifyMsg(this);
		}
	}

}
