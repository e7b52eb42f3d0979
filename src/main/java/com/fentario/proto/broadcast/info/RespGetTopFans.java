/*
 * Holds a repeated list of fan entries as an immutable Wire protobuf response. It is built through
 * a Builder whose build() hands the list to the public constructor via the private one, then lets
 * setBuilder pass on the builder's unknown fields. Equality and hashing rest only on that list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 获取头部粉丝相关消息
 */
public final class RespGetTopFans extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<FanInfo> DEFAULT_FAN_INFOS = Collections.emptyList();

	/**
	 * fan_infos -> 用户结果返回
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = FanInfo.class)
	public final List<FanInfo> fan_infos;

	private RespGetTopFans(Builder builder) {
		this(builder.fan_infos);
		setBuilder(builder);
	}

	public RespGetTopFans(List<FanInfo> fan_infos) {
		this.fan_infos = immutableCopyOf(fan_infos);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGetTopFans))
			return false;
		return equals(fan_infos, ((RespGetTopFans) other).fan_infos);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, the same value an empty list gives, so the two share a hash
			// code.
			result = fan_infos != null ? fan_infos.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetTopFans> {

		public List<FanInfo> fan_infos;

		public Builder() {
		}

		public Builder(RespGetTopFans message) {
			super(message);
			if (message == null)
				return;
			this.fan_infos = copyOf(message.fan_infos);
		}

		@Override
		public RespGetTopFans build() {
			return new RespGetTopFans(this);
		}

		public Builder fan_infos(List<FanInfo> fan_infos) {
			// The setter runs the list through checkForNulls before keeping it, and returns this
			// for chaining.
			this.fan_infos = checkForNulls(fan_infos);
			return this;
		}
	}
}
