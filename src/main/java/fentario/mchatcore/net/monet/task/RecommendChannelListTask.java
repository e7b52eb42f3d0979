/*
 * Asks the recommendation service for a channel list keyed by user id and returns the channels to
 * a listener. The base class wraps the request from sendPacket under the command from getCmd and
 * routes the decoded detail to onResult. There, a zero return code with a present detail becomes
 * onSuccess, and any other outcome becomes onError with the return code.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.Channel;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendChannelListByCategory;
import com.fentario.proto.recommend.RespGetRecommendChannelListByCategory;

import java.util.List;

public final class RecommendChannelListTask extends BaseRecommendTask {

	public interface RecommendChannelListListener {
		void onStart(RecommendChannelListTask task);

		void onError(RecommendChannelListTask task, int errCode);

		void onSuccess(RecommendChannelListTask task, int ret, String desc, List<Channel> channelList);
	}

	private final RecommendChannelListListener listener;

	/**
	 * May be null; sent unchanged as the request's user id.
	 */
	private final Integer userId;

	public RecommendChannelListTask(RecommendChannelListListener listener,
									Integer userId, List<Integer> categoryIds) {
		this.listener = listener;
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
		// The cast happens before the listener check, so a detail of another type throws here even
		// when no listener is set.
		final RespGetRecommendChannelListByCategory respDetail = (RespGetRecommendChannelListByCategory) detail;
		if (listener != null) {
			if (ret == 0 && respDetail != null) {
				// The channel list is forwarded as-is from the reply and is not copied.
				listener.onSuccess(this, ret, desc, respDetail.channel);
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
		final ReqGetRecommendChannelListByCategory req = new ReqGetRecommendChannelListByCategory.Builder().
				user_id(userId).build();
		return req;
	}

	@Override
	protected final int getCmd() {
		return CMD.CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY.getValue();
	}

}
