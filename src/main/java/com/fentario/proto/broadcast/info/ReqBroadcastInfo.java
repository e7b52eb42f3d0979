/*
 * Holds one broadcast-module request as a Wire protocol buffer message with fifty-nine optional
 * nested-message fields, tags 1 through 59, each of its own distinct type. Callers fill a Builder
 * through chained setters, direct field writes or its copy constructor, then call build. build
 * passes every builder field through the private constructor to the public all-fields constructor
 * and then attaches the builder to the Message base. Once built, the fields are final, so equals
 * compares them pairwise in tag order and hashCode computes a multiply-by-37 hash once and caches
 * it. Nothing in the shown code limits how many requests are set at once, and an absent request is
 * simply null.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The broadcast module request container.
 */
public final class ReqBroadcastInfo extends Message {

    /**
     * Wire's Message is Serializable, and a fixed version id stops Java serialization from
     * deriving one from the class shape, so adding a field does not by itself change the id that
     * existing serialized streams carry; on reading, fields missing from an old stream come back
     * as their default of null.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The tag, not the field name or declaration order, identifies the field in encoded bytes.
     * Nested messages use wire type 2, so the key here is (1 << 3) | 2 = 10. Setting an empty
     * nested message therefore costs two bytes, 0x0A 0x00, while leaving the field null writes
     * nothing at all for it.
     */
    @ProtoField(tag = 1)
    public final ReqMute req_mute;

    /**
     * Because decoding matches on tag numbers, renaming this field leaves existing encoded data
     * readable. Changing its tag would make bytes written with the old number land in a different
     * field, or in none.
     */
    @ProtoField(tag = 2)
    public final ReqUnmute req_unmute;

    /**
     * Every field here uses ProtoField's default optional label, since no label is given, so no
     * field is required and build() has no missing-field case to reject.
     */
    @ProtoField(tag = 3)
    public final ReqGetChannelList req_get_channel_list;

    /**
     * Wire picks the encoder for this field from its declared nested-message type. Each of the
     * fifty-nine types appears in exactly one field, which is what lets the constructors catch
     * misordered arguments at compile time.
     */
    @ProtoField(tag = 4)
    public final ReqGetChannelDetails req_get_channel_details;

    /**
     * Fields are declared in tag order, and the constructors, equals, hashCode, the Builder
     * fields, the copy constructor and the setters all walk them in that same order. Keeping that
     * order when adding a field makes the parallel lists easy to check against each other.
     */
    @ProtoField(tag = 5)
    public final ReqFollow req_follow;

    @ProtoField(tag = 6)
    public final ReqUnfollow req_unfollow;

    @ProtoField(tag = 7)
    public final ReqGetFollowerList req_get_follower_list;

    @ProtoField(tag = 8)
    public final ReqGetFollowedChannels req_get_followed_channels;

    @ProtoField(tag = 9)
    public final ReqUpdateChannel req_update_channel;

    @ProtoField(tag = 10)
    public final ReqAdminCreateChannel req_admin_create_channel;

    @ProtoField(tag = 11)
    public final ReqAdminSetChannelOrder req_admin_set_channel_order;

    @ProtoField(tag = 12)
    public final ReqAdminGetChannelOrder req_admin_get_channel_order;

    @ProtoField(tag = 13)
    public final ReqAdminGetChannelForHost req_admin_get_channel_for_host;

    @ProtoField(tag = 14)
    public final ReqAdminDeleteChannel req_admin_delete_channel;

    /**
     * Tag 15 is the last number whose key fits in one varint byte: (15 << 3) | 2 = 122, which is
     * below 128.
     */
    @ProtoField(tag = 15)
    public final ReqTestEcho req_test_echo;

    /**
     * From tag 16 on, each key takes two varint bytes. For example, (16 << 3) | 2 = 130 exceeds
     * 127 and is written as 0x82 0x01, so a set field from here on costs one byte more than those
     * above.
     */
    @ProtoField(tag = 16)
    public final ReqSilence req_silence;

    @ProtoField(tag = 17)
    public final ReqUnsilence req_unsilence;

    @ProtoField(tag = 18)
    public final ReqGetFollowingList req_get_following_list;

    @ProtoField(tag = 19)
    public final ReqGetSilenceList req_get_silence_list;

    @ProtoField(tag = 20)
    public final ReqGetFollowerInfos req_get_follower_infos;

    @ProtoField(tag = 21)
    public final ReqGetLiveStreamingInfo req_get_live_streaming_info;

    @ProtoField(tag = 22)
    public final ReqAdminGetRandomChannel req_admin_get_random_channel;

    @ProtoField(tag = 23)
    public final ReqAdminGetLiveChannels req_admin_get_live_channels;

    @ProtoField(tag = 24)
    public final ReqAdminUpdateHostAvatar req_admin_update_host_avatar;

    @ProtoField(tag = 25)
    public final ReqSearchChannel req_search_channel;

    @ProtoField(tag = 26)
    public final ReqSearchAutoComplete req_search_auto_complete;

    @ProtoField(tag = 27)
    public final ReqGetHostInfoWithChannelDetails req_get_host_info_with_channel_details;

    @ProtoField(tag = 28)
    public final ReqGetSimpleStreamingInfo req_get_simple_streaming_info;

    /**
     * This field alone uses camelCase instead of the snake_case of its neighbours, but the
     * encoding only sees tag 29. Every Java reference must use this exact spelling, including the
     * constructor parameter, equals, hashCode, the Builder field and its setter, so a rename has
     * to touch all of them together.
     */
    @ProtoField(tag = 29)
    public final ReqCheckChannelStatus reqCheckChannelStatus;

    @ProtoField(tag = 30)
    public final ReqSearchChannelAndMedia req_search_channel_and_media;

    @ProtoField(tag = 31)
    public final ReqAdminGetDisabledChannel req_admin_get_disabled_channel;

    @ProtoField(tag = 32)
    public final ReqAdminRecoverDisabledChannel req_admin_recover_disabled_channel;

    @ProtoField(tag = 33)
    public final ReqGetAllCdnDomain req_get_all_cdn_domain;

    @ProtoField(tag = 34)
    public final ReqUpdateCdnDomainWithIp req_update_cdn_domain_with_ip;

    /**
     * As a worked size, setting an empty nested message at tag 35 writes three bytes. The key is
     * (35 << 3) | 2 = 282, sent as 0x9A 0x02, followed by a zero length byte 0x00.
     */
    @ProtoField(tag = 35)
    public final ReqSetRecommendChannelOrMedia req_set_recommend_channel_or_media;

    @ProtoField(tag = 36)
    public final ReqCancelRecommendChannelOrMedia req_cancel_recommend_channel_or_media;

    @ProtoField(tag = 37)
    public final ReqGetRecommendChannelsOrMedias req_get_recommend_channels_or_medias;

    @ProtoField(tag = 38)
    public final ReqAdminGetAllWhiteListAccount req_admin_get_all_white_list_account;

    @ProtoField(tag = 39)
    public final ReqAdminAddWhiteListAccount req_admin_add_white_list_account;

