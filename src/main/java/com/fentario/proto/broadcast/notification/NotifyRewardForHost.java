/*
 * Holds two 64-bit reward counts for a host as an immutable Wire protobuf message. Callers either
 * pass both values to the public constructor or fill a Builder and call build(), which goes
 * through the private constructor and then hands the builder to the Message base class. equals and
 * hashCode look only at the two fields, and the hash is kept in the inherited hashCode field once
 * it is computed.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 主播的奖励，包含虚拟币和花票的奖励数量
 */
public final class NotifyRewardForHost extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * No constructor here applies these default constants, so a field left unset stays null rather
	 * than becoming zero.
	 */
	public static final Long DEFAULT_COINS = Long.valueOf(0L);
	public static final Long DEFAULT_FLOWERS = Long.valueOf(0L);

	/**
	 * 获得的虚拟币数量
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT64)
	public final Long coins;

	/**
	 * 获得的花票数量
	 */
	@ProtoField(tag = 2, type = Message.Datatype.INT64)
	public final Long flowers;

	public NotifyRewardForHost(Long coins, Long flowers) {
		this.coins = coins;
		this.flowers = flowers;
	}

	private NotifyRewardForHost(NotifyRewardForHost.Builder builder) {
		this(builder.coins, builder.flowers);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof NotifyRewardForHost))
			return false;
		NotifyRewardForHost o = (NotifyRewardForHost) other;
		return equals(coins, o.coins) && equals(flowers, o.flowers);
	}

	@Override
	public final int hashCode() {
		// Zero means the hash has not been computed yet. For example, coins 1 and flowers 2 give 1
		// * 37 + 2 = 39, which is stored; if both fields are null the result is 0, so it is
		// computed again on every call.
		int result = hashCode;
		if (result == 0) {
			result = coins != null ? coins.hashCode() : 0;
			result = result * 37 + (flowers != null ? flowers.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyRewardForHost> {

		public Long coins;
		public Long flowers;

		public Builder() {
		}

		public Builder(NotifyRewardForHost message) {
			super(message);
			if (message == null)
				return;
			this.coins = message.coins;
			this.flowers = message.flowers;
		}

		public final NotifyRewardForHost.Builder coins(Long coins) {
			this.coins = coins;
			return this;
		}

		public final NotifyRewardForHost.Builder flowers(Long flowers) {
			this.flowers = flowers;
			return this;
		}

		@Override
		public final NotifyRewardForHost build() {
			return new NotifyRewardForHost(this);
		}
	}

}
