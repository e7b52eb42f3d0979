/*
 * Holds the backend's store lock so the server answers nothing, then confirms ending. The end page
 * shows at once with its loader. At 7.9 s the loader still shows and the stream still broadcasts.
 * At 8.1 s the loader is gone, a no-connection toast shows and the streamer is idle.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** When the server does not confirm the end within 8 s, the end page shows anyway and the stream stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveEndTimeoutTest {

    @Test
    public void endNotConfirmedInTimeShowsTheEndPageAndStopsTheStream() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Short show");
        live.findViewById(R.id.activity_close).performClick();
        AlertDialog confirm = GoLiveTestSupport.nextDialog(null);

        // the server is busy: it answers nothing while its state is held
        Field store = Backend.class.getDeclaredField("store");
        store.setAccessible(true);
        Field lock = store.getType().getDeclaredField("lock");
        lock.setAccessible(true);
        // Backend.start() returns the running backend. Everything that must happen without a
        // server reply stays inside this block, and leaving it lets the backend answer again.
        synchronized (lock.get(store.get(Backend.start()))) {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // idle runs the work queued by the click without moving the clock, so the end page is
            // checked right after the tap.
            GoLiveTestSupport.idle();
            assertEquals(View.VISIBLE, live.findViewById(R.id.end_page_container).getVisibility());
            // 7900 ms here plus 200 ms below makes 8100 ms, which straddles the 8 s limit: nothing
            // has changed just before it, and the loader hides just after it.
            GoLiveTestSupport.later(7900);
            assertEquals(View.VISIBLE, live.findViewById(R.id.end_loading).getVisibility());
            assertEquals(StreamerService.StreamerState.broadcasting, GoLiveTestSupport.streamerState());

            GoLiveTestSupport.later(200);
            assertEquals(View.GONE, live.findViewById(R.id.end_loading).getVisibility());
            assertEquals("No Internet Connection", GoLiveTestSupport.toast());
            assertEquals(StreamerService.StreamerState.idle, GoLiveTestSupport.streamerState());
        }
        // The end page's button still closes the screen after the lock is released.
        live.findViewById(R.id.end_page_bt).performClick();
        assertTrue(live.isFinishing());
    }
}
