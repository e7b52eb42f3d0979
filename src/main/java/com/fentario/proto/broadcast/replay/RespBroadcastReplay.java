/*
 * Defines an immutable Wire protobuf response message for broadcast replay calls: an error code
 * and error text (tags 1 and 2), then 22 nested response slots (tags 3 to 24), one per replay
 * operation. Values enter either through the public all-fields constructor or through the nested
 * Builder, whose build() passes its current field values into that same constructor and then hands
 * itself to the Wire base class. equals compares every field in declaration order, and hashCode
 * folds the same fields in the same order and caches the result in the inherited hashCode field.
 * Nothing in the class requires exactly one slot to be set; any mix, including none, is accepted.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespBroadcastReplay extends Message {

    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * shape, so adding or reordering fields does not by itself change it.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor nor Builder substitutes these defaults: a field left unset stays null,
     * so code reading err_no or err_msg has to apply the default itself when it sees null.
     */
    public static final Integer DEFAULT_ERR_NO = 0;
    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Tag numbers, not field names or declaration order, identify each field in the encoded bytes;
     * renumbering or reusing one of tags 1 to 24 would make previously encoded data decode into
     * the wrong field, so a new field needs a tag not already used here.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String err_msg;

    /**
     * Nested message fields omit the type attribute and fall back to the annotation's default, so
     * Wire takes the message class from the field's declared type.
     */
    @ProtoField(tag = 3)
    public final RespGetReplayMediaList resp_get_replay_media_list;

    @ProtoField(tag = 4)
    public final RespOpenMedia resp_open_media;

    @ProtoField(tag = 5)
    public final RespGetMediaInfo resp_get_media_info;

    @ProtoField(tag = 6)
    public final RespGetLatestMediaInfo resp_get_latest_media_info;

    @ProtoField(tag = 7)
    public final RespDeleteMediaInfo resp_delete_media_info;

    @ProtoField(tag = 8)
    public final RespAdminGetLatestMediaInfo resp_admin_get_latest_media_info;

    @ProtoField(tag = 9)
    public final RespAdminGetDeletedMediaInfo resp_admin_get_deleted_media_info;

    @ProtoField(tag = 10)
    public final RespAdminUpdateMediaInfo resp_admin_update_media_info;

    @ProtoField(tag = 11)
    public final RespGetMediaInfoByBatch resp_get_media_info_by_batch;

    @ProtoField(tag = 12)
    public final RespGetMediaInfoBySession resp_get_media_info_by_session;

    @ProtoField(tag = 13)
    public final RespUpdateTagForMedia resp_update_tag_for_media;

    @ProtoField(tag = 14)
    public final RespGetMediaTagList resp_get_media_tag_list;

    @ProtoField(tag = 15)
    public final RespGetMediaByTag resp_get_media_by_tag;

    @ProtoField(tag = 16)
    public final RespGetHistoryChats resp_get_history_chats;

    @ProtoField(tag = 17)
    public final RespAdminUpdateVideoListPeriod resp_admin_update_video_list_period;

    @ProtoField(tag = 18)
    public final RespUpdateMediaCover resp_update_media_cover;

    @ProtoField(tag = 19)
    public final RespUpdateBasicChannelInfo resp_update_basic_channel_info;
    @ProtoField(tag = 20)
    public final RespGetTimePointsByMediaId resp_get_time_points_by_media_id;

    @ProtoField(tag = 21)
    public final RespUpdateMediaTimePoints resp_update_media_time_points;

    @ProtoField(tag = 22)
    public final RespToggleMediaDiscard resp_toggle_media_discard;

    @ProtoField(tag = 23)
    public final RespGetReplayMediaListByEvent resp_get_replay_media_list_by_event;

    @ProtoField(tag = 24)
    public final RespEmbedAdInReplay resp_embed_ad_in_replay;

    /**
     * Stores each argument as given, with no null checks, defaults or copies: a null argument
     * leaves that field unset, and nested messages are shared with the caller. Parameter order
     * mirrors tag order, 1 through 24, so callers must match it exactly.
     */
    public RespBroadcastReplay(Integer err_no, String err_msg, RespGetReplayMediaList resp_get_replay_media_list, RespOpenMedia resp_open_media, RespGetMediaInfo resp_get_media_info, RespGetLatestMediaInfo resp_get_latest_media_info, RespDeleteMediaInfo resp_delete_media_info, RespAdminGetLatestMediaInfo resp_admin_get_latest_media_info, RespAdminGetDeletedMediaInfo resp_admin_get_deleted_media_info, RespAdminUpdateMediaInfo resp_admin_update_media_info, RespGetMediaInfoByBatch resp_get_media_info_by_batch, RespGetMediaInfoBySession resp_get_media_info_by_session, RespUpdateTagForMedia resp_update_tag_for_media, RespGetMediaTagList resp_get_media_tag_list, RespGetMediaByTag resp_get_media_by_tag, RespGetHistoryChats resp_get_history_chats, RespAdminUpdateVideoListPeriod resp_admin_update_video_list_period, RespUpdateMediaCover resp_update_media_cover, RespUpdateBasicChannelInfo resp_update_basic_channel_info, RespGetTimePointsByMediaId resp_get_time_points_by_media_id, RespUpdateMediaTimePoints resp_update_media_time_points, RespToggleMediaDiscard resp_toggle_media_discard, RespGetReplayMediaListByEvent resp_get_replay_media_list_by_event, RespEmbedAdInReplay resp_embed_ad_in_replay) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_replay_media_list = resp_get_replay_media_list;
        this.resp_open_media = resp_open_media;
        this.resp_get_media_info = resp_get_media_info;
        this.resp_get_latest_media_info = resp_get_latest_media_info;
        this.resp_delete_media_info = resp_delete_media_info;
        this.resp_admin_get_latest_media_info = resp_admin_get_latest_media_info;
        this.resp_admin_get_deleted_media_info = resp_admin_get_deleted_media_info;
        this.resp_admin_update_media_info = resp_admin_update_media_info;
        this.resp_get_media_info_by_batch = resp_get_media_info_by_batch;
        this.resp_get_media_info_by_session = resp_get_media_info_by_session;
        this.resp_update_tag_for_media = resp_update_tag_for_media;
        this.resp_get_media_tag_list = resp_get_media_tag_list;
        this.resp_get_media_by_tag = resp_get_media_by_tag;
        this.resp_get_history_chats = resp_get_history_chats;
        this.resp_admin_update_video_list_period = resp_admin_update_video_list_period;
        this.resp_update_media_cover = resp_update_media_cover;
        this.resp_update_basic_channel_info = resp_update_basic_channel_info;
        this.resp_get_time_points_by_media_id = resp_get_time_points_by_media_id;
        this.resp_update_media_time_points = resp_update_media_time_points;
        this.resp_toggle_media_discard = resp_toggle_media_discard;
        this.resp_get_replay_media_list_by_event = resp_get_replay_media_list_by_event;
        this.resp_embed_ad_in_replay = resp_embed_ad_in_replay;
    }

    /**
     * Reached only from Builder.build(); routing through the public constructor means both
     * creation paths assign the fields in exactly the same way.
     */
    private RespBroadcastReplay(Builder builder) {
        this(builder.err_no, builder.err_msg, builder.resp_get_replay_media_list, builder.resp_open_media, builder.resp_get_media_info, builder.resp_get_latest_media_info, builder.resp_delete_media_info, builder.resp_admin_get_latest_media_info, builder.resp_admin_get_deleted_media_info, builder.resp_admin_update_media_info, builder.resp_get_media_info_by_batch, builder.resp_get_media_info_by_session, builder.resp_update_tag_for_media, builder.resp_get_media_tag_list, builder.resp_get_media_by_tag, builder.resp_get_history_chats, builder.resp_admin_update_video_list_period, builder.resp_update_media_cover, builder.resp_update_basic_channel_info, builder.resp_get_time_points_by_media_id, builder.resp_update_media_time_points, builder.resp_toggle_media_discard, builder.resp_get_replay_media_list_by_event, builder.resp_embed_ad_in_replay);
        // Runs after the fields are set and gives the builder to the Wire base class, so it can
        // carry over state the builder holds beyond the declared fields, such as unknown fields
        // met while decoding.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without inspecting any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null and for every other type, so those cases return before the
        // cast; because the class is final, no subclass can make this comparison asymmetric.
        if (!(o instanceof RespBroadcastReplay)) {
            return false;
        }
        RespBroadcastReplay other = (RespBroadcastReplay) o;
        // Each pair goes through the base class's two-argument equals, which counts two nulls as
        // equal and a null against a value as unequal; && stops at the first field that differs.
        // Example: two messages whose only set field is resp_open_media are equal exactly when
        // those two nested messages are equal.
        return equals(err_no, other.err_no)
                && equals(err_msg, other.err_msg)
                && equals(resp_get_replay_media_list, other.resp_get_replay_media_list)
                && equals(resp_open_media, other.resp_open_media)
                && equals(resp_get_media_info, other.resp_get_media_info)
                && equals(resp_get_latest_media_info, other.resp_get_latest_media_info)
                && equals(resp_delete_media_info, other.resp_delete_media_info)
                && equals(resp_admin_get_latest_media_info, other.resp_admin_get_latest_media_info)
                && equals(resp_admin_get_deleted_media_info, other.resp_admin_get_deleted_media_info)
                && equals(resp_admin_update_media_info, other.resp_admin_update_media_info)
                && equals(resp_get_media_info_by_batch, other.resp_get_media_info_by_batch)
                && equals(resp_get_media_info_by_session, other.resp_get_media_info_by_session)
                && equals(resp_update_tag_for_media, other.resp_update_tag_for_media)
                && equals(resp_get_media_tag_list, other.resp_get_media_tag_list)
                && equals(resp_get_media_by_tag, other.resp_get_media_by_tag)
                && equals(resp_get_history_chats, other.resp_get_history_chats)
                && equals(resp_admin_update_video_list_period, other.resp_admin_update_video_list_period)
                && equals(resp_update_media_cover, other.resp_update_media_cover)
                && equals(resp_update_basic_channel_info, other.resp_update_basic_channel_info)
                && equals(resp_get_time_points_by_media_id, other.resp_get_time_points_by_media_id)
                && equals(resp_update_media_time_points, other.resp_update_media_time_points)
                && equals(resp_toggle_media_discard, other.resp_toggle_media_discard)
                && equals(resp_get_replay_media_list_by_event, other.resp_get_replay_media_list_by_event)
                && equals(resp_embed_ad_in_replay, other.resp_embed_ad_in_replay);
    }

    /**
     * Stays consistent with equals: equal messages hold equal values in the same positions, so
     * they fold to the same number.
     */
    @Override
    public int hashCode() {
        // hashCode here is the inherited cache field, not this method; 0 means not yet computed.
        int result = hashCode;
        // A hash that genuinely comes out as 0 is stored as 0 and so is recomputed on every call;
        // the answer is still right, just not cached.
        if (result == 0) {
            // Starts from err_no's hash (an Integer hashes to its int value), with null
            // contributing 0.
            result = err_no != null ? err_no.hashCode() : 0;
            // Each later field multiplies the running value by 37 before adding its own hash, so
            // position matters and int overflow simply wraps. Example: err_no = 1 with everything
            // else null gives 1 from the line above, 37 after this line, and is multiplied by 37
            // again by each of the 22 lines below.
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (resp_get_replay_media_list != null ? resp_get_replay_media_list.hashCode() : 0);
            result = result * 37 + (resp_open_media != null ? resp_open_media.hashCode() : 0);
            result = result * 37 + (resp_get_media_info != null ? resp_get_media_info.hashCode() : 0);
            result = result * 37 + (resp_get_latest_media_info != null ? resp_get_latest_media_info.hashCode() : 0);
            result = result * 37 + (resp_delete_media_info != null ? resp_delete_media_info.hashCode() : 0);
            result = result * 37 + (resp_admin_get_latest_media_info != null ? resp_admin_get_latest_media_info.hashCode() : 0);
            result = result * 37 + (resp_admin_get_deleted_media_info != null ? resp_admin_get_deleted_media_info.hashCode() : 0);
            result = result * 37 + (resp_admin_update_media_info != null ? resp_admin_update_media_info.hashCode() : 0);
            result = result * 37 + (resp_get_media_info_by_batch != null ? resp_get_media_info_by_batch.hashCode() : 0);
            result = result * 37 + (resp_get_media_info_by_session != null ? resp_get_media_info_by_session.hashCode() : 0);
            result = result * 37 + (resp_update_tag_for_media != null ? resp_update_tag_for_media.hashCode() : 0);
            result = result * 37 + (resp_get_media_tag_list != null ? resp_get_media_tag_list.hashCode() : 0);
            result = result * 37 + (resp_get_media_by_tag != null ? resp_get_media_by_tag.hashCode() : 0);
            result = result * 37 + (resp_get_history_chats != null ? resp_get_history_chats.hashCode() : 0);
            result = result * 37 + (resp_admin_update_video_list_period != null ? resp_admin_update_video_list_period.hashCode() : 0);
            result = result * 37 + (resp_update_media_cover != null ? resp_update_media_cover.hashCode() : 0);
            result = result * 37 + (resp_update_basic_channel_info != null ? resp_update_basic_channel_info.hashCode() : 0);
            result = result * 37 + (resp_get_time_points_by_media_id != null ? resp_get_time_points_by_media_id.hashCode() : 0);
            result = result * 37 + (resp_update_media_time_points != null ? resp_update_media_time_points.hashCode() : 0);
            result = result * 37 + (resp_toggle_media_discard != null ? resp_toggle_media_discard.hashCode() : 0);
            result = result * 37 + (resp_get_replay_media_list_by_event != null ? resp_get_replay_media_list_by_event.hashCode() : 0);
            result = result * 37 + (resp_embed_ad_in_replay != null ? resp_embed_ad_in_replay.hashCode() : 0);
            // The cached value stays correct because every field is final and cannot change after
            // construction; without synchronization two threads may both compute it, but both
            // store the same number.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a message: fields are public and may be assigned directly or
     * through the chaining setters, and build() may be called repeatedly, each call producing a
     * new message from the current values.
     */
    public static final class Builder extends Message.Builder<RespBroadcastReplay> {

        /**
         * One field per message field, each starting null, so an untouched builder builds a
         * message with nothing set.
         */
        public Integer err_no;

        public String err_msg;

        public RespGetReplayMediaList resp_get_replay_media_list;

        public RespOpenMedia resp_open_media;

        public RespGetMediaInfo resp_get_media_info;

        public RespGetLatestMediaInfo resp_get_latest_media_info;

        public RespDeleteMediaInfo resp_delete_media_info;

        public RespAdminGetLatestMediaInfo resp_admin_get_latest_media_info;

        public RespAdminGetDeletedMediaInfo resp_admin_get_deleted_media_info;

        public RespAdminUpdateMediaInfo resp_admin_update_media_info;

        public RespGetMediaInfoByBatch resp_get_media_info_by_batch;

        public RespGetMediaInfoBySession resp_get_media_info_by_session;

        public RespUpdateTagForMedia resp_update_tag_for_media;

        public RespGetMediaTagList resp_get_media_tag_list;

        public RespGetMediaByTag resp_get_media_by_tag;

        public RespGetHistoryChats resp_get_history_chats;

        public RespAdminUpdateVideoListPeriod resp_admin_update_video_list_period;

        public RespUpdateMediaCover resp_update_media_cover;

        public RespUpdateBasicChannelInfo resp_update_basic_channel_info;

        public RespGetTimePointsByMediaId resp_get_time_points_by_media_id;

        public RespUpdateMediaTimePoints resp_update_media_time_points;

        public RespToggleMediaDiscard resp_toggle_media_discard;

        public RespGetReplayMediaListByEvent resp_get_replay_media_list_by_event;
        public RespEmbedAdInReplay resp_embed_ad_in_replay;

        public Builder() {
        }

        /**
         * Copies every field reference from message so a few fields can be changed and a new
         * message built; the original message is not altered.
         */
        public Builder(RespBroadcastReplay message) {
            super(message);
            // A null message yields a builder with every field null, the same as the no-argument
            // constructor.
            if (message == null) {
                return;
            }
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_get_replay_media_list = message.resp_get_replay_media_list;
            this.resp_open_media = message.resp_open_media;
            this.resp_get_media_info = message.resp_get_media_info;
            this.resp_get_latest_media_info = message.resp_get_latest_media_info;
            this.resp_delete_media_info = message.resp_delete_media_info;
            this.resp_admin_get_latest_media_info = message.resp_admin_get_latest_media_info;
            this.resp_admin_get_deleted_media_info = message.resp_admin_get_deleted_media_info;
            this.resp_admin_update_media_info = message.resp_admin_update_media_info;
            this.resp_get_media_info_by_batch = message.resp_get_media_info_by_batch;
            this.resp_get_media_info_by_session = message.resp_get_media_info_by_session;
            this.resp_update_tag_for_media = message.resp_update_tag_for_media;
            this.resp_get_media_tag_list = message.resp_get_media_tag_list;
            this.resp_get_media_by_tag = message.resp_get_media_by_tag;
            this.resp_get_history_chats = message.resp_get_history_chats;
            this.resp_admin_update_video_list_period = message.resp_admin_update_video_list_period;
            this.resp_update_media_cover = message.resp_update_media_cover;
            this.resp_update_basic_channel_info = message.resp_update_basic_channel_info;
            this.resp_get_time_points_by_media_id = message.resp_get_time_points_by_media_id;
            this.resp_update_media_time_points = message.resp_update_media_time_points;
            this.resp_toggle_media_discard = message.resp_toggle_media_discard;
            this.resp_get_replay_media_list_by_event = message.resp_get_replay_media_list_by_event;
            this.resp_embed_ad_in_replay = message.resp_embed_ad_in_replay;
        }

        /**
         * Each setter only assigns and returns this for chaining; passing null clears the field,
         * and nothing stops several response slots being set together.
         */
        public Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder resp_get_replay_media_list(RespGetReplayMediaList resp_get_replay_media_list) {
            this.resp_get_replay_media_list = resp_get_replay_media_list;
            return this;
        }

        public Builder resp_open_media(RespOpenMedia resp_open_media) {
            this.resp_open_media = resp_open_media;
            return this;
        }

        public Builder resp_get_media_info(RespGetMediaInfo resp_get_media_info) {
            this.resp_get_media_info = resp_get_media_info;
            return this;
        }

        public Builder resp_get_latest_media_info(RespGetLatestMediaInfo resp_get_latest_media_info) {
            this.resp_get_latest_media_info = resp_get_latest_media_info;
            return this;
        }

        public Builder resp_delete_media_info(RespDeleteMediaInfo resp_delete_media_info) {
            this.resp_delete_media_info = resp_delete_media_info;
            return this;
        }

        public Builder resp_admin_get_latest_media_info(RespAdminGetLatestMediaInfo resp_admin_get_latest_media_info) {
            this.resp_admin_get_latest_media_info = resp_admin_get_latest_media_info;
            return this;
        }

        public Builder resp_admin_get_deleted_media_info(RespAdminGetDeletedMediaInfo resp_admin_get_deleted_media_info) {
            this.resp_admin_get_deleted_media_info = resp_admin_get_deleted_media_info;
            return this;
        }

        public Builder resp_admin_update_media_info(RespAdminUpdateMediaInfo resp_admin_update_media_info) {
            this.resp_admin_update_media_info = resp_admin_update_media_info;
            return this;
        }

        public Builder resp_get_media_info_by_batch(RespGetMediaInfoByBatch resp_get_media_info_by_batch) {
            this.resp_get_media_info_by_batch = resp_get_media_info_by_batch;
            return this;
        }

        public Builder resp_get_media_info_by_session(RespGetMediaInfoBySession resp_get_media_info_by_session) {
            this.resp_get_media_info_by_session = resp_get_media_info_by_session;
            return this;
        }

        public Builder resp_update_tag_for_media(RespUpdateTagForMedia resp_update_tag_for_media) {
            this.resp_update_tag_for_media = resp_update_tag_for_media;
            return this;
        }

        public Builder resp_get_media_tag_list(RespGetMediaTagList resp_get_media_tag_list) {
            this.resp_get_media_tag_list = resp_get_media_tag_list;
            return this;
        }

        public Builder resp_get_media_by_tag(RespGetMediaByTag resp_get_media_by_tag) {
            this.resp_get_media_by_tag = resp_get_media_by_tag;
            return this;
        }

        public Builder resp_get_history_chats(RespGetHistoryChats resp_get_history_chats) {
            this.resp_get_history_chats = resp_get_history_chats;
            return this;
        }

        public Builder resp_admin_update_video_list_period(RespAdminUpdateVideoListPeriod resp_admin_update_video_list_period) {
            this.resp_admin_update_video_list_period = resp_admin_update_video_list_period;
            return this;
        }

        public Builder resp_update_media_cover(RespUpdateMediaCover resp_update_media_cover) {
            this.resp_update_media_cover = resp_update_media_cover;
            return this;
        }

        public Builder resp_update_basic_channel_info(RespUpdateBasicChannelInfo resp_update_basic_channel_info) {
            this.resp_update_basic_channel_info = resp_update_basic_channel_info;
            return this;
        }

        public Builder resp_get_time_points_by_media_id(RespGetTimePointsByMediaId resp_get_time_points_by_media_id) {
            this.resp_get_time_points_by_media_id = resp_get_time_points_by_media_id;
            return this;
        }

        public Builder resp_update_media_time_points(RespUpdateMediaTimePoints resp_update_media_time_points) {
            this.resp_update_media_time_points = resp_update_media_time_points;
            return this;
        }

        public Builder resp_toggle_media_discard(RespToggleMediaDiscard resp_toggle_media_discard) {
            this.resp_toggle_media_discard = resp_toggle_media_discard;
            return this;
        }

        public Builder resp_get_replay_media_list_by_event(RespGetReplayMediaListByEvent resp_get_replay_media_list_by_event) {
            this.resp_get_replay_media_list_by_event = resp_get_replay_media_list_by_event;
            return this;
        }

        public Builder resp_embed_ad_in_replay(RespEmbedAdInReplay resp_embed_ad_in_replay) {
            this.resp_embed_ad_in_replay = resp_embed_ad_in_replay;
            return this;
        }

        /**
         * Performs no validation, so any combination of set and null fields builds. The new
         * message keeps references to the builder's current nested objects, and later setter calls
         * on this builder do not affect it, because the message holds its own final copies of
         * those references.
         */
        public RespBroadcastReplay build() {
            return new RespBroadcastReplay(this);
        }
    }
}
