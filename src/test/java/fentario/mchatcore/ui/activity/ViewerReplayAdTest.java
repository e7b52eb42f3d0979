/*
 * Checks that a replay shows its ad and that ViewerAdTest.tapAd returns an opened address holding
 * the ad path 12 and the query values hid=1002, cid=2002 and ad=12.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerReplayAdTest {

    @Test
    public void replayShowsItsAdAndItsTapOpensTheAdPage() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        String url = ViewerAdTest.tapAd(activity);
        // The address is also the failure message, so a mismatch prints it in full.
        assertTrue(url, url.contains("/ads/12?") && url.contains("hid=1002&cid=2002") && url.contains("&ad=12"));
    }
}
