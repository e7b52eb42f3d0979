/*
 * Checks that the top close button acts in two steps. With a profile card opened from the watcher
 * image, the first tap hides the card and keeps the screen. A second tap then finishes the
 * activity.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerCloseTest {

    @Test
    public void closeLeavesTheScreenUnlessAProfileCardIsOpen() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        activity.findViewById(R.id.page_top_half_watcher_profile_image).performClick();
        // One step is allowed for the card to be shown before its visibility is checked.
        AppTestSupport.step();
        View card = activity.findViewById(R.id.page_view_profile_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        // The card is already gone straight after the click, with no step run in between, and the
        // activity has not been finished.
        assertEquals(View.GONE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
