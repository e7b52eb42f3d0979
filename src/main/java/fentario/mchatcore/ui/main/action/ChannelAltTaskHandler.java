/*
 * Reports a channel action's outcome to the web page: task type 8209 sends result 1 with the
 * stored data under the stored callback name, and any other type sends result 0 with the same
 * data.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;

final class ChannelAltTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private String name;
    private String data;

    ChannelAltTaskHandler(WebJsBridge owner, String name, String data) {
        this.owner = owner;
        this.name = name;
        this.data = data;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        if (type == 8209) {
            owner.sendJsResult(name, data, 1, null);
        } else {
            owner.sendJsResult(name, data, 0, null);
        }
    }
}
