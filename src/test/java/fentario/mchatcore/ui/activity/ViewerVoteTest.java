/*
 * Checks that the vote button of a live viewer becomes visible once the server has a vote for the
 * event, and that tapping it shows a dialog.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerVoteTest {

    @Test
    public void voteButtonShowsWhenTheServerHasAVoteForThisEvent() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        View vote = activity.findViewById(R.id.page_wrap_vote);
        // The test waits instead of asserting at once, because the visibility follows the server's
        // reply.
        AppTestSupport.runUntil(() -> vote.getVisibility() == View.VISIBLE);
        vote.performClick();
        // The latest shadow dialog is taken to be the one the tap opened, since no other dialog is
        // shown in this test.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
