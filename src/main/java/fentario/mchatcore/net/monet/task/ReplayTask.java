/*
 * Acts as the base for replay-service tasks. It maps the subclass's numeric command to a replay
 * CMD and places the subclass packet into the matching field of ReqBroadcastReplay. On reply it
 * parses RespBroadcastReplay and hands err_no, err_msg and the matching detail field to
 * onResponse. Subclasses supply getCmd, sendPacket and getTaskName, and the casts in both switches
 * require sendPacket to return the request type paired with its command. Requests are routed by
 * getCmd, replies by the command in the received header.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.replay.CMD;
import com.fentario.proto.broadcast.replay.ReqBroadcastReplay;
import com.fentario.proto.broadcast.replay.ReqDeleteMediaInfo;
import com.fentario.proto.broadcast.replay.ReqGetMediaInfo;
import com.fentario.proto.broadcast.replay.ReqGetReplayMediaList;
import com.fentario.proto.broadcast.replay.ReqGetTimePointsByMediaId;
import com.fentario.proto.broadcast.replay.ReqOpenMedia;
import com.fentario.proto.broadcast.replay.RespBroadcastReplay;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class ReplayTask<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

    /**
     * Scans CMD.values() in order; an int matching no constant falls back to
     * CMD_GET_REPLAY_MEDIA_LIST, so such a value makes the request cast sendPacket to
     * ReqGetReplayMediaList and makes the reply deliver resp_get_replay_media_list.
     */
    private static CMD findCmdByValue(final int cmdValue) {
        for (CMD v : CMD.values()) {
            if (v.getValue() == cmdValue) {
                return v;
            }
        }
        return CMD.CMD_GET_REPLAY_MEDIA_LIST;
    }

    @Override
    protected final TMonetServiceName getServiceName() {
        return TMonetServiceName.SERVICE_BROADCAST_REPLAY;
    }

    @Override
    protected final Message buildRequestMessage() {
        ReqBroadcastReplay.Builder broadcastOperationBuilder = new ReqBroadcastReplay.Builder();

        // Exactly one detail field is set per request; for example, DeleteReplayMediaTask's value
        // maps to CMD_DELETE_MEDIA_INFO and fills req_delete_media_info.
        CMD cmd = findCmdByValue(getCmd());
        switch (cmd) {
            case CMD_GET_REPLAY_MEDIA_LIST:
                broadcastOperationBuilder = broadcastOperationBuilder.req_get_replay_media_list((ReqGetReplayMediaList) sendPacket());
                break;
            case CMD_OPEN_MEDIA:
                broadcastOperationBuilder = broadcastOperationBuilder.req_open_media((ReqOpenMedia) sendPacket());
                break;
            case CMD_DELETE_MEDIA_INFO:
                broadcastOperationBuilder = broadcastOperationBuilder.req_delete_media_info((ReqDeleteMediaInfo) sendPacket());
                break;
            case CMD_GET_MEDIA_INFO:
                broadcastOperationBuilder = broadcastOperationBuilder.req_get_media_info((ReqGetMediaInfo) sendPacket());
                break;
            case CMD_GET_TIME_POINTS_BY_MEDIA_ID:
                broadcastOperationBuilder = broadcastOperationBuilder.req_get_time_points_by_media_id((ReqGetTimePointsByMediaId) sendPacket());
                break;
            // A CMD constant not listed here still builds and sends an envelope, but with no
            // detail field set.
            default:
                break;
        }
        return broadcastOperationBuilder.build();
    }

    @Override
    protected final void parseResponse(MoHead head, byte[] byteArray) throws IOException {
        // Routing uses the header's cmd rather than getCmd, so the reply's own command picks the
        // detail field.
        CMD cmd = findCmdByValue(head.cmd);
        // Uses the shared Wire instance from WireHolder; an IOException from parsing propagates
        // out of parseResponse and no callback runs here.
        final RespBroadcastReplay message = WireHolder.getInstance().getWire().parseFrom(byteArray, RespBroadcastReplay.class);

        String notes = "RequestId = " + getRequestId() + "; processResponseDesc : getTaskName = " + getTaskName()
                + "; message.err_no = " + message.err_no
                + "; message.err_msg = " + message.err_msg
                + "; message = " + message.toString();
        // The full message text is logged at debug level for every reply, before routing.
        Log.d("xxxxxxxxxxxxxxxxx", notes);

        // The casts to TRespDetail are unchecked; the subclass casts again in onResult, so each
        // command must pair with the response type its task expects.
        switch (cmd) {
            case CMD_GET_REPLAY_MEDIA_LIST:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_replay_media_list);
                break;
            case CMD_OPEN_MEDIA:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_open_media);
                break;
            case CMD_DELETE_MEDIA_INFO:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_delete_media_info);
                break;
            case CMD_GET_MEDIA_INFO:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_media_info);
                break;
            case CMD_GET_TIME_POINTS_BY_MEDIA_ID:
                onResponse(message.err_no.intValue(), message.err_msg, (TRespDetail) message.resp_get_time_points_by_media_id);
                break;
            // For unlisted commands onResponse is never called, so no listener callback fires from
            // this path.
            default:
                break;
        }
    }
}
