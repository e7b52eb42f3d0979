/*
 * Checks a first start from a reset state. The splash screen is launched and the test waits until
 * the category choice is on top and the app reports a login. It then asserts that init finished,
 * that a general config was stored, that a MonetService is registered, and that a positive user id
 * is saved as logged in.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.database.SystemConfigDao;
import fentario.mchatcore.net.monet.MonetService;

/** The first start gets a guest account and goes on to the category choice. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Runs before the test, so the start is made from whatever state reset() leaves rather
        // than from a login kept by an earlier test.
        AppTestSupport.reset();
    }

    @Test
    @Config(application = StandInApp.class)
    public void firstStartGetsGuestAccountAndOpensCategoryChoice() {
        AppTestSupport.launch(SplashActivity.class, null);
        // Both conditions are waited for together, so the checks below run only once the new
        // screen is on top and the login is reported.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());

        assertTrue(CoreApp.isInitComplete());
        assertFalse("general config fetched over HTTP and stored", SystemConfigDao.getInstance().loadAll().isEmpty());
        assertNotNull(AppTestSupport.service(MonetService.class));
        assertTrue(AppConfig.getUserId() > 0);
        assertTrue(AppConfig.isLoggedIn());
    }

}