    @ProtoField(tag = 40)
    public final ReqAdminDelWhiteListAccount req_admin_del_white_list_account;

    @ProtoField(tag = 41)
    public final ReqAdminAddAutoChannel req_admin_add_auto_channel;

    @ProtoField(tag = 42)
    public final ReqAdminGetAutoChannel req_admin_get_auto_channel;

    @ProtoField(tag = 43)
    public final ReqAdminDeleteAutoChannel req_admin_delete_auto_channel;

    @ProtoField(tag = 44)
    public final ReqUpdateFakeWebviewerCount req_update_fake_webviewer_count;

    @ProtoField(tag = 45)
    public final ReqGetRecommendMiniature req_get_recommend_miniature;

    @ProtoField(tag = 46)
    public final ReqGetBroadcastUserfaction req_get_broadcast_userfaction;

    @ProtoField(tag = 47)
    public final ReqBatchFollow req_batch_follow;

    @ProtoField(tag = 48)
    public final ReqBatchUnfollow req_batch_unfollow;

    @ProtoField(tag = 49)
    public final ReqGetLiveEventList req_get_live_event_list;

    @ProtoField(tag = 50)
    public final ReqQueryIsFollowing req_query_is_following;

    @ProtoField(tag = 51)
    public final ReqGetFollowingChannelsOriginFeeds req_get_following_channels_origin_feeds;

    @ProtoField(tag = 52)
    public final ReqGetBasicChannelInfos req_get_basic_channel_infos;

    @ProtoField(tag = 53)
    public final ReqGetTopFans req_get_top_fans;

    @ProtoField(tag = 54)
    public final ReqGetFullListOfFollowingUsers req_get_full_list_of_following_users;

    @ProtoField(tag = 55)
    public final ReqAdminForceUserLogout req_admin_force_user_logout;

    @ProtoField(tag = 56)
    public final ReqQueryOrTogglePartnerAccount req_query_or_toggle_partner_account;

    @ProtoField(tag = 57)
    public final ReqAdminManageEmbeddedAdvertisement req_admin_manage_embedded_advertisement;

    @ProtoField(tag = 58)
    public final ReqPoolLiveStat req_pool_live_stat;

    /**
     * Tag 59 is the highest used. Its key is (59 << 3) | 2 = 474, written as 0xDA 0x03, and a new
     * field needs a number not already taken among 1 to 59.
     */
    @ProtoField(tag = 59)
    public final ReqGetReplayEmbeddedAd req_get_replay_embedded_ad;

    /**
     * Takes all fifty-nine values in tag order and stores each reference as given, without copying
     * the nested message. Because every parameter has a distinct type, two arguments passed in the
     * wrong order fail to compile instead of silently swapping requests. Any argument may be null
     * to leave that request absent. Unlike the Builder path, this constructor never calls
     * setBuilder.
     */
    public ReqBroadcastInfo(
            ReqMute req_mute, ReqUnmute req_unmute,
            ReqGetChannelList req_get_channel_list, ReqGetChannelDetails req_get_channel_details,
            ReqFollow req_follow, ReqUnfollow req_unfollow, ReqGetFollowerList req_get_follower_list,
            ReqGetFollowedChannels req_get_followed_channels, ReqUpdateChannel req_update_channel,
            ReqAdminCreateChannel req_admin_create_channel,
            ReqAdminSetChannelOrder req_admin_set_channel_order,
            ReqAdminGetChannelOrder req_admin_get_channel_order,
            ReqAdminGetChannelForHost req_admin_get_channel_for_host,
            ReqAdminDeleteChannel req_admin_delete_channel,
            ReqTestEcho req_test_echo,
            ReqSilence req_silence,
            ReqUnsilence req_unsilence,
            ReqGetFollowingList req_get_following_list,
            ReqGetSilenceList req_get_silence_list,
            ReqGetFollowerInfos req_get_follower_infos,
            ReqGetLiveStreamingInfo req_get_live_streaming_info,
            ReqAdminGetRandomChannel req_admin_get_random_channel,
            ReqAdminGetLiveChannels req_admin_get_live_channels,
            ReqAdminUpdateHostAvatar req_admin_update_host_avatar,
            ReqSearchChannel req_search_channel,
            ReqSearchAutoComplete req_search_auto_complete,
            ReqGetHostInfoWithChannelDetails req_get_host_info_with_channel_details,
            ReqGetSimpleStreamingInfo req_get_simple_streaming_info,
            ReqCheckChannelStatus reqCheckChannelStatus,
            ReqSearchChannelAndMedia req_search_channel_and_media,
            ReqAdminGetDisabledChannel req_admin_get_disabled_channel,
            ReqAdminRecoverDisabledChannel req_admin_recover_disabled_channel,
            ReqGetAllCdnDomain req_get_all_cdn_domain,
            ReqUpdateCdnDomainWithIp req_update_cdn_domain_with_ip,
            ReqSetRecommendChannelOrMedia req_set_recommend_channel_or_media,
            ReqCancelRecommendChannelOrMedia req_cancel_recommend_channel_or_media,
            ReqGetRecommendChannelsOrMedias req_get_recommend_channels_or_medias,
            ReqAdminGetAllWhiteListAccount req_admin_get_all_white_list_account,
            ReqAdminAddWhiteListAccount req_admin_add_white_list_account,
            ReqAdminDelWhiteListAccount req_admin_del_white_list_account,
            ReqAdminAddAutoChannel req_admin_add_auto_channel,
            ReqAdminGetAutoChannel req_admin_get_auto_channel,
            ReqAdminDeleteAutoChannel req_admin_delete_auto_channel,
            ReqUpdateFakeWebviewerCount req_update_fake_webviewer_count,
            ReqGetRecommendMiniature req_get_recommend_miniature,
            ReqGetBroadcastUserfaction req_get_broadcast_userfaction,
            ReqBatchFollow req_batch_follow,
            ReqBatchUnfollow req_batch_unfollow,
            ReqGetLiveEventList req_get_live_event_list,
            ReqQueryIsFollowing req_query_is_following,
            ReqGetFollowingChannelsOriginFeeds req_get_following_channels_origin_feeds,
            ReqGetBasicChannelInfos req_get_basic_channel_infos,
            ReqGetTopFans req_get_top_fans,
            ReqGetFullListOfFollowingUsers req_get_full_list_of_following_users,
            ReqAdminForceUserLogout req_admin_force_user_logout,
            ReqQueryOrTogglePartnerAccount req_query_or_toggle_partner_account,
            ReqAdminManageEmbeddedAdvertisement req_admin_manage_embedded_advertisement,
            ReqPoolLiveStat req_pool_live_stat,
            ReqGetReplayEmbeddedAd req_get_replay_embedded_ad) {
        // These are the only writes to the final fields, so once the constructor returns the
        // message cannot change. That immutability is what lets hashCode cache its result for the
        // object's whole life.
        this.req_mute = req_mute;
        this.req_unmute = req_unmute;
        this.req_get_channel_list = req_get_channel_list;
        this.req_get_channel_details = req_get_channel_details;
        this.req_follow = req_follow;
        this.req_unfollow = req_unfollow;
        this.req_get_follower_list = req_get_follower_list;
        this.req_get_followed_channels = req_get_followed_channels;
        this.req_update_channel = req_update_channel;
        this.req_admin_create_channel = req_admin_create_channel;
        this.req_admin_set_channel_order = req_admin_set_channel_order;
        this.req_admin_get_channel_order = req_admin_get_channel_order;
        this.req_admin_get_channel_for_host = req_admin_get_channel_for_host;
        this.req_admin_delete_channel = req_admin_delete_channel;
        this.req_test_echo = req_test_echo;
        this.req_silence = req_silence;
        this.req_unsilence = req_unsilence;
        this.req_get_following_list = req_get_following_list;
        this.req_get_silence_list = req_get_silence_list;
        this.req_get_follower_infos = req_get_follower_infos;
        this.req_get_live_streaming_info = req_get_live_streaming_info;
        this.req_admin_get_random_channel = req_admin_get_random_channel;
        this.req_admin_get_live_channels = req_admin_get_live_channels;
        this.req_admin_update_host_avatar = req_admin_update_host_avatar;
        this.req_search_channel = req_search_channel;
        this.req_search_auto_complete = req_search_auto_complete;
        this.req_get_host_info_with_channel_details = req_get_host_info_with_channel_details;
        this.req_get_simple_streaming_info = req_get_simple_streaming_info;
        this.reqCheckChannelStatus = reqCheckChannelStatus;
        this.req_search_channel_and_media = req_search_channel_and_media;
        this.req_admin_get_disabled_channel = req_admin_get_disabled_channel;
        this.req_admin_recover_disabled_channel = req_admin_recover_disabled_channel;
        this.req_get_all_cdn_domain = req_get_all_cdn_domain;
        this.req_update_cdn_domain_with_ip = req_update_cdn_domain_with_ip;
        this.req_set_recommend_channel_or_media = req_set_recommend_channel_or_media;
        this.req_cancel_recommend_channel_or_media = req_cancel_recommend_channel_or_media;
        this.req_get_recommend_channels_or_medias = req_get_recommend_channels_or_medias;
        this.req_admin_get_all_white_list_account = req_admin_get_all_white_list_account;
        this.req_admin_add_white_list_account = req_admin_add_white_list_account;
        this.req_admin_del_white_list_account = req_admin_del_white_list_account;
        this.req_admin_add_auto_channel = req_admin_add_auto_channel;
        this.req_admin_get_auto_channel = req_admin_get_auto_channel;
        this.req_admin_delete_auto_channel = req_admin_delete_auto_channel;
        this.req_update_fake_webviewer_count = req_update_fake_webviewer_count;
        this.req_get_recommend_miniature = req_get_recommend_miniature;
        this.req_get_broadcast_userfaction = req_get_broadcast_userfaction;
        this.req_batch_follow = req_batch_follow;
        this.req_batch_unfollow = req_batch_unfollow;
        this.req_get_live_event_list = req_get_live_event_list;
        this.req_query_is_following = req_query_is_following;
        this.req_get_following_channels_origin_feeds = req_get_following_channels_origin_feeds;
        this.req_get_basic_channel_infos = req_get_basic_channel_infos;
        this.req_get_top_fans = req_get_top_fans;
        this.req_get_full_list_of_following_users = req_get_full_list_of_following_users;
        this.req_admin_force_user_logout = req_admin_force_user_logout;
        this.req_query_or_toggle_partner_account = req_query_or_toggle_partner_account;
        this.req_admin_manage_embedded_advertisement = req_admin_manage_embedded_advertisement;
        this.req_pool_live_stat = req_pool_live_stat;
        this.req_get_replay_embedded_ad = req_get_replay_embedded_ad;
    }

