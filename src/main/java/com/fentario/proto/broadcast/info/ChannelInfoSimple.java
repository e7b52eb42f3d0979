/*
 * Holds one channel's summary as an immutable Wire protocol-buffer message of eighteen optional
 * fields, mostly counts, flags and text about the channel and its owning user. Messages come
 * either from the public all-fields constructor or from the nested Builder. Builder.build() passes
 * the builder to the private constructor, which copies every builder field and then registers the
 * builder with the Wire base class. equals and hashCode cover exactly the eighteen declared
 * fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ChannelInfoSimple extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by this class: a field left unset stays null in the
   * message, so code reading a field must handle null or fall back to the matching constant
   * itself.
   */
  public static final String DEFAULT_USER_NAME = "";
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_COVER_PHOTO_1 = "";
  public static final String DEFAULT_COVER_PHOTO_2 = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_VIDEO_SESSION_ID = "";
  public static final String DEFAULT_TAGS = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_USER_ID = 0;
  public static final Integer DEFAULT_VIEWER_COUNT = 0;
  public static final Boolean DEFAULT_IS_BROADCASTING = false;
  public static final Boolean DEFAULT_HAS_VIDEO_BROADCASTING = false;
  public static final Boolean DEFAULT_HAS_AUDIO_BROADCASTING = false;
  public static final Integer DEFAULT_FOLLOWER_COUNT = 0;
  /**
   * The only default that is not zero, false or empty; like the rest it is not written into order
   * when that field is absent.
   */
  public static final Integer DEFAULT_ORDER = 999;
  public static final Integer DEFAULT_FAKE_WEBVIEWER_COUNT = 0;
  public static final Boolean DEFAULT_IS_FOLLOWED_BY_USER = false;

  @ProtoField(tag = 1, type = INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = INT32)
  public final Integer user_id;
  @ProtoField(tag = 3, type = INT32)
  public final Integer viewer_count;
  @ProtoField(tag = 4, type = STRING)
  public final String user_name;
  @ProtoField(tag = 5, type = STRING)
  public final String avatar;
  @ProtoField(tag = 6, type = BOOL)
  public final Boolean is_broadcasting;
  @ProtoField(tag = 7, type = BOOL)
  public final Boolean has_video_broadcasting;
  /**
   * Declared before follower_count yet tagged 9 while follower_count is tagged 8; the encoding
   * follows the tags, so both keep their numbers however the declarations are arranged.
   */
  @ProtoField(tag = 9, type = BOOL)
  public final Boolean has_audio_broadcasting;
  @ProtoField(tag = 8, type = INT32)
  public final Integer follower_count;
  @ProtoField(tag = 10, type = STRING)
  public final String cover_photo_1;
  @ProtoField(tag = 11, type = STRING)
  public final String cover_photo_2;
  @ProtoField(tag = 12, type = STRING)
  public final String title;
  @ProtoField(tag = 13, type = INT32)
  public final Integer order;
  @ProtoField(tag = 14, type = INT32)
  public final Integer fake_webviewer_count;
  @ProtoField(tag = 15, type = STRING)
  public final String video_session_id;
  @ProtoField(tag = 16, type = STRING)
  public final String tags;
  @ProtoField(tag = 17, type = STRING)
  public final String description;
  @ProtoField(tag = 18, type = BOOL)
  public final Boolean is_followed_by_user;

  /**
   * Called only from Builder.build(); it delegates to the public constructor so the field copying
   * lives in one place.
   */
  private ChannelInfoSimple(Builder builder) {
    this(
        builder.channel_id,
        builder.user_id,
        builder.viewer_count,
        builder.user_name,
        builder.avatar,
        builder.is_broadcasting,
        builder.has_video_broadcasting,
        builder.has_audio_broadcasting,
        builder.follower_count,
        builder.cover_photo_1,
        builder.cover_photo_2,
        builder.title,
        builder.order,
        builder.fake_webviewer_count,
        builder.video_session_id,
        builder.tags,
        builder.description,
        builder.is_followed_by_user
    );
    // Java requires the this(...) call first, so the builder is registered with the base class
    // only after every field is assigned; messages from the public constructor never get this
    // step.
    setBuilder(builder);
  }

  /**
   * Stores each argument unchanged, nulls included, with no defaulting or checks. Arguments are
   * positional and many share a type, so swapping two Integer or String arguments still compiles;
   * has_audio_broadcasting comes before follower_count, following the declarations rather than the
   * tags.
   */
  public ChannelInfoSimple(
      Integer channel_id,
      Integer user_id,
      Integer viewer_count,
      String user_name,
      String avatar,
      Boolean is_broadcasting,
      Boolean has_video_broadcasting,
      Boolean has_audio_broadcasting,
      Integer follower_count,
      String cover_photo_1,
      String cover_photo_2,
      String title,
      Integer order,
      Integer fake_webviewer_count,
      String video_session_id,
      String tags,
      String description,
      Boolean is_followed_by_user
  ) {
    this.channel_id = channel_id;
    this.user_id = user_id;
    this.viewer_count = viewer_count;
    this.user_name = user_name;
    this.avatar = avatar;
    this.is_broadcasting = is_broadcasting;
    this.has_video_broadcasting = has_video_broadcasting;
    this.has_audio_broadcasting = has_audio_broadcasting;
    this.follower_count = follower_count;
    this.cover_photo_1 = cover_photo_1;
    this.cover_photo_2 = cover_photo_2;
    this.title = title;
    this.order = order;
    this.fake_webviewer_count = fake_webviewer_count;
    this.video_session_id = video_session_id;
    this.tags = tags;
    this.description = description;
    this.is_followed_by_user = is_followed_by_user;
  }

  /**
   * Equal when the other object is this same instance, or is a ChannelInfoSimple whose eighteen
   * fields each match pairwise; nothing else the base class holds takes part.
   */
  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelInfoSimple)) return false;
    ChannelInfoSimple o = (ChannelInfoSimple) other;
    // The chain stops at the first differing field. A field added here must also be added to
    // hashCode, or equal messages could hash differently.
    return equals(channel_id, o.channel_id)
        && equals(user_id, o.user_id)
        && equals(viewer_count, o.viewer_count)
        && equals(user_name, o.user_name)
        && equals(avatar, o.avatar)
        && equals(is_broadcasting, o.is_broadcasting)
        && equals(has_video_broadcasting, o.has_video_broadcasting)
        && equals(has_audio_broadcasting, o.has_audio_broadcasting)
        && equals(follower_count, o.follower_count)
        && equals(cover_photo_1, o.cover_photo_1)
        && equals(cover_photo_2, o.cover_photo_2)
        && equals(title, o.title)
        && equals(order, o.order)
        && equals(fake_webviewer_count, o.fake_webviewer_count)
        && equals(video_session_id, o.video_session_id)
        && equals(tags, o.tags)
        && equals(description, o.description)
        && equals(is_followed_by_user, o.is_followed_by_user);
  }

  /**
   * Folds the fields in declaration order as result = result * 37 + fieldHash, using 0 for a null
   * field, so it agrees with equals, which compares the same fields.
   */
  @Override public int hashCode() {
    int result = hashCode;
    // The inherited field starts at 0 and serves as the cache; a message whose hash works out to
    // 0, such as one with every field null, recomputes on each call but returns the same value.
    if (result == 0) {
      // Example: channel_id 5, user_id 2 and all else null gives 5 here, then 5 * 37 + 2 = 187,
      // then sixteen more steps that multiply by 37 and add 0, with int arithmetic wrapping on
      // overflow.
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (viewer_count != null ? viewer_count.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (is_broadcasting != null ? is_broadcasting.hashCode() : 0);
      result = result * 37 + (has_video_broadcasting != null ? has_video_broadcasting.hashCode() : 0);
      result = result * 37 + (has_audio_broadcasting != null ? has_audio_broadcasting.hashCode() : 0);
      result = result * 37 + (follower_count != null ? follower_count.hashCode() : 0);
      result = result * 37 + (cover_photo_1 != null ? cover_photo_1.hashCode() : 0);
      result = result * 37 + (cover_photo_2 != null ? cover_photo_2.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (order != null ? order.hashCode() : 0);
      result = result * 37 + (fake_webviewer_count != null ? fake_webviewer_count.hashCode() : 0);
      result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
      result = result * 37 + (tags != null ? tags.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (is_followed_by_user != null ? is_followed_by_user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Collects values through public fields or chained setters before build(); nothing is validated,
   * so any field may remain null.
   */
  public static final class Builder extends Message.Builder<ChannelInfoSimple> {

    public Integer channel_id;

    public Integer user_id;

    public Integer viewer_count;

    public String user_name;

    public String avatar;

    public Boolean is_broadcasting;

    public Boolean has_video_broadcasting;

    public Boolean has_audio_broadcasting;

    public Integer follower_count;

    public String cover_photo_1;

    public String cover_photo_2;

    public String title;

    public Integer order;

    public Integer fake_webviewer_count;

    public String video_session_id;

    public String tags;

    public String description;

    public Boolean is_followed_by_user;

    public Builder() {
    }

    /**
     * Starts from an existing message so a copy can be changed field by field and rebuilt; the
     * source keeps its values because its fields are final.
     */
    public Builder(ChannelInfoSimple message) {
      super(message);
      // With a null message every field stays null, as after the no-argument constructor.
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.user_id = message.user_id;
      this.viewer_count = message.viewer_count;
      this.user_name = message.user_name;
      this.avatar = message.avatar;
      this.is_broadcasting = message.is_broadcasting;
      this.has_video_broadcasting = message.has_video_broadcasting;
      this.has_audio_broadcasting = message.has_audio_broadcasting;
      this.follower_count = message.follower_count;
      this.cover_photo_1 = message.cover_photo_1;
      this.cover_photo_2 = message.cover_photo_2;
      this.title = message.title;
      this.order = message.order;
      this.fake_webviewer_count = message.fake_webviewer_count;
      this.video_session_id = message.video_session_id;
      this.tags = message.tags;
      this.description = message.description;
      this.is_followed_by_user = message.is_followed_by_user;
    }

    /**
     * Each setter stores its argument, null included, and returns this for chaining; setting a
     * field twice keeps the last value.
     */
    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder viewer_count(Integer viewer_count) {
      this.viewer_count = viewer_count;
      return this;
    }

    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder is_broadcasting(Boolean is_broadcasting) {
      this.is_broadcasting = is_broadcasting;
      return this;
    }

    public Builder has_video_broadcasting(Boolean has_video_broadcasting) {
      this.has_video_broadcasting = has_video_broadcasting;
      return this;
    }

    public Builder has_audio_broadcasting(Boolean has_audio_broadcasting) {
      this.has_audio_broadcasting = has_audio_broadcasting;
      return this;
    }

    public Builder follower_count(Integer follower_count) {
      this.follower_count = follower_count;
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

    public Builder order(Integer order) {
      this.order = order;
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

    public Builder tags(String tags) {
      this.tags = tags;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder is_followed_by_user(Boolean is_followed_by_user) {
      this.is_followed_by_user = is_followed_by_user;
      return this;
    }

    /**
     * Each call makes a new message from the current values; later changes to the builder leave
     * messages already built unchanged, since the copied values are immutable.
     */
    @Override public ChannelInfoSimple build() {
      return new ChannelInfoSimple(this);
    }
  }
}
