/*
 * Holds one recommended-channel entry as an immutable Wire protobuf message: a host profile, a
 * channel ID, title and cover, live and followed flags, and a repeated list of replay media.
 * Values are gathered in the nested Builder through chained setters. build() then hands the
 * builder to a private constructor that delegates to the public one, so both creation paths store
 * fields the same way. equals compares all seven fields, and hashCode derives a value from them
 * once and caches it in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.replay.MediaInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RecommendMiniature extends Message {

    /**
     * These defaults are declared but the constructors store each argument as given, so an unset
     * scalar field stays null instead of taking these values.
     */
    public static final String DEFAULT_CHANNELCOVER = "";
    public static final String DEFAULT_CHANNELTITLE = "";
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Boolean DEFAULT_ISBROADCASTING = false;
    public static final List<MediaInfo> DEFAULT_TOPREPLAYVIDEOS = Collections.emptyList();
    public static final Boolean DEFAULT_ISFOLLOWEDBYCURRENTUSER = false;
    /**
     * Tags 1 to 7 fix each field's wire number and type; changing a tag or type breaks decoding of
     * data written with the old numbering.
     */
    @ProtoField(tag = 1)
    public final ProfileInfo profileInfo;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer channelID;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String channelTitle;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean isBroadcasting;
    /**
     * The REPEATED label with messageType names the element class for Wire, since the erased List
     * type carries no element type at runtime.
     */
    @ProtoField(label = Message.Label.REPEATED, messageType = MediaInfo.class, tag = 5)
    public final List<MediaInfo> topReplayVideos;
    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean isFollowedByCurrentUser;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String channelCover;

    public RecommendMiniature(ProfileInfo profileInfo, Integer channelID, String channelTitle, Boolean isBroadcasting, List<MediaInfo> topReplayVideos, Boolean isFollowedByCurrentUser, String channelCover) {
        this.profileInfo = profileInfo;
        this.channelID = channelID;
        this.channelTitle = channelTitle;
        this.isBroadcasting = isBroadcasting;
        // Only the list goes through immutableCopyOf; every other argument is stored as the same
        // reference that was passed in.
        this.topReplayVideos = immutableCopyOf(topReplayVideos);
        this.isFollowedByCurrentUser = isFollowedByCurrentUser;
        this.channelCover = channelCover;
    }

    private RecommendMiniature(Builder builder) {
        // Java requires this(...) to come first, so setBuilder runs only after all seven fields
        // have been assigned from the builder.
        this(builder.profileInfo, builder.channelID, builder.channelTitle, builder.isBroadcasting, builder.topReplayVideos, builder.isFollowedByCurrentUser, builder.channelCover);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof RecommendMiniature) {
                RecommendMiniature message = (RecommendMiniature) obj;
                if (!equals(this.profileInfo, message.profileInfo) || !equals(this.channelID, message.channelID) || !equals(this.channelTitle, message.channelTitle) || !equals(this.isBroadcasting, message.isBroadcasting) || !equals(this.topReplayVideos, message.topReplayVideos) || !equals(this.isFollowedByCurrentUser, message.isFollowedByCurrentUser) || !equals(this.channelCover, message.channelCover)) {
                    z = false;
                    return z;
                }
            } else {
                return false;
            }
            z = true;
            return z;
        }
    }

    /**
     * The inherited hashCode field is a cache where 0 means not yet computed, so a message whose
     * real hash is 0 is recomputed on every call.
     */
    public final int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields in declaration order with multiplier 37, counting null as 0 except a
        // null topReplayVideos, which counts 1. With every field null the running value is 1 after
        // the list, times 37 is 37, plus 0, times 37 is 1369, plus 0 for channelCover, giving
        // 1369.
        int result2 = (((((((((((this.profileInfo != null ? this.profileInfo.hashCode() : 0) * 37) + (this.channelID != null ? this.channelID.hashCode() : 0)) * 37) + (this.channelTitle != null ? this.channelTitle.hashCode() : 0)) * 37) + (this.isBroadcasting != null ? this.isBroadcasting.hashCode() : 0)) * 37) + (this.topReplayVideos != null ? this.topReplayVideos.hashCode() : 1)) * 37) + (this.isFollowedByCurrentUser != null ? this.isFollowedByCurrentUser.hashCode() : 0)) * 37;
        if (this.channelCover != null) {
            i = this.channelCover.hashCode();
        }
        int result3 = result2 + i;
        this.hashCode = result3;
        return result3;
    }

    /**
     * Fields are public and unchecked until build(); each build() call makes a new message from
     * the current values, so the builder can be changed and built again.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RecommendMiniature> {
        public ProfileInfo profileInfo;
        public Integer channelID;
        public String channelTitle;
        public Boolean isBroadcasting;
        public List<MediaInfo> topReplayVideos;
        public Boolean isFollowedByCurrentUser;
        public String channelCover;

        public Builder() {
        }

        /**
         * A null message leaves every field null; otherwise values are taken over, the list
         * through copyOf and the rest as shared references.
         */
        public Builder(RecommendMiniature message) {
            super(message);
            if (message != null) {
                this.profileInfo = message.profileInfo;
                this.channelID = message.channelID;
                this.channelTitle = message.channelTitle;
                this.isBroadcasting = message.isBroadcasting;
                this.topReplayVideos = copyOf(message.topReplayVideos);
                this.isFollowedByCurrentUser = message.isFollowedByCurrentUser;
                this.channelCover = message.channelCover;
            }
        }

        public final Builder profileInfo(ProfileInfo profileInfo) {
            this.profileInfo = profileInfo;
            return this;
        }

        public final Builder channelID(Integer channelID) {
            this.channelID = channelID;
            return this;
        }

        public final Builder channelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
            return this;
        }

        public final Builder isBroadcasting(Boolean isBroadcasting) {
            this.isBroadcasting = isBroadcasting;
            return this;
        }

        /**
         * Assigning the public topReplayVideos field directly bypasses the checkForNulls call made
         * here.
         */
        public final Builder topReplayVideos(List<MediaInfo> list) {
            this.topReplayVideos = checkForNulls(list);
            return this;
        }

        public final Builder isFollowedByCurrentUser(Boolean isFollowedByCurrentUser) {
            this.isFollowedByCurrentUser = isFollowedByCurrentUser;
            return this;
        }

        public final Builder channelCover(String channelCover) {
            this.channelCover = channelCover;
            return this;
        }

        public final RecommendMiniature build() {
            return new RecommendMiniature(this);
        }
    }
}
