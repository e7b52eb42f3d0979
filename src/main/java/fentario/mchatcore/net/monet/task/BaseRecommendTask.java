/*
 * Shared base for content-recommendation tasks: it fixes the service name, wraps each subclass's
 * request in a ReqContentRecommend envelope, and unwraps the RespContentRecommend reply. Both
 * directions resolve the numeric command to a CMD constant through findCmd and then pick the
 * envelope field named for that command. A subclass's getCmd value and the object its sendPacket
 * returns must therefore describe the same request. The detail taken from the reply goes to
 * onResponse together with the reply's error number and message; subclasses may override
 * parseResponse to skip this dispatch.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqContentRecommend;
import com.fentario.proto.recommend.ReqGetAllEventListByChannel;
import com.fentario.proto.recommend.ReqGetEventinfoByChannelSession;
import com.fentario.proto.recommend.ReqGetFeaturedReplayWithCategory;
import com.fentario.proto.recommend.ReqGetFollowingChannelEventList;
import com.fentario.proto.recommend.ReqGetFollowingHostEvents;
import com.fentario.proto.recommend.ReqGetFullChannelList;
import com.fentario.proto.recommend.ReqGetHistoryEventListByChannel;
import com.fentario.proto.recommend.ReqGetRecommendChannelListByCategory;
import com.fentario.proto.recommend.ReqGetRecommendChannelListByCategoryForNewUser;
import com.fentario.proto.recommend.ReqGetRecommendLiveAndReplayEventList;
import com.fentario.proto.recommend.ReqGetRecommendLiveEventList;
import com.fentario.proto.recommend.ReqGetRecommendReplayEventList;
import com.fentario.proto.recommend.ReqGetRecommendUpcomingEventList;
import com.fentario.proto.recommend.ReqGetTopShowReplayList;
import com.fentario.proto.recommend.ReqGetUpcomingEventListByIds;
import com.fentario.proto.recommend.ReqSearchEventAndChannel;
import com.fentario.proto.recommend.RespContentRecommend;
import com.squareup.wire.Message;

import java.io.IOException;

import fentario.mchatcore.AppConfig;

/**
 * The cast to TRespDetail is unchecked and erased, so it does no runtime check here; the
 * subclasses shown extend this class raw.
 */
