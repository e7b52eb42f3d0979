/*
 * Fetches upcoming events for a list of string ids and passes the reply message to a Callback.
 * sendPacket places the ids fixed at construction into the request. onResponse decides between
 * success and error from the error code alone.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetUpcomingEventListByIds;
import com.fentario.proto.recommend.RespGetUpcomingEventListByIds;

import java.util.List;

public final class UpcomingEventListByIdsTask extends BaseRecommendTask {
  private final Callback callback;
  /**
   * The task keeps the caller's list by reference and reads it only when sendPacket builds the
   * request.
   */
  private final List<String> ids;

  public UpcomingEventListByIdsTask(
      Callback callback, List<String> ids) {
    this.callback = callback;
    this.ids = ids;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  @Override
  protected final void onResponse(
      int errNo, String errMsg, Object response) {
    RespGetUpcomingEventListByIds respGetUpcomingEventListByIds =
        (RespGetUpcomingEventListByIds) response;
    if (callback != null) {
      // Only the error code is tested here, unlike the other tasks. A zero code with no body calls
      // onSuccess with a null reply, so the callback must handle null.
      if (errNo == 0) {
        callback.onSuccess(this, errNo, errMsg, respGetUpcomingEventListByIds);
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
    return "TaskContentRecommendGetFollowingHostEvents";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetUpcomingEventListByIds.Builder()
        .ids(ids)
        .build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_UPCOMING_EVENT_LIST_BY_IDS.getValue();
  }

  public interface Callback {
    void onStart(UpcomingEventListByIdsTask task);

    void onError(
        UpcomingEventListByIdsTask task, int errNo);

    void onSuccess(
        UpcomingEventListByIdsTask task,
        int errNo,
        String errMsg,
        RespGetUpcomingEventListByIds respGetUpcomingEventListByIds);
  }
}
