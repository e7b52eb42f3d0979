/*
 * Requests deletion of one message, identified by host id, session id and sequence number, through
 * MsgTaskBase's delete command on the broadcast-msg service. sendPacket builds the request body at
 * send time from the fields set in the constructor. Replies, errors and network loss all reach
 * empty handlers, so the caller learns no outcome through DeleteMsgCallback.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.ReqDeleteMsg;

public final class DeleteMsgTask extends MsgTaskBase {
  private DeleteMsgCallback callback;

  private int hostId;
  private String sessionId;
  /**
   * Held boxed, but it is filled from the constructor's primitive long, so it is never null here.
   */
  private Long seq;

  public DeleteMsgTask(
      DeleteMsgCallback callback, int hostId, String sessionId, long seq) {
    this.callback = callback;
    this.hostId = hostId;
    this.sessionId = sessionId;
    this.seq = seq;
  }

  @Override
  protected final void onError(int errno) {
  }

  @Override
  protected final void onResponse(int errno, final String message, Object details) {
  }

  @Override
  protected final void onNetworkUnavailable() {
  }

  @Override
  protected final String getTaskName() {
    return "TaskMsgDeleteMsg";
  }

  @Override
  protected final Object sendPacket() {
    ReqDeleteMsg.Builder req = new ReqDeleteMsg.Builder();
    req = req.host_id(hostId).session_id(sessionId).seq(seq);

    return req.build();
  }

  @Override
  protected final TMonetServiceName getServiceName() {
    return TMonetServiceName.SERVICE_BROADCAST_MSG;
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_DELETE_MSG.getValue();
  }

  public interface DeleteMsgCallback {}
}
