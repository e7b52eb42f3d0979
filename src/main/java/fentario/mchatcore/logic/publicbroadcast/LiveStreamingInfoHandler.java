package fentario.mchatcore.logic.publicbroadcast;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

/**
 * Sends 9497 with an array of the two ids and the info once caching is done. The ids come from
 * onSuccess's appId and userId in that order.
 */
final class LiveStreamingInfoHandler implements TaskHandler {
    private MoLiveStreamingInfo info;
    private int primaryId;
    private int secondaryId;
    private LiveStreamingInfoCallback callback;

    LiveStreamingInfoHandler(LiveStreamingInfoCallback callback, int primaryId, int secondaryId, MoLiveStreamingInfo info) {
        this.callback = callback;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.info = info;
    }

    @Override
    public void handlerTask(int what, int msg, int arg1, Object arg2) {
        switch (what) {
            case 9498:
                MessageTask.sendResult(
                        callback.task,
                        callback.notifyCaller,
                        9497,
                        new Object[] {primaryId, secondaryId, info});
                break;
            default:
                break;
        }
    }
}
