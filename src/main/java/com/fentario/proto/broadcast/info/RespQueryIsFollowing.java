/*
 * Answers a following query with a single optional Boolean at tag 1 in an immutable Wire protobuf
 * response. It is built directly or through the Builder, which routes through the private
 * constructor and setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 关注状态返回
 */
public final class RespQueryIsFollowing extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor does not fall back to this default, so is_following can be null, a third
	 * state distinct from false.
	 */
	public static final Boolean DEFAULT_IS_FOLLOWING = false;

	/**
	 * is_following -> 是否关注
	 */
	@ProtoField(tag = 1, type = Datatype.BOOL)
	public final Boolean is_following;

	public RespQueryIsFollowing(Boolean is_following) {
		this.is_following = is_following;
	}

	private RespQueryIsFollowing(Builder builder) {
		this(builder.is_following);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespQueryIsFollowing))
			return false;
		return equals(is_following, ((RespQueryIsFollowing) other).is_following);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Boolean hash codes are 1231 for true and 1237 for false, and null gives 0, so all
			// three states hash differently.
			result = is_following != null ? is_following.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespQueryIsFollowing> {

		public Boolean is_following;

		public Builder() {
		}

		public Builder(RespQueryIsFollowing message) {
			super(message);
			if (message == null)
				return;
			this.is_following = message.is_following;
		}

		@Override
		public RespQueryIsFollowing build() {
			return new RespQueryIsFollowing(this);
		}

		public Builder is_following(Boolean is_following) {
			this.is_following = is_following;
			return this;
		}
	}
}
