/*
 * Wire protobuf message with int32 sender (tag 1), int32 group_id (tag 2) and a repeated int32
 * uids field (tag 3). A Builder collects the values and build passes them through the private
 * constructor into the public one, which stores uids via immutableCopyOf. equals and hashCode
 * cover all three fields in declaration order.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NotifyAdd extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_SENDER = 0;
	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final List<Integer> DEFAULT_UIDS = Collections
			.<Integer> emptyList();

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer sender;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer group_id;

	@ProtoField(tag = 3, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> uids;

	private NotifyAdd(Builder builder) {
		this(builder.sender, builder.group_id, builder.uids);
		// Called after the three fields are set, passing the builder on to the Message base class.
		setBuilder(builder);
	}

	public NotifyAdd(Integer sender, Integer group_id, List<Integer> uids) {
		this.sender = sender;
		this.group_id = group_id;
		this.uids = immutableCopyOf(uids);
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof NotifyAdd))
			return false;
		NotifyAdd other = (NotifyAdd) o;
		// uids is compared as a List, so element order counts: uids [1, 2] and [2, 1] make unequal
		// messages even with the same sender and group_id.
		return equals(sender, other.sender) && equals(group_id, other.group_id)
				&& equals(uids, other.uids);
	}

	@Override
	public final int hashCode() {
		// The result is cached in the inherited hashCode field; 0 marks it as not computed, so a
		// true hash of 0 is recomputed each time.
		int result = hashCode;
		if (result == 0) {
			result = sender != null ? sender.hashCode() : 0;
			result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
			// A null uids adds 1 rather than the 0 used for the scalar fields. Example: sender 1,
			// group_id 2, uids null gives (1*37+2)*37+1 = 1444.
			result = result * 37 + (uids != null ? uids.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<NotifyAdd> {

		public Integer sender;

		public Integer group_id;

		public List<Integer> uids;

		public Builder() {
		}

		public Builder(NotifyAdd message) {
			super(message);
			// With a null message the builder starts with all three fields null.
			if (message == null)
				return;
			this.sender = message.sender;
			this.group_id = message.group_id;
			this.uids = copyOf(message.uids);
		}

		public final Builder sender(Integer sender) {
			this.sender = sender;
			return this;
		}

		public final Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public final Builder uids(List<Integer> uids) {
			// Unlike the scalar setters, the list goes through checkForNulls before it is kept.
			this.uids = checkForNulls(uids);
			return this;
		}

		@Override
		public final NotifyAdd build() {
			return new NotifyAdd(this);
		}
	}

}