    /**
     * Reached only from Builder.build(). It reads every builder field at the moment of the call,
     * so later changes to the builder never reach a message that was already built.
     */
    private ReqBroadcastInfo(Builder builder) {
        // The arguments must follow the public constructor's parameter order, which is tag order.
        // A misplaced argument is rejected by the compiler because no two parameters share a type.
        this(builder.req_mute, builder.req_unmute, builder.req_get_channel_list,
                builder.req_get_channel_details, builder.req_follow, builder.req_unfollow,
                builder.req_get_follower_list, builder.req_get_followed_channels,
                builder.req_update_channel, builder.req_admin_create_channel,
                builder.req_admin_set_channel_order, builder.req_admin_get_channel_order,
                builder.req_admin_get_channel_for_host, builder.req_admin_delete_channel, builder.req_test_echo,
                builder.req_silence, builder.req_unsilence, builder.req_get_following_list,
                builder.req_get_silence_list, builder.req_get_follower_infos, builder.req_get_live_streaming_info,
                builder.req_admin_get_random_channel, builder.req_admin_get_live_channels,
                builder.req_admin_update_host_avatar, builder.req_search_channel,
                builder.req_search_auto_complete, builder.req_get_host_info_with_channel_details,
                builder.req_get_simple_streaming_info, builder.reqCheckChannelStatus,
                builder.req_search_channel_and_media, builder.req_admin_get_disabled_channel,
                builder.req_admin_recover_disabled_channel, builder.req_get_all_cdn_domain,
                builder.req_update_cdn_domain_with_ip, builder.req_set_recommend_channel_or_media,
                builder.req_cancel_recommend_channel_or_media, builder.req_get_recommend_channels_or_medias,
                builder.req_admin_get_all_white_list_account, builder.req_admin_add_white_list_account,
                builder.req_admin_del_white_list_account, builder.req_admin_add_auto_channel,
                builder.req_admin_get_auto_channel, builder.req_admin_delete_auto_channel,
                builder.req_update_fake_webviewer_count, builder.req_get_recommend_miniature,
                builder.req_get_broadcast_userfaction, builder.req_batch_follow, builder.req_batch_unfollow,
                builder.req_get_live_event_list, builder.req_query_is_following,
                builder.req_get_following_channels_origin_feeds, builder.req_get_basic_channel_infos,
                builder.req_get_top_fans, builder.req_get_full_list_of_following_users,
                builder.req_admin_force_user_logout, builder.req_query_or_toggle_partner_account,
                builder.req_admin_manage_embedded_advertisement, builder.req_pool_live_stat,
                builder.req_get_replay_embedded_ad);
        // Runs after every field is assigned and hands the builder to the Wire Message base.
        // Whatever the base class keeps in its builder, such as unknown fields, then reaches the
        // built message; a message made with the public constructor skips this step.
        setBuilder(builder);
    }

