/*
 * Builds a paged request for history events by host id and reports the result to a Callback. The
 * host id and the start/limit window are fixed at construction and copied into the request by
 * sendPacket. onResponse turns the reply into either an onSuccess call, carrying an end flag and
 * the event list, or an onError call.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetHistoryEventListByChannel;
import com.fentario.proto.recommend.RespGetHistoryEventListByChannel;

import java.util.List;

public final class HistoryEventListByChannelTask extends BaseRecommendTask {

  private final Callback callback;
  /**
   * Boxed fields for the request window. start and limit arrive as int, so of these three only
   * hostId can be null.
   */
  private Integer hostId;
  private Integer start;
  private Integer limit;


  public HistoryEventListByChannelTask(Callback callback,Integer hostId,int start,int limit) {
    this.callback = callback;
    this.hostId = hostId;
    this.start = start;
    this.limit = limit;
  }


  @Override
  protected final void onError(int errNo) {

    if (callback != null) {
      // errNo is dropped here because this Callback's error hook takes only the task.
      callback.onError(this);
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    RespGetHistoryEventListByChannel respGetHistoryEventListByChannel = (RespGetHistoryEventListByChannel) response;
    if (callback != null) {
      if (errNo == 0 && respGetHistoryEventListByChannel != null) {
        // end is a nullable Integer, and only an explicit 1 sets the flag. A missing field or 0
        // yields false, meaning another page may follow. The null check comes first, so the
        // comparison never unboxes null.
        callback.onSuccess(this,errNo,(respGetHistoryEventListByChannel.end != null) && (respGetHistoryEventListByChannel.end == 1) ,respGetHistoryEventListByChannel.event_info);
      } else {
        callback.onError(this);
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
    return "TaskContentRecommendHistoryListByChannel";
  }

  @Override
  protected final Object sendPacket() {
    return new ReqGetHistoryEventListByChannel.Builder()
        .host_id(hostId)
        .start(start)
        .limit(limit)
        .build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_GET_HISTORY_EVENT_LIST_BY_CHANNEL.getValue();
  }

  public interface Callback {
    void onStart(HistoryEventListByChannelTask task);

    void onSuccess(HistoryEventListByChannelTask task, int errNo, boolean end,List<EventInfo> history_event_list);

    void onError(HistoryEventListByChannelTask task);
  }
}
