/*
 * Asks the broadcast-info service to silence a user in a channel for a duration, reporting through
 * SilenceCallback. On errCode 0 the whole RespSilence goes to onSilenced. Reply errors and
 * transport errors both reach the argument-less onError, so the code is not passed on. Network
 * loss reaches onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqSilence;
import com.fentario.proto.broadcast.info.RespSilence;

public final class SilenceTask extends BroadcastInfoTask {
    private final SilenceCallback callback;
    private final Integer channelId;
    private final Integer userId;
    private final Long duration;

    public SilenceTask(final SilenceCallback callback, Integer channelId, Integer userId, Long duration) {
        this.callback = callback;
        this.channelId = channelId;
        this.userId = userId;
        this.duration = duration;
    }

    @Override
    protected void onError(int errorCode) {
        // The transport error code is dropped; the callback only learns that the request failed.
        if (callback != null) {
            callback.onError();
        }

    }

    @Override
    protected void onResult(final int errCode, final String errMsg, Object result) {
        RespSilence silence = (RespSilence)result;
        if (callback != null) {
            if (errCode == 0) {
                // The full reply object is handed over, so the caller reads its fields directly.
                callback.onSilenced(silence);
            } else {
                // Failures are logged with err_no and err_msg before onError, since the callback
                // receives neither.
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
        return "TaskBroadcastInfoSilence";
    }

    @Override
    protected Object sendPacket() {
        // channelId, userId and duration are passed to the builder exactly as given to the
        // constructor.
        ReqSilence request = new ReqSilence
                .Builder()
                .channel_id(channelId)
                .user_id(userId)
                .duration(duration)
                .build();

        return request;
    }

    @Override
    protected int getCmd() {
        // Selects the silence command in the broadcast-info envelope.
        return CMD.CMD_SILENCE.getValue();
    }

    public interface SilenceCallback {
        void onSilenced(RespSilence respSilence);

        void onError();

        void onTimeout();
    }
}