    /**
     * Both the method and the class are final, so no subclass can make equality asymmetric.
     * Equality depends only on the fifty-nine fields and never on the cached hash value.
     */
    @Override
    public final boolean equals(Object other) {
        // Same-instance calls return at once, skipping all fifty-nine field comparisons.
        if (other == this) return true;
        // instanceof is false for null, so equals(null) returns false before any cast or field
        // access.
        if (!(other instanceof ReqBroadcastInfo)) return false;
        // The cast cannot fail here because the instanceof check above has already passed.
        ReqBroadcastInfo o = (ReqBroadcastInfo) other;
        // Each pair goes through Message's two-argument equals helper, and the && chain stops at
        // the first differing field in tag order. Two messages that differ only in
        // req_get_replay_embedded_ad run all fifty-eight earlier comparisons before returning
        // false. A new field must be added both here and in hashCode so the two cover the same
        // fields.
        return equals(req_mute, o.req_mute)
                && equals(req_unmute, o.req_unmute)
                && equals(req_get_channel_list, o.req_get_channel_list)
                && equals(req_get_channel_details, o.req_get_channel_details)
                && equals(req_follow, o.req_follow)
                && equals(req_unfollow, o.req_unfollow)
                && equals(req_get_follower_list, o.req_get_follower_list)
                && equals(req_get_followed_channels, o.req_get_followed_channels)
                && equals(req_update_channel, o.req_update_channel)
                && equals(req_admin_create_channel, o.req_admin_create_channel)
                && equals(req_admin_set_channel_order, o.req_admin_set_channel_order)
                && equals(req_admin_get_channel_order, o.req_admin_get_channel_order)
                && equals(req_admin_get_channel_for_host, o.req_admin_get_channel_for_host)
                && equals(req_admin_delete_channel, o.req_admin_delete_channel)
                && equals(req_test_echo, o.req_test_echo)
                && equals(req_silence, o.req_silence)
                && equals(req_unsilence, o.req_unsilence)
                && equals(req_get_following_list, o.req_get_following_list)
                && equals(req_get_silence_list, o.req_get_silence_list)
                && equals(req_get_follower_infos, o.req_get_follower_infos)
                && equals(req_get_live_streaming_info, o.req_get_live_streaming_info)
                && equals(req_admin_get_random_channel, o.req_admin_get_random_channel)
                && equals(req_admin_get_live_channels, o.req_admin_get_live_channels)
                && equals(req_admin_update_host_avatar, o.req_admin_update_host_avatar)
                && equals(req_search_channel, o.req_search_channel)
                && equals(req_search_auto_complete, o.req_search_auto_complete)
                && equals(req_get_host_info_with_channel_details, o.req_get_host_info_with_channel_details)
                && equals(req_get_simple_streaming_info, o.req_get_simple_streaming_info)
                && equals(reqCheckChannelStatus, o.reqCheckChannelStatus)
                && equals(req_search_channel_and_media, o.req_search_channel_and_media)
                && equals(req_admin_get_disabled_channel, o.req_admin_get_disabled_channel)
                && equals(req_admin_recover_disabled_channel, o.req_admin_recover_disabled_channel)
                && equals(req_get_all_cdn_domain, o.req_get_all_cdn_domain)
                && equals(req_update_cdn_domain_with_ip, o.req_update_cdn_domain_with_ip)
                && equals(req_set_recommend_channel_or_media, o.req_set_recommend_channel_or_media)
                && equals(req_cancel_recommend_channel_or_media, o.req_cancel_recommend_channel_or_media)
                && equals(req_get_recommend_channels_or_medias, o.req_get_recommend_channels_or_medias)
                && equals(req_admin_get_all_white_list_account, o.req_admin_get_all_white_list_account)
                && equals(req_admin_add_white_list_account, o.req_admin_add_white_list_account)
                && equals(req_admin_del_white_list_account, o.req_admin_del_white_list_account)
                && equals(req_admin_add_auto_channel, o.req_admin_add_auto_channel)
                && equals(req_admin_get_auto_channel, o.req_admin_get_auto_channel)
                && equals(req_admin_delete_auto_channel, o.req_admin_delete_auto_channel)
                && equals(req_update_fake_webviewer_count, o.req_update_fake_webviewer_count)
                && equals(req_get_recommend_miniature, o.req_get_recommend_miniature)
                && equals(req_get_broadcast_userfaction, o.req_get_broadcast_userfaction)
                && equals(req_batch_follow, o.req_batch_follow)
                && equals(req_batch_unfollow, o.req_batch_unfollow)
                && equals(req_get_live_event_list, o.req_get_live_event_list)
                && equals(req_query_is_following, o.req_query_is_following)
                && equals(req_get_following_channels_origin_feeds, o.req_get_following_channels_origin_feeds)
                && equals(req_get_basic_channel_infos, o.req_get_basic_channel_infos)
                && equals(req_get_top_fans, o.req_get_top_fans)
                && equals(req_get_full_list_of_following_users, o.req_get_full_list_of_following_users)
                && equals(req_admin_force_user_logout, o.req_admin_force_user_logout)
                && equals(req_query_or_toggle_partner_account, o.req_query_or_toggle_partner_account)
                && equals(req_admin_manage_embedded_advertisement, o.req_admin_manage_embedded_advertisement)
                && equals(req_pool_live_stat, o.req_pool_live_stat)
                && equals(req_get_replay_embedded_ad, o.req_get_replay_embedded_ad);
    }

