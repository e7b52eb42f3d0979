/*
 * Widget operations a host uses: attach to an activity and callback, load URLs, move through
 * history, destroy, and reach the WebView.
 */
package fentario.mchatcore.ui.webview;

import android.app.Activity;
import android.webkit.WebView;

public interface WebViewWidgetApi {

    void attach(Activity activity, WebViewCallback listener);

    void loadUrl(String url);

    boolean canGoBack();

    boolean canGoForward();

    void goBack();

    void goForward();

    void destroy();

    WebView getWebView();
}
