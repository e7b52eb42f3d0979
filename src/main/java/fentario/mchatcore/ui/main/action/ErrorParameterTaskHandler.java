/*
 * Whatever task fires it, sends the stored callback name result 0, no data and the message "Error
 * parameter".
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;

final class ErrorParameterTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private String name;

    ErrorParameterTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        owner.sendJsResult(name, null, 0, "Error parameter");
    }
}
