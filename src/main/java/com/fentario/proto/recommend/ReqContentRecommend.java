/*
 * Defines an immutable request envelope built on the Wire protobuf Message base class. It holds up
 * to 27 optional nested request messages, each under its own tag from 1 to 27, and any field left
 * null is absent. Callers fill the nested Builder through its chained setters and call build(),
 * which passes the builder to the private constructor; that constructor forwards every builder
 * field, in tag order, to the public all-arguments constructor and then hands the builder to the
 * base class. Builder(ReqContentRecommend) goes the other way, seeding a builder from an existing
 * message so a copy can be changed and rebuilt. equals and hashCode walk the same 27 fields in the
 * same order, and the hash is cached in the base class.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Instances are value objects: every declared field is final and assigned exactly once, in the
 * public constructor. Two messages with equal fields compare equal. Nothing in this class limits
 * how many of the 27 sub-requests may be set at once.
 */
public final class ReqContentRecommend extends Message {

    /**
     * Pinning the id to 0 keeps Java serialization from deriving one from the class shape, so
     * adding or reordering fields does not by itself change the serialized class id.
     */
    private static final long serialVersionUID = 0;

    /**
     * for live events
     */
    @ProtoField(tag = 1)
    public final ReqGetRecommendLiveEventList req_get_recommend_live_event_list;

    /**
     * for upcoming events
     */
    @ProtoField(tag = 2)
    public final ReqGetRecommendUpcomingEventList req_get_recommend_upcoming_event_list;

    /**
     * for highlight replay events
     */
    @ProtoField(tag = 3)
    public final ReqGetRecommendReplayEventList req_get_recommend_replay_event_list;

    /**
     * Tag 4. As with every field here, the tag number, not the Java name, identifies the value in
     * encoded bytes, so renaming a field is harmless but renumbering a tag breaks reading of
     * already encoded messages.
     */
    @ProtoField(tag = 4)
    public final ReqGetRecommendLiveAndReplayEventList req_get_recommend_live_and_replay_event_list;

    /**
     * for any event in this channel, could be live, replay or upcoming.
     */
    @ProtoField(tag = 5)
    public final ReqGetAllEventListByChannel req_get_all_event_list_by_channel;

    /**
     * Tag 6. The doc comment on the Builder's tag 13 field names this request type, and tag 24
     * carries a separate ForNewUser variant, so these three tags travel independently and may all
     * be set together.
     */
    @ProtoField(tag = 6)
    public final ReqGetRecommendChannelListByCategory req_get_recommend_channel_list_by_category;

    @ProtoField(tag = 7)
    public final ReqGetFollowingChannelEventList req_get_following_channel_event_list;

    /**
     * Tags 8 and 9 are a pair of opposite admin operations on replays. They are independent
     * fields, so a message may carry both, one, or neither, and nothing here decides which is
     * applied first.
     */
    @ProtoField(tag = 8)
    public final ReqAdminUpReplay req_admin_up_replay;

    @ProtoField(tag = 9)
    public final ReqAdminUndoUpReplay req_admin_undo_up_replay;

    /**
     * Tag 10. The doc comments for this and several later fields sit only on the Builder copies,
     * but the message field holds the same reference that the constructor copied in at build time.
     */
    @ProtoField(tag = 10)
    public final ReqGetTopmostReplays req_get_topmost_replays;

    @ProtoField(tag = 11)
    public final ReqGetFollowingChannelsFeeds req_get_following_channels_feeds;

    @ProtoField(tag = 12)
    public final ReqSearchEventAndChannel req_search_event_and_channel;

    @ProtoField(tag = 13)
    public final ReqUpdateRecommendChannelListForCategory req_update_recommend_channel_list_for_category;

    /**
     * Tag 14 has no doc comment in either place. Like all fields, it stays null unless a caller
     * sets it.
     */
    @ProtoField(tag = 14)
    public final ReqGetEventinfoByChannelSession req_get_eventinfo_by_channel_session;

    /**
     * for any finished events
     */
    @ProtoField(tag = 15)
    public final ReqGetHistoryEventListByChannel req_get_history_event_list_by_channel;

    /**
     * Tags 16 and 17 are the read and write requests for multi-session data about events. Keeping
     * them in separate fields lets one envelope carry a get and a set at once.
     */
    @ProtoField(tag = 16)
    public final ReqGetEventMultiSessions req_get_event_multi_sessions;

