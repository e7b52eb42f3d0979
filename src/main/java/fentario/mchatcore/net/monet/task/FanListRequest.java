/*
 * Sends a channel id, a requested count and a session id for a top-fans query, and reports results
 * through FanListCallback. Each callback receives the request itself, so one callback can serve
 * several requests. onResponse does not check the error code: the code, the message and the fan
 * list all go to onSuccess, which must check errCode itself.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.FanInfo;
import com.fentario.proto.broadcast.info.ReqGetTopFans;
import com.fentario.proto.broadcast.info.RespGetTopFans;

import java.util.List;

/**
 * Requests the top fans of a channel (BROADCAST_INFO CMD_GET_TOP_FANS).
 */
public final class FanListRequest extends BroadcastInfoTask {
    private final FanListCallback listener;
    private final int channelId;
    /**
     * The number of fans asked for, sent unchanged with no range check.
     */
    private final int number;
    private final String sessionId;

    public FanListRequest(FanListCallback listener, int channelId, int number, String sessionId) {
        this.listener = listener;
        this.channelId = channelId;
        this.number = number;
        this.sessionId = sessionId;
    }

    @Override
    protected final void onError(int err_no) {
        if (listener != null) {
            // Task-level errors arrive here; server error codes arrive through onSuccess instead.
            listener.onError(this, err_no);
        }
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetTopFans resp = (RespGetTopFans) deliverObject;
        if (listener != null) {
            // For example, err_no 5 with a response calls onSuccess(this, 5, msg, resp.fan_infos).
            // A missing response passes a null list.
            listener.onSuccess(this, err_no, err_msg, resp == null ? null : resp.fan_infos);
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
        if (listener != null) {
            // Network loss is reported to the callback as a timeout.
            listener.onTimeout(this);
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetTopFans";
    }

    @Override
    protected final Object sendPacket() {
        // All three fields go into the request exactly as given to the constructor.
        return new ReqGetTopFans.Builder()
                .channel_id(channelId)
                .number(number)
                .session_id(sessionId)
                .build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_TOP_FANS.getValue();
    }

    public interface FanListCallback {
        void onSuccess(FanListRequest fanListRequest, int errCode, String errMessage, List<FanInfo> fans);

        void onError(FanListRequest fanListRequest, int errCode);

        void onTimeout(FanListRequest fanListRequest);
    }
}
