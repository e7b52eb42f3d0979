/*
 * Shows one web page in a RingsWebViewWidget that has this activity as its WebViewCallback.
 * Callers open it through start, which puts the url and title into the intent. onCreateCustom
 * reads them back and loads the url when it is not empty, and the title feeds getMainTitle. The
 * widget reports each loaded url through onUrlLoaded, so getCurrentUrl follows navigation, and the
 * back key steps through the page history before the default key handling runs.
 */
package fentario.mchatcore.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;
import fentario.mchatcore.ui.webview.WebViewCallback;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

/**
 * A web page in the app's web view: the page's JS commands run through the bridge of the widget.
 */
public class WebViewActivity extends BaseActivity implements WebViewCallback {
    private RingsWebViewWidget webViewWidget;
    private String url;
    private String title;

    /**
     * Opens the page with no extra text.
     */
    public static void start(Context context, String url, String title) {
        start(context, url, title, null);
    }

    public static void start(Context context, String url, String title, String extra) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("extra", extra);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context; from an Activity the new screen joins the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url, String title) {
        start(activity, url, title);
    }

    /**
     * Hands the event to CommonUtils.openEventPage with the source tag "home.live"; this method
     * does not itself start a WebViewActivity.
     */
    public static void openEventPage(Activity activity, EventInfo event, boolean needCheckEntranceCode) {
        CommonUtils.openEventPage(activity, event, "home.live", needCheckEntranceCode);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.pg_web_view);
        webViewWidget = (RingsWebViewWidget) findViewById(R.id.web_view_widget);
        // The activity is passed twice, as the host and as the WebViewCallback, so onClose,
        // onUrlLoaded and getCurrentUrl below answer the widget.
        webViewWidget.attach(this, this);
        // A missing or empty url leaves the widget blank instead of loading anything.
        if (!CommonUtils.isNullOrEmpty(url)) {
            webViewWidget.loadUrl(url);
        }
    }

    @Override
    protected String getMainTitle() {
        return title == null ? "" : title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while one exists; only at the first page does the
        // key fall through to the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewWidget != null && webViewWidget.canGoBack()) {
            webViewWidget.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The widget field is only set in onCreateCustom, hence the null check; it is destroyed
        // before super.onDestroy runs.
        if (webViewWidget != null) {
            webViewWidget.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void shareToSns(String sns, String tokens, String callback, String objectJson, String activityId) {
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onUrlLoaded(String url) {
        // Keeps the url of the page the widget last loaded, so getCurrentUrl reports the page now
        // shown rather than the url first passed in.
        this.url = url;
    }

    @Override
    public String getCurrentUrl() {
        return url;
    }

    @Override
    public boolean isCallbackActive() {
        return false;
    }
}
