package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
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
        assertTrue(player.getCurrentTime() >= 60 * 1000L);
        assertTrue(activity.getMediaId() == 70001L);
    }
}
