/*
 * Wire protobuf request that holds one optional int32 sequence number at tag 1, set through its
 * Builder or the public constructor.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetWalletNotifyMsg extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors leave seq null when it is unset; they don't fill in this zero.
	 */
	public static final Integer DEFAULT_SEQ = 0;

	/**
	 * message sequence
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer seq;

	private ReqGetWalletNotifyMsg(Builder builder) {
		this(builder.seq);
		setBuilder(builder);
	}

	public ReqGetWalletNotifyMsg(Integer seq) {
		this.seq = seq;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetWalletNotifyMsg))
			return false;
		return equals(seq, ((ReqGetWalletNotifyMsg) other).seq);
	}

	@Override
	public final int hashCode() {
		// A cached 0 counts as not computed, so a null or zero seq is hashed again on each call,
		// with the same result each time.
		int result = hashCode;
		if (result == 0) {
			result = seq != null ? seq.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqGetWalletNotifyMsg> {

		public Integer seq;

		public Builder() {
		}

		/**
		 * Copies the message for editing; with a null message the builder stays empty and seq
		 * stays null.
		 */
		public Builder(ReqGetWalletNotifyMsg message) {
			super(message);
			if (message == null)
				return;
			seq = message.seq;
		}

		@Override
		public final ReqGetWalletNotifyMsg build() {
			return new ReqGetWalletNotifyMsg(this);
		}

		/**
		 * message sequence
		 */
		public final Builder seq(Integer seq) {
			this.seq = seq;
			return this;
		}
	}

}
