/*
 * Handles the reply to a live-streaming-info query. With errNo 0 the info goes to
 * PublicBroadcastLiveCache together with a LiveStreamingInfoHandler, which sends 9497 to this
 * callback's task after the cache reports 9498. Timeout, error and a non-zero errNo all send 9496
 * with null, so errNo and errMsg are not passed on.
 */
package fentario.mchatcore.logic.publicbroadcast;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.net.monet.task.GetLiveStreamingInfoTask;

final class LiveStreamingInfoCallback implements GetLiveStreamingInfoTask.GetLiveStreamingInfoCallback {
    /**
     * Package-visible because LiveStreamingInfoHandler reads task and notifyCaller from this
     * object to send 9497.
     */
    final MessageTask task;
    final boolean notifyCaller;
    private PublicBroadcastLiveCache cache;

    LiveStreamingInfoCallback(PublicBroadcastLiveCache cache, MessageTask task, boolean notifyCaller) {
        this.cache = cache;
        this.task = task;
        this.notifyCaller = notifyCaller;
    }

    @Override
    public void onTimeout() {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9496,
                null);
    }

    @Override
    public void onError(int errNo) {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9496,
                null);
    }

    @Override
    public void onSuccess(int errNo, String errMsg, int appId, int userId, MoLiveStreamingInfo info) {
        if (errNo == 0) {
            cache.handleLiveStreamingStarted(
                    new StrongTask(new LiveStreamingInfoHandler(this, appId, userId, info)),
                    false,
                    info);
        } else {
            MessageTask.sendResult(
                    task,
                    notifyCaller,
                    9496,
                    null);
        }
    }
}
