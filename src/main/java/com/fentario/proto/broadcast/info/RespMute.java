/*
 * An empty Wire protobuf response with no fields, whose arrival alone carries the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

/**
 * CloseMic：请求结果 相关消息
 */
public final class RespMute extends Message {

	private static final long serialVersionUID = 0L;

	public RespMute() {
	}

	private RespMute(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		// With no fields, every RespMute equals every other, so hashCode returns the constant 0 to
		// stay consistent.
		return o instanceof RespMute;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<RespMute> {

		public Builder() {
		}

		public Builder(RespMute message) {
			super(message);
		}

		@Override
		public RespMute build() {
			return new RespMute(this);
		}
	}
}
