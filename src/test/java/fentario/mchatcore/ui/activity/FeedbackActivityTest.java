/*
 * Checks that feedback of only spaces is refused with a toast and keeps the screen open. Real text
 * updates the characters-left counter, is sent, and closes the screen with a thanks toast.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.rings.R;

/** Feedback is sent to the server; an empty text is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FeedbackActivityTest {

    @Test
    public void emptyIsRefusedTextIsSent() {
        NetTestSupport.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edit_text);
        TextView left = activity.findViewById(R.id.edit_indicator);

        // Three spaces count as no feedback, so OK only shows the toast.
        input.setText("   ");
        shadowOf(activity).clickMenuItem(R.id.dj_menu_ok);
        NetTestSupport.waitFor(() -> "You need to input some feedback.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        input.setText("The replay list is great. me@example.com");
        // The counter shows 1000 minus the typed length; this 40-character text leaves 960.
        assertEquals(String.valueOf(1000 - input.getText().length()), left.getText().toString());
        shadowOf(activity).clickMenuItem(R.id.dj_menu_ok);
        // Finishing and the thanks toast are checked in one condition, so both must hold at the
        // same poll.
        NetTestSupport.waitFor(() -> activity.isFinishing() && "Thanks for your feedback.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
