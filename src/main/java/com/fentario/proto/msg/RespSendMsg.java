/*
 * Immutable Wire protobuf message carrying an int64 seq (tag 1) and an optional nested RespGiftMsg
 * (tag 2). It is built through Builder or the public constructor, and equals and hashCode cover
 * both fields.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSendMsg extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not substitute DEFAULT_SEQ, so an unset seq stays null.
	 */
	public static final Long DEFAULT_SEQ = 0L;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long seq;

	@ProtoField(tag = 2)
	public final RespGiftMsg resp_gift_msg;

	private RespSendMsg(Builder builder) {
		this(builder.seq, builder.resp_gift_msg);
		setBuilder(builder);
	}

	public RespSendMsg(Long seq, RespGiftMsg resp_gift_msg) {
		this.seq = seq;
		this.resp_gift_msg = resp_gift_msg;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespSendMsg))
			return false;
		RespSendMsg o = (RespSendMsg) other;
		return equals(seq, o.seq)
				&& equals(resp_gift_msg, o.resp_gift_msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Long.hashCode folds the high and low 32 bits together with XOR. So seq = 5 hashes to
			// 5, and with no gift message the result is 5 * 37 = 185.
			result = seq != null ? seq.hashCode() : 0;
			result = result * 37
					+ (resp_gift_msg != null ? resp_gift_msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespSendMsg> {

		public Long seq;
		public RespGiftMsg resp_gift_msg;

		public Builder() {
		}

		public Builder(RespSendMsg message) {
			super(message);
			if (message == null)
				return;
			this.seq = message.seq;
			// The nested RespGiftMsg is shared by reference with the source message.
			this.resp_gift_msg = message.resp_gift_msg;
		}

		public Builder seq(Long seq) {
			this.seq = seq;
			return this;
		}

		public Builder resp_gift_msg(RespGiftMsg resp_gift_msg) {
			this.resp_gift_msg = resp_gift_msg;
			return this;
		}

		@Override
		public RespSendMsg build() {
			return new RespSendMsg(this);
		}

	}

}
