/*
 * Builds the session-stats request that reports the user entering the background. It supplies a
 * ReqUserEnterBackground with no fields set plus the matching command number, and the base class
 * wraps the request and handles the reply.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.sessionstats.CMD;
import com.fentario.proto.sessionstats.ReqUserEnterBackground;

public final class EnterBackgroundTask
  extends SessionStatsTask
{
  private final SessionStatsListener listener;
  
  public EnterBackgroundTask(SessionStatsListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  protected final Object sendPacket()
  {
    return new ReqUserEnterBackground.Builder().build();
  }
  
  @Override
  protected final int getCmd()
  {
    return CMD.CMD_USER_ENTER_BACKGROUND.getValue();
  }
  
  @Override
  protected final String getTaskName()
  {
    return "TaskSessionStatsEnterBackground";
  }
  
  @Override
  protected final void onError(int errNo) {}
  
  @Override
  protected final void onNetworkUnavailable()
  {
    Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = TaskSessionStatsEnterBackground");
  }
  
  @Override
  protected final void onResponse(int errNo, String errMsg, Object response)
  {
    // On a nonzero error this only logs a warning. The listener interface has no methods, so the
    // listener serves only to gate the log.
    if ((this.listener != null) && (errNo != 0)) {
      Log.w("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; onFailed() err_no = " + errNo + " err_msg " + errMsg + ": getTaskName = TaskSessionStatsEnterBackground");
    }
  }
  
  public static abstract interface SessionStatsListener {}
}
