/*
 * Fetches one page of the channels and hosts a target follows, returned as channel-host pairs. The
 * target id, start and limit given at construction form the request. Success needs a zero code, a
 * response and a non-null channel_id field; the task then logs that field and passes the
 * channel_host list and an end value to onSuccess. Any other reply or an error calls onError, and
 * an unavailable network calls onTimeout. onError always carries a message, and the error hook
 * supplies the fixed text "failed" when there is no server reply.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ChannelHostPair;
import com.fentario.proto.broadcast.info.ReqGetFollowingList;
import com.fentario.proto.broadcast.info.RespGetFollowingList;

import java.util.List;

public final class GetFollowingListTask extends BroadcastInfoTask {
    private final GetFollowingListCallback listener;
    /**
     * The constructor takes ints and boxes them into these fields, so they are never null once
     * set.
     */
    private Integer targetId = null;
    private Integer start = null;
    private Integer limit = null;

    public GetFollowingListTask(GetFollowingListCallback listener, int targetId, int start, int limit) {
        this.listener = listener;
        this.targetId = targetId;
        this.start = start;
        this.limit = limit;

    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            // A fixed message is passed so that err_msg is never null on this path.
            listener.onError(this, err_no, "failed");
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetFollowingList respGetFollowingChannelIds = (RespGetFollowingList) deliverObject;
        if (listener != null) {
            if (err_no == 0 && respGetFollowingChannelIds != null && respGetFollowingChannelIds.channel_id != null) {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onSuccess() channelId = " + respGetFollowingChannelIds.channel_id.toString() + ": getTaskName = " + getTaskName());
                // A missing end becomes 1. For example, a reply with end null gives 1, and a reply
                // with end 0 gives 0.
                listener.onSuccess(this, err_no, respGetFollowingChannelIds.channel_host,
                        respGetFollowingChannelIds.end == null ? 1 : respGetFollowingChannelIds.end);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // The server's code and message are passed as received.
                listener.onError(this, err_no, err_msg);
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
        return "TaskBroadcastInfoGetFollowingChannelIds";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetFollowingList.Builder()
    			.target_id(targetId)
    			.start(start)
    			.limit(limit)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_FOLLOWING_LIST.getValue();
    }

    public interface GetFollowingListCallback {
        /**
         * The request timed out
         *
         * @param from The task
         */
    	void onTimeout(GetFollowingListTask from);

        /**
         * The request failed
         *
         * @param from    The task
         */
    	void onError(GetFollowingListTask from, int err_no, String err_msg);

        /**
         * The following list arrived.
         *
         * @param from The task
         */
    	void onSuccess(GetFollowingListTask from, int err_no, List<ChannelHostPair> channelHost, int end);
    }

}
