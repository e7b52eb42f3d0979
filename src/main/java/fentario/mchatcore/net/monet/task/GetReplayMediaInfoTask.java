package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.replay.CMD;
import com.fentario.proto.broadcast.replay.MediaInfo;
import com.fentario.proto.broadcast.replay.ReqGetMediaInfo;
import com.fentario.proto.broadcast.replay.RespGetMediaInfo;

public final class GetReplayMediaInfoTask extends ReplayTask {

    public interface GetReplayMediaInfoCallback {
        void onSuccess(int errcode, MediaInfo mediaInfo);

        void onFailed();

        void onTimeout();
    }

    private final GetReplayMediaInfoCallback listener;
    private final Long mediaId;

    public GetReplayMediaInfoTask(GetReplayMediaInfoCallback listener, Long mediaId) {
        this.listener = listener;
        this.mediaId = mediaId;
    }

    /**
     * The errCode is dropped, so the listener learns only that the request failed, not why.
     */
    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onFailed();
        }
    }

    /**
     * Reads the MediaInfo of one replay media id and passes just that object on success. Failures
     * and errors reach the listener as a bare onFailed with no code. Network loss reaches it as
     * onTimeout.
     */
    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        RespGetMediaInfo respGetMediaInfo = (RespGetMediaInfo) result;

        if (listener != null) {
            if (errno == 0) {
                // errMsg is not forwarded; on success the listener gets errno, which is always 0
                // here, and media_info.
                listener.onSuccess(errno, respGetMediaInfo.media_info);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getRequestId() + "; onFailed() err_no = " + errno + " err_msg " + errMsg + ": getTaskName = " + getTaskName());
                listener.onFailed();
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
    protected final String getTaskName() {
        return "TaskBroadcastReplayGetReplayMediaList";
    }

    @Override
    protected final Object sendPacket(){
        return new ReqGetMediaInfo.Builder().media_id(mediaId).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_GET_MEDIA_INFO.getValue();
    }
}