    @ProtoField(tag = 17)
    public final ReqSetEventMultiSessions req_set_event_multi_sessions;

    @ProtoField(tag = 18)
    public final ReqGetFollowingHostEvents req_get_following_host_events;

    /**
     * Tags 19 and 20 look events up by lists of identifiers, history events by one key type and
     * upcoming events by another.
     */
    @ProtoField(tag = 19)
    public final ReqGetHistoryEventByAdIds req_get_history_event_by_ad_ids;

    @ProtoField(tag = 20)
    public final ReqGetUpcomingEventListByIds req_get_upcoming_event_list_by_ids;

    @ProtoField(tag = 21)
    public final ReqGetFeaturedReplayWithCategory req_get_featured_replay_with_category;

    @ProtoField(tag = 22)
    public final ReqGetFullReplayList req_get_full_replay_list;

    /**
     * Tags 23 and 27 are separate types for the same kind of listing, the second used by admin
     * callers, so a caller picks the variant by which field it fills.
     */
    @ProtoField(tag = 23)
    public final ReqGetFullChannelList req_get_full_channel_list;

    @ProtoField(tag = 24)
    public final ReqGetRecommendChannelListByCategoryForNewUser req_get_recommend_channel_list_by_category_for_new_user;

    @ProtoField(tag = 25)
    public final ReqUpdateOrQueryPartnerRecommendStatus req_update_or_query_partner_recommend_status;

    @ProtoField(tag = 26)
    public final ReqGetTopShowReplayList req_get_top_show_replay_list;

    @ProtoField(tag = 27)
    public final ReqGetFullChannelListAdmin req_get_full_channel_list_admin;

    /**
     * Only build() calls this constructor. It forwards the 27 builder fields in declaration order
     * to the public constructor. Each parameter there has a distinct type, so an argument placed
     * in the wrong position fails to compile rather than landing silently in the wrong field.
     */
    private ReqContentRecommend(Builder builder) {
        // The builder's fields are read exactly once, here. Later changes to the builder do not
        // reach this message, because the message keeps its own final copies of the references.
        // The nested objects themselves are still shared with the builder.
        this(builder.req_get_recommend_live_event_list, builder.req_get_recommend_upcoming_event_list, builder.req_get_recommend_replay_event_list, builder.req_get_recommend_live_and_replay_event_list, builder.req_get_all_event_list_by_channel, builder.req_get_recommend_channel_list_by_category, builder.req_get_following_channel_event_list, builder.req_admin_up_replay, builder.req_admin_undo_up_replay, builder.req_get_topmost_replays, builder.req_get_following_channels_feeds, builder.req_search_event_and_channel, builder.req_update_recommend_channel_list_for_category, builder.req_get_eventinfo_by_channel_session, builder.req_get_history_event_list_by_channel, builder.req_get_event_multi_sessions, builder.req_set_event_multi_sessions, builder.req_get_following_host_events, builder.req_get_history_event_by_ad_ids, builder.req_get_upcoming_event_list_by_ids, builder.req_get_featured_replay_with_category, builder.req_get_full_replay_list, builder.req_get_full_channel_list, builder.req_get_recommend_channel_list_by_category_for_new_user, builder.req_update_or_query_partner_recommend_status, builder.req_get_top_show_replay_list, builder.req_get_full_channel_list_admin);
        // This runs after this(...) because Java requires the delegating call first. It hands the
        // builder to the Message base class, so whatever the base keeps on the builder beyond
        // these 27 fields reaches the message. Messages made directly through the public
        // constructor skip this step.
        setBuilder(builder);
    }

