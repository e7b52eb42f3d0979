/*
 * Taps Start but never delivers a camera frame. It then moves the main-looper clock to show the
 * live is not ended at 29 s, that failure is reported by 31 s, and that the end page then appears.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.rings.R;

/** When the camera sends nothing, the host is not live within 30 s and the live ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveConnectTimeoutTest {

    @Test
    public void notLiveWithinThirtySecondsEndsTheLive() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        live.findViewById(R.id.start_broadcast_start_bt).performClick();
        // Unlike startLive, no preview frame is sent here, so the stream cannot reach live while
        // virtual time passes.
        GoLiveTestSupport.later(29000);
        assertEquals(View.GONE, live.findViewById(R.id.end_page_container).getVisibility());

        GoLiveTestSupport.later(2000);
        assertEquals("Failed to go live, please try again", GoLiveTestSupport.text(live, R.id.go_live_step_text));
        // The end page can follow the failure text only after further work, so it is polled rather
        // than asserted at once.
        NetTestSupport.waitFor(() -> live.findViewById(R.id.end_page_container).getVisibility() == View.VISIBLE);
    }
}
