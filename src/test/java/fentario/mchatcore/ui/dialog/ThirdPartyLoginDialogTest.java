/*
 * Starts as a guest on the main screen, opens the login dialog from More's settings and taps the
 * Facebook link button. The wait ends only when the app is logged in under a user id other than
 * the guest's and ContactsManager knows that user's peer. The peer's name shows the account was
 * registered from the Facebook side.
 */
package fentario.mchatcore.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** A guest connects a Facebook account from More; the account is registered and the app signs in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ThirdPartyLoginDialogTest {

    @Test
    public void guestSignsInWithFacebookFromMore() {
        MainDrawerActivity main = MainScreen.open();
        // The guest's id is saved before the flow so the new account can be told apart from it.
        int guest = AppConfig.getUserId();
        main.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        main.findViewById(R.id.pg_settings_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.facebook_link_button).performClick();

        // All three conditions are needed, because the id can change before the peer entry exists,
        // and getPeer on the line below would then return null.
        AppTestSupport.runUntil(() -> CoreApp.isLoggedIn() && AppConfig.getUserId() != guest
                && ContactsManager.getInstance().getPeer(AppConfig.getUserId()) != null);
        assertNotEquals(guest, AppConfig.getUserId());
        assertEquals("Local Facebook user", ContactsManager.getInstance().getPeer(AppConfig.getUserId()).getName());
    }
}
