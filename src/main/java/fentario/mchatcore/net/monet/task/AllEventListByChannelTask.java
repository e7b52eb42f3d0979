/*
 * Requests one page of events through the content-recommendation service and reports the outcome
 * to a listener. The constructor captures the paging bounds and an optional user id. sendPacket
 * turns these into the request, which the base class wraps under the command from getCmd. The
 * decoded reply reaches onResult, which either forwards the event list with an end-of-list flag or
 * reports an error.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetAllEventListByChannel;
import com.fentario.proto.recommend.RespGetAllEventListByChannel;

import java.util.List;

public final class AllEventListByChannelTask extends BaseRecommendTask {

	public interface AllEventListByChannelListener {
		void onStart(AllEventListByChannelTask task);

		void onError(AllEventListByChannelTask task, int errCode);

		void onSuccess(AllEventListByChannelTask task, int ret, String desc, boolean isEnd,
					   List<EventInfo> infoList);
	}

	private final AllEventListByChannelListener listener;

	/**
	 * Offset and page size of the request; limit also decides isEnd when the reply arrives.
	 */
	private final int start;
	private final int limit;
	/**
	 * May be null; it is passed unchanged to the request builder.
	 */
	private final Integer userId;

	public AllEventListByChannelTask(AllEventListByChannelListener listener,
									 int start, int limit, Integer userId) {
		this.listener = listener;
		this.start = start;
		this.limit = limit;
		this.userId = userId;
	}

	@Override
	protected final void onError(int errCode) {
		if (listener != null) {
			listener.onError(this, errCode);
		}
	}

	@Override
	protected final void onResult(int ret, String desc, Object detail) {
		final RespGetAllEventListByChannel respDetail = (RespGetAllEventListByChannel) detail;
		if (listener != null) {
			// A zero ret with no detail still goes to onError, with 0 as the error code.
			if (ret == 0 && respDetail != null) {
				// A page shorter than limit is treated as the last one: with limit 20, 15 events
				// give isEnd true, while exactly 20 give false even if nothing follows.
				final boolean isEnd = respDetail.event_info.size() < limit;
				listener.onSuccess(this, ret, desc, isEnd, respDetail.event_info);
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
		return "TaskContentRecommendGetRecommendUpcomingEventList";
	}

	@Override
	protected final Object sendPacket() {
		final ReqGetAllEventListByChannel req = new ReqGetAllEventListByChannel.Builder().
				user_id(userId).
				limit(limit).start(start).build();
		return req;
	}

	@Override
	protected final int getCmd() {
		return CMD.CMD_GET_ALL_EVENT_LIST_BY_CHANNEL.getValue();
	}

}
