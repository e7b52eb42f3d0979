/*
 * A guest on the More page starts a WeChat sign-in and gets a progress bar. The app's outgoing
 * intent is then sent back to WXEntryActivity with a user-cancel error code, which must bring the
 * main screen back with the failure toast, no progress bar and the same guest id. A second attempt
 * must end signed in as a new user whose peer record carries the WeChat name.
 */
package fentario.rings.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/**
 * WeChat's answer comes back through WXEntryActivity; a sign-in cancelled in WeChat ends with its message and
 * no loading bar, a granted one makes the app fetch token and profile and sign in with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WXEntryActivityTest {

    @Test
    public void guestCancelsWeChatSignInThenSignsInWithWeChatFromMore() {
        MainDrawerActivity main = MainScreen.open();
        // The guest id is kept so the test can prove the cancel left it in place and the granted
        // sign-in replaced it.
        int guest = AppConfig.getUserId();
        main.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        main.findViewById(R.id.pg_settings_login).performClick();
        // Tapping the WeChat button shows a ProgressDialog and starts an activity; that intent is
        // reused below as WeChat's reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_link_button).performClick();
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar instanceof ProgressDialog && bar.isShowing());

        // the user cancels in WeChat: WeChat's answer to the app says so
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Adds the user-cancel error code to the reused intent before it is delivered to
        // WXEntryActivity.
        answer.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
        AppTestSupport.launch(WXEntryActivity.class, answer);
        // The cancel must return to main with the failure toast; the progress bar must be gone and
        // the user id unchanged.
        AppTestSupport.runUntil(() -> AppTestSupport.top() == main
                && "Failed to bind your account, please try again later.".equals(AppTestSupport.toast()));
        assertFalse(bar.isShowing());
        assertEquals(guest, AppConfig.getUserId());

        main.findViewById(R.id.pg_settings_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_link_button).performClick();
        // Waits until WXEntryActivity appears twice in the launch log, once for the cancelled
        // reply above and once for this attempt.
        AppTestSupport.runUntil(() -> AppTestSupport.launched.stream().filter(i -> i.getComponent().getClassName().equals(WXEntryActivity.class.getName())).count() == 2);
        // Waiting for a peer record under the new id ensures the profile fetch has finished before
        // its name is checked.
        AppTestSupport.runUntil(() -> CoreApp.isLoggedIn() && AppConfig.getUserId() != guest
                && ContactsManager.getInstance().getPeer(AppConfig.getUserId()) != null);
        assertNotEquals(guest, AppConfig.getUserId());
        assertEquals("Local WeChat user", ContactsManager.getInstance().getPeer(AppConfig.getUserId()).getName());
    }
}
