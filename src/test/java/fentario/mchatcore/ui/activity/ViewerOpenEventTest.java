/*
 * Checks that a paid event stops at a watching-code dialog and that the server refuses a code it
 * never issued. After the refusal no viewer opens, the dialog stays up and a toast reports the
 * refusal. The event is reached through ViewerScreen, so the main screen and the title search run
 * first; the test then fills the dialog's code field and waits on its progress view.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerOpenEventTest {

    @Test
    public void paidEventAsksForWatchingCodeAndTheServerRefusesAnUnissuedOne() {
        EventInfo paid = ViewerScreen.event("Unplugged", "ev-up-2001");
        // ViewerScreen.open waits for either a viewer on top or a showing dialog, and returns null
        // here because the dialog comes up first.
        assertNull(ViewerScreen.open(paid));
        Dialog dialog = ViewerScreen.gate();
        ((TextView) dialog.findViewById(R.id.watching_code)).setText("NOPE-1234");
        dialog.findViewById(R.id.submit).performClick();
        View progress = dialog.findViewById(R.id.loading);
        // The progress view leaving VISIBLE marks the server's answer; the 300 ms settle after it
        // gives the toast time to post.
        AppTestSupport.runUntil(() -> progress.getVisibility() != View.VISIBLE);
        AppTestSupport.settle(300);
        assertEquals("Access code is invalid", AppTestSupport.toast());
        assertTrue(dialog.isShowing());
        assertFalse(AppTestSupport.top() instanceof ChatPublicBroadcastActivity);
    }
}
