/*
 * Defines a Wire protobuf request with no fields, so its type alone is its content. equals accepts
 * any instance of the class and hashCode is always 0, which makes every instance interchangeable;
 * the Builder holds no state and build() returns a new empty message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

/**
 * 
 *	 获取关注主播的用户列表
 */
public final class ReqGetFullListOfFollowingUsers extends Message {

	private static final long serialVersionUID = 0L;

	public ReqGetFullListOfFollowingUsers() {
	}

	private ReqGetFullListOfFollowingUsers(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof ReqGetFullListOfFollowingUsers);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<ReqGetFullListOfFollowingUsers> {

		public Builder() {
		}

		public Builder(ReqGetFullListOfFollowingUsers message) {
			super(message);
		}

		@Override
		public ReqGetFullListOfFollowingUsers build() {
			return new ReqGetFullListOfFollowingUsers(this);
		}
	}

}
