/*
 * Reports a polling result as an immutable Wire protobuf response holding an optional embedded-ad
 * message at tag 1 and an online head count at tag 2. Objects come from the two-argument
 * constructor or from the Builder. The Builder's build() sends both fields through the private
 * constructor to the public one and then calls setBuilder to pass on unknown fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 点播池轮询相关消息
 */
public final class RespPoolLiveStat extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructor does not apply this default, so an absent online_count stays null rather
	 * than becoming 0.
	 */
	public static final Integer DEFAULT_ONLINE_COUNT = 0;

	/**
	 * embeded_ad_info -> 嵌入广告信息
	 */
	@ProtoField(tag = 1)
	public final EmbeddedAdInfo embeded_ad_info;

	/**
	 * online_count -> 在线人数
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer online_count;

	public RespPoolLiveStat(EmbeddedAdInfo embeded_ad_info, Integer online_count) {
		this.embeded_ad_info = embeded_ad_info;
		this.online_count = online_count;
	}

	private RespPoolLiveStat(Builder builder) {
		this(builder.embeded_ad_info, builder.online_count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespPoolLiveStat))
			return false;
		RespPoolLiveStat o = (RespPoolLiveStat) other;
		return equals(embeded_ad_info, o.embeded_ad_info)
				&& equals(online_count, o.online_count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = embeded_ad_info != null ? embeded_ad_info.hashCode() : 0;
			// For example, with no ad and online_count = 12, the hash is 0 * 37 + 12 = 12; a null
			// count adds 0.
			result = result * 37 + (online_count != null ? online_count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespPoolLiveStat> {

		public EmbeddedAdInfo embeded_ad_info;
		public Integer online_count;

		public Builder() {
		}

		public Builder(RespPoolLiveStat message) {
			super(message);
			if (message == null)
				return;
			this.embeded_ad_info = message.embeded_ad_info;
			this.online_count = message.online_count;
		}

		@Override
		public RespPoolLiveStat build() {
			return new RespPoolLiveStat(this);
		}

		public Builder embeded_ad_info(EmbeddedAdInfo embeded_ad_info) {
			this.embeded_ad_info = embeded_ad_info;
			return this;
		}

		/**
		 * There is no range check, so a negative count is stored as given.
		 */
		public Builder online_count(Integer online_count) {
			this.online_count = online_count;
			return this;
		}
	}
}