    /**
     * Takes all 27 sub-requests positionally, in tag order, with null meaning absent. For example,
     * a message carrying only the admin channel listing needs 26 nulls followed by that one value.
     * The Builder is the less error-prone route.
     */
    public ReqContentRecommend(ReqGetRecommendLiveEventList req_get_recommend_live_event_list, ReqGetRecommendUpcomingEventList req_get_recommend_upcoming_event_list, ReqGetRecommendReplayEventList req_get_recommend_replay_event_list, ReqGetRecommendLiveAndReplayEventList req_get_recommend_live_and_replay_event_list, ReqGetAllEventListByChannel req_get_all_event_list_by_channel, ReqGetRecommendChannelListByCategory req_get_recommend_channel_list_by_category, ReqGetFollowingChannelEventList req_get_following_channel_event_list, ReqAdminUpReplay req_admin_up_replay, ReqAdminUndoUpReplay req_admin_undo_up_replay, ReqGetTopmostReplays req_get_topmost_replays, ReqGetFollowingChannelsFeeds req_get_following_channels_feeds, ReqSearchEventAndChannel req_search_event_and_channel, ReqUpdateRecommendChannelListForCategory req_update_recommend_channel_list_for_category, ReqGetEventinfoByChannelSession req_get_eventinfo_by_channel_session, ReqGetHistoryEventListByChannel req_get_history_event_list_by_channel, ReqGetEventMultiSessions req_get_event_multi_sessions, ReqSetEventMultiSessions req_set_event_multi_sessions, ReqGetFollowingHostEvents req_get_following_host_events, ReqGetHistoryEventByAdIds req_get_history_event_by_ad_ids, ReqGetUpcomingEventListByIds req_get_upcoming_event_list_by_ids, ReqGetFeaturedReplayWithCategory req_get_featured_replay_with_category, ReqGetFullReplayList req_get_full_replay_list, ReqGetFullChannelList req_get_full_channel_list, ReqGetRecommendChannelListByCategoryForNewUser req_get_recommend_channel_list_by_category_for_new_user, ReqUpdateOrQueryPartnerRecommendStatus req_update_or_query_partner_recommend_status, ReqGetTopShowReplayList req_get_top_show_replay_list, ReqGetFullChannelListAdmin req_get_full_channel_list_admin) {
        // Plain reference assignments. No argument is checked, copied or rejected, so any mix of
        // null and non-null values is accepted.
        this.req_get_recommend_live_event_list = req_get_recommend_live_event_list;
        this.req_get_recommend_upcoming_event_list = req_get_recommend_upcoming_event_list;
        this.req_get_recommend_replay_event_list = req_get_recommend_replay_event_list;
        this.req_get_recommend_live_and_replay_event_list = req_get_recommend_live_and_replay_event_list;
        this.req_get_all_event_list_by_channel = req_get_all_event_list_by_channel;
        this.req_get_recommend_channel_list_by_category = req_get_recommend_channel_list_by_category;
        this.req_get_following_channel_event_list = req_get_following_channel_event_list;
        this.req_admin_up_replay = req_admin_up_replay;
        this.req_admin_undo_up_replay = req_admin_undo_up_replay;
        this.req_get_topmost_replays = req_get_topmost_replays;
        this.req_get_following_channels_feeds = req_get_following_channels_feeds;
        this.req_search_event_and_channel = req_search_event_and_channel;
        this.req_update_recommend_channel_list_for_category = req_update_recommend_channel_list_for_category;
        this.req_get_eventinfo_by_channel_session = req_get_eventinfo_by_channel_session;
        this.req_get_history_event_list_by_channel = req_get_history_event_list_by_channel;
        this.req_get_event_multi_sessions = req_get_event_multi_sessions;
        this.req_set_event_multi_sessions = req_set_event_multi_sessions;
        this.req_get_following_host_events = req_get_following_host_events;
        this.req_get_history_event_by_ad_ids = req_get_history_event_by_ad_ids;
        this.req_get_upcoming_event_list_by_ids = req_get_upcoming_event_list_by_ids;
        this.req_get_featured_replay_with_category = req_get_featured_replay_with_category;
        this.req_get_full_replay_list = req_get_full_replay_list;
        this.req_get_full_channel_list = req_get_full_channel_list;
        this.req_get_recommend_channel_list_by_category_for_new_user = req_get_recommend_channel_list_by_category_for_new_user;
        this.req_update_or_query_partner_recommend_status = req_update_or_query_partner_recommend_status;
        this.req_get_top_show_replay_list = req_get_top_show_replay_list;
        this.req_get_full_channel_list_admin = req_get_full_channel_list_admin;
    }

