/*
 * Asks the replay service to open one media item and reports whether it is now open. A non-zero
 * errno is logged and passed to onFailed, and network loss becomes onTimeout. The flow is the same
 * as the delete task, but the callbacks carry no task reference.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.replay.CMD;
import com.fentario.proto.broadcast.replay.ReqOpenMedia;
import com.fentario.proto.broadcast.replay.RespOpenMedia;

public final class OpenMediaTask extends ReplayTask {

    public interface OpenMediaCallback {
        void onSuccess(int errCode, String errResult, Long mediaId, Boolean isOpened);
        void onFailed(int errCode);
        void onTimeout();
    }

    private final OpenMediaCallback listener;
    private final Long mediaId;

    public OpenMediaTask(OpenMediaCallback listener, Long mediaId) {
        this.listener = listener;
        this.mediaId = mediaId;
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onFailed(errCode);
        }
    }

    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        RespOpenMedia respOpenMedia = (RespOpenMedia) result;

        if (listener != null) {
            if (errno == 0) {
                // The mediaId passed back is the one stored at construction, not one read from the
                // response; only is_opened comes from the server.
                listener.onSuccess(errno, errMsg, mediaId, respOpenMedia.is_opened);
            } else {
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
        return "TaskBroadcastReplayOpenMedia";
    }

    @Override
    protected final Object sendPacket(){
        return new ReqOpenMedia.Builder().media_id(mediaId).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_OPEN_MEDIA.getValue();
    }
}