    /**
     * Folds the fields in tag order with result = result * 37 + fieldHash, using 0 for a null
     * field, and stores the outcome in the hashCode field inherited from Message. Because all
     * fields are final, the cached value never goes stale.
     */
    @Override
    public final int hashCode() {
        // The cache is read once into a local, so the zero check and the return use the same value
        // even if another thread writes the field meanwhile. Two threads racing here each compute
        // the same number and store it.
        int result = hashCode;
        // Zero doubles as "not yet computed". A message whose hash comes out as 0, such as one
        // with every field null, therefore recomputes on every call, though it gets the same 0
        // each time.
        if (result == 0) {
            // The first field seeds the sum directly, which equals 0 * 37 + its hash, and a null
            // field contributes 0.
            result = req_mute != null ? req_mute.hashCode() : 0;
            // Multiplying before adding makes position count. With only req_mute set to hash h the
            // result is h * 37^58, while with only req_unmute set to h it is h * 37^57, so moving
            // a value between fields usually changes the hash. Overflow wraps modulo 2^32 with no
            // error, which is harmless for hashing.
            result = result * 37 + (req_unmute != null ? req_unmute.hashCode() : 0);
            result = result * 37 + (req_get_channel_list != null ? req_get_channel_list.hashCode() : 0);
            result = result * 37 + (req_get_channel_details != null ? req_get_channel_details.hashCode() : 0);
            result = result * 37 + (req_follow != null ? req_follow.hashCode() : 0);
            result = result * 37 + (req_unfollow != null ? req_unfollow.hashCode() : 0);
            result = result * 37 + (req_get_follower_list != null ? req_get_follower_list.hashCode() : 0);
            result = result * 37 + (req_get_followed_channels != null ? req_get_followed_channels.hashCode() : 0);
            result = result * 37 + (req_update_channel != null ? req_update_channel.hashCode() : 0);
            result = result * 37 + (req_admin_create_channel != null ? req_admin_create_channel.hashCode() : 0);
            result = result * 37 + (req_admin_set_channel_order != null ? req_admin_set_channel_order.hashCode() : 0);
            result = result * 37 + (req_admin_get_channel_order != null ? req_admin_get_channel_order.hashCode() : 0);
            result = result * 37 + (req_admin_get_channel_for_host != null ? req_admin_get_channel_for_host.hashCode() : 0);
            result = result * 37 + (req_admin_delete_channel != null ? req_admin_delete_channel.hashCode() : 0);
            result = result * 37 + (req_test_echo != null ? req_test_echo.hashCode() : 0);
            result = result * 37 + (req_silence != null ? req_silence.hashCode() : 0);
            result = result * 37 + (req_unsilence != null ? req_unsilence.hashCode() : 0);
            result = result * 37 + (req_get_following_list != null ? req_get_following_list.hashCode() : 0);
            result = result * 37 + (req_get_silence_list != null ? req_get_silence_list.hashCode() : 0);
            result = result * 37 + (req_get_follower_infos != null ? req_get_follower_infos.hashCode() : 0);
            result = result * 37 + (req_get_live_streaming_info != null ? req_get_live_streaming_info.hashCode() : 0);
            result = result * 37 + (req_admin_get_random_channel != null ? req_admin_get_random_channel.hashCode() : 0);
            result = result * 37 + (req_admin_get_live_channels != null ? req_admin_get_live_channels.hashCode() : 0);
            result = result * 37 + (req_admin_update_host_avatar != null ? req_admin_update_host_avatar.hashCode() : 0);
            result = result * 37 + (req_search_channel != null ? req_search_channel.hashCode() : 0);
            result = result * 37 + (req_search_auto_complete != null ? req_search_auto_complete.hashCode() : 0);
            result = result * 37 + (req_get_host_info_with_channel_details != null ? req_get_host_info_with_channel_details.hashCode() : 0);
            result = result * 37 + (req_get_simple_streaming_info != null ? req_get_simple_streaming_info.hashCode() : 0);
            result = result * 37 + (reqCheckChannelStatus != null ? reqCheckChannelStatus.hashCode() : 0);
            result = result * 37 + (req_search_channel_and_media != null ? req_search_channel_and_media.hashCode() : 0);
            result = result * 37 + (req_admin_get_disabled_channel != null ? req_admin_get_disabled_channel.hashCode() : 0);
            result = result * 37 + (req_admin_recover_disabled_channel != null ? req_admin_recover_disabled_channel.hashCode() : 0);
            result = result * 37 + (req_get_all_cdn_domain != null ? req_get_all_cdn_domain.hashCode() : 0);
            result = result * 37 + (req_update_cdn_domain_with_ip != null ? req_update_cdn_domain_with_ip.hashCode() : 0);
            result = result * 37 + (req_set_recommend_channel_or_media != null ? req_set_recommend_channel_or_media.hashCode() : 0);
            result = result * 37 + (req_cancel_recommend_channel_or_media != null ? req_cancel_recommend_channel_or_media.hashCode() : 0);
            result = result * 37 + (req_get_recommend_channels_or_medias != null ? req_get_recommend_channels_or_medias.hashCode() : 0);
            result = result * 37 + (req_admin_get_all_white_list_account != null ? req_admin_get_all_white_list_account.hashCode() : 0);
            result = result * 37 + (req_admin_add_white_list_account != null ? req_admin_add_white_list_account.hashCode() : 0);
            result = result * 37 + (req_admin_del_white_list_account != null ? req_admin_del_white_list_account.hashCode() : 0);
            result = result * 37 + (req_admin_add_auto_channel != null ? req_admin_add_auto_channel.hashCode() : 0);
            result = result * 37 + (req_admin_get_auto_channel != null ? req_admin_get_auto_channel.hashCode() : 0);
            result = result * 37 + (req_admin_delete_auto_channel != null ? req_admin_delete_auto_channel.hashCode() : 0);
            result = result * 37 + (req_update_fake_webviewer_count != null ? req_update_fake_webviewer_count.hashCode() : 0);
            result = result * 37 + (req_get_recommend_miniature != null ? req_get_recommend_miniature.hashCode() : 0);
            result = result * 37 + (req_get_broadcast_userfaction != null ? req_get_broadcast_userfaction.hashCode() : 0);
            result = result * 37 + (req_batch_follow != null ? req_batch_follow.hashCode() : 0);
            result = result * 37 + (req_batch_unfollow != null ? req_batch_unfollow.hashCode() : 0);
            result = result * 37 + (req_get_live_event_list != null ? req_get_live_event_list.hashCode() : 0);
            result = result * 37 + (req_query_is_following != null ? req_query_is_following.hashCode() : 0);
            result = result * 37 + (req_get_following_channels_origin_feeds != null ? req_get_following_channels_origin_feeds.hashCode() : 0);
            result = result * 37 + (req_get_basic_channel_infos != null ? req_get_basic_channel_infos.hashCode() : 0);
            result = result * 37 + (req_get_top_fans != null ? req_get_top_fans.hashCode() : 0);
            result = result * 37 + (req_get_full_list_of_following_users != null ? req_get_full_list_of_following_users.hashCode() : 0);
            result = result * 37 + (req_admin_force_user_logout != null ? req_admin_force_user_logout.hashCode() : 0);
            result = result * 37 + (req_query_or_toggle_partner_account != null ? req_query_or_toggle_partner_account.hashCode() : 0);
            result = result * 37 + (req_admin_manage_embedded_advertisement != null ? req_admin_manage_embedded_advertisement.hashCode() : 0);
            result = result * 37 + (req_pool_live_stat != null ? req_pool_live_stat.hashCode() : 0);
            // Last term. A new field needs its own * 37 + step here, matching its comparison in
            // equals.
            result = result * 37 + (req_get_replay_embedded_ad != null ? req_get_replay_embedded_ad.hashCode() : 0);
            // The cache is written only after all fifty-nine terms are folded, so the stored
            // number is always a complete hash, never a partial sum.
            hashCode = result;
        }
        // Returns the local, which holds either the value just computed or the one read from the
        // cache.
        return result;
    }

    /**
     * A mutable builder whose public fields mirror the message's fifty-nine fields. Callers may
     * assign those fields directly or use the chained setters. Each build() takes a fresh
     * snapshot, so one builder can produce several messages that differ only in the fields changed
     * between calls.
     */
    public static final class Builder extends Message.Builder<ReqBroadcastInfo> {

