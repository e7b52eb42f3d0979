/*
 * Fetches details for a list of channels and returns them as ChannelInfo objects. The id list from
 * the constructor becomes the request, and getCmd selects the channel details command. On a zero
 * code, onResponse casts the reply and passes its channels list, with the code and message, to
 * onSuccess. Nonzero codes and errors become onError with the code, and a network outage becomes
 * onTimeout. Every callback receives this task, so one callback object can serve several requests
 * and tell them apart.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ChannelInfo;
import com.fentario.proto.broadcast.info.ReqGetChannelDetails;
import com.fentario.proto.broadcast.info.RespGetChannelDetails;

import java.util.List;

public final class GetChannelDetailsTask extends BroadcastInfoTask {
    private final GetChannelDetailsCallback listener;
    /**
     * Final reference set once; read only when the request is built.
     */
    private final List<Integer> channelIds;

    public GetChannelDetailsTask(GetChannelDetailsCallback listener, List<Integer> channelIds) {
        this.listener = listener;
        this.channelIds = channelIds;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError(this, err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        // On a zero code the channels field is read directly, so a response object is assumed to
        // accompany success.
        RespGetChannelDetails respGetChannelDetails = (RespGetChannelDetails) deliverObject;
        if (listener != null) {
            if (err_no == 0) {
                listener.onSuccess(this, err_no, err_msg, respGetChannelDetails.channels);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // The message is logged but only the code reaches the callback.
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
        return "TaskBroadcastInfoGetChannelDetails";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetChannelDetails.Builder()
    			.channel_ids(channelIds)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_CHANNEL_DETAILS.getValue();
    }

    public interface GetChannelDetailsCallback {
        /**
         * The request timed out
         *
         * @param from The task
         */
        void onTimeout(GetChannelDetailsTask from);

        /**
         * The request failed
         *
         * @param from The task
         */
        void onError(GetChannelDetailsTask from, int err_no);

        /**
         * The channel details arrived.
         *
         * @param from The task
         */
        void onSuccess(GetChannelDetailsTask from, int err_no, String err_msg, List<ChannelInfo> channel);
    }
}
