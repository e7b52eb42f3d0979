/*
 * Defines a Wire protobuf request with no fields. Any two instances are equal and hashCode is the
 * constant 0; the Builder carries no state, so build() just returns a new empty request.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

/**
 * 
 *	 获取所有的有效节目
 */
public final class ReqGetLiveEventList extends Message {

	private static final long serialVersionUID = 0L;

	public ReqGetLiveEventList() {
	}

	private ReqGetLiveEventList(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof ReqGetLiveEventList);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<ReqGetLiveEventList> {

		public Builder() {
		}

		public Builder(ReqGetLiveEventList message) {
			super(message);
		}

		@Override
		public ReqGetLiveEventList build() {
			return new ReqGetLiveEventList(this);
		}
	}

}
