/*
 * Toggles the viewer's layout. The full-screen control must change the device and video type, and
 * the minimise control must bring back the first value. The activity must still be on top
 * afterwards.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerFullScreenTest {

    @Test
    public void fullScreenButtonSwitchesTheLayoutAndMinimiseBringsItBack() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        ChatPublicBroadcastActivity.TDeviceAndVideoType before = activity.getDeviceAndVideoType();
        activity.findViewById(R.id.page_top_screen_control_full).performClick();
        // Waits for any change from the starting value, whatever layout that value stands for.
        AppTestSupport.runUntil(() -> activity.getDeviceAndVideoType() != before);
        activity.findViewById(R.id.bottom_action_min).performClick();
        AppTestSupport.runUntil(() -> activity.getDeviceAndVideoType() == before);
        // Minimising must only switch the layout back; it must not close or replace the screen.
        assertEquals(activity, AppTestSupport.top());
    }
}
