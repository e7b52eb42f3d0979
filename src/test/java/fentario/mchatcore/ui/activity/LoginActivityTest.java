/*
 * Gets a guest account through the splash flow and posts one notification. The server then forces
 * that account out. The test expects the sign-in screen, no notifications left, and user id 0.
 * Tapping the twitter login button must then reach the main drawer under a new account.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.pushnotification.NotificationHelper;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** The server signs the user out; the sign-in screen opens and signing in returns to main. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LoginActivityTest {

    @Test
    public void forcedLogoutOpensSignInAndSigningInReturnsToMain() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());
        int guestId = AppConfig.getUserId();
        // One notification is posted so its removal by the forced logout can be seen.
        NotificationHelper.showMainAppPush("Hello", null);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // The guest id is kept so the later sign-in can be shown to be a different account.
        Backend.start().forceLogout(guestId);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof LoginActivity);
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(0, AppConfig.getUserId());

        // The top activity is the sign-in screen here; its button signs in again and must lead to
        // MainDrawerActivity.
        AppTestSupport.top().findViewById(R.id.twitter_login_button).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof MainDrawerActivity && CoreApp.isLoggedIn());
        assertTrue(AppConfig.getUserId() > 0);
        // A positive id that differs from the guest's shows that a new account replaced the one
        // that was signed out.
        assertNotEquals(guestId, AppConfig.getUserId());
    }
}
