/*
 * Holds a search result made of an int32 field end, an int32 field total and a repeated int32 list
 * group_ids. It is built through the nested Builder or the positional constructor, and it follows
 * the same equals and cached-hash pattern as the other messages in this package.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespSearchGroup extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer	DEFAULT_END = 0;
	public static final Integer	DEFAULT_TOTAL = 0;
	/**
	 * A shared empty list offered as the default for group_ids. The constructor does not apply it.
	 */
	public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer end;

	@ProtoField(tag = 2, type = Message.Datatype.INT32)
	public final Integer total;

	/**
	 * Repeated and not packed, so each ID is written as a separate int32 entry under tag 3, and
	 * list order is kept.
	 */
	@ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.INT32)
	public final List<Integer> group_ids;

	private RespSearchGroup(Builder builder) {
		this(builder.end, builder.total, builder.group_ids);
		setBuilder(builder);
	}

	public RespSearchGroup(Integer end, Integer total, List<Integer> group_ids) {
		this.end = end;
		this.total = total;
		this.group_ids = immutableCopyOf(group_ids);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof RespSearchGroup)) return false;
		RespSearchGroup o = (RespSearchGroup) other;
		// group_ids is compared by list equality, so the same IDs in a different order make two
		// messages unequal.
		return equals(end, o.end)
				&& equals(total, o.total)
				&& equals(group_ids, o.group_ids);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			result = result * 37 + (total != null ? total.hashCode() : 0);
			// A null list adds 1 here, not 0. For end 2, total 5 and an empty list (whose hash is
			// 1): start at 2, then 2*37+5 = 79, then 79*37+1 = 2924.
			result = result * 37 + (group_ids != null ? group_ids.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespSearchGroup> {

		public Integer end;
		public Integer total;
		public List<Integer> group_ids;

		public Builder() {
		}

		public Builder(RespSearchGroup message) {
			super(message);
			if (message == null) return;
			this.end = message.end;
			this.total = message.total;
			this.group_ids = copyOf(message.group_ids);
		}

		public final Builder end(Integer end) {
			this.end = end;
			return this;
		}

		public final Builder total(Integer total) {
			this.total = total;
			return this;
		}

		public final Builder group_ids(List<Integer> group_ids) {
			this.group_ids = checkForNulls(group_ids);
			return this;
		}

		@Override
		public final RespSearchGroup build() {
			return new RespSearchGroup(this);
		}
	}
}
