/*
 * Checks that picking another replay from the replay panel plays it in the same viewer. The media
 * id moves from 70001 to 70002 and the same activity stays on top. The second event comes from
 * ViewerScreen.find alone, which searches by title without reopening the main screen.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerSwitchReplayTest {

    @Test
    public void anotherReplayPickedFromTheReplayListPlaysInTheSameScreen() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        EventInfo other = ViewerScreen.find("Ask me", "ev-rep-2003");
        assertEquals(70001L, (long) activity.getMediaId());
        // Each ReplayPanelFragment among the activity's fragments is told to open the other event.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplayPanelFragment) {
                ((ReplayPanelFragment) f).openEvent(other);
            }
        }
        AppTestSupport.runUntil(() -> activity.getMediaId() == 70002L);
        // The same activity is still on top, so the switch did not start a new viewer.
        assertEquals(activity, AppTestSupport.top());
    }
}
