/*
 * Immutable Wire protobuf message with a single integer seq field, tag 1. The Builder sets it and
 * build creates the message.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqGetGroupTypes extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default for an absent seq. The constructor keeps null instead of applying it.
	 */
	public static final Integer DEFAULT_SEQ = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer seq;

	private ReqGetGroupTypes(Builder builder) {
		this(builder.seq);
		setBuilder(builder);
	}

	public ReqGetGroupTypes(Integer seq) {
		this.seq = seq;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqGetGroupTypes)) {
			return false;
		}
		ReqGetGroupTypes other = (ReqGetGroupTypes) obj;
		return equals(seq, other.seq);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is seq's own Integer hash, which is its value: seq 7 gives 7. A null or
			// zero seq gives 0, the not-computed marker, so this block reruns on each call.
			result = seq != null ? seq.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetGroupTypes> {

		public Integer seq;

		public Builder() {
		}

		public Builder(ReqGetGroupTypes message) {
			super(message);
			if (message != null) {
				this.seq = message.seq;
			}
		}

		public Builder seq(Integer seq) {
			this.seq = seq;
			return this;
		}

		@Override
		public ReqGetGroupTypes build() {
			return new ReqGetGroupTypes(this);
		}
	}

}