    /**
     * Value equality over all 27 fields; it must stay in step with hashCode so that equal messages
     * always hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        // An identity shortcut skips the 27 field comparisons when a message is compared with
        // itself.
        if (other == this) return true;
        // instanceof rejects both null and foreign types. Because the class is final, no subclass
        // can make the comparison asymmetric.
        if (!(other instanceof ReqContentRecommend)) return false;
        ReqContentRecommend o = (ReqContentRecommend) other;
        // Compares the fields pairwise, in tag order, through the two-argument equals helper
        // inherited from Message. The && chain stops at the first mismatch, so messages that
        // differ only at tag 27 run all 27 comparisons. A new field must be added here, in
        // hashCode, in both constructors and in the Builder; otherwise two messages differing only
        // in that field would compare equal.
        return equals(req_get_recommend_live_event_list, o.req_get_recommend_live_event_list) && equals(req_get_recommend_upcoming_event_list, o.req_get_recommend_upcoming_event_list) && equals(req_get_recommend_replay_event_list, o.req_get_recommend_replay_event_list) && equals(req_get_recommend_live_and_replay_event_list, o.req_get_recommend_live_and_replay_event_list) && equals(req_get_all_event_list_by_channel, o.req_get_all_event_list_by_channel) && equals(req_get_recommend_channel_list_by_category, o.req_get_recommend_channel_list_by_category) && equals(req_get_following_channel_event_list, o.req_get_following_channel_event_list) && equals(req_admin_up_replay, o.req_admin_up_replay) && equals(req_admin_undo_up_replay, o.req_admin_undo_up_replay) && equals(req_get_topmost_replays, o.req_get_topmost_replays) && equals(req_get_following_channels_feeds, o.req_get_following_channels_feeds) && equals(req_search_event_and_channel, o.req_search_event_and_channel) && equals(req_update_recommend_channel_list_for_category, o.req_update_recommend_channel_list_for_category) && equals(req_get_eventinfo_by_channel_session, o.req_get_eventinfo_by_channel_session) && equals(req_get_history_event_list_by_channel, o.req_get_history_event_list_by_channel) && equals(req_get_event_multi_sessions, o.req_get_event_multi_sessions) && equals(req_set_event_multi_sessions, o.req_set_event_multi_sessions) && equals(req_get_following_host_events, o.req_get_following_host_events) && equals(req_get_history_event_by_ad_ids, o.req_get_history_event_by_ad_ids) && equals(req_get_upcoming_event_list_by_ids, o.req_get_upcoming_event_list_by_ids) && equals(req_get_featured_replay_with_category, o.req_get_featured_replay_with_category) && equals(req_get_full_replay_list, o.req_get_full_replay_list) && equals(req_get_full_channel_list, o.req_get_full_channel_list) && equals(req_get_recommend_channel_list_by_category_for_new_user, o.req_get_recommend_channel_list_by_category_for_new_user) && equals(req_update_or_query_partner_recommend_status, o.req_update_or_query_partner_recommend_status) && equals(req_get_top_show_replay_list, o.req_get_top_show_replay_list) && equals(req_get_full_channel_list_admin, o.req_get_full_channel_list_admin);
    }

    @Override
    public final int hashCode() {
        // hashCode here is the cache field inherited from Message, and 0 means not yet computed.
        int result = hashCode;
        // If the folded value is itself 0, nothing is ever cached. For example, with all 27 fields
        // null every step is 0 * 37 + 0, so each call repeats the whole fold and still returns 0.
        if (result == 0) {
            // The fold starts from the tag 1 field, and a null field contributes 0.
            int result0 = (req_get_recommend_live_event_list != null ? req_get_recommend_live_event_list.hashCode() : 0);
            // Each step multiplies the running value by 37 and adds the next field's hash, so
            // position matters. If only tags 26 and 27 are set, with hashes 2 and 3, the result is
            // 2 * 37 + 3 = 77. Swapping those two values gives 3 * 37 + 2 = 113. The int
            // arithmetic wraps silently on overflow, which is acceptable for a hash.
            result0 = result0 * 37 + (req_get_recommend_upcoming_event_list != null ? req_get_recommend_upcoming_event_list.hashCode() : 0);
            result0 = result0 * 37 + (req_get_recommend_replay_event_list != null ? req_get_recommend_replay_event_list.hashCode() : 0);
            result0 = result0 * 37 + (req_get_recommend_live_and_replay_event_list != null ? req_get_recommend_live_and_replay_event_list.hashCode() : 0);
            result0 = result0 * 37 + (req_get_all_event_list_by_channel != null ? req_get_all_event_list_by_channel.hashCode() : 0);
            result0 = result0 * 37 + (req_get_recommend_channel_list_by_category != null ? req_get_recommend_channel_list_by_category.hashCode() : 0);
            result0 = result0 * 37 + (req_get_following_channel_event_list != null ? req_get_following_channel_event_list.hashCode() : 0);
            result0 = result0 * 37 + (req_admin_up_replay != null ? req_admin_up_replay.hashCode() : 0);
            result0 = result0 * 37 + (req_admin_undo_up_replay != null ? req_admin_undo_up_replay.hashCode() : 0);
            result0 = result0 * 37 + (req_get_topmost_replays != null ? req_get_topmost_replays.hashCode() : 0);
            result0 = result0 * 37 + (req_get_following_channels_feeds != null ? req_get_following_channels_feeds.hashCode() : 0);
            result0 = result0 * 37 + (req_search_event_and_channel != null ? req_search_event_and_channel.hashCode() : 0);
            result0 = result0 * 37 + (req_update_recommend_channel_list_for_category != null ? req_update_recommend_channel_list_for_category.hashCode() : 0);
            result0 = result0 * 37 + (req_get_eventinfo_by_channel_session != null ? req_get_eventinfo_by_channel_session.hashCode() : 0);
            result0 = result0 * 37 + (req_get_history_event_list_by_channel != null ? req_get_history_event_list_by_channel.hashCode() : 0);
            result0 = result0 * 37 + (req_get_event_multi_sessions != null ? req_get_event_multi_sessions.hashCode() : 0);
            result0 = result0 * 37 + (req_set_event_multi_sessions != null ? req_set_event_multi_sessions.hashCode() : 0);
            result0 = result0 * 37 + (req_get_following_host_events != null ? req_get_following_host_events.hashCode() : 0);
            result0 = result0 * 37 + (req_get_history_event_by_ad_ids != null ? req_get_history_event_by_ad_ids.hashCode() : 0);
            result0 = result0 * 37 + (req_get_upcoming_event_list_by_ids != null ? req_get_upcoming_event_list_by_ids.hashCode() : 0);
            result0 = result0 * 37 + (req_get_featured_replay_with_category != null ? req_get_featured_replay_with_category.hashCode() : 0);
            result0 = result0 * 37 + (req_get_full_replay_list != null ? req_get_full_replay_list.hashCode() : 0);
            // Switching from result0 to result1 only changes the variable name. The
            // multiply-and-add continues unbroken, so the result depends only on the 27 field
            // hashes and their tag order.
            int result1 = result0 * 37 + (req_get_full_channel_list != null ? req_get_full_channel_list.hashCode() : 0);
            result1 = result1 * 37 + (req_get_recommend_channel_list_by_category_for_new_user != null ? req_get_recommend_channel_list_by_category_for_new_user.hashCode() : 0);
            result1 = result1 * 37 + (req_update_or_query_partner_recommend_status != null ? req_update_or_query_partner_recommend_status.hashCode() : 0);
            result1 = result1 * 37 + (req_get_top_show_replay_list != null ? req_get_top_show_replay_list.hashCode() : 0);
            // This is the last step, for tag 27. A field set only here yields its own hash
            // unchanged, because every earlier step contributed 0.
            result = result1 * 37 + (req_get_full_channel_list_admin != null ? req_get_full_channel_list_admin.hashCode() : 0);
            // Storing into the shared cache needs no lock. All inputs are final, so any thread
            // that races here computes and writes the same value.
            hashCode = result;
        }
        // The result is returned from the local variable rather than re-read from the field, so
        // the caller gets the value this call computed.
        return result;
    }

    /**
     * The mutable counterpart of the message. Its fields are public and non-final and can be
     * assigned directly or through the chained setters. build() reads them without clearing them,
     * so one builder can produce several messages.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ReqContentRecommend> {

        /**
         * for live events
         */
        public ReqGetRecommendLiveEventList req_get_recommend_live_event_list;

