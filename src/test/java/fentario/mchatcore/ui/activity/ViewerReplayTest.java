package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.libffmpeg.FFMPEGPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerReplayTest {

    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        assertNotNull(player);
        AppTestSupport.runUntil(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void replayStartsAtTheRecommendedTimePointWithItsSeekBar() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        FFMPEGPlayer player = playing(activity);
        assertTrue(player.getUrls()[0], player.getUrls()[0].endsWith("playlist.m3u8"));
        assertTrue(player.isMediaControllerVisible());
        // The first time point (60 s), plus the little that has played since.
        long at = player.getCurrentTime();
        assertTrue(at + " ms", at >= 60 * 1000L && at < 70 * 1000L);
        assertTrue(activity.getMediaId() == 70001L);
    }
}
