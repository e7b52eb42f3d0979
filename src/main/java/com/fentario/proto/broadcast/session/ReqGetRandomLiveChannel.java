package com.fentario.proto.broadcast.session;

import okio.ByteString;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRandomLiveChannel extends Message {
	public static final ByteString DEFAULT_SERVER_REF = ByteString.EMPTY;
	private static final long serialVersionUID = 0L;
	/**
	 * Declared BYTES on the wire, but held here as ByteString.
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES)
	public final ByteString server_ref;

	public ReqGetRandomLiveChannel(ByteString server_ref) {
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
		// Equality and the hash below delegate to ByteString's own equals and hashCode. Two requests
		// compare by content only as far as ByteString does.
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
		public ByteString server_ref;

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

		public Builder server_ref(ByteString server_ref) {
			this.server_ref = server_ref;
			return this;
		}
	}
}
