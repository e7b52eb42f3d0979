/*
 * Relays MoWebView events to the widget's delegate and updates widget state: webUrl, initialized,
 * and the visibility of webView and emptyView. Page start and load are forwarded, every
 * intercepted URL is loaded in place, and a non-200 status swaps the web view for the empty view.
 */
package fentario.mchatcore.ui.webview;

import android.graphics.Bitmap;
import android.view.View;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.ui.view.MoWebView;
import fentario.mchatcore.util.CommonUtils;

final class WidgetPageCallback extends MoWebView.WebViewCallback {
    final CommonWebViewWidget widget;

    
    WidgetPageCallback(CommonWebViewWidget widget) {
        this.widget = widget;
    }

    @Override
    public final String rewriteUrl(MoWebView webView, String url, Bitmap favicon) {
        // Reports the page start, then returns whatever URL the delegate maps this one to. In
        // CommonWebViewBaseActivity that mapping is getShareText.
        widget.delegate.onPageStartedWithIcon(webView, url, favicon);
        return widget.delegate.getPageUrl(url);
    }

    @Override
    public final void onReceivedErrorCode(int statusCode) {
        // Any code other than 200, such as 404, hides the page and shows the empty view. This
        // method never reverses that.
        if (statusCode != 200) {
            widget.webView.setVisibility(View.GONE);
            widget.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTitleReceived(String title) {
        // The title is stored only when it is non-empty and differs from the last one, so repeated
        // identical titles do not call onPageClosed again.
        if ((!CommonUtils.isNullOrEmpty(title)) && (!title.equals(widget.webUrl))) {
            widget.webUrl = title;
            widget.delegate.onPageClosed();
        }
    }

    @Override
    public final boolean shouldInterceptUrl(MoWebView webView, String url) {
        // Each URL is loaded in the same web view, and returning true claims it.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageLoaded(MoWebView webView, String url) {
        // initialized is cleared first, then hiding the progress indicator is posted, and only
        // then is the delegate told the page loaded.
        widget.initialized = false;
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.hideProgress();
            }
        }, 0).post(null);
        widget.delegate.onPageLoaded(webView, url);
    }
}
