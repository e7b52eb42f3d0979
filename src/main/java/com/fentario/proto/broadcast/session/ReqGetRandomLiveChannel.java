package com.fentario.proto.broadcast.session;

import c.c_2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRandomLiveChannel extends Message {
	public static final c_2 DEFAULT_SERVER_REF = c_2.a;
	private static final long serialVersionUID = 0L;
	/**
	 * Declared BYTES on the wire, but held here as c_2.
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES)
	public final c_2 server_ref;

	public ReqGetRandomLiveChannel(c_2 server_ref) {
		// Stored as given, with no default applied, so a null server_ref stays null rather than
		// becoming DEFAULT_SERVER_REF.
		this.server_ref = server_ref;
	}

	private ReqGetRandomLiveChannel(Builder builder) {
		this(builder.server_ref);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqGetRandomLiveChannel)) {
			return false;
		}
		ReqGetRandomLiveChannel o = (ReqGetRandomLiveChannel) other;
		// Equality and the hash below delegate to c_2's own equals and hashCode. Two requests
		// compare by content only as far as c_2 does.
		return equals(server_ref, o.server_ref);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = server_ref != null ? server_ref.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetRandomLiveChannel> {
		public c_2 server_ref;

		public Builder() {
		}

		public Builder(ReqGetRandomLiveChannel message) {
			super(message);
			if (message != null) {
				server_ref = message.server_ref;
			}
		}

		@Override
		public ReqGetRandomLiveChannel build() {
			return new ReqGetRandomLiveChannel(this);
		}

		public Builder server_ref(c_2 server_ref) {
			this.server_ref = server_ref;
			return this;
		}
	}
}
