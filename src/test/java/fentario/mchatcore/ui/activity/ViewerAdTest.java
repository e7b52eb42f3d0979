/*
 * Opens the viewer on a live event and checks the ad flow. The ad image must become visible with a
 * drawable, and a tap on it shows a dialog. The URL that dialog's WebView last loaded must carry
 * the ad path, the host and channel ids and the ad id.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerAdTest {

    /** Waits for the ad icon the server books for this broadcast, taps it and returns the page it loads. */
    static String tapAd(ChatPublicBroadcastActivity activity) {
        ImageView ad = activity.findViewById(R.id.page_wrap_ad);
        // The icon counts as ready only when it is both visible and holds a drawable, so the tap
        // is never made on an empty view.
        AppTestSupport.runUntil(() -> ad.getVisibility() == View.VISIBLE && ad.getDrawable() != null);
        ad.performClick();
        // The page is found as the latest dialog shown, so it is taken to be the dialog this click
        // opened.
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WebView web = ViewerScreen.find(page.getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void liveShowsTheHostsAdIconAndItsTapOpensTheAdPage() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        String url = tapAd(activity);
        // The URL itself is the assertion message, so a failure shows exactly which page was
        // loaded.
        assertTrue(url, url.contains("/ads/11?") && url.contains("hid=1001&cid=2001") && url.contains("&ad=11"));
    }
}
