/*
 * Holds one broadcast channel's details as an immutable protobuf message for the Wire library: its
 * ids, the owner's name and avatar, live video and audio flags, several counts, descriptive text,
 * a cover photo pair, tags, and the top-fan data. Callers either fill the nested Builder through
 * its chained setters and call build(), or pass all eighteen values to the public constructor.
 * Every field may be null, meaning unset, and the DEFAULT_ constants give the protobuf default for
 * each field that has one. Equality and a cached hash cover all eighteen fields, and
 * Builder(ChannelInfo) copies a message so it can be edited into a new one.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelInfo extends Message {

    /**
     * Pins the serialized-form version so that an instance written by Java serialization keeps its
     * identity across builds of this class.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Default values used when a field is unset: empty string, zero or false, matching protobuf's
     * scalar defaults; current_top_fan has no constant, so an unset top fan has no default here.
     */
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_COVER_PHOTO_1 = "";
    public static final String DEFAULT_COVER_PHOTO_2 = "";
    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Integer DEFAULT_USER_ID = 0;
    public static final Boolean DEFAULT_IS_BROADCASTING = false;
    public static final Integer DEFAULT_VIEWER_COUNT = 0;
    /**
     * Stands for an absent repeated field as an empty, unmodifiable list rather than null.
     */
    public static final List<FanInfo> DEFAULT_FAN_INFOS = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_VIDEO_BROADCASTING = false;
    public static final Boolean DEFAULT_HAS_AUDIO_BROADCASTING = false;
    public static final Integer DEFAULT_FOLLOWER_COUNT = 0;
    public static final Integer DEFAULT_FAKE_WEBVIEWER_COUNT = 0;
    public static final String DEFAULT_VIDEO_SESSION_ID = "";
    public static final String DEFAULT_TAGS = "";

    /**
     * Tag numbers identify each field in the encoded bytes, so renumbering or reusing one breaks
     * decoding of data already written; note that description (tag 8) is declared before fan_infos
     * (tag 7), and current_top_fan (tag 9) omits a type because Wire takes it from the FanInfo
     * field type.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer channel_id;

    //user id
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer user_id;

    /// user name
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String user_name;

    /// user's avatar
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String avatar;

    /// is broadcasting
    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean is_broadcasting;

    ///viewer count
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer viewer_count;

    ///description
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String description;

    ///current top fans list
    @ProtoField(tag = 7, label = Label.REPEATED, messageType = FanInfo.class)
    public final List<FanInfo> fan_infos;

    /// current top fan
    @ProtoField(tag = 9)
    public final FanInfo current_top_fan;

    /// has video broadcasting 
    @ProtoField(tag = 10, type = Datatype.BOOL)
    public final Boolean has_video_broadcasting;
    /// has audio broadcasting
    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean has_audio_broadcasting;
    
    /// cover photo 1
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String cover_photo_1;

    /// cover photo 2
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String cover_photo_2;

    /// channel title
    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String title;

    /// followers count
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer follower_count;

    /// define for fake webviewer count
    @ProtoField(tag = 16, type = Datatype.INT32)
    public final Integer fake_webviewer_count;

    /// video session id
    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String video_session_id;

    /// tags
    @ProtoField(tag = 18, type = Datatype.STRING)
    public final String tags;

    /**
     * Only route used by Builder.build(): it copies the builder's values through the public
     * constructor, so both paths share the same list copying.
     */
    private ChannelInfo(Builder builder) {
        this(builder.channel_id, builder.user_id, builder.user_name, builder.avatar, builder.is_broadcasting, builder.viewer_count, builder.description, builder.current_top_fan, builder.fan_infos, builder.has_video_broadcasting, builder.has_audio_broadcasting, builder.cover_photo_1, builder.cover_photo_2, builder.title, builder.follower_count, builder.fake_webviewer_count, builder.video_session_id, builder.tags);
        // Runs after every field is assigned and hands the builder to the Wire base class.
        setBuilder(builder);
    }

    /**
     * Parameter order differs from the field and tag order: description, then current_top_fan,
     * then fan_infos, so positional callers must follow this signature and not the declarations
     * above.
     */
    public ChannelInfo(Integer channel_id, Integer user_id, String user_name, String avatar, Boolean is_broadcasting, Integer viewer_count, String description, FanInfo current_top_fan, List<FanInfo> fan_infos, Boolean has_video_broadcasting, Boolean has_audio_broadcasting, String cover_photo_1, String cover_photo_2, String title, Integer follower_count, Integer fake_webviewer_count, String video_session_id, String tags) {
        this.channel_id = channel_id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.avatar = avatar;
        this.is_broadcasting = is_broadcasting;
        this.viewer_count = viewer_count;
        this.description = description;
        this.current_top_fan = current_top_fan;
        // Takes an unmodifiable copy, so later changes to the caller's or builder's list never
        // reach this message.
        this.fan_infos = immutableCopyOf(fan_infos);
        this.has_video_broadcasting = has_video_broadcasting;
        this.has_audio_broadcasting = has_audio_broadcasting;
        this.cover_photo_1 = cover_photo_1;
        this.cover_photo_2 = cover_photo_2;
        this.title = title;
        this.follower_count = follower_count;
        this.fake_webviewer_count = fake_webviewer_count;
        this.video_session_id = video_session_id;
        this.tags = tags;
    }

    /**
     * Two messages are equal when all eighteen fields match, compared through the base helper so
     * that two nulls count as equal and lists compare element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Because the class is final, the instanceof check admits only ChannelInfo instances.
        if (!(o instanceof ChannelInfo)) return false;
        ChannelInfo o1 = (ChannelInfo) o;
        return equals(channel_id, o1.channel_id)
                && equals(user_id, o1.user_id)
                && equals(user_name, o1.user_name)
                && equals(avatar, o1.avatar)
                && equals(is_broadcasting, o1.is_broadcasting)
                && equals(viewer_count, o1.viewer_count)
                && equals(description, o1.description)
                && equals(current_top_fan, o1.current_top_fan)
                && equals(fan_infos, o1.fan_infos)
                && equals(has_video_broadcasting, o1.has_video_broadcasting)
                && equals(has_audio_broadcasting, o1.has_audio_broadcasting)
                && equals(cover_photo_1, o1.cover_photo_1)
                && equals(cover_photo_2, o1.cover_photo_2)
                && equals(title, o1.title)
                && equals(follower_count, o1.follower_count)
                && equals(fake_webviewer_count, o1.fake_webviewer_count)
                && equals(video_session_id, o1.video_session_id)
                && equals(tags, o1.tags);
    }

    /**
     * Mixes the fields in declaration-independent order fixed by these lines, multiplying by 37
     * between each; equal messages therefore hash alike, as equals requires.
     */
    @Override
    public int hashCode() {
        // Reads the hash cached in the inherited hashCode field; the fields are final, so a
        // computed value stays valid.
        int result = hashCode;
        // Zero means not yet computed, so a message whose mix happens to come out as zero
        // recomputes on every call.
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (is_broadcasting != null ? is_broadcasting.hashCode() : 0);
            result = result * 37 + (viewer_count != null ? viewer_count.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (current_top_fan != null ? current_top_fan.hashCode() : 0);
            // A null list adds 1 instead of 0; with every field null the result is 0 up to here,
            // becomes 1, and is then multiplied by 37 nine more times with int wraparound.
            result = result * 37 + (fan_infos != null ? fan_infos.hashCode() : 1);
            result = result * 37 + (has_video_broadcasting != null ? has_video_broadcasting.hashCode() : 0);
            result = result * 37 + (has_audio_broadcasting != null ? has_audio_broadcasting.hashCode() : 0);
            result = result * 37 + (cover_photo_1 != null ? cover_photo_1.hashCode() : 0);
            result = result * 37 + (cover_photo_2 != null ? cover_photo_2.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (follower_count != null ? follower_count.hashCode() : 0);
            result = result * 37 + (fake_webviewer_count != null ? fake_webviewer_count.hashCode() : 0);
            result = result * 37 + (video_session_id != null ? video_session_id.hashCode() : 0);
            result = result * 37 + (tags != null ? tags.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a ChannelInfo; it can be reused after build(), since each build
     * copies the list.
     */
    public static final class Builder extends Message.Builder<ChannelInfo> {

        /**
         * Public so callers can assign directly instead of through the setters; each stays null
         * until set.
         */
        public Integer channel_id;
        public Integer user_id;
        public String user_name;
        public String avatar;
        public Boolean is_broadcasting;
        public Integer viewer_count;
        public String description;
        public FanInfo current_top_fan;
        public List<FanInfo> fan_infos;
        public Boolean has_video_broadcasting;
        public Boolean has_audio_broadcasting;
        public String cover_photo_1;
        public String cover_photo_2;
        public String title;
        public Integer follower_count;
        public Integer fake_webviewer_count;
        public String video_session_id;
        public String tags;

        public Builder() {
        }

        /**
         * Starts from an existing message so a caller can change a few fields and build a new one.
         */
        public Builder(ChannelInfo message) {
            super(message);
            // A null message leaves every field null, the same as the empty constructor.
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.user_id = message.user_id;
            this.user_name = message.user_name;
            this.avatar = message.avatar;
            this.is_broadcasting = message.is_broadcasting;
            this.viewer_count = message.viewer_count;
            this.description = message.description;
            this.current_top_fan = message.current_top_fan;
            // Takes a copy the builder can modify, since the message's own list is unmodifiable.
            this.fan_infos = copyOf(message.fan_infos);
            this.has_video_broadcasting = message.has_video_broadcasting;
            this.has_audio_broadcasting = message.has_audio_broadcasting;
            this.cover_photo_1 = message.cover_photo_1;
            this.cover_photo_2 = message.cover_photo_2;
            this.title = message.title;
            this.follower_count = message.follower_count;
            this.fake_webviewer_count = message.fake_webviewer_count;
            this.video_session_id = message.video_session_id;
            this.tags = message.tags;
        }

        /**
         * Each setter stores its value unchecked and returns this so calls can be chained.
         */
        public Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder user_id(Integer user_id) {
            this.user_id = user_id;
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

        public Builder viewer_count(Integer viewer_count) {
            this.viewer_count = viewer_count;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder fan_infos(List<FanInfo> top_fan) {
            // Unlike the other setters, the list passes through checkForNulls before it is stored,
            // and the parameter name top_fan refers to the whole list.
            this.fan_infos = checkForNulls(top_fan);
            return this;
        }

        public Builder current_top_fan(FanInfo top_fan) {
            // Keeps the given FanInfo reference itself; no copy is made.
            this.current_top_fan = top_fan;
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

        public Builder follower_count(Integer follower_count) {
            this.follower_count = follower_count;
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

        /**
         * Builds with no check that any field is set, so a message can come out with every field
         * null.
         */
        @Override
        public ChannelInfo build() {
            return new ChannelInfo(this);
        }
    }
}
