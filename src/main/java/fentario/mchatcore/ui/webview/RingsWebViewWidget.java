/*
 * Embeds a WebView in an inflated layout with a progress bar, an empty view shown on load errors
 * and a container for full-screen video. A host constructs the widget, calls attach with an
 * activity and a WebViewCallback, then calls loadUrl. Settings, the user agent and both clients
 * are configured by attach or by a later notifyChanged call. Page URLs containing the configured
 * script scheme go to WebJsBridge instead of loading. A refresh with an expired token waits for
 * event 40, which then answers a stored page callback or reloads the page.
 */
package fentario.mchatcore.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.UUID;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.ui.main.action.WebJsBridge;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DeviceInfo;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import org.json.JSONException;
import org.json.JSONStringer;

public class RingsWebViewWidget extends LinearLayout implements ChangeListener, EventObserver, WebViewWidgetApi {
    ProgressBar progressBar;
    String title;
    private String token;
    /**
     * Name of the page's pending token callback. setTokenCallback sets it, and
     * notifyTokenRefreshed uses and clears it so it is answered only once.
     */
    private String sns;
    private String url = "";
    WebView webView = null;
    private boolean urlLoaded = false;
    View emptyView = null;
    FrameLayout videoContainer;
    /**
     * True while the page shows a custom full-screen view; goBack and goForward do nothing in that
     * state.
     */
    boolean fullscreen = false;
    /**
     * Set by refresh while a reload or token request is outstanding and cleared in onPageFinished.
     * It blocks overlapping refreshes and tells notifyTokenRefreshed to reload when no page
     * callback is waiting.
     */
    boolean reloadPending = false;
    /**
     * The custom view shown in videoContainer and the callback to call when it is dismissed;
     * onShowCustomView sets both.
     */
    View customView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;
    WebJsBridge jsBridge;
    WebViewCallback listener = null;
    /**
     * Set by attach. onHideCustomView reads it to force portrait, so attach must run before any
     * full-screen video.
     */
    Activity activity = null;

    /**
     * Every constructor builds the bridge before inflating views; the bridge is bound to this
     * widget only later, in attach.
     */
    public RingsWebViewWidget(Context context) {
        super(context);
        initJsBridge(context);
        initViews(context);
    }

