/*
 * Looks up the channel for a user id through an admin command and returns the channel id. The user
 * id from the constructor is the only request field. onResponse reports success only when the code
 * is zero and both the response and its channel_id are present, and it logs the id found. Every
 * other outcome calls a callback method with no arguments: onError for failures and error codes,
 * onTimeout for an unavailable network.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqAdminGetChannelForHost;
import com.fentario.proto.broadcast.info.RespAdminGetChannelForHost;

/**
 * ReqAdminGetChannelForHost
 */
public final class GetChannelForHostTask extends BroadcastInfoTask {
    private final GetChannelForHostCallback listener;
    /**
     * Sent as the request's user_id.
     */
    private int userId;

    public GetChannelForHostTask(GetChannelForHostCallback listener, int userId) {
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespAdminGetChannelForHost response = (RespAdminGetChannelForHost) deliverObject;
        if (listener != null) {
            // All three checks must pass for success; a zero code with no channel id is reported
            // as onError, not onSuccess.
            if (err_no == 0 && response != null && response.channel_id!=null) {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onSuccess() channelId = " + response.channel_id + ": getTaskName = " + getTaskName());
                // channel_id is unboxed into the int parameter of onSuccess; the check above has
                // ruled out null.
                listener.onSuccess(response.channel_id);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // Neither the code nor the message reaches the callback; only the log keeps them.
                listener.onError();
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetChannelForHost";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqAdminGetChannelForHost.Builder()
    			.user_id(userId)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_ADMIN_GET_CHANNEL_FOR_HOST.getValue();
    }

    public interface GetChannelForHostCallback {
        void onSuccess(int channelId);

        void onError();

        void onTimeout();
    }
}
