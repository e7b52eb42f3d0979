/*
 * Asks the inbox service to clear messages by sending the given type codes and message ids in a
 * ReqClearAllMsgs body, which InboxTaskBase wraps under the clear-all command. Server replies and
 * errors reach empty handlers, so no outcome is reported back. Losing the network only writes a
 * debug log line.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.inbox.CMD;
import com.fentario.proto.inbox.ReqClearAllMsgs;

import java.util.List;

public final class ClearInboxMsgTask extends InboxTaskBase {
  private final ClearMsgCallback callback;
  private final List<Integer> types;
  private final List<String> msgIds;

  public ClearInboxMsgTask(
      ClearMsgCallback callback, List<Integer> types, List<String> msgIds) {
    // The caller's lists are stored as they are, not copied, and are read only later when
    // sendPacket builds the request.
    this.callback = callback;
    this.types = types;
    this.msgIds = msgIds;
  }

  @Override
  protected final void onError(int errno) {
  }

  @Override
  protected final void onResponse(int errno, final String message, Object details) {
  }

  @Override
  protected final void onNetworkUnavailable() {
    String temp =
        "RequestId = " + getRequestId() + "; onTimeOut() : getTaskName = TaskInboxClearMsg";
    Log.d("xxxxxxxxxxxxxxxxx", temp);
  }

  @Override
  protected final String getTaskName() {
    return "TaskInboxClearMsg";
  }

  @Override
  protected final Object sendPacket() {
    ReqClearAllMsgs.Builder req = new ReqClearAllMsgs.Builder();
    req = req.types(this.types).msg_ids(this.msgIds);
    return req.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_CLEAR_ALL_MSGS.getValue();
  }

  public interface ClearMsgCallback {}
}
