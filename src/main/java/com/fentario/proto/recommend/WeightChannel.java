/*
 * Immutable message holding a channel id (tag 1) and its weight (tag 2), both int32. Builder
 * collects the two values through chained setters, and build() routes them through the private
 * constructor into the public one. equals and hashCode use both fields.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WeightChannel extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Proto defaults for both fields. The constructors do not substitute them, so null stays null.
	 */
	public static final Integer DEFAULT_CHANNEL_ID = 0;

	public static final Integer DEFAULT_WEIGHT = 0;

	/**
	 * 频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	/**
	 * 频道权重
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer weight;

	private WeightChannel(Builder builder) {
		this(builder.channel_id, builder.weight);
		// Called after this(...) so the builder's inherited state is attached once the fields are
		// set.
		setBuilder(builder);
	}

	public WeightChannel(Integer channel_id, Integer weight) {
		this.channel_id = channel_id;
		this.weight = weight;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof WeightChannel)) return false;
		WeightChannel o = (WeightChannel) obj;
		return equals(channel_id, o.channel_id)
				&& equals(weight, o.weight);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = channel_id != null ? channel_id.hashCode() : 0;
			// Example: channel_id 3 and weight 5 give 3 * 37 + 5 = 116, which is cached in the
			// inherited hashCode field.
			hashCode = hashCode * 37 + (weight != null ? weight.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<WeightChannel> {

		public Integer channel_id;

		public Integer weight;

		public Builder() {
		}

		public Builder(WeightChannel message) {
			super(message);
			// Copying from null yields an empty builder.
			if (message == null) return;
			this.channel_id = message.channel_id;
			this.weight = message.weight;
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public Builder weight(Integer weight) {
			this.weight = weight;
			return this;
		}

		@Override
		public WeightChannel build() {
			return new WeightChannel(this);
		}
	}

}