        /**
         * Builder fields start as null, meaning absent. build() copies whatever they hold at call
         * time, nulls included.
         */
        public ReqMute req_mute;
        public ReqUnmute req_unmute;
        public ReqGetChannelList req_get_channel_list;
        public ReqGetChannelDetails req_get_channel_details;
        public ReqFollow req_follow;
        public ReqUnfollow req_unfollow;
        public ReqGetFollowerList req_get_follower_list;
        public ReqGetFollowedChannels req_get_followed_channels;
        public ReqUpdateChannel req_update_channel;
        public ReqAdminCreateChannel req_admin_create_channel;
        public ReqAdminSetChannelOrder req_admin_set_channel_order;
        public ReqAdminGetChannelOrder req_admin_get_channel_order;
        public ReqAdminGetChannelForHost req_admin_get_channel_for_host;
        public ReqAdminDeleteChannel req_admin_delete_channel;
        public ReqTestEcho req_test_echo;
        public ReqSilence req_silence;
        public ReqUnsilence req_unsilence;
        public ReqGetFollowingList req_get_following_list;
        public ReqGetSilenceList req_get_silence_list;
        public ReqGetFollowerInfos req_get_follower_infos;
        public ReqGetLiveStreamingInfo req_get_live_streaming_info;
        public ReqAdminGetRandomChannel req_admin_get_random_channel;
        public ReqAdminGetLiveChannels req_admin_get_live_channels;
        public ReqAdminUpdateHostAvatar req_admin_update_host_avatar;
        public ReqSearchChannel req_search_channel;
        public ReqSearchAutoComplete req_search_auto_complete;
        public ReqGetHostInfoWithChannelDetails req_get_host_info_with_channel_details;
        public ReqGetSimpleStreamingInfo req_get_simple_streaming_info;
        /**
         * Keeps the camelCase spelling of the message field it mirrors, so on the builder side tag
         * 29 is reached only through this name or the setter of the same name.
         */
        public ReqCheckChannelStatus reqCheckChannelStatus;
        public ReqSearchChannelAndMedia req_search_channel_and_media;
        public ReqAdminGetDisabledChannel req_admin_get_disabled_channel;
        public ReqAdminRecoverDisabledChannel req_admin_recover_disabled_channel;
        public ReqGetAllCdnDomain req_get_all_cdn_domain;
        public ReqUpdateCdnDomainWithIp req_update_cdn_domain_with_ip;
        public ReqSetRecommendChannelOrMedia req_set_recommend_channel_or_media;
        public ReqCancelRecommendChannelOrMedia req_cancel_recommend_channel_or_media;
        public ReqGetRecommendChannelsOrMedias req_get_recommend_channels_or_medias;
        public ReqAdminGetAllWhiteListAccount req_admin_get_all_white_list_account;
        public ReqAdminAddWhiteListAccount req_admin_add_white_list_account;
        public ReqAdminDelWhiteListAccount req_admin_del_white_list_account;
        public ReqAdminAddAutoChannel req_admin_add_auto_channel;
        public ReqAdminGetAutoChannel req_admin_get_auto_channel;
        public ReqAdminDeleteAutoChannel req_admin_delete_auto_channel;
        public ReqUpdateFakeWebviewerCount req_update_fake_webviewer_count;
        public ReqGetRecommendMiniature req_get_recommend_miniature;
        public ReqGetBroadcastUserfaction req_get_broadcast_userfaction;
        public ReqBatchFollow req_batch_follow;
        public ReqBatchUnfollow req_batch_unfollow;
        public ReqGetLiveEventList req_get_live_event_list;
        public ReqQueryIsFollowing req_query_is_following;
        public ReqGetFollowingChannelsOriginFeeds req_get_following_channels_origin_feeds;
        public ReqGetBasicChannelInfos req_get_basic_channel_infos;
        public ReqGetTopFans req_get_top_fans;
        public ReqGetFullListOfFollowingUsers req_get_full_list_of_following_users;
        public ReqAdminForceUserLogout req_admin_force_user_logout;
        public ReqQueryOrTogglePartnerAccount req_query_or_toggle_partner_account;
        public ReqAdminManageEmbeddedAdvertisement req_admin_manage_embedded_advertisement;
        public ReqPoolLiveStat req_pool_live_stat;
        /**
         * Last builder field. The private message constructor reads these fields in declaration
         * order, so a new one must be passed at its matching position there.
         */
        public ReqGetReplayEmbeddedAd req_get_replay_embedded_ad;

        /**
         * Starts with every field null. Calling build() at once yields a message with no request
         * set, which equals any other such message and hashes to 0.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so some requests can be changed and the rest
         * kept. It copies the fifty-nine references, not the nested objects, so a rebuilt message
         * shares its unchanged nested requests with the original.
         */
        public Builder(ReqBroadcastInfo message) {
            // Java requires super to come first, so the base builder receives the message before
            // the null check below, even when it is null.
            super(message);
            // A null message leaves every field null, giving the same state as the no-argument
            // constructor.
            if (message == null) return;
            // Copies run in tag order and mirror the public constructor's assignments. A field
            // added to the message must also be copied here, or Builder(message).build() would
            // drop its value.
            this.req_mute = message.req_mute;
            this.req_unmute = message.req_unmute;
            this.req_get_channel_list = message.req_get_channel_list;
            this.req_get_channel_details = message.req_get_channel_details;
            this.req_follow = message.req_follow;
            this.req_unfollow = message.req_unfollow;
            this.req_get_follower_list = message.req_get_follower_list;
            this.req_get_followed_channels = message.req_get_followed_channels;
            this.req_update_channel = message.req_update_channel;
            this.req_admin_create_channel = message.req_admin_create_channel;
            this.req_admin_set_channel_order = message.req_admin_set_channel_order;
            this.req_admin_get_channel_order = message.req_admin_get_channel_order;
            this.req_admin_get_channel_for_host = message.req_admin_get_channel_for_host;
            this.req_admin_delete_channel = message.req_admin_delete_channel;
            this.req_test_echo = message.req_test_echo;
            this.req_silence = message.req_silence;
            this.req_unsilence = message.req_unsilence;
            this.req_get_following_list = message.req_get_following_list;
            this.req_get_silence_list = message.req_get_silence_list;
            this.req_get_follower_infos = message.req_get_follower_infos;
            this.req_get_live_streaming_info = message.req_get_live_streaming_info;
            this.req_admin_get_random_channel = message.req_admin_get_random_channel;
            this.req_admin_get_live_channels = message.req_admin_get_live_channels;
            this.req_admin_update_host_avatar = message.req_admin_update_host_avatar;
            this.req_search_channel = message.req_search_channel;
            this.req_search_auto_complete = message.req_search_auto_complete;
            this.req_get_host_info_with_channel_details = message.req_get_host_info_with_channel_details;
            this.req_get_simple_streaming_info = message.req_get_simple_streaming_info;
            // Copies the camelCase field under the same spelling on both sides.
            this.reqCheckChannelStatus = message.reqCheckChannelStatus;
            this.req_search_channel_and_media = message.req_search_channel_and_media;
            this.req_admin_get_disabled_channel = message.req_admin_get_disabled_channel;
            this.req_admin_recover_disabled_channel = message.req_admin_recover_disabled_channel;
            this.req_get_all_cdn_domain = message.req_get_all_cdn_domain;
            this.req_update_cdn_domain_with_ip = message.req_update_cdn_domain_with_ip;
            this.req_set_recommend_channel_or_media = message.req_set_recommend_channel_or_media;
            this.req_cancel_recommend_channel_or_media = message.req_cancel_recommend_channel_or_media;
            this.req_get_recommend_channels_or_medias = message.req_get_recommend_channels_or_medias;
            this.req_admin_get_all_white_list_account = message.req_admin_get_all_white_list_account;
            this.req_admin_add_white_list_account = message.req_admin_add_white_list_account;
            this.req_admin_del_white_list_account = message.req_admin_del_white_list_account;
            this.req_admin_add_auto_channel = message.req_admin_add_auto_channel;
            this.req_admin_get_auto_channel = message.req_admin_get_auto_channel;
            this.req_admin_delete_auto_channel = message.req_admin_delete_auto_channel;
            this.req_update_fake_webviewer_count = message.req_update_fake_webviewer_count;
            this.req_get_recommend_miniature = message.req_get_recommend_miniature;
            this.req_get_broadcast_userfaction = message.req_get_broadcast_userfaction;
            this.req_batch_follow = message.req_batch_follow;
            this.req_batch_unfollow = message.req_batch_unfollow;
            this.req_get_live_event_list = message.req_get_live_event_list;
            this.req_query_is_following = message.req_query_is_following;
            this.req_get_following_channels_origin_feeds = message.req_get_following_channels_origin_feeds;
            this.req_get_basic_channel_infos = message.req_get_basic_channel_infos;
            this.req_get_top_fans = message.req_get_top_fans;
            this.req_get_full_list_of_following_users = message.req_get_full_list_of_following_users;
            this.req_admin_force_user_logout = message.req_admin_force_user_logout;
            this.req_query_or_toggle_partner_account = message.req_query_or_toggle_partner_account;
            this.req_admin_manage_embedded_advertisement = message.req_admin_manage_embedded_advertisement;
            this.req_pool_live_stat = message.req_pool_live_stat;
            // Last copy. After this the builder holds exactly the references of the given message,
            // so building without changes yields a message equal to it.
            this.req_get_replay_embedded_ad = message.req_get_replay_embedded_ad;
        }

