/*
 * Fetches a page of events from hosts the user follows, filtered by event status and sorted in the
 * given order. It can also hand the listener the raw reply bytes along with the parsed list. It
 * overrides parseResponse to decode the envelope itself and go straight to handleEvents, instead
 * of using the base dispatch. onResult goes through the same handler, so both paths apply the same
 * success test and end-of-list rule.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetFollowingHostEvents;
import com.fentario.proto.recommend.RespContentRecommend;
import com.fentario.proto.recommend.RespGetFollowingHostEvents;

import java.io.IOException;
import java.util.List;

import fentario.mchatcore.logic.enumtype.TEventStatus;
import fentario.mchatcore.logic.enumtype.TSortOrderType;

public final class FollowingHostEventsTask extends BaseRecommendTask {

	public interface FollowingHostEventsListener {
		void onStart(FollowingHostEventsTask task);

		void onError(FollowingHostEventsTask task, int err);

		void onSuccess(FollowingHostEventsTask task, int ret, String desc, boolean isEnd, List<EventInfo> eventInfo, byte[] raw);
	}

	private final FollowingHostEventsListener listener;

	private final int start;
	private final int limit;
	private final int eventStatus;
	private final int sortOrder;
	/**
	 * Set only inside parseResponse when keepRaw is true; otherwise it stays null and the listener
	 * receives null.
	 */
	private byte[] rawBody;
	private boolean keepRaw;

	/**
	 * eventStatus and sortOrder must be non-null, because their wire values are read right here.
	 */
	public FollowingHostEventsTask(FollowingHostEventsListener listener, int start, int limit,
								   TEventStatus eventStatus, TSortOrderType sortOrder, boolean keepRaw) {
		this.listener = listener;
		this.start = start;
		this.limit = limit;
		this.eventStatus = eventStatus.getValue();
		this.sortOrder = sortOrder.getValue();
		this.keepRaw = keepRaw;
	}

	private void handleEvents(int ret, String desc, RespGetFollowingHostEvents detail) {
		if (listener != null) {
			if (ret == 0 && detail != null) {
				// With limit 10, a page of 10 gives isEnd false and a page of 9 gives true; a
				// limit of 0 makes isEnd always false.
				final boolean isEnd = detail.event_info.size() < limit;
				listener.onSuccess(this, ret, desc, isEnd, detail.event_info, rawBody);
			} else {
				listener.onError(this, ret);
			}
		}
	}

	@Override
	protected final void onError(int errCode) {
		if (listener != null) {
			listener.onError(this, errCode);
		}
	}

	@Override
	protected final void onResult(int ret, String desc, Object respDetail) {
		this.handleEvents(ret, desc, (RespGetFollowingHostEvents) respDetail);
	}

	@Override
	protected final void parseResponse(MoHead head, byte[] raw) throws IOException {
		// The header is ignored: only the following-host field of the envelope is read, whatever
		// command the reply carries.
		RespContentRecommend resp = WireHolder.getInstance().getWire().parseFrom(raw, RespContentRecommend.class);
		if (keepRaw) {
			// Stored before handleEvents runs, so the listener sees the bytes in this same
			// callback.
			rawBody = raw;
		}
		this.handleEvents(resp.err_no, resp.err_msg, resp.resp_get_following_host_events);
	}

	@Override
	protected final void onNetworkUnavailable() {
		if (listener != null) {
			listener.onStart(this);
		}
	}

	@Override
	protected final String getTaskName() {
		return "TaskContentRecommendGetFollowingHostEvents";
	}

	@Override
	protected final Object sendPacket() {
		final ReqGetFollowingHostEvents req = new ReqGetFollowingHostEvents.Builder().
				limit(this.limit).start(start).
				event_status(eventStatus).
				sort_flag(sortOrder).build();

		return req;
	}

	@Override
	protected final int getCmd() {
		return CMD.CMD_GET_FOLLOWING_HOST_EVENTS.getValue();
	}

}
