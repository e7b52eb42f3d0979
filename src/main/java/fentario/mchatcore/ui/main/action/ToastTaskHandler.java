/*
 * When run, shows the stored message as a toast through CoreApp.showToast; the bridge passed to
 * the constructor is not kept.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;

final class ToastTaskHandler implements TaskHandler {

    private String message;

    ToastTaskHandler(WebJsBridge bridge, String message) {
        this.message = message;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        CoreApp.showToast(message);
    }
}
