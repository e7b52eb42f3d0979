/*
 * Immutable Wire protocol buffer message for one recorded media item. It holds id, title,
 * recording time, watch count, cover, stream location (host, port, application, dir, media_file),
 * duration, channel, a nested AnchorInfo, session id, tags, discard flag, event_id and ad_id.
 * Values arrive through the nested Builder, whose build() feeds the private constructor, which
 * forwards all eighteen fields to the public one and then calls setBuilder. equals and hashCode
 * walk the same eighteen fields in declaration order and delegate to AnchorInfo for anchor_info. A
 * new field must therefore be threaded through both constructors, both methods, the copy
 * constructor and a setter.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MediaInfo extends Message {

  private static final long serialVersionUID = 0L;


  /**
   * These constants are reference defaults only. build() never applies them, so an unset field on
   * the built message is null rather than 0, an empty string or false.
   */
  public static final Long DEFAULT_MEDIA_ID = 0L;
  public static final String DEFAULT_TITLE = "";
  public static final Long DEFAULT_RECORDED_TIME = 0L;
  public static final Integer DEFAULT_WATCHED_COUNT = 0;
  public static final String DEFAULT_COVER_URL = "";
  public static final String DEFAULT_HOST = "";
  public static final Integer DEFAULT_PORT = 0;
  public static final String DEFAULT_MEDIA_FILE = "";
  public static final Long DEFAULT_DURATION = 0L;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final String DEFAULT_APPLICATION = "";
  public static final String DEFAULT_DIR = "";
  public static final String DEFAULT_VIDEO_SESSION_ID = "";
  public static final String DEFAULT_TAGS = "";
  public static final Boolean DEFAULT_DISCARDED = false;
  public static final String DEFAULT_EVENT_ID = "";
  public static final Integer DEFAULT_AD_ID = 0;

  /**
   * Declared INT64, so media_id, recorded_time and duration are Long while the int32 fields are
   * Integer. The boxed types let an absent field stay null.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long media_id;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String title;

  @ProtoField(tag = 3, type = Message.Datatype.INT64)
  public final Long recorded_time;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer watched_count;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String cover_url;

  /**
   * CDN edge server's domain/ip for playing
   */
  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String host;

  /**
   * port of the stream server set by CDN
   */
  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer port;

  /**
   * file name will be "$file_name.mp4" or "$file_name.m3u8"
   */
  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String media_file;

  /**
   * media duration in seconds
   */
  @ProtoField(tag = 9, type = Message.Datatype.INT64)
  public final Long duration;

  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer channel_id;

  /**
   * application name of RTMP setting in CDN
   */
  @ProtoField(tag = 11, type = Message.Datatype.STRING)
  public final String application;

  /**
   * folder name of the live stream file in CDN
   */
  @ProtoField(tag = 12, type = Message.Datatype.STRING)
  public final String dir;

  /**
   * No Datatype is given because the field holds a nested message, whose encoding and decoding go
   * through AnchorInfo.
   */
  @ProtoField(tag = 13)
  public final AnchorInfo anchor_info;

  @ProtoField(tag = 14, type = Message.Datatype.STRING)
  public final String video_session_id;

  /**
   * comma separated string
   */
  @ProtoField(tag = 15, type = Message.Datatype.STRING)
  public final String tags;

  /**
   * whether the video has been discarded
   */
  @ProtoField(tag = 16, type = Message.Datatype.BOOL)
  public final Boolean discarded;

  @ProtoField(tag = 17, type = Message.Datatype.STRING)
  public final String event_id;

  /**
   * ad id of the advertisement played before the video
   */
  @ProtoField(tag = 18, type = Message.Datatype.INT32)
  public final Integer ad_id;

  /**
   * setBuilder comes after the assignments because the delegating this(...) call must be the
   * constructor's first statement.
   */
  private MediaInfo(MediaInfo.Builder builder) {
    this(builder.media_id, builder.title, builder.recorded_time, builder.watched_count, builder.cover_url, builder.host, builder.port, builder.media_file, builder.duration, builder.channel_id, builder.application, builder.dir, builder.anchor_info, builder.video_session_id, builder.tags, builder.discarded, builder.event_id, builder.ad_id);
    setBuilder(builder);
  }

  /**
   * The eighteen positional arguments repeat types (nine Strings, three Longs, four Integers), so
   * a swapped pair still compiles. The Builder names each value instead.
   */
  public MediaInfo(Long media_id, String title, Long recorded_time, Integer watched_count, String cover_url, String host, Integer port, String media_file, Long duration, Integer channel_id, String application, String dir, AnchorInfo anchor_info, String video_session_id, String tags, Boolean discarded, String event_id, Integer ad_id) {
    this.media_id = media_id;
    this.title = title;
    this.recorded_time = recorded_time;
    this.watched_count = watched_count;
    this.cover_url = cover_url;
    this.host = host;
    this.port = port;
    this.media_file = media_file;
    this.duration = duration;
    this.channel_id = channel_id;
    this.application = application;
    this.dir = dir;
    this.anchor_info = anchor_info;
    this.video_session_id = video_session_id;
    this.tags = tags;
    this.discarded = discarded;
    this.event_id = event_id;
    this.ad_id = ad_id;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediaInfo)) return false;
    MediaInfo o = (MediaInfo) other;
    // Null-safe comparison per field. anchor_info is compared with AnchorInfo.equals, so two items
    // holding equal but distinct anchor objects are still equal. A discarded value of null and one
    // of false differ.
    return equals(media_id, o.media_id)
        && equals(title, o.title)
        && equals(recorded_time, o.recorded_time)
        && equals(watched_count, o.watched_count)
        && equals(cover_url, o.cover_url)
        && equals(host, o.host)
        && equals(port, o.port)
        && equals(media_file, o.media_file)
        && equals(duration, o.duration)
        && equals(channel_id, o.channel_id)
        && equals(application, o.application)
        && equals(dir, o.dir)
        && equals(anchor_info, o.anchor_info)
        && equals(video_session_id, o.video_session_id)
        && equals(tags, o.tags)
        && equals(discarded, o.discarded)
        && equals(event_id, o.event_id)
        && equals(ad_id, o.ad_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode folds the upper and lower 32 bits together with XOR, so media_id 5
      // contributes 5. Each later field is added after multiplying by 37, and null adds 0. For
      // example, media_id 5 with a null title gives 5*37 = 185 after the second step.
      result = media_id != null ? media_id.hashCode() : 0;
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (recorded_time != null ? recorded_time.hashCode() : 0);
      result = result * 37 + (watched_count != null ? watched_count.hashCode() : 0);
      result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
      result = result * 37 + (host != null ? host.hashCode() : 0);
      result = result * 37 + (port != null ? port.hashCode() : 0);
      result = result * 37 + (media_file != null ? media_file.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (application != null ? application.hashCode() : 0);
      result = result * 37 + (dir != null ? dir.hashCode() : 0);
      // Uses the nested message's own cached hash, which keeps the result consistent with the
      // AnchorInfo.equals call above.
      result = result * 37 + (anchor_info != null ? anchor_info.hashCode() : 0);
      result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
      result = result * 37 + (tags != null ? tags.hashCode() : 0);
      result = result * 37 + (discarded != null ? discarded.hashCode() : 0);
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      result = result * 37 + (ad_id != null ? ad_id.hashCode() : 0);
      // A result of exactly 0 cannot be told apart from "not cached", so it is simply recomputed
      // on the next call. The answer is the same either way.
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MediaInfo> {

    public Long media_id;

    public String title;

    public Long recorded_time;

    public Integer watched_count;

    public String cover_url;

    /**
     * CDN edge server's domain/ip for playing
     */
    public String host;

    /**
     * port of the stream server set by CDN
     */
    public Integer port;

    /**
     * file name will be "$file_name.mp4" or "$file_name.m3u8"
     */
    public String media_file;

    /**
     * media duration in seconds
     */
    public Long duration;

    public Integer channel_id;

    /**
     * application name of RTMP setting in CDN
     */
    public String application;

    /**
     * folder name of the live stream file in CDN
     */
    public String dir;

    public AnchorInfo anchor_info;

    public String video_session_id;

    /**
     * comma separated string
     */
    public String tags;

    /**
     * whether the video has been discarded
     */
    public Boolean discarded;

    public String event_id;

    /**
     * ad id of the advertisement played before the video
     */
    public Integer ad_id;

    public Builder() {
    }

    /**
     * Shares the original's field references, including the same AnchorInfo instance. Every
     * message field is final, so changes made through this builder cannot reach the original. For
     * a null message it returns right after super(message) and leaves all fields unset.
     */
    public Builder(MediaInfo message) {
      super(message);
      if (message == null) return;
      this.media_id = message.media_id;
      this.title = message.title;
      this.recorded_time = message.recorded_time;
      this.watched_count = message.watched_count;
      this.cover_url = message.cover_url;
      this.host = message.host;
      this.port = message.port;
      this.media_file = message.media_file;
      this.duration = message.duration;
      this.channel_id = message.channel_id;
      this.application = message.application;
      this.dir = message.dir;
      // This copies the reference only. To change anchor data, build a new AnchorInfo, for example
      // with new AnchorInfo.Builder(old), and pass it to anchor_info(...).
      this.anchor_info = message.anchor_info;
      this.video_session_id = message.video_session_id;
      this.tags = message.tags;
      this.discarded = message.discarded;
      this.event_id = message.event_id;
      this.ad_id = message.ad_id;
    }

    public final Builder media_id(Long media_id) {
      this.media_id = media_id;
      return this;
    }

    public final Builder title(String title) {
      this.title = title;
      return this;
    }

    public final Builder recorded_time(Long recorded_time) {
      this.recorded_time = recorded_time;
      return this;
    }

    public final Builder watched_count(Integer watched_count) {
      this.watched_count = watched_count;
      return this;
    }

    public final Builder cover_url(String cover_url) {
      this.cover_url = cover_url;
      return this;
    }

    /**
     * CDN edge server's domain/ip for playing
     */
    public final Builder host(String host) {
      this.host = host;
      return this;
    }

    /**
     * port of the stream server set by CDN
     */
    public final Builder port(Integer port) {
      this.port = port;
      // No range check, so any int32, including 0 or a negative number, is accepted.
      return this;
    }

    /**
     * file name will be "$file_name.mp4" or "$file_name.m3u8"
     */
    public final Builder media_file(String media_file) {
      this.media_file = media_file;
      return this;
    }

    /**
     * media duration in seconds
     */
    public final Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public final Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    /**
     * application name of RTMP setting in CDN
     */
    public final Builder application(String application) {
      this.application = application;
      return this;
    }

    /**
     * folder name of the live stream file in CDN
     */
    public final Builder dir(String dir) {
      this.dir = dir;
      return this;
    }

    /**
     * Accepts null, which leaves the field absent on the built message. equals treats null as
     * distinct from an AnchorInfo whose fields are all null, yet both add 0 to hashCode, since
     * that AnchorInfo hashes to 0, then 0*37 = 0, then 0 again.
     */
    public final Builder anchor_info(AnchorInfo anchor_info) {
      this.anchor_info = anchor_info;
      return this;
    }

    public final Builder video_session_id(String video_session_id) {
      this.video_session_id = video_session_id;
      return this;
    }

    /**
     * comma separated string
     */
    public final Builder tags(String tags) {
      this.tags = tags;
      return this;
    }

    /**
     * whether the video has been discarded
     */
    public final Builder discarded(Boolean discarded) {
      // The flag has three states: true, false, or null when unset. equals treats null as distinct
      // from false, so readers that count unset as not discarded must check for null explicitly.
      this.discarded = discarded;
      return this;
    }

    public final Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    /**
     * ad id of the advertisement played before the video
     */
    public final Builder ad_id(Integer ad_id) {
      this.ad_id = ad_id;
      return this;
    }

    @Override
    public final MediaInfo build() {
      // No field is required: an empty Builder yields a MediaInfo whose eighteen fields are all
      // null.
      return new MediaInfo(this);
    }
  }
}
