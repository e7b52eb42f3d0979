/*
 * Requests the complete channel list for an optional user id and passes the whole reply object,
 * not a single list, to the listener. The base class wraps the request built by sendPacket and
 * routes the decoded detail back to onResult. onResult checks for a zero return code and a present
 * detail before calling onSuccess.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetFullChannelList;
import com.fentario.proto.recommend.RespGetFullChannelList;

public final class FullChannelListTask extends BaseRecommendTask {

	public interface FullChannelListListener {
		void onStart(FullChannelListTask task);

		void onError(FullChannelListTask task, int errCode);

		void onSuccess(FullChannelListTask task, int ret, String desc, RespGetFullChannelList respDetail);
	}

	private final FullChannelListListener listener;
	/**
	 * May be null; passed to the builder without checks.
	 */
	private final Integer userId;

	public FullChannelListTask(FullChannelListListener listener, Integer userId) {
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
		final RespGetFullChannelList respDetail = (RespGetFullChannelList) detail;
		if (listener != null) {
			// A nonzero ret, or a zero ret with no detail, both end in onError with ret as the
			// code.
			if (ret == 0 && respDetail != null) {
				listener.onSuccess(this, ret, desc, respDetail);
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
		return "TaskContentRecommendGetFullChannelList";
	}

	@Override
	protected final Object sendPacket() {
		final ReqGetFullChannelList req = new ReqGetFullChannelList.Builder().user_id(this.userId).build();
		return req;
	}

	@Override
	protected final int getCmd() {
		return CMD.CMD_GET_FULL_CHANNEL_LIST.getValue();
	}

}
