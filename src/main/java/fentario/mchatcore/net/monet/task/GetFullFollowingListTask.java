/*
 * Requests the full list of followed user ids with an empty request body. A zero code with a
 * non-null response passes the code and the user_ids list to onSuccess. A nonzero code, a null
 * response or an error gives onError, and an unavailable network gives onTimeout. Only the failure
 * callbacks receive the task; onSuccess gets just the code and the ids.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetFullListOfFollowingUsers;
import com.fentario.proto.broadcast.info.RespGetFullListOfFollowingUsers;

import java.util.List;

public final class GetFullFollowingListTask extends BroadcastInfoTask {
    private final GetFullFollowingListCallback listener;

    /**
     * Only the callback is stored, because the request has no parameters.
     */
    public GetFullFollowingListTask(GetFullFollowingListCallback listener){
        this.listener = listener;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError(this);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetFullListOfFollowingUsers respGetFollowingChannelIds = (RespGetFullListOfFollowingUsers) deliverObject;
        if (listener != null) {
            if (err_no == 0 && respGetFollowingChannelIds!=null) {
                // err_no is always zero at this point.
                listener.onSuccess(err_no, respGetFollowingChannelIds.user_ids);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                listener.onError(this);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // Unlike most tasks here, no log line is written on timeout.
        if (listener != null) {
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetFullListOfFollowingUsers";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetFullListOfFollowingUsers.Builder().build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_FULL_LIST_OF_FOLLOWING_USERS.getValue();
    }

    public interface GetFullFollowingListCallback {

        /**
         * The request timed out
         *
         * @param from The task
         */
        void onTimeout(GetFullFollowingListTask from);

        /**
         * The request failed
         *
         * @param from    The task
         */
        void onError(GetFullFollowingListTask from);

        /**
         * The ids of the followed users arrived.
         */
        void onSuccess(int err_no, List<Integer> user_ids);
    }

}
