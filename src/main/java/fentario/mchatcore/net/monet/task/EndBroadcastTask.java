/*
 * Ends the live broadcast on one channel through the session service and hands back the end status
 * and session statistics. SessionTask wraps the ReqEndBroadcast built here into the session
 * envelope keyed by getCmd. It then routes resp_end_broadcast from the reply to onResult. The
 * callbacks carry no task reference, so a listener shared by several end requests cannot tell them
 * apart.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqEndBroadcast;
import com.fentario.proto.broadcast.session.RespEndBroadcast;
import com.fentario.proto.broadcast.session.SessionStatistics;

public final class EndBroadcastTask extends SessionTask {


    public interface EndBroadcastCallback {
        void onSuccess(int errCode, String errResult, int status, SessionStatistics statistics);

        void onFailed(int errCode);

        void onTimeout();
    }

    private final EndBroadcastCallback listener;
    private final Integer channelId;

    public EndBroadcastTask(EndBroadcastCallback listener, Integer channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onFailed(errCode);
        }
    }

    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        // The cast runs before the listener and errno checks, but the response fields are read
        // only when errno is 0; status is unboxed with intValue.
        RespEndBroadcast respEndBroadcast = (RespEndBroadcast) result;

        if (listener != null) {
            if (errno == 0) {
                listener.onSuccess(errno, errMsg, respEndBroadcast.status.intValue(), respEndBroadcast.statistics);
            } else {
                // Any non-zero errno is logged with the request id and task name, then passed to
                // onFailed without the message.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getRequestId() + "; onFailed() err_no = " + errno + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                listener.onFailed(errno);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getRequestId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName(){
        return "TaskBroadcastSessionEndBroadcast";
    }

    @Override
    protected final Object sendPacket(){
        // end_with_video is always true, so callers choose only the channel.
        return new ReqEndBroadcast.Builder()
                .channel_id(channelId)
                .end_with_video(true)
                .build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_END_BROADCAST.getValue();
    }
}
