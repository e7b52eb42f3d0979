/*
 * Shows one web page in a RingsWebViewWidget with back, forward and exit buttons, and the activity
 * acts as both the widget's callback and the buttons' click listener. start puts the url into the
 * intent, and onCreateCustom loads it when it is not empty. updateButtons enables each arrow only
 * while the widget has history in that direction. It runs after creation, after every click and
 * after each load reported through onUrlLoaded, the points at which the history can change.
 */
package fentario.mchatcore.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;
import fentario.mchatcore.ui.webview.WebViewCallback;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

/**
 * A web page (payment and ticket pages) with back, forward and exit buttons under it.
 */
public class WebViewWithNavigatorActivity extends BaseActivity implements WebViewCallback, View.OnClickListener {
    private RingsWebViewWidget webViewWidget;
    private View backwardButton;
    private View forwardButton;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewWithNavigatorActivity.class);
        intent.putExtra("url", url);
        // Android needs this flag when the context is not an Activity, for example the application
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.webview_with_navigator_layout);
        webViewWidget = (RingsWebViewWidget) findViewById(R.id.web_view_widget);
        backwardButton = findViewById(R.id.backward_btn);
        forwardButton = findViewById(R.id.forward_btn);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        findViewById(R.id.exit_btn).setOnClickListener(this);
        // The activity is passed as both the host and the WebViewCallback, so onClose and
        // onUrlLoaded below answer the widget.
        webViewWidget.attach(this, this);
        if (!CommonUtils.isNullOrEmpty(url)) {
            webViewWidget.loadUrl(url);
        }
        // Sets the arrows from the widget's history as it stands before the first load is
        // reported.
        updateButtons();
    }

    /**
     * Each arrow is enabled only while the widget can move that way, so a disabled arrow does not
     * deliver taps to onClick.
     */
    private void updateButtons() {
        backwardButton.setEnabled(webViewWidget.canGoBack());
        forwardButton.setEnabled(webViewWidget.canGoForward());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backward_btn) {
            if (webViewWidget.canGoBack()) {
                webViewWidget.goBack();
            }
        } else if (id == R.id.forward_btn) {
            if (webViewWidget.canGoForward()) {
                webViewWidget.goForward();
            }
        } else if (id == R.id.exit_btn) {
            finish();
        }
        // Refreshed after every tap, since going back or forward moves the position in the
        // history.
        updateButtons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first; only at the first page does the key fall through to
        // the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewWidget != null && webViewWidget.canGoBack()) {
            webViewWidget.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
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
        // A new load can add or drop history in either direction, so the buttons are recomputed
        // here as well as after clicks.
        this.url = url;
        updateButtons();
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
