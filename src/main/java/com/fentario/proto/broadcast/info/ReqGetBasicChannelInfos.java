/*
 * Immutable Wire message holding one repeated int32 field, a list of channel ids (tag 1). The
 * public constructor stores the list through the inherited immutableCopyOf helper. The Builder
 * holds its own list, set through channel_ids(...) or taken with copyOf from an existing message.
 * build() sends that list through the same constructor and then calls setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetBasicChannelInfos extends Message {

	private static final long serialVersionUID = 0L;
	public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();
	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> channel_ids;

	public ReqGetBasicChannelInfos(List<Integer> channel_ids) {
		super();
		this.channel_ids = immutableCopyOf(channel_ids);
	}

	private ReqGetBasicChannelInfos(Builder builder) {
		this(builder.channel_ids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetBasicChannelInfos)) {
			isEqual = false;
		} else {
			ReqGetBasicChannelInfos r = (ReqGetBasicChannelInfos) obj;
			isEqual = equals(channel_ids, r.channel_ids);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// A null list hashes to 1, the same value List.hashCode gives an empty list, so null
			// and empty share a hash. For example, ids [3] give 31 * 1 + 3 = 34.
			hashCode = (channel_ids != null ? channel_ids.hashCode() : 1);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetBasicChannelInfos> {
		public List<Integer> channel_ids;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetBasicChannelInfos r) {
			super(r);
			if (r == null)
				return;
			// Taken through copyOf here, while the setter uses checkForNulls. Both paths reach
			// immutableCopyOf when build() runs.
			channel_ids = copyOf(r.channel_ids);
		}

		public Builder channel_ids(List<Integer> val) {
			channel_ids = checkForNulls(val);
			return this;
		}

		@Override
		public ReqGetBasicChannelInfos build() {
			return new ReqGetBasicChannelInfos(this);
		}
	}

}
