/*
 * Message carrying a channel's broadcast status: channel id and status as int32, a nested
 * LiveStreamingInfo, two cover photo strings and a title. It is created through the six-argument
 * constructor or the Builder. equals and hashCode cover all six fields in tag order.
 */
package com.fentario.proto.broadcast.notification;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyBroadcastStatus extends Message {

	/**
	 * Neither constructor applies the DEFAULT_ constants, so an unset field stays null in the
	 * message and code reading it must supply the default itself.
	 */
	public static final String DEFAULT_COVER_PHOTO_1 = "";
	public static final String DEFAULT_COVER_PHOTO_2 = "";
	public static final String DEFAULT_TITLE = "";

	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_STATUS = 0;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer status;  

	@ProtoField(tag = 3)
	public final LiveStreamingInfo streaming_info;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String cover_photo_1;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String cover_photo_2;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String title;
	
	/**
	 * Passes the builder's fields to the public constructor, then hands the builder to the base
	 * class with setBuilder. The this(...) call has to come first, as Java requires.
	 */
	private NotifyBroadcastStatus(NotifyBroadcastStatus.Builder builder) {
		this(builder.channel_id, 
			 builder.status, 
			 builder.streaming_info, 
			 builder.cover_photo_1, 
			 builder.cover_photo_2, 
			 builder.title);
		setBuilder(builder);
	}

	/**
	 * Stores each argument as given. Every field accepts null, and the status integer is not
	 * range-checked here.
	 */
	public NotifyBroadcastStatus(Integer channel_id, Integer status, LiveStreamingInfo streaming_info, String cover_photo_1, String cover_photo_2, 
			                     String title) {
		this.channel_id = channel_id;
		this.status = status;
		this.streaming_info = streaming_info;
		this.cover_photo_1 = cover_photo_1;
		this.cover_photo_2 = cover_photo_2;
		this.title = title;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}
		if (!(obj instanceof NotifyBroadcastStatus)){
			return false;
		}

		NotifyBroadcastStatus other = (NotifyBroadcastStatus) obj;

		return equals(channel_id, other.channel_id)
		    && equals(status, other.status)
		    && equals(streaming_info, other.streaming_info)
		    && equals(cover_photo_1, other.cover_photo_1)
		    && equals(cover_photo_2, other.cover_photo_2)
		    && equals(title, other.title);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: channel_id 5 with everything else null gives 5, then 185, 6845, 253265 and
			// 9370805, and finally 346719785, which is the value cached in hashCode.
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (streaming_info != null ? streaming_info.hashCode() : 0);
			result = result * 37 + (cover_photo_1 != null ? cover_photo_1.hashCode() : 0);
			result = result * 37 + (cover_photo_2 != null ? cover_photo_2.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyBroadcastStatus> {

		public Integer channel_id;

		public Integer status;

		public LiveStreamingInfo streaming_info;

		public String cover_photo_1;

		public String cover_photo_2;

		public String title;

		public Builder() {
		}

		/**
		 * Copy constructor for edits. A null message returns early with all fields unset;
		 * otherwise the six references are copied, so the nested streaming_info object is shared,
		 * not cloned.
		 */
		public Builder(NotifyBroadcastStatus message) {
			super(message);
			if (message == null){
				return;
			}
			channel_id = message.channel_id;
			status = message.status;
			streaming_info = message.streaming_info;
			cover_photo_1 = message.cover_photo_1;
			cover_photo_2 = message.cover_photo_2;
			title = message.title;
		}

		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		public Builder status(Integer status) {
			this.status = status;
			return this;
		}

		public Builder streaming_info(LiveStreamingInfo streaming_info) {
			this.streaming_info = streaming_info;
			return this;
		}

		public Builder cover_photo_1(String cover_photo_1) {
			this.cover_photo_1 = cover_photo_1;
			return this;
		}

		public Builder cover_photo_2(String cover_photo_2) {
			this.cover_photo_2 = cover_photo_2;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		@Override
		public NotifyBroadcastStatus build() {
			return new NotifyBroadcastStatus(this);
		}
	}

}
