/*
 * Immutable Wire message carrying a repeated int32 list of channel ids (tag 1). The list reaches
 * the public constructor directly or through Builder.build(), and the constructor stores it via
 * immutableCopyOf. Only the builder path also calls setBuilder. Equality and hashing depend on the
 * list alone.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetChannelDetails extends Message {

	private static final long serialVersionUID = 0L;
	public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();
	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> channel_ids;

	public ReqGetChannelDetails(List<Integer> channel_ids) {
		super();
		this.channel_ids = immutableCopyOf(channel_ids);
	}

	private ReqGetChannelDetails(Builder builder) {
		this(builder.channel_ids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetChannelDetails)) {
			isEqual = false;
		} else {
			ReqGetChannelDetails r = (ReqGetChannelDetails) obj;
			isEqual = equals(channel_ids, r.channel_ids);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Null maps to 1, matching an empty list's hash. For example, ids [2, 5] give (31 * 1
			// + 2) * 31 + 5 = 1028.
			hashCode = (channel_ids != null ? channel_ids.hashCode() : 1);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetChannelDetails> {
		public List<Integer> channel_ids;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetChannelDetails r) {
			super(r);
			if (r == null)
				return;
			// A null message leaves channel_ids null. Otherwise the list is taken through copyOf,
			// so the builder works on its own list value rather than the message's field.
			channel_ids = copyOf(r.channel_ids);
		}

		public Builder channel_ids(List<Integer> val) {
			channel_ids = checkForNulls(val);
			return this;
		}

		@Override
		public ReqGetChannelDetails build() {
			return new ReqGetChannelDetails(this);
		}
	}

}
