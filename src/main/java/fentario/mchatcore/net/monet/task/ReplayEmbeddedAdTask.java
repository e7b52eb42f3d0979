/*
 * Fetches the embedded ad data for one replay media id and passes the raw response on success.
 * Although it concerns replay media, it extends BroadcastInfoTask, so it uses the broadcast.info
 * CMD value rather than the replay one. Errors and non-zero errno go to onFailed, network loss to
 * onTimeout, and nothing is logged.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetReplayEmbeddedAd;
import com.fentario.proto.broadcast.info.RespGetReplayEmbeddedAd;

public final class ReplayEmbeddedAdTask extends BroadcastInfoTask {

    public interface ReplayEmbeddedAdCallback {
        void onSuccess(int errCode, String errResult, RespGetReplayEmbeddedAd message);
        void onFailed(int errCode);
        void onTimeout();
    }

    private final ReplayEmbeddedAdCallback listener;
    private final Long mediaId;

    public ReplayEmbeddedAdTask(ReplayEmbeddedAdCallback listener, Long mediaId) {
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
        // Cast before the listener check; only read when errno is 0.
        RespGetReplayEmbeddedAd respGetReplayEmbeddedAd = (RespGetReplayEmbeddedAd) result;

        if (listener != null) {
            if (errno == 0) {
                listener.onSuccess(errno, errMsg, respGetReplayEmbeddedAd);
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
        return "TaskBroadcastReqGetReplayEmbeddedAd";
    }

    @Override
    protected final Object sendPacket(){
        // The Long id is passed to the builder as is.
        return new ReqGetReplayEmbeddedAd.Builder().media_id(mediaId).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_GET_REPLAY_EMBEDDED_AD.getValue();
    }
}
