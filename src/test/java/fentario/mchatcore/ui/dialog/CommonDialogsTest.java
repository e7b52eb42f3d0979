/*
 * Runs the version check from More's settings against a local backend twice. With the backend's
 * current setting, the check must answer with a plain up-to-date alert. After a newer setting is
 * written, it must answer with a dialog carrying that setting's description; that dialog ignores
 * Back, and its positive button starts a view intent on the setting's url. The finally block
 * writes a setting back whether or not an assertion failed.
 */
package fentario.mchatcore.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** More's version check answers with an alert when up to date, and with a confirm that opens the update when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CommonDialogsTest {

    @Test
    public void versionCheckAlertsThenConfirmsTheUpdate() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        activity.findViewById(R.id.pg_settings_check_version).performClick();
        // No earlier dialog exists at this point, so any non-null latest dialog is the check's
        // answer.
        AppTestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog upToDate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The latest updates have already been installed", shadowOf(upToDate).getMessage().toString());
        upToDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend backend = Backend.start();
        // The setting is sent as raw JSON. Its description and url are the values the dialog's
        // message and the started intent are compared with below.
        backend.putSetting("{\"settingId\":\"checkversion\",\"version\":100,\"status\":1,\"latestVersion\":\"99.0\",\"description\":\"Faster chat\",\"url\":\"http://localhost:18701/app\"}");
        try {
            activity.findViewById(R.id.pg_settings_check_version).performClick();
            // The latest dialog stays the first alert until the new one shows, so the wait
            // compares by identity with upToDate.
            AppTestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != upToDate);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Faster chat", shadowOf(update).getMessage().toString());
            // Back is pressed first; the dialog must still be showing, so only a button answers
            // it.
            update.onBackPressed();
            assertTrue("the offer stays until answered", update.isShowing());
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the click's work finish before the started intent is read.
            MainScreen.idle();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("http://localhost:18701/app", open.getDataString());
        } finally {
            // The setting is written back with status 0 and an empty description and url, so later
            // tests that share the backend do not see the update offer.
            backend.putSetting("{\"settingId\":\"checkversion\",\"version\":101,\"status\":0,\"latestVersion\":\"1.0\",\"description\":\"\",\"url\":\"\"}");
        }
    }
}
