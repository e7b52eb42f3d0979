/*
 * Runs a keyword search over events and channels and reports the matches to a Callback. The
 * keyword fixed at construction is the request's only field. onResponse unpacks the reply into two
 * hit flags and two result lists. The Callback hooks get no task reference, so one callback shared
 * by several searches cannot tell their replies apart.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqSearchEventAndChannel;
import com.fentario.proto.recommend.RespSearchEventAndChannel;

import java.util.List;

public final class SearchEventAndChannelTask extends BaseRecommendTask {
  private final Callback callback;
  private final String keyword;


  public SearchEventAndChannelTask(Callback callback, String keyword) {
    this.callback = callback;
    this.keyword = keyword;
  }

  @Override
  protected final void onError(int errNo) {
    if (callback != null) {
      callback.onError(errNo);
    }
  }

  @Override
  protected final void onResponse(int errNo, String errMsg, Object response) {
    RespSearchEventAndChannel respSearchEventAndChannel = (RespSearchEventAndChannel) response;
    if (callback != null) {
      if (errNo == 0 && respSearchEventAndChannel != null) {
        // The Boolean hit flags are forwarded as boxed values and are null when the reply leaves
        // them unset. Callers must check them before unboxing.
        callback.onSuccess(
                respSearchEventAndChannel.hit_event_search,
                respSearchEventAndChannel.event_info,
                respSearchEventAndChannel.hit_channel_search,
                respSearchEventAndChannel.channel);
      } else {
        // A failed reply and a zero code with no body both reach this point, carrying only the
        // code.
        callback.onError(errNo);
      }
    }
  }

  @Override
  protected final void onNetworkUnavailable() {
    if (callback != null) {
      callback.onStart();
    }
  }

  @Override
  protected final String getTaskName() {
    return "TaskContentRecommendSearchChannelEvent";
  }

  @Override
  protected final Object sendPacket() {
    ReqSearchEventAndChannel.Builder builder = new ReqSearchEventAndChannel.Builder()
            .keyword(keyword);
    return builder.build();
  }

  @Override
  protected final int getCmd() {
    return CMD.CMD_SEARCH_EVENT_AND_CHANNEL.getValue();
  }

  public interface Callback {
    void onStart();
    void onError(int errNo);
    void onSuccess(Boolean hitEvent,List<EventInfo> event_info,Boolean hitChannel,List<Channel> channel);
  }
}
