/*
 * Runnable queued by ViewerTaskListener that puts the input fragment back into full screen after a
 * touch, except in the half-screen vertical-device landscape-video layout.
 */
package fentario.mchatcore.ui.viewer;

import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;

final class ViewerLayoutRestoreTask implements Runnable {

    private ViewerTaskListener  outer;

    ViewerLayoutRestoreTask(ViewerTaskListener o) {
        outer = o;
    }

    @Override
    public final void run() {
        if (ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen != outer.touchListener.fragment.deviceType)
            outer.touchListener.fragment.setFullScreen(true);
    }
}
