/*
 * Checks the vote page dialog of a live viewer. After the vote button shows and is tapped, the
 * dialog's web view has loaded a vote address carrying id 501, the signed-in user id, hid=1001 and
 * cid=2001. A navigation to the closeWindow bridge address then dismisses the dialog while the
 * viewer activity stays open.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

/** The viewer's vote page in its dialog, closed by the page itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VoteDialogTest {

    @Test
    public void votePageLoadsForTheViewerAndClosesItself() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        View vote = activity.findViewById(R.id.page_wrap_vote);
        AppTestSupport.runUntil(() -> vote.getVisibility() == View.VISIBLE);
        vote.performClick();
        Dialog page = ViewerScreen.gate();
        WebView web = ViewerScreen.find(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The user id is read from AppConfig, so the expected address follows whoever is signed
        // in.
        assertTrue(url, url.contains("vote/?id=501&userId=" + AppConfig.getUserId() + "&hid=1001&cid=2001"));

        // A true result means the client handled the bridge address itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "rings://page/closeWindow"));
        assertFalse(page.isShowing());
        // In this dialog closeWindow closes only the dialog; in WebViewActivity the same address
        // finishes the activity.
        assertFalse(activity.isFinishing());
    }
}
