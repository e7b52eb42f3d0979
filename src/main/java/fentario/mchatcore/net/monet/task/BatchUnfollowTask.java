/*
 * Sends a batch unfollow request for a list of host ids and reports the outcome to an optional
 * callback. sendPacket builds the request body from the list stored at construction, and getCmd
 * names the command. The three outcome hooks each lead to one callback method: a zero error code
 * gives onSuccess, a nonzero code or an error gives onError, and an unavailable network gives
 * onTimeout. With a null callback every outcome is dropped silently.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqBatchUnfollow;

import java.util.List;

public final class BatchUnfollowTask extends BroadcastInfoTask {
    private final BatchUnfollowCallback listener;
    /**
     * Host ids to unfollow; read only when sendPacket builds the request.
     */
    private List<Integer> hostIds;

    public BatchUnfollowTask(BatchUnfollowCallback listener, List<Integer> hostIds){
        this.listener = listener;
        this.hostIds = hostIds;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError(this, err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        if (listener != null) {
            if (err_no == 0) {
                listener.onSuccess(this, err_no, err_msg);
            } else {
                // On this path err_msg reaches only the log; the callback gets the code and not
                // the message.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                listener.onError(this, err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener != null) {
            // A network outage is reported through onTimeout rather than onError, so callers can
            // handle the two cases differently.
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoBatchUnFollow";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqBatchUnfollow.Builder()
    			.host_id(hostIds)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_BATCH_UNFOLLOW.getValue();
    }

    public interface BatchUnfollowCallback {
        /**
         * The request timed out
         *
         * @param from The task
         */
    	void onTimeout(BatchUnfollowTask from);

        /**
         * The request failed
         *
         * @param from The task
         */
    	void onError(BatchUnfollowTask from, int err_no);

        /**
         * The request succeeded
         *
         * @param from The task
         */
    	void onSuccess(BatchUnfollowTask from, int err_no, String err_msg);
    }

}
