/*
 * Handles the reply to an event lookup on behalf of the page callback name. Type 1996832777 with
 * an EventInfo input opens that event page from the bridge context; the same type with any other
 * input reports "Error parameter" at once. Type 1996832778 defers the same error report by posting
 * a StrongTask to WebviewErrorTaskHandler. Any other type is ignored.
 */
package fentario.mchatcore.ui.main.action;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;

final class WebviewEventFallbackTaskHandler implements TaskHandler {

    /**
     * Package-visible so WebviewErrorTaskHandler can read the bridge and callback name through
     * this object.
     */
    final WebJsBridge owner;
    final String name;

    WebviewEventFallbackTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        switch (type) {
            case 1996832777:
                // instanceof is false for a null input, so null lands in the error branch below.
                if (input instanceof EventInfo) {
                    EventInfo info = (EventInfo) input;
                    if (info != null) {
                        CommonUtils.openEventPage(owner.context, info, "inner.webview", false);
                    } else {
                        owner.sendJsResult(name, null, 0, "Error parameter");
                    }
                } else {
                    owner.sendJsResult(name, null, 0, "Error parameter");
                }
                break;

            case 1996832778: {
                StrongTask task = new StrongTask(new WebviewErrorTaskHandler(this), 0);
                task.post(null);
            }
            break;
        }
    }
}
