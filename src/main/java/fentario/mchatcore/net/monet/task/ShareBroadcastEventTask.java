/*
 * Reports that a broadcast event was shared, sending the host, session, event and source ids under
 * the share command. The request is built once in the constructor, and every sendPacket call
 * returns that same object. Outcomes go only to the log: onResponse and onNetworkUnavailable write
 * log lines and onError does nothing. The listener interface declares no methods, so nothing is
 * reported back to the caller.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqShareBroadcastEvent;

public final class ShareBroadcastEventTask extends SessionTask {

	public interface ShareBroadcastEventListener {
	}

	private final ShareBroadcastEventListener listener;
	private final ReqShareBroadcastEvent request;
	
	public ShareBroadcastEventTask(ShareBroadcastEventListener listener, int hostId, String sessionId, String eventId, int source ) {
		this.listener = listener;
		this.request = new ReqShareBroadcastEvent.Builder()
				.session_id(sessionId)
				.host_id(hostId)
				.event_id(eventId)
				.source(source)
				.build();
	}

	@Override protected final void onError(int errno) {
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		Log.w("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onFailed() err_no = " + errno + " err_msg " + reason + ": getTaskName = " + getTaskName());
	}


	@Override protected final void onNetworkUnavailable() {
		Log.d("xxxxxxxxxxxxxxxxx","RequestId = " + getTaskId() + "; onTimeOut() : getTaskName = " + getTaskName());
	}

	@Override protected final String getTaskName() {
		return "TaskBroadcastSessionShareBroadcast";
	}

	@Override protected final Object sendPacket() {
		return request;
	}

	@Override protected final int getCmd() {
		return CMD.CMD_SHARE_BROADCAST_EVENT.getValue();
	}

}
