/*
 * Acts as the base for broadcast-session tasks, in the same shape as ReplayTask. It maps the
 * numeric command to a session CMD and wraps the subclass packet in the matching field of
 * ReqBroadcastSession. It parses RespBroadcastSession and passes err_no, err_msg and the matching
 * detail field to onResponse. Both switches cover the same eleven commands, from enter and leave
 * to likes, stats and share events. Subclasses supply getCmd, sendPacket and getTaskName, and each
 * sendPacket must return the request type paired with its command or the cast fails.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqBroadcastSession;
import com.fentario.proto.broadcast.session.ReqEndBroadcast;
import com.fentario.proto.broadcast.session.ReqEnterBroadcast;
import com.fentario.proto.broadcast.session.ReqForwardWebViewRequest;
import com.fentario.proto.broadcast.session.ReqGetOnlineCount;
import com.fentario.proto.broadcast.session.ReqGetRandomLiveChannel;
import com.fentario.proto.broadcast.session.ReqGetViewerList;
import com.fentario.proto.broadcast.session.ReqGoLive;
import com.fentario.proto.broadcast.session.ReqHostGetBroadcastStat;
import com.fentario.proto.broadcast.session.ReqLeaveBroadcast;
import com.fentario.proto.broadcast.session.ReqSendSessionLikes;
import com.fentario.proto.broadcast.session.ReqShareBroadcastEvent;
import com.fentario.proto.broadcast.session.RespBroadcastSession;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class SessionTask<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

    /**
     * Linear scan of CMD.values(); an unmatched int falls back to CMD_ENTER_BROADCAST, so an
     * unknown value is handled as an enter request and an enter reply.
     */
    private static CMD findCmdByValue(final int cmdValue) {
        for (CMD v : CMD.values()) {
            if (v.getValue() == cmdValue) {
                return v;
            }
        }
        return CMD.CMD_ENTER_BROADCAST;
    }

    @Override
    protected final TMonetServiceName getServiceName() {
        // Every subclass of this base goes to the session service, whatever its command.
        return TMonetServiceName.SERVICE_BROADCAST_SESSION;
    }

    @Override
    protected final Message buildRequestMessage() {
        ReqBroadcastSession.Builder broadcastSessionBuilder = new ReqBroadcastSession.Builder();

        // The request is built from getCmd, the subclass's own command, not from any header.
        CMD cmd = findCmdByValue(getCmd());
        switch (cmd) {
            case CMD_ENTER_BROADCAST:
                broadcastSessionBuilder = broadcastSessionBuilder.req_enter_broadcast((ReqEnterBroadcast) sendPacket());
                break;
            case CMD_LEAVE_BROADCAST:
                broadcastSessionBuilder = broadcastSessionBuilder.req_leave_broadcast((ReqLeaveBroadcast) sendPacket());
                break;
            case CMD_GO_LIVE:
                broadcastSessionBuilder = broadcastSessionBuilder.req_go_live((ReqGoLive) sendPacket());
                break;
            // For example, EndBroadcastTask returns CMD_END_BROADCAST's value from getCmd, so this
            // branch casts its packet to ReqEndBroadcast and fills req_end_broadcast.
            case CMD_END_BROADCAST:
                broadcastSessionBuilder = broadcastSessionBuilder.req_end_broadcast((ReqEndBroadcast) sendPacket());
                break;
            case CMD_GET_VIEWER_LIST:
                broadcastSessionBuilder = broadcastSessionBuilder.req_get_viewer_list((ReqGetViewerList) sendPacket());
                break;
            case CMD_GET_ONLINE_COUNT:
                broadcastSessionBuilder = broadcastSessionBuilder.req_get_online_count((ReqGetOnlineCount) sendPacket());
                break;
            case CMD_GET_RANDOM_LIVE_CHANNEL:
                broadcastSessionBuilder = broadcastSessionBuilder.req_get_random_live_channel((ReqGetRandomLiveChannel) sendPacket());
                break;
            case CMD_FORWARD_WEB_VIEW_REQUEST:
                broadcastSessionBuilder = broadcastSessionBuilder.req_forward_web_view_request((ReqForwardWebViewRequest) sendPacket());
                break;
            case CMD_SEND_SESSION_LIKES:
                broadcastSessionBuilder = broadcastSessionBuilder.req_send_session_likes((ReqSendSessionLikes) sendPacket());
                break;
            case CMD_HOST_GET_BROADCAST_STAT:
                broadcastSessionBuilder = broadcastSessionBuilder.req_host_get_broadcast_stat((ReqHostGetBroadcastStat) sendPacket());
                break;
            case CMD_SHARE_BROADCAST_EVENT:
                broadcastSessionBuilder = broadcastSessionBuilder.req_share_broadcast_event((ReqShareBroadcastEvent) sendPacket());
                break;
            // Commands outside the eleven listed still produce an envelope, but with no detail
            // field.
            default:
                break;
        }
        return broadcastSessionBuilder.build();
    }

    @Override
    protected final void parseResponse(MoHead head, byte[] byteArray) throws IOException {
        // The reply is routed by the header's cmd, so the header must echo the request's command
        // for the right detail field to be chosen.
        CMD cmd = findCmdByValue(head.cmd);
        // Parsing goes through the shared Wire instance; an IOException leaves parseResponse
        // before any logging or callback.
        final RespBroadcastSession message = WireHolder.getInstance().getWire().parseFrom(byteArray, RespBroadcastSession.class);

        String notes = "RequestId = " + getRequestId() +
                "; processResponseDesc : getTaskName = " + getTaskName()
                + "; message.err_no = " + message.err_no
                + "; message.err_msg = " + message.err_msg
                + "; message = " + message.toString();

        // The whole parsed message is logged at debug level with the request id and task name on
        // every reply.
        Log.d("xxxxxxxxxxxxxxxxx", notes);
        switch (cmd) {
            case CMD_ENTER_BROADCAST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_enter_broadcast);
                break;
            case CMD_LEAVE_BROADCAST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_leave_broadcast);
                break;
            case CMD_GO_LIVE:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_go_live);
                break;
            // Continuing the example, resp_end_broadcast is passed as TRespDetail, and
            // EndBroadcastTask.onResult casts it back to RespEndBroadcast.
            case CMD_END_BROADCAST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_end_broadcast);
                break;
            case CMD_GET_VIEWER_LIST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_viewer_list);
                break;
            case CMD_GET_ONLINE_COUNT:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_online_count);
                break;
            case CMD_GET_RANDOM_LIVE_CHANNEL:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_random_live_channel);
                break;
            case CMD_FORWARD_WEB_VIEW_REQUEST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_forward_web_view_request);
                break;
            // Each case passes the error number unboxed with intValue together with the message
            // string as received.
            case CMD_SEND_SESSION_LIKES:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_send_session_likes);
                break;
            case CMD_HOST_GET_BROADCAST_STAT:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_host_get_broadcast_stat);
                break;
            case CMD_SHARE_BROADCAST_EVENT:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_share_broadcast_event);
                break;
            // No onResponse call happens for unlisted commands, so the subclass receives no result
            // from this reply.
            default:
                break;
        }
    }
}
