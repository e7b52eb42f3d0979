/*
 * Posted by WebviewEventFallbackTaskHandler after a failed event lookup; it sends the parent's
 * callback name result 0, no data and "Error parameter".
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;

final class WebviewErrorTaskHandler implements TaskHandler {

    private WebviewEventFallbackTaskHandler parent;

    WebviewErrorTaskHandler(WebviewEventFallbackTaskHandler parent) {
        this.parent = parent;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        parent.owner.sendJsResult(parent.name, null, 0, "Error parameter");
    }
}
