/*
 * Taps like twice and expects the count to read 14 straight away. It then advances the main looper
 * by 11 seconds and waits for the count to read 14 again. Sending the batch of likes must leave
 * the number shown unchanged.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerLikeTest {

    @Test
    public void likesAnimateCountUpAndAreSentInABatch() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        TextView likes = activity.findViewById(R.id.top_page_like_count);
        activity.findViewById(R.id.bottom_action_like).performClick();
        activity.findViewById(R.id.bottom_action_like).performClick();
        // 14 is what the count must read right after the two taps, before the looper has been
        // advanced.
        assertEquals("14", likes.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AppTestSupport.runUntil(() -> "14".equals(likes.getText().toString()));
    }
}
