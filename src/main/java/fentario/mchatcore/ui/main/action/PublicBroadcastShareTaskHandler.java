/*
 * Unfollows the public broadcast channel whose id arrives as the task input, then reports to the
 * page callback name. A non-positive id or a missing connection is answered at once with result 0.
 * Otherwise PublicBroadcastManager.unfollowChannel runs with a WeakTask. Its handler maps reply
 * type 9517 to result 1, and any other type to result 0 with "server api fail".
 */
package fentario.mchatcore.ui.main.action;

import android.widget.Toast;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.Localizer;

/**
 * Unfollows the user in input (a user id) and reports the outcome to the page.
 */
final class PublicBroadcastShareTaskHandler implements TaskHandler {

    final WebJsBridge owner;
    final String name;

    PublicBroadcastShareTaskHandler(WebJsBridge owner, String name) {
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
                // When offline, a short translated toast is built on the bridge's own context and
                // the page gets "no network", so no unfollow request is made.
                Toast.makeText(owner.context, Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
                owner.sendJsResult(name, null, 0, "no network");
            } else {

                WeakTask getInfoTask = new WeakTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int type, int subType, int param, Object input) {
                        // success.
                        if (type == 9517) {
                            owner.sendJsResult(name, null, 1, null);
                        } else {// fail
                            owner.sendJsResult(name, null, 0, "server api fail");
                        }
                    }
                });
                // The reply arrives later through getInfoTask, so this method returns before the
                // page gets any result on this path.
                PublicBroadcastManager.getInstance().unfollowChannel(getInfoTask, true, streamId);
            }
        } else {
            // The message reads "Uid is 0" for any id of zero or below.
            owner.sendJsResult(name, null, 0, "Uid is 0");
        }
    }
}
