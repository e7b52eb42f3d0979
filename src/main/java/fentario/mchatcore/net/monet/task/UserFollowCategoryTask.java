/*
 * Fetches a list of followed categories and passes it to a Callback. The request has no fields.
 * EventCategoryTask wraps it under CMD_GET_USER_FOLLOW_CATEGORY and passes the matching reply
 * field to onResponse, which forwards the category list on success.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.category.CMD;
import com.fentario.proto.category.EventCategoryInfo;
import com.fentario.proto.category.ReqGetUserFollowCategory;
import com.fentario.proto.category.RespGetUserFollowCategory;

import java.util.List;

public final class UserFollowCategoryTask extends EventCategoryTask {


  private final Callback callback;
  public UserFollowCategoryTask(
          Callback callback) {
    this.callback = callback;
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
    RespGetUserFollowCategory respGetUserFollowCategory =
            (RespGetUserFollowCategory) response;
    if (callback != null) {
      if (errNo == 0 && respGetUserFollowCategory != null) {
        // Only event_category_infos is passed on; any other fields of the reply are dropped.
        callback.onSuccess(this, errNo, errMsg, respGetUserFollowCategory.event_category_infos);
      } else {
        // A zero code with a missing body also arrives here, with errNo 0.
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
    return "TaskEventCategoryGetUserCategoryList";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetUserFollowCategory.Builder().build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_USER_FOLLOW_CATEGORY.getValue();
  }

  public interface Callback {
    void onStart(UserFollowCategoryTask task);

    void onError(UserFollowCategoryTask task, int errNo);

    void onSuccess(UserFollowCategoryTask task, int errNo, String errMsg, List<EventCategoryInfo> categories);
  }
}
