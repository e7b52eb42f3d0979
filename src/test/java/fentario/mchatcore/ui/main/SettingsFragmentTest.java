/*
 * Opens the More page and checks three of its rows. Seven taps on the version text must make the
 * debug-info menu item visible, and that item starts DebugInfoActivity. Without a Google account,
 * confirming the notification prompt leaves the switch off and the stored setting false. A guest
 * tapping logout gets a dialog.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import android.support.pathutil.PathParser.PathSegment;
import fentario.mchatcore.ui.activity.DebugInfoActivity;
import fentario.rings.R;
import fentario.mchatcore.StandInApp;

/** The More page's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SettingsFragmentTest {

    @Test
    public void debugInfoNotificationsAndGuestLogin() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();

        // Seven taps, with the looper drained after each, are expected to unlock the debug-info
        // item.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.version_text).performClick();
            MainScreen.idle();
        }
        Toolbar toolbar = activity.findViewById(R.id.main_drawer_activity_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_debug_info).isVisible());
        // performIdentifierAction runs the item's handler as a tap would, and the next started
        // activity must be DebugInfoActivity.
        toolbar.getMenu().performIdentifierAction(R.id.menu_debug_info, 0);
        assertEquals(DebugInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without a Google account the switch asks for one and stays off.
        activity.findViewById(R.id.pg_settings_notification).performClick();
        // Confirms the dialog that asks for an account; afterwards both the box and the stored
        // setting must still be off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle();
        assertFalse(((CheckBox) activity.findViewById(R.id.notification_check_box)).isChecked());
        // The default passed is false, so a setting that was never written also passes.
        assertFalse(PathSegment.getNotificationsEnabled(activity, false));

        // A guest is offered an account instead of a logout.
        activity.findViewById(R.id.pg_settings_logout).performClick();
        // Any dialog that is showing passes; its content is not checked.
        assertTrue(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
    }
}