abstract class BaseRecommendTask<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

	// Unknown command values fall back to the live-and-replay list command.
	private static CMD findCmd(int cmdInt) {
		for (CMD cmd : CMD.values()) {
			if (cmd.getValue() == cmdInt) {
				return cmd;
			}
		}
		// Because of this fallback, a reply header with an unrecognized command is read as a
		// live-and-replay reply, and a task with an unrecognized command gets that request field
		// set.
		return CMD.CMD_GET_RECOMMEND_LIVE_AND_REPLAY_EVENT_LIST;
	}

	@Override
	protected void parseResponse(MoHead head, byte[] raw) throws IOException {
		// The command comes from the reply header, not from this task's getCmd, so the field read
		// below is the one the server labeled.
		final CMD cmd = findCmd(head.cmd);
		// The whole body is decoded as the envelope before dispatch; a malformed body throws
		// IOException out of this method, and onResponse is not reached.
		RespContentRecommend resp = WireHolder.getInstance().getWire().parseFrom(raw, RespContentRecommend.class);
		// Each case reads only the response field named for its command; if the server left that
		// field unset, the detail passed on is null.
		switch (cmd) {
		case CMD_GET_RECOMMEND_LIVE_EVENT_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_live_eventList);
			break;
		case CMD_GET_RECOMMEND_UPCOMING_EVENT_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_upcoming_event_list);
			break;
		case CMD_GET_RECOMMEND_REPLAY_EVENT_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_replay_event_list);
			break;
		case CMD_GET_RECOMMEND_LIVE_AND_REPLAY_EVENT_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_live_and_replay_event_list);
			break;
		case CMD_GET_ALL_EVENT_LIST_BY_CHANNEL:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_all_event_list_by_channel);
			break;
		case CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_channel_list_by_category);
			break;
		case CMD_GET_FOLLOWING_CHANNEL_EVENT_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_following_channel_event_list);
			break;
		case CMD_SEARCH_EVENT_AND_CHANNEL:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_search_event_and_channel);
			break;
		case CMD_GET_EVENTINFO_BY_CHANNEL_SESSION:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_eventinfo_by_channel_session);
			break;
		case CMD_GET_HISTORY_EVENT_LIST_BY_CHANNEL:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_history_event_list_by_channel);
			break;
		case CMD_GET_FOLLOWING_HOST_EVENTS:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_following_host_events);
			break;
		case CMD_GET_UPCOMING_EVENT_LIST_BY_IDS:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_upcoming_event_list_by_ids);
			break;
		case CMD_GET_FEATURED_REPLAY_WITH_CATEGORY:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_featured_replay_with_category);
			break;
		case CMD_GET_FULL_CHANNEL_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_full_channel_list);
			break;
		case CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY_FOR_NEW_USER:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_recommend_channel_list_by_category_for_new_user);
			break;
		case CMD_GET_TOP_SHOW_REPLAY_LIST:
			this.onResponse(resp.err_no, resp.err_msg, (TRespDetail) resp.resp_get_top_show_replay_list);
			break;
		// Reached only for CMD constants not listed above, since findCmd never returns null;
		// onResponse is not called on this path.
		default:
			AppConfig.reportUnexpected();
			break;
		}
	}

	@Override
	protected final TMonetServiceName getServiceName() {
		return TMonetServiceName.SERVICE_CONTENT_RECOMMEND;
	}

	@Override
	protected final Message buildRequestMessage() {
		// Starts an empty envelope; at most one request field is set below, chosen by this task's
		// own command.
		ReqContentRecommend.Builder builder = new ReqContentRecommend.Builder();
		final CMD cmd = findCmd(this.getCmd());
		switch (cmd) {
		case CMD_GET_RECOMMEND_LIVE_EVENT_LIST:
			// Each cast assumes sendPacket builds the type that matches getCmd; a mismatch throws
			// ClassCastException here instead of filling the wrong field.
			builder = builder.req_get_recommend_live_event_list((ReqGetRecommendLiveEventList) this.sendPacket());
			break;
		case CMD_GET_RECOMMEND_UPCOMING_EVENT_LIST:
			builder = builder.req_get_recommend_upcoming_event_list((ReqGetRecommendUpcomingEventList) this.sendPacket());
			break;
		case CMD_GET_RECOMMEND_REPLAY_EVENT_LIST:
			builder = builder.req_get_recommend_replay_event_list((ReqGetRecommendReplayEventList) this.sendPacket());
			break;
		case CMD_GET_RECOMMEND_LIVE_AND_REPLAY_EVENT_LIST:
			builder = builder.req_get_recommend_live_and_replay_event_list(
					(ReqGetRecommendLiveAndReplayEventList) this.sendPacket());
			break;
		case CMD_GET_ALL_EVENT_LIST_BY_CHANNEL:
			builder = builder.req_get_all_event_list_by_channel((ReqGetAllEventListByChannel) this.sendPacket());
			break;
		case CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY:
			builder = builder.req_get_recommend_channel_list_by_category(
					(ReqGetRecommendChannelListByCategory) this.sendPacket());
			break;
		case CMD_GET_FOLLOWING_CHANNEL_EVENT_LIST:
			builder = builder.req_get_following_channel_event_list(
					(ReqGetFollowingChannelEventList) this.sendPacket());
			break;
		case CMD_SEARCH_EVENT_AND_CHANNEL:
			builder = builder.req_search_event_and_channel((ReqSearchEventAndChannel) this.sendPacket());
			break;
		case CMD_GET_EVENTINFO_BY_CHANNEL_SESSION:
			builder = builder.req_get_eventinfo_by_channel_session(
					(ReqGetEventinfoByChannelSession) this.sendPacket());
			break;
		case CMD_GET_HISTORY_EVENT_LIST_BY_CHANNEL:
			builder = builder.req_get_history_event_list_by_channel(
					(ReqGetHistoryEventListByChannel) this.sendPacket());
			break;
		case CMD_GET_FOLLOWING_HOST_EVENTS:
			builder = builder.req_get_following_host_events((ReqGetFollowingHostEvents) this.sendPacket());
			break;
		case CMD_GET_UPCOMING_EVENT_LIST_BY_IDS:
			builder = builder.req_get_upcoming_event_list_by_ids((ReqGetUpcomingEventListByIds) this.sendPacket());
			break;
		case CMD_GET_FEATURED_REPLAY_WITH_CATEGORY:
			builder = builder.req_get_featured_replay_with_category(
					(ReqGetFeaturedReplayWithCategory) this.sendPacket());
			break;
		case CMD_GET_FULL_CHANNEL_LIST:
			builder = builder.req_get_full_channel_list((ReqGetFullChannelList) this.sendPacket());
			break;
		case CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY_FOR_NEW_USER:
			builder = builder.req_get_recommend_channel_list_by_category_for_new_user(
					(ReqGetRecommendChannelListByCategoryForNewUser) this.sendPacket());
			break;
		case CMD_GET_TOP_SHOW_REPLAY_LIST:
			builder = builder.req_get_top_show_replay_list((ReqGetTopShowReplayList) this.sendPacket());
			break;
		// The envelope is still built and returned, with no request field set.
		default:
			AppConfig.reportUnexpected();
			break;
		}
		return builder.build();
	}

}
