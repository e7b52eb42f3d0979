package fentario.rings.wxapi;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** Job 5, failure path: WeChat's answer comes back through WXEntryActivity; the profile fetch fails and the user is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WXEntryActivityTest {

    @Test
    public void failedWeChatSignInShowsItsMessage() {
        MainDrawerActivity main = MainScreen.open();
        int guest = AppConfig.getUserId();
        main.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        main.findViewById(R.id.pg_settings_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_link_button).performClick();

        AppTestSupport.runUntil(() -> AppTestSupport.launched.stream().anyMatch(i -> i.getComponent().getClassName().equals(WXEntryActivity.class.getName())));
        AppTestSupport.runUntil(() -> "Unable to get profile, please try again.".equals(toast()));
        assertEquals(guest, AppConfig.getUserId());
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }
}
