/*
 * Loads a page of recommended live and replay events and reports it, with an end-of-list estimate,
 * to a Callback. The constructor fixes the start and limit values, the sort order, the user id and
 * the caching choice, and sendPacket copies them into the request. parseResponse decodes the
 * RespContentRecommend envelope itself, keeps the raw bytes if asked, and calls dispatchResult.
 * onResponse shares dispatchResult, so both paths use the same success test and end rule.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendLiveAndReplayEventList;
import com.fentario.proto.recommend.RespContentRecommend;
import com.fentario.proto.recommend.RespGetRecommendLiveAndReplayEventList;

import java.io.IOException;
import java.util.List;

import fentario.mchatcore.logic.enumtype.TSortOrderType;

public final class LiveAndReplayEventListTask extends BaseRecommendTask {
  private final Callback callback;
  private final int start;
  private final int limit;
  /**
   * This holds the enum's integer value. The constructor calls getValue on the argument, so
   * passing a null sort order throws NullPointerException.
   */
  private final int sortFlag;
  private final Integer userId;

  private boolean cacheResponse;
  /**
   * Holds the raw reply bytes. It is set only when cacheResponse is true; otherwise onSuccess
   * receives null.
   */
  private byte[] cachedResponse;

  public LiveAndReplayEventListTask(Callback callback, int start, int limit, TSortOrderType sortFlag, Integer userId, boolean cacheResponse) {
    this.callback = callback;
    this.start = start;
    this.limit = limit;
    this.sortFlag = sortFlag.getValue();
    this.userId = userId;

    this.cacheResponse = cacheResponse;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  private void dispatchResult(int errNo, String errMsg, RespGetRecommendLiveAndReplayEventList respGetRecommendLiveAndReplayEventList) {
    if (callback != null) {
      if (errNo == 0 && respGetRecommendLiveAndReplayEventList != null) {
        // The end flag is inferred from a short page. With limit 20, a page of 20 events gives
        // false and a page of 7 gives true. A full final page gives false, so it takes one more
        // request returning fewer than limit events before true is reported. With limit 0 the flag
        // is always false.
        boolean isEnd = (respGetRecommendLiveAndReplayEventList.event_info.size() < limit);
        callback.onSuccess(this, errNo, errMsg, isEnd, respGetRecommendLiveAndReplayEventList.event_info, cachedResponse);
      } else {
        callback.onError(this, errNo);
      }
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    dispatchResult(errNo, errMsg, (RespGetRecommendLiveAndReplayEventList) response);
  }

  @Override
  protected final void parseResponse(MoHead head, byte[] response) throws IOException {
    RespContentRecommend respContentRecommend = WireHolder.getInstance().getWire().parseFrom(response, RespContentRecommend.class);
    // These bytes are kept before dispatchResult because onSuccess passes this field on.
    if (cacheResponse) {
      cachedResponse = response;
    }
    dispatchResult(respContentRecommend.err_no, respContentRecommend.err_msg, respContentRecommend.resp_get_recommend_live_and_replay_event_list);
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskContentRecommendGetRecommendLiveAndReplayEventList";
  }

  @Override
  protected final Object sendPacket() {
    ReqGetRecommendLiveAndReplayEventList.Builder builder = new ReqGetRecommendLiveAndReplayEventList.Builder()
            .limit(limit)
            .start(start)
            .sort_flag(sortFlag)
            .user_id(userId);
    return builder.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_RECOMMEND_LIVE_AND_REPLAY_EVENT_LIST.getValue();
  }

  public interface Callback {
    void onStart(LiveAndReplayEventListTask task);

    void onError(LiveAndReplayEventListTask task, int errNo);

    void onSuccess(LiveAndReplayEventListTask task, int errNo, String errMsg, boolean isEnd, List<EventInfo> eventInfo, byte[] cachedResponse);
  }
}
