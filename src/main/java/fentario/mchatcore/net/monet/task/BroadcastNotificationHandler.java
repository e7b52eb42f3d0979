/*
 * Decodes broadcast notifications pushed by the server and routes each one to a single
 * PublicBroadcastHelper call. processPacket first checks the header error number and then maps the
 * header command number to a CMD constant. It parses the body into a BroadcastNotification with
 * the shared Wire instance, then reads the sub-message that belongs to that command and passes its
 * fields on. A nonzero error number only logs, and a command with no matching constant returns
 * after parsing. The static instance field and the abstract handleNotification are not used by
 * processPacket.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.notification.BroadcastNotification;
import com.fentario.proto.broadcast.notification.CMD;
import com.fentario.proto.broadcast.notification.NotifyBroadcastStatus;
import com.fentario.proto.broadcast.notification.NotifyDeleteSessionMsg;
import com.fentario.proto.broadcast.notification.NotifyFetchTopFanList;
import com.fentario.proto.broadcast.notification.NotifyForceUserLogout;
import com.fentario.proto.broadcast.notification.NotifyInAppPush;
import com.fentario.proto.broadcast.notification.NotifyStreamEndStatistics;
import com.fentario.proto.broadcast.notification.NotifyUserChannelEvent;
import com.fentario.proto.broadcast.notification.NotifyUserRevivedByHost;
import com.fentario.proto.broadcast.notification.NotifyUserSilencedByHost;
import com.fentario.proto.head.MoHead;

import java.io.IOException;

import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastHelper;
import fentario.mchatcore.model.publicbroadcast.BroadcastPlaceholder;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

public abstract class BroadcastNotificationHandler<T>
{
  /**
   * A shared static slot; processPacket is static and never reads it.
   */
  public static BroadcastNotificationHandler instance;
  
  public static void processPacket(MoHead moHead, byte[] body) throws IOException
  {
    // Only an error number of zero leads to decoding; any other value falls through to the debug
    // log at the end, and no helper is called.
    if (moHead.err_no.intValue() == 0)
    {
      int cmd = moHead.cmd.intValue();
      // stays null when the command is not known
      CMD tCmd = null;
      // Linear search over the enum constants; if no value matches, tCmd stays null and the packet
      // is ignored.
      CMD[] cmds = CMD.values();
      int count = cmds.length;
      int j = 0;
      while (j < count)
      {
        if (cmds[j].getValue() == cmd) {
          tCmd = cmds[j];
          break;
        }
        j++;
      }
      // The body is parsed before the command is checked, so a malformed body can throw
      // IOException even for a command that would then be ignored.
      BroadcastNotification message = null;
      if (body != null) {
        message = WireHolder.getInstance().getWire().parseFrom(body, BroadcastNotification.class);
      }
      
      if (tCmd == null) {
        return;
      }
      // Each case reads only the sub-message field for its own command and leaves the other fields
      // of the notification untouched.
      switch (tCmd)
      {
      case CMD_NOTIFY_BROADCAST_STATUS: 
        NotifyBroadcastStatus notify_broadcast_status = message.notify_broadcast_status;
        // The channel id is used twice: once as the first argument and once to build the streaming
        // info that pairs it with the pushed streaming_info.
        PublicBroadcastHelper.getInstance().startLiveBroadcast(notify_broadcast_status.channel_id.intValue(), notify_broadcast_status.status.intValue(), new MoLiveStreamingInfo(notify_broadcast_status.channel_id.intValue(), notify_broadcast_status.streaming_info));
        break;
      case CMD_NOTIRY_USER_SILENCED_BY_HOST: 
        NotifyUserSilencedByHost userSilencedByHost = message.notify_user_silenced_by_host;
        // The silence duration is unboxed to long, while the channel and host ids are passed as
        // boxed values.
        PublicBroadcastHelper.getInstance().startTimedBroadcast(userSilencedByHost.channel_id, userSilencedByHost.host_id, userSilencedByHost.duration.longValue());
        break;
      case CMD_NOTIRY_USER_REVIVED_BY_HOST: 
        NotifyUserRevivedByHost notify_user_revived_by_host = message.notify_user_revived_by_host;
        PublicBroadcastHelper.getInstance().startBroadcast(notify_user_revived_by_host.channel_id, notify_user_revived_by_host.host_id);
        break;
      case CMD_NOTIFY_IN_APP_PUSH: 
        NotifyInAppPush notify_in_app_push = message.notify_in_app_push;
        // Only the push_goto_channel variant is acted on; without it this command does nothing.
        if (notify_in_app_push.push_goto_channel != null)
        {
          PublicBroadcastHelper.getInstance();
          new BroadcastPlaceholder(notify_in_app_push.push_goto_channel.channel_id, notify_in_app_push.push_goto_channel.host_name, notify_in_app_push.push_goto_channel.host_avatar, notify_in_app_push.push_goto_channel.push_content_en, notify_in_app_push.push_goto_channel.push_content_ar);
        }
        break;
      case CMD_NOTIFY_USER_ENTER_CHANNEL: 
        NotifyUserChannelEvent notify_user_enter_channel = message.notify_user_enter_channel;
        PublicBroadcastHelper.getInstance().sendPeerBroadcastInfo(notify_user_enter_channel.channel_id, notify_user_enter_channel.user_id);
        break;
      case CMD_NOTIFY_USER_LEAVE_CHANNEL: 
        NotifyUserChannelEvent notify_user_leave_channel = message.notify_user_leave_channel;
        PublicBroadcastHelper.getInstance().stopBroadcast(notify_user_leave_channel.channel_id, notify_user_leave_channel.user_id);
        break;
      case CMD_NOTIFY_STREAM_END_STATISTICS: 
        NotifyStreamEndStatistics notify_stream_end_statistics = message.notify_stream_end_statistics;
        PublicBroadcastHelper.getInstance().sendStatistics(notify_stream_end_statistics.statistics);
        break;
      case CMD_NOTIFY_FORCE_USER_LOGOUT: 
        NotifyForceUserLogout notify_force_user_logout = message.notify_force_user_logout;
        // A forced-logout notice is answered with a heartbeat through the helper, and no field of
        // the sub-message is read.
        PublicBroadcastHelper.getInstance().sendHeartbeat();
        break;
      case CMD_NOTIFY_FETCH_TOP_FAN_LIST: 
        NotifyFetchTopFanList notify_fetch_top_fan_list = message.notify_fetch_top_fan_list;
        PublicBroadcastHelper.getInstance().sendEvent(notify_fetch_top_fan_list.channel_id);
        break;
      case CMD_NOTIFY_DELETE_SESSION_MSG: 
        NotifyDeleteSessionMsg notify_delete_session_msg = message.notify_delete_session_msg;
        // The session id and the sequence number, unboxed to long, are passed to the helper.
        PublicBroadcastHelper.getInstance().sendPeerMessage(notify_delete_session_msg.session_id, notify_delete_session_msg.seq.longValue());
        break;
      default: 
        // Unknown commands are ignored.
        break;
      }
      return;
    }
    // The nonzero error number is logged at debug level, and the packet is otherwise dropped.
    Log.d("xxxxxxxxxxxxxxxxx", "NotifyBroadcast : processPacket moHead.err_no = " + moHead.err_no);
  }
  
  /**
   * An abstract hook left to subclasses; nothing in this class calls it.
   */
  public abstract void handleNotification(Object data);
}
