package fentario.mchatcore.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a share page ("SHARE_URL") and closes when the page goes to the close address: the host
 * named by "SHARE_CLOSE", or a last path segment of that name (e.g. ".../complete").
 */
public class CommonHotEventsShareActivity extends Activity {
    private String shareClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareClose = getIntent().getStringExtra("SHARE_CLOSE");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The close address is never loaded. The screen finishes instead.
                if (isCloseUrl(url)) {
                    finish();
                    return true;
                }
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("SHARE_URL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    final boolean isCloseUrl(String url) {
        // Without a close name, no page closes the screen.
        if (shareClose == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Needs an exact match. With "complete", ".../share/complete" matches but
        // ".../complete/next" does not.
        return shareClose.equals(uri.getHost()) || shareClose.equals(uri.getLastPathSegment());
    }
}
