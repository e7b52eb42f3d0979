package fentario.mchatcore.net.monet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Events;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.standin.backend.Backend;

/**
 * The socket session logs in; a call made while the link logs in again waits for that
 * login and then goes out; after a silent drop the next call reconnects; a wrong token is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MonetServiceTest {

    @Test
    public void callWaitsForTheLoginAndWrongTokenIsRefused() throws Exception {
        NetTestSupport.signIn();
        // Registered after signIn, so the first login is not queued and next() sees only the login
        // that follows the restart.
        Events login = new Events(1, 2);

        CoreApp.restartMonetService();
        Results results = new Results();
        // Sent right after the restart, while the link is logging in again; it has to wait for
        // that login before going out.
        CategoryManager.getInstance().loadCategories(results.task(), false, false, "categories");
        // A Boolean first argument marks a completed login; the refusal below carries the int 20
        // instead.
        assertTrue(login.next()[0] instanceof Boolean);
        assertEquals(30721, results.next()[0]);

        Backend.start().dropLinks(AppConfig.getUserId());
        // Real time, so the dropped link reaches the client before the next call, which must then
        // reconnect.
        Thread.sleep(300);
        CategoryManager.getInstance().loadCategories(results.task(), false, false, "categories");
        assertTrue(login.next()[0] instanceof Boolean);
        assertEquals(30721, results.next()[0]);

        MonetService.setUser(AppConfig.getUserId(), "not-the-token");
        assertEquals(20, login.next()[0]);
    }
}
