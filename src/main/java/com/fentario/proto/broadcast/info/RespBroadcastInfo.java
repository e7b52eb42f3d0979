/*
 * Holds the reply envelope of a broadcast-info exchange as a Wire protobuf message. It carries an
 * error code, an error message and fifty-nine optional sub-response fields, which together use
 * every tag from 1 to 61 exactly once. Instances are immutable and come from either the
 * all-arguments constructor or Builder. Builder's public fields mirror the message fields one for
 * one, and its build() passes the builder to the private constructor. Every field is null when
 * unset. equals and hashCode fold over all sixty-one fields in declaration order, and hashCode
 * caches its result. Nothing here limits how many sub-responses are set, so readers test each
 * field for null themselves.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespBroadcastInfo extends Message {

  /**
   * Value a reader can fall back on when err_no is null. Neither constructor substitutes it, so an
   * unset error code stays null in the message rather than becoming 0.
   */
  public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);
  /**
   * Fallback for a null err_msg, applied the same way as the error-code default: only by code that
   * reads the field, never by the constructors or the builder in this class.
   */
  public static final String DEFAULT_ERR_MSG = "";

  /**
   * Fixed serial version, so Java serialization of a message does not rely on a value computed
   * from the class shape. Without it, adding one more sub-response field would change the computed
   * value, and instances serialized before the change could no longer be read back.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Tag 10 lies in the range 1 to 15, so its protobuf key fits in one byte: (10 << 3) | 0 = 80 for
   * a varint. As INT32, a code of 0 encodes as the single byte 0 after the key. A negative code
   * such as -1 is sign-extended and takes ten bytes.
   */
  @ProtoField(tag = 10, type = Message.Datatype.INT32)
  public final Integer err_no;

  /**
   * Tag 11 with the STRING type is written length-delimited as UTF-8, and its key (11 << 3) | 2 =
   * 90 is still one byte. A null value is left out of the encoding altogether, which is not the
   * same as sending a string of length zero.
   */
  @ProtoField(tag = 11, type = Message.Datatype.STRING)
  public final String err_msg;

  /**
   * With no type given, the annotation's default applies and the field is carried as an embedded
   * message, length-delimited on the wire; the same holds for every sub-response field below. Tags
   * run 1 to 9 in order here, then skip 10 and 11, which belong to err_no and err_msg above.
   */
  @ProtoField(tag = 1)
  public final RespMute resp_mute;

  @ProtoField(tag = 2)
  public final RespUnmute resp_unmute;

  @ProtoField(tag = 3)
  public final RespGetChannelList resp_get_channel_list;

  @ProtoField(tag = 4)
  public final RespGetChannelDetails resp_get_channel_details;

  @ProtoField(tag = 5)
  public final RespFollow resp_follow;

  @ProtoField(tag = 6)
  public final RespUnfollow resp_unfollow;

  @ProtoField(tag = 7)
  public final RespGetFollowerList resp_get_follower_list;

  @ProtoField(tag = 8)
  public final RespGetFollowedChannels resp_get_followed_channels;

  /**
   * Last sub-response before the gap in numbering. The next field resumes at tag 12 because 10 and
   * 11 are already taken by the error fields. Reusing either number for a new field would make its
   * bytes be read as an error code or message when decoding.
   */
  @ProtoField(tag = 9)
  public final RespUpdateChannel resp_update_channel;

  /**
   * From here the numbering runs without gaps up to tag 61, so a field added after the last one
   * would take tag 62.
   */
  @ProtoField(tag = 12)
  public final RespAdminCreateChannel resp_admin_create_channel;

  @ProtoField(tag = 13)
  public final RespAdminSetChannelOrder resp_admin_set_channel_order;

  @ProtoField(tag = 14)
  public final RespAdminGetChannelOrder resp_admin_get_channel_order;

  /**
   * Tag 15 is the highest that still gets a one-byte key: (15 << 3) | 2 = 122, which stays below
   * 128.
   */
  @ProtoField(tag = 15)
  public final RespAdminGetChannelForHost resp_admin_get_channel_for_host;

  /**
   * From tag 16 on, each key needs two varint bytes, since (16 << 3) | 2 = 130 no longer fits in
   * seven bits. This changes only the size of the key, not how the field value itself is encoded.
   */
  @ProtoField(tag = 16)
  public final RespAdminDeleteChannel resp_admin_delete_channel;

  @ProtoField(tag = 17)
  public final RespTestEcho resp_test_echo;

  @ProtoField(tag = 18)
  public final RespSilence resp_silence;

  @ProtoField(tag = 19)
  public final RespUnsilence resp_unsilence;

  @ProtoField(tag = 20)
  public final RespGetFollowingList resp_get_following_list;

  @ProtoField(tag = 21)
  public final RespGetSilenceList resp_get_silence_list;

  @ProtoField(tag = 22)
  public final RespGetFollowerInfos resp_get_follower_infos;

  @ProtoField(tag = 23)
  public final RespGetLiveStreamingInfo resp_get_live_streaming_info;

  @ProtoField(tag = 24)
  public final RespAdminGetRandomChannel resp_admin_get_random_channel;

  @ProtoField(tag = 25)
  public final RespAdminGetLiveChannels resp_admin_get_live_channels;

  @ProtoField(tag = 26)
  public final RespAdminUpdateHostAvatar resp_admin_update_host_avatar;

  @ProtoField(tag = 27)
  public final RespSearchChannel resp_search_channel;

  @ProtoField(tag = 28)
  public final RespSearchAutoComplete resp_search_auto_complete;

  @ProtoField(tag = 29)
  public final RespGetHostInfoWithChannelDetails resp_get_host_info_with_channel_details;

  @ProtoField(tag = 30)
  public final RespGetSimpleStreamingInfo resp_get_simple_streaming_info;

  /**
   * The one field named in camel case. The builder field, the setter and both constructors use the
   * same spelling. Wire's reflective adapter pairs message and builder fields by name, so renaming
   * it in only one place would stop tag 31 from reaching the message during decoding.
   */
  @ProtoField(tag = 31)
  public final RespCheckChannelStatus respCheckChannelStatus;

  @ProtoField(tag = 32)
  public final RespSearchChannelAndMedia resp_search_channel_and_media;

  @ProtoField(tag = 33)
  public final RespAdminGetDisabledChannel resp_admin_get_disabled_channel;

  @ProtoField(tag = 34)
  public final RespAdminRecoverDisabledChannel resp_admin_recover_disabled_channel;

  @ProtoField(tag = 35)
  public final RespGetAllCdnDomain resp_get_all_cdn_domain;

  @ProtoField(tag = 36)
  public final RespUpdateCdnDomainWithIp resp_update_cdn_domain_with_ip;

  @ProtoField(tag = 37)
  public final RespSetRecommendChannelOrMedia resp_set_recommend_channel_or_media;

  @ProtoField(tag = 38)
  public final RespCancelRecommendChannelOrMedia resp_cancel_recommend_channel_or_media;

  @ProtoField(tag = 39)
  public final RespGetRecommendChannelsOrMedias resp_get_recommend_channels_or_medias;

  @ProtoField(tag = 40)
  public final RespAdminGetAllWhiteListAccount resp_admin_get_all_white_list_account;

  @ProtoField(tag = 41)
  public final RespAdminAddWhiteListAccount resp_admin_add_white_list_account;

  @ProtoField(tag = 42)
  public final RespAdminDelWhiteListAccount resp_admin_del_white_list_account;

  @ProtoField(tag = 43)
  public final RespAdminAddAutoChannel resp_admin_add_auto_channel;

  @ProtoField(tag = 44)
  public final RespAdminGetAutoChannel resp_admin_get_auto_channel;

  @ProtoField(tag = 45)
  public final RespAdminDeleteAutoChannel resp_admin_delete_auto_channel;

  @ProtoField(tag = 46)
  public final RespUpdateFakeWebviewerCount resp_update_fake_webviewer_count;

  @ProtoField(tag = 47)
  public final RespGetRecommendMiniature resp_get_recommend_miniature;

  @ProtoField(tag = 48)
  public final RespGetBroadcastUserfaction resp_get_broadcast_userfaction;

  @ProtoField(tag = 49)
  public final RespBatchFollow resp_batch_follow;

  @ProtoField(tag = 50)
  public final RespBatchUnfollow resp_batch_unfollow;

  @ProtoField(tag = 51)
  public final RespGetLiveEventList resp_get_live_event_list;

  @ProtoField(tag = 52)
  public final RespQueryIsFollowing resp_query_is_following;

  @ProtoField(tag = 53)
  public final RespGetFollowingChannelsOriginFeeds resp_get_following_channels_origin_feeds;

  @ProtoField(tag = 54)
  public final RespGetBasicChannelInfos resp_get_basic_channel_infos;

  @ProtoField(tag = 55)
  public final RespGetTopFans resp_get_top_fans;

  @ProtoField(tag = 56)
  public final RespGetFullListOfFollowingUsers resp_get_full_list_of_following_users;

  @ProtoField(tag = 57)
  public final RespAdminForceUserLogout resp_admin_force_user_logout;

  @ProtoField(tag = 58)
  public final RespQueryOrTogglePartnerAccount resp_query_or_toggle_partner_account;

  @ProtoField(tag = 59)
  public final RespAdminManageEmbeddedAdvertisement resp_admin_manage_embedded_advertisement;

  @ProtoField(tag = 60)
  public final RespPoolLiveStat resp_pool_live_stat;

  /**
   * Highest tag, 61, whose key is (61 << 3) | 2 = 490 and takes two bytes. It is also the last
   * field in declaration order, so it is the last argument of the public constructor and the last
   * term folded into hashCode.
   */
  @ProtoField(tag = 61)
  public final RespGetReplayEmbeddedAd resp_get_replay_embedded_ad;

  /**
   * Called only from Builder.build(). It reads every builder field at that moment, so later
   * changes to the builder do not reach the built message. The field references themselves are
   * shared with the builder rather than duplicated.
   */
  private RespBroadcastInfo(Builder builder) {
    this(builder.err_no, builder.err_msg, builder.resp_mute, builder.resp_unmute, builder.resp_get_channel_list, builder.resp_get_channel_details, builder.resp_follow, builder.resp_unfollow, builder.resp_get_follower_list, builder.resp_get_followed_channels, builder.resp_update_channel, builder.resp_admin_create_channel, builder.resp_admin_set_channel_order, builder.resp_admin_get_channel_order, builder.resp_admin_get_channel_for_host, builder.resp_admin_delete_channel, builder.resp_test_echo, builder.resp_silence, builder.resp_unsilence, builder.resp_get_following_list, builder.resp_get_silence_list, builder.resp_get_follower_infos, builder.resp_get_live_streaming_info, builder.resp_admin_get_random_channel, builder.resp_admin_get_live_channels, builder.resp_admin_update_host_avatar, builder.resp_search_channel, builder.resp_search_auto_complete, builder.resp_get_host_info_with_channel_details, builder.resp_get_simple_streaming_info, builder.respCheckChannelStatus, builder.resp_search_channel_and_media, builder.resp_admin_get_disabled_channel, builder.resp_admin_recover_disabled_channel, builder.resp_get_all_cdn_domain, builder.resp_update_cdn_domain_with_ip, builder.resp_set_recommend_channel_or_media, builder.resp_cancel_recommend_channel_or_media, builder.resp_get_recommend_channels_or_medias, builder.resp_admin_get_all_white_list_account, builder.resp_admin_add_white_list_account, builder.resp_admin_del_white_list_account, builder.resp_admin_add_auto_channel, builder.resp_admin_get_auto_channel, builder.resp_admin_delete_auto_channel, builder.resp_update_fake_webviewer_count, builder.resp_get_recommend_miniature, builder.resp_get_broadcast_userfaction, builder.resp_batch_follow, builder.resp_batch_unfollow, builder.resp_get_live_event_list, builder.resp_query_is_following, builder.resp_get_following_channels_origin_feeds, builder.resp_get_basic_channel_infos, builder.resp_get_top_fans, builder.resp_get_full_list_of_following_users, builder.resp_admin_force_user_logout, builder.resp_query_or_toggle_partner_account, builder.resp_admin_manage_embedded_advertisement, builder.resp_pool_live_stat, builder.resp_get_replay_embedded_ad);
    // Runs after all fields are assigned and hands the builder to the base class. The base class
    // takes over any unknown fields the builder holds, such as tags this class does not declare
    // that were kept during decoding, so they survive a later re-encode.
    setBuilder(builder);
  }

  /**
   * Parameters follow declaration order, not tag order: err_no and err_msg (tags 10 and 11) come
   * first, then tags 1 to 9, then tags 12 to 61. Every parameter has a distinct type, so swapping
   * two arguments fails to compile instead of storing a value in the wrong field. Any argument may
   * be null. No unknown fields are attached when this constructor is called directly.
   */
  public RespBroadcastInfo(Integer err_no, String err_msg, RespMute resp_mute, RespUnmute resp_unmute, RespGetChannelList resp_get_channel_list, RespGetChannelDetails resp_get_channel_details, RespFollow resp_follow, RespUnfollow resp_unfollow, RespGetFollowerList resp_get_follower_list, RespGetFollowedChannels resp_get_followed_channels, RespUpdateChannel resp_update_channel, RespAdminCreateChannel resp_admin_create_channel, RespAdminSetChannelOrder resp_admin_set_channel_order, RespAdminGetChannelOrder resp_admin_get_channel_order, RespAdminGetChannelForHost resp_admin_get_channel_for_host, RespAdminDeleteChannel resp_admin_delete_channel, RespTestEcho resp_test_echo, RespSilence resp_silence, RespUnsilence resp_unsilence, RespGetFollowingList resp_get_following_list, RespGetSilenceList resp_get_silence_list, RespGetFollowerInfos resp_get_follower_infos, RespGetLiveStreamingInfo resp_get_live_streaming_info, RespAdminGetRandomChannel resp_admin_get_random_channel, RespAdminGetLiveChannels resp_admin_get_live_channels, RespAdminUpdateHostAvatar resp_admin_update_host_avatar, RespSearchChannel resp_search_channel, RespSearchAutoComplete resp_search_auto_complete, RespGetHostInfoWithChannelDetails resp_get_host_info_with_channel_details, RespGetSimpleStreamingInfo resp_get_simple_streaming_info, RespCheckChannelStatus respCheckChannelStatus, RespSearchChannelAndMedia resp_search_channel_and_media, RespAdminGetDisabledChannel resp_admin_get_disabled_channel, RespAdminRecoverDisabledChannel resp_admin_recover_disabled_channel, RespGetAllCdnDomain resp_get_all_cdn_domain, RespUpdateCdnDomainWithIp resp_update_cdn_domain_with_ip, RespSetRecommendChannelOrMedia resp_set_recommend_channel_or_media, RespCancelRecommendChannelOrMedia resp_cancel_recommend_channel_or_media, RespGetRecommendChannelsOrMedias resp_get_recommend_channels_or_medias, RespAdminGetAllWhiteListAccount resp_admin_get_all_white_list_account, RespAdminAddWhiteListAccount resp_admin_add_white_list_account, RespAdminDelWhiteListAccount resp_admin_del_white_list_account, RespAdminAddAutoChannel resp_admin_add_auto_channel, RespAdminGetAutoChannel resp_admin_get_auto_channel, RespAdminDeleteAutoChannel resp_admin_delete_auto_channel, RespUpdateFakeWebviewerCount resp_update_fake_webviewer_count, RespGetRecommendMiniature resp_get_recommend_miniature, RespGetBroadcastUserfaction resp_get_broadcast_userfaction, RespBatchFollow resp_batch_follow, RespBatchUnfollow resp_batch_unfollow, RespGetLiveEventList resp_get_live_event_list, RespQueryIsFollowing resp_query_is_following, RespGetFollowingChannelsOriginFeeds resp_get_following_channels_origin_feeds, RespGetBasicChannelInfos resp_get_basic_channel_infos, RespGetTopFans resp_get_top_fans, RespGetFullListOfFollowingUsers resp_get_full_list_of_following_users, RespAdminForceUserLogout resp_admin_force_user_logout, RespQueryOrTogglePartnerAccount resp_query_or_toggle_partner_account, RespAdminManageEmbeddedAdvertisement resp_admin_manage_embedded_advertisement, RespPoolLiveStat resp_pool_live_stat, RespGetReplayEmbeddedAd resp_get_replay_embedded_ad) {
    // Each assignment stores the reference exactly as passed. Because the fields are final, the
    // message cannot be pointed at other objects after construction.
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_mute = resp_mute;
    this.resp_unmute = resp_unmute;
    this.resp_get_channel_list = resp_get_channel_list;
    this.resp_get_channel_details = resp_get_channel_details;
    this.resp_follow = resp_follow;
    this.resp_unfollow = resp_unfollow;
    this.resp_get_follower_list = resp_get_follower_list;
    this.resp_get_followed_channels = resp_get_followed_channels;
    this.resp_update_channel = resp_update_channel;
    this.resp_admin_create_channel = resp_admin_create_channel;
    this.resp_admin_set_channel_order = resp_admin_set_channel_order;
    this.resp_admin_get_channel_order = resp_admin_get_channel_order;
    this.resp_admin_get_channel_for_host = resp_admin_get_channel_for_host;
    this.resp_admin_delete_channel = resp_admin_delete_channel;
    this.resp_test_echo = resp_test_echo;
    this.resp_silence = resp_silence;
    this.resp_unsilence = resp_unsilence;
    this.resp_get_following_list = resp_get_following_list;
    this.resp_get_silence_list = resp_get_silence_list;
    this.resp_get_follower_infos = resp_get_follower_infos;
    this.resp_get_live_streaming_info = resp_get_live_streaming_info;
    this.resp_admin_get_random_channel = resp_admin_get_random_channel;
    this.resp_admin_get_live_channels = resp_admin_get_live_channels;
    this.resp_admin_update_host_avatar = resp_admin_update_host_avatar;
    this.resp_search_channel = resp_search_channel;
    this.resp_search_auto_complete = resp_search_auto_complete;
    this.resp_get_host_info_with_channel_details = resp_get_host_info_with_channel_details;
    this.resp_get_simple_streaming_info = resp_get_simple_streaming_info;
    this.respCheckChannelStatus = respCheckChannelStatus;
    this.resp_search_channel_and_media = resp_search_channel_and_media;
    this.resp_admin_get_disabled_channel = resp_admin_get_disabled_channel;
    this.resp_admin_recover_disabled_channel = resp_admin_recover_disabled_channel;
    this.resp_get_all_cdn_domain = resp_get_all_cdn_domain;
    this.resp_update_cdn_domain_with_ip = resp_update_cdn_domain_with_ip;
    this.resp_set_recommend_channel_or_media = resp_set_recommend_channel_or_media;
    this.resp_cancel_recommend_channel_or_media = resp_cancel_recommend_channel_or_media;
    this.resp_get_recommend_channels_or_medias = resp_get_recommend_channels_or_medias;
    this.resp_admin_get_all_white_list_account = resp_admin_get_all_white_list_account;
    this.resp_admin_add_white_list_account = resp_admin_add_white_list_account;
    this.resp_admin_del_white_list_account = resp_admin_del_white_list_account;
    this.resp_admin_add_auto_channel = resp_admin_add_auto_channel;
    this.resp_admin_get_auto_channel = resp_admin_get_auto_channel;
    this.resp_admin_delete_auto_channel = resp_admin_delete_auto_channel;
    this.resp_update_fake_webviewer_count = resp_update_fake_webviewer_count;
    this.resp_get_recommend_miniature = resp_get_recommend_miniature;
    this.resp_get_broadcast_userfaction = resp_get_broadcast_userfaction;
    this.resp_batch_follow = resp_batch_follow;
    this.resp_batch_unfollow = resp_batch_unfollow;
    this.resp_get_live_event_list = resp_get_live_event_list;
    this.resp_query_is_following = resp_query_is_following;
    this.resp_get_following_channels_origin_feeds = resp_get_following_channels_origin_feeds;
    this.resp_get_basic_channel_infos = resp_get_basic_channel_infos;
    this.resp_get_top_fans = resp_get_top_fans;
    this.resp_get_full_list_of_following_users = resp_get_full_list_of_following_users;
    this.resp_admin_force_user_logout = resp_admin_force_user_logout;
    this.resp_query_or_toggle_partner_account = resp_query_or_toggle_partner_account;
    this.resp_admin_manage_embedded_advertisement = resp_admin_manage_embedded_advertisement;
    this.resp_pool_live_stat = resp_pool_live_stat;
    this.resp_get_replay_embedded_ad = resp_get_replay_embedded_ad;
  }

  /**
   * Two messages are equal when all sixty-one fields match pairwise. Unknown fields carried over
   * from a builder play no part, so messages that differ only there compare equal.
   */
  @Override
  public boolean equals(Object obj) {
    // Identity shortcut that avoids walking all sixty-one fields when an instance is compared with
    // itself.
    if (obj == this) return true;
    // Also rejects null, since instanceof is false for null. Because the class is final, no
    // subclass can make equality asymmetric.
    if (!(obj instanceof RespBroadcastInfo)) return false;
    RespBroadcastInfo o = (RespBroadcastInfo) obj;
    // The inherited two-argument equals treats two nulls as equal and otherwise asks the first
    // value whether it equals the second. An unset field therefore matches only another unset
    // field. The && chain stops at the first differing field, so a mismatch on err_no costs a
    // single comparison.
    return equals(err_no, o.err_no)
        && equals(err_msg, o.err_msg)
        && equals(resp_mute, o.resp_mute)
        && equals(resp_unmute, o.resp_unmute)
        && equals(resp_get_channel_list, o.resp_get_channel_list)
        && equals(resp_get_channel_details, o.resp_get_channel_details)
        && equals(resp_follow, o.resp_follow)
        && equals(resp_unfollow, o.resp_unfollow)
        && equals(resp_get_follower_list, o.resp_get_follower_list)
        && equals(resp_get_followed_channels, o.resp_get_followed_channels)
        && equals(resp_update_channel, o.resp_update_channel)
        && equals(resp_admin_create_channel, o.resp_admin_create_channel)
        && equals(resp_admin_set_channel_order, o.resp_admin_set_channel_order)
        && equals(resp_admin_get_channel_order, o.resp_admin_get_channel_order)
        && equals(resp_admin_get_channel_for_host, o.resp_admin_get_channel_for_host)
        && equals(resp_admin_delete_channel, o.resp_admin_delete_channel)
        && equals(resp_test_echo, o.resp_test_echo)
        && equals(resp_silence, o.resp_silence)
        && equals(resp_unsilence, o.resp_unsilence)
        && equals(resp_get_following_list, o.resp_get_following_list)
        && equals(resp_get_silence_list, o.resp_get_silence_list)
        && equals(resp_get_follower_infos, o.resp_get_follower_infos)
        && equals(resp_get_live_streaming_info, o.resp_get_live_streaming_info)
        && equals(resp_admin_get_random_channel, o.resp_admin_get_random_channel)
        && equals(resp_admin_get_live_channels, o.resp_admin_get_live_channels)
        && equals(resp_admin_update_host_avatar, o.resp_admin_update_host_avatar)
        && equals(resp_search_channel, o.resp_search_channel)
        && equals(resp_search_auto_complete, o.resp_search_auto_complete)
        && equals(resp_get_host_info_with_channel_details, o.resp_get_host_info_with_channel_details)
        && equals(resp_get_simple_streaming_info, o.resp_get_simple_streaming_info)
        && equals(respCheckChannelStatus, o.respCheckChannelStatus)
        && equals(resp_search_channel_and_media, o.resp_search_channel_and_media)
        && equals(resp_admin_get_disabled_channel, o.resp_admin_get_disabled_channel)
        && equals(resp_admin_recover_disabled_channel, o.resp_admin_recover_disabled_channel)
        && equals(resp_get_all_cdn_domain, o.resp_get_all_cdn_domain)
        && equals(resp_update_cdn_domain_with_ip, o.resp_update_cdn_domain_with_ip)
        && equals(resp_set_recommend_channel_or_media, o.resp_set_recommend_channel_or_media)
        && equals(resp_cancel_recommend_channel_or_media, o.resp_cancel_recommend_channel_or_media)
        && equals(resp_get_recommend_channels_or_medias, o.resp_get_recommend_channels_or_medias)
        && equals(resp_admin_get_all_white_list_account, o.resp_admin_get_all_white_list_account)
        && equals(resp_admin_add_white_list_account, o.resp_admin_add_white_list_account)
        && equals(resp_admin_del_white_list_account, o.resp_admin_del_white_list_account)
        && equals(resp_admin_add_auto_channel, o.resp_admin_add_auto_channel)
        && equals(resp_admin_get_auto_channel, o.resp_admin_get_auto_channel)
        && equals(resp_admin_delete_auto_channel, o.resp_admin_delete_auto_channel)
        && equals(resp_update_fake_webviewer_count, o.resp_update_fake_webviewer_count)
        && equals(resp_get_recommend_miniature, o.resp_get_recommend_miniature)
        && equals(resp_get_broadcast_userfaction, o.resp_get_broadcast_userfaction)
        && equals(resp_batch_follow, o.resp_batch_follow)
        && equals(resp_batch_unfollow, o.resp_batch_unfollow)
        && equals(resp_get_live_event_list, o.resp_get_live_event_list)
        && equals(resp_query_is_following, o.resp_query_is_following)
        && equals(resp_get_following_channels_origin_feeds, o.resp_get_following_channels_origin_feeds)
        && equals(resp_get_basic_channel_infos, o.resp_get_basic_channel_infos)
        && equals(resp_get_top_fans, o.resp_get_top_fans)
        && equals(resp_get_full_list_of_following_users, o.resp_get_full_list_of_following_users)
        && equals(resp_admin_force_user_logout, o.resp_admin_force_user_logout)
        && equals(resp_query_or_toggle_partner_account, o.resp_query_or_toggle_partner_account)
        && equals(resp_admin_manage_embedded_advertisement, o.resp_admin_manage_embedded_advertisement)
        && equals(resp_pool_live_stat, o.resp_pool_live_stat)
        && equals(resp_get_replay_embedded_ad, o.resp_get_replay_embedded_ad);
  }

  /**
   * Matches equals because it combines exactly the same fields, with null mapped to 0, so equal
   * messages always yield equal hashes.
   */
  @Override
  public int hashCode() {
    // The inherited hashCode field doubles as a cache, with 0 meaning the hash has not been
    // computed yet.
    int result = hashCode;
    // A message whose combined hash really is 0 is recomputed on every call. For example, a
    // message with all sixty-one fields null yields 0 at each step, so it is never cached and
    // repeats the full walk each time.
    if (result == 0) {
      // Starts from the first field's hash. Each later line multiplies the running value by 37 and
      // adds the next field's hash, wrapping silently on int overflow. If only the last field is
      // set, to an object with hash h, every earlier step yields 0 and the result is h. If only
      // the second-to-last field is set, the result is h * 37.
      result = (err_no != null ? err_no.hashCode() : 0);
      // Multiplying before adding makes the hash depend on field position. The same value placed
      // in err_msg or in resp_mute gives different results, because err_msg's term picks up one
      // more factor of 37 by the end of the fold.
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (resp_mute != null ? resp_mute.hashCode() : 0);
      result = result * 37 + (resp_unmute != null ? resp_unmute.hashCode() : 0);
      result = result * 37 + (resp_get_channel_list != null ? resp_get_channel_list.hashCode() : 0);
      result = result * 37 + (resp_get_channel_details != null ? resp_get_channel_details.hashCode() : 0);
      result = result * 37 + (resp_follow != null ? resp_follow.hashCode() : 0);
      result = result * 37 + (resp_unfollow != null ? resp_unfollow.hashCode() : 0);
      result = result * 37 + (resp_get_follower_list != null ? resp_get_follower_list.hashCode() : 0);
      result = result * 37 + (resp_get_followed_channels != null ? resp_get_followed_channels.hashCode() : 0);
      result = result * 37 + (resp_update_channel != null ? resp_update_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_create_channel != null ? resp_admin_create_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_set_channel_order != null ? resp_admin_set_channel_order.hashCode() : 0);
      result = result * 37 + (resp_admin_get_channel_order != null ? resp_admin_get_channel_order.hashCode() : 0);
      result = result * 37 + (resp_admin_get_channel_for_host != null ? resp_admin_get_channel_for_host.hashCode() : 0);
      result = result * 37 + (resp_admin_delete_channel != null ? resp_admin_delete_channel.hashCode() : 0);
      result = result * 37 + (resp_test_echo != null ? resp_test_echo.hashCode() : 0);
      result = result * 37 + (resp_silence != null ? resp_silence.hashCode() : 0);
      result = result * 37 + (resp_unsilence != null ? resp_unsilence.hashCode() : 0);
      result = result * 37 + (resp_get_following_list != null ? resp_get_following_list.hashCode() : 0);
      result = result * 37 + (resp_get_silence_list != null ? resp_get_silence_list.hashCode() : 0);
      result = result * 37 + (resp_get_follower_infos != null ? resp_get_follower_infos.hashCode() : 0);
      result = result * 37 + (resp_get_live_streaming_info != null ? resp_get_live_streaming_info.hashCode() : 0);
      result = result * 37 + (resp_admin_get_random_channel != null ? resp_admin_get_random_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_get_live_channels != null ? resp_admin_get_live_channels.hashCode() : 0);
      result = result * 37 + (resp_admin_update_host_avatar != null ? resp_admin_update_host_avatar.hashCode() : 0);
      result = result * 37 + (resp_search_channel != null ? resp_search_channel.hashCode() : 0);
      result = result * 37 + (resp_search_auto_complete != null ? resp_search_auto_complete.hashCode() : 0);
      result = result * 37 + (resp_get_host_info_with_channel_details != null ? resp_get_host_info_with_channel_details.hashCode() : 0);
      result = result * 37 + (resp_get_simple_streaming_info != null ? resp_get_simple_streaming_info.hashCode() : 0);
      result = result * 37 + (respCheckChannelStatus != null ? respCheckChannelStatus.hashCode() : 0);
      result = result * 37 + (resp_search_channel_and_media != null ? resp_search_channel_and_media.hashCode() : 0);
      result = result * 37 + (resp_admin_get_disabled_channel != null ? resp_admin_get_disabled_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_recover_disabled_channel != null ? resp_admin_recover_disabled_channel.hashCode() : 0);
      result = result * 37 + (resp_get_all_cdn_domain != null ? resp_get_all_cdn_domain.hashCode() : 0);
      result = result * 37 + (resp_update_cdn_domain_with_ip != null ? resp_update_cdn_domain_with_ip.hashCode() : 0);
      result = result * 37 + (resp_set_recommend_channel_or_media != null ? resp_set_recommend_channel_or_media.hashCode() : 0);
      result = result * 37 + (resp_cancel_recommend_channel_or_media != null ? resp_cancel_recommend_channel_or_media.hashCode() : 0);
      result = result * 37 + (resp_get_recommend_channels_or_medias != null ? resp_get_recommend_channels_or_medias.hashCode() : 0);
      result = result * 37 + (resp_admin_get_all_white_list_account != null ? resp_admin_get_all_white_list_account.hashCode() : 0);
      result = result * 37 + (resp_admin_add_white_list_account != null ? resp_admin_add_white_list_account.hashCode() : 0);
      result = result * 37 + (resp_admin_del_white_list_account != null ? resp_admin_del_white_list_account.hashCode() : 0);
      result = result * 37 + (resp_admin_add_auto_channel != null ? resp_admin_add_auto_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_get_auto_channel != null ? resp_admin_get_auto_channel.hashCode() : 0);
      result = result * 37 + (resp_admin_delete_auto_channel != null ? resp_admin_delete_auto_channel.hashCode() : 0);
      result = result * 37 + (resp_update_fake_webviewer_count != null ? resp_update_fake_webviewer_count.hashCode() : 0);
      result = result * 37 + (resp_get_recommend_miniature != null ? resp_get_recommend_miniature.hashCode() : 0);
      result = result * 37 + (resp_get_broadcast_userfaction != null ? resp_get_broadcast_userfaction.hashCode() : 0);
      result = result * 37 + (resp_batch_follow != null ? resp_batch_follow.hashCode() : 0);
      result = result * 37 + (resp_batch_unfollow != null ? resp_batch_unfollow.hashCode() : 0);
      result = result * 37 + (resp_get_live_event_list != null ? resp_get_live_event_list.hashCode() : 0);
      result = result * 37 + (resp_query_is_following != null ? resp_query_is_following.hashCode() : 0);
      result = result * 37 + (resp_get_following_channels_origin_feeds != null ? resp_get_following_channels_origin_feeds.hashCode() : 0);
      result = result * 37 + (resp_get_basic_channel_infos != null ? resp_get_basic_channel_infos.hashCode() : 0);
      result = result * 37 + (resp_get_top_fans != null ? resp_get_top_fans.hashCode() : 0);
      result = result * 37 + (resp_get_full_list_of_following_users != null ? resp_get_full_list_of_following_users.hashCode() : 0);
      result = result * 37 + (resp_admin_force_user_logout != null ? resp_admin_force_user_logout.hashCode() : 0);
      result = result * 37 + (resp_query_or_toggle_partner_account != null ? resp_query_or_toggle_partner_account.hashCode() : 0);
      result = result * 37 + (resp_admin_manage_embedded_advertisement != null ? resp_admin_manage_embedded_advertisement.hashCode() : 0);
      result = result * 37 + (resp_pool_live_stat != null ? resp_pool_live_stat.hashCode() : 0);
      result = result * 37 + (resp_get_replay_embedded_ad != null ? resp_get_replay_embedded_ad.hashCode() : 0);
      // Stored only after the full fold, so a thread that still reads 0 simply computes the same
      // value again. The fields are final, so every computation produces the same number.
      hashCode = result;
    }
    // Returns the local variable rather than rereading the cache field, so the caller gets the
    // value just computed or just read.
    return result;
  }

  /**
   * Mutable companion to the message. Its public fields can be assigned directly or through the
   * chaining setters, and build() snapshots them into an immutable RespBroadcastInfo. A builder
   * can be reused: each build() call yields a new message from the fields as they stand at that
   * moment.
   */
  public static final class Builder extends Message.Builder<RespBroadcastInfo> {

    /**
     * Builder fields start null, which is also what the message stores for an unset field. err_no
     * does not start at DEFAULT_ERR_NO here.
     */
    public Integer err_no;

    public String err_msg;

    public RespMute resp_mute;

    public RespUnmute resp_unmute;

    public RespGetChannelList resp_get_channel_list;

    public RespGetChannelDetails resp_get_channel_details;

    public RespFollow resp_follow;

    public RespUnfollow resp_unfollow;

    public RespGetFollowerList resp_get_follower_list;

    public RespGetFollowedChannels resp_get_followed_channels;

    public RespUpdateChannel resp_update_channel;

    public RespAdminCreateChannel resp_admin_create_channel;

    public RespAdminSetChannelOrder resp_admin_set_channel_order;

    public RespAdminGetChannelOrder resp_admin_get_channel_order;

    public RespAdminGetChannelForHost resp_admin_get_channel_for_host;

    public RespAdminDeleteChannel resp_admin_delete_channel;

    public RespTestEcho resp_test_echo;

    public RespSilence resp_silence;

    public RespUnsilence resp_unsilence;

    public RespGetFollowingList resp_get_following_list;

    public RespGetSilenceList resp_get_silence_list;

    public RespGetFollowerInfos resp_get_follower_infos;

    public RespGetLiveStreamingInfo resp_get_live_streaming_info;

    public RespAdminGetRandomChannel resp_admin_get_random_channel;

    public RespAdminGetLiveChannels resp_admin_get_live_channels;

    public RespAdminUpdateHostAvatar resp_admin_update_host_avatar;

    public RespSearchChannel resp_search_channel;

    public RespSearchAutoComplete resp_search_auto_complete;

    public RespGetHostInfoWithChannelDetails resp_get_host_info_with_channel_details;

    public RespGetSimpleStreamingInfo resp_get_simple_streaming_info;

    /**
     * Keeps the same camel-case name as the message field so the reflective name pairing between
     * builder and message still finds it.
     */
    public RespCheckChannelStatus respCheckChannelStatus;

    public RespSearchChannelAndMedia resp_search_channel_and_media;

    public RespAdminGetDisabledChannel resp_admin_get_disabled_channel;

    public RespAdminRecoverDisabledChannel resp_admin_recover_disabled_channel;

    public RespGetAllCdnDomain resp_get_all_cdn_domain;

    public RespUpdateCdnDomainWithIp resp_update_cdn_domain_with_ip;

    public RespSetRecommendChannelOrMedia resp_set_recommend_channel_or_media;

    public RespCancelRecommendChannelOrMedia resp_cancel_recommend_channel_or_media;

    public RespGetRecommendChannelsOrMedias resp_get_recommend_channels_or_medias;

    public RespAdminGetAllWhiteListAccount resp_admin_get_all_white_list_account;

    public RespAdminAddWhiteListAccount resp_admin_add_white_list_account;

    public RespAdminDelWhiteListAccount resp_admin_del_white_list_account;

    public RespAdminAddAutoChannel resp_admin_add_auto_channel;

    public RespAdminGetAutoChannel resp_admin_get_auto_channel;

    public RespAdminDeleteAutoChannel resp_admin_delete_auto_channel;

    public RespUpdateFakeWebviewerCount resp_update_fake_webviewer_count;

    public RespGetRecommendMiniature resp_get_recommend_miniature;

    public RespGetBroadcastUserfaction resp_get_broadcast_userfaction;

    public RespBatchFollow resp_batch_follow;

    public RespBatchUnfollow resp_batch_unfollow;

    public RespGetLiveEventList resp_get_live_event_list;

    public RespQueryIsFollowing resp_query_is_following;

    public RespGetFollowingChannelsOriginFeeds resp_get_following_channels_origin_feeds;

    public RespGetBasicChannelInfos resp_get_basic_channel_infos;

    public RespGetTopFans resp_get_top_fans;

    public RespGetFullListOfFollowingUsers resp_get_full_list_of_following_users;

    public RespAdminForceUserLogout resp_admin_force_user_logout;

    public RespQueryOrTogglePartnerAccount resp_query_or_toggle_partner_account;

    public RespAdminManageEmbeddedAdvertisement resp_admin_manage_embedded_advertisement;

    public RespPoolLiveStat resp_pool_live_stat;

    /**
     * Adding a field means touching seven places in step: the message field with its annotation,
     * this field list, the public constructor and the private one that feeds it, equals, hashCode,
     * and the copy constructor, plus a setter below. Missing any one of them leaves that field
     * dropped from construction, comparison or copying.
     */
    public RespGetReplayEmbeddedAd resp_get_replay_embedded_ad;

    /**
     * Starts with every field null and no unknown fields. Building straight away gives a message
     * equal to any other empty one, with hash 0.
     */
    public Builder() {

    }

    /**
     * Starts a builder from an existing message so a few fields can be changed and the rest kept.
     * Fields are copied by reference, so the builder and the message point at the same sub-message
     * objects.
     */
    public Builder(RespBroadcastInfo message) {
      // The base constructor is called before the null check. It takes over the message's unknown
      // fields, so a message rebuilt from this builder keeps them.
      super(message);
      // A null message leaves the builder in the same state as one made with the no-argument
      // constructor, with every field null.
      if (message == null)   return;
      // The copies run in declaration order, the same order as the public constructor's
      // parameters, so comparing the two lists line by line shows at once whether a field is
      // missing.
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      this.resp_mute = message.resp_mute;
      this.resp_unmute = message.resp_unmute;
      this.resp_get_channel_list = message.resp_get_channel_list;
      this.resp_get_channel_details = message.resp_get_channel_details;
      this.resp_follow = message.resp_follow;
      this.resp_unfollow = message.resp_unfollow;
      this.resp_get_follower_list = message.resp_get_follower_list;
      this.resp_get_followed_channels = message.resp_get_followed_channels;
      this.resp_update_channel = message.resp_update_channel;
      this.resp_admin_create_channel = message.resp_admin_create_channel;
      this.resp_admin_set_channel_order = message.resp_admin_set_channel_order;
      this.resp_admin_get_channel_order = message.resp_admin_get_channel_order;
      this.resp_admin_get_channel_for_host = message.resp_admin_get_channel_for_host;
      this.resp_admin_delete_channel = message.resp_admin_delete_channel;
      this.resp_test_echo = message.resp_test_echo;
      this.resp_silence = message.resp_silence;
      this.resp_unsilence = message.resp_unsilence;
      this.resp_get_following_list = message.resp_get_following_list;
      this.resp_get_silence_list = message.resp_get_silence_list;
      this.resp_get_follower_infos = message.resp_get_follower_infos;
      this.resp_get_live_streaming_info = message.resp_get_live_streaming_info;
      this.resp_admin_get_random_channel = message.resp_admin_get_random_channel;
      this.resp_admin_get_live_channels = message.resp_admin_get_live_channels;
      this.resp_admin_update_host_avatar = message.resp_admin_update_host_avatar;
      this.resp_search_channel = message.resp_search_channel;
      this.resp_search_auto_complete = message.resp_search_auto_complete;
      this.resp_get_host_info_with_channel_details = message.resp_get_host_info_with_channel_details;
      this.resp_get_simple_streaming_info = message.resp_get_simple_streaming_info;
      this.respCheckChannelStatus = message.respCheckChannelStatus;
      this.resp_search_channel_and_media = message.resp_search_channel_and_media;
      this.resp_admin_get_disabled_channel = message.resp_admin_get_disabled_channel;
      this.resp_admin_recover_disabled_channel = message.resp_admin_recover_disabled_channel;
      this.resp_get_all_cdn_domain = message.resp_get_all_cdn_domain;
      this.resp_update_cdn_domain_with_ip = message.resp_update_cdn_domain_with_ip;
      this.resp_set_recommend_channel_or_media = message.resp_set_recommend_channel_or_media;
      this.resp_cancel_recommend_channel_or_media = message.resp_cancel_recommend_channel_or_media;
      this.resp_get_recommend_channels_or_medias = message.resp_get_recommend_channels_or_medias;
      this.resp_admin_get_all_white_list_account = message.resp_admin_get_all_white_list_account;
      this.resp_admin_add_white_list_account = message.resp_admin_add_white_list_account;
      this.resp_admin_del_white_list_account = message.resp_admin_del_white_list_account;
      this.resp_admin_add_auto_channel = message.resp_admin_add_auto_channel;
      this.resp_admin_get_auto_channel = message.resp_admin_get_auto_channel;
      this.resp_admin_delete_auto_channel = message.resp_admin_delete_auto_channel;
      this.resp_update_fake_webviewer_count = message.resp_update_fake_webviewer_count;
      this.resp_get_recommend_miniature = message.resp_get_recommend_miniature;
      this.resp_get_broadcast_userfaction = message.resp_get_broadcast_userfaction;
      this.resp_batch_follow = message.resp_batch_follow;
      this.resp_batch_unfollow = message.resp_batch_unfollow;
      this.resp_get_live_event_list = message.resp_get_live_event_list;
      this.resp_query_is_following = message.resp_query_is_following;
      this.resp_get_following_channels_origin_feeds = message.resp_get_following_channels_origin_feeds;
      this.resp_get_basic_channel_infos = message.resp_get_basic_channel_infos;
      this.resp_get_top_fans = message.resp_get_top_fans;
      this.resp_get_full_list_of_following_users = message.resp_get_full_list_of_following_users;
      this.resp_admin_force_user_logout = message.resp_admin_force_user_logout;
      this.resp_query_or_toggle_partner_account = message.resp_query_or_toggle_partner_account;
      this.resp_admin_manage_embedded_advertisement = message.resp_admin_manage_embedded_advertisement;
      this.resp_pool_live_stat = message.resp_pool_live_stat;
      this.resp_get_replay_embedded_ad = message.resp_get_replay_embedded_ad;
    }

    /**
     * Performs no validation. Every field is optional, so any combination builds, including none
     * at all or several sub-responses at once.
     */
    @Override
    public RespBroadcastInfo build() {
      // Always returns a fresh instance. Two builds from an unchanged builder give messages that
      // are equal but distinct objects.
      return new RespBroadcastInfo(this);
    }

    /**
     * Each setter stores its argument, null included, and returns this so calls can be chained,
     * for example new Builder().err_no(0).resp_mute(m).build(). The setters are sorted by
     * character code. That puts err_msg before err_no, and respCheckChannelStatus before every
     * resp_ setter, since 'C' sorts before '_'.
     */
    public final Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * Passing null clears a code set earlier; the built message then holds null and its encoding
     * omits tag 10 entirely.
     */
    public final Builder err_no(Integer err_no) {
      this.err_no = err_no;
      return this;
    }

    /**
     * Sets tag 31. The setter keeps the camel-case spelling of its field, so chained calls mix
     * naming styles, as in .resp_get_simple_streaming_info(a).respCheckChannelStatus(b).
     */
    public final Builder respCheckChannelStatus(RespCheckChannelStatus respCheckChannelStatus) {
      this.respCheckChannelStatus = respCheckChannelStatus;
      return this;
    }

    /**
     * Sets tag 43. The admin setters that follow are in alphabetical rather than tag order, so
     * their tags jump: 41, 12, 42, 45, 16, 57, 40, 44, 15, 14, 33, 25, 24, 59, 34, 13, 26.
     */
    public final Builder resp_admin_add_auto_channel(RespAdminAddAutoChannel resp_admin_add_auto_channel) {
      this.resp_admin_add_auto_channel = resp_admin_add_auto_channel;
      return this;
    }

    public final Builder resp_admin_add_white_list_account(RespAdminAddWhiteListAccount resp_admin_add_white_list_account) {
      this.resp_admin_add_white_list_account = resp_admin_add_white_list_account;
      return this;
    }

    public final Builder resp_admin_create_channel(RespAdminCreateChannel resp_admin_create_channel) {
      this.resp_admin_create_channel = resp_admin_create_channel;
      return this;
    }

    public final Builder resp_admin_del_white_list_account(RespAdminDelWhiteListAccount resp_admin_del_white_list_account) {
      this.resp_admin_del_white_list_account = resp_admin_del_white_list_account;
      return this;
    }

    public final Builder resp_admin_delete_auto_channel(RespAdminDeleteAutoChannel resp_admin_delete_auto_channel) {
      this.resp_admin_delete_auto_channel = resp_admin_delete_auto_channel;
      return this;
    }

    public final Builder resp_admin_delete_channel(RespAdminDeleteChannel resp_admin_delete_channel) {
      this.resp_admin_delete_channel = resp_admin_delete_channel;
      return this;
    }

    public final Builder resp_admin_force_user_logout(RespAdminForceUserLogout resp_admin_force_user_logout) {
      this.resp_admin_force_user_logout = resp_admin_force_user_logout;
      return this;
    }

    public final Builder resp_admin_get_all_white_list_account(RespAdminGetAllWhiteListAccount resp_admin_get_all_white_list_account) {
      this.resp_admin_get_all_white_list_account = resp_admin_get_all_white_list_account;
      return this;
    }

    public final Builder resp_admin_get_auto_channel(RespAdminGetAutoChannel resp_admin_get_auto_channel) {
      this.resp_admin_get_auto_channel = resp_admin_get_auto_channel;
      return this;
    }

    public final Builder resp_admin_get_channel_for_host(RespAdminGetChannelForHost resp_admin_get_channel_for_host) {
      this.resp_admin_get_channel_for_host = resp_admin_get_channel_for_host;
      return this;
    }

    public final Builder resp_admin_get_channel_order(RespAdminGetChannelOrder resp_admin_get_channel_order) {
      this.resp_admin_get_channel_order = resp_admin_get_channel_order;
      return this;
    }

    public final Builder resp_admin_get_disabled_channel(RespAdminGetDisabledChannel resp_admin_get_disabled_channel) {
      this.resp_admin_get_disabled_channel = resp_admin_get_disabled_channel;
      return this;
    }

    public final Builder resp_admin_get_live_channels(RespAdminGetLiveChannels resp_admin_get_live_channels) {
      this.resp_admin_get_live_channels = resp_admin_get_live_channels;
      return this;
    }

    public final Builder resp_admin_get_random_channel(RespAdminGetRandomChannel resp_admin_get_random_channel) {
      this.resp_admin_get_random_channel = resp_admin_get_random_channel;
      return this;
    }

    public final Builder resp_admin_manage_embedded_advertisement(RespAdminManageEmbeddedAdvertisement resp_admin_manage_embedded_advertisement) {
      this.resp_admin_manage_embedded_advertisement = resp_admin_manage_embedded_advertisement;
      return this;
    }

    public final Builder resp_admin_recover_disabled_channel(RespAdminRecoverDisabledChannel resp_admin_recover_disabled_channel) {
      this.resp_admin_recover_disabled_channel = resp_admin_recover_disabled_channel;
      return this;
    }

    public final Builder resp_admin_set_channel_order(RespAdminSetChannelOrder resp_admin_set_channel_order) {
      this.resp_admin_set_channel_order = resp_admin_set_channel_order;
      return this;
    }

    public final Builder resp_admin_update_host_avatar(RespAdminUpdateHostAvatar resp_admin_update_host_avatar) {
      this.resp_admin_update_host_avatar = resp_admin_update_host_avatar;
      return this;
    }

    /**
     * Sets tag 49. Its neighbour resp_batch_unfollow sets tag 50, the next number in sequence.
     */
    public final Builder resp_batch_follow(RespBatchFollow resp_batch_follow) {
      this.resp_batch_follow = resp_batch_follow;
      return this;
    }

    public final Builder resp_batch_unfollow(RespBatchUnfollow resp_batch_unfollow) {
      this.resp_batch_unfollow = resp_batch_unfollow;
      return this;
    }

    public final Builder resp_cancel_recommend_channel_or_media(RespCancelRecommendChannelOrMedia resp_cancel_recommend_channel_or_media) {
      this.resp_cancel_recommend_channel_or_media = resp_cancel_recommend_channel_or_media;
      return this;
    }

    /**
     * Sets tag 5, one of the sub-responses whose key still fits in a single byte.
     */
    public final Builder resp_follow(RespFollow resp_follow) {
      this.resp_follow = resp_follow;
      return this;
    }

    public final Builder resp_get_all_cdn_domain(RespGetAllCdnDomain resp_get_all_cdn_domain) {
      this.resp_get_all_cdn_domain = resp_get_all_cdn_domain;
      return this;
    }

    public final Builder resp_get_basic_channel_infos(RespGetBasicChannelInfos resp_get_basic_channel_infos) {
      this.resp_get_basic_channel_infos = resp_get_basic_channel_infos;
      return this;
    }

    public final Builder resp_get_broadcast_userfaction(RespGetBroadcastUserfaction resp_get_broadcast_userfaction) {
      this.resp_get_broadcast_userfaction = resp_get_broadcast_userfaction;
      return this;
    }

    public final Builder resp_get_channel_details(RespGetChannelDetails resp_get_channel_details) {
      this.resp_get_channel_details = resp_get_channel_details;
      return this;
    }

    public final Builder resp_get_channel_list(RespGetChannelList resp_get_channel_list) {
      this.resp_get_channel_list = resp_get_channel_list;
      return this;
    }

    public final Builder resp_get_followed_channels(RespGetFollowedChannels resp_get_followed_channels) {
      this.resp_get_followed_channels = resp_get_followed_channels;
      return this;
    }

    public final Builder resp_get_follower_infos(RespGetFollowerInfos resp_get_follower_infos) {
      this.resp_get_follower_infos = resp_get_follower_infos;
      return this;
    }

    public final Builder resp_get_follower_list(RespGetFollowerList resp_get_follower_list) {
      this.resp_get_follower_list = resp_get_follower_list;
      return this;
    }

    public final Builder resp_get_following_channels_origin_feeds(RespGetFollowingChannelsOriginFeeds resp_get_following_channels_origin_feeds) {
      this.resp_get_following_channels_origin_feeds = resp_get_following_channels_origin_feeds;
      return this;
    }

    public final Builder resp_get_following_list(RespGetFollowingList resp_get_following_list) {
      this.resp_get_following_list = resp_get_following_list;
      return this;
    }

    public final Builder resp_get_full_list_of_following_users(RespGetFullListOfFollowingUsers resp_get_full_list_of_following_users) {
      this.resp_get_full_list_of_following_users = resp_get_full_list_of_following_users;
      return this;
    }

    public final Builder resp_get_host_info_with_channel_details(RespGetHostInfoWithChannelDetails resp_get_host_info_with_channel_details) {
      this.resp_get_host_info_with_channel_details = resp_get_host_info_with_channel_details;
      return this;
    }

    public final Builder resp_get_live_event_list(RespGetLiveEventList resp_get_live_event_list) {
      this.resp_get_live_event_list = resp_get_live_event_list;
      return this;
    }

    public final Builder resp_get_live_streaming_info(RespGetLiveStreamingInfo resp_get_live_streaming_info) {
      this.resp_get_live_streaming_info = resp_get_live_streaming_info;
      return this;
    }

    public final Builder resp_get_recommend_channels_or_medias(RespGetRecommendChannelsOrMedias resp_get_recommend_channels_or_medias) {
      this.resp_get_recommend_channels_or_medias = resp_get_recommend_channels_or_medias;
      return this;
    }

    public final Builder resp_get_recommend_miniature(RespGetRecommendMiniature resp_get_recommend_miniature) {
      this.resp_get_recommend_miniature = resp_get_recommend_miniature;
      return this;
    }

    /**
     * Sets tag 61, the highest tag. Calling it twice keeps only the last value, as with every
     * setter here, since each one is a plain assignment.
     */
    public final Builder resp_get_replay_embedded_ad(RespGetReplayEmbeddedAd resp_get_replay_embedded_ad) {
      this.resp_get_replay_embedded_ad = resp_get_replay_embedded_ad;
      return this;
    }

    public final Builder resp_get_silence_list(RespGetSilenceList resp_get_silence_list) {
      this.resp_get_silence_list = resp_get_silence_list;
      return this;
    }

    public final Builder resp_get_simple_streaming_info(RespGetSimpleStreamingInfo resp_get_simple_streaming_info) {
      this.resp_get_simple_streaming_info = resp_get_simple_streaming_info;
      return this;
    }

    public final Builder resp_get_top_fans(RespGetTopFans resp_get_top_fans) {
      this.resp_get_top_fans = resp_get_top_fans;
      return this;
    }

    /**
     * Sets tag 1, the lowest sub-response tag, whose key is (1 << 3) | 2 = 10.
     */
    public final Builder resp_mute(RespMute resp_mute) {
      this.resp_mute = resp_mute;
      return this;
    }

    public final Builder resp_pool_live_stat(RespPoolLiveStat resp_pool_live_stat) {
      this.resp_pool_live_stat = resp_pool_live_stat;
      return this;
    }

    public final Builder resp_query_is_following(RespQueryIsFollowing resp_query_is_following) {
      this.resp_query_is_following = resp_query_is_following;
      return this;
    }

    public final Builder resp_query_or_toggle_partner_account(RespQueryOrTogglePartnerAccount resp_query_or_toggle_partner_account) {
      this.resp_query_or_toggle_partner_account = resp_query_or_toggle_partner_account;
      return this;
    }

    public final Builder resp_search_auto_complete(RespSearchAutoComplete resp_search_auto_complete) {
      this.resp_search_auto_complete = resp_search_auto_complete;
      return this;
    }

    public final Builder resp_search_channel(RespSearchChannel resp_search_channel) {
      this.resp_search_channel = resp_search_channel;
      return this;
    }

    public final Builder resp_search_channel_and_media(RespSearchChannelAndMedia resp_search_channel_and_media) {
      this.resp_search_channel_and_media = resp_search_channel_and_media;
      return this;
    }

    public final Builder resp_set_recommend_channel_or_media(RespSetRecommendChannelOrMedia resp_set_recommend_channel_or_media) {
      this.resp_set_recommend_channel_or_media = resp_set_recommend_channel_or_media;
      return this;
    }

    public final Builder resp_silence(RespSilence resp_silence) {
      this.resp_silence = resp_silence;
      return this;
    }

    public final Builder resp_test_echo(RespTestEcho resp_test_echo) {
      this.resp_test_echo = resp_test_echo;
      return this;
    }

    public final Builder resp_unfollow(RespUnfollow resp_unfollow) {
      this.resp_unfollow = resp_unfollow;
      return this;
    }

    public final Builder resp_unmute(RespUnmute resp_unmute) {
      this.resp_unmute = resp_unmute;
      return this;
    }

    public final Builder resp_unsilence(RespUnsilence resp_unsilence) {
      this.resp_unsilence = resp_unsilence;
      return this;
    }

    public final Builder resp_update_cdn_domain_with_ip(RespUpdateCdnDomainWithIp resp_update_cdn_domain_with_ip) {
      this.resp_update_cdn_domain_with_ip = resp_update_cdn_domain_with_ip;
      return this;
    }

    public final Builder resp_update_channel(RespUpdateChannel resp_update_channel) {
      this.resp_update_channel = resp_update_channel;
      return this;
    }

    public final Builder resp_update_fake_webviewer_count(RespUpdateFakeWebviewerCount resp_update_fake_webviewer_count) {
      this.resp_update_fake_webviewer_count = resp_update_fake_webviewer_count;
      // Returning the same builder lets this call end a chain directly before build(), with no
      // intermediate object created.
      return this;
    }
  }
}
