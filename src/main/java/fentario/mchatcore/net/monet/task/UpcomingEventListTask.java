/*
 * Loads a page of recommended upcoming events, optionally filtered by category, and reports it
 * with an end-of-list estimate to a Callback. The constructor fixes the start and limit values,
 * the user id, the optional category, the sort order and the caching choice, and sendPacket copies
 * them into the request. parseResponse decodes the RespContentRecommend envelope, keeps the raw
 * bytes if asked, and calls dispatchResult. onResponse shares dispatchResult, so both paths use
 * the same success test and end rule.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendUpcomingEventList;
import com.fentario.proto.recommend.RespContentRecommend;
import com.fentario.proto.recommend.RespGetRecommendUpcomingEventList;

import java.io.IOException;
import java.util.List;

import fentario.mchatcore.logic.enumtype.TSortOrderType;

public final class UpcomingEventListTask extends BaseRecommendTask {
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

  public UpcomingEventListTask(Callback callback, int start, int limit, int userId, Integer categoryId, TSortOrderType sortFlag, boolean cacheResponse) {
    this.callback = callback;
    this.start = start;
    this.limit = limit;
    this.userId = userId;
    this.categoryId = categoryId;
    // This holds the enum's integer value. getValue is called on the argument, so a null sort
    // order throws NullPointerException here.
    this.sortFlag = sortFlag.getValue();

    this.cacheResponse = cacheResponse;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  private void dispatchResult(int errNo, String errMsg, RespGetRecommendUpcomingEventList respGetRecommendUpcomingEventList) {
    if (callback != null) {
      if (errNo == 0 && respGetRecommendUpcomingEventList != null) {
        // The end flag is inferred from a short page. With limit 15, a page of 15 events gives
        // false and a page of 4 gives true. A full final page reports false until the next request
        // returns fewer than limit events. With limit 0 the flag can never become true.
        boolean isEnd = (respGetRecommendUpcomingEventList.event_info.size() < limit);
        callback.onSuccess(this, errNo, errMsg, isEnd, respGetRecommendUpcomingEventList.event_info, cachedResponse);
      } else {
        callback.onError(this, errNo);
      }
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    dispatchResult(errNo, errMsg, (RespGetRecommendUpcomingEventList) response);
  }

  @Override
  protected final void parseResponse(MoHead head, byte[] response) throws IOException {
    RespContentRecommend respContentRecommend = WireHolder.getInstance().getWire().parseFrom(response, RespContentRecommend.class);
    // These bytes are kept before dispatchResult because onSuccess passes this field on.
    if (cacheResponse) {
      cachedResponse = response;
    }
    dispatchResult(respContentRecommend.err_no, respContentRecommend.err_msg, respContentRecommend.resp_get_recommend_upcoming_event_list);
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskContentRecommendGetUpcomingEventList";
  }

  @Override
  protected final Object sendPacket() {
    ReqGetRecommendUpcomingEventList.Builder builder = new ReqGetRecommendUpcomingEventList.Builder()
            .start(start)
            .limit(limit)
            .user_id(userId)
            .sort_flag(sortFlag);
    // category_id is set only when a category was given; a null categoryId leaves the request
    // field unset.
    if (categoryId != null) {
      builder.category_id(categoryId);
    }
    return builder.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_RECOMMEND_UPCOMING_EVENT_LIST.getValue();
  }

  public interface Callback {
    void onStart(UpcomingEventListTask task);

    void onError(UpcomingEventListTask task, int errNo);

    void onSuccess(UpcomingEventListTask task, int errNo, String errMsg, boolean isEnd, List<EventInfo> eventInfo, byte[] cachedResponse);
  }
}
