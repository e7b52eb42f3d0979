/*
 * Builds a push that invites a user into a live channel, carrying the host's name and avatar, push
 * text in Arabic and English, and the channel ID as an immutable Wire message. Values come from
 * the five-argument constructor or from a Builder filled by chained setters, whose build() goes
 * through the private constructor. equals compares all five fields null-safely, and hashCode
 * combines them in tag order and caches a nonzero result in the inherited field.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 给用户推送进入直播的消息
 */
public final class PushGotoChannel extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * The constructors do not apply these string defaults. A field left unset is null, and equals
	 * treats null as different from an empty string.
	 */
	public static final String DEFAULT_HOST_NAME = "";
	public static final String DEFAULT_HOST_AVATAR = "";
	public static final String DEFAULT_PUSH_CONTENT_AR = "";
	public static final String DEFAULT_PUSH_CONTENT_EN = "";
	public static final Integer DEFAULT_CHANNEL_ID = 0;

	/**
	 * 主播名字
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String host_name;

	/**
	 * 主播头像
	 */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String host_avatar;

	/**
	 * 推送内容阿拉伯语版
	 */
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String push_content_ar;

	/**
	 * 推送内容英文版
	 */
	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String push_content_en;

	/**
	 * 直播间ID
	 */
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public final Integer channel_id;

	/**
	 * The parameters follow tag order 1 to 5, with the two content strings next to each other, so
	 * the compiler would not catch two swapped strings.
	 */
	public PushGotoChannel(String host_name, String host_avatar, String push_content_ar, String push_content_en,
			Integer channel_id) {
		this.host_name = host_name;
		this.host_avatar = host_avatar;
		this.push_content_ar = push_content_ar;
		this.push_content_en = push_content_en;
		this.channel_id = channel_id;
	}

	private PushGotoChannel(PushGotoChannel.Builder builder) {
		this(builder.host_name, builder.host_avatar, builder.push_content_ar, builder.push_content_en,
				builder.channel_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PushGotoChannel))
			return false;
		PushGotoChannel o = (PushGotoChannel) other;
		return equals(host_name, o.host_name) && equals(host_avatar, o.host_avatar)
				&& equals(push_content_ar, o.push_content_ar) && equals(push_content_en, o.push_content_en)
				&& equals(channel_id, o.channel_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 before adding the next field, so field order matters. A
			// message with only channel_id 1 hashes to 1, while a message with only host_name set
			// hashes to that string's hash times 37 to the fourth power, with int overflow
			// wrapping.
			result = host_name != null ? host_name.hashCode() : 0;
			result = result * 37 + (host_avatar != null ? host_avatar.hashCode() : 0);
			result = result * 37 + (push_content_ar != null ? push_content_ar.hashCode() : 0);
			result = result * 37 + (push_content_en != null ? push_content_en.hashCode() : 0);
			result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PushGotoChannel> {

		public String host_name;
		public String host_avatar;
		public String push_content_ar;
		public String push_content_en;
		public Integer channel_id;

		public Builder() {
		}

		/**
		 * A null message gives an empty builder. Otherwise all five fields are copied, so one of
		 * them can be changed before rebuilding.
		 */
		public Builder(PushGotoChannel message) {
			super(message);
			if (message == null)
				return;
			this.host_name = message.host_name;
			this.host_avatar = message.host_avatar;
			this.push_content_ar = message.push_content_ar;
			this.push_content_en = message.push_content_en;
			this.channel_id = message.channel_id;
		}

		public final PushGotoChannel.Builder host_name(String host_name) {
			this.host_name = host_name;
			return this;
		}

		public final PushGotoChannel.Builder host_avatar(String host_avatar) {
			this.host_avatar = host_avatar;
			return this;
		}

		public final PushGotoChannel.Builder push_content_ar(String push_content_ar) {
			this.push_content_ar = push_content_ar;
			return this;
		}

		public final PushGotoChannel.Builder push_content_en(String push_content_en) {
			this.push_content_en = push_content_en;
			return this;
		}

		public final PushGotoChannel.Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		@Override
		public final PushGotoChannel build() {
			return new PushGotoChannel(this);
		}
	}

}
