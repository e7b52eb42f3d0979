/*
 * Field-free response message. Its Builder only forwards inherited state, and every instance
 * equals every other, with hash 0.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;

public final class RespDisconnectStream extends Message {

	private static final long serialVersionUID = 0L;

	public RespDisconnectStream() {
	}

	private RespDisconnectStream(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		// Any instance matches, since there are no fields; null does not.
		return (obj instanceof RespDisconnectStream);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<RespDisconnectStream> {

		public Builder() {
		}

		public Builder(RespDisconnectStream message) {
			super(message);
		}

		@Override
		public RespDisconnectStream build() {
			return new RespDisconnectStream(this);
		}
	}

}
