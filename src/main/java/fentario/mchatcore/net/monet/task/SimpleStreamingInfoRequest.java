/*
 * Asks for one channel's streaming info and wraps the answer, together with the channel id, in a
 * MoLiveStreamingInfo. Both success and server errors arrive through onSuccess. The info object is
 * non-null only when the code is 0 and a response came back, so callers check the code or the
 * object. Task errors go to onError, and network loss goes to onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetSimpleStreamingInfo;
import com.fentario.proto.broadcast.info.RespGetSimpleStreamingInfo;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

/**
 * Requests the streaming info of one channel (BROADCAST_INFO CMD_GET_SIMPLE_STREAMING_INFO).
 */
public final class SimpleStreamingInfoRequest extends BroadcastInfoTask {
    private final SimpleStreamingInfoCallback listener;
    /**
     * Sent in the request, and also stored in the result, because the response is wrapped with it.
     */
    private final int channelId;

    public SimpleStreamingInfoRequest(SimpleStreamingInfoCallback listener, int channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError(err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetSimpleStreamingInfo resp = (RespGetSimpleStreamingInfo) deliverObject;
        if (listener != null) {
            if (err_no == 0 && resp != null) {
                // Only err_no and resp are checked; resp.info is passed on without a check.
                listener.onSuccess(err_no, err_msg, new MoLiveStreamingInfo(channelId, resp.info));
            } else {
                // For example, err_no 3 gives onSuccess(3, msg, null), and so does err_no 0 with a
                // null response.
                listener.onSuccess(err_no, err_msg, null);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            // Network loss is reported to the callback as a timeout.
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetSimpleStreamingInfo";
    }

    @Override
    protected final Object sendPacket() {
        return new ReqGetSimpleStreamingInfo.Builder()
                .channel_id(channelId)
                .build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_SIMPLE_STREAMING_INFO.getValue();
    }

    public interface SimpleStreamingInfoCallback {
        void onSuccess(int resultCode, String msg, MoLiveStreamingInfo simpleStreamingInfo);

        void onError(int err_no);

        void onTimeout();
    }
}
