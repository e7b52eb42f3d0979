package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.ReqBroadcastSession;
import com.fentario.proto.broadcast.session.ReqEndBroadcast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/** The player's states drive the loading, poor-connection and ended views; a live that ends says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerPlayerStatesTest {

    /** Lets app time pass (the retry loop ticks every 5 s) until the condition holds. */
    private static void waitApp(BooleanSupplier condition) {
        // Each pass moves the main looper's clock on by 250 ms, so delayed posts such as the retry
        // come due before the condition is checked again.
        AppTestSupport.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void playerStatesShowLoadingPoorConnectionAndTheEnd() throws Exception {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        View loading = activity.findViewById(R.id.page_loading_icon);
        View poor = activity.findViewById(R.id.page_poor_connection_tips);
        // Playback has started once the player has its URLs and the loading icon is gone, so the
        // poor-connection tip starts out hidden.
        waitApp(() -> player.getUrls() != null && loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, poor.getVisibility());

        // the stream stops arriving while the live goes on: poor connection, then it is opened again
        player.streamLost();
        // Plain runUntil does not move app time here, so the tip is caught before a retry can
        // reopen the stream and hide it again.
        AppTestSupport.runUntil(() -> poor.getVisibility() == View.VISIBLE);
        // The loading icon shows together with the tip while the stream is down.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Only with app time passing does the retry reopen the stream and clear both views.
        waitApp(() -> poor.getVisibility() == View.GONE && loading.getVisibility() == View.GONE);

        // the host ends the live, so its stream stops; the server no longer lists it as live
        OtherClient.send("facebook", "fb-nora", "BROADCAST_SESSION", new ReqBroadcastSession.Builder()
                .req_end_broadcast(new ReqEndBroadcast.Builder().channel_id(2001).end_with_video(true).build()).build());
        player.streamLost();
        TextView ended = activity.findViewById(R.id.half_video_end_pic_text);
        // This time the retry finds the live no longer listed, so the end text shows instead of
        // the poor-connection tip.
        waitApp(() -> "Live broadcast has ended".equals(ended.getText().toString()));
    }
}
