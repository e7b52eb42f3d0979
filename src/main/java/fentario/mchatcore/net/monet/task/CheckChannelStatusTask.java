/*
 * Asks for the status of a set of channels and returns the answer as two lists. The channel id
 * list given at construction becomes the request body. On a zero error code the response's
 * channel_ids and status fields go to onSuccess. Any other code or an error calls onError, and an
 * unavailable network calls onTimeout; none of these callbacks carries a task reference. The task
 * name used in the log lines is the simple class name.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqCheckChannelStatus;
import com.fentario.proto.broadcast.info.RespCheckChannelStatus;

import java.util.List;

public class CheckChannelStatusTask extends BroadcastInfoTask {

    private static final String TAG = CheckChannelStatusTask.class.getSimpleName();
	private CheckChannelStatusCallback listener;
	private List<Integer> channelIds;

    public CheckChannelStatusTask(CheckChannelStatusCallback listener, List<Integer> channelIds) {
        this.listener = listener;
        this.channelIds = channelIds;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
        	listener.onError(err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
    	// A null reply casts without error; its fields are read only on the zero-code path below.
    	RespCheckChannelStatus announcements = (RespCheckChannelStatus)deliverObject;
        if (listener != null) {
            if (err_no == 0) {
            	// Both lists are forwarded exactly as the response holds them, with no check that
            	// their lengths match.
            	listener.onSuccess(announcements.channel_ids, announcements.status);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // The message is logged but only the code reaches the callback.
                listener.onError(err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // Logged at debug level, unlike the warning used for error codes.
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
    	return new ReqCheckChannelStatus.Builder()
    			.channel_ids(channelIds)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_CHECK_CHANNEL_STATUS.getValue();
    }

    public interface CheckChannelStatusCallback {
        /**
         * The request timed out
         */
    	void onTimeout();

        /**
         * The request failed
         */
    	void onError(int err_msg);

        /**
         * The channel statuses arrived.
         */
    	void onSuccess(List<Integer> channelIds, List<Integer> status);
    }
}
