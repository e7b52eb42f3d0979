/*
 * Pauses the live screen and waits for the streamer's leaving state and its foreground
 * notification. Resuming after 30 s returns to broadcasting, which then holds for 40 s more. A
 * second pause lasting 61 s brings the streamer to end.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService.StreamerState;

/** The host leaves; the waiting picture goes out with a notification; back in time it goes on, else it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveHostAwayTest {

    @Test
    public void awayShowsNotificationBackGoesOnTooLongEnds() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Away show");

        // screen is the activity controller saved by openLiveScreen, so pause and resume drive the
        // lifecycle as if the host left the app.
        GoLiveTestSupport.screen.pause();
        NetTestSupport.waitFor(() -> GoLiveTestSupport.streamerState() == StreamerState.leaving);
        Notification note = shadowOf(GoLiveTestSupport.streamer).getLastForegroundNotification();
        assertEquals("Your streaming will be ended after 1min.", String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // 30 s away is under the one-minute limit in the notice, so the live must go on.
        GoLiveTestSupport.later(30000);
        GoLiveTestSupport.screen.resume();
        NetTestSupport.waitFor(() -> GoLiveTestSupport.streamerState() == StreamerState.broadcasting);
        // Counting the first absence, 30 s plus 40 s makes 70 s. Still broadcasting here shows
        // that the away time was not carried over after resume.
        GoLiveTestSupport.later(40000);
        assertEquals(StreamerState.broadcasting, GoLiveTestSupport.streamerState());

        GoLiveTestSupport.screen.pause();
        NetTestSupport.waitFor(() -> GoLiveTestSupport.streamerState() == StreamerState.leaving);
        // 61 s passes the one-minute limit.
        GoLiveTestSupport.later(61000);
        NetTestSupport.waitFor(() -> GoLiveTestSupport.streamerState() == StreamerState.end);
    }
}
