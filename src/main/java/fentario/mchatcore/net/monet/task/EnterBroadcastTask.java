/*
 * Asks the server to let the user enter the broadcast on channelId, and reports the result to an
 * EnterBroadcastListener. sendPacket wraps the stored channelId in a ReqEnterBroadcast under the
 * enter-broadcast command, and onResponse unpacks the RespEnterBroadcast into an onEntered call.
 * Failures reach the listener in three ways: onError passes the error number straight on, a
 * nonzero errno in onResponse is logged and then sent to onError, and onNetworkUnavailable becomes
 * onTimeout. No callback runs when the listener is null.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqEnterBroadcast;
import com.fentario.proto.broadcast.session.RespEnterBroadcast;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

public final class EnterBroadcastTask extends SessionTask {


  public interface EnterBroadcastListener {
    public void onEntered(int code, String reason, boolean silenced, long time_left, MoLiveStreamingInfo streamingInfo);

    public void onError(int errno);
    public void onTimeout();
  }

  private final EnterBroadcastListener listener;
  private final Integer channelId;

  public EnterBroadcastTask(EnterBroadcastListener listener, Integer channelId) {
    this.listener = listener;
    this.channelId = channelId;
  }


  @Override protected final void onError(int errno) {
    if (listener != null) {
      listener.onError(errno);
    }
  }

  @Override protected final void onResponse(int errno, String reason, Object body) {
    RespEnterBroadcast message = (RespEnterBroadcast) body;
    if(listener != null){
      if(errno == 0){
        // Optional response fields get defaults here. A missing is_silenced means not silenced,
        // and any nonzero value means silenced, so 1 gives true and 0 gives false. A missing
        // silence_time_left becomes 0. The streaming info is paired with this task's own
        // channelId, not with an id taken from the response.
        listener.onEntered(errno,reason,message.is_silenced != null ? message.is_silenced.intValue() != 0:false,
            message.silence_time_left != null?message.silence_time_left :0,new MoLiveStreamingInfo(channelId,message.streaming_info));
      } else {
        Log.w("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onFailed() err_no = " + errno + " err_msg " + reason + ": getTaskName = " + getTaskName());
        listener.onError(errno);
      }
    }
  }

  @Override protected final void onNetworkUnavailable() {
    Log.d("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
    if(listener != null){
      listener.onTimeout();
    }
  }

  @Override protected final String getTaskName() {
    return "TaskBroadcastSessionEnterBroadcast";
  }

  @Override protected final Object sendPacket() {
    return new ReqEnterBroadcast.Builder()
        .channel_id(channelId)
        .build();

  }


  @Override protected final int getCmd() {
    return CMD.CMD_ENTER_BROADCAST.getValue();
  }

}
