/*
 * Asks the broadcast info service for live statistics of one channel and passes the raw
 * RespPoolLiveStat on success. Both server failure codes and task errors reach the listener's
 * onError, so the listener cannot tell the two apart. Network loss goes to onTimeout, and nothing
 * is logged.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqPoolLiveStat;
import com.fentario.proto.broadcast.info.RespPoolLiveStat;

public final class PoolLiveStatTask extends BroadcastInfoTask {

    public interface PoolLiveStatCallback {
        void onSuccess(int errCode, String errResult, RespPoolLiveStat message);
        void onError(int errCode);
        void onTimeout();
    }

    private final PoolLiveStatCallback listener;
    /**
     * Kept as a primitive int, filled from the constructor argument named item, so it can never be
     * null.
     */
    private final int channelId;

    public PoolLiveStatTask(PoolLiveStatCallback listener, int item) {
        this.listener = listener;
        this.channelId = item;
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onError(errCode);
        }
    }

    @Override
    protected final void onResult(int errno, String errMsg, Object result){
        // The cast runs whether or not a listener is set.
        RespPoolLiveStat respPoolLiveStat = (RespPoolLiveStat) result;

        if (listener != null) {
            if (errno == 0) {
                // The raw response goes to the listener only when errno is 0; every other code
                // goes to onError.
                listener.onSuccess(errno, errMsg, respPoolLiveStat);
            } else {
                listener.onError(errno);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // Network loss goes to onTimeout, distinct from onError.
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName(){
        return "TaskBroadcastReqPoolLiveStat";
    }

    @Override
    protected final Object sendPacket(){
        return new ReqPoolLiveStat.Builder().channel_id(channelId).build();
    }

    @Override
    protected final int getCmd(){
        return CMD.CMD_POOL_LIVE_STAT.getValue();
    }
}
