/*
 * On every touch, calls onPrimaryAction on each registered ViewerActionListener and schedules a
 * DeferredTaskHandler 500 ms later. Outside the half-screen vertical-device landscape-video
 * layout, it also leaves full screen and queues the later restore through ViewerTaskListener. It
 * returns false, so the touch is not consumed and the view still handles it.
 */
package fentario.mchatcore.ui.viewer;

import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;

final class ViewerTouchListener implements View.OnTouchListener {

    final ChatPublicBroadcastInputFragment fragment;

    ViewerTouchListener(ChatPublicBroadcastInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // When there are no listeners, this step is skipped.
        if (null != fragment.listeners)
            for (Iterator iterator = fragment.listeners.iterator(); iterator.hasNext();) {
                ViewerActionListener action = (ViewerActionListener) iterator.next();
                action.onPrimaryAction();
            }
        new StrongTask(new DeferredTaskHandler(this)).postDelayed(null, 500L);
        if (ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen != fragment.deviceType) {
            fragment.setFullScreen(false);
            new WeakTask(new ViewerTaskListener(this)).postDelayed(null, 500L);
        }
        return false;
    }
}
