/*
 * Opens My Profile from the drawer as a guest. It waits until the user id field contains the
 * current user id, then expects the login panel to be visible and the tab count to read "0".
 */
package fentario.mchatcore.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** My Profile of a guest: its id, the login panel and the tabs' counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UserProfileFragmentTest {

    /**
     * Reads the text of the TextView with that id under root. It fails with ClassCastException if
     * the view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myProfileShowsTheGuestAndItsTabs() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.navigation_drawer_profile).performClick();
        assertTrue(MainScreen.page(activity) instanceof UserProfileFragment);
        // Each poll idles the main screen before reading, since the id text fills in after the
        // fragment is shown. contains is used because the field may hold more than the bare
        // number.
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return text(activity.getWindow().getDecorView(), R.id.my_profile_user_id).contains(String.valueOf(AppConfig.getUserId()));
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_profile_login_root).getVisibility());
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.my_profile_tab_number));
    }
}
