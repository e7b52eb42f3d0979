package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;

import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

@RunWith(RobolectricTestRunner.class)
public class ChatPublicBroadcastActivityTest {

    private static FFMPEGPlayer playing(ChatPublicBroadcastActivity activity) {
        FFMPEGPlayer player = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        assertNotNull(player);
        ViewerScreen.waitFor(() -> player.getUrls() != null);
        return player;
    }

    @Test
    public void paidEventAsksForWatchingCodeAndTheServerRefusesAnUnissuedOne() {
        EventInfo paid = ViewerScreen.event("Unplugged", "ev-up-2001");
        assertNull(ViewerScreen.open(paid));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.watching_code)).setText("NOPE-1234");
        dialog.findViewById(R.id.submit).performClick();
        View progress = dialog.findViewById(R.id.loading);
        ViewerScreen.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertNull(ViewerScreen.started());
    }

    @Test
    public void liveEventPlaysTheStreamAddressesAndPollsTheViewerCount() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        FFMPEGPlayer player = playing(activity);
        assertTrue(player.getUrls()[0], player.getUrls()[0].contains("s-2001-live"));
        TextView watchers = activity.findViewById(R.id.top_page_watcher_count);
        ViewerScreen.waitFor(() -> watchers.getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.page_poor_connection_tips).getVisibility());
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

    @Test
    public void chatHistoryLoadsAndASentMessageComesBack() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        ViewerScreen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        int before = list.getAdapter().getItemCount();
        EditText box = activity.findViewById(R.id.input_normal_input_box);
        box.setText("hello from the test");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ViewerScreen.waitFor(() -> list.getAdapter().getItemCount() > before);
    }

    @Test
    public void likesAnimateCountUpAndAreSentInABatch() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        TextView likes = activity.findViewById(R.id.top_page_like_count);
        activity.findViewById(R.id.bottom_action_like).performClick();
        activity.findViewById(R.id.bottom_action_like).performClick();
        assertEquals("14", likes.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ViewerScreen.waitFor(() -> "14".equals(likes.getText().toString()));
    }

    @Test
    public void voteButtonShowsWhenTheServerHasAVoteForThisEvent() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        View vote = activity.findViewById(R.id.page_wrap_vote);
        ViewerScreen.waitFor(() -> vote.getVisibility() == View.VISIBLE);
        vote.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followTheHostFromTheTopBar() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        TextView follow = activity.findViewById(R.id.event_detail_follow);
        follow.performClick();
        ViewerScreen.waitFor(() -> "Following".equals(follow.getText().toString()));
    }

    @Test
    public void closeLeavesTheScreenUnlessAProfileCardIsOpen() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        activity.findViewById(R.id.page_top_half_watcher_profile_image).performClick();
        ViewerScreen.idle();
        View card = activity.findViewById(R.id.page_view_profile_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        assertEquals(View.GONE, card.getVisibility());
        activity.findViewById(R.id.page_top_close_image_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
