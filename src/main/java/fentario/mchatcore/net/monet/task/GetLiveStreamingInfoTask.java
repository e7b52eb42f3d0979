/*
 * Sends the channel id given at construction and, on success, returns the channel and host ids
 * with a MoLiveStreamingInfo built from the channel id and the response's info field. Success
 * needs a zero code, a response, and non-null channel_id and host_id, and it is logged before
 * onSuccess is called. All other replies and errors give onError with the code only, and an
 * unavailable network gives onTimeout with no arguments.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetLiveStreamingInfo;
import com.fentario.proto.broadcast.info.RespGetLiveStreamingInfo;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

/**
 * Requests the live streaming info of a channel
 */
public final class GetLiveStreamingInfoTask extends BroadcastInfoTask {
    private final GetLiveStreamingInfoCallback listener;
    /**
     * Sent as channel_id; onSuccess reports the response's own channel_id, not this field.
     */
    private final int channelId;

    public GetLiveStreamingInfoTask(GetLiveStreamingInfoCallback listener, int channelId) {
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
    protected final void onResponse(int err_no, String err_msg, Object respondData) {
    	// A null reply casts without error and is caught by the null check below.
    	RespGetLiveStreamingInfo respGetLiveStreamingInfo = (com.fentario.proto.broadcast.info.RespGetLiveStreamingInfo)respondData;
        if (listener != null) {
            // Success requires a non-null channel_id and host_id, so the unboxing below of
            // channel_id and host_id is guaranteed.
            if (err_no == 0 && respGetLiveStreamingInfo!=null && respGetLiveStreamingInfo.channel_id!=null
            		&& respGetLiveStreamingInfo.host_id!=null) {
            	Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onSuccess() channelId = " + respGetLiveStreamingInfo.channel_id.toString() + ": getTaskName = " + getTaskName());
            	// host_id is unboxed to int; it was checked for null above.
            	listener.onSuccess(err_no, err_msg, respGetLiveStreamingInfo.channel_id, respGetLiveStreamingInfo.host_id,
            			new MoLiveStreamingInfo(respGetLiveStreamingInfo.channel_id, respGetLiveStreamingInfo.info));
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // Covers both nonzero codes and zero codes that arrive with a missing response,
                // channel_id or host_id; in those zero-code cases onError receives 0.
                listener.onError(err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        // The callback gets no arguments, so it cannot tell which channel timed out.
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetLiveStreamingInfo";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetLiveStreamingInfo.Builder()
    			.channel_id(channelId)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_LIVE_STREAMING_INFO.getValue();
    }

    public interface GetLiveStreamingInfoCallback {
        void onTimeout();

        void onError(int errno);

        void onSuccess(int err_no, String err_msg, int channelId, int hostId, MoLiveStreamingInfo liveStreamingInfo);
    }
}
