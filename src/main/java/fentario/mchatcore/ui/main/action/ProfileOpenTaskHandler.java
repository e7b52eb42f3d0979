/*
 * Opens the profile dialog for the uid passed as task input, or reports "Uid is 0" to the page
 * callback when the uid is zero or negative.
 */
package fentario.mchatcore.ui.main.action;

import android.support.v4.app.FragmentActivity;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.ui.main.FragmentViewProfile;

final class ProfileOpenTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private String name;

    ProfileOpenTaskHandler(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        // Input must be a non-null Integer; unboxing null throws a NullPointerException here.
        int uid = (Integer) input;
        if (uid > 0) {
            // When the bridge context is not a FragmentActivity, nothing is shown and no result is
            // sent.
            if (owner.context instanceof FragmentActivity) {
                FragmentViewProfile.showProfileDialog(uid, (FragmentActivity) owner.context, 0);
            }
        } else {
            owner.sendJsResult(name, null, 0, "Uid is 0");
        }
    }
}
