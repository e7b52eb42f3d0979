/*
 * Posted by ChannelDetailsCallback when a request times out; it sends the parent's callback name
 * result 0, no data and the message "time out".
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;

final class ChannelDetailsTimeoutTaskHandler implements TaskHandler {

    private ChannelDetailsCallback parent;

    ChannelDetailsTimeoutTaskHandler(ChannelDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        parent.owner.sendJsResult(parent.name, null, 0, "time out");
    }
}
