/*
 * Top-level Wire protobuf response envelope with an int32 error number (tag 1), an error string
 * (tag 2) and six optional nested message fields (tags 3 to 8) of types RespSendMsg, RespGetMsg,
 * RespGetMsgUpdate, RespInitClientCounter, RespGetSessionMsg and RespDeleteMsg. Nothing in the
 * class requires or limits how many nested fields are set. Builder collects values through chained
 * setters, and build() routes them through the private constructor into the eight-argument public
 * constructor. equals and hashCode walk all eight fields in tag order.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespMsg extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not apply these DEFAULT_ constants, so an unset err_no or err_msg stays
	 * null.
	 */
	public static final Integer DEFAULT_ERR_NO = 0;
	public static final String DEFAULT_ERR_MSG = "";

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer err_no;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String err_msg;

	@ProtoField(tag = 3)
	public final RespSendMsg resp_send_msg;

	@ProtoField(tag = 4)
	public final RespGetMsg resp_get_msg;

	@ProtoField(tag = 5)
	public final RespGetMsgUpdate resp_get_msg_update;

	@ProtoField(tag = 6)
	public final RespInitClientCounter resp_init_client_counter;

	@ProtoField(tag = 7)
	public final RespGetSessionMsg resp_get_session_msg;
	
	@ProtoField(tag = 8)
	public final RespDeleteMsg resp_delete_msg;

	private RespMsg(Builder builder) {
		this(builder.err_no, builder.err_msg, builder.resp_send_msg,
				builder.resp_get_msg, builder.resp_get_msg_update,
				builder.resp_init_client_counter, builder.resp_get_session_msg, builder.resp_delete_msg);
		setBuilder(builder);
	}

	public RespMsg(Integer err_no, String err_msg,
			RespSendMsg resp_send_msg, RespGetMsg resp_get_msg,
			RespGetMsgUpdate resp_get_msg_update,
			RespInitClientCounter resp_init_client_counter,
			RespGetSessionMsg resp_get_session_msg, RespDeleteMsg resp_delete_msg) {
		this.err_no = err_no;
		this.err_msg = err_msg;
		this.resp_send_msg = resp_send_msg;
		this.resp_get_msg = resp_get_msg;
		this.resp_get_msg_update = resp_get_msg_update;
		this.resp_init_client_counter = resp_init_client_counter;
		this.resp_get_session_msg = resp_get_session_msg;
		this.resp_delete_msg = resp_delete_msg;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespMsg))
			return false;
		RespMsg o = (RespMsg) other;
		// Each field is compared with the base class's null-tolerant equals helper, so two
		// separately built messages with the same field values are equal.
		return equals(err_no, o.err_no) && equals(err_msg, o.err_msg)
				&& equals(resp_send_msg, o.resp_send_msg)
				&& equals(resp_get_msg, o.resp_get_msg)
				&& equals(resp_get_msg_update, o.resp_get_msg_update)
				&& equals(resp_init_client_counter, o.resp_init_client_counter)
				&& equals(resp_get_session_msg, o.resp_get_session_msg)
				&& equals(resp_delete_msg, o.resp_delete_msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Each field's hash, or 0 when it is null, is folded in as result * 37 + h in tag order,
		// and int overflow wraps. With err_no = 0 and every other field null, each step gives 0 *
		// 37 + 0. The hash is then 0, is never cached, and is recomputed on every call.
		if (result == 0) {
			result = err_no != null ? err_no.hashCode() : 0;
			result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
			result = result * 37
					+ (resp_send_msg != null ? resp_send_msg.hashCode() : 0);
			result = result * 37
					+ (resp_get_msg != null ? resp_get_msg.hashCode() : 0);
			result = result
					* 37
					+ (resp_get_msg_update != null ? resp_get_msg_update
							.hashCode() : 0);
			result = result
					* 37
					+ (resp_init_client_counter != null ? resp_init_client_counter
							.hashCode() : 0);
			result = result * 37
					+ (resp_get_session_msg != null ? resp_get_session_msg.hashCode() : 0);
			result = result
					* 37
					+ (resp_delete_msg != null ? resp_delete_msg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespMsg> {

		/**
		 * Builder fields are public and mutable. Each setter assigns one field and returns this so
		 * calls can be chained.
		 */
		public Integer err_no;
		public String err_msg;
		public RespSendMsg resp_send_msg;
		public RespGetMsg resp_get_msg;
		public RespGetMsgUpdate resp_get_msg_update;
		public RespInitClientCounter resp_init_client_counter;
		public RespGetSessionMsg resp_get_session_msg;
		public RespDeleteMsg resp_delete_msg;
		
		public Builder() {
		}

		/**
		 * Copying from a message shares its nested message references, while a null message leaves
		 * every field null.
		 */
		public Builder(RespMsg message) {
			super(message);
			if (message == null)
				return;
			this.err_no = message.err_no;
			this.err_msg = message.err_msg;
			this.resp_send_msg = message.resp_send_msg;
			this.resp_get_msg = message.resp_get_msg;
			this.resp_get_msg_update = message.resp_get_msg_update;
			this.resp_init_client_counter = message.resp_init_client_counter;
			this.resp_get_session_msg = message.resp_get_session_msg;
			this.resp_delete_msg = message.resp_delete_msg;
		}

		public Builder err_no(Integer err_no) {
			this.err_no = err_no;
			return this;
		}

		public Builder err_msg(String err_msg) {
			this.err_msg = err_msg;
			return this;
		}

		public Builder resp_send_msg(RespSendMsg resp_send_msg) {
			this.resp_send_msg = resp_send_msg;
			return this;
		}

		public Builder resp_get_msg(RespGetMsg resp_get_msg) {
			this.resp_get_msg = resp_get_msg;
			return this;
		}

		public Builder resp_get_msg_update(
				RespGetMsgUpdate resp_get_msg_update) {
			this.resp_get_msg_update = resp_get_msg_update;
			return this;
		}

		public Builder resp_init_client_counter(
				RespInitClientCounter resp_init_client_counter) {
			this.resp_init_client_counter = resp_init_client_counter;
			return this;
		}

		public Builder resp_get_session_msg(RespGetSessionMsg resp_get_session_msg) {
			this.resp_get_session_msg = resp_get_session_msg;
			return this;
		}
		
		public Builder resp_delete_msg(RespDeleteMsg resp_delete_msg) {
			this.resp_delete_msg = resp_delete_msg;
			return this;
		}
		
		/**
		 * Each build() call creates a new RespMsg from the builder's current state, so one builder
		 * can produce several messages.
		 */
		@Override
		public RespMsg build() {
			return new RespMsg(this);
		}

	}

}
