/*
 * Last step of the go-live chain for a host with no broadcast of its own yet: when the newly
 * posted broadcast reports 9509, it sends 9500 with the streaming info, then asks the manager to
 * fetch that broadcast's details without a caller.
 */
package fentario.mchatcore.logic.publicbroadcast;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;

final class GoLiveSaveHandler implements TaskHandler {
    private GoLiveStartHandler startHandler;

    GoLiveSaveHandler(GoLiveStartHandler handler) {
        this.startHandler = handler;
    }

    @Override
    public void handlerTask(int what, int msg, int arg1, Object arg2) {
        switch (what) {
            case 9509:
                MessageTask.postTask(
                        startHandler.callback.task,
                        startHandler.callback.notifyCaller,
                        9500,
                        startHandler.info);
                startHandler.callback.manager
                        .fetchBroadcastDetails(null, false, startHandler.broadcastId.intValue());
                break;
            default:
                break;
        }
    }
}
