/*
 * Immutable Wire protocol buffer message for one broadcast event: ids, title, a BroadcastAction,
 * cover URL, audio and video flags, viewer count, session id, tags and event_id. The nested
 * Builder collects values through chained setters or by copying an existing event. build() sends
 * them through the private constructor into the public eleven-argument one, then passes the
 * builder to setBuilder. equals and hashCode cover all eleven fields in the same order. Adding a
 * field therefore means extending the constructor, both methods, the builder's copy constructor
 * and a setter together.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BroadcastEvent extends Message {

  private static final long serialVersionUID = 0L;


  public static final Integer DEFAULT_USER_ID = 0;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  /**
   * Matches END, the zero-valued constant of BroadcastAction. build() applies none of these
   * defaults, so an unset action stays null and readers must substitute this value themselves.
   */
  public static final BroadcastAction DEFAULT_ACTION = BroadcastAction.END;
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_COVER_URL = "";
  public static final Boolean DEFAULT_HAS_AUDIO = false;
  public static final Boolean DEFAULT_HAS_VIDEO = false;
  public static final Integer DEFAULT_VIEWER_COUNT = 0;
  public static final String DEFAULT_VIDEO_SESSION_ID = "";
  public static final String DEFAULT_TAGS = "";
  public static final String DEFAULT_EVENT_ID = "";

  /**
   * Tag numbers identify each field in the encoded bytes. Changing or reusing one breaks decoding
   * of data written with the old numbering.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer user_id;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String title;

  /**
   * Encoded through BroadcastAction.getValue(), so the message carries 0 for END or 1 for START.
   */
  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final BroadcastAction action;

  /**
   * cover of the channel page
   */
  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String cover_url;

  @ProtoField(tag = 6, type = Message.Datatype.BOOL)
  public final Boolean has_audio;

  @ProtoField(tag = 7, type = Message.Datatype.BOOL)
  public final Boolean has_video;

  @ProtoField(tag = 8, type = Message.Datatype.INT32)
  public final Integer viewer_count;

  @ProtoField(tag = 9, type = Message.Datatype.STRING)
  public final String video_session_id;

  @ProtoField(tag = 10, type = Message.Datatype.STRING)
  public final String tags;

  /**
   * event id that client set before start broadcasting
   */
  @ProtoField(tag = 11, type = Message.Datatype.STRING)
  public final String event_id;

  private BroadcastEvent(Builder builder) {
    this(builder.user_id, builder.channel_id, builder.title, builder.action, builder.cover_url,
        builder.has_audio, builder.has_video, builder.viewer_count, builder.video_session_id,
        builder.tags, builder.event_id);
    setBuilder(builder);
  }

  /**
   * The arguments are positional, and several share a type: five Strings, two Booleans and three
   * Integers. Swapping two of them still compiles, whereas the Builder names each value.
   */
  public BroadcastEvent(Integer user_id, Integer channel_id, String title, BroadcastAction action,
      String cover_url, Boolean has_audio, Boolean has_video, Integer viewer_count,
      String video_session_id, String tags, String event_id) {
    this.user_id = user_id;
    this.channel_id = channel_id;
    this.title = title;
    this.action = action;
    this.cover_url = cover_url;
    this.has_audio = has_audio;
    this.has_video = has_video;
    this.viewer_count = viewer_count;
    this.video_session_id = video_session_id;
    this.tags = tags;
    this.event_id = event_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BroadcastEvent)) return false;
    BroadcastEvent o = (BroadcastEvent) other;
    // Each field goes through the inherited null-safe equals(a, b). Two events that both leave a
    // field unset (null) count as equal, but null and an explicit default such as 0 or an empty
    // string do not.
    return equals(user_id, o.user_id)
        && equals(channel_id, o.channel_id)
        && equals(title, o.title)
        && equals(action, o.action)
        && equals(cover_url, o.cover_url)
        && equals(has_audio, o.has_audio)
        && equals(has_video, o.has_video)
        && equals(viewer_count, o.viewer_count)
        && equals(video_session_id, o.video_session_id)
        && equals(tags, o.tags)
        && equals(event_id, o.event_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 before adding the next field's hash, and a null field adds 0,
      // so field order matters. Example: user_id 2, channel_id 3 and every other field null gives
      // 2, then 2*37+3 = 77, then 77 is multiplied by 37 nine more times with nothing added.
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (has_audio != null ? has_audio.hashCode() : 0);
      result = result * 37 + (has_video != null ? has_video.hashCode() : 0);
      result = result * 37 + (viewer_count != null ? viewer_count.hashCode() : 0);
      result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
      result = result * 37 + (tags != null ? tags.hashCode() : 0);
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BroadcastEvent> {

    public Integer user_id;

    public Integer channel_id;

    public String title;

    public BroadcastAction action;

    /**
     * cover of the channel page
     */
    public String cover_url;

    public Boolean has_audio;

    public Boolean has_video;

    public Integer viewer_count;

    public String video_session_id;

    public String tags;

    /**
     * event id that client set before start broadcasting
     */
    public String event_id;

    public Builder() {
    }

    /**
     * Copies references from an existing event, so a changed copy can be built without altering
     * the original. For a null message it returns right after super(message), leaving every field
     * unset.
     */
    public Builder(BroadcastEvent message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.channel_id = message.channel_id;
      this.title = message.title;
      this.action = message.action;
      this.cover_url = message.cover_url;
      this.has_audio = message.has_audio;
      this.has_video = message.has_video;
      this.viewer_count = message.viewer_count;
      this.video_session_id = message.video_session_id;
      this.tags = message.tags;
      this.event_id = message.event_id;
    }

    public final Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder title(String title) {
      this.title = title;
      return this;
    }

    public final Builder action(BroadcastAction action) {
      this.action = action;
      return this;
    }

    /**
     * cover of the channel page
     */
    public final Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    public final Builder has_audio(Boolean has_audio) {
      this.has_audio = has_audio;
      return this;
    }

    public final Builder has_video(Boolean has_video) {
      this.has_video = has_video;
      return this;
    }

    public final Builder viewer_count(Integer viewer_count) {
      this.viewer_count = viewer_count;
      return this;
    }

    public final Builder video_session_id(String video_session_id) {
      this.video_session_id = video_session_id;
      return this;
    }

    public final Builder tags(String tags) {
      this.tags = tags;
      return this;
    }

    /**
     * event id that client set before start broadcasting
     */
    public final Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    @Override
    public final BroadcastEvent build() {
      // Performs no checks: any subset of fields, including none, produces a message.
      return new BroadcastEvent(this);
    }
  }
}