        /**
         * for upcoming events
         */
        public ReqGetRecommendUpcomingEventList req_get_recommend_upcoming_event_list;

        /**
         * for highlight replay events
         */
        public ReqGetRecommendReplayEventList req_get_recommend_replay_event_list;

        /**
         * Every Builder field starts null. A field still null when build() runs becomes an absent
         * field in the message.
         */
        public ReqGetRecommendLiveAndReplayEventList req_get_recommend_live_and_replay_event_list;

        /**
         * for any event in this channel, could be live, replay or upcoming.
         */
        public ReqGetAllEventListByChannel req_get_all_event_list_by_channel;

        /**
         * The Builder fields are declared in the same tag order as the message fields, which makes
         * it easier to check the positional forwarding in the private constructor against this
         * list.
         */
        public ReqGetRecommendChannelListByCategory req_get_recommend_channel_list_by_category;

        public ReqGetFollowingChannelEventList req_get_following_channel_event_list;

        public ReqAdminUpReplay req_admin_up_replay;

        public ReqAdminUndoUpReplay req_admin_undo_up_replay;

        /**
         * Query the topmost replays.
         */
        public ReqGetTopmostReplays req_get_topmost_replays;

        /**
         * get following channels feeds.
         */
        public ReqGetFollowingChannelsFeeds req_get_following_channels_feeds;

