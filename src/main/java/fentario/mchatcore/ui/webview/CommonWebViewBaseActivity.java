/*
 * An abstract activity that shows a WebViewHost widget from the pg_common_web_view layout and
 * turns the widget's page events into abstract hooks that subclasses implement. An anonymous
 * PageEventListener maps each event to one hook: onPageLoaded goes to showUrl, onPageFinished to
 * finishWebPage, and getPageUrl to getShareText. The back key and the home menu item first ask the
 * widget whether it is active. If it is, they call pauseHost instead of the default handling. The
 * widget is assigned in onCreateCustom, so getMainTitle, the lifecycle overrides and the key
 * handlers rely on that having run first.
 */
package fentario.mchatcore.ui.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.view.MoWebView;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public abstract class CommonWebViewBaseActivity extends BaseActivity {

    /**
     * Stays null until onCreateCustom assigns it. Every later use dereferences it without a null
     * check.
     */
    private WebViewHost widget = null;
    /**
     * Passed to attachHost. Its methods are final, so a subclass changes page behaviour only
     * through the abstract hooks below.
     */
    private final PageEventListener callback = new PageEventListener() {
        @Override
        public final void onPageClosed() {
            updateActionBar();
        }

        @Override
        public final String getPageState() {
            return getInitialUrl();
        }

        @Override
        public final void onPageFinished() {
            finishWebPage();
        }

        @Override
        public final void onPageError() {
            hideLoading();
        }

        @Override
        public final void onPageStartedWithIcon(MoWebView view, String url, Bitmap favicon) {
            CommonWebViewBaseActivity.this.onPageStarted(url);
        }

        @Override
        public final void onPageLoaded(MoWebView view, String url) {
            showUrl(url);
        }

        @Override
        public final String getPageUrl(String initialUrl) {
            return getShareText(initialUrl);
        }

        @Override
        public final String getPageTitle() {
            return getCurrentUrl();
        }
    };

    protected abstract void hideLoading();

    protected abstract void onPageStarted(String text);

    protected abstract String getCurrentUrl();

    protected abstract void showUrl(String string);

    protected abstract String getFallbackTitle();

    protected abstract String getShareText(String initialUrl);

    protected abstract void finishWebPage();

    protected abstract String getInitialUrl();

    @Override
    protected final View getCustomTitle() {
        return null;
    }

    @Override
    protected final String getMainTitle() {
        // A null or empty host URL falls back to getFallbackTitle. For example, "" yields the
        // subclass's fallback title.
        String hostUrl = widget.getHostUrl();
        if (CommonUtils.isNullOrEmpty(hostUrl)) {
            hostUrl = getFallbackTitle();
        }
        return hostUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_common_web_view);
        // The cast assumes the view with this id is a WebViewHost. Any other view type throws
        // ClassCastException here.
        widget = (WebViewHost)this.findViewById(R.id.common_web_view_widget);
        widget.attachHost(this, callback);
    }

    @Override
    protected void onDestroy() {
        widget.resumeHost();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // While the host is active, the back key is consumed (true is returned) and the
            // activity stays open. Otherwise the base class decides.
            if (widget.isHostActive()) {
                widget.pauseHost();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
            break;

        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // Mirrors the back-key rule for the action bar's home button, so both navigation paths
            // first call pauseHost on an active host.
            if (widget.isHostActive()) {
                widget.pauseHost();
            } else {
                result = super.onOptionsItemSelected(item);
            }
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, once the base activity has finished resuming.
        widget.releaseHost();
    }

}
