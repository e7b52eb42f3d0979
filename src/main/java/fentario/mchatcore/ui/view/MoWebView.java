/*
 * Wraps one WebView, created from the application context and filling this LinearLayout, and
 * exposes its settings, navigation and clearing calls. setCallback installs the Chrome and page
 * clients, which send title, page start, finish, error and custom-scheme URL events to an optional
 * WebViewCallback. loadUrl first offers each URL to the registered JavaScript interface object and
 * loads it only if that object does not handle it. Content debugging is turned on from KitKat
 * onward when the app is debuggable.
 */
package fentario.mchatcore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.ui.webview.FentarioJavasScriptObject;
import fentario.mchatcore.util.CommonUtils;

public class MoWebView extends LinearLayout {
    private WebView webView = null;
    private FentarioJavasScriptObject jsInterface;
    /**
     * The clients read this at each event, so a null callback just skips the hooks.
     */
    private MoWebView.WebViewCallback callback = null;

    @SuppressLint("NewApi")
    public MoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initWebView();
    }

    public MoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initWebView();
    }

    public MoWebView(Context context) {
        super(context);
        this.initWebView();
    }

    private void initWebView() {
        // Every constructor runs this, so the inner WebView exists before any other method is
        // called.
        this.webView = new WebView(this.getContext().getApplicationContext());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (this.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);
        this.addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void configure(Context context) {
        WebSettings settings = this.webView.getSettings();
        settings.setDatabaseEnabled(true);
        // Web databases live in the app's private "database" directory.
        settings.setDatabasePath(context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // The cache mode is chosen once, at call time: online uses the normal cache rules, offline
        // serves only cached content. It does not change when connectivity changes later.
        if (NetworkMonitor.isNetworkConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    public final void removeJsInterface(String string) {
        // removeJavascriptInterface exists only from Honeycomb on; on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.removeJavascriptInterface(string);
        }
    }

    /**
     * No client is installed until this runs, so until then no page event reaches a callback.
     */
    public final void setCallback(WebViewCallback webViewCallback) {
        this.callback = webViewCallback;
        final MoWebView self = this;
        this.webView.setWebChromeClient(new WebChromeClient() {
            public final void onCloseWindow(WebView webView) {
                super.onCloseWindow(webView);
            }

            public final boolean onJsAlert(WebView webView, String string, String string2, JsResult jsResult) {
                // The alert text is shown as a long toast on the application context before the
                // default handling runs.
                Toast.makeText(CoreApp.getInstance(), string2, Toast.LENGTH_LONG).show();
                return super.onJsAlert(webView, string, string2, jsResult);
            }

            public final boolean onJsBeforeUnload(WebView webView, String string, String string2, JsResult jsResult) {
                return super.onJsBeforeUnload(webView, string, string2, jsResult);
            }

            public final void onReceivedTitle(WebView webView, String string) {
                super.onReceivedTitle(webView, string);
                if (self.callback != null) {
                    self.callback.onTitleReceived(string);
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            public final void doUpdateVisitedHistory(WebView webView, String string, boolean bl) {
                super.doUpdateVisitedHistory(webView, string, bl);
            }

            public final void onPageFinished(WebView webView, String string) {
                if (self.callback != null) {
                    self.callback.onPageLoaded(self, string);
                }
                super.onPageFinished(webView, string);
            }

            public final void onPageStarted(WebView webView, String string, Bitmap bitmap) {
                if (self.callback != null) {
                    // super receives the URL returned by the callback; the default callback
                    // returns it unchanged.
                    string = self.callback.rewriteUrl(self, string, bitmap);
                    super.onPageStarted(webView, string, bitmap);
                } else {
                    super.onPageStarted(webView, string, bitmap);
                }
            }

            public final void onReceivedError(WebView webView, int n, String string, String string2) {
                if (self.callback != null) {
                    self.callback.onReceivedErrorCode(n);
                }
                super.onReceivedError(webView, n, string, string2);
            }

            public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
                String appJavascriptSchemeKey = AppConfig.getJavascriptScheme();
                boolean bl = false;
                // indexOf matches the scheme key anywhere in the URL, not just as a prefix.
                // Without a key, or without a match, the URL is loaded here.
                if (CommonUtils.isNullOrEmpty(appJavascriptSchemeKey) || string.indexOf(appJavascriptSchemeKey) < 0) {
                    webView.loadUrl(string);
                    return super.shouldOverrideUrlLoading(webView, string);
                }
                // A matching URL goes to the callback, whose default returns true (handled).
                // Without a callback it is loaded and false is returned.
                if (self.callback != null) {
                    return self.callback.shouldInterceptUrl(self, string);
                }
                webView.loadUrl(string);
                return bl;
            }
        });
    }

    public final void addJsInterface(FentarioJavasScriptObject fentarioJavasScriptObject, String string) {
        this.webView.addJavascriptInterface(fentarioJavasScriptObject, string);
        // Kept so loadUrl can offer URLs to this object first.
        this.jsInterface = fentarioJavasScriptObject;
    }

    @SuppressLint(value={"SetJavaScriptEnabled"})
    public final void enableJavaScript(boolean bl) {
        this.webView.getSettings().setJavaScriptEnabled(true);
    }

    public final boolean canGoBack() {
        return this.webView.canGoBack();
    }

    public final void goBack() {
        this.webView.goBack();
    }

    public final void loadUrl(String string) {
        // When runFromWebView returns true, the URL counts as handled and the WebView does not
        // load it.
        if (this.jsInterface == null || !this.jsInterface.runFromWebView(string)) {
            this.webView.loadUrl(string);
        }
    }

    public final void enableBuiltInZoom(boolean bl) {
        this.webView.getSettings().setBuiltInZoomControls(true);
    }

    public final void clearHistory() {
        this.webView.clearHistory();
    }

    public final void setUserAgent(String string) {
        this.webView.getSettings().setUserAgentString(string);
    }

    public final void enableDomStorage(boolean bl) {
        this.webView.getSettings().setDomStorageEnabled(true);
    }

    public final void clearFormData() {
        this.webView.clearFormData();
    }

    public final void clearCache(boolean bl) {
        this.webView.clearCache(true);
    }

    public final void clearView() {
        this.webView.clearView();
    }

    public final void enableFileAccess(boolean bl) {
        // Below Jelly Bean no setting changes. Otherwise file URLs may not read other files or
        // other origins, content access is on, and only plain file access follows bl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowFileAccess(bl);
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            this.webView.getSettings().setAllowContentAccess(true);
        }
    }

    public final void reload() {
        this.webView.reload();
    }

    public final String getUserAgent() {
        return this.webView.getSettings().getUserAgentString();
    }

    public final String getTitle() {
        return this.webView.getTitle();
    }

    /**
     * Default hooks: the URL passes through unchanged, custom-scheme URLs count as handled, and
     * the rest do nothing. Override only what is needed.
     */
    public static abstract class WebViewCallback {
        public String rewriteUrl(MoWebView webView, String string, Bitmap bitmap) {
            return string;
        }

        public void onTitleReceived(String string) {
        }

        public boolean shouldInterceptUrl(MoWebView webView, String string) {
            return true;
        }

        public void onPageLoaded(MoWebView webView, String string) {
        }

        public void onReceivedErrorCode(int n) {
        }
    }
}