        /**
         * search event and channel
         */
        public ReqSearchEventAndChannel req_search_event_and_channel;

        /**
         * update ReqGetRecommendChannelListByCategory active list.
         */
        public ReqUpdateRecommendChannelListForCategory req_update_recommend_channel_list_for_category;

        public ReqGetEventinfoByChannelSession req_get_eventinfo_by_channel_session;

        /**
         * for any finished events
         */
        public ReqGetHistoryEventListByChannel req_get_history_event_list_by_channel;

        public ReqGetEventMultiSessions req_get_event_multi_sessions;

        public ReqSetEventMultiSessions req_set_event_multi_sessions;

        /**
         * get events who's host is followed by the user
         */
        public ReqGetFollowingHostEvents req_get_following_host_events;

        public ReqGetHistoryEventByAdIds req_get_history_event_by_ad_ids;

        public ReqGetUpcomingEventListByIds req_get_upcoming_event_list_by_ids;

        /**
         * get featured replays by category
         */
        public ReqGetFeaturedReplayWithCategory req_get_featured_replay_with_category;

        /**
         * get all replays
         */
        public ReqGetFullReplayList req_get_full_replay_list;

        /**
         * get all channels info
         */
        public ReqGetFullChannelList req_get_full_channel_list;

        /**
         * get recommend channels categorized
         */
        public ReqGetRecommendChannelListByCategoryForNewUser req_get_recommend_channel_list_by_category_for_new_user;

        /**
         * update or query for a partner's recommend status
         */
        public ReqUpdateOrQueryPartnerRecommendStatus req_update_or_query_partner_recommend_status;

        public ReqGetTopShowReplayList req_get_top_show_replay_list;

        /**
         * get all channels info, for admin
         */
        public ReqGetFullChannelListAdmin req_get_full_channel_list_admin;

        /**
         * Leaves all 27 fields null. Calling build() straight away yields an empty message, which
         * equals every other empty message and hashes to 0.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a caller can change a few fields and
         * rebuild. The source message is left untouched, because its fields are final.
         */
        public Builder(ReqContentRecommend message) {
            // The base builder is given the message first so it can take over its own state. This
            // call happens before the null check, so the base also sees a null message.
            super(message);
            // A null message gives an empty builder, the same as Builder().
            if (message == null) return;
            // Copies references only. The new builder and the source message share the nested
            // objects, and replacing one through a setter does not affect the source.
            this.req_get_recommend_live_event_list = message.req_get_recommend_live_event_list;
            this.req_get_recommend_upcoming_event_list = message.req_get_recommend_upcoming_event_list;
            this.req_get_recommend_replay_event_list = message.req_get_recommend_replay_event_list;
            this.req_get_recommend_live_and_replay_event_list = message.req_get_recommend_live_and_replay_event_list;
            this.req_get_all_event_list_by_channel = message.req_get_all_event_list_by_channel;
            this.req_get_recommend_channel_list_by_category = message.req_get_recommend_channel_list_by_category;
            this.req_get_following_channel_event_list = message.req_get_following_channel_event_list;
            this.req_admin_up_replay = message.req_admin_up_replay;
            this.req_admin_undo_up_replay = message.req_admin_undo_up_replay;
            this.req_get_topmost_replays = message.req_get_topmost_replays;
            this.req_get_following_channels_feeds = message.req_get_following_channels_feeds;
            this.req_search_event_and_channel = message.req_search_event_and_channel;
            this.req_update_recommend_channel_list_for_category = message.req_update_recommend_channel_list_for_category;
            this.req_get_eventinfo_by_channel_session = message.req_get_eventinfo_by_channel_session;
            this.req_get_history_event_list_by_channel = message.req_get_history_event_list_by_channel;
            this.req_get_event_multi_sessions = message.req_get_event_multi_sessions;
            this.req_set_event_multi_sessions = message.req_set_event_multi_sessions;
            this.req_get_following_host_events = message.req_get_following_host_events;
            this.req_get_history_event_by_ad_ids = message.req_get_history_event_by_ad_ids;
            this.req_get_upcoming_event_list_by_ids = message.req_get_upcoming_event_list_by_ids;
            this.req_get_featured_replay_with_category = message.req_get_featured_replay_with_category;
            this.req_get_full_replay_list = message.req_get_full_replay_list;
            this.req_get_full_channel_list = message.req_get_full_channel_list;
            this.req_get_recommend_channel_list_by_category_for_new_user = message.req_get_recommend_channel_list_by_category_for_new_user;
            this.req_update_or_query_partner_recommend_status = message.req_update_or_query_partner_recommend_status;
            this.req_get_top_show_replay_list = message.req_get_top_show_replay_list;
            this.req_get_full_channel_list_admin = message.req_get_full_channel_list_admin;
        }

