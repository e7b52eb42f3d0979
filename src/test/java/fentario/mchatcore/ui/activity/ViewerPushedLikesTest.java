/*
 * Checks that likes sent by another client raise the open live's like count by their number and
 * add hearts to the like animation. It first reads the activity's private hasLikeSynced flag by
 * reflection and waits for it to turn true. The baseline count is therefore taken after the
 * viewer's own sync, so the later rise can be pinned to the 5 likes sent.
 */
package fentario.mchatcore.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.ReqBroadcastSession;
import com.fentario.proto.broadcast.session.ReqSendSessionLikes;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.rings.R;

/** Likes from other viewers come back with the next sync: the count rises and hearts fly. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerPushedLikesTest {

    @Test
    public void otherViewersLikesRaiseTheCountAndAnimate() throws Exception {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        TextView likes = activity.findViewById(R.id.top_page_like_count);
        Field synced = ChatPublicBroadcastActivity.class.getDeclaredField("hasLikeSynced");
        synced.setAccessible(true);
        // Each pass idles the main looper for 250 ms of app time so that delayed posts run, and
        // runUntil repeats until the flag reads true.
        AppTestSupport.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                return synced.getBoolean(activity);
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so a reflection failure is turned
                // into a test failure.
                throw new AssertionError(e);
            }
        });
        // For example, a baseline of 12 means the wait below needs the text "17".
        int before = Integer.parseInt(likes.getText().toString());

        // The likes name their video session by id; like_count 5 is the exact amount the count
        // must rise by.
        OtherClient.send("guest", "another-viewer", "BROADCAST_SESSION", new ReqBroadcastSession.Builder().req_send_session_likes(
                new ReqSendSessionLikes.Builder().video_session_id("s-2001-live").like_count(5).build()).build());
        Field items = LikeAnimationView.class.getDeclaredField("items");
        items.setAccessible(true);
        // The list is fetched once, but its size is read again on each pass of the wait below.
        List<?> hearts = (List<?>) items.get(activity.findViewById(R.id.page_like_animation_view));
        AppTestSupport.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Both conditions must hold together: the count shows baseline plus 5, and at least
            // one heart is in the animation list.
            return likes.getText().toString().equals("" + (before + 5)) && hearts.size() > 0;
        });
    }
}
