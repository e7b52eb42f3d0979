/*
 * Handles the reply to an event lookup for the page callback name. Type 1996832777 with an
 * EventInfo input opens that event page from the bridge context; the same type with any other
 * input reports "Error parameter" immediately. Type 1996832778 reports the same error through a
 * separately posted StrongTask. Other types do nothing.
 */
package fentario.mchatcore.ui.main.action;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;

final class WebviewEventTaskHandler implements TaskHandler {

    final WebJsBridge owner;
    final String name;

    WebviewEventTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        switch (type) {
            case 1996832777:
                // instanceof is false for a null input, so null falls to the error branch.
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
                // The anonymous handler reads owner and name from this object when the posted task
                // runs, so the error reaches the same page callback.
                StrongTask task = new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int type, int subType, int param, Object input) {
                        owner.sendJsResult(name, null, 0, "Error parameter");
                    }
                }, 0);
                task.post(null);
            }
            break;
        }
    }
}
