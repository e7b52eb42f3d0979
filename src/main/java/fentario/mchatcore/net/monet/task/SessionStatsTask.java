/*
 * Base for session-stats requests, all bound to the session-stats service. buildRequestMessage
 * wraps the subclass's sendPacket result into the ReqSessionStats field chosen by getCmd.
 * parseResponse decodes a RespSessionStats and passes the sub-response for the header's command to
 * onResponse. Both directions map command numbers through findCmd.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.sessionstats.CMD;
import com.fentario.proto.sessionstats.ReqSessionStats;
import com.fentario.proto.sessionstats.ReqUserEnterBackground;
import com.fentario.proto.sessionstats.ReqUserEnterForeground;
import com.fentario.proto.sessionstats.RespSessionStats;
import com.squareup.wire.Message;

import java.io.IOException;

abstract class SessionStatsTask<TReqDetail, TRespDetail>
  extends MonetTask<TReqDetail, TRespDetail>
{
  private static CMD findCmd(int value)
  {
    for (CMD cmd : CMD.values()) {
        if (cmd.getValue() == value) {
          return cmd;
        }
      }

    // An unknown value falls back to the foreground command, so an unmatched response header is
    // handled as a foreground reply.
    return CMD.CMD_USER_ENTER_FOREGROUND;
  }
  
  @Override
  protected final void parseResponse(MoHead moHead, byte[] body)
    throws IOException
  {
    CMD cmd = findCmd(moHead.cmd.intValue());
    RespSessionStats response = WireHolder.getInstance().getWire().parseFrom(body, RespSessionStats.class);
    Log.d("xxxxxxxxxxxxxxxxx", "RequestId = " + getTaskId() + "; processResponseDesc : getTaskName = " + getTaskName() + "; message.err_no = " + response.err_no + "; message.err_msg = " + response.err_msg + "; message = " + response.toString());
    switch (cmd)
    {
    case CMD_USER_ENTER_FOREGROUND: 
      // The error number and message come from the outer response; only the detail object is taken
      // from the sub-field.
      onResponse(response.err_no.intValue(), response.err_msg, (TRespDetail)response.resp_user_enter_foreground);
      break;
    case CMD_USER_ENTER_BACKGROUND: 
      onResponse(response.err_no.intValue(), response.err_msg, (TRespDetail)response.resp_user_enter_background);
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected final TMonetServiceName getServiceName()
  {
    return TMonetServiceName.SERVICE_SESSION_STATS;
  }
  
  @Override
  protected final Message buildRequestMessage()
  {
    ReqSessionStats.Builder builder = new ReqSessionStats.Builder();
    switch (findCmd(getCmd()))
    {
    case CMD_USER_ENTER_FOREGROUND: 
      // The cast requires sendPacket to return the request type that matches getCmd, as
      // EnterBackgroundTask does.
      builder = builder.req_user_enter_foreground((ReqUserEnterForeground)sendPacket());
      break;
    case CMD_USER_ENTER_BACKGROUND: 
      builder = builder.req_user_enter_background((ReqUserEnterBackground)sendPacket());
      break;
    default: 
      break;
    }
    return builder.build();
  }
}
