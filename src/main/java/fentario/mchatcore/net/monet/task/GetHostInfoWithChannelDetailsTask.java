/*
 * Sends a list of user ids and returns the profile_channel list from the response, where each
 * entry is a ProfileInfoWithChannelInfo. The ids are stored at construction and placed in the
 * request's user_ids field. On a zero code the list alone goes to onSuccess. On a nonzero code or
 * an error, onError receives only the code, and an unavailable network calls onTimeout. None of
 * the callbacks receives a task reference.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.info.ReqGetHostInfoWithChannelDetails;
import com.fentario.proto.broadcast.info.RespGetHostInfoWithChannelDetails;

import java.util.List;

/**
 * Requests the host profiles together with their channel details
 */
public class GetHostInfoWithChannelDetailsTask extends BroadcastInfoTask {
    /**
     * Simple class name, returned by getTaskName and so shown in the log lines.
     */
    private static final String TAG = GetHostInfoWithChannelDetailsTask.class.getSimpleName();
	private GetHostInfoWithChannelDetailsCallback listener;
	private List<Integer> userIds;

    public GetHostInfoWithChannelDetailsTask(GetHostInfoWithChannelDetailsCallback listener, List<Integer> userIds) {
        this.listener = listener;
        this.userIds = userIds;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
        	listener.onError(err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
    	// A null reply casts without error; its fields are read only on the zero-code path.
    	RespGetHostInfoWithChannelDetails command = (RespGetHostInfoWithChannelDetails)deliverObject;
        if (listener != null) {
            if (err_no == 0) {
            	// profile_channel is forwarded as received, with no null check.
            	listener.onSuccess(command.profile_channel);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                listener.onError(err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName() {
        return TAG;
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetHostInfoWithChannelDetails.Builder()
    			.user_ids(userIds)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_HOST_INFO_WITH_CHANNEL_DETAILS.getValue();
    }

    public interface GetHostInfoWithChannelDetailsCallback {
        /**
         * The request timed out
         */
    	void onTimeout();

        /**
         * The request failed
         */
    	void onError(int err_no);

        /**
         * The host profiles with their channel details arrived.
         */
    	void onSuccess(List<ProfileInfoWithChannelInfo> profile_channel);
    }
}
