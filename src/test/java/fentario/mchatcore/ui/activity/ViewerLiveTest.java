package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/**
 * On a phone-sized screen: these tests draw with legacy graphics, whose lines of text are about twice as tall as the native
 * ones that AppStart's picture draws with, so the default 320x470 dp would fit one chat row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h640dp")
public class ViewerLiveTest {

    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        assertNotNull(player);
        // The stream addresses are set asynchronously after the screen opens.
        AppTestSupport.runUntil(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void liveEventPlaysTheStreamAddressesAndPollsTheViewerCount() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        FFMPEGPlayer player = playing(activity);
        // The first address must be an RTMP one for channel 2001.
        assertTrue(player.getUrls()[0], player.getUrls()[0].startsWith("rtmp://") && player.getUrls()[0].contains("ch2001"));
        TextView watchers = activity.findViewById(R.id.top_page_watcher_count);
        AppTestSupport.runUntil(() -> watchers.getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.page_poor_connection_tips).getVisibility());

        // as the user sees it: the title, no end notice while live, the chat shows its rows, and a tap reaches follow, share and close
        assertEquals("Friday acoustic night", ((TextView) activity.findViewById(R.id.page_top_title)).getText().toString());
        assertFalse(activity.findViewById(R.id.half_video_end_pic_text).isShown());
        assertFalse(activity.findViewById(R.id.full_video_end_pic_text).isShown());
        RecyclerView chat = activity.findViewById(R.id.chat_down_recycler_view);
        // More than one fully shown row needs the tall screen set on the class.
        AppTestSupport.runUntil(() -> rowsShown(chat) > 1);
        List<View> reached = new ArrayList<>();
        for (int id : new int[] {R.id.page_top_half_follow, R.id.page_top_share}) {
            View control = activity.findViewById(id);
            // The listener returns add's result, true, so the touch is consumed and the control's
            // own action does not run; only reaching the view is checked.
            control.setOnTouchListener((v, e) -> reached.add(v));
            tap(control);
            assertTrue(activity.getResources().getResourceEntryName(id), reached.contains(control));
        }
        tap(activity.findViewById(R.id.page_top_close_image_button));
        // Unlike follow and share, close keeps its own handling and must finish the screen.
        AppTestSupport.runUntil(activity::isFinishing);
    }

    static int rowsShown(RecyclerView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Counts only rows with a height that lie wholly inside the list.
            if (row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) {
                shown++;
            }
        }
        return shown;
    }

    /** A finger on the view's top (a tall view shows its face there), dispatched to the window as the device does. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f;
        // Aims at the centre of the top square of the view; for a 40 x 100 view, y is the top plus
        // 20.
        float y = at[1] + Math.min(view.getHeight(), view.getWidth()) / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // Dispatching to the root view goes through normal hit-testing, so a view lying over the
        // control would take the touch.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
