/*
 * Maps the host-channel lookup to a caller reply: 9511 with the channel id on success, and 9510
 * with null on timeout or error, so the caller cannot tell those two apart.
 */
package fentario.mchatcore.logic.publicbroadcast;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.net.monet.task.GetChannelForHostTask;

final class HostChannelHandler implements GetChannelForHostTask.GetChannelForHostCallback {
    private PublicBroadcastManager manager;
    private MessageTask task;
    private boolean notifyCaller;

    HostChannelHandler(PublicBroadcastManager manager, MessageTask task, boolean notifyCaller) {
        this.manager = manager;
        this.task = task;
        this.notifyCaller = notifyCaller;
    }

    @Override
    public void onTimeout() {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9510,
                null);
    }

    @Override
    public void onSuccess(int channelId) {
        // Only a non-negative id also triggers a details fetch with no caller; a negative id is
        // still reported through 9511.
        if (channelId >= 0) {
            manager.fetchBroadcastDetails(null, false, channelId);
        }

        MessageTask.sendResult(
                task,
                notifyCaller,
                9511,
                Integer.valueOf(channelId));
    }

    @Override
    public void onError() {
        MessageTask.sendResult(
                task,
                notifyCaller,
                9510,
                null);
    }
}
