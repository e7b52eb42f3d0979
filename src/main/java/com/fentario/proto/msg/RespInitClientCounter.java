/*
 * Field-less Wire protobuf message: every instance equals every other, hashCode is a constant 0,
 * and Builder lets the type be built the same way as the other messages.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;

public final class RespInitClientCounter extends Message {

	private static final long serialVersionUID = 0L;

	public RespInitClientCounter() {
		super();
	}

	private RespInitClientCounter(Builder builder) {
		super();
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RespInitClientCounter))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A constant keeps hashCode consistent with equals, which treats all instances alike.
		return 0;
	}

	public static final class Builder extends Message.Builder<RespInitClientCounter> {

		public Builder() {
		}

		public Builder(RespInitClientCounter message) {
			super(message);
		}

		@Override
		public RespInitClientCounter build() {
			return new RespInitClientCounter(this);
		}

	}

}
