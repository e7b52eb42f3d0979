/*
 * Signs in and asks to go live three times. With no profile photo, a dialog asks for one. After a
 * photo is uploaded, a second dialog names Enterprise. Once the backend grants Enterprise to the
 * user, the guideline dialogs are accepted and the live screen's intent carries streaming info.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.standin.backend.Backend;

/** Asking to go live passes the server's gate (410, then 450) and opens the live screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveRequestTest {

    @Test
    public void photoThenEnterpriseThenGuidelinesOpenTheLiveScreen() throws Exception {
        MainDrawerActivity drawer = GoLiveTestSupport.startSignedIn();

        GoLiveTestSupport.requestGoLive(drawer);
        AlertDialog noPhoto = GoLiveTestSupport.nextDialog(null);
        // The message also serves as the failure text, so a failed run shows which dialog appeared
        // instead.
        assertTrue(GoLiveTestSupport.message(noPhoto), GoLiveTestSupport.message(noPhoto).contains("profile photo"));

        GoLiveTestSupport.uploadProfilePhoto();
        GoLiveTestSupport.requestGoLive(drawer);
        // Passing the first dialog makes nextDialog wait for a different one.
        AlertDialog notEnterprise = GoLiveTestSupport.nextDialog(noPhoto);
        assertTrue(GoLiveTestSupport.message(notEnterprise), GoLiveTestSupport.message(notEnterprise).contains("Enterprise"));

        Backend.start().grantEnterprise(AppConfig.getUserId());
        // goLiveIntent taps the positive button of each dialog that follows until an intent for
        // GoliveActivity is started.
        Intent live = GoLiveTestSupport.goLiveIntent(drawer);
        assertNotNull(live.getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO));
    }
}
