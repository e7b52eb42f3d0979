/*
 * Sends a user-entered-foreground report to the session stats service: sendPacket builds an empty
 * ReqUserEnterForeground under CMD_USER_ENTER_FOREGROUND, and replies are only logged, with no
 * result delivered to the caller.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.sessionstats.CMD;
import com.fentario.proto.sessionstats.ReqUserEnterForeground;

public final class SessionStatsEnterForegroundTask extends SessionStatsTask {
    public interface Callback {
    }
    //end of class Callback

    private final Callback listener;

    public SessionStatsEnterForegroundTask(Callback listener) {
        super();

        this.listener = listener;
    }
    //end of constructor


    @Override
    protected final void onError(int errorCode) {
    }

    @Override
    protected final void onResponse(int errorCode, String errorMsg, Object respDetail) {
        // Callback declares no methods, so the listener only gates logging: a nonzero error code
        // is logged when a listener was supplied and dropped silently when it is null.
        if (listener != null && errorCode != 0) {
            Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errorCode
                    + " err_msg " + errorMsg + ": getTaskName = TaskSessionStatsEnterForeground");
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskSessionStatsEnterForeground");
    }

    @Override
    protected final String getTaskName() {
        return "TaskSessionStatsEnterForeground";
    }

    @Override
    protected final Object sendPacket() {
        // The request has no fields to fill; the empty builder alone is sent.
        ReqUserEnterForeground.Builder builder = new ReqUserEnterForeground.Builder();


        return builder.build();
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_USER_ENTER_FOREGROUND.getValue();
    }

}
//end of class SessionStatsEnterForegroundTask
