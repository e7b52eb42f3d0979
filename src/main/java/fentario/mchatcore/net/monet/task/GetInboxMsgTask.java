/*
 * Fetches inbox messages from a start sequence, asking for up to a fixed limit in the device's
 * current language, and converts the reply into inbox message models. InboxTaskBase wraps the
 * ReqGetInboxMsg built by sendPacket and routes the matching RespGetInboxMsg back to onResponse.
 * onResponse keeps only operation messages and passes them, with the server's errno, to the
 * callback.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.inbox.CMD;
import com.fentario.proto.inbox.InboxMsg;
import com.fentario.proto.inbox.ReqGetInboxMsg;
import com.fentario.proto.inbox.RespGetInboxMsg;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.inbox.MoInboxMsgBase;
import fentario.mchatcore.model.inbox.OperationInboxMsg;

public final class GetInboxMsgTask extends InboxTaskBase {
  private final GetInboxMsgCallback callback;
  private final long startSeq;
  private final int limit;

  public GetInboxMsgTask(GetInboxMsgCallback callback, long startSeq, int count) {
    this.callback = callback;
    this.startSeq = startSeq;
    this.limit = 500;
  }

  @Override
  protected final void onError(int errno) {
    if (callback != null) {
      callback.onError(errno);
    }
  }

  @Override
  protected final void onResponse(int errno, final String message, Object details) {
    // details is assumed non-null with non-null msgs; a reply missing them throws here.
    RespGetInboxMsg result = (RespGetInboxMsg) details;
    // errno is not checked here; the callback receives it alongside whatever list was built, which
    // may be empty.
    if (callback != null) {
      ArrayList<MoInboxMsgBase> list = new ArrayList<>();
      for (InboxMsg msg : result.msgs) {
        // Only records whose type parses to EOperationMsg become entries, each wrapping that
        // record's operation_msg.
        MoInboxMsgBase.TInboxMsgType type = MoInboxMsgBase.TInboxMsgType.parseInt(msg.type);
        switch (type) {
          case EOperationMsg:
            list.add(new OperationInboxMsg(msg.operation_msg));
            break;
          default:
            // ignore the unknown message type.
            break;
        }
      }
      callback.onSuccess(errno, message, list);
    }
  }

  @Override
  protected final void onNetworkUnavailable() {
    String temp = "RequestId = "
        + getRequestId()
        + "; onTimeOut() : getTaskName = TaskInboxGetMsg";
    Log.d("xxxxxxxxxxxxxxxxx", temp);
    // Network loss is reported to the callback as a timeout after the debug log.
    if (callback != null) {
      callback.onTimeOut();
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskInboxGetMsg";
  }

  @Override
  protected final Object sendPacket() {
    ReqGetInboxMsg.Builder req = new ReqGetInboxMsg.Builder();
    req =
        req.start(this.startSeq)
            .limit(this.limit)
            .language(AppConfig.getLocale().getLanguage());
    return req.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_INBOX_MSG.getValue();
  }

  public interface GetInboxMsgCallback {
    void onError(int errno);

    void onSuccess(int errno, String message, ArrayList<MoInboxMsgBase> list);

    void onTimeOut();
  }
}
