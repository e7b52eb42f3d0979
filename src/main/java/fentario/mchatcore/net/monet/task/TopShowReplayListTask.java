/*
 * Requests the top-show replay list for a user id and passes the whole reply message to a
 * Callback. The user id given at construction is the request's only field. onResponse calls
 * onSuccess when the error code is zero and a body is present, and calls onError otherwise.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetTopShowReplayList;
import com.fentario.proto.recommend.RespGetTopShowReplayList;

public final class TopShowReplayListTask extends BaseRecommendTask {
  private final Callback callback;
  private final Integer userId;

  public TopShowReplayListTask(Callback callback, Integer userId) {
    this.callback = callback;
    this.userId = userId;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    RespGetTopShowReplayList respGetRecommendChannelListByCategory = (RespGetTopShowReplayList) response;
    if (callback != null) {
      if (errNo == 0 && respGetRecommendChannelListByCategory != null) {
        // The reply object is passed as received, so the callback reads the list and any other
        // fields from it.
        callback.onSuccess(this, errNo, errMsg, respGetRecommendChannelListByCategory);
      } else {
        callback.onError(this, errNo);
      }
    }
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskContentRecommendGetTopShowReplayList";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetTopShowReplayList.Builder()
        .user_id(userId)
        .build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_TOP_SHOW_REPLAY_LIST.getValue();
  }

  public interface Callback {
    void onStart(TopShowReplayListTask task);

    void onError(TopShowReplayListTask task, int errNo);

    void onSuccess(TopShowReplayListTask task, int errNo, String errMsg, RespGetTopShowReplayList respGetRecommendChannelListByCategory);
  }
}
