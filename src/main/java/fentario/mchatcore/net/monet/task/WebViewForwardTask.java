/*
 * Forwards a web view's request, given as a URL and a data string, through the broadcast-session
 * service and returns the server's response string to an optional listener. sendPacket builds a
 * ReqForwardWebViewRequest, which the parent SessionTask sends under CMD_FORWARD_WEB_VIEW_REQUEST.
 * The parent then delivers the reply to onResponse. The WebViewListener callbacks do not receive
 * the task itself, only codes and the response text.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqForwardWebViewRequest;
import com.fentario.proto.broadcast.session.RespForwardWebViewRequest;

public final class WebViewForwardTask
        extends SessionTask {

    private final WebViewListener listener;
    private final String data;
    private final String url;

    public interface WebViewListener {

        void onSuccess(int code, String response);

        void onTimeout();

        void onFailed(int code);
    }

    public WebViewForwardTask(WebViewListener listener, String url, String data) {
        this.listener = listener;
        this.url = url;
        this.data = data;
    }

    @Override
    protected final void onError(int err_code) {
        if (listener == null) {
            return;
        }
        listener.onFailed(err_code);
    }

    @Override
    protected final void onResponse(int err_no,
                                    String err_msg,
                                    Object obj) {
        // The cast runs before the listener check and before err_no is examined. The payload is
        // only read on success, so a failed reply without a payload still reaches onFailed.
        RespForwardWebViewRequest data = (RespForwardWebViewRequest) obj;
        if (listener != null) {
            if (err_no == 0) {
                listener.onSuccess(err_no, data.response);
            } else {
                // A failure is logged with the task id, code and message before the listener is
                // told.
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId()
                        + "; onFailed() err_no = " + err_no + " err_msg " + err_msg
                        + ": getTaskName = " + getTaskName());
                listener.onFailed(err_no);
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // The timeout is logged even when there is no listener to notify.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId()
                + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener == null) {
            return;
        }
        listener.onTimeout();
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastForwardWebViewRequest";
    }

    @Override
    protected final Object sendPacket() {
        // Both fields come straight from the constructor values; this class does no validation or
        // encoding.
        return new ReqForwardWebViewRequest.Builder()
                .url(url)
                .data(data)
                .build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_FORWARD_WEB_VIEW_REQUEST.getValue();
    }
}
