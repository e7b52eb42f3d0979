/*
 * Receives the outcome of a go-live request. A zero errNo starts a chain: PublicBroadcastLiveCache
 * first stores the streaming info, then GoLiveStartHandler and, when needed, GoLiveSaveHandler
 * finish the reply to the original caller with 9500. A non-zero errNo goes out as 9501, the same
 * as the failure callbacks.
 */
package fentario.mchatcore.logic.publicbroadcast;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.net.monet.task.GoLiveTask;

/**
 * Handles the go-live reply. Every failure path sends 9501 with an array of errNo and errMsg
 * (timeout: -1 and no message).
 */
final class GoLiveReplyHandler implements GoLiveTask.GoLiveListener {
    /**
     * Package-visible because GoLiveStartHandler and GoLiveSaveHandler read task, notifyCaller and
     * manager through their callback reference to send the final reply.
     */
    final MessageTask task;
    final boolean notifyCaller;
    final PublicBroadcastManager manager;

    GoLiveReplyHandler(PublicBroadcastManager manager, MessageTask task, boolean notifyCaller) {
        this.manager = manager;
        this.task = task;
        this.notifyCaller = notifyCaller;
    }

    @Override
    public void onTimeout() {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9501,
                new Object[]{Integer.valueOf(-1), null});
    }

    @Override
    public void onFailure(int errNo, String errMsg) {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9501,
                new Object[]{Integer.valueOf(errNo), errMsg});
    }

    @Override
    public void onGoLive(int errNo, String errMsg, Integer hostUserId,
                         Integer broadcastId, MoLiveStreamingInfo moLiveStreamingInfo) {
        if (errNo == 0) {
            // No reply is sent here; the cache calls GoLiveStartHandler with 9498 once the info is
            // stored, and that handler decides what to send.
            PublicBroadcastLiveCache.getInstance()
                    .handleLiveStreamingStarted(
                            new StrongTask(new GoLiveStartHandler(this, broadcastId, hostUserId, moLiveStreamingInfo)),
                            false,
                            moLiveStreamingInfo);
        } else {
            MessageTask.sendResult(
                    task,
                    notifyCaller,
                    9501,
                    new Object[]{Integer.valueOf(errNo), errMsg});
        }
    }
}
