/*
 * Opens the viewer on a replay event and checks the follow button in the top bar. isHostUser for
 * 1002 must be false before the tap, and the test waits for it to become true after the tap.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerFollowTest {

    @Test
    public void followTheHostFromTheTopBar() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        // Checking first makes sure that the later true comes from the tap and not from earlier
        // state.
        assertFalse(PublicBroadcastManager.getInstance().isHostUser(1002));
        activity.findViewById(R.id.page_top_half_follow).performClick();
        AppTestSupport.runUntil(() -> PublicBroadcastManager.getInstance().isHostUser(1002));
    }
}
