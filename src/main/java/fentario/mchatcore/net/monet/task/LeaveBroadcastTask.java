/*
 * Tells the server the user is leaving the broadcast on channelId, and reports the outcome to a
 * LeaveBroadcastListener. A zero errno becomes onLeft with the code and reason. A nonzero errno is
 * logged and goes to onError, as do transport errors passed to onError. An unavailable network
 * becomes onTimeout, and nothing is reported when the listener is null.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqLeaveBroadcast;
import com.fentario.proto.broadcast.session.RespLeaveBroadcast;

public final class LeaveBroadcastTask extends SessionTask {

	public interface LeaveBroadcastListener {
		public void onLeft(int code,String reason);
		public void onError(int errno);
		public void onTimeout();
	}

	private final LeaveBroadcastListener listener;
	private final Integer channelId;
	
	public LeaveBroadcastTask(LeaveBroadcastListener listener, Integer channelId) {
		this.listener = listener;
		this.channelId = channelId;
	}
	

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onError(errno);
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespLeaveBroadcast message = (RespLeaveBroadcast) body;
		if(listener != null){
			if(errno == 0){
				message.status.intValue();
				listener.onLeft(errno,reason);
			} else {
				Log.w("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onFailed() err_no = " + errno + " err_msg " + reason + ": getTaskName = " + getTaskName());
				// Server-side failures and transport errors reach this same callback, so the
				// listener can tell them apart only by the errno value.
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
		return "TaskBroadcastSessionLeaveBroadcast";
	}

	@Override protected final Object sendPacket() {
		return new ReqLeaveBroadcast.Builder()
			.channel_id(channelId)
			.build();
	}

	@Override protected final int getCmd() {
		return CMD.CMD_LEAVE_BROADCAST.getValue();
	}

}
