/*
 * Runs once the live cache has stored the go-live streaming info and reports 9498. If the manager
 * holds no own broadcast, it builds one from broadcastId and hostUserId, posts it, and leaves the
 * 9500 reply to GoLiveSaveHandler. Otherwise it sends 9500 with the info at once.
 */
package fentario.mchatcore.logic.publicbroadcast;

import java.util.ArrayList;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;

final class GoLiveStartHandler implements TaskHandler {
    final GoLiveReplyHandler callback;
    final Integer broadcastId;
    final MoLiveStreamingInfo info;
    private Integer hostUserId = null;

    GoLiveStartHandler(GoLiveReplyHandler callback, Integer broadcastId, Integer hostUserId, MoLiveStreamingInfo info) {
        this.callback = callback;
        this.broadcastId = broadcastId;
        this.hostUserId = hostUserId;
        this.info = info;
    }

    @Override
    public void handlerTask(int what, int msg, int arg1, Object arg2) {
        switch (what) {
            case 9498:
                ArrayList<MoPublicBroadcast> broadcasts = callback.manager.getOwnBroadcasts();
                // The break inside this branch keeps the immediate 9500 below from also being
                // sent, so the caller gets exactly one 9500.
                if (broadcasts.size() <= 0) {
                    PublicBroadcastBuilder builder = new PublicBroadcastBuilder(broadcastId);
                    // hostUserId must be non-null here, since intValue() on a null Integer throws
                    // NullPointerException.
                    builder.setHostUserId(hostUserId.intValue());
                    callback.manager.postBroadcast(
                            new StrongTask(new GoLiveSaveHandler(this)),
                            false,
                            builder);
                    break;
                }
                MessageTask.postTask(
                        callback.task,
                        callback.notifyCaller,
                        9500,
                        info);
                break;
            default:
                break;
        }
    }
}
