/*
 * Looks up event info for one channel session with the same request as the other event-info task.
 * It reports through a narrower listener that gets no task reference, return code or description.
 * Transport errors and unsuccessful replies both collapse into onFailure, so callers cannot tell
 * them apart.
 */
package fentario.mchatcore.net.monet.task;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.CMD;
import com.fentario.proto.recommend.ReqGetEventinfoByChannelSession;
import com.fentario.proto.recommend.RespGetEventinfoByChannelSession;

public final class SingleEventInfoTask extends BaseRecommendTask {

    public interface SingleEventInfoListener {
        /**
         * Invoked from onNetworkUnavailable, before any reply.
         */
        void onStarted();

        void onSuccess(EventInfo eventInfo);

        void onFailure();
    }

    private final SingleEventInfoListener listener;

    /**
     * Not final, but in the shown code it is assigned only in the constructor.
     */
    private int channelId;
    private String sessionId;


    public SingleEventInfoTask(SingleEventInfoListener listener, int channelId, String sessionId) {
        this.listener = listener;
        this.channelId = channelId;
        this.sessionId = sessionId;
    }

    @Override
    protected final void onError(int errCode) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    protected final void onResult(int ret, String desc, Object detail) {
        final RespGetEventinfoByChannelSession respDetail = (RespGetEventinfoByChannelSession) detail;
        if (listener != null) {
            // A zero ret without detail still counts as failure; on success the event info may be
            // null if the reply left it unset.
            if (ret == 0 && respDetail != null) {
                listener.onSuccess(respDetail.event_info);
            } else {
                listener.onFailure();
            }
        }
    }

    @Override
    protected final void onNetworkUnavailable() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    protected final String getTaskName() {
        return "TaskContentRecommendEventInfoByChannelSession";
    }

    @Override
    protected final Object sendPacket() {
        // Same request type and command as the multi-callback event-info task, so the base class
        // fills the same envelope field.
        final ReqGetEventinfoByChannelSession req = new ReqGetEventinfoByChannelSession.Builder().
                channel_id(channelId).session_id(sessionId).build();
        return req;
    }

    @Override
    protected final int getCmd() {
        return CMD.CMD_GET_EVENTINFO_BY_CHANNEL_SESSION.getValue();
    }

}
