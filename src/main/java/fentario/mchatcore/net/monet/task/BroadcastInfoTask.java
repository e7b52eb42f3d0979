/*
 * Base for broadcast-info service tasks: it places a subclass's request object into the matching
 * field of a ReqBroadcastInfo envelope. On reply, it pulls the matching field out of
 * RespBroadcastInfo and passes it to onResponse together with the reply's error number and
 * message. Both directions map the numeric command to a CMD constant first and then switch over
 * the same set of commands. A subclass supplies getCmd, a sendPacket that returns the request type
 * for that command, and an onResponse that expects the response type for it. parseResponse is
 * final, so every broadcast-info reply goes through this one dispatch.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqAdminCreateChannel;
import com.fentario.proto.broadcast.info.ReqAdminGetChannelForHost;
import com.fentario.proto.broadcast.info.ReqBatchFollow;
import com.fentario.proto.broadcast.info.ReqBatchUnfollow;
import com.fentario.proto.broadcast.info.ReqBroadcastInfo;
import com.fentario.proto.broadcast.info.ReqCheckChannelStatus;
import com.fentario.proto.broadcast.info.ReqFollow;
import com.fentario.proto.broadcast.info.ReqGetBroadcastUserfaction;
import com.fentario.proto.broadcast.info.ReqGetChannelDetails;
import com.fentario.proto.broadcast.info.ReqGetChannelList;
import com.fentario.proto.broadcast.info.ReqGetFollowedChannels;
import com.fentario.proto.broadcast.info.ReqGetFollowerInfos;
import com.fentario.proto.broadcast.info.ReqGetFollowerList;
import com.fentario.proto.broadcast.info.ReqGetFollowingList;
import com.fentario.proto.broadcast.info.ReqGetFullListOfFollowingUsers;
import com.fentario.proto.broadcast.info.ReqGetHostInfoWithChannelDetails;
import com.fentario.proto.broadcast.info.ReqGetLiveStreamingInfo;
import com.fentario.proto.broadcast.info.ReqGetReplayEmbeddedAd;
import com.fentario.proto.broadcast.info.ReqGetSilenceList;
import com.fentario.proto.broadcast.info.ReqGetSimpleStreamingInfo;
import com.fentario.proto.broadcast.info.ReqGetTopFans;
import com.fentario.proto.broadcast.info.ReqPoolLiveStat;
import com.fentario.proto.broadcast.info.ReqSearchAutoComplete;
import com.fentario.proto.broadcast.info.ReqSearchChannel;
import com.fentario.proto.broadcast.info.ReqSearchChannelAndMedia;
import com.fentario.proto.broadcast.info.ReqSilence;
import com.fentario.proto.broadcast.info.ReqUnfollow;
import com.fentario.proto.broadcast.info.ReqUnsilence;
import com.fentario.proto.broadcast.info.ReqUpdateChannel;
import com.fentario.proto.broadcast.info.RespBroadcastInfo;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class BroadcastInfoTask<TReqDetail, TRespDetail>
        extends MonetTask<TReqDetail, TRespDetail> {

    /**
     * Scans CMD.values() for the constant with the given wire value. With no match, the result is
     * CMD_GET_CHANNEL_LIST, so an unknown number is handled as a channel-list request or reply
     * instead of failing.
     */
    private static CMD findCmd(int cmd) {
        CMD findCmd = CMD.CMD_GET_CHANNEL_LIST;
        for (CMD item : CMD.values()) {
            if (item.getValue() == cmd) {
                findCmd = item;
                break;
            }
        }
        return findCmd;
    }

    @Override
    protected final void parseResponse(final MoHead head, final byte[] retBytes) throws IOException {
        // The command is taken from the reply header, not from getCmd, so the header alone decides
        // which response field is read.
        CMD cmd = findCmd(head.cmd);
        // The whole envelope is decoded in one step; a body that fails to decode throws
        // IOException out of this method before any callback runs.
        RespBroadcastInfo message =
                WireHolder.getInstance().getWire().parseFrom(retBytes, RespBroadcastInfo.class);
        // Every reply is logged with its full toString, whether it succeeded or not.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId()
                + "; processResponseDesc : getTaskName = " + getTaskName()
                + "; message.err_no = " + message.err_no
                + "; message.err_msg = " + message.err_msg
                + "; message = " + message.toString());
        // Each branch passes on only the field for its own command and ignores the rest. The casts
        // to TRespDetail are unchecked, so nothing here verifies that the field matches the
        // subclass's type argument.
        switch (cmd) {
            case CMD_GET_CHANNEL_LIST: {
                // This branch also receives any header command that findCmd could not match,
                // because of the fallback there.
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_channel_list);
                break;
            }
            case CMD_GET_CHANNEL_DETAILS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_channel_details);
                break;
            }
            case CMD_FOLLOW: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_follow);
                break;
            }
            case CMD_UNFOLLOW: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_unfollow);
                break;
            }
            case CMD_GET_FOLLOWER_LIST: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_follower_list);
                break;
            }
            case CMD_GET_FOLLOWER_INFOS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_follower_infos);
                break;
            }
            case CMD_GET_FOLLOWED_CHANNELS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_followed_channels);
                break;
            }
            case CMD_UPDATE_CHANNEL: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_update_channel);
                break;
            }
            case CMD_ADMIN_CREATE_CHANNEL: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_admin_create_channel);
                break;
            }
            case CMD_SILENCE: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_silence);
                break;
            }
            case CMD_UNSILENCE: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_unsilence);
                break;
            }
            case CMD_GET_SILENCE_LIST: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_silence_list);
                break;
            }
            case CMD_ADMIN_GET_CHANNEL_FOR_HOST: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_admin_get_channel_for_host);
                break;
            }
            case CMD_GET_FOLLOWING_LIST: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_following_list);
                break;
            }
            case CMD_GET_LIVE_STREAMING_INFO: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_live_streaming_info);
                break;
            }
            case CMD_SEARCH_CHANNEL: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_search_channel);
                break;
            }
            case CMD_SEARCH_AUTO_COMPLETE: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_search_auto_complete);
                break;
            }
            case CMD_GET_HOST_INFO_WITH_CHANNEL_DETAILS: {
                onResponse(message.err_no,
                        message.err_msg,
                        (TRespDetail) message.resp_get_host_info_with_channel_details);
                break;
            }
            case CMD_SEARCH_CHANNEL_AND_MEDIA: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_search_channel_and_media);
                break;
            }
            case CMD_CHECK_CHANNEL_STATUS: {
                // This field is named in camel case, unlike its neighbours. The request side uses
                // reqCheckChannelStatus to match.
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.respCheckChannelStatus);
                break;
            }
            case CMD_GET_SIMPLE_STREAMING_INFO: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_simple_streaming_info);
                break;
            }
            case CMD_GET_BROADCAST_USERFACTION: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_broadcast_userfaction);
                break;
            }
            // Worked trace: BatchFollowTask returns CMD_BATCH_FOLLOW's value from getCmd, and a
            // reply whose header echoes that value lands here. Its resp_batch_follow then reaches
            // BatchFollowTask.onResponse, which only looks at err_no.
            case CMD_BATCH_FOLLOW: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_batch_follow);
                break;
            }
            case CMD_BATCH_UNFOLLOW: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_batch_unfollow);
                break;
            }
            case CMD_GET_TOP_FANS: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_top_fans);
                break;
            }
            case CMD_GET_FULL_LIST_OF_FOLLOWING_USERS: {
                onResponse(message.err_no,
                        message.err_msg, (TRespDetail) message.resp_get_full_list_of_following_users);
                break;
            }
            case CMD_POOL_LIVE_STAT: {
                onResponse(message.err_no,
                        message.err_msg,
                        (TRespDetail) message.resp_pool_live_stat);
                break;
            }
            case CMD_GET_REPLAY_EMBEDDED_AD: {
                onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_replay_embedded_ad);
                break;
            }
            // Unmatched numbers never get here because of the fallback, so only a CMD constant
            // without a branch reaches this point. It produces no onResponse call, and nothing is
            // reported for the task.
            default:
                break;
        }
    }

    @Override
    protected final TMonetServiceName getServiceName() {
        // Every broadcast-info task is addressed to the same service. The method is final, so
        // subclasses cannot redirect it.
        return TMonetServiceName.SERVICE_BROADCAST_INFO;
    }

    @Override
    protected final Message buildRequestMessage() {
        ReqBroadcastInfo.Builder builder = new ReqBroadcastInfo.Builder();
        // The same fallback applies here: an unknown getCmd value fills the channel-list field
        // with whatever sendPacket returns.
        CMD cmd = findCmd(getCmd());
        switch (cmd) {
            // sendPacket is called only inside the chosen branch, so it runs once for each
            // envelope built.
            case CMD_GET_CHANNEL_LIST:
                builder.req_get_channel_list((ReqGetChannelList)
                        sendPacket());
                break;
            case CMD_GET_CHANNEL_DETAILS:
                builder.req_get_channel_details((ReqGetChannelDetails)
                        sendPacket());
                break;
            case CMD_FOLLOW:
                builder.req_follow((ReqFollow)
                        sendPacket());
                break;
            case CMD_UNFOLLOW:
                builder.req_unfollow((ReqUnfollow)
                        sendPacket());
                break;
            case CMD_GET_FOLLOWER_LIST:
                builder.req_get_follower_list((ReqGetFollowerList)
                        sendPacket());
                break;
            case CMD_GET_FOLLOWER_INFOS:
                builder.req_get_follower_infos((ReqGetFollowerInfos)
                        sendPacket());
                break;
            case CMD_GET_FOLLOWED_CHANNELS:
                builder.req_get_followed_channels((ReqGetFollowedChannels)
                        sendPacket());
                break;
            case CMD_UPDATE_CHANNEL:
                builder.req_update_channel((ReqUpdateChannel)
                        sendPacket());
                break;
            case CMD_ADMIN_CREATE_CHANNEL:
                builder.req_admin_create_channel((ReqAdminCreateChannel)
                        sendPacket());
                break;
            case CMD_SILENCE:
                builder.req_silence((ReqSilence)
                        sendPacket());
                break;
            case CMD_UNSILENCE:
                builder.req_unsilence((ReqUnsilence)
                        sendPacket());
                break;
            case CMD_GET_SILENCE_LIST:
                builder.req_get_silence_list((ReqGetSilenceList)
                        sendPacket());
                break;
            case CMD_ADMIN_GET_CHANNEL_FOR_HOST:
                builder.req_admin_get_channel_for_host((ReqAdminGetChannelForHost)
                        sendPacket());
                break;
            case CMD_GET_FOLLOWING_LIST:
                builder.req_get_following_list((ReqGetFollowingList)
                        sendPacket());
                break;
            case CMD_GET_LIVE_STREAMING_INFO:
                builder.req_get_live_streaming_info((ReqGetLiveStreamingInfo)
                        sendPacket());
                break;
            case CMD_SEARCH_CHANNEL:
                builder.req_search_channel((ReqSearchChannel)
                        sendPacket());
                break;
            case CMD_SEARCH_AUTO_COMPLETE:
                builder.req_search_auto_complete((ReqSearchAutoComplete)
                        sendPacket());
                break;
            case CMD_GET_HOST_INFO_WITH_CHANNEL_DETAILS:
                builder.req_get_host_info_with_channel_details((ReqGetHostInfoWithChannelDetails)
                        sendPacket());
                break;
            case CMD_SEARCH_CHANNEL_AND_MEDIA:
                builder.req_search_channel_and_media((ReqSearchChannelAndMedia)
                        sendPacket());
                break;
            case CMD_CHECK_CHANNEL_STATUS:
                builder.reqCheckChannelStatus((ReqCheckChannelStatus)
                        sendPacket());
                break;
            case CMD_GET_SIMPLE_STREAMING_INFO:
                builder.req_get_simple_streaming_info((ReqGetSimpleStreamingInfo)
                        sendPacket());
                break;
            case CMD_GET_BROADCAST_USERFACTION:
                builder.req_get_broadcast_userfaction((ReqGetBroadcastUserfaction)
                        sendPacket());
                break;
            // Worked trace: for BatchFollowTask, getCmd maps to CMD_BATCH_FOLLOW, and its
            // sendPacket returns a ReqBatchFollow holding the host IDs. That object is placed in
            // req_batch_follow.
            case CMD_BATCH_FOLLOW:
                builder.req_batch_follow((ReqBatchFollow)
                        sendPacket());
                break;
            case CMD_BATCH_UNFOLLOW:
                builder.req_batch_unfollow((ReqBatchUnfollow)
                        sendPacket());
                break;
            case CMD_GET_TOP_FANS:
                builder.req_get_top_fans((ReqGetTopFans)
                        sendPacket());
                break;
            case CMD_GET_FULL_LIST_OF_FOLLOWING_USERS:
                builder.req_get_full_list_of_following_users((ReqGetFullListOfFollowingUsers)
                        sendPacket());
                break;
            case CMD_POOL_LIVE_STAT:
                builder.req_pool_live_stat((ReqPoolLiveStat)
                        sendPacket());
                break;
            case CMD_GET_REPLAY_EMBEDDED_AD:
                builder.req_get_replay_embedded_ad((ReqGetReplayEmbeddedAd)
                        sendPacket());
                break;
            // A constant with no branch leaves every request field unset, so an envelope carrying
            // no request body is built.
            default:
                break;
        }
        // Only the single field set above is populated in the envelope; all the others stay unset.
        return builder.build();
    }
}
