/*
 * Sends a batch of likes for one video session and reports the like count the server returns. The
 * count is fixed when the task is built, and sendPacket wraps it with the session id in a
 * ReqSendSessionLikes. onResponse passes the response's like_count to onLikesSent. Failures and
 * timeouts take the same logging and listener paths as the other session tasks.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.broadcast.session.CMD;
import com.fentario.proto.broadcast.session.ReqSendSessionLikes;
import com.fentario.proto.broadcast.session.RespSendSessionLikes;

public final class SendSessionLikesTask extends SessionTask {

	public interface SendSessionLikesListener {
		public void onLikesSent(int code, String reason,  int likes);
		public void onError(int errno);
		public void onTimeout();
	}

	private final SendSessionLikesListener listener;
	private final int likeCount;
	private final String videoSessionId;

	public SendSessionLikesTask(SendSessionLikesListener listener, String videoSessionId, Integer likeCount) {
		// The parameter is reassigned before the field is set, so a null count becomes 0. For
		// example, passing null sends like_count 0, and the int field never has to unbox a null.
		likeCount = likeCount != null ? likeCount : 0;
		this.listener = listener;
		this.videoSessionId = videoSessionId;
		this.likeCount = likeCount;
	}
	

	@Override protected final void onError(int errno) {
		if (listener != null) {
			listener.onError(errno);
		}
	}

	@Override protected final void onResponse(int errno, String reason, Object body) {
		RespSendSessionLikes message = (RespSendSessionLikes) body;
		if(listener != null){
			if(errno == 0){
				// The listener gets the like_count from the response, not the number this task
				// sent.
				listener.onLikesSent(errno,reason,message.like_count.intValue());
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
		return "TaskBroadcastSessionSendSessionLike";
	}

	@Override protected final Object sendPacket() {
		return new ReqSendSessionLikes.Builder()
			.video_session_id(videoSessionId)
			.like_count(likeCount)
			.build();

	}

	@Override protected final int getCmd() {
		return CMD.CMD_SEND_SESSION_LIKES.getValue();
	}

}
