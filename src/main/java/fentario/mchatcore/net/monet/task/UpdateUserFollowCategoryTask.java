/*
 * Sends a list of category ids as a follow-category update and reports only whether it succeeded.
 * EventCategoryTask wraps the request under CMD_UPDATE_USER_FOLLOW_CATEGORY and passes the
 * matching reply field to onResponse. onSuccess carries only the code and message, so the reply
 * body's contents are not passed on.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.category.CMD;
import com.fentario.proto.category.ReqUpdateUserFollowCategory;
import com.fentario.proto.category.RespUpdateUserFollowCategory;

import java.util.List;

public final class UpdateUserFollowCategoryTask extends EventCategoryTask {


  private final Callback callback;
  /**
   * The task keeps the caller's list by reference and reads it only when sendPacket runs.
   */
  private final List<Integer> categoryIds;
  public UpdateUserFollowCategoryTask(
          Callback callback,
          List<Integer> categoryIds) {
    this.callback = callback;
    this.categoryIds = categoryIds;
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
    RespUpdateUserFollowCategory respUpdateUserFollowCategory =
            (RespUpdateUserFollowCategory) response;
    if (callback != null) {
      if (errNo == 0 && respUpdateUserFollowCategory != null) {
        // The body must be present even though none of its fields are forwarded. A zero code with
        // a missing body goes to onError with errNo 0.
        callback.onSuccess(this, errNo, errMsg);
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
    return "TaskEventCategoryUpdateUserFollowCategory";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqUpdateUserFollowCategory.Builder().category_id(categoryIds).build();  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_UPDATE_USER_FOLLOW_CATEGORY.getValue();
  }

  public interface Callback {
    void onStart(UpdateUserFollowCategoryTask task);

    void onError(UpdateUserFollowCategoryTask task, int errNo);

    void onSuccess(UpdateUserFollowCategoryTask task, int errNo, String errMsg);
  }
}
