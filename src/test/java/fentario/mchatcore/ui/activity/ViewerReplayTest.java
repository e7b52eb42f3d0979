package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/** On a phone-sized screen, as ViewerLiveTest says. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h640dp")
public class ViewerReplayTest {

    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        // Fails here rather than with a null pointer when no player is in the layout.
        assertNotNull(player);
        AppTestSupport.runUntil(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void replayStartsAtTheRecommendedTimePointWithItsSeekBar() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        FFMPEGPlayer player = playing(activity);
        // Replays play from an HLS playlist.
        assertTrue(player.getUrls()[0], player.getUrls()[0].endsWith("playlist.m3u8"));
        assertTrue(player.isMediaControllerVisible());
        // The first time point (60 s), plus the little that has played since.
        long at = player.getCurrentTime();
        // The window is 60 to 70 s: the first time point, plus at most 10 s played during setup.
        assertTrue(at + " ms", at >= 60 * 1000L && at < 70 * 1000L);
        // ViewerSwitchReplayTest relies on the same media id for this replay.
        assertTrue(activity.getMediaId() == 70001L);
        // as the user sees it: no end notice while it plays, its chat history in rows, no top-fan tip in half screen
        assertFalse(activity.findViewById(R.id.half_video_end_pic_text).isShown());
        assertFalse(activity.findViewById(R.id.full_video_end_pic_text).isShown());
        RecyclerView chat = activity.findViewById(R.id.chat_down_recycler_view);
        // More than one row means the chat history has loaded, not just a single row.
        AppTestSupport.runUntil(() -> ViewerLiveTest.rowsShown(chat) > 1);
        // On this phone-sized half screen, the top-fan tip must not show.
        assertFalse(AppTestSupport.texts(activity).contains("Send a gift to become top fan"));
    }
}
