/*
 * Asks the broadcast-info service to follow several hosts, given their IDs, in one request and
 * reports the outcome to an optional listener. The parent task puts the ReqBatchFollow from
 * sendPacket into a ReqBroadcastInfo envelope under CMD_BATCH_FOLLOW. It then routes the reply's
 * batch-follow field to onResponse. Only err_no decides success; the response payload itself is
 * never read.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqBatchFollow;

import java.util.List;

public final class BatchFollowTask
        extends BroadcastInfoTask {

    private final BatchFollowListener listener;
    /**
     * The list is held by reference and read only when sendPacket builds the request, so changes
     * the caller makes before then are what gets sent.
     */
    private List<Integer> hostIds;

    public interface BatchFollowListener {

        void onSuccess(BatchFollowTask task, int code, String msg);

        void onTimeout(BatchFollowTask task);

        void onFailed(BatchFollowTask task, int code);
    }

    public BatchFollowTask(BatchFollowListener listener, List<Integer> hostIds) {
        this.listener = listener;
        this.hostIds = hostIds;
    }

    @Override
    protected final void onError(int err_code) {
        if (listener == null) {
            return;
        }
        listener.onFailed(this, err_code);
    }

    @Override
    protected final void onResponse(int err_no,
                                    String err_msg,
                                    Object obj) {
        // Without a listener, the reply is dropped silently, including the failure log below.
        if (listener != null) {
            if (err_no == 0) {
                listener.onSuccess(this, err_no, err_msg);
            } else {
                // A failure is logged with the task id, code and message before the listener hears
                // of it.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId()
                        + "; onFailed() err_no = " + err_no + " err_msg " + err_msg
                        + ": getTaskName = " + getTaskName());
                listener.onFailed(this, err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener == null) {
            return;
        }
        // No network is reported to the listener as a timeout.
        listener.onTimeout(this);
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoBatchFollow";
    }

    @Override
    protected final Object sendPacket() {
        return new ReqBatchFollow.Builder()
                .host_id(hostIds)
                .build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_BATCH_FOLLOW.getValue();
    }
}
