/*
 * Immutable Wire protobuf message naming one group by integer id, tag 1, for deletion. The Builder
 * sets the id and build creates the message.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqDeleteGroup extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default for an absent group_id. The constructor does not apply it, so a builder with no id
	 * set yields null.
	 */
	public static final Integer DEFAULT_GROUP_ID = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer group_id;

	private ReqDeleteGroup(Builder builder) {
		this(builder.group_id);
		setBuilder(builder);
	}

	public ReqDeleteGroup(Integer group_id) {
		this.group_id = group_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqDeleteGroup)) {
			return false;
		}
		ReqDeleteGroup other = (ReqDeleteGroup) obj;
		return equals(group_id, other.group_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With one field, the hash is the id itself, since an Integer hashes to its value: id
			// 42 gives 42. A null or zero id leaves 0, the not-computed marker, so this line
			// reruns on each call.
			result = group_id != null ? group_id.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqDeleteGroup> {

		public Integer group_id;

		public Builder() {
		}

		public Builder(ReqDeleteGroup message) {
			super(message);
			if (message != null) {
				this.group_id = message.group_id;
			}
		}

		public Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		@Override
		public ReqDeleteGroup build() {
			return new ReqDeleteGroup(this);
		}
	}

}
