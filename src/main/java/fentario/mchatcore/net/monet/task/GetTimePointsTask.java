/*
 * Asks the replay service for the time points of one media id and passes the whole
 * RespGetTimePointsByMediaId to the listener on success. Error codes go to onFailed and network
 * loss to onTimeout. Unlike the delete, open and media-info tasks, it writes no log on failure or
 * network loss.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.replay.CMD;
import com.fentario.proto.broadcast.replay.ReqGetTimePointsByMediaId;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;

public final class GetTimePointsTask extends ReplayTask {

    public interface GetTimePointsCallback {
        void onSuccess(int errCode, String errResult, RespGetTimePointsByMediaId message);
        void onFailed(int errCode);
        void onTimeout();
    }

    private final GetTimePointsCallback listener;
    private final Long mediaId;

    public GetTimePointsTask(GetTimePointsCallback listener, Long mediaId) {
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
        // The cast happens even when the listener is null; the result is used only for errno 0.
        RespGetTimePointsByMediaId respGetTimePointsByMediaId = (RespGetTimePointsByMediaId) result;

        if (listener != null) {
            if (errno == 0) {
                listener.onSuccess(errno, errMsg, respGetTimePointsByMediaId);
            } else {
                listener.onFailed(errno);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName(){
        return "TaskBroadcastReplayGetTimePointsByMediaId";
    }

    @Override
    protected final Object sendPacket(){
        // mediaId must not be null, because intValue() is called on it when ReplayTask builds the
        // envelope; the request carries the int from intValue(), not the Long.
        return new ReqGetTimePointsByMediaId.Builder().media_id(mediaId.intValue()).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_GET_TIME_POINTS_BY_MEDIA_ID.getValue();
    }
}
