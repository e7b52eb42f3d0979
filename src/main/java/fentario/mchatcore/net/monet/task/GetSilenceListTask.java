/*
 * Fetches the silence list of one channel and turns each SilenceInfo in the reply into a
 * MoSilenceInfo. On a zero code the entries are converted in order, each with the same current
 * time and the channel id from the constructor, and the resulting list, which may be empty, goes
 * to onSuccess. Nonzero codes and errors call onError, and an unavailable network calls onTimeout;
 * both take no arguments.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetSilenceList;
import com.fentario.proto.broadcast.info.RespGetSilenceList;
import com.fentario.proto.broadcast.info.SilenceInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.publicbroadcast.MoSilenceInfo;

/**
 * Gets the silence list of a channel
 */
public final class GetSilenceListTask extends BroadcastInfoTask {
    private final GetSilenceListCallback listener;
    /**
     * Boxed; used both in the request and in each MoSilenceInfo.doParse call.
     */
    private final Integer channelId;

    public GetSilenceListTask(GetSilenceListCallback listener, Integer channelId) {
        this.listener = listener;
        this.channelId = channelId;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetSilenceList respGetSilentList = (RespGetSilenceList) deliverObject;
        if (listener != null) {
            if (err_no == 0) {
                // A new list is built for each response and handed to the callback.
                ArrayList<MoSilenceInfo> list = new ArrayList<MoSilenceInfo>();
                List<SilenceInfo> silenceInfo = respGetSilentList.silence_info;
                // A missing silence_info field gives an empty list, not an error. For example, a
                // zero code with no entries calls onSuccess with a list of size 0.
                if (silenceInfo != null) {
                    // Read once before the loop so every entry is parsed against the same instant;
                    // with three entries, all three get the same timestamp.
                    long currentTimeMills = System.currentTimeMillis();
                    for (SilenceInfo s : silenceInfo) {
                        list.add(MoSilenceInfo.doParse(currentTimeMills, channelId, s));
                    }
                }
                listener.onSuccess(list);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
                // Neither the code nor the message reaches the callback.
                listener.onError();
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
        return "TaskBroadcastInfoGetSilentList";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetSilenceList.Builder()
    			.channel_id(channelId)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_SILENCE_LIST.getValue();
    }

    public interface GetSilenceListCallback {
        /**
         * The request timed out
         */
        void onTimeout();

        /**
         * The request failed
         */
        void onError();

        /**
         * The silence list arrived.
         */
        void onSuccess(ArrayList<MoSilenceInfo> respGetSilentList);
    }

}
