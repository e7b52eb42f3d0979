/*
 * Checks two web-page screens in one test. The payment screen is started through its static start
 * helper and built from the captured intent. It must begin with the backward button disabled and
 * finish when exit is tapped. The share screen is built from the SHARE_URL and SHARE_CLOSE extras,
 * lets page loads go on, and finishes itself when an address carries its close word.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fentario.rings.R;

/** The payment page with its navigator, and the share page that closes at its close address. */
@RunWith(RobolectricTestRunner.class)
public class WebViewWithNavigatorActivityTest {

    @Test
    public void paymentPageExitsAndSharePageClosesAtItsCloseAddress() {
        WebViewWithNavigatorActivity.start(RuntimeEnvironment.getApplication(), "http://localhost/pay");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewWithNavigatorActivity payment = Robolectric.buildActivity(WebViewWithNavigatorActivity.class, intent).setup().get();
        // A page that was just opened has no history yet, so backward starts disabled.
        assertFalse(payment.findViewById(R.id.backward_btn).isEnabled());
        payment.findViewById(R.id.exit_btn).performClick();
        assertTrue(payment.isFinishing());

        CommonHotEventsShareActivity share = Robolectric.buildActivity(CommonHotEventsShareActivity.class, new Intent()
                .putExtra("SHARE_URL", "https://twitter.com/intent/tweet?text=hi").putExtra("SHARE_CLOSE", "complete")).setup().get();
        // The page is taken as the first child of the content frame, so the test relies on the
        // WebView sitting there at index 0.
        WebView page = (WebView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
        // False means the WebView loads this address itself. The address lacks the close word, so
        // the screen stays open.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://twitter.com/intent/tweet/update"));
        // With the close word the client takes over the load (true) and finishes the screen, which
        // the next assertion confirms.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://twitter.com/intent/tweet/complete"));
        assertTrue(share.isFinishing());
    }
}
