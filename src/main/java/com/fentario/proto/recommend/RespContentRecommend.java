/*
 * Holds the reply to a content-recommendation request as an immutable Wire protobuf message: an
 * error number and error message at tags 1 and 2, followed by twenty-seven optional nested
 * sub-response messages at tags 3 to 29. Values come in either through the all-field public
 * constructor or through the nested Builder, whose public fields and chained setters can be filled
 * in any order before build() hands the builder to the private constructor. That private
 * constructor copies each builder field into the matching final field and then passes the builder
 * to the Wire base class. equals and hashCode cover the same 29 fields in tag order, and hashCode
 * caches its result in the inherited hashCode field. A Builder can also start from an existing
 * message, so a changed copy can be produced without touching the original.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Declared final, so no subclass can add state that equals would ignore. Every field is public and
 * final, and a field that was never set stays null rather than taking a default.
 */
public final class RespContentRecommend extends Message {

	/**
	 * Fixed serial version for Java serialization, which the Wire base Message class supports.
	 * Changing it stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * Default value for err_no when the field is absent. Nothing in this class applies it, because
	 * both constructors store null for an unset field, so readers must fall back to it themselves.
	 */
	public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);
	/**
	 * Counterpart default for err_msg, used the same way: a caller picks it when err_msg is null.
	 */
	public static final String  DEFAULT_ERR_MSG = "";

	/**
	 * Tag 1, encoded as a protobuf int32. The tag numbers, not the field order or names, define
	 * the wire format, so renumbering any tag breaks exchange with peers that already use these
	 * numbers.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer err_no;

	/**
	 * Tag 2, encoded as a protobuf string.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String err_msg;

	/**
	 * From tag 3 onward no type is given, so Wire's default applies and each field is encoded as
	 * an embedded message of the field's declared class. Nothing here limits how many
	 * sub-responses are set at once, and any combination builds and encodes, including none at
	 * all.
	 */
	@ProtoField(tag = 3)
	public final RespGetRecommendLiveEventList resp_get_recommend_live_eventList;

	@ProtoField(tag = 4)
	public final RespGetRecommendUpcomingEventList resp_get_recommend_upcoming_event_list;

	@ProtoField(tag = 5)
	public final RespGetRecommendReplayEventList resp_get_recommend_replay_event_list;

	@ProtoField(tag = 6)
	public final RespGetRecommendLiveAndReplayEventList resp_get_recommend_live_and_replay_event_list;

	@ProtoField(tag = 7)
	public final RespGetAllEventListByChannel resp_get_all_event_list_by_channel;

	@ProtoField(tag = 8)
	public final RespGetRecommendChannelListByCategory resp_get_recommend_channel_list_by_category;

	@ProtoField(tag = 9)
	public final RespGetFollowingChannelEventList resp_get_following_channel_event_list;

	@ProtoField(tag = 10)
	public final RespAdminUpReplay resp_admin_up_replay;

	@ProtoField(tag = 11)
	public final RespAdminUndoUpReplay resp_admin_undo_up_replay;

	@ProtoField(tag = 12)
	public final RespGetTopmostReplays resp_get_topmost_replays;

	@ProtoField(tag = 13)
	public final RespGetFollowingChannelsFeeds resp_get_following_channels_feeds;

	@ProtoField(tag = 14)
	public final RespSearchEventAndChannel resp_search_event_and_channel;

	@ProtoField(tag = 15)
	public final RespUpdateRecommendChannelListForCategory resp_update_recommend_channel_list_for_category;

	@ProtoField(tag = 16)
	public final RespGetEventinfoByChannelSession resp_get_eventinfo_by_channel_session;

	@ProtoField(tag = 17)
	public final RespGetHistoryEventListByChannel resp_get_history_event_list_by_channel;

	@ProtoField(tag = 18)
	public final RespGetEventMultiSessions resp_get_event_multi_sessions;

	@ProtoField(tag = 19)
	public final RespSetEventMultiSessions resp_set_event_multi_sessions;

	@ProtoField(tag = 20)
	public final RespGetFollowingHostEvents resp_get_following_host_events;

	@ProtoField(tag = 21)
	public final RespGetHistoryEventByAdIds resp_get_history_event_by_ad_ids;

	@ProtoField(tag = 22)
	public final RespGetUpcomingEventListByIds resp_get_upcoming_event_list_by_ids;

	@ProtoField(tag = 23)
	public final RespGetFeaturedReplayWithCategory resp_get_featured_replay_with_category;

	@ProtoField(tag = 24)
	public final RespGetFullReplayList resp_get_full_replay_list;

	@ProtoField(tag = 25)
	public final RespGetFullChannelList resp_get_full_channel_list;

	@ProtoField(tag = 26)
	public final RespGetRecommendChannelListByCategoryForNewUser resp_get_recommend_channel_list_by_category_for_new_user;

	@ProtoField(tag = 27)
	public final RespUpdateOrQueryPartnerRecommendStatus resp_update_or_query_partner_recommend_status;

	@ProtoField(tag = 28)
	public final RespGetTopShowReplayList resp_get_top_show_replay_list;

	/**
	 * Tag 29 is the highest tag in use. A new sub-response needs the next free tag plus a matching
	 * field, a constructor parameter, an equals term, a hashCode term, a Builder field, a copy
	 * line in the Builder copy constructor and a setter; leaving any of these out silently drops
	 * the value on that path.
	 */
	@ProtoField(tag = 29)
	public final RespGetFullChannelListAdmin resp_get_full_channel_list_admin;

	/**
	 * Only Builder.build() calls this. It reads each builder field once, so later edits to the
	 * builder do not reach this message's fields, although nested messages are shared by
	 * reference.
	 */
	private RespContentRecommend(Builder builder) {
		// Delegates to the public constructor so that field assignment lives in one place. The
		// arguments must follow that constructor's parameter order. All 29 parameter types differ
		// from one another, so a misplaced argument fails to compile instead of landing in the
		// wrong field.
		this(builder.err_no, builder.err_msg, builder.resp_get_recommend_live_eventList, builder.resp_get_recommend_upcoming_event_list, builder.resp_get_recommend_replay_event_list, builder.resp_get_recommend_live_and_replay_event_list, builder.resp_get_all_event_list_by_channel, builder.resp_get_recommend_channel_list_by_category, builder.resp_get_following_channel_event_list, builder.resp_admin_up_replay, builder.resp_admin_undo_up_replay, builder.resp_get_topmost_replays, builder.resp_get_following_channels_feeds, builder.resp_search_event_and_channel, builder.resp_update_recommend_channel_list_for_category, builder.resp_get_eventinfo_by_channel_session, builder.resp_get_history_event_list_by_channel, builder.resp_get_event_multi_sessions, builder.resp_set_event_multi_sessions, builder.resp_get_following_host_events, builder.resp_get_history_event_by_ad_ids, builder.resp_get_upcoming_event_list_by_ids, builder.resp_get_featured_replay_with_category, builder.resp_get_full_replay_list, builder.resp_get_full_channel_list, builder.resp_get_recommend_channel_list_by_category_for_new_user, builder.resp_update_or_query_partner_recommend_status, builder.resp_get_top_show_replay_list, builder.resp_get_full_channel_list_admin);
		// Runs after the fields are set and lets the Wire base class take over what the builder
		// holds beyond these fields, such as unknown fields.
		setBuilder(builder);
	}

	/**
	 * Public constructor that takes every field in tag order, from 1 to 29. It stores each given
	 * reference as is, with no null check or copy, so passing null means that field is unset.
	 * Because it does not call setBuilder, a message made this way carries no unknown fields.
	 */
	public RespContentRecommend(Integer err_no, String err_msg, RespGetRecommendLiveEventList resp_get_recommend_live_eventList, RespGetRecommendUpcomingEventList resp_get_recommend_upcoming_event_list, RespGetRecommendReplayEventList resp_get_recommend_replay_event_list, RespGetRecommendLiveAndReplayEventList resp_get_recommend_live_and_replay_event_list, RespGetAllEventListByChannel resp_get_all_event_list_by_channel, RespGetRecommendChannelListByCategory resp_get_recommend_channel_list_by_category, RespGetFollowingChannelEventList resp_get_following_channel_event_list, RespAdminUpReplay resp_admin_up_replay, RespAdminUndoUpReplay resp_admin_undo_up_replay, RespGetTopmostReplays resp_get_topmost_replays, RespGetFollowingChannelsFeeds resp_get_following_channels_feeds, RespSearchEventAndChannel resp_search_event_and_channel, RespUpdateRecommendChannelListForCategory resp_update_recommend_channel_list_for_category, RespGetEventinfoByChannelSession resp_get_eventinfo_by_channel_session, RespGetHistoryEventListByChannel resp_get_history_event_list_by_channel, RespGetEventMultiSessions resp_get_event_multi_sessions, RespSetEventMultiSessions resp_set_event_multi_sessions, RespGetFollowingHostEvents resp_get_following_host_events, RespGetHistoryEventByAdIds resp_get_history_event_by_ad_ids, RespGetUpcomingEventListByIds resp_get_upcoming_event_list_by_ids, RespGetFeaturedReplayWithCategory resp_get_featured_replay_with_category, RespGetFullReplayList resp_get_full_replay_list, RespGetFullChannelList resp_get_full_channel_list, RespGetRecommendChannelListByCategoryForNewUser resp_get_recommend_channel_list_by_category_for_new_user, RespUpdateOrQueryPartnerRecommendStatus resp_update_or_query_partner_recommend_status, RespGetTopShowReplayList resp_get_top_show_replay_list, RespGetFullChannelListAdmin resp_get_full_channel_list_admin) {
		// Plain reference assignments, one per tag. A new field needs a line here and a parameter
		// in the same tag position in the signature.
		this.err_no = err_no;
		this.err_msg = err_msg;
		this.resp_get_recommend_live_eventList = resp_get_recommend_live_eventList;
		this.resp_get_recommend_upcoming_event_list = resp_get_recommend_upcoming_event_list;
		this.resp_get_recommend_replay_event_list = resp_get_recommend_replay_event_list;
		this.resp_get_recommend_live_and_replay_event_list = resp_get_recommend_live_and_replay_event_list;
		this.resp_get_all_event_list_by_channel = resp_get_all_event_list_by_channel;
		this.resp_get_recommend_channel_list_by_category = resp_get_recommend_channel_list_by_category;
		this.resp_get_following_channel_event_list = resp_get_following_channel_event_list;
		this.resp_admin_up_replay = resp_admin_up_replay;
		this.resp_admin_undo_up_replay = resp_admin_undo_up_replay;
		this.resp_get_topmost_replays = resp_get_topmost_replays;
		this.resp_get_following_channels_feeds = resp_get_following_channels_feeds;
		this.resp_search_event_and_channel = resp_search_event_and_channel;
		this.resp_update_recommend_channel_list_for_category = resp_update_recommend_channel_list_for_category;
		this.resp_get_eventinfo_by_channel_session = resp_get_eventinfo_by_channel_session;
		this.resp_get_history_event_list_by_channel = resp_get_history_event_list_by_channel;
		this.resp_get_event_multi_sessions = resp_get_event_multi_sessions;
		this.resp_set_event_multi_sessions = resp_set_event_multi_sessions;
		this.resp_get_following_host_events = resp_get_following_host_events;
		this.resp_get_history_event_by_ad_ids = resp_get_history_event_by_ad_ids;
		this.resp_get_upcoming_event_list_by_ids = resp_get_upcoming_event_list_by_ids;
		this.resp_get_featured_replay_with_category = resp_get_featured_replay_with_category;
		this.resp_get_full_replay_list = resp_get_full_replay_list;
		this.resp_get_full_channel_list = resp_get_full_channel_list;
		this.resp_get_recommend_channel_list_by_category_for_new_user = resp_get_recommend_channel_list_by_category_for_new_user;
		this.resp_update_or_query_partner_recommend_status = resp_update_or_query_partner_recommend_status;
		this.resp_get_top_show_replay_list = resp_get_top_show_replay_list;
		this.resp_get_full_channel_list_admin = resp_get_full_channel_list_admin;
	}

	/**
	 * Two messages are equal when all 29 fields match pairwise. The comparison uses the inherited
	 * two-argument equals helper, which counts two nulls as equal. Unknown fields held by the base
	 * class play no part.
	 */
	@Override
	public boolean equals(Object o) {
		// Identity shortcut that skips all 29 comparisons when an object is compared with itself.
		if(o == this) {
			return true;
		}
		// Also rejects null, because instanceof is false for null. Since the class is final, only
		// RespContentRecommend instances get past this check.
		if(!(o instanceof RespContentRecommend)) {
			return false;
		}
		RespContentRecommend other = (RespContentRecommend) o;
		// The chain stops at the first field that differs. For example, replies with err_no 0 and
		// err_no 1 return false without comparing any sub-response. Nested messages are compared
		// through their own equals, so the check recurses through the whole message tree.
		return equals(err_no, other.err_no)
			&& equals(err_msg, other.err_msg)
			&& equals(resp_get_recommend_live_eventList, other.resp_get_recommend_live_eventList)
			&& equals(resp_get_recommend_upcoming_event_list, other.resp_get_recommend_upcoming_event_list)
			&& equals(resp_get_recommend_replay_event_list, other.resp_get_recommend_replay_event_list)
			&& equals(resp_get_recommend_live_and_replay_event_list, other.resp_get_recommend_live_and_replay_event_list)
			&& equals(resp_get_all_event_list_by_channel, other.resp_get_all_event_list_by_channel)
			&& equals(resp_get_recommend_channel_list_by_category, other.resp_get_recommend_channel_list_by_category)
			&& equals(resp_get_following_channel_event_list, other.resp_get_following_channel_event_list)
			&& equals(resp_admin_up_replay, other.resp_admin_up_replay)
			&& equals(resp_admin_undo_up_replay, other.resp_admin_undo_up_replay)
			&& equals(resp_get_topmost_replays, other.resp_get_topmost_replays)
			&& equals(resp_get_following_channels_feeds, other.resp_get_following_channels_feeds)
			&& equals(resp_search_event_and_channel, other.resp_search_event_and_channel)
			&& equals(resp_update_recommend_channel_list_for_category, other.resp_update_recommend_channel_list_for_category)
			&& equals(resp_get_eventinfo_by_channel_session, other.resp_get_eventinfo_by_channel_session)
			&& equals(resp_get_history_event_list_by_channel, other.resp_get_history_event_list_by_channel)
			&& equals(resp_get_event_multi_sessions, other.resp_get_event_multi_sessions)
			&& equals(resp_set_event_multi_sessions, other.resp_set_event_multi_sessions)
			&& equals(resp_get_following_host_events, other.resp_get_following_host_events)
			&& equals(resp_get_history_event_by_ad_ids, other.resp_get_history_event_by_ad_ids)
			&& equals(resp_get_upcoming_event_list_by_ids, other.resp_get_upcoming_event_list_by_ids)
			&& equals(resp_get_featured_replay_with_category, other.resp_get_featured_replay_with_category)
			&& equals(resp_get_full_replay_list, other.resp_get_full_replay_list)
			&& equals(resp_get_full_channel_list, other.resp_get_full_channel_list)
			&& equals(resp_get_recommend_channel_list_by_category_for_new_user, other.resp_get_recommend_channel_list_by_category_for_new_user)
			&& equals(resp_update_or_query_partner_recommend_status, other.resp_update_or_query_partner_recommend_status)
			&& equals(resp_get_top_show_replay_list, other.resp_get_top_show_replay_list)
			&& equals(resp_get_full_channel_list_admin, other.resp_get_full_channel_list_admin);
	}

	/**
	 * Combines the same fields as equals, in the same order, so equal messages always produce the
	 * same hash, as hash-based collections require.
	 */
	@Override
	public int hashCode() {
		// hashCode here is the inherited cache field, where 0 means not yet computed. A message
		// whose fields combine to 0, such as one with every field null, is recomputed on every
		// call, because its result cannot be told apart from an empty cache.
		int result = hashCode;
		if(result == 0) {
			// Seeded from tag 1. A null field contributes 0 at this step and at every later step.
			result = err_no != null ? err_no.hashCode() : 0;
			// Each step multiplies the running result by 37 and adds the next field's hash, and
			// int overflow wraps silently. For example, err_no 2 and an err_msg hashing to 3 give
			// 2*37+3 = 77 here. That 77 is then multiplied by 37 once for each of the 27 later
			// fields, with each non-null field's hash added along the way.
			result = result * 37 + ( err_msg != null ? err_msg.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_live_eventList != null ? resp_get_recommend_live_eventList.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_upcoming_event_list != null ? resp_get_recommend_upcoming_event_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_replay_event_list != null ? resp_get_recommend_replay_event_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_live_and_replay_event_list != null ? resp_get_recommend_live_and_replay_event_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_all_event_list_by_channel != null ? resp_get_all_event_list_by_channel.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_channel_list_by_category != null ? resp_get_recommend_channel_list_by_category.hashCode() : 0 );
			result = result * 37 + ( resp_get_following_channel_event_list != null ? resp_get_following_channel_event_list.hashCode() : 0 );
			result = result * 37 + ( resp_admin_up_replay != null ? resp_admin_up_replay.hashCode() : 0 );
			result = result * 37 + ( resp_admin_undo_up_replay != null ? resp_admin_undo_up_replay.hashCode() : 0 );
			result = result * 37 + ( resp_get_topmost_replays != null ? resp_get_topmost_replays.hashCode() : 0 );
			result = result * 37 + ( resp_get_following_channels_feeds != null ? resp_get_following_channels_feeds.hashCode() : 0 );
			result = result * 37 + ( resp_search_event_and_channel != null ? resp_search_event_and_channel.hashCode() : 0 );
			result = result * 37 + ( resp_update_recommend_channel_list_for_category != null ? resp_update_recommend_channel_list_for_category.hashCode() : 0 );
			result = result * 37 + ( resp_get_eventinfo_by_channel_session != null ? resp_get_eventinfo_by_channel_session.hashCode() : 0 );
			result = result * 37 + ( resp_get_history_event_list_by_channel != null ? resp_get_history_event_list_by_channel.hashCode() : 0 );
			result = result * 37 + ( resp_get_event_multi_sessions != null ? resp_get_event_multi_sessions.hashCode() : 0 );
			result = result * 37 + ( resp_set_event_multi_sessions != null ? resp_set_event_multi_sessions.hashCode() : 0 );
			result = result * 37 + ( resp_get_following_host_events != null ? resp_get_following_host_events.hashCode() : 0 );
			result = result * 37 + ( resp_get_history_event_by_ad_ids != null ? resp_get_history_event_by_ad_ids.hashCode() : 0 );
			result = result * 37 + ( resp_get_upcoming_event_list_by_ids != null ? resp_get_upcoming_event_list_by_ids.hashCode() : 0 );
			result = result * 37 + ( resp_get_featured_replay_with_category != null ? resp_get_featured_replay_with_category.hashCode() : 0 );
			result = result * 37 + ( resp_get_full_replay_list != null ? resp_get_full_replay_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_full_channel_list != null ? resp_get_full_channel_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_recommend_channel_list_by_category_for_new_user != null ? resp_get_recommend_channel_list_by_category_for_new_user.hashCode() : 0 );
			result = result * 37 + ( resp_update_or_query_partner_recommend_status != null ? resp_update_or_query_partner_recommend_status.hashCode() : 0 );
			result = result * 37 + ( resp_get_top_show_replay_list != null ? resp_get_top_show_replay_list.hashCode() : 0 );
			result = result * 37 + ( resp_get_full_channel_list_admin != null ? resp_get_full_channel_list_admin.hashCode() : 0 );
			// Caches the result. The fields are final, so the cached value cannot go stale, and
			// two threads racing here both compute and write the same number.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable counterpart of the message. Its fields start as null and can be set directly or
	 * through the chained setters, in any order. build() can be called more than once, and each
	 * call makes a new message from the builder's current values.
	 */
	public static final class Builder extends Message.Builder<RespContentRecommend> {

		/**
		 * Public, mutable fields that mirror the message's fields one to one. A field left null
		 * gives a null field in the built message.
		 */
		public Integer err_no;
		public String err_msg;
		public RespGetRecommendLiveEventList resp_get_recommend_live_eventList;
		public RespGetRecommendUpcomingEventList resp_get_recommend_upcoming_event_list;
		public RespGetRecommendReplayEventList resp_get_recommend_replay_event_list;
		public RespGetRecommendLiveAndReplayEventList resp_get_recommend_live_and_replay_event_list;
		public RespGetAllEventListByChannel resp_get_all_event_list_by_channel;
		public RespGetRecommendChannelListByCategory resp_get_recommend_channel_list_by_category;
		public RespGetFollowingChannelEventList resp_get_following_channel_event_list;
		public RespAdminUpReplay resp_admin_up_replay;
		public RespAdminUndoUpReplay resp_admin_undo_up_replay;
		public RespGetTopmostReplays resp_get_topmost_replays;
		public RespGetFollowingChannelsFeeds resp_get_following_channels_feeds;
		public RespSearchEventAndChannel resp_search_event_and_channel;
		public RespUpdateRecommendChannelListForCategory resp_update_recommend_channel_list_for_category;
		public RespGetEventinfoByChannelSession resp_get_eventinfo_by_channel_session;
		public RespGetHistoryEventListByChannel resp_get_history_event_list_by_channel;
		public RespGetEventMultiSessions resp_get_event_multi_sessions;
		public RespSetEventMultiSessions resp_set_event_multi_sessions;
		public RespGetFollowingHostEvents resp_get_following_host_events;
		public RespGetHistoryEventByAdIds resp_get_history_event_by_ad_ids;
		public RespGetUpcomingEventListByIds resp_get_upcoming_event_list_by_ids;
		public RespGetFeaturedReplayWithCategory resp_get_featured_replay_with_category;
		public RespGetFullReplayList resp_get_full_replay_list;
		public RespGetFullChannelList resp_get_full_channel_list;
		public RespGetRecommendChannelListByCategoryForNewUser resp_get_recommend_channel_list_by_category_for_new_user;
		public RespUpdateOrQueryPartnerRecommendStatus resp_update_or_query_partner_recommend_status;
		public RespGetTopShowReplayList resp_get_top_show_replay_list;
		public RespGetFullChannelListAdmin resp_get_full_channel_list_admin;

		/**
		 * Starts with every field null. Calling build() right away gives a message with all fields
		 * unset.
		 */
		public Builder() {
		}

		/**
		 * Copy constructor for producing a changed copy of an existing message. It copies
		 * references, so nested messages stay shared with the original.
		 */
		public Builder(RespContentRecommend message) {
			// The base Builder receives the message first; in Wire this carries over the message's
			// unknown fields, so they survive a rebuild.
			super(message);
			// A null message yields the same empty builder as the no-argument constructor instead
			// of a NullPointerException at the first field read.
			if(message == null) return;
			// Copies every field in tag order. A field left out of this list would be lost
			// whenever a message is copied through a builder.
			this.err_no = message.err_no;
			this.err_msg = message.err_msg;
			this.resp_get_recommend_live_eventList = message.resp_get_recommend_live_eventList;
			this.resp_get_recommend_upcoming_event_list = message.resp_get_recommend_upcoming_event_list;
			this.resp_get_recommend_replay_event_list = message.resp_get_recommend_replay_event_list;
			this.resp_get_recommend_live_and_replay_event_list = message.resp_get_recommend_live_and_replay_event_list;
			this.resp_get_all_event_list_by_channel = message.resp_get_all_event_list_by_channel;
			this.resp_get_recommend_channel_list_by_category = message.resp_get_recommend_channel_list_by_category;
			this.resp_get_following_channel_event_list = message.resp_get_following_channel_event_list;
			this.resp_admin_up_replay = message.resp_admin_up_replay;
			this.resp_admin_undo_up_replay = message.resp_admin_undo_up_replay;
			this.resp_get_topmost_replays = message.resp_get_topmost_replays;
			this.resp_get_following_channels_feeds = message.resp_get_following_channels_feeds;
			this.resp_search_event_and_channel = message.resp_search_event_and_channel;
			this.resp_update_recommend_channel_list_for_category = message.resp_update_recommend_channel_list_for_category;
			this.resp_get_eventinfo_by_channel_session = message.resp_get_eventinfo_by_channel_session;
			this.resp_get_history_event_list_by_channel = message.resp_get_history_event_list_by_channel;
			this.resp_get_event_multi_sessions = message.resp_get_event_multi_sessions;
			this.resp_set_event_multi_sessions = message.resp_set_event_multi_sessions;
			this.resp_get_following_host_events = message.resp_get_following_host_events;
			this.resp_get_history_event_by_ad_ids = message.resp_get_history_event_by_ad_ids;
			this.resp_get_upcoming_event_list_by_ids = message.resp_get_upcoming_event_list_by_ids;
			this.resp_get_featured_replay_with_category = message.resp_get_featured_replay_with_category;
			this.resp_get_full_replay_list = message.resp_get_full_replay_list;
			this.resp_get_full_channel_list = message.resp_get_full_channel_list;
			this.resp_get_recommend_channel_list_by_category_for_new_user = message.resp_get_recommend_channel_list_by_category_for_new_user;
			this.resp_update_or_query_partner_recommend_status = message.resp_update_or_query_partner_recommend_status;
			this.resp_get_top_show_replay_list = message.resp_get_top_show_replay_list;
			this.resp_get_full_channel_list_admin = message.resp_get_full_channel_list_admin;
		}


		/**
		 * Each setter stores its value, null included, and returns this so calls can be chained,
		 * for example new Builder().err_no(1).resp_get_full_replay_list(list).build().
		 */
		public Builder err_no(Integer err_no) {
			this.err_no = err_no;
			return this;
		}

		/**
		 * Passing null clears a value copied in from an existing message, because the setters
		 * never skip null.
		 */
		public Builder err_msg(String err_msg) {
			this.err_msg = err_msg;
			return this;
		}

		/**
		 * Sets the tag 3 sub-response. Like every sub-response setter below it, it leaves the
		 * others untouched, so setting two sub-responses keeps both in the built message.
		 */
		public Builder resp_get_recommend_live_eventList(RespGetRecommendLiveEventList resp_get_recommend_live_eventList) {
			this.resp_get_recommend_live_eventList = resp_get_recommend_live_eventList;
			return this;
		}

		public Builder resp_get_recommend_upcoming_event_list(RespGetRecommendUpcomingEventList resp_get_recommend_upcoming_event_list) {
			this.resp_get_recommend_upcoming_event_list = resp_get_recommend_upcoming_event_list;
			return this;
		}

		public Builder resp_get_recommend_replay_event_list(RespGetRecommendReplayEventList resp_get_recommend_replay_event_list) {
			this.resp_get_recommend_replay_event_list = resp_get_recommend_replay_event_list;
			return this;
		}

		public Builder resp_get_recommend_live_and_replay_event_list(RespGetRecommendLiveAndReplayEventList resp_get_recommend_live_and_replay_event_list) {
			this.resp_get_recommend_live_and_replay_event_list = resp_get_recommend_live_and_replay_event_list;
			return this;
		}

		public Builder resp_get_all_event_list_by_channel(RespGetAllEventListByChannel resp_get_all_event_list_by_channel) {
			this.resp_get_all_event_list_by_channel = resp_get_all_event_list_by_channel;
			return this;
		}

		public Builder resp_get_recommend_channel_list_by_category(RespGetRecommendChannelListByCategory resp_get_recommend_channel_list_by_category) {
			this.resp_get_recommend_channel_list_by_category = resp_get_recommend_channel_list_by_category;
			return this;
		}

		public Builder resp_get_following_channel_event_list(RespGetFollowingChannelEventList resp_get_following_channel_event_list) {
			this.resp_get_following_channel_event_list = resp_get_following_channel_event_list;
			return this;
		}

		public Builder resp_admin_up_replay(RespAdminUpReplay resp_admin_up_replay) {
			this.resp_admin_up_replay = resp_admin_up_replay;
			return this;
		}

		public Builder resp_admin_undo_up_replay(RespAdminUndoUpReplay resp_admin_undo_up_replay) {
			this.resp_admin_undo_up_replay = resp_admin_undo_up_replay;
			return this;
		}

		public Builder resp_get_topmost_replays(RespGetTopmostReplays resp_get_topmost_replays) {
			this.resp_get_topmost_replays = resp_get_topmost_replays;
			return this;
		}

		public Builder resp_get_following_channels_feeds(RespGetFollowingChannelsFeeds resp_get_following_channels_feeds) {
			this.resp_get_following_channels_feeds = resp_get_following_channels_feeds;
			return this;
		}

		public Builder resp_search_event_and_channel(RespSearchEventAndChannel resp_search_event_and_channel) {
			this.resp_search_event_and_channel = resp_search_event_and_channel;
			return this;
		}

		public Builder resp_update_recommend_channel_list_for_category(RespUpdateRecommendChannelListForCategory resp_update_recommend_channel_list_for_category) {
			this.resp_update_recommend_channel_list_for_category = resp_update_recommend_channel_list_for_category;
			return this;
		}

		public Builder resp_get_eventinfo_by_channel_session(RespGetEventinfoByChannelSession resp_get_eventinfo_by_channel_session) {
			this.resp_get_eventinfo_by_channel_session = resp_get_eventinfo_by_channel_session;
			return this;
		}

		public Builder resp_get_history_event_list_by_channel(RespGetHistoryEventListByChannel resp_get_history_event_list_by_channel) {
			this.resp_get_history_event_list_by_channel = resp_get_history_event_list_by_channel;
			return this;
		}

		public Builder resp_get_event_multi_sessions(RespGetEventMultiSessions resp_get_event_multi_sessions) {
			this.resp_get_event_multi_sessions = resp_get_event_multi_sessions;
			return this;
		}

		public Builder resp_set_event_multi_sessions(RespSetEventMultiSessions resp_set_event_multi_sessions) {
			this.resp_set_event_multi_sessions = resp_set_event_multi_sessions;
			return this;
		}

		public Builder resp_get_following_host_events(RespGetFollowingHostEvents resp_get_following_host_events) {
			this.resp_get_following_host_events = resp_get_following_host_events;
			return this;
		}

		public Builder resp_get_history_event_by_ad_ids(RespGetHistoryEventByAdIds resp_get_history_event_by_ad_ids) {
			this.resp_get_history_event_by_ad_ids = resp_get_history_event_by_ad_ids;
			return this;
		}

		public Builder resp_get_upcoming_event_list_by_ids(RespGetUpcomingEventListByIds resp_get_upcoming_event_list_by_ids) {
			this.resp_get_upcoming_event_list_by_ids = resp_get_upcoming_event_list_by_ids;
			return this;
		}

		public Builder resp_get_featured_replay_with_category(RespGetFeaturedReplayWithCategory resp_get_featured_replay_with_category) {
			this.resp_get_featured_replay_with_category = resp_get_featured_replay_with_category;
			return this;
		}

		public Builder resp_get_full_replay_list(RespGetFullReplayList resp_get_full_replay_list) {
			this.resp_get_full_replay_list = resp_get_full_replay_list;
			return this;
		}

		public Builder resp_get_full_channel_list(RespGetFullChannelList resp_get_full_channel_list) {
			this.resp_get_full_channel_list = resp_get_full_channel_list;
			return this;
		}

		public Builder resp_get_recommend_channel_list_by_category_for_new_user(RespGetRecommendChannelListByCategoryForNewUser resp_get_recommend_channel_list_by_category_for_new_user) {
			this.resp_get_recommend_channel_list_by_category_for_new_user = resp_get_recommend_channel_list_by_category_for_new_user;
			return this;
		}

		public Builder resp_update_or_query_partner_recommend_status(RespUpdateOrQueryPartnerRecommendStatus resp_update_or_query_partner_recommend_status) {
			this.resp_update_or_query_partner_recommend_status = resp_update_or_query_partner_recommend_status;
			return this;
		}

		public Builder resp_get_top_show_replay_list(RespGetTopShowReplayList resp_get_top_show_replay_list) {
			this.resp_get_top_show_replay_list = resp_get_top_show_replay_list;
			return this;
		}

		/**
		 * Last setter, for tag 29. A field added after it needs its own setter in the same form.
		 */
		public Builder resp_get_full_channel_list_admin(RespGetFullChannelListAdmin resp_get_full_channel_list_admin) {
			this.resp_get_full_channel_list_admin = resp_get_full_channel_list_admin;
			return this;
		}

		/**
		 * Runs no validation, so a builder with every field null still builds. Changes made to the
		 * builder afterwards do not affect a message that was already built.
		 */
		@Override
		public RespContentRecommend build() {
			return new RespContentRecommend(this);
		}
	}

}
