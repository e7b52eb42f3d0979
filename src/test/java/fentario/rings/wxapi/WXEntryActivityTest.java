package fentario.rings.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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

/** Job 5: WeChat's answer comes back through WXEntryActivity; the app fetches token and profile and signs in with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WXEntryActivityTest {

    @Test
    public void guestSignsInWithWeChatFromMore() {
        MainDrawerActivity main = MainScreen.open();
        int guest = AppConfig.getUserId();
        main.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        main.findViewById(R.id.pg_settings_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_link_button).performClick();

        AppTestSupport.runUntil(() -> AppTestSupport.launched.stream().anyMatch(i -> i.getComponent().getClassName().equals(WXEntryActivity.class.getName())));
        AppTestSupport.runUntil(() -> CoreApp.isLoggedIn() && AppConfig.getUserId() != guest
                && ContactsManager.getInstance().getPeer(AppConfig.getUserId()) != null);
        assertNotEquals(guest, AppConfig.getUserId());
        assertEquals("Local WeChat user", ContactsManager.getInstance().getPeer(AppConfig.getUserId()).getName());
    }
}
