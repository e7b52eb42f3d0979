/*
 * Immutable Wire protobuf message holding an int32 end value (tag 1) and a repeated list of
 * MsgInfo entries (tag 2). Instances come from the public constructor or from Builder.build, which
 * passes the builder's fields through that constructor. equals and hashCode compare and hash both
 * fields, and the hash is cached in the base class's hashCode field.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetSessionMsg extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_END = 0;
	public static final List<MsgInfo> DEFAULT_MSG_INFO = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer end;

	@ProtoField(tag = 2, label = Label.REPEATED, messageType = MsgInfo.class)
	public final List<MsgInfo> msg_info;

	private RespGetSessionMsg(Builder builder) {
		this(builder.end, builder.msg_info);
		setBuilder(builder);
	}

	public RespGetSessionMsg(Integer end, List<MsgInfo> msg_info) {
		this.end = end;
		this.msg_info = immutableCopyOf(msg_info);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGetSessionMsg))
			return false;
		RespGetSessionMsg o = (RespGetSessionMsg) other;
		return equals(end, o.end) && equals(msg_info, o.msg_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached value of zero means the hash has not been computed yet, so a message whose true
		// hash is zero recomputes it on every call.
		if (result == 0) {
			result = end != null ? end.hashCode() : 0;
			// A null list adds 1 rather than 0. For end = 2 and an empty list, whose List hash is
			// 1, the result is 2 * 37 + 1 = 75.
			result = result * 37 + (msg_info != null ? msg_info.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetSessionMsg> {

		public Integer end;
		public List<MsgInfo> msg_info;

		public Builder() {
		}

		public Builder(RespGetSessionMsg message) {
			super(message);
			if (message == null)
				return;
			this.end = message.end;
			this.msg_info = copyOf(message.msg_info);
		}

		public Builder end(Integer end) {
			this.end = end;
			return this;
		}

		public Builder msg_info(List<MsgInfo> msg_info) {
			this.msg_info = checkForNulls(msg_info);
			return this;
		}

		@Override
		public RespGetSessionMsg build() {
			return new RespGetSessionMsg(this);
		}

	}

}
