/*
 * Carries an int32 channel_id and two strings, session_id and event_id, at tags 1 to 3, as an
 * immutable Wire protobuf message. Code builds it through the public constructor or through the
 * Builder, whose private-constructor path also passes the builder to the base class. Two messages
 * are equal when all three fields match, and the hash combines the same three fields.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetEventTicketDetail extends Message {
	public static final String DEFAULT_EVENT_ID = "";
	public static final String DEFAULT_SESSION_ID = "";
	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String session_id;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String event_id;

	public ReqGetEventTicketDetail(Integer channel_id, String session_id, String event_id) {
		this.channel_id = channel_id;
		this.session_id = session_id;
		this.event_id = event_id;
	}

	private ReqGetEventTicketDetail(Builder builder) {
		// The builder's three fields go to the public constructor in tag order, so both creation
		// paths set the fields identically.
		this(builder.channel_id, builder.session_id, builder.event_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqGetEventTicketDetail)) {
			return false;
		}
		ReqGetEventTicketDetail o = (ReqGetEventTicketDetail) other;
		return equals(channel_id, o.channel_id) && equals(session_id, o.session_id)
				&& equals(event_id, o.event_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
			// Example: channel_id 4 with both strings null gives (4*37+0)*37+0 = 5476. Large
			// string hashes simply wrap around in int arithmetic.
			result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetEventTicketDetail> {
		public Integer channel_id;
		public String session_id;
		public String event_id;

		public Builder() {
			super();
		}

		public Builder(ReqGetEventTicketDetail message) {
			super(message);
			// Copying from null leaves all three builder fields null.
			if (message != null) {
				channel_id = message.channel_id;
				session_id = message.session_id;
				event_id = message.event_id;
			}
		}

		@Override
		public ReqGetEventTicketDetail build() {
			return new ReqGetEventTicketDetail(this);
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public Builder event_id(String event_id) {
			this.event_id = event_id;
			return this;
		}

		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}
	}
}