        /**
         * for live events
         */
        public final Builder req_get_recommend_live_event_list(ReqGetRecommendLiveEventList req_get_recommend_live_event_list) {
            // Assigns the field and returns this so calls can chain, as in new
            // Builder().req_get_full_replay_list(r).build(). Passing null clears the field, and
            // calling the setter twice keeps the last value.
            this.req_get_recommend_live_event_list = req_get_recommend_live_event_list;
            return this;
        }

        /**
         * for upcoming events
         */
        public final Builder req_get_recommend_upcoming_event_list(ReqGetRecommendUpcomingEventList req_get_recommend_upcoming_event_list) {
            this.req_get_recommend_upcoming_event_list = req_get_recommend_upcoming_event_list;
            return this;
        }

        /**
         * for highlight replay events
         */
        public final Builder req_get_recommend_replay_event_list(ReqGetRecommendReplayEventList req_get_recommend_replay_event_list) {
            this.req_get_recommend_replay_event_list = req_get_recommend_replay_event_list;
            return this;
        }

        public final Builder req_get_recommend_live_and_replay_event_list(ReqGetRecommendLiveAndReplayEventList req_get_recommend_live_and_replay_event_list) {
            // Like every setter here, it does no validation or copying, so the reference passed in
            // is the one the built message will hold.
            this.req_get_recommend_live_and_replay_event_list = req_get_recommend_live_and_replay_event_list;
            return this;
        }

        /**
         * for any event in this channel, could be live, replay or upcoming.
         */
        public final Builder req_get_all_event_list_by_channel(ReqGetAllEventListByChannel req_get_all_event_list_by_channel) {
            this.req_get_all_event_list_by_channel = req_get_all_event_list_by_channel;
            return this;
        }

        public final Builder req_get_recommend_channel_list_by_category(ReqGetRecommendChannelListByCategory req_get_recommend_channel_list_by_category) {
            // The setters for tags 6, 13 and 24 are independent; setting one does not clear the
            // others.
            this.req_get_recommend_channel_list_by_category = req_get_recommend_channel_list_by_category;
            return this;
        }

        public final Builder req_get_following_channel_event_list(ReqGetFollowingChannelEventList req_get_following_channel_event_list) {
            this.req_get_following_channel_event_list = req_get_following_channel_event_list;
            return this;
        }

        public final Builder req_admin_up_replay(ReqAdminUpReplay req_admin_up_replay) {
            // The setters for tags 8 and 9 can both be called on one builder, and the built
            // message then carries both requests.
            this.req_admin_up_replay = req_admin_up_replay;
            return this;
        }

        public final Builder req_admin_undo_up_replay(ReqAdminUndoUpReplay req_admin_undo_up_replay) {
            this.req_admin_undo_up_replay = req_admin_undo_up_replay;
            return this;
        }

        /**
         * Query the topmost replays.
         */
        public final Builder req_get_topmost_replays(ReqGetTopmostReplays req_get_topmost_replays) {
            this.req_get_topmost_replays = req_get_topmost_replays;
            return this;
        }

        /**
         * get following channels feeds.
         */
        public final Builder req_get_following_channels_feeds(ReqGetFollowingChannelsFeeds req_get_following_channels_feeds) {
            this.req_get_following_channels_feeds = req_get_following_channels_feeds;
            return this;
        }

        /**
         * search event and channel
         */
        public final Builder req_search_event_and_channel(ReqSearchEventAndChannel req_search_event_and_channel) {
            this.req_search_event_and_channel = req_search_event_and_channel;
            return this;
        }

