package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerLiveTest {

    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        assertNotNull(player);
        AppTestSupport.runUntil(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void liveEventPlaysTheStreamAddressesAndPollsTheViewerCount() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        FFMPEGPlayer player = playing(activity);
        assertTrue(player.getUrls()[0], player.getUrls()[0].startsWith("rtmp://") && player.getUrls()[0].contains("ch2001"));
        TextView watchers = activity.findViewById(R.id.top_page_watcher_count);
        AppTestSupport.runUntil(() -> watchers.getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.page_poor_connection_tips).getVisibility());
    }
}
