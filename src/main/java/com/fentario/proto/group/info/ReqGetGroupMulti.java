/*
 * Immutable Wire protobuf message with two repeated fields: integers in field_flag (tag 1) and
 * IdInfo messages in group_ids (tag 2). The Builder's setters pass lists through checkForNulls,
 * and build hands them to the public constructor, which stores each one through immutableCopyOf.
 * equals and hashCode compare both lists.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ReqGetGroupMulti extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Shared empty lists used as defaults for absent repeated fields.
	 */
	public static final List<Integer> DEFAULT_FIELD_FLAG = Collections.emptyList();
	public static final List<IdInfo> DEFAULT_GROUP_IDS = Collections.emptyList();

	@ProtoField(tag = 1, label = REPEATED, type = INT32)
	public final List<Integer> field_flag;

	@ProtoField(tag = 2, label = REPEATED, messageType = IdInfo.class)
	public final List<IdInfo> group_ids;

	private ReqGetGroupMulti(Builder builder) {
		this(builder.field_flag, builder.group_ids);
		setBuilder(builder);
	}

	public ReqGetGroupMulti(List<Integer> field_flag, List<IdInfo> group_ids) {
		this.field_flag = immutableCopyOf(field_flag);
		this.group_ids = immutableCopyOf(group_ids);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqGetGroupMulti)) {
			return false;
		}
		ReqGetGroupMulti other = (ReqGetGroupMulti) obj;
		return equals(field_flag, other.field_flag) && equals(group_ids, other.group_ids);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Null lists count as 1 here, not 0. Since an empty List also hashes to 1 under the
			// List contract, a null list and an empty list contribute the same value.
			result = field_flag != null ? field_flag.hashCode() : 1;
			result = result * 37 + (group_ids != null ? group_ids.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetGroupMulti> {

		public List<Integer> field_flag;
		public List<IdInfo> group_ids;

		public Builder() {
		}

		/**
		 * Takes the lists from an existing message via copyOf so the builder can be changed and
		 * rebuilt. A null message leaves both lists null.
		 */
		public Builder(ReqGetGroupMulti message) {
			super(message);
			if (message != null) {
				this.field_flag = copyOf(message.field_flag);
				this.group_ids = copyOf(message.group_ids);
			}
		}

		public Builder field_flag(List<Integer> field_flag) {
			this.field_flag = checkForNulls(field_flag);
			return this;
		}

		public Builder group_ids(List<IdInfo> group_ids) {
			this.group_ids = checkForNulls(group_ids);
			return this;
		}

		@Override
		public ReqGetGroupMulti build() {
			return new ReqGetGroupMulti(this);
		}
	}

}
