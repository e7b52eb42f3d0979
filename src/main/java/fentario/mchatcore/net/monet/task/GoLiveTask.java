/*
 * Asks to start a live broadcast and reports the host id, channel id and streaming info the server
 * grants to a GoLiveListener. The request carries only the device's default locale string. Every
 * failure ends in onFailure with a hint message. onError sends an empty hint, and a nonzero errno
 * in onResponse uses the response's hint_message when a body is present. onRawResponse parses the
 * raw bytes as a RespBroadcastSession envelope and takes the hint from its resp_go_live part. When
 * no server hint can be had, a localized fixed notice is used.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqGoLive;
import com.fentario.proto.broadcast.session.RespBroadcastSession;
import com.fentario.proto.broadcast.session.RespGoLive;

import java.io.IOException;
import java.util.Locale;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.util.Localizer;

public final class GoLiveTask extends SessionTask implements RawResponseHandler {
  public interface GoLiveListener {
    public void onGoLive(int code, String reason, Integer hostId, Integer channelId, MoLiveStreamingInfo streamingInfo);
    public void onFailure(int code, String hintMessage);
    public void onTimeout();
  }

  private final GoLiveListener listener;

  public GoLiveTask(GoLiveListener listener) {
    this.listener = listener;
  }


  @Override protected final void onError(int errno) {
    if (listener != null) {
      listener.onFailure(errno,"");
    }
  }

  @Override protected final void onResponse(int errno, String reason, Object body) {
    RespGoLive message = (RespGoLive) body;
    if(listener != null){
      if(errno == 0){
        // The streaming info is keyed by the channel id from the response, because the request
        // carries no channel.
        listener.onGoLive(errno, reason, message.host_id, message.channel_id ,new MoLiveStreamingInfo(message.channel_id, message.info));
      } else {
        Log.w("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onFailed() err_no = " + errno + " err_msg " + reason + ": getTaskName = " + getTaskName());
        String hintMessage = Localizer.translate("GO LIVE feature is only available for user with RINGS.TV's Enterprise account.Please email support@rings.tv if you want to live stream your event on RINGS.TV.");
        // When a body is present, its hint_message replaces the localized notice as is, even if
        // that hint_message is null.
        if (message !=null)
          hintMessage = message.hint_message;
        listener.onFailure(errno,hintMessage);
      }
    }
  }

  @Override public final void onRawResponse(int errno, byte[] message) {
    if (listener == null) {
      return;
    }
    String hintMessage = Localizer.translate("GO LIVE feature is only available for user with RINGS.TV's Enterprise account.Please email support@rings.tv if you want to live stream your event on RINGS.TV.");
    if (message!=null) {
      try {
        // The bytes are decoded as the whole session envelope, not as a bare RespGoLive. If
        // parsing fails, the stack trace is printed and the default notice stays.
        RespBroadcastSession body = WireHolder.getInstance().getWire().parseFrom(message, RespBroadcastSession.class);
        if (body != null && body.resp_go_live != null) {
          hintMessage = body.resp_go_live.hint_message;
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    listener.onFailure(errno,hintMessage);
  }


  @Override protected final void onNetworkUnavailable() {
    Log.d("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
    if(listener != null){
      listener.onTimeout();
    }
  }

  @Override protected final String getTaskName() {
    return "TaskBroadcastSessionGoLive";
  }

  @Override protected final Object  sendPacket() {
    return new ReqGoLive.Builder()
        .locale(Locale.getDefault().toString())
        .build();

  }

  @Override protected final int getCmd() {
    return CMD.CMD_GO_LIVE.getValue();
  }
}
