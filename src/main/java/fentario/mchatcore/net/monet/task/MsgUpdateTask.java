/*
 * Fetches message-update notices and turns the protocol entries into MsgUpdateInfo objects for
 * MsgUpdateCallback. The session type only picks the service: public broadcast goes to the
 * broadcast message service, and every other type goes to the group one. The request itself
 * carries no fields. Each owner built from a response is a MsgOwnerPublicBroadcast.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.ReqGetMsgUpdate;
import com.fentario.proto.msg.RespGetMsgUpdate;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.model.sync.MsgUpdateInfo;

/**
 * Asks which owners of one session type have new messages (msg CMD_GET_MSG_UPDATE); each entry
 * gives the owner's newest seq and first kept seq.
 */
public final class MsgUpdateTask extends MsgTaskBase {
  private final MsgUpdateCallback callback;
  private final TSessionType sessionType;

  public MsgUpdateTask(MsgUpdateCallback callback, TSessionType sessionType) {
    this.callback = callback;
    this.sessionType = sessionType;
  }

  @Override
  protected final void onError(int errno) {
    if (callback != null) {
      callback.onError(this, errno);
    }
  }

  @Override
  protected final void onResponse(int errno, String message, Object details) {
    RespGetMsgUpdate result = (RespGetMsgUpdate) details;
    // With no callback, the response is not parsed at all.
    if (callback == null) {
      return;
    }
    // infos stays null when the response or its list is missing, so a null list means no data,
    // while an empty list means no usable entries.
    List<MsgUpdateInfo> infos = null;
    if (result != null && result.msg_update_info != null) {
      infos = new ArrayList<>();
      for (com.fentario.proto.msg.MsgUpdateInfo info : result.msg_update_info) {
        // Entries without a target id or a seq are skipped.
        if (info.target_id == null || info.seq == null) {
          continue;
        }
        // A missing start_seq becomes 0. For example, target 12 with seq 40 and no start seq gives
        // an owner for 12, seq 40, start 0; the owner's second argument is always 0.
        infos.add(new MsgUpdateInfo(new MsgOwnerPublicBroadcast(info.target_id, 0), info.seq,
            info.start_seq == null ? 0L : info.start_seq));
      }
    }
    // Called whatever errno is, so the callback must check errorCode.
    callback.onSuccess(this, errno, message, infos);
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onTimeOut(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskMsgGetMsgUpdate";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetMsgUpdate.Builder().build();
  }

  @Override
  protected final TMonetServiceName getServiceName() {
    // Any type other than public broadcast, null included, is sent to the group message service.
    return sessionType == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST
        ? TMonetServiceName.SERVICE_BROADCAST_MSG : TMonetServiceName.SERVICE_GROUP_MSG;
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_MSG_UPDATE.getValue();
  }

  public interface MsgUpdateCallback {
    void onSuccess(MsgUpdateTask task, int errorCode, String errorMsg, List<MsgUpdateInfo> infos);

    void onError(MsgUpdateTask task, int errorCode);

    void onTimeOut(MsgUpdateTask task);
  }
}
