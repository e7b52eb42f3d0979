/*
 * Checks that a replay opened again resumes at or past where the viewer left it. The test opens
 * the replay, lets 90 s of app time play and records the position. It then finishes the activity,
 * waits until it is off the top, opens the same event again and compares the new player's position
 * with the recorded one.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentario.proto.event.EventInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/** A replay watched again resumes where the viewer left it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerReplayResumeTest {

    /**
     * Finds the player in the viewer's view tree and waits until it has been given stream
     * addresses, the point at which playback is set up.
     */
    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        AppTestSupport.runUntil(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void aReplayWatchedAgainResumesFromWhereItWasLeft() {
        EventInfo replay = ViewerScreen.event("Ask me", "ev-rep-2003");
        ChatPublicBroadcastActivity first = ViewerScreen.open(replay);
        FFMPEGPlayer player = playing(first);
        // Under 10 s shows the first opening starts near the beginning, so a later high position
        // means a resume rather than a normal start.
        assertTrue(player.getCurrentTime() < 10000);
        // Idling the main looper for 90 s advances app time, so the position should reach at least
        // 90000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        long left = player.getCurrentTime();
        assertTrue(left >= 90000);
        first.finish();
        // Waiting for the old viewer to leave the top lets the second open find a new activity
        // rather than the finishing one.
        AppTestSupport.runUntil(() -> !(AppTestSupport.top() instanceof ChatPublicBroadcastActivity));

        FFMPEGPlayer again = playing(ViewerScreen.open(replay));
        assertTrue(again.getCurrentTime() + " < " + left, again.getCurrentTime() >= left);
    }
}
