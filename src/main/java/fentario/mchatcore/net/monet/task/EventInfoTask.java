/*
 * Fetches event info for a single channel session from the recommendation service and reports it
 * to a listener, together with the task, return code and description. sendPacket builds the
 * request from the channel and session ids, and getCmd selects the matching envelope field in the
 * base class. onResult turns the decoded reply into either onSuccess or onError.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetEventinfoByChannelSession;
import com.fentario.proto.recommend.RespGetEventinfoByChannelSession;

public final class EventInfoTask extends BaseRecommendTask {

	public interface EventInfoListener {
		void onStart(EventInfoTask task);

		void onError(EventInfoTask task, int errCode);

		void onSuccess(EventInfoTask task, int ret, String desc, EventInfo eventInfo);
	}

	private final EventInfoListener listener;

	private final int channelId;
	/**
	 * Passed to the builder as given; no null check is made here.
	 */
	private final String sessionId;

	public EventInfoTask(EventInfoListener listener,
								int channelId, String sessionId) {
		this.listener = listener;
		this.channelId = channelId;
		this.sessionId = sessionId;
	}

	@Override
	protected final void onError(int errCode) {
		if (listener != null) {
			listener.onError(this, errCode);
		}
	}

	@Override
	protected final void onResult(int ret, String desc, Object detail) {
		final RespGetEventinfoByChannelSession respDetail = (RespGetEventinfoByChannelSession) detail;
		if (listener != null) {
			// Success needs both a zero ret and a reply detail; otherwise onError receives ret,
			// which is 0 when only the detail is missing.
			if (ret == 0 && respDetail != null) {
				// event_info is forwarded as-is and is null if the reply left it unset.
				listener.onSuccess(this, ret, desc, respDetail.event_info);
			} else {
				listener.onError(this, ret);
			}
		}
	}

	@Override
	protected final void onNetworkUnavailable() {
		if (listener != null) {
			listener.onStart(this);
		}
	}

	@Override
	protected final String getTaskName() {
		return "TaskContentRecommendGetEventinfoByChannelSession";
	}

	@Override
	protected final Object sendPacket() {
		final ReqGetEventinfoByChannelSession req = new ReqGetEventinfoByChannelSession.Builder().
				channel_id(channelId).session_id(this.sessionId).build();
		return req;
	}

	@Override
	protected final int getCmd() {
		return CMD.CMD_GET_EVENTINFO_BY_CHANNEL_SESSION.getValue();
	}

}
