/*
 * Sends an unsilence request for a user in a channel to the broadcast-info service and reports
 * through UnsilenceCallback. On errCode 0, onUnsilenced is called with no reply data. Reply errors
 * and transport errors both reach the argument-less onError. Network loss reaches onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqUnsilence;
import com.fentario.proto.broadcast.info.RespUnsilence;

public final class UnsilenceTask extends BroadcastInfoTask {
    private final UnsilenceCallback callback;
    private final Integer channelId;
    private final Integer userId;

    public UnsilenceTask(final UnsilenceCallback callback, Integer channelId, Integer userId) {
        this.callback = callback;
        this.channelId = channelId;
        this.userId = userId;
    }

    @Override
    protected void onError(int errorCode) {
        // The transport error code is not passed on to the callback.
        if (callback != null) {
            callback.onError();
        }

    }

    @Override
    protected void onResult(final int errCode, final String errMsg, Object result) {
        RespUnsilence unSilence = (RespUnsilence)result;
        if (callback != null) {
            if (errCode == 0) {
                // Success carries nothing, so the caller learns only that the silence was lifted.
                callback.onUnsilenced();
            } else {
                // The reply's err_no and err_msg appear only in this log line.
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
        return "TaskBroadcastInfoUnSilence";
    }

    @Override
    protected Object sendPacket() {
        // The request carries only the channel and user ids from the constructor.
        ReqUnsilence request = new ReqUnsilence
                .Builder()
                .channel_id(channelId)
                .user_id(userId)
                .build();

        return request;
    }

    @Override
    protected int getCmd() {
        // Selects the unsilence command in the broadcast-info envelope.
        return CMD.CMD_UNSILENCE.getValue();
    }

    public interface UnsilenceCallback {
        void onUnsilenced();

        void onError();

        void onTimeout();
    }
}
