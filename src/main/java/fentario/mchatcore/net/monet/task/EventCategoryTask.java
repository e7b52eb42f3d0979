/*
 * Shared base for category tasks. It maps the integer command a task uses onto the category CMD
 * enum and applies that mapping in both directions. buildRequestMessage puts the subclass's
 * sendPacket payload into the ReqEventCategory field for getCmd. parseResponse decodes a
 * RespEventCategory and passes the field for the response head's command to onResponse. A subclass
 * must return from sendPacket the request type that matches its getCmd, because the casts below
 * depend on that pairing.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.category.CMD;
import com.fentario.proto.category.ReqEventCategory;
import com.fentario.proto.category.ReqGetEventCategoryList;
import com.fentario.proto.category.ReqGetUserFollowCategory;
import com.fentario.proto.category.ReqUpdateUserFollowCategory;
import com.fentario.proto.category.RespEventCategory;
import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class EventCategoryTask<TReqDetail, TRespDetail> extends MonetTask<TReqDetail, TRespDetail> {

  // Falls back to CMD_GET_EVENT_CATEGORY_LIST when no command has the given value.
  private static CMD findCmd(int cmd) {
    // This scans every enum constant in declaration order and returns the first one whose wire
    // value equals cmd.
    for (CMD candidate : CMD.values()) {
      if (candidate.getValue() == cmd) {
        return candidate;
      }
    }
    return CMD.CMD_GET_EVENT_CATEGORY_LIST;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void parseResponse(MoHead head, byte[] data) throws IOException {
    // A head command with no matching constant falls back to the list command, so its reply is
    // read from resp_get_event_category_list.
    CMD cmd = findCmd(head.cmd);

    RespEventCategory resp = WireHolder.getInstance().getWire().parseFrom(data, RespEventCategory.class);

    // The TRespDetail casts are unchecked and erased, so no type check happens here; the type is
    // first tested by the subclass's cast in onResponse. A reply field that is unset is passed on
    // as null. A constant without a case skips onResponse entirely.
    switch (cmd) {
      case CMD_GET_EVENT_CATEGORY_LIST:
        onResponse(resp.err_no, resp.err_msg,
                (TRespDetail) resp.resp_get_event_category_list);
        break;
      case CMD_UPDATE_USER_FOLLOW_CATEGORY:
        onResponse(resp.err_no, resp.err_msg,
                (TRespDetail) resp.resp_update_user_follow_category);
        break;
      case CMD_GET_USER_FOLLOW_CATEGORY:
        onResponse(resp.err_no, resp.err_msg,
                (TRespDetail) resp.resp_get_user_follow_category);
        break;
      default:
        break;
    }
  }

  @Override
  protected final TMonetServiceName getServiceName() {
    return TMonetServiceName.SERVICE_EVENT_CATEGORY;
  }

  @Override
  protected final Message buildRequestMessage() {
    ReqEventCategory.Builder builder = new ReqEventCategory.Builder();

    // sendPacket's result is cast to the request type for this command, so a mismatched payload
    // throws ClassCastException. A constant without a case leaves the envelope with no body.
    CMD cmd = findCmd(getCmd());
    switch (cmd) {
      case CMD_GET_EVENT_CATEGORY_LIST:
        builder = builder.req_get_event_category_list((ReqGetEventCategoryList) sendPacket());
        break;
      case CMD_UPDATE_USER_FOLLOW_CATEGORY:
        builder = builder.req_update_user_follow_category((ReqUpdateUserFollowCategory) sendPacket());
        break;
      case CMD_GET_USER_FOLLOW_CATEGORY:
        builder = builder.req_get_user_follow_category((ReqGetUserFollowCategory) sendPacket());
        break;
      default:
        break;
    }
    return builder.build();

  }
}
