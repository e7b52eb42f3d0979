/*
 * Loads a page of recommended replay events, optionally filtered by category, and reports it with
 * an end-of-list estimate to a Callback. The constructor fixes the start and limit values, the
 * user id, the optional category, the sort order and the caching choice, and sendPacket copies
 * them into the request. parseResponse decodes the RespContentRecommend envelope, keeps the raw
 * bytes if asked, and calls dispatchResult. onResponse shares dispatchResult, so both paths apply
 * the same rules.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendReplayEventList;
import com.fentario.proto.recommend.RespContentRecommend;
import com.fentario.proto.recommend.RespGetRecommendReplayEventList;

import java.io.IOException;
import java.util.List;

import fentario.mchatcore.logic.enumtype.TSortOrderType;

public final class ReplayEventListTask extends BaseRecommendTask {
  private final Callback callback;
  private final int start;
  private final int limit;
  private final int userId;
  private final Integer categoryId;
  private final int sortFlag;

  private boolean cacheResponse;
  /**
   * Holds the raw reply bytes. It is set only when cacheResponse is true; otherwise onSuccess
   * receives null.
   */
  private byte[] cachedResponse;

  public ReplayEventListTask(Callback callback, int start, int limit, int userId, Integer categoryId, TSortOrderType sortFlag, boolean cacheResponse) {
    this.callback = callback;
    this.start = start;
    this.limit = limit;
    this.userId = userId;
    this.categoryId = categoryId;
    // This holds the enum's integer value. getValue is called on the argument, so a null sort
    // order throws NullPointerException during construction.
    this.sortFlag = sortFlag.getValue();

    this.cacheResponse = cacheResponse;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  private void dispatchResult(int errNo, String errMsg, RespGetRecommendReplayEventList respGetRecommendReplayEventList) {
    if (callback != null) {
      if (errNo == 0 && respGetRecommendReplayEventList != null) {
        // The end flag is inferred from a short page. With limit 10, a page of 10 events gives
        // false and a page of 3 gives true. A full final page therefore needs one more, empty
        // request before true is seen. With limit 0 the flag is always false.
        boolean isEnd = (respGetRecommendReplayEventList.event_info.size() < limit);
        callback.onSuccess(this, errNo, errMsg, isEnd, respGetRecommendReplayEventList.event_info, cachedResponse);
      } else {
        callback.onError(this, errNo);
      }
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    dispatchResult(errNo, errMsg, (RespGetRecommendReplayEventList) response);
  }

  @Override
  protected final void parseResponse(MoHead head, byte[] response) throws IOException {
    RespContentRecommend respContentRecommend = WireHolder.getInstance().getWire().parseFrom(response, RespContentRecommend.class);
    // These bytes are kept before dispatchResult because onSuccess reads this field.
    if (cacheResponse) {
      cachedResponse = response;
    }
    dispatchResult(respContentRecommend.err_no, respContentRecommend.err_msg, respContentRecommend.resp_get_recommend_replay_event_list);
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskContentRecommendGetReplayEventList";
  }

  @Override
  protected final Object sendPacket() {
    ReqGetRecommendReplayEventList.Builder builder = new ReqGetRecommendReplayEventList.Builder()
            .start(start)
            .limit(limit)
            .user_id(userId)
            .sort_flag(sortFlag);
    // category_id is set only when a category was given; with a null categoryId the field stays
    // unset in the request.
    if (categoryId != null) {
      builder.category_id(categoryId);
    }
    return builder.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_RECOMMEND_REPLAY_EVENT_LIST.getValue();
  }

  public interface Callback {
    void onStart(ReplayEventListTask task);

    void onError(ReplayEventListTask task, int errNo);

    void onSuccess(ReplayEventListTask task, int errNo, String errMsg, boolean isEnd, List<EventInfo> eventInfo, byte[] cachedResponse);
  }
}
