/*
 * Drives the per-message actions of the viewer chat. Once the list has a row, tapping the first
 * message opens an action dialog in which this viewer gets no delete action. Choosing report opens
 * a reasons alert, and confirming it must lead to a new alert whose text thanks the user.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerChatActionsTest {

    @Test
    public void tappingAMessageOffersItsActionsAndAReportReachesTheServer() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.item_chat_layout).performClick();
        Dialog actions = ViewerScreen.gate();
        // A plain viewer gets no delete action; ViewerHostChatTest checks that the host on its own
        // live does see it.
        assertEquals(View.GONE, actions.findViewById(R.id.chat_message_clicked_delete_message).getVisibility());
        actions.findViewById(R.id.chat_message_clicked_report).performClick();
        AlertDialog reasons = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's answer is recognised as an alert newer than the reasons dialog, because the
        // latest alert is no longer that dialog.
        AppTestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != reasons);
        CharSequence answer = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
        assertTrue(answer.toString().startsWith("Thanks for your report"));
    }
}
