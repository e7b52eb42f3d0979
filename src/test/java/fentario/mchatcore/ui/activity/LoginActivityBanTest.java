/*
 * Signs in through the splash flow, then has the backend ban that user for one hour. It waits for
 * the sign-in screen, checks that its prompt gives the ban as the reason, and checks that the
 * stored user id is cleared.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** The server kicks a banned user; the account is dropped and the sign-in screen says why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LoginActivityBanTest {

    @Test
    public void banOpensSignInWithTheReason() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());
        int userId = AppConfig.getUserId();
        try {
            // The expiry is in seconds since the epoch: current milliseconds divided by 1000, plus
            // 3600 for one hour.
            Backend.start().ban(userId, System.currentTimeMillis() / 1000L + 3600);
            AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof LoginActivity);
            String prompt = ((TextView) AppTestSupport.top().findViewById(R.id.login_prompt)).getText().toString();
            assertTrue(prompt, prompt.contains("banned"));
            // Zero is the user id left once the account is dropped.
            assertEquals(0, AppConfig.getUserId());
        } finally {
            // Runs in finally with expiry 0, so the ban is reset even when an assertion fails.
            Backend.start().ban(userId, 0);
        }
    }
}
