/*
 * Carries a summary of one live room as an immutable Wire protobuf response: a nested stream-info
 * message plus a title, two separate viewer counters and a session id string. Values enter through
 * the five-argument constructor or through the Builder. The Builder's build() routes all five
 * fields into that constructor in tag order before setBuilder passes the builder's unknown fields
 * to the base class. equals and hashCode cover every field, so adding a field means updating the
 * constructor, both methods and the Builder's copy constructor together.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取直播间简单信息接口返回
 */
public final class RespGetSimpleStreamingInfo extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not substitute these defaults, so an unset field stays null.
	 */
	public static final String DEFAULT_TITLE = "";
	public static final Integer DEFAULT_VIEWER_COUNT = 0;
	public static final Integer DEFAULT_FAKE_WEBVIEWER_COUNT = 0;
	public static final String DEFAULT_VIDEO_SESSION_ID = "";

	/**
	 * info -> 直播间信息
	 */
	@ProtoField(tag = 1)
	public final LiveStreamingInfo info;

	/**
	 * title -> 标题
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String title;

	/**
	 * viewer_count -> 观众数
	 */
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer viewer_count;

	/**
	 * fake_webviewer_count -> 假观众数
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer fake_webviewer_count;

	/**
	 * video_session_id -> 直播session id
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String video_session_id;

	/**
	 * Arguments are taken in tag order 1 to 5 and stored as given, with no range or null check, so
	 * negative counts or a null title pass through.
	 */
	public RespGetSimpleStreamingInfo(LiveStreamingInfo info, String title, Integer viewer_count, Integer fake_webviewer_count, String video_session_id) {
		this.info = info;
		this.title = title;
		this.viewer_count = viewer_count;
		this.fake_webviewer_count = fake_webviewer_count;
		this.video_session_id = video_session_id;
	}

	private RespGetSimpleStreamingInfo(Builder builder) {
		this(builder.info, builder.title, builder.viewer_count, builder.fake_webviewer_count, builder.video_session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGetSimpleStreamingInfo))
			return false;
		RespGetSimpleStreamingInfo o = (RespGetSimpleStreamingInfo) other;
		return equals(info, o.info)
				&& equals(title, o.title)
				&& equals(viewer_count, o.viewer_count)
				&& equals(fake_webviewer_count, o.fake_webviewer_count)
				&& equals(video_session_id, o.video_session_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = info != null ? info.hashCode() : 0;
			// Each field folds in with multiplier 37, and a null field counts as 0. For example,
			// with only viewer_count = 5 set, the running result goes 0, 0, 5, 185 and finally
			// 6845.
			result = result * 37 + (title != null ? title.hashCode() : 0);
			result = result * 37 + (viewer_count != null ? viewer_count.hashCode() : 0);
			result = result * 37 + (fake_webviewer_count != null ? fake_webviewer_count.hashCode() : 0);
			result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetSimpleStreamingInfo> {

		public LiveStreamingInfo info;
		public String title;
		public Integer viewer_count;
		public Integer fake_webviewer_count;
		public String video_session_id;

		public Builder() {
		}

		public Builder(RespGetSimpleStreamingInfo message) {
			// When message is null the field copy is skipped, leaving every field null.
			super(message);
			if (message == null)
				return;
			this.info = message.info;
			this.title = message.title;
			this.viewer_count = message.viewer_count;
			this.fake_webviewer_count = message.fake_webviewer_count;
			this.video_session_id = message.video_session_id;
		}

		@Override
		public RespGetSimpleStreamingInfo build() {
			return new RespGetSimpleStreamingInfo(this);
		}

		public Builder info(LiveStreamingInfo info) {
			this.info = info;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Setters return this so calls can be chained before build(). viewer_count and
		 * fake_webviewer_count are independent, and neither is derived from the other.
		 */
		public Builder viewer_count(Integer viewer_count) {
			this.viewer_count = viewer_count;
			return this;
		}

		public Builder fake_webviewer_count(Integer fake_webviewer_count) {
			this.fake_webviewer_count = fake_webviewer_count;
			return this;
		}

		public Builder video_session_id(String video_session_id) {
			this.video_session_id = video_session_id;
			return this;
		}
	}
}
