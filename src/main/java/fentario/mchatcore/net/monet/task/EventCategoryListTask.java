/*
 * Requests the full event category list and hands it to a Callback. sendPacket returns an empty
 * ReqGetEventCategoryList, which EventCategoryTask.buildRequestMessage places in the envelope for
 * the list command that getCmd returns. This class overrides parseResponse, so it decodes the
 * RespEventCategory envelope itself, keeps the raw bytes if asked, and passes the error code and
 * list body to dispatchResult. onResponse feeds the same dispatchResult, so both entry points
 * apply one success rule.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.category.CMD;
import com.fentario.proto.category.EventCategoryInfo;
import com.fentario.proto.category.ReqGetEventCategoryList;
import com.fentario.proto.category.RespEventCategory;
import com.fentario.proto.category.RespGetEventCategoryList;
import com.fentario.proto.head.MoHead;

import java.io.IOException;
import java.util.List;

public final class EventCategoryListTask extends EventCategoryTask {

  private final Callback callback;

  /**
   * Fixed at construction. When it is false, cachedResponse is never set and onSuccess receives
   * null bytes.
   */
  private boolean cacheResponse;
  private byte[] cachedResponse;

  public EventCategoryListTask(Callback callback, boolean cacheResponse) {
    this.callback = callback;

    this.cacheResponse = cacheResponse;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  private void dispatchResult(int errNo, String errMsg, RespGetEventCategoryList respGetEventCategoryList) {
    if (callback != null) {
      // Success needs a zero error code and a list body. A zero code with no list body, such as an
      // envelope carrying a different reply field, is reported through onError with errNo 0.
      if (errNo == 0 && respGetEventCategoryList != null) {
        callback.onSuccess(this, errNo, errMsg, respGetEventCategoryList.event_category_info, cachedResponse);
      } else {
        callback.onError(this, errNo);
      }
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    dispatchResult(errNo, errMsg, (RespGetEventCategoryList) response);
  }

  @Override
  protected final void parseResponse(MoHead head, byte[] response) throws IOException {
    RespEventCategory respEventCategory = WireHolder.getInstance().getWire().parseFrom(response, RespEventCategory.class);
    // This is stored before dispatchResult runs because onSuccess reads cachedResponse. If the two
    // steps were swapped, the callback would get null, or the bytes from an earlier parse.
    if (cacheResponse) {
      cachedResponse = response;
    }
    dispatchResult(respEventCategory.err_no, respEventCategory.err_msg, respEventCategory.resp_get_event_category_list);
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart(this);
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskEventCategoryGetEventCategoryList";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetEventCategoryList.Builder().build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_EVENT_CATEGORY_LIST.getValue();
  }

  public interface Callback {
    void onStart(EventCategoryListTask task);

    void onError(EventCategoryListTask task, int errNo);

    void onSuccess(EventCategoryListTask task, int errNo, String errMsg, List<EventCategoryInfo> eventCategoryInfoList, byte[] cachedResponse);
  }
}
