/*
 * Asks the replay service to delete one media item by id and reports the outcome to a
 * DeleteReplayMediaCallback. ReplayTask places the packet from sendPacket into the replay envelope
 * chosen by getCmd. The reply then comes back through onResult, or the task gets onError or
 * onNetworkUnavailable instead. Every callback receives the task itself, so one listener can tell
 * several deletes apart.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.replay.CMD;
import com.fentario.proto.broadcast.replay.ReqDeleteMediaInfo;

public final class DeleteReplayMediaTask extends ReplayTask {
    /**
     * May be null; every path checks it first, so a null listener makes the delete
     * fire-and-forget.
     */
    private final DeleteReplayMediaCallback listener;
    private final Long mediaId;

    public DeleteReplayMediaTask(DeleteReplayMediaCallback listener, Long mediaId) {
        this.listener = listener;
        this.mediaId = mediaId;
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onFailed(this, errCode);
        }
    }

    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        if (listener != null) {
            // Only errno 0 counts as success; the result object is never read, because the
            // callback gets just the code and message.
            if (errno == 0) {
                listener.onSuccess(this, errno, errMsg);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getRequestId() + "; onFailed() err_no = " + errno + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                listener.onFailed(this, errno);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // Loss of the network is reported to the listener as onTimeout, not as onFailed.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getRequestId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName(){
        return "TaskBroadcastReplayDeleteReplayMedia";
    }

    @Override
    protected final Object sendPacket(){
        return new ReqDeleteMediaInfo.Builder().media_id(mediaId).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_DELETE_MEDIA_INFO.getValue();
    }

    public interface DeleteReplayMediaCallback {
        void onSuccess(DeleteReplayMediaTask self, int errCode, String errResult);

        void onFailed(DeleteReplayMediaTask self, int errCode);

        void onTimeout(DeleteReplayMediaTask self);
    }
}
