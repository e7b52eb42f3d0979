/*
 * Defines an immutable Wire protobuf request holding a repeated INT32 list of user ids on tag 1.
 * The public constructor stores the list via immutableCopyOf. The Builder's setter passes it
 * through checkForNulls, and the Builder's copy constructor takes it via copyOf, so each stage
 * goes through its own Wire helper.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 
 *	 批量获取频道主信息（最后两个频道详细信息）
 */
public final class ReqGetHostInfoWithChannelDetails extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();

	/**
	 *	 用户id
	 */
	@ProtoField(label = Label.REPEATED, tag = 1, type = Datatype.INT32)
	public final List<Integer> user_ids;

	public ReqGetHostInfoWithChannelDetails(List<Integer> user_ids) {
		this.user_ids = immutableCopyOf(user_ids);
	}

	private ReqGetHostInfoWithChannelDetails(Builder builder) {
		this(builder.user_ids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetHostInfoWithChannelDetails))
			return false;
		return equals(user_ids, ((ReqGetHostInfoWithChannelDetails) other).user_ids);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A missing list hashes to 1 rather than 0, so the cache is filled even then; an empty
		// list also hashes to 1 under the List contract.
		return result != 0 ? result : (hashCode = user_ids != null ? user_ids.hashCode() : 1);
	}

	public static final class Builder extends Message.Builder<ReqGetHostInfoWithChannelDetails> {

		public List<Integer> user_ids;

		public Builder() {
		}

		public Builder(ReqGetHostInfoWithChannelDetails message) {
			super(message);
			if (message == null)
				return;
			this.user_ids = copyOf(message.user_ids);
		}

		/**
		 *	 用户id
		 */
		public Builder user_ids(List<Integer> user_ids) {
			this.user_ids = checkForNulls(user_ids);
			return this;
		}

		@Override
		public ReqGetHostInfoWithChannelDetails build() {
			return new ReqGetHostInfoWithChannelDetails(this);
		}
	}

}
