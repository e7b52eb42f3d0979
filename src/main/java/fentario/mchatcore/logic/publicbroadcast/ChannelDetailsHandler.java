/*
 * Turns the reply to a channel-details request into a result on the caller's MessageTask. When
 * errNo is 0 and a list came back, each ChannelInfo becomes a PublicBroadcastBuilder and the whole
 * list goes to PublicBroadcastManager.postTask with a one-off handler. Only when that handler is
 * called back with 9509 does the caller get 9494, carrying the list the manager returns. The
 * constructor's task and notifyCaller go unchanged into every reply.
 */
package fentario.mchatcore.logic.publicbroadcast;

import com.fentario.proto.broadcast.info.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.net.monet.task.GetChannelDetailsTask;

/**
 * Handles the channel-details reply. Failures go out as 9495 with a reason, the request's task id
 * and an error number; timeout uses -1.
 */
final class ChannelDetailsHandler implements GetChannelDetailsTask.GetChannelDetailsCallback {
    final MessageTask task;
    final boolean notifyCaller;
    private PublicBroadcastManager manager;

    ChannelDetailsHandler(PublicBroadcastManager manager, MessageTask task, boolean notifyCaller) {
        this.manager = manager;
        this.task = task;
        this.notifyCaller = notifyCaller;
    }

    @Override
    public void onTimeout(GetChannelDetailsTask request) {
        MessageTask.postResult(
                task,
                notifyCaller,
                9495,
                "timeout",
                request.getTaskId(),
                -1);
    }

    @Override
    public void onError(GetChannelDetailsTask request, int errNo) {
        MessageTask.postResult(
                task,
                notifyCaller,
                9495,
                "failed",
                request.getTaskId(),
                errNo);
    }

    @Override
    public void onSuccess(GetChannelDetailsTask request, int errNo, String errMsg, List<ChannelInfo> channelInfos) {
        // A zero errNo with a null list is not treated as success: it falls to the 9495 branch,
        // with errMsg as the reason.
        if (errNo == 0
                && channelInfos != null) {
            ArrayList<PublicBroadcastBuilder> channels = new ArrayList<PublicBroadcastBuilder>();
            for (ChannelInfo info : channelInfos) {
                channels.add(PublicBroadcastBuilder.fromChannelInfo(info));
            }
            // The converted list and the false flag go to postTask; the caller's reply waits for
            // the handler below rather than being sent here.
            PublicBroadcastManager.postTask(manager, new StrongTask(new TaskHandler() {

                @Override
                public void handlerTask(int what, int msg, int arg1, Object arg2) {
                    switch (what) {
                        case 9509:
                            // arg2 holds the list the manager hands back with 9509, taken as a raw
                            // ArrayList and forwarded as is.
                            ArrayList broadcasts = (ArrayList) arg2;
                            MessageTask.sendResult(
                                    task,
                                    notifyCaller,
                                    9494,
                                    broadcasts);
                            break;
                        // Any other code is dropped, so the caller gets no reply in that case.
                        default:
                            break;
                    }
                }
            }), false, channels);
        } else {
            MessageTask.postResult(
                    task,
                    notifyCaller,
                    9495,
                    errMsg,
                    request.getTaskId(),
                    errNo);
        }
    }
}
