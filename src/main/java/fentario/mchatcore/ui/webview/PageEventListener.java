/*
 * Callbacks through which a host reports page loading, errors and closing for a MoWebView, and
 * queries the page's URL, state and title.
 */
package fentario.mchatcore.ui.webview;

import android.graphics.Bitmap;

import fentario.mchatcore.ui.view.MoWebView;

public interface PageEventListener {
    void onPageLoaded(MoWebView moWebView,String url);

    void onPageStartedWithIcon(MoWebView moWebView,String url, Bitmap icon);

    void onPageFinished();

    void onPageError();

    String getPageUrl(String url);

    String getPageState();

    String getPageTitle();

    void onPageClosed();
}
