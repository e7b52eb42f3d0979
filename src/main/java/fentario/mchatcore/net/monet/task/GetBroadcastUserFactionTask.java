/*
 * Requests a user faction group for a policy value and delivers the group number to a callback.
 * Only the success path reaches the callback: a zero error code with a non-null response calls
 * onGroupLoaded with the response's group field. A nonzero code, a null response or an unavailable
 * network is only logged. The policy passed to the constructor is sent unchanged.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.info.CMD;
import com.fentario.proto.broadcast.info.ReqGetBroadcastUserfaction;
import com.fentario.proto.broadcast.info.RespGetBroadcastUserfaction;

public final class GetBroadcastUserFactionTask extends BroadcastInfoTask {
    private final GetBroadcastUserFactionCallback listener;
    /**
     * Sent as the request's policy field; fixed at construction.
     */
    private final int o_policy;

    public GetBroadcastUserFactionTask(GetBroadcastUserFactionCallback listener, int policy) {
        this.listener = listener;
        this.o_policy = policy;
    }

    @Override
    protected final void onError(int err_no) {
    }

    @Override
    protected final void onResponse(int err_no, String err_msg, Object deliverObject) {
        RespGetBroadcastUserfaction respGetBroadcastUserFaction = (RespGetBroadcastUserfaction) deliverObject;
        if (listener != null) {
            if (err_no == 0 && respGetBroadcastUserFaction!=null) {
                // The group field is the only value handed out; the error code and message are not
                // passed.
                listener.onGroupLoaded(respGetBroadcastUserFaction.group);
            } else {
                Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + err_no + " err_msg " + err_msg + ": getTaskName = " + getTaskName());
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        // Only a log line; the callback has no method for this case.
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
    }

    @Override
    protected final String getTaskName() {
        return "TaskBroadcastInfoGetBroadcastUserFaction";
    }

    @Override
    protected final Object sendPacket() {
    	return new ReqGetBroadcastUserfaction.Builder()
    			.policy(o_policy)
    			.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_BROADCAST_USERFACTION.getValue();
    }

    public interface GetBroadcastUserFactionCallback {
        void onGroupLoaded(int faction);
    }

}
