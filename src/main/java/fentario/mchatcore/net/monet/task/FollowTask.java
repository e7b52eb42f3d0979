/*
 * Sends a follow request carrying a host id and a channel id, and reports the result. Both ids are
 * kept as boxed Integers and sendPacket puts them into the request. On a zero error code the
 * callback receives the task, the code, the full response and the host id given at construction. A
 * nonzero code or an error yields onError with only the task, and a network outage yields
 * onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqFollow;
import com.fentario.proto.broadcast.info.RespFollow;

public final class FollowTask extends BroadcastInfoTask {
    private final FollowCallback listener;
    /**
     * Boxed, so a null from the constructor stays null until sendPacket hands it to the builder.
     */
    private Integer channelId = null;
    private Integer hostId = null;

    /**
     * The channelId and hostId arguments are stored and sent with the request.
     */
    public FollowTask(FollowCallback listener, Integer channelId, Integer hostId) {
        this.listener = listener;
        this.channelId = channelId;
        this.hostId = hostId;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            // The error code is not passed on; the callback only learns which task failed.
            listener.onError(this);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespFollow respFollow = (RespFollow) deliverObject;
        if (listener != null) {
            if (err_no == 0) {
                // The host id comes from this task, not from the response, and is unboxed to the
                // int parameter of onSuccess, so it must be non-null for a success to be
                // delivered.
                listener.onSuccess(this, err_no, respFollow, hostId);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                listener.onError(this);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            // Only the task is passed, so the callback can match the timeout to the request it
            // made.
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoFollow";
    }

    @Override
    protected final Object sendPacket() {
        // channel_id is the value the constructor received.
        return new ReqFollow.Builder()
                .host_id(hostId)
                .channel_id(channelId)
                .build();

    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_FOLLOW.getValue();
    }

    public interface FollowCallback {

        /**
         * The request timed out
         *
         * @param from The task
         */
    	void onTimeout(FollowTask from);

        /**
         * The follow request succeeded
         *
         * @param from    The task
         */
    	void onSuccess(FollowTask from, int err_no, RespFollow respFollow, int host_id);

        /**
         * The request failed
         *
         * @param from The task
         */
    	void onError(FollowTask from);
    }

}
