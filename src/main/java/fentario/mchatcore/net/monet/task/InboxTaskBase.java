/*
 * Wraps each inbox command's body in a ReqInbox envelope and unwraps the RespInbox reply, for
 * subclasses that target the inbox service. buildRequestMessage asks the subclass for its command
 * through getCmd, then places the body from sendPacket in the matching envelope field.
 * parseResponse reads the command from the reply header and passes err_no, err_msg and the
 * matching response field to onResponse. Mark-as-read and create-msg carry no body in either
 * direction.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.inbox.CMD;
import com.fentario.proto.inbox.ReqClearAllMsgs;
import com.fentario.proto.inbox.ReqGetInboxMsg;
import com.fentario.proto.inbox.ReqInbox;
import com.fentario.proto.inbox.RespInbox;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;

import fentario.mchatcore.AppConfig;

abstract class InboxTaskBase<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

  /**
   * Maps a wire value to its CMD constant, falling back to CMD_GET_INBOX_MSG when none matches, so
   * an unknown header value is handled as a get-inbox reply.
   */
  private static CMD cmdFromValue(int cmdValue) {
    CMD cmdEnum = CMD.CMD_GET_INBOX_MSG;
    for (CMD temp : CMD.values()) {
      if (temp.getValue() == cmdValue) {
        cmdEnum = temp;
        break;
      }
    }
    return cmdEnum;
  }

  @Override
  protected final void parseResponse(MoHead moHead, byte[] content) throws IOException {
    CMD cmd = cmdFromValue(moHead.cmd);
    Wire wire = WireHolder.getInstance().getWire();
    RespInbox message = wire.parseFrom(content, RespInbox.class);
    String temp =
        "RequestId = "
            + getRequestId()
            + "; processResponseDesc : getTaskName = "
            + getTaskName()
            + "; "
            + "message.err_no = "
            + message.err_no
            + "; "
            + "message.err_msg = "
            + message.err_msg
            + "; "
            + "message = "
            + message.toString();
    Log.d("xxxxxxxxxxxxxxxxx", temp);
    switch (cmd) {
      case CMD_GET_INBOX_MSG:
        // The cast is unchecked, so a mismatched TRespDetail fails only where the subclass uses
        // the value.
        onResponse(
            message.err_no, message.err_msg, (TRespDetail) message.resp_get_inbox_msg);
        break;
      // These commands produce no onResponse call, so their tasks get no reply callback.
      case CMD_MARK_AS_READ:
      case CMD_CREATE_MSG:
        break;
      case CMD_CLEAR_ALL_MSGS:
        onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_clear_all_msgs);
        break;
      default:
          if (AppConfig.isTestMode()) {
          }
          break;
    }
  }

  @Override
  protected final TMonetServiceName getServiceName() {
    return TMonetServiceName.SERVICE_INBOX;
  }

  @Override
  protected final Message buildRequestMessage() {
    ReqInbox.Builder req = new ReqInbox.Builder();
    CMD cmd = cmdFromValue(getCmd());
    switch (cmd) {
      case CMD_GET_INBOX_MSG:
        // A subclass using this command must return a ReqGetInboxMsg from sendPacket; otherwise
        // this cast throws ClassCastException.
        req = req.req_get_inbox_msg((ReqGetInboxMsg) sendPacket());
        break;
      case CMD_MARK_AS_READ:
      case CMD_CREATE_MSG:
        break;
      case CMD_CLEAR_ALL_MSGS:
        req = req.req_clear_all_msgs((ReqClearAllMsgs) sendPacket());
        break;
      default:
          if (AppConfig.isTestMode()) {
          }
          break;
    }
    return req.build();
  }
}
