/*
 * Goes live, taps close and confirms the dialog. It waits for the end page to fill with the
 * server's watched count and an hh:mm:ss duration, and for the streamer to fall back to idle.
 * Tapping the end page's button then finishes the screen.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;
import fentario.rings.R;

/** Ending the live (confirmed) shows the server's statistics, stops the stream, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveEndTest {

    @Test
    public void endShowsTheServersStatisticsAndStopsTheStream() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Evening show");

        live.findViewById(R.id.activity_close).performClick();
        // With a null previous dialog, the latest alert that is showing qualifies.
        AlertDialog confirm = GoLiveTestSupport.nextDialog(null);
        assertEquals("Are you sure to end broadcast?", GoLiveTestSupport.message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The watched count text comes from the server's reply, so its WATCHED suffix marks that
        // the statistics have arrived.
        NetTestSupport.waitFor(() -> GoLiveTestSupport.text(live, R.id.watched_count).endsWith("WATCHED"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.end_page_container).getVisibility());
        // The duration must be three two-digit fields, for example 00:01:05.
        assertTrue(GoLiveTestSupport.text(live, R.id.duration).matches("\\d\\d:\\d\\d:\\d\\d"));
        NetTestSupport.waitFor(() -> GoLiveTestSupport.streamerState() == StreamerService.StreamerState.idle);

        live.findViewById(R.id.end_page_bt).performClick();
        assertTrue(live.isFinishing());
    }
}
