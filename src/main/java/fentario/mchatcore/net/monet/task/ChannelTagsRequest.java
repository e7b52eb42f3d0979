/*
 * Builds the autocomplete request from the text typed so far and routes the base task's three
 * outcomes to ChannelTagsCallback. Any nonzero error code, or a missing response, becomes onFailed
 * with that code, so a failure can arrive from either onError or onResponse. With a null callback,
 * results are dropped.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqSearchAutoComplete;
import com.fentario.proto.broadcast.info.RespSearchAutoComplete;

import java.util.List;

/**
 * Requests search suggestions for the text typed so far (BROADCAST_INFO
 * CMD_SEARCH_AUTO_COMPLETE).
 */
public final class ChannelTagsRequest extends BroadcastInfoTask {
    private final ChannelTagsCallback listener;
    private final String input;

    public ChannelTagsRequest(ChannelTagsCallback listener, String input) {
        this.listener = listener;
        this.input = input;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            listener.onFailed(err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        // The cast happens before the listener check, so a response of another type throws here
        // even when there is no listener.
        RespSearchAutoComplete resp = (RespSearchAutoComplete) deliverObject;
        if (listener != null) {
            if (err_no == 0 && resp != null) {
                // The suggestions list is passed exactly as the response holds it, with no checks.
                listener.onSuccess(this, resp.suggestions);
            } else {
                // For example, err_no 0 with a null response still reports onFailed(0).
                listener.onFailed(err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            // Network loss is reported to the callback as a timeout.
            listener.onTimeout();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoSearchAutoComplete";
    }

    @Override
    protected final Object sendPacket() {
        // Only the input is sent, and it reaches the builder unchanged.
        return new ReqSearchAutoComplete.Builder()
                .input(input)
                .build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_SEARCH_AUTO_COMPLETE.getValue();
    }

    public interface ChannelTagsCallback {
        void onFailed(int err_no);

        void onSuccess(ChannelTagsRequest task, List<String> tags);

        void onTimeout();
    }
}
