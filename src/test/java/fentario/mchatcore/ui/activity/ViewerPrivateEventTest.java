/*
 * Checks the password gate of a private event. A wrong password leaves the dialog up and the
 * viewer unopened. The right one opens the viewer, closes the dialog and stores the password under
 * the event id. Both tries use the same dialog and field, so the test also shows that a refused
 * entry does not block the next one.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.prefs.EventPasswordStore;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerPrivateEventTest {

    @Test
    public void privateEventRefusesAWrongPasswordAndKeepsTheRightOne() {
        EventInfo event = ViewerScreen.event("Members only", "ev-rep-2004");
        // Null means ViewerScreen.open stopped at a dialog rather than at a viewer.
        assertNull(ViewerScreen.open(event));
        Dialog dialog = ViewerScreen.gate();
        TextView field = dialog.findViewById(R.id.dialog_event_password_edit);
        field.setText("guess");
        dialog.findViewById(R.id.event_password_button_ok).performClick();
        // A refusal changes no view the test could wait for, so a fixed settle is used and the
        // asserts then check that nothing opened.
        AppTestSupport.settle(300);
        assertTrue(dialog.isShowing());
        assertFalse(AppTestSupport.top() instanceof ChatPublicBroadcastActivity);
        field.setText("open sesame");
        dialog.findViewById(R.id.event_password_button_ok).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChatPublicBroadcastActivity);
        assertFalse(dialog.isShowing());
        // The store is read with the new top activity as its context and the event id as its key.
        assertEquals("open sesame", EventPasswordStore.getInstance().getPassword(AppTestSupport.top(), "ev-rep-2004"));
    }
}