        /**
         * update ReqGetRecommendChannelListByCategory active list.
         */
        public final Builder req_update_recommend_channel_list_for_category(ReqUpdateRecommendChannelListForCategory req_update_recommend_channel_list_for_category) {
            this.req_update_recommend_channel_list_for_category = req_update_recommend_channel_list_for_category;
            return this;
        }

        public final Builder req_get_eventinfo_by_channel_session(ReqGetEventinfoByChannelSession req_get_eventinfo_by_channel_session) {
            this.req_get_eventinfo_by_channel_session = req_get_eventinfo_by_channel_session;
            return this;
        }

        /**
         * for any finished events
         */
        public final Builder req_get_history_event_list_by_channel(ReqGetHistoryEventListByChannel req_get_history_event_list_by_channel) {
            this.req_get_history_event_list_by_channel = req_get_history_event_list_by_channel;
            return this;
        }

        public final Builder req_get_event_multi_sessions(ReqGetEventMultiSessions req_get_event_multi_sessions) {
            // The get and set multi-session setters fill separate fields, so setting one leaves
            // the other as it was.
            this.req_get_event_multi_sessions = req_get_event_multi_sessions;
            return this;
        }

        public final Builder req_set_event_multi_sessions(ReqSetEventMultiSessions req_set_event_multi_sessions) {
            this.req_set_event_multi_sessions = req_set_event_multi_sessions;
            return this;
        }

        /**
         * get events who's host is followed by the user
         */
        public final Builder req_get_following_host_events(ReqGetFollowingHostEvents req_get_following_host_events) {
            this.req_get_following_host_events = req_get_following_host_events;
            return this;
        }

        public final Builder req_get_history_event_by_ad_ids(ReqGetHistoryEventByAdIds req_get_history_event_by_ad_ids) {
            this.req_get_history_event_by_ad_ids = req_get_history_event_by_ad_ids;
            return this;
        }

        public final Builder req_get_upcoming_event_list_by_ids(ReqGetUpcomingEventListByIds req_get_upcoming_event_list_by_ids) {
            this.req_get_upcoming_event_list_by_ids = req_get_upcoming_event_list_by_ids;
            return this;
        }

        /**
         * get featured replays by category
         */
        public final Builder req_get_featured_replay_with_category(ReqGetFeaturedReplayWithCategory req_get_featured_replay_with_category) {
            this.req_get_featured_replay_with_category = req_get_featured_replay_with_category;
            return this;
        }

        /**
         * get all replays
         */
        public final Builder req_get_full_replay_list(ReqGetFullReplayList req_get_full_replay_list) {
            this.req_get_full_replay_list = req_get_full_replay_list;
            return this;
        }

        /**
         * get all channels info
         */
        public final Builder req_get_full_channel_list(ReqGetFullChannelList req_get_full_channel_list) {
            this.req_get_full_channel_list = req_get_full_channel_list;
            return this;
        }

        /**
         * get recommend channels categorized
         */
        public final Builder req_get_recommend_channel_list_by_category_for_new_user(ReqGetRecommendChannelListByCategoryForNewUser req_get_recommend_channel_list_by_category_for_new_user) {
            this.req_get_recommend_channel_list_by_category_for_new_user = req_get_recommend_channel_list_by_category_for_new_user;
            return this;
        }

        /**
         * update or query for a partner's recommend status
         */
        public final Builder req_update_or_query_partner_recommend_status(ReqUpdateOrQueryPartnerRecommendStatus req_update_or_query_partner_recommend_status) {
            this.req_update_or_query_partner_recommend_status = req_update_or_query_partner_recommend_status;
            return this;
        }

        public final Builder req_get_top_show_replay_list(ReqGetTopShowReplayList req_get_top_show_replay_list) {
            this.req_get_top_show_replay_list = req_get_top_show_replay_list;
            return this;
        }

        /**
         * get all channels info, for admin
         */
        public final Builder req_get_full_channel_list_admin(ReqGetFullChannelListAdmin req_get_full_channel_list_admin) {
            // The setter for tag 27 follows the same pattern. After build(), changing the builder
            // again does not alter a message already built.
            this.req_get_full_channel_list_admin = req_get_full_channel_list_admin;
            return this;
        }

        /**
         * Produces a new message on every call. Two calls on an unchanged builder return distinct
         * but equal messages. Nothing is validated, so an empty message is allowed.
         */
        @Override
        public final ReqContentRecommend build() {
            // Goes through the private constructor rather than the public one, so the builder also
            // reaches the Message base class through setBuilder.
            return new ReqContentRecommend(this);
        }
    }
}
