package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;
import fentario.rings.R;

/** A page in the app's web view calls the JS bridge and gets its answer in its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WebViewActivityTest {

    @Test
    public void pageFollowsSharesAndClosesThroughTheBridge() {
        // Signing in comes before the activity starts; the follow calls below then wait on network
        // replies.
        NetTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://localhost/page.html").putExtra("title", "Page");
        // setup() runs the activity through create, start and resume, so its web view widget
        // exists when it is looked up.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = ((RingsWebViewWidget) activity.findViewById(R.id.web_view_widget)).getWebView();

        assertTrue(call(webView, "rings://page/follow?uid=1001&callback=followed"));
        // The answer is the last loaded URL: the callback name from the request, called with a
        // JSON status of 1.
        NetTestSupport.waitFor(() -> "javascript:followed({\"status\":1});".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(call(webView, "rings://page/unFollow?uid=1001&callback=unfollowed"));
        NetTestSupport.waitFor(() -> "javascript:unfollowed({\"status\":1});".equals(shadowOf(webView).getLastLoadedUrl()));

        // shareUrl and shareContent are URL-encoded in the query, as a page script would send
        // them.
        assertTrue(call(webView, "rings://page/shareToSNS?shareType=twitter&shareUrl=http%3A%2F%2Flocalhost%2Fe&shareContent=Live%20now&callback=shared"));
        NetTestSupport.waitFor(() -> "javascript:shared({\"status\":true,\"type\":\"twitter\"});".equals(shadowOf(webView).getLastLoadedUrl()));
        // The share starts another activity whose SHARE_URL extra is a twitter intent address.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("SHARE_URL").startsWith("https://twitter.com/intent/tweet"));

        // sharing by SMS to a number opens the SMS app with it, for the user to send
        assertTrue(call(webView, "rings://page/shareTextBySms?sharePhone=5550100&shareContent=Live%20now"));
        // A one-element array lets the lambda keep the started intent for the asserts after the
        // wait.
        Intent[] sms = new Intent[1];
        NetTestSupport.waitFor(() -> (sms[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The number comes back as an smsto: address, and the decoded text "Live now" becomes the
        // sms_body extra.
        assertEquals("smsto:5550100", sms[0].getDataString());
        assertEquals("Live now", sms[0].getStringExtra("sms_body"));

        // The return value of this call is not checked; the assert below checks that the activity
        // is finishing.
        call(webView, "rings://page/closeWindow");
        assertTrue(activity.isFinishing());
    }

    /** The page navigates to a bridge address, as its script does. */
    private static boolean call(WebView webView, String url) {
        // Calls the client directly, as the web view would on a navigation; true means the client
        // took the address.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
