/*
 * Follows the public broadcast channel whose id arrives as the task input, then reports to the
 * page callback name. A non-positive id or a missing connection is answered at once with result 0.
 * Otherwise PublicBroadcastManager.followChannel runs with a WeakTask. Its handler maps reply type
 * 9515 to result 1, and any other type to result 0 with "server api fail".
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.Localizer;

/**
 * Follows the user in input (a user id) and reports the outcome to the page callback
 * name.
 */
final class PublicBroadcastSendTaskHandler implements TaskHandler {

    final WebJsBridge owner;
    final String name;

    PublicBroadcastSendTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        // The input must be a non-null Integer, because unboxing null throws.
        int streamId = (Integer) input;
        if (streamId > 0) {
            // check network.
            if (!NetworkMonitor.isNetworkConnected()) {
                // When offline, the user sees a translated toast through CoreApp.showToast and the
                // page gets "no network", so no follow request is made.
                CoreApp.showToast(Localizer.translate("No Internet connection, please try again later."));
                owner.sendJsResult(name, null, 0, "no network");
            } else {

                WeakTask enterBroadcastTask = new WeakTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int type, int subType, int param, Object input) {
                        // success.
                        if (type == 9515) {
                            owner.sendJsResult(name, null, 1, null);
                        } else {// fail
                            owner.sendJsResult(name, null, 0, "server api fail");
                        }
                    }
                });
                // The reply arrives later through enterBroadcastTask, so this method returns
                // before the page gets any result on this path.
                PublicBroadcastManager.getInstance().followChannel(enterBroadcastTask, true, streamId);
            }
        } else {
            // The message reads "Uid is 0" for any id of zero or below, for example -5.
            owner.sendJsResult(name, null, 0, "Uid is 0");
        }
    }
}