    public RingsWebViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initJsBridge(context);
        initViews(context);
    }

    public RingsWebViewWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initJsBridge(context);
        initViews(context);
    }

    private void initJsBridge(Context context) {
        jsBridge = new WebJsBridge(context);
    }

    /**
     * Inflates the layout, keeps references to the WebView, empty view, progress bar and video
     * container, and fills this layout with the result.
     */
    private void initViews(final Context context) {
        View view = CoreApp.inflateLayout(context, R.layout.rings_web_view_widget);
        webView = (WebView) view.findViewById(R.id.web_view);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) view.findViewById(R.id.webview_progressBar_normal);
        videoContainer = (FrameLayout) view.findViewById(R.id.video_view);
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Stores the activity and listener first, because notifyChanged reads listener and the chrome
     * client reads activity. It initializes the Facebook SDK if needed, binds the bridge and
     * registers for CoreApp change notices. If app init is already complete, the WebView is
     * configured at once; otherwise configuration waits until notifyChanged is called.
     */
    @Override
    public final void attach(Activity activity, WebViewCallback listener) {
        this.activity = activity;
        this.listener = listener;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        if (null != jsBridge) {
            jsBridge.bindWidget(this);
        }

        CoreApp.addListener(this);

        if (CoreApp.isInitComplete()) {
            notifyChanged();
        }
    }

    /**
     * Remembers the URL and starts loading it. The transparent background replaces the colour that
     * notifyChanged sets.
     */
    @Override
    public final void loadUrl(String url) {
        this.url = url;
        webView.loadUrl(this.url);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * With a stored page callback, runs it as a script call with a JSON argument. For example,
     * status true and token "abc" give cb({"status":1,"newToken":"abc"}); a JSONException leaves
     * the argument as the text null. With no callback, it reloads only if a refresh is waiting on
     * the token.
     */
    public final void notifyTokenRefreshed(boolean status, String newToken) {
        if (!CommonUtils.isNullOrEmpty(sns)) {
            JSONStringer jsonObject = new JSONStringer();
            String resultPara = null;
            try {
                jsonObject.object();
                jsonObject.key("status").value(status ? 1 : 0);
                jsonObject.key("newToken").value(newToken);
                jsonObject.endObject();
                resultPara = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            webView.loadUrl("javascript:" + sns + "(" + resultPara + ");");
            // Cleared so that a later event does not answer the same callback again.
            sns = null;
        } else if (reloadPending) {
            webView.reload();
        }
    }

    /** The page callback answered by notifyTokenRefreshed when the token request ends. */
    public final void setTokenCallback(String callback) {
        this.sns = callback;
    }

    public final WebViewCallback getListener() {
        return listener;
    }

    @Override
    public final boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public final boolean canGoForward() {
        return webView != null && webView.canGoForward();
    }

    @Override
    public final void goBack() {
        if (!fullscreen) {
            webView.goBack();
        }
    }

    /**
     * Registers for events and fully configures the WebView: empty-state text and image, settings,
     * initial scale, user agent, cache mode and both clients. It dereferences listener, so attach
     * must have run first.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void notifyChanged() {
        EventRegistration.register(this);

        TextView message = (TextView) findViewById(R.id.blank_view_text);
        message.setText(Localizer.translate("Tap to refresh or try again later."));
        ImageView img = (ImageView) findViewById(R.id.blank_view_image);
        img.setImageResource(R.drawable.ic_blank_internet);
        webView.setBackgroundColor(getResources().getColor(R.color.webview_content));
        // Remote debugging is turned on only for test builds on KitKat or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppConfig.isTestMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }
        setting.setBuiltInZoomControls(true);
        setting.setDomStorageEnabled(true);

        // The scale is set only when the callback is not active. For example, a 1080 px screen
        // gives 1080/750 = 1.44 and an initial scale of 144, while a width of exactly 750 keeps
        // 100.
        if (!listener.isCallbackActive()) {
            // pages are laid out for a width of 750
            int screenWidth = AppConfig.getScreenWidth();
            float scaleFactor = 1;
            if (screenWidth != 750) {
                scaleFactor = screenWidth / (float) 750;
            }
            webView.setInitialScale((int) (100 * scaleFactor));
        }

        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(false);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The user agent becomes the original string followed by " rings/<version>
        // deviceId/<uuid>".
        String agent = setting.getUserAgentString();

        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, androidId, serial;

        tmDevice = "" + DeviceInfo.getInstance().getDeviceId();

        serial = "" + DeviceInfo.getInstance().getSimSerial();

        androidId = "" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each ID is concatenated with "", so a null value becomes the text "null" and hashCode
        // cannot fail. The Android ID hash forms the UUID's upper 64 bits, and the lower 64
        // combine the device and SIM serial hashes.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | serial.hashCode());

        setting.setUserAgentString(agent + " rings/" + CoreApp.getVersionName() + " deviceId/" + deviceUuid.toString());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Tapping the empty view retries through refresh.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                refresh();
            }
        });

        setting.setDatabaseEnabled(true);
        setting.setDatabasePath(CoreApp.getInstance().getDir("database", Context.MODE_PRIVATE).getPath());
        setting.setAppCacheEnabled(true);
        setting.setAppCachePath(CoreApp.getInstance().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        // The cache mode follows connectivity at configuration time. Offline pages come only from
        // cache; online pages load normally.
        if (NetworkMonitor.isNetworkConnected()) {
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the bar when progress below 100 arrives while it is hidden, and hides it at
            // 100.
            public void onProgressChanged(final WebView view, int progress) {
                if (null != progressBar) {
                    if (progress < 100 && progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the page title only when it is non-empty and differs from the current one.
                if(!CommonUtils.isNullOrEmpty(title) && !title.equals(RingsWebViewWidget.this.title)){
                    RingsWebViewWidget.this.title = title;
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                if (null != listener) {
                    listener.onClose();
                }
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Script alerts appear as a long toast using the application context.
                Toast.makeText(CoreApp.getInstance(), message, Toast.LENGTH_LONG).show();
                return false;
            }

            // Marks full screen and hides the page even when a custom view is already showing. In
            // that case the new view is refused at once through its callback, and the existing
            // view stays.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullscreen = true;
                webView.setVisibility(View.GONE);
                if (customView != null)
                    callback.onCustomViewHidden();
                else {
                    videoContainer.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    videoContainer.setVisibility(View.VISIBLE);
                }
            }

            // Reverses onShowCustomView: forces portrait, removes the view, tells the saved
            // callback it was hidden, then shows the page again. With no custom view held, it only
            // clears fullscreen.
            @Override
            public void onHideCustomView() {
                fullscreen = false;
                if (customView != null) {

                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    customView.setVisibility(View.GONE);
                    videoContainer.removeView(customView);
                    customView = null;
                    videoContainer.setVisibility(View.GONE);
                    customViewCallback.onCustomViewHidden();

                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(
                    final WebView view, int errorCode,
                    final String description, final String failingUrl) {

                // -10 is WebViewClient.ERROR_UNSUPPORTED_SCHEME, so links with unhandled schemes
                // leave the page visible; other errors replace the page with the empty view.
                if (errorCode != 200 && errorCode != -10) {
                    // gone webview and show empty image

                    webView.setVisibility(View.GONE);

                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            public void onPageFinished(WebView view, String url) {
                // Clearing the flag here lets the next refresh start.
                reloadPending = false;
                // Hides progress through a posted task as well as directly below, and reports the
                // finished URL to the host.
                StrongTask task = new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int msgId, int arg0, int arg1, Object obj) {
                        hideProgress();
                    }
                }, 0);
                task.post(null);

                if (listener != null) {
                    listener.onUrlLoaded(url);
                }

                if (null != progressBar) {
                    progressBar.setVisibility(GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                final int iIndex = url.indexOf("http:");
                if (iIndex > 0) {
                    StrongTask task = new StrongTask(new TaskHandler() {
                        @Override
                        public void handlerTask(int msgId, int arg0, int arg1, Object obj) {
                            showProgress();
                        }
                    }, 0);
                    task.post(null);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = error.toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(Localizer.translate("Invalid Or Expired Security Certificate!\nContinue to open it?"));
                builder.setPositiveButton(Localizer.translate("Continue"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(Localizer.translate("Cancel"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // A URL containing the configured script scheme anywhere, not only as a prefix, goes
            // to the bridge, and returning true stops the WebView from navigating. With no scheme
            // configured or no bridge, every URL loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String javascriptScheme = AppConfig.getJavascriptScheme();

                if (!CommonUtils.isNullOrEmpty(javascriptScheme) &&
                        url.indexOf(javascriptScheme) >= 0) {
                    hideProgress();
                    if (null != jsBridge) {
                        jsBridge.handleScheme(url, "", "");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public final void goForward() {
        if (!fullscreen) {
            webView.goForward();
        }
    }

    @Override
    public final void destroy() {
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        hideProgress();
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        // token refresh result
        arrayList.add(40);
        return arrayList;
    }

    @Override
    public final WebView getWebView() {
        return webView;
    }

    /**
     * Shows the page again and hides the empty view, then starts at most one reload at a time. For
     * a logged-in user (id above 0) with an expired token, it requests a new token instead; the
     * reload then happens in notifyTokenRefreshed once event 40 arrives.
     */
    protected final void refresh() {
        showProgress();
        webView.clearView();
        webView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (!reloadPending) {
            reloadPending = true;
            if (AppConfig.getUserId() > 0 && TokenManager.getInstance().isTokenExpired()) {
                showProgress();
                TokenManager.getInstance().requestToken();
            } else {
                this.webView.reload();
            }
        }
    }

    public final String getTitle() {
        return webView.getTitle();
    }

    /**
     * Also shows a progressBar_normal view if one exists under this layout.
     */
    public final void showProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(VISIBLE);
        }
        if (findViewById(R.id.progressBar_normal) != null) {
            findViewById(R.id.progressBar_normal).setVisibility(VISIBLE);
        }
    }

    public final void hideProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Share targets, each keeping its lowercase name.
     */
    public enum TShareType {
        FACEBOOK("facebook"),
        TWITTER("twitter"),
        INSTAGRAM("instagram");

        private String mStrValue = null;

        private TShareType(String strValue) {
            mStrValue = strValue;
        }

        public final String getStrValue() {
            return mStrValue;
        }

        /**
         * Exact, case-sensitive match on the stored name. Null or unmatched input falls back to
         * FACEBOOK, so "Twitter" also yields FACEBOOK.
         */
        public static TShareType parseString(String str) {
            TShareType typeshareType = FACEBOOK;
            for (TShareType shareType : TShareType.values()) {
                if (shareType.getStrValue().equals(str)) {
                    return shareType;
                }
            }
            return typeshareType;
        }
    }

    /**
     * For event 40, args must hold a Boolean status and then a String token. They are handed on
     * through a posted task rather than handled inline; other ids are ignored.
     */
    @Override
    public void onNotify(Object sender, int eventId, Object... args) {
        switch (eventId) {
            case 40:
                final boolean status = (boolean) args[0];
                final String newToken = (String) args[1];

                StrongTask task = new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int msgId, int arg0, int arg1, Object obj) {
                        notifyTokenRefreshed(status, newToken);
                    }
                }, 0);
                task.post(null);
                break;
        }
    }
}
