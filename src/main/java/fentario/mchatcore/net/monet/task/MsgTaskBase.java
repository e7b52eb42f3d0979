/*
 * Wraps message-service commands in a ReqMsg envelope and unwraps RespMsg replies, for the get,
 * update, send, session and delete tasks. buildRequestMessage takes the subclass's command from
 * getCmd and stores the body returned by sendPacket in the field for that command. parseResponse
 * maps the header's command back and passes err_no, err_msg and the matching response field to
 * onResponse. Unlike InboxTaskBase, each subclass chooses its own service name.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.msg.CMD;
import com.fentario.proto.msg.ReqDeleteMsg;
import com.fentario.proto.msg.ReqGetMsg;
import com.fentario.proto.msg.ReqGetMsgUpdate;
import com.fentario.proto.msg.ReqGetSessionMsg;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.RespMsg;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;

abstract class MsgTaskBase<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

  /**
   * Returns the CMD whose value matches, else CMD_GET_MSG, so an unrecognised header value is
   * delivered as a get-msg reply carrying resp_get_msg.
   */
  private static CMD cmdFromValue(int cmdValue) {
    CMD cmdEnum = CMD.CMD_GET_MSG;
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

    RespMsg message = wire.parseFrom(content, RespMsg.class);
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
    // Commands not listed here fall through without calling onResponse, which leaves the task
    // without a reply callback.
    switch (cmd) {
      case CMD_GET_MSG:
        onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_get_msg);
        break;
      case CMD_GET_MSG_UPDATE:
        onResponse(
            message.err_no, message.err_msg, (TRespDetail) message.resp_get_msg_update);
        break;
      case CMD_SEND_MSG:
        onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_send_msg);
        break;
      case CMD_GET_SESSION_MSG:
        onResponse(
            message.err_no, message.err_msg, (TRespDetail) message.resp_get_session_msg);
        break;
      case CMD_DELETE_MSG:
        onResponse(message.err_no, message.err_msg, (TRespDetail) message.resp_delete_msg);
        break;
    }
  }

  @Override
  protected final Message buildRequestMessage() {
    ReqMsg.Builder req = new ReqMsg.Builder();
    CMD cmd = cmdFromValue(getCmd());
    switch (cmd) {
      case CMD_GET_MSG:
        // Each cast must match the subclass's sendPacket result; for example, DeleteMsgTask
        // returns a ReqDeleteMsg for CMD_DELETE_MSG, and a mismatch throws ClassCastException
        // here.
        req = req.req_get_msg((ReqGetMsg) sendPacket());
        break;
      case CMD_GET_MSG_UPDATE:
        req = req.req_get_msg_update((ReqGetMsgUpdate) sendPacket());
        break;
      case CMD_SEND_MSG:
        req = req.req_send_msg((ReqSendMsg) sendPacket());
        break;
      case CMD_GET_SESSION_MSG:
        req = req.req_get_session_msg((ReqGetSessionMsg) sendPacket());
        break;
      case CMD_DELETE_MSG:
        req = req.req_delete_msg((ReqDeleteMsg) sendPacket());
        break;
    }
    // A command without a case is sent as an empty envelope.
    return req.build();
  }
}
