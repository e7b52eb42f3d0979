/*
 * Sends an unfollow request for a host and channel to the broadcast-info service and reports
 * through UnfollowCallback. On errCode 0, onSuccess receives this task, the RespUnfollow reply and
 * the host id. Reply errors and transport errors both reach the argument-less onError. Network
 * loss reaches onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqUnfollow;
import com.fentario.proto.broadcast.info.RespUnfollow;

public final class UnfollowTask extends BroadcastInfoTask {
    private final UnfollowCallback callback;
    private final Integer channelId;
    private Integer hostId;

    public UnfollowTask(final UnfollowCallback callback, Integer channelId, Integer hostId) {
        this.callback = callback;
        this.channelId = channelId;
        this.hostId = hostId;
    }

    @Override
    protected void onError(int errorCode) {
        // The transport error code is dropped; only the fact of failure is reported.
        if (callback != null) {
            callback.onError();
        }

    }

    @Override
    protected void onResult(final int errCode, final String errMsg, Object result) {
        RespUnfollow respUnFollow = (RespUnfollow)result;
        if (callback != null) {
            if (errCode == 0) {
                // hostId is unboxed to int for the callback, so it must be non-null by the time a
                // success is reported.
                callback.onSuccess(this , respUnFollow,hostId);
            } else {
                // err_no and err_msg are only logged, because onError takes no arguments.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errCode + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                callback.onError();
            }
        }
    }

    @Override
    protected void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (callback != null) {
            callback.onTimeout();
        }

    }


    @Override
    protected String getTaskName() {
        return "TaskBroadcastInfoUnFollow";
    }

    @Override
    protected Object sendPacket() {
        // The request carries the host id and channel id from the constructor.
        ReqUnfollow request = new ReqUnfollow
                .Builder()
                .host_id(hostId)
                .channel_id(channelId)
                .build();

        return request;
    }

    @Override
    protected int getCmd() {
        // Selects the unfollow command in the broadcast-info envelope.
        return CMD.CMD_UNFOLLOW.getValue();
    }

    public interface UnfollowCallback {
        void onSuccess(UnfollowTask unfollowTask ,RespUnfollow respUnFollow, int hostId);

        void onError();

        void onTimeout();
    }
}