        /**
         * Stores the reference and returns this, so calls chain as new
         * Builder().req_mute(m).build(). Passing null clears a value set earlier, and each other
         * setter here follows the same pattern.
         */
        public final Builder req_mute(ReqMute req_mute) {
            this.req_mute = req_mute;
            return this;
        }

        /**
         * Setting one field leaves all the others untouched. Several requests can be set on one
         * builder, and all of them go into the built message.
         */
        public final Builder req_unmute(ReqUnmute req_unmute) {
            this.req_unmute = req_unmute;
            return this;
        }

        /**
         * Setters only assign, with no checks. Any type-correct value, including null or a nested
         * message shared with other builders, is accepted and used as is.
         */
        public final Builder req_get_channel_list(ReqGetChannelList req_get_channel_list) {
            this.req_get_channel_list = req_get_channel_list;
            return this;
        }

        public final Builder req_get_channel_details(ReqGetChannelDetails req_get_channel_details) {
            this.req_get_channel_details = req_get_channel_details;
            return this;
        }

        public final Builder req_follow(ReqFollow req_follow) {
            this.req_follow = req_follow;
            return this;
        }

        public final Builder req_unfollow(ReqUnfollow req_unfollow) {
            this.req_unfollow = req_unfollow;
            return this;
        }

        public final Builder req_get_follower_list(ReqGetFollowerList req_get_follower_list) {
            this.req_get_follower_list = req_get_follower_list;
            return this;
        }

        public final Builder req_get_followed_channels(ReqGetFollowedChannels req_get_followed_channels) {
            this.req_get_followed_channels = req_get_followed_channels;
            return this;
        }

        public final Builder req_update_channel(ReqUpdateChannel req_update_channel) {
            this.req_update_channel = req_update_channel;
            return this;
        }

        public final Builder req_admin_create_channel(ReqAdminCreateChannel req_admin_create_channel) {
            this.req_admin_create_channel = req_admin_create_channel;
            return this;
        }

        public final Builder req_admin_set_channel_order(ReqAdminSetChannelOrder req_admin_set_channel_order) {
            this.req_admin_set_channel_order = req_admin_set_channel_order;
            return this;
        }

        public final Builder req_admin_get_channel_order(ReqAdminGetChannelOrder req_admin_get_channel_order) {
            this.req_admin_get_channel_order = req_admin_get_channel_order;
            return this;
        }

        public final Builder req_admin_get_channel_for_host(ReqAdminGetChannelForHost req_admin_get_channel_for_host) {
            this.req_admin_get_channel_for_host = req_admin_get_channel_for_host;
            return this;
        }

        public final Builder req_admin_delete_channel(ReqAdminDeleteChannel req_admin_delete_channel) {
            this.req_admin_delete_channel = req_admin_delete_channel;
            return this;
        }

        public final Builder req_test_echo(ReqTestEcho req_test_echo) {
            this.req_test_echo = req_test_echo;
            return this;
        }

        public final Builder req_silence(ReqSilence req_silence) {
            this.req_silence = req_silence;
            return this;
        }

        public final Builder req_unsilence(ReqUnsilence req_unsilence) {
            this.req_unsilence = req_unsilence;
            return this;
        }

        public final Builder req_get_following_list(ReqGetFollowingList req_get_following_list) {
            this.req_get_following_list = req_get_following_list;
            return this;
        }

        public final Builder req_get_silence_list(ReqGetSilenceList req_get_silence_list) {
            this.req_get_silence_list = req_get_silence_list;
            return this;
        }

        public final Builder req_get_follower_infos(ReqGetFollowerInfos req_get_follower_infos) {
            this.req_get_follower_infos = req_get_follower_infos;
            return this;
        }

        public final Builder req_get_live_streaming_info(ReqGetLiveStreamingInfo req_get_live_streaming_info) {
            this.req_get_live_streaming_info = req_get_live_streaming_info;
            return this;
        }

        public final Builder req_admin_get_random_channel(ReqAdminGetRandomChannel req_admin_get_random_channel) {
            this.req_admin_get_random_channel = req_admin_get_random_channel;
            return this;
        }

        public final Builder req_admin_get_live_channels(ReqAdminGetLiveChannels req_admin_get_live_channels) {
            this.req_admin_get_live_channels = req_admin_get_live_channels;
            return this;
        }

        public final Builder req_admin_update_host_avatar(ReqAdminUpdateHostAvatar req_admin_update_host_avatar) {
            this.req_admin_update_host_avatar = req_admin_update_host_avatar;
            return this;
        }

        public final Builder req_search_channel(ReqSearchChannel req_search_channel) {
            this.req_search_channel = req_search_channel;
            return this;
        }

        public final Builder req_search_auto_complete(ReqSearchAutoComplete req_search_auto_complete) {
            this.req_search_auto_complete = req_search_auto_complete;
            return this;
        }

        public final Builder req_get_host_info_with_channel_details(ReqGetHostInfoWithChannelDetails req_get_host_info_with_channel_details) {
            this.req_get_host_info_with_channel_details = req_get_host_info_with_channel_details;
            return this;
        }

        public final Builder req_get_simple_streaming_info(ReqGetSimpleStreamingInfo req_get_simple_streaming_info) {
            this.req_get_simple_streaming_info = req_get_simple_streaming_info;
            return this;
        }

        /**
         * Named after the camelCase field instead of the snake_case form of its neighbours, so
         * callers setting tag 29 must use exactly this name.
         */
        public final Builder reqCheckChannelStatus(ReqCheckChannelStatus reqCheckChannelStatus) {
            this.reqCheckChannelStatus = reqCheckChannelStatus;
            return this;
        }

