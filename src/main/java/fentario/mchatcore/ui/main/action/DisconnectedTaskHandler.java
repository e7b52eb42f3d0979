/*
 * Sends the stored callback name a failed result (0, no data) with a translated message telling
 * the user the network dropped, whatever task type or input it receives.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.Localizer;

final class DisconnectedTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private String name;

    DisconnectedTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        owner.sendJsResult(name, null, 0, Localizer.translate("You are disconnected. Please try again with a stable network."));
    }
}
