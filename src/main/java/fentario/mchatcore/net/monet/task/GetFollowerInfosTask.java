/*
 * Fetches the followers of a host one page at a time and returns a page of FollowerInfo entries
 * with an end value. The host id, start and limit are fixed at construction and copied into the
 * request, and the channel id field is always sent as zero. On a zero code the response's end and
 * follower_info go to onSuccess. Other codes and errors go to onError with the code, and a network
 * outage goes to onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.info.ReqGetFollowerInfos;
import com.fentario.proto.broadcast.info.RespGetFollowerInfos;

import java.util.List;

public final class GetFollowerInfosTask extends BroadcastInfoTask {
    private final GetFollowerInfosCallback listener;

    private int hostId;
    private int start;
    private int limit;

    /**
     * The boxed arguments are unboxed into int fields, so passing null for any of them throws
     * NullPointerException when the task is constructed.
     */
    public GetFollowerInfosTask(GetFollowerInfosCallback listener, Integer hostId, Integer start, Integer limit) {
        this.listener = listener;
        this.hostId = hostId;
        this.start = start;
        this.limit = limit;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError(this, err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetFollowerInfos respGetFollowerInfos = (RespGetFollowerInfos) deliverObject;
        if (listener != null) {
            if (err_no == 0) {
                // end is passed on as the boxed Integer the response holds, so it can reach the
                // callback as null; unlike GetFollowingListTask, no default is put in its place.
                listener.onSuccess(this, err_no, err_msg, respGetFollowerInfos.end, respGetFollowerInfos.follower_info);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                listener.onError(this, err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetFollowerInfos";
    }

    @Override
    protected final Object sendPacket() {
        // channel_id is zero for every request; only host_id, start and limit vary.
        return new ReqGetFollowerInfos.Builder()
    			.channel_id(0)
    			.host_id(hostId)
    			.start(start)
    			.limit(limit)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_FOLLOWER_INFOS.getValue();
    }

    public interface GetFollowerInfosCallback {
        /**
         * The request timed out
         *
         * @param from The task
         */
        void onTimeout(GetFollowerInfosTask from);

        /**
         * The request failed
         *
         * @param from The task
         */
        void onError(GetFollowerInfosTask from, int err_no);

        /**
         * The follower infos arrived.
         *
         * @param from The task
         */
        void onSuccess(GetFollowerInfosTask from, int err_no, String err_msg, Integer end, List<FollowerInfo> followerInfo);
    }

}