        public final Builder req_search_channel_and_media(ReqSearchChannelAndMedia req_search_channel_and_media) {
            this.req_search_channel_and_media = req_search_channel_and_media;
            return this;
        }

        public final Builder req_admin_get_disabled_channel(ReqAdminGetDisabledChannel req_admin_get_disabled_channel) {
            this.req_admin_get_disabled_channel = req_admin_get_disabled_channel;
            return this;
        }

        public final Builder req_admin_recover_disabled_channel(ReqAdminRecoverDisabledChannel req_admin_recover_disabled_channel) {
            this.req_admin_recover_disabled_channel = req_admin_recover_disabled_channel;
            return this;
        }

        public final Builder req_get_all_cdn_domain(ReqGetAllCdnDomain req_get_all_cdn_domain) {
            this.req_get_all_cdn_domain = req_get_all_cdn_domain;
            return this;
        }

        public final Builder req_update_cdn_domain_with_ip(ReqUpdateCdnDomainWithIp req_update_cdn_domain_with_ip) {
            this.req_update_cdn_domain_with_ip = req_update_cdn_domain_with_ip;
            return this;
        }

        public final Builder req_set_recommend_channel_or_media(ReqSetRecommendChannelOrMedia req_set_recommend_channel_or_media) {
            this.req_set_recommend_channel_or_media = req_set_recommend_channel_or_media;
            return this;
        }

        public final Builder req_cancel_recommend_channel_or_media(ReqCancelRecommendChannelOrMedia req_cancel_recommend_channel_or_media) {
            this.req_cancel_recommend_channel_or_media = req_cancel_recommend_channel_or_media;
            return this;
        }

        public final Builder req_get_recommend_channels_or_medias(ReqGetRecommendChannelsOrMedias req_get_recommend_channels_or_medias) {
            this.req_get_recommend_channels_or_medias = req_get_recommend_channels_or_medias;
            return this;
        }

        public final Builder req_admin_get_all_white_list_account(ReqAdminGetAllWhiteListAccount req_admin_get_all_white_list_account) {
            this.req_admin_get_all_white_list_account = req_admin_get_all_white_list_account;
            return this;
        }

        public final Builder req_admin_add_white_list_account(ReqAdminAddWhiteListAccount req_admin_add_white_list_account) {
            this.req_admin_add_white_list_account = req_admin_add_white_list_account;
            return this;
        }

        public final Builder req_admin_del_white_list_account(ReqAdminDelWhiteListAccount req_admin_del_white_list_account) {
            this.req_admin_del_white_list_account = req_admin_del_white_list_account;
            return this;
        }

        public final Builder req_admin_add_auto_channel(ReqAdminAddAutoChannel req_admin_add_auto_channel) {
            this.req_admin_add_auto_channel = req_admin_add_auto_channel;
            return this;
        }

        public final Builder req_admin_get_auto_channel(ReqAdminGetAutoChannel req_admin_get_auto_channel) {
            this.req_admin_get_auto_channel = req_admin_get_auto_channel;
            return this;
        }

        public final Builder req_admin_delete_auto_channel(ReqAdminDeleteAutoChannel req_admin_delete_auto_channel) {
            this.req_admin_delete_auto_channel = req_admin_delete_auto_channel;
            return this;
        }

        public final Builder req_update_fake_webviewer_count(ReqUpdateFakeWebviewerCount req_update_fake_webviewer_count) {
            this.req_update_fake_webviewer_count = req_update_fake_webviewer_count;
            return this;
        }

        public final Builder req_get_recommend_miniature(ReqGetRecommendMiniature req_get_recommend_miniature) {
            this.req_get_recommend_miniature = req_get_recommend_miniature;
            return this;
        }

        public final Builder req_get_broadcast_userfaction(ReqGetBroadcastUserfaction req_get_broadcast_userfaction) {
            this.req_get_broadcast_userfaction = req_get_broadcast_userfaction;
            return this;
        }

        public final Builder req_batch_follow(ReqBatchFollow req_batch_follow) {
            this.req_batch_follow = req_batch_follow;
            return this;
        }

        public final Builder req_batch_unfollow(ReqBatchUnfollow req_batch_unfollow) {
            this.req_batch_unfollow = req_batch_unfollow;
            return this;
        }

        public final Builder req_get_live_event_list(ReqGetLiveEventList req_get_live_event_list) {
            this.req_get_live_event_list = req_get_live_event_list;
            return this;
        }

        public final Builder req_query_is_following(ReqQueryIsFollowing req_query_is_following) {
            this.req_query_is_following = req_query_is_following;
            return this;
        }

        public final Builder req_get_following_channels_origin_feeds(ReqGetFollowingChannelsOriginFeeds req_get_following_channels_origin_feeds) {
            this.req_get_following_channels_origin_feeds = req_get_following_channels_origin_feeds;
            return this;
        }

        public final Builder req_get_basic_channel_infos(ReqGetBasicChannelInfos req_get_basic_channel_infos) {
            this.req_get_basic_channel_infos = req_get_basic_channel_infos;
            return this;
        }

        public final Builder req_get_top_fans(ReqGetTopFans req_get_top_fans) {
            this.req_get_top_fans = req_get_top_fans;
            return this;
        }

        public final Builder req_get_full_list_of_following_users(ReqGetFullListOfFollowingUsers req_get_full_list_of_following_users) {
            this.req_get_full_list_of_following_users = req_get_full_list_of_following_users;
            return this;
        }

        public final Builder req_admin_force_user_logout(ReqAdminForceUserLogout req_admin_force_user_logout) {
            this.req_admin_force_user_logout = req_admin_force_user_logout;
            return this;
        }

        public final Builder req_query_or_toggle_partner_account(ReqQueryOrTogglePartnerAccount req_query_or_toggle_partner_account) {
            this.req_query_or_toggle_partner_account = req_query_or_toggle_partner_account;
            return this;
        }

        public final Builder req_admin_manage_embedded_advertisement(ReqAdminManageEmbeddedAdvertisement req_admin_manage_embedded_advertisement) {
            this.req_admin_manage_embedded_advertisement = req_admin_manage_embedded_advertisement;
            return this;
        }

        public final Builder req_pool_live_stat(ReqPoolLiveStat req_pool_live_stat) {
            this.req_pool_live_stat = req_pool_live_stat;
            return this;
        }

        /**
         * Last setter, matching the highest tag, 59. Like the others, it returns the same builder
         * instance for chaining.
         */
        public final Builder req_get_replay_embedded_ad(ReqGetReplayEmbeddedAd req_get_replay_embedded_ad) {
            this.req_get_replay_embedded_ad = req_get_replay_embedded_ad;
            return this;
        }

        /**
         * Performs no checks, since every field is optional. It delegates to the private
         * constructor, which reads all builder fields and attaches the builder to the message
         * base.
         */
        @Override
        public final ReqBroadcastInfo build() {
            // Each call allocates a new message. Two build() calls on an unchanged builder return
            // distinct objects that are equal and share the same nested references.
            return new ReqBroadcastInfo(this);
        }
    }

}
