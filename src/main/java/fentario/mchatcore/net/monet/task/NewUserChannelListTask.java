/*
 * Requests recommended channels for a new user, given a user id and a list of category ids, and
 * passes the whole reply message to a Callback. sendPacket builds the request from the values
 * fixed at construction. onResponse chooses the success or error hook, and the reply is forwarded
 * untouched, so the callback reads its fields itself.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetRecommendChannelListByCategoryForNewUser;
import com.fentario.proto.recommend.RespGetRecommendChannelListByCategoryForNewUser;

import java.util.List;

public final class NewUserChannelListTask extends BaseRecommendTask {
  private final Callback callback;
  private final Integer userId;
  /**
   * The task keeps the caller's list by reference and reads it only when sendPacket runs. Any
   * change the caller makes to the list before then appears in the request.
   */
  private final List<Integer> categoryIds;

  public NewUserChannelListTask(Callback callback, Integer userId, List<Integer> categoryIds) {
    this.callback = callback;
    this.userId = userId;
    this.categoryIds = categoryIds;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(this, errNo);
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    RespGetRecommendChannelListByCategoryForNewUser respGetRecommendChannelListByCategoryForNewUser = (RespGetRecommendChannelListByCategoryForNewUser) response;
    if (callback != null) {
      // A zero error code with a missing body still counts as a failure and reaches onError with
      // errNo 0.
      if (errNo == 0 && respGetRecommendChannelListByCategoryForNewUser != null) {
        callback.onSuccess(this, errNo, errMsg, respGetRecommendChannelListByCategoryForNewUser);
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
    return "TaskContentRecommendGetRecommendChannelListByCategoryForNewUser";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetRecommendChannelListByCategoryForNewUser.Builder()
        .user_id(userId)
        .category_id(categoryIds)
        .build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_RECOMMEND_CHANNEL_LIST_BY_CATEGORY_FOR_NEW_USER.getValue();
  }

  public interface Callback {
    void onStart(NewUserChannelListTask task);

    void onError(NewUserChannelListTask task, int errNo);

    void onSuccess(NewUserChannelListTask task, int errNo, String errMsg, RespGetRecommendChannelListByCategoryForNewUser respGetRecommendChannelListByCategoryForNewUser);
  }
}
