/*
 * Wraps one broadcast-replay request envelope as an immutable Wire protobuf message with
 * twenty-two optional sub-request fields, tags 1 through 22, each holding a different request
 * message type. Callers fill the nested Builder through chained setters, or seed it from an
 * existing message, then call build. build hands the builder to a private constructor, which
 * forwards every field to the public constructor and then calls setBuilder. equals and hashCode
 * both walk all twenty-two fields in tag order, and hashCode caches its result in the hashCode
 * field inherited from Message. Nothing in this class limits how many sub-requests are set at
 * once.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqBroadcastReplay extends Message
{

    /**
     * Fixed serialization version for this Message subclass; under standard Java serialization,
     * changing it makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final ReqGetReplayMediaList req_get_replay_media_list;

    @ProtoField(tag = 2)
    public final ReqOpenMedia req_open_media;

    @ProtoField(tag = 3)
    public final ReqGetMediaInfo req_get_media_info;

    @ProtoField(tag = 4)
    public final ReqGetLatestMediaInfo req_get_latest_media_info;

    @ProtoField(tag = 5)
    public final ReqDeleteMediaInfo req_delete_media_info;

    @ProtoField(tag = 6)
    public final ReqAdminGetLatestMediaInfo req_admin_get_latest_media_info;

    @ProtoField(tag = 7)
    public final ReqAdminGetDeletedMediaInfo req_admin_get_deleted_media_info;

    @ProtoField(tag = 8)
    public final ReqAdminUpdateMediaInfo req_admin_update_media_info;

    @ProtoField(tag = 9)
    public final ReqGetMediaInfoByBatch req_get_media_info_by_batch;

    @ProtoField(tag = 10)
    public final ReqGetMediaInfoBySession req_get_media_info_by_session;

    @ProtoField(tag = 11)
    public final ReqUpdateTagForMedia req_update_tag_for_media;

    @ProtoField(tag = 12)
    public final ReqGetMediaTagList req_get_media_tag_list;

    @ProtoField(tag = 13)
    public final ReqGetMediaByTag req_get_media_by_tag;

    @ProtoField(tag = 14)
    public final ReqGetHistoryChats req_get_history_chats;

    @ProtoField(tag = 15)
    public final ReqAdminUpdateVideoListPeriod req_admin_update_video_list_period;

    @ProtoField(tag = 16)
    public final ReqUpdateMediaCover req_update_media_cover;

    @ProtoField(tag = 17)
    public final ReqUpdateBasicChannelInfo req_update_basic_channel_info;

    @ProtoField(tag = 18)
    public final ReqGetTimePointsByMediaId req_get_time_points_by_media_id;

    @ProtoField(tag = 19)
    public final ReqUpdateMediaTimePoints req_update_media_time_points;

    @ProtoField(tag = 20)
    public final ReqToggleMediaDiscard req_toggle_media_discard;

    @ProtoField(tag = 21)
    public final ReqGetReplayMediaListByEvent req_get_replay_media_list_by_event;

    /**
     * The highest tag in use is 22, so a new sub-request needs tag 23 or above. It also needs a
     * matching parameter in both constructors, a Builder field and setter, a copy line in
     * Builder(message), and entries in equals and hashCode.
     */
    @ProtoField(tag = 22)
    public final ReqEmbedAdInReplay req_embed_ad_in_replay;

    /**
     * Assigns every argument directly in declaration order; any argument may be null, and none is
     * checked here, so the message keeps exactly the references it was given.
     */
    public ReqBroadcastReplay(ReqGetReplayMediaList req_get_replay_media_list, ReqOpenMedia req_open_media, ReqGetMediaInfo req_get_media_info, ReqGetLatestMediaInfo req_get_latest_media_info, ReqDeleteMediaInfo req_delete_media_info, ReqAdminGetLatestMediaInfo req_admin_get_latest_media_info, ReqAdminGetDeletedMediaInfo req_admin_get_deleted_media_info, ReqAdminUpdateMediaInfo req_admin_update_media_info, ReqGetMediaInfoByBatch req_get_media_info_by_batch, ReqGetMediaInfoBySession req_get_media_info_by_session, ReqUpdateTagForMedia req_update_tag_for_media, ReqGetMediaTagList req_get_media_tag_list, ReqGetMediaByTag req_get_media_by_tag, ReqGetHistoryChats req_get_history_chats, ReqAdminUpdateVideoListPeriod req_admin_update_video_list_period, ReqUpdateMediaCover req_update_media_cover, ReqUpdateBasicChannelInfo req_update_basic_channel_info, ReqGetTimePointsByMediaId req_get_time_points_by_media_id, ReqUpdateMediaTimePoints req_update_media_time_points, ReqToggleMediaDiscard req_toggle_media_discard, ReqGetReplayMediaListByEvent req_get_replay_media_list_by_event, ReqEmbedAdInReplay req_embed_ad_in_replay) {
        this.req_get_replay_media_list = req_get_replay_media_list;
        this.req_open_media = req_open_media;
        this.req_get_media_info = req_get_media_info;
        this.req_get_latest_media_info = req_get_latest_media_info;
        this.req_delete_media_info = req_delete_media_info;
        this.req_admin_get_latest_media_info = req_admin_get_latest_media_info;
        this.req_admin_get_deleted_media_info = req_admin_get_deleted_media_info;
        this.req_admin_update_media_info = req_admin_update_media_info;
        this.req_get_media_info_by_batch = req_get_media_info_by_batch;
        this.req_get_media_info_by_session = req_get_media_info_by_session;
        this.req_update_tag_for_media = req_update_tag_for_media;
        this.req_get_media_tag_list = req_get_media_tag_list;
        this.req_get_media_by_tag = req_get_media_by_tag;
        this.req_get_history_chats = req_get_history_chats;
        this.req_admin_update_video_list_period = req_admin_update_video_list_period;
        this.req_update_media_cover = req_update_media_cover;
        this.req_update_basic_channel_info = req_update_basic_channel_info;
        this.req_get_time_points_by_media_id = req_get_time_points_by_media_id;
        this.req_update_media_time_points = req_update_media_time_points;
        this.req_toggle_media_discard = req_toggle_media_discard;
        this.req_get_replay_media_list_by_event = req_get_replay_media_list_by_event;
        this.req_embed_ad_in_replay = req_embed_ad_in_replay;
    }

    /**
     * Only build calls this. It forwards the builder's fields by position, so the list must follow
     * the public constructor's parameter order; the compiler catches a swap here only because all
     * twenty-two parameter types differ.
     */
    private ReqBroadcastReplay(Builder builder) {
        this(builder.req_get_replay_media_list,
                builder.req_open_media,
                builder.req_get_media_info,
                builder.req_get_latest_media_info,
                builder.req_delete_media_info,
                builder.req_admin_get_latest_media_info,
                builder.req_admin_get_deleted_media_info,
                builder.req_admin_update_media_info,
                builder.req_get_media_info_by_batch,
                builder.req_get_media_info_by_session,
                builder.req_update_tag_for_media,
                builder.req_get_media_tag_list,
                builder.req_get_media_by_tag,
                builder.req_get_history_chats,
                builder.req_admin_update_video_list_period,
                builder.req_update_media_cover,
                builder.req_update_basic_channel_info,
                builder.req_get_time_points_by_media_id,
                builder.req_update_media_time_points,
                builder.req_toggle_media_discard,
                builder.req_get_replay_media_list_by_event,
                builder.req_embed_ad_in_replay);
        // Comes after this(...) because Java requires the delegating constructor call first; the
        // builder reaches the inherited Message.setBuilder only once every field is assigned.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut that skips the twenty-two field comparisons when an envelope is
        // compared with itself.
        if (obj == this) return true;
        // The class is final, so instanceof here accepts exactly ReqBroadcastReplay instances and
        // rejects null.
        if (!(obj instanceof ReqBroadcastReplay)) return false;
        ReqBroadcastReplay o = (ReqBroadcastReplay) obj;
        // Compares field pairs with the inherited two-argument equals helper, in tag order, and
        // stops at the first mismatch; only these twenty-two declared fields take part in the
        // comparison.
        return equals(req_get_replay_media_list, o.req_get_replay_media_list)
                && equals(req_open_media, o.req_open_media)
                && equals(req_get_media_info, o.req_get_media_info)
                && equals(req_get_latest_media_info, o.req_get_latest_media_info)
                && equals(req_delete_media_info, o.req_delete_media_info)
                && equals(req_admin_get_latest_media_info, o.req_admin_get_latest_media_info)
                && equals(req_admin_get_deleted_media_info, o.req_admin_get_deleted_media_info)
                && equals(req_admin_update_media_info, o.req_admin_update_media_info)
                && equals(req_get_media_info_by_batch, o.req_get_media_info_by_batch)
                && equals(req_get_media_info_by_session, o.req_get_media_info_by_session)
                && equals(req_update_tag_for_media, o.req_update_tag_for_media)
                && equals(req_get_media_tag_list, o.req_get_media_tag_list)
                && equals(req_get_media_by_tag, o.req_get_media_by_tag)
                && equals(req_get_history_chats, o.req_get_history_chats)
                && equals(req_admin_update_video_list_period, o.req_admin_update_video_list_period)
                && equals(req_update_media_cover, o.req_update_media_cover)
                && equals(req_update_basic_channel_info, o.req_update_basic_channel_info)
                && equals(req_get_time_points_by_media_id, o.req_get_time_points_by_media_id)
                && equals(req_update_media_time_points, o.req_update_media_time_points)
                && equals(req_toggle_media_discard, o.req_toggle_media_discard)
                && equals(req_get_replay_media_list_by_event, o.req_get_replay_media_list_by_event)
                && equals(req_embed_ad_in_replay, o.req_embed_ad_in_replay);
    }

    @Override
    public int hashCode() {
        // Reads the cache in the inherited hashCode field, where 0 means not yet computed. A
        // message whose fields combine to 0, such as one with every field null, is recomputed on
        // each call and gets the same value every time.
        int result = hashCode;
        if (result == 0) {
            // Starts from the first field's hash, with null counting as 0; each later field
            // multiplies the running value by 37 and adds its own hash, and int overflow simply
            // wraps. Example: if only req_open_media is set and it hashes to 2, the result is 2
            // times 37 to the power 20, wrapped to 32 bits.
            result = req_get_replay_media_list != null ? req_get_replay_media_list.hashCode() : 0;
            result = result * 37 + (req_open_media != null ? req_open_media.hashCode() : 0);
            result = result * 37 + (req_get_media_info != null ? req_get_media_info.hashCode() : 0);
            result = result * 37 + (req_get_latest_media_info != null ? req_get_latest_media_info.hashCode() : 0);
            result = result * 37 + (req_delete_media_info != null ? req_delete_media_info.hashCode() : 0);
            result = result * 37 + (req_admin_get_latest_media_info != null ? req_admin_get_latest_media_info.hashCode() : 0);
            result = result * 37 + (req_admin_get_deleted_media_info != null ? req_admin_get_deleted_media_info.hashCode() : 0);
            result = result * 37 + (req_admin_update_media_info != null ? req_admin_update_media_info.hashCode() : 0);
            result = result * 37 + (req_get_media_info_by_batch != null ? req_get_media_info_by_batch.hashCode() : 0);
            result = result * 37 + (req_get_media_info_by_session != null ? req_get_media_info_by_session.hashCode() : 0);
            result = result * 37 + (req_update_tag_for_media != null ? req_update_tag_for_media.hashCode() : 0);
            result = result * 37 + (req_get_media_tag_list != null ? req_get_media_tag_list.hashCode() : 0);
            result = result * 37 + (req_get_media_by_tag != null ? req_get_media_by_tag.hashCode() : 0);
            result = result * 37 + (req_get_history_chats != null ? req_get_history_chats.hashCode() : 0);
            result = result * 37 + (req_admin_update_video_list_period != null ? req_admin_update_video_list_period.hashCode() : 0);
            result = result * 37 + (req_update_media_cover != null ? req_update_media_cover.hashCode() : 0);
            result = result * 37 + (req_update_basic_channel_info != null ? req_update_basic_channel_info.hashCode() : 0);
            result = result * 37 + (req_get_time_points_by_media_id != null ? req_get_time_points_by_media_id.hashCode() : 0);
            result = result * 37 + (req_update_media_time_points != null ? req_update_media_time_points.hashCode() : 0);
            result = result * 37 + (req_toggle_media_discard != null ? req_toggle_media_discard.hashCode() : 0);
            result = result * 37 + (req_get_replay_media_list_by_event != null ? req_get_replay_media_list_by_event.hashCode() : 0);
            result = result * 37 + (req_embed_ad_in_replay != null ? req_embed_ad_in_replay.hashCode() : 0);
            // Stores the result so later calls skip all the field reads; every field is a final
            // reference, so the cached value stays consistent with the fields.
            hashCode = result;
        }
        // Returns either the freshly computed value or the cached one, which are the same number
        // for a given message.
        return result;
    }

    /**
     * Mutable counterpart holding the same twenty-two fields as public, non-final references. It
     * can be reused after build, because build reads the current values and does not reset them.
     */
    public static final class Builder extends Message.Builder<ReqBroadcastReplay> {

        /**
         * Starts null like every other builder field; any field still null at build time becomes
         * an absent sub-request in the built envelope.
         */
        public ReqGetReplayMediaList req_get_replay_media_list;

        public ReqOpenMedia req_open_media;

        public ReqGetMediaInfo req_get_media_info;

        public ReqGetLatestMediaInfo req_get_latest_media_info;

        public ReqDeleteMediaInfo req_delete_media_info;

        public ReqAdminGetLatestMediaInfo req_admin_get_latest_media_info;

        public ReqAdminGetDeletedMediaInfo req_admin_get_deleted_media_info;

        public ReqAdminUpdateMediaInfo req_admin_update_media_info;

        public ReqGetMediaInfoByBatch req_get_media_info_by_batch;

        public ReqGetMediaInfoBySession req_get_media_info_by_session;

        public ReqUpdateTagForMedia req_update_tag_for_media;

        public ReqGetMediaTagList req_get_media_tag_list;

        public ReqGetMediaByTag req_get_media_by_tag;

        public ReqGetHistoryChats req_get_history_chats;

        public ReqAdminUpdateVideoListPeriod req_admin_update_video_list_period;

        public ReqUpdateMediaCover req_update_media_cover;

        public ReqUpdateBasicChannelInfo req_update_basic_channel_info;

        public ReqGetTimePointsByMediaId req_get_time_points_by_media_id;

        public ReqUpdateMediaTimePoints req_update_media_time_points;

        public ReqToggleMediaDiscard req_toggle_media_discard;

        public ReqGetReplayMediaListByEvent req_get_replay_media_list_by_event;

        public ReqEmbedAdInReplay req_embed_ad_in_replay;

        /**
         * Creates an empty builder with every sub-request null.
         */
        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a caller can change a few fields and build
         * a new envelope. Fields are assigned by reference, so the builder and the original share
         * the same sub-message objects.
         */
        public Builder(ReqBroadcastReplay message) {
            // Must come first, as Java requires; the base Message.Builder receives the message
            // even when it is null.
            super(message);
            // A null message is allowed; the builder is then left empty, as with the no-argument
            // constructor.
            if (message == null) return;
            req_get_replay_media_list = message.req_get_replay_media_list;
            req_open_media = message.req_open_media;
            req_get_media_info = message.req_get_media_info;
            req_get_latest_media_info = message.req_get_latest_media_info;
            req_delete_media_info = message.req_delete_media_info;
            req_admin_get_latest_media_info = message.req_admin_get_latest_media_info;
            req_admin_get_deleted_media_info = message.req_admin_get_deleted_media_info;
            req_admin_update_media_info = message.req_admin_update_media_info;
            req_get_media_info_by_batch = message.req_get_media_info_by_batch;
            req_get_media_info_by_session = message.req_get_media_info_by_session;
            req_update_tag_for_media = message.req_update_tag_for_media;
            req_get_media_tag_list = message.req_get_media_tag_list;
            req_get_media_by_tag = message.req_get_media_by_tag;
            req_get_history_chats = message.req_get_history_chats;
            req_admin_update_video_list_period = message.req_admin_update_video_list_period;
            req_update_media_cover = message.req_update_media_cover;
            req_update_basic_channel_info = message.req_update_basic_channel_info;
            req_get_time_points_by_media_id = message.req_get_time_points_by_media_id;
            req_update_media_time_points = message.req_update_media_time_points;
            req_toggle_media_discard = message.req_toggle_media_discard;
            req_get_replay_media_list_by_event = message.req_get_replay_media_list_by_event;
            req_embed_ad_in_replay = message.req_embed_ad_in_replay;
        }

        /**
         * Each setter stores its argument and returns this for chaining, e.g. new
         * Builder().req_open_media(x).build(). Passing null clears a sub-request that was set
         * earlier.
         */
        public Builder req_get_replay_media_list(ReqGetReplayMediaList req_get_replay_media_list) {
            this.req_get_replay_media_list = req_get_replay_media_list;
            return this;
        }

        public Builder req_open_media(ReqOpenMedia req_open_media) {
            this.req_open_media = req_open_media;
            return this;
        }

        public Builder req_get_media_info(ReqGetMediaInfo req_get_media_info) {
            this.req_get_media_info = req_get_media_info;
            return this;
        }

        public Builder req_get_latest_media_info(ReqGetLatestMediaInfo req_get_latest_media_info) {
            this.req_get_latest_media_info = req_get_latest_media_info;
            return this;
        }

        public Builder req_delete_media_info(ReqDeleteMediaInfo req_delete_media_info) {
            this.req_delete_media_info = req_delete_media_info;
            return this;
        }

        public Builder req_admin_get_latest_media_info(ReqAdminGetLatestMediaInfo req_admin_get_latest_media_info) {
            this.req_admin_get_latest_media_info = req_admin_get_latest_media_info;
            return this;
        }

        public Builder req_admin_get_deleted_media_info(ReqAdminGetDeletedMediaInfo req_admin_get_deleted_media_info) {
            this.req_admin_get_deleted_media_info = req_admin_get_deleted_media_info;
            return this;
        }

        public Builder req_admin_update_media_info(ReqAdminUpdateMediaInfo req_admin_update_media_info) {
            this.req_admin_update_media_info = req_admin_update_media_info;
            return this;
        }

        public Builder req_get_media_info_by_batch(ReqGetMediaInfoByBatch req_get_media_info_by_batch) {
            this.req_get_media_info_by_batch = req_get_media_info_by_batch;
            return this;
        }

        public Builder req_get_media_info_by_session(ReqGetMediaInfoBySession req_get_media_info_by_session) {
            this.req_get_media_info_by_session = req_get_media_info_by_session;
            return this;
        }

        public Builder req_update_tag_for_media(ReqUpdateTagForMedia req_update_tag_for_media) {
            this.req_update_tag_for_media = req_update_tag_for_media;
            return this;
        }

        public Builder req_get_media_tag_list(ReqGetMediaTagList req_get_media_tag_list) {
            this.req_get_media_tag_list = req_get_media_tag_list;
            return this;
        }

        public Builder req_get_media_by_tag(ReqGetMediaByTag req_get_media_by_tag) {
            this.req_get_media_by_tag = req_get_media_by_tag;
            return this;
        }

        public Builder req_get_history_chats(ReqGetHistoryChats req_get_history_chats) {
            this.req_get_history_chats = req_get_history_chats;
            return this;
        }

        public Builder req_admin_update_video_list_period(ReqAdminUpdateVideoListPeriod req_admin_update_video_list_period) {
            this.req_admin_update_video_list_period = req_admin_update_video_list_period;
            return this;
        }

        public Builder req_update_media_cover(ReqUpdateMediaCover req_update_media_cover) {
            this.req_update_media_cover = req_update_media_cover;
            return this;
        }

        public Builder req_update_basic_channel_info(ReqUpdateBasicChannelInfo req_update_basic_channel_info) {
            this.req_update_basic_channel_info = req_update_basic_channel_info;
            return this;
        }

        public Builder req_get_time_points_by_media_id(ReqGetTimePointsByMediaId req_get_time_points_by_media_id) {
            this.req_get_time_points_by_media_id = req_get_time_points_by_media_id;
            return this;
        }

        /**
         * The parameter is spelled req_update_mediatime_points, yet it is assigned to
         * req_update_media_time_points, tag 19.
         */
        public Builder req_update_media_time_points(ReqUpdateMediaTimePoints req_update_mediatime_points) {
            this.req_update_media_time_points = req_update_mediatime_points;
            return this;
        }

        public Builder req_toggle_media_discard(ReqToggleMediaDiscard req_toggle_media_discard) {
            this.req_toggle_media_discard = req_toggle_media_discard;
            return this;
        }

        public Builder req_get_replay_media_list_by_event(ReqGetReplayMediaListByEvent req_get_replay_media_list_by_event) {
            this.req_get_replay_media_list_by_event = req_get_replay_media_list_by_event;
            return this;
        }

        public Builder req_embed_ad_in_replay(ReqEmbedAdInReplay req_embed_ad_in_replay) {
            this.req_embed_ad_in_replay = req_embed_ad_in_replay;
            return this;
        }

        @Override
        public ReqBroadcastReplay build() {
            // Creates a new envelope from the builder's current values without validating them, so
            // an empty builder yields an envelope with no sub-request set; each call returns a
            // distinct object.
            return new ReqBroadcastReplay(this);
        }
    }

}
