/*
 * Fetches the host's statistics for one broadcast session, named by channelId and sessionId, and
 * hands the RespHostGetBroadcastStat to the listener on success. On failure the error number is
 * not passed on: onError and any nonzero errno in onResponse both become a bare onFailure. An
 * unavailable network becomes onTimeout.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqHostGetBroadcastStat;
import com.fentario.proto.broadcast.session.RespHostGetBroadcastStat;

public final class HostGetBroadcastStatTask extends SessionTask {

	public interface HostGetBroadcastStatListener {
		public void onSuccess(int errorCode, RespHostGetBroadcastStat stat);
		public void onFailure();
		public void onTimeout();
	}

	private final HostGetBroadcastStatListener listener;
	private final Integer channelId;
	private final String sessionId;

	public HostGetBroadcastStatTask(HostGetBroadcastStatListener listener, Integer channelId, String sessionId) {
		this.listener = listener;
		this.channelId = channelId;
		this.sessionId = sessionId;
	}
	

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onFailure();
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespHostGetBroadcastStat message = (RespHostGetBroadcastStat) body;
		if(listener != null){
			if(errno == 0){
				// This branch runs only when errno is 0, so errorCode is always 0 here. The stat
				// object is passed through without a null check.
				listener.onSuccess(errno, message);
			} else {
				listener.onFailure();
			}
		}
	}


	@Override protected final void onNetworkUnavailable() {
		if(listener != null){
			listener.onTimeout();
		}
	}

	@Override protected final String getTaskName() {
		return "TaskBroadcastSessionReqHostGetBroadcastStat";
	}

	@Override protected final Object sendPacket() {
		return new ReqHostGetBroadcastStat.Builder()
			.channel_id(channelId)
			.session_id(sessionId)
			.build();
	}

	@Override protected final int getCmd() {
		return CMD.CMD_HOST_GET_BROADCAST_STAT.getValue();
	}

}
