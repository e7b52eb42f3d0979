/*
 * Holds one immutable Wire message of five strings and one INT32 on tag 2. It is made directly or
 * through the nested Builder, whose build method passes the builder to the private constructor.
 * equals and hashCode walk the same six fields in tag order, so equal messages hash alike.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class YoutubeVideoMsg extends Message {

	/**
	 * These defaults are never applied here, so an unset field stays null in both builder and
	 * message.
	 */
	public static final String DEFAULT_URL = "";
	public static final Integer DEFAULT_DURATION = 0;
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_THUMB_URL = "";
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_DESC = "";

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = STRING)
	public final String url;

	@ProtoField(tag = 2, type = INT32)
	public final Integer duration;

	@ProtoField(tag = 3, type = STRING)
	public final String title;

	@ProtoField(tag = 4, type = STRING)
	public final String thumb_url;

	@ProtoField(tag = 5, type = STRING)
	public final String id;

	@ProtoField(tag = 6, type = STRING)
	public final String desc;

	/**
	 * setBuilder follows the field copy because the this call must be the first statement.
	 */
	private YoutubeVideoMsg(Builder builder) {
		this(builder.url, builder.duration, builder.title, builder.thumb_url, builder.id, builder.desc);
		setBuilder(builder);
	}

	public YoutubeVideoMsg(String url, Integer duration, String title, String thumb_url, String id, String desc) {
		this.url = url;
		this.duration = duration;
		this.title = title;
		this.thumb_url = thumb_url;
		this.id = id;
		this.desc = desc;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof YoutubeVideoMsg)) {
			return false;
		}
		YoutubeVideoMsg o = (YoutubeVideoMsg) other;
		// All six fields must match. The instanceof test admits only this final class.
		return equals(url, o.url)
				&& equals(duration, o.duration)
				&& equals(title, o.title)
				&& equals(thumb_url, o.thumb_url)
				&& equals(id, o.id)
				&& equals(desc, o.desc);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: duration 1 with the rest null gives 0, 1, 37, 1369, 50653 and finally
			// 1874161. Because a cached 0 means not yet computed, a true hash of 0 is recomputed
			// on each call.
			result = url != null ? url.hashCode() : 0;
			result = result * 37 + (duration != null ? duration.hashCode() : 0);
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			result = result * 37 + (desc != null ? desc.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<YoutubeVideoMsg> {

		public String url;
		public Integer duration;
		public String title;
		public String thumb_url;
		public String id;
		public String desc;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves every field null, matching the no-argument constructor.
		 */
		public Builder(YoutubeVideoMsg message) {
			super(message);
			if (message == null) {
				return;
			}
			this.url = message.url;
			this.duration = message.duration;
			this.title = message.title;
			this.thumb_url = message.thumb_url;
			this.id = message.id;
			this.desc = message.desc;
		}

		/**
		 * Each setter overwrites its field, null included, and returns this for chaining.
		 */
		public final Builder url(String url) {
			this.url = url;
			return this;
		}

		public final Builder duration(Integer duration) {
			this.duration = duration;
			return this;
		}

		public final Builder title(String title) {
			this.title = title;
			return this;
		}

		public final Builder thumb_url(String thumb_url) {
			this.thumb_url = thumb_url;
			return this;
		}

		public final Builder id(String id) {
			this.id = id;
			return this;
		}

		public final Builder desc(String desc) {
			this.desc = desc;
			return this;
		}

		@Override
		public final YoutubeVideoMsg build() {
			// No field is validated, so a message can be built with any fields still null.
			return new YoutubeVideoMsg(this);
		}
	}
}
