/*
 * Immutable Wire protobuf message carrying a repeated integer field named type, tag 1. The
 * Builder's setter runs the list through checkForNulls and build passes it to the public
 * constructor. equals and hashCode depend only on that list.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ReqGetTypeCount extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Shared empty list used as the default for the repeated field.
	 */
	public static final List<Integer> DEFAULT_TYPE = Collections.emptyList();

	@ProtoField(tag = 1, label = REPEATED, type = INT32)
	public final List<Integer> type;

	private ReqGetTypeCount(Builder builder) {
		this(builder.type);
		setBuilder(builder);
	}

	public ReqGetTypeCount(List<Integer> type) {
		this.type = immutableCopyOf(type);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqGetTypeCount)) {
			return false;
		}
		ReqGetTypeCount other = (ReqGetTypeCount) obj;
		return equals(type, other.type);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The list's own hash is used. A null list counts as 1, matching an empty list under
			// the List contract, so both give 1. A list [5] gives 31*1+5 = 36.
			result = type != null ? type.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetTypeCount> {

		public List<Integer> type;

		public Builder() {
		}

		public Builder(ReqGetTypeCount message) {
			super(message);
			if (message != null) {
				this.type = copyOf(message.type);
			}
		}

		public Builder type(List<Integer> type) {
			this.type = checkForNulls(type);
			return this;
		}

		@Override
		public ReqGetTypeCount build() {
			return new ReqGetTypeCount(this);
		}
	}

}
