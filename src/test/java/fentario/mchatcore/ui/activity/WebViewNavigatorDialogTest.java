/*
 * Checks the ad page dialog opened from a live viewer. Its back and forward buttons follow the web
 * view's history, exit closes it, and a reopened dialog also closes on the closeWindow bridge
 * address. The history is built with the shadow's pushEntryToHistory, and the client's
 * onPageFinished is called by hand for each page the web view would report.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

/** The viewer's ad page in its navigator dialog: back, forward, exit, and the page closing itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WebViewNavigatorDialogTest {

    @Test
    public void adPageGoesBackAndForwardAndCloses() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        View ad = activity.findViewById(R.id.page_wrap_ad);
        AppTestSupport.runUntil(() -> ad.getVisibility() == View.VISIBLE);
        ad.performClick();
        Dialog page = ViewerScreen.gate();
        WebView web = ViewerScreen.find(page.getWindow().getDecorView(), WebView.class);
        String first = shadowOf(web).getLastLoadedUrl();
        View back = page.findViewById(R.id.backward_btn);
        View forward = page.findViewById(R.id.forward_btn);
        // With only the first page loaded there is nothing to go back to.
        assertFalse(back.isEnabled());

        // the user follows a link on the ad page; the web view reports each page it shows
        String second = first + "&page=2";
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Pushing first and then second leaves second as the current entry, so back is possible
        // and forward is not.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(second);
        // The client is told the second page has finished, as a real web view would report; the
        // button states are checked after that.
        client.onPageFinished(web, second);
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());
        back.performClick();
        // After back, the page now showing is reported finished using the web view's current URL,
        // which should be the first page.
        client.onPageFinished(web, web.getOriginalUrl());
        assertEquals(first, web.getOriginalUrl());
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());
        forward.performClick();
        // Forward returns to the second page; no onPageFinished follows, so only the URL is
        // checked here.
        assertEquals(second, web.getOriginalUrl());
        page.findViewById(R.id.exit_btn).performClick();
        assertFalse(page.isShowing());

        ad.performClick();
        Dialog again = ViewerScreen.gate();
        WebView web2 = ViewerScreen.find(again.getWindow().getDecorView(), WebView.class);
        // A new dialog with its own web view must also close on the bridge address.
        assertTrue(shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "rings://page/closeWindow"));
        assertFalse(again.isShowing());
    }
}
