/*
 * Signs in, then exercises two event dialogs on a bare activity. The password dialog hands the
 * typed text to its listener's onConfirm. The watching code dialog sends the typed code to the
 * server; here the code is refused, so the acceptance callback stays uncalled and
 * WatchingCodeStore records nothing for the event. The buy button then starts the web view
 * activity while the code dialog stays open.
 */
package fentario.mchatcore.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.PaymentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.database.WatchingCodeStore;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.rings.R;

/** The event password and the paid event's access code dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class EventDialogsTest {

    @Test
    public void passwordIsHandedOnAndAccessCodeIsCheckedByTheServer() {
        NetTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // One-element arrays let the anonymous listener and the lambda store results the test
        // reads afterwards, since captured locals must be effectively final.
        String[] entered = new String[1];
        EventPasswordDialog password = new EventPasswordDialog(activity, "Password", new EventPasswordDialog.PasswordListener() {
            public void onCancel() {
                entered[0] = "cancelled";
            }

            public void onConfirm(String string) {
                entered[0] = string;
            }
        });
        password.show();
        ((EditText) password.findViewById(R.id.dialog_event_password_edit)).setText("open sesame");
        password.findViewById(R.id.event_password_button_ok).performClick();
        assertEquals("open sesame", entered[0]);

        // A paid event with an id, a ticket price and a payment url. The store lookup below uses
        // the same id.
        EventInfo event = new EventInfo.Builder().event_id("ev-up-2001").payment_info(new PaymentInfo.Builder()
                .ticket_price(4.99f).ticket_payment_url("http://localhost/pay/ev-up-2001").build()).build();
        boolean[] accepted = new boolean[1];
        EventWatchingCodeDialog code = new EventWatchingCodeDialog(activity, event, () -> accepted[0] = true);
        code.show();
        // The code dialog's views are reached through the latest dialog shown.
        android.app.Dialog root = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) root.findViewById(R.id.watching_code)).setText("00000000");
        root.findViewById(R.id.submit).performClick();
        // The loading view returning to GONE marks the server's answer; only after that are the
        // callback and the store checked.
        NetTestSupport.waitFor(() -> root.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertFalse(accepted[0]);
        // A refused code must not be saved for the event either, not just left unreported.
        assertFalse(WatchingCodeStore.getInstance().hasWatchingCode("ev-up-2001"));

        root.findViewById(R.id.buy).performClick();
        assertEquals(WebViewWithNavigatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The dialog is still showing after buy, so the payment page opens on top of it.
        assertTrue(code.isShowing());
    }
}
