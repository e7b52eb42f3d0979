/*
 * Hosts a MoWebView page and provides native actions for it: sharing to Facebook, Twitter or
 * Instagram, launching installed apps or activities, opening the browser or SMS app, and reporting
 * status or device data to page script by loading "javascript:fn(json)" URLs. attachHost stores
 * the host Activity and PageEventListener and, once CoreApp reports init complete, runs
 * notifyChanged, which configures the web view, adds the script interface, registers for event 40
 * and the two SMS result broadcasts, and loads the delegate's page. resumeHost undoes those
 * registrations, so it needs notifyChanged to have run first. A token refresh started by load()
 * comes back as event 40 through onNotify into onTokenUpdate, which either reloads the page or
 * resets the retry state. Sharing is a task chain through handlerTask: one step fetches the share
 * image from the image loader's disk cache and the next dispatches on TShareType and reports the
 * result.
 */
package fentario.mchatcore.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.TmpFileCache;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.CommonHotEventsShareActivity;
import fentario.mchatcore.ui.view.MoWebView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DeviceInfo;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SendUtil;
import fentario.rings.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Acts as the ChangeListener (notifyChanged), EventObserver (event 40), TaskHandler (share and
 * broadcast task codes) and WebViewHost for one embedded page.
 */
public class CommonWebViewWidget extends LinearLayout implements ChangeListener, EventObserver, TaskHandler, WebViewHost {

   /* supported task*/
    private static final int HANDLER_SHARE_INFO = 8193;
    /**
     * Task codes handled by handlerTask; HANDLER_SHARE_INFO and HANDLER_SHARE_INFO_IMG_LOADED form
     * the two share steps, and each code carries its own fixed layout of the data array.
     */
    private static final int HANDLER_SHARE_INFO_IMG_LOADED = 8194;
    private static final int HANDLER_GET_BROADCAST_INFO = 9494;
    private static final int HANDLER_GET_BROADCAST_INFO_NOTFOUND = 9495;

    /**
     * Supplies the URL to load (getPageTitle) and the fallback share link (getPageState); it is
     * set in attachHost and used without null checks, so attachHost must come first.
     */
    PageEventListener delegate = null;
    MoWebView webView = null;
    /**
     * Set by load() when a token request is in flight; onTokenUpdate acts on the token result only
     * while this is true, and clears it before doing so.
     */
    boolean loadRequested = false;
    View emptyView = null;
    /**
     * Guards load() so a repeated tap does not start a second reload or token request; only the
     * failed-token path in onTokenUpdate sets it back to false.
     */
    boolean initialized = false;
    /**
     * Wrapped in a FentarioJavasScriptObject and added to the page under a fixed interface name in
     * notifyChanged.
     */
    private JsBridge taskHandler = new WidgetJsBridge(this);
    /**
     * Host Activity, needed for ShareDialog.show in shareFacebook.
     */
    Activity activity = null;
    String webUrl;
    /**
     * Name of a page script function to call with the next token result; onTokenUpdate calls it
     * once and then sets it to null.
     */
    String tokenCallback;
    /**
     * Name of a page script function waiting for an SMS result; whichever receiver answers first
     * nulls it, so the page hears one result per pending callback.
     */
    String pendingCallback;

    /**
     * Share targets, each tied to the lower-case string used in the page's requests and echoed
     * back as "type" in sendShareStatus.
     */
    public enum TShareType {
        FACEBOOK("facebook"),
        TWITTER("twitter"),
        INSTAGRAM("instagram");

        private TShareType(String strValue) {
            this.mStrValue = strValue;
        }

        /**
         * Matching is exact and case-sensitive, and any unmatched or null input falls back to
         * FACEBOOK; for example "twitter" gives TWITTER but "Twitter" gives FACEBOOK.
         */
        public static TShareType parseString(String strValue) {
            for (TShareType s : TShareType.values()) {
                if (s.getStrValue().equals(strValue)) {
                    return s;
                }
            }
            return TShareType.FACEBOOK;
        }

        private String mStrValue = null;

        public final String getStrValue() {
            return mStrValue;
        }


    }

    /**
     * Every constructor inflates the layout right away, so the child views that notifyChanged
     * looks up by id exist before attachHost is called.
     */
    public CommonWebViewWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommonWebViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonWebViewWidget(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Turns the result code of an SMS-sent broadcast into a JSON status for the page's pending
     * callback.
     */
    private final BroadcastReceiver smsSentReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String errorcode = null;
            boolean success = false;
            // Three outcomes: RESULT_OK gives status 1 with a null errorcode,
            // RESULT_ERROR_LIMIT_EXCEEDED gives status 0 with "error limit", and any other code
            // gives status 0 with a generic message.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    success = true;
                    if (!CommonUtils.isNullOrEmpty(pendingCallback)) {
                        JSONStringer build = new JSONStringer();
                        String statusCallBack = null;
                        try {
                            build.object();
                            if (success) {
                                build.key("status").value(1l);
                            } else {
                                build.key("status").value(0l);
                            }
                            build.key("errorcode").value(errorcode);
                            build.endObject();
                            statusCallBack = build.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // For pendingCallback "onSms" after a limit error this loads
                        // javascript:onSms({"status":0,"errorcode":"error limit"}); if JSON
                        // building threw, the argument becomes the literal text null.
                        String callback = "javascript:" + pendingCallback + "(" + statusCallBack + ");";
                        webView.loadUrl(callback);
                        // Clearing the name here means a later delivery broadcast finds no
                        // callback and is not reported.
                        pendingCallback = null;

                    }

                    break;
                // Same payload building as the success case, only with status 0 and the limit
                // message.
                case SmsManager.RESULT_ERROR_LIMIT_EXCEEDED:
                    errorcode = "error limit";
                    success = false;
                    if (!CommonUtils.isNullOrEmpty(pendingCallback)) {
                        JSONStringer build = new JSONStringer();
                        String statusCallBack = null;
                        try {
                            build.object();
                            if (success) {
                                build.key("status").value(1l);
                            } else {
                                build.key("status").value(0l);
                            }
                            build.key("errorcode").value(errorcode);
                            build.endObject();
                            statusCallBack = build.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String callback = "javascript:" + pendingCallback + "(" + statusCallBack + ");";
                        webView.loadUrl(callback);
                        pendingCallback = null;

                    }
                    break;
                // Any other result code, including generic failure or no service, lands here with
                // status 0.
                default:
                    errorcode = "SMS sent unknown error";
                    success = false;
                    if (!CommonUtils.isNullOrEmpty(pendingCallback)) {
                        JSONStringer build = new JSONStringer();
                        String statusCallBack = null;
                        try {
                            build.object();
                            if (success) {
                                build.key("status").value(1l);
                            } else {
                                build.key("status").value(0l);
                            }
                            build.key("errorcode").value(errorcode);
                            build.endObject();
                            statusCallBack = build.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String callback = "javascript:" + pendingCallback + "(" + statusCallBack + ");";
                        webView.loadUrl(callback);
                        pendingCallback = null;

                    }
                    break;

            }


        }
    };

    /**
     * Reports only delivery failures; a successful delivery sends nothing to the page.
     */
    private final BroadcastReceiver smsDeliveredReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String errorcode = null;
            boolean success = false;
            switch (getResultCode()) {
                // No callback on success, so pendingCallback stays set until some other result
                // clears it.
                case Activity.RESULT_OK:
                    break;
                default:
                    errorcode = "SMS sent unknown error";
                    success = false;
                    // Runs only if the sent receiver has not already used and cleared the
                    // callback.
                    if (!CommonUtils.isNullOrEmpty(pendingCallback)) {
                        JSONStringer build = new JSONStringer();
                        String statusCallBack = null;
                        try {
                            build.object();
                            if (success) {
                                build.key("status").value(1l);
                            } else {
                                build.key("status").value(0l);
                            }
                            build.key("errorcode").value(errorcode);
                            build.endObject();
                            statusCallBack = build.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String callback = "javascript:" + pendingCallback + "(" + statusCallBack + ");";
                        webView.loadUrl(callback);
                        pendingCallback = null;

                    }
                    break;

            }


        }
    };

    /**
     * Starts an explicit component; any failure to start, such as a missing or non-exported
     * activity, only shows a "Failed." toast and is not reported to the page.
     */
    private void startComponent(ComponentName componentName) {
        Intent newIntent = new Intent();
        newIntent.setComponent(componentName);
        try {
            this.getContext().startActivity(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
            CoreApp.showToast(Localizer.translate("Failed."));
        }
    }

    /**
     * The inflated layout fills this LinearLayout and holds the web view, empty view, progress bar
     * and blank-state views found later by id.
     */
    private void initView(Context context) {
        addView(CoreApp.inflateLayout(context, R.layout.common_web_view_widget),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reports status true to the callback as soon as startActivity returns, or status false after
     * a toast when no app can handle the URI.
     */
    private void openUrlWithCallback(String url, String callback) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CoreApp.showToast(Localizer.translate("Failed."));
            sendStatusCallback(callback, false);
            return;
        }
        sendStatusCallback(callback, true);
    }

    /**
     * With a non-empty confirm message, opening and the callback both wait for the dialog's click
     * listener; with no message, the URL opens at once.
     */
    final void openWithConfirm(final String url, String confirmMsg, final String callback) {
        if (!CommonUtils.isNullOrEmpty(confirmMsg)) {
            CoreApp.showDialog(getContext(), null, confirmMsg, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    openUrlWithCallback(url, callback);
                }
            }, null);
        } else {
            openUrlWithCallback(url, callback);
        }
    }

    /**
     * Does nothing when the callback name is null or empty; otherwise it builds a small JSON
     * object from the flag and runs the named function with it.
     */
    void sendStatusCallback(String statusCallBack, boolean status) {
        String dataCallback = null;
        if (!CommonUtils.isNullOrEmpty(statusCallBack)) {
            JSONStringer build = new JSONStringer();
            try {
                build.object();
                build.key("status").value(1l);
                if (status) {
                    build.key("status").value(1l);
                } else {
                    build.key("status").value(0l);
                }
                build.endObject();
                dataCallback = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "javascript:" + statusCallBack + "(" + dataCallback + ");";
            webView.loadUrl(callback);
        }

    }

    /**
     * Payload is {"status":true,"type":"facebook"} or the string of another share type, so the
     * page can tell which share finished; it is sent only for successful shares.
     */
    private void sendShareStatus(TShareType t, String statusCallBack) {
        String dataCallback = null;
        if (!CommonUtils.isNullOrEmpty(statusCallBack)) {
            JSONStringer build = new JSONStringer();
            try {
                build.object();
                build.key("status").value(true);
                build.key("type").value(t.getStrValue());
                build.endObject();
                dataCallback = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "javascript:" + statusCallBack + "(" + dataCallback + ");";
            loadUrl(callback);
        }
    }

    // launches the installed app, otherwise opens the url
    void launchAppOrOpenUrl(String packageName, String url, String launchConfirmMsg, String openConfirmMsg,
                            String callback) {
        // The package branch is skipped for an empty name; otherwise the URL branch runs only when
        // launchInstalledApp found no launcher activity or no such package.
        if (CommonUtils.isNullOrEmpty(packageName) || !launchInstalledApp(packageName, launchConfirmMsg)) {
            openWithConfirm(url, openConfirmMsg, callback);
        } else {
            // launchInstalledApp returns true as soon as a launcher activity is found, even when a
            // confirm dialog is still open, so success is reported before the app actually starts.
            sendStatusCallback(callback, true);
        }
    }

    /**
     * Posts a StrongTask whose handler posts a WeakTask with code HANDLER_SHARE_INFO, so the share
     * runs as a task step instead of directly in this call.
     */
    void share(final TShareType type, final String title, final String link, final String imageUrl,
               final String description, final String callback) {
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int taskCode, int param1, int param2, Object data) {
                // Array order is type, imageUrl, description, callback, title, link; handlerTask
                // reads HANDLER_SHARE_INFO data by these indices, so both places must change
                // together.
                new WeakTask(CommonWebViewWidget.this, HANDLER_SHARE_INFO)
                        .execute(new Object[]{type, imageUrl, description, callback, title, link});
            }
        }, 0).execute(null);
    }

    /**
     * Returns false only when the native share dialog is available and no link can be found; the
     * web feed fallback always returns true.
     */
    private boolean shareFacebook(String title, String linkdropUrl, String picture, String description) {
        //open facebook share dialog
        if (CommonUtils.isNullOrEmpty(title)) {
            title = webView.getTitle();
        } else {
            // The literal string "undefined" counts as missing, as for an unset script value, and
            // falls back to the page title; the link gets the same fallback from
            // delegate.getPageState().
            if (title.equals("undefined")) {
                title = webView.getTitle();
            }
        }

        if (CommonUtils.isNullOrEmpty(linkdropUrl)) {
            linkdropUrl = delegate.getPageState();
        } else {
            if (linkdropUrl.equals("undefined")) {
                linkdropUrl = delegate.getPageState();
            }
        }

        // Uses the SDK's native share dialog when it can show link content; otherwise builds a web
        // feed dialog URL and opens it in CommonHotEventsShareActivity.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            // The native dialog needs a content URL, so a missing link fails the share here.
            if (CommonUtils.isNullOrEmpty(linkdropUrl)) {
                return false;
            }

            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(linkdropUrl));

            if (!CommonUtils.isNullOrEmpty(picture)) {
                builder.setImageUrl(Uri.parse(picture));
            }

            // Relies on the Activity stored by attachHost.
            ShareDialog.show(activity, builder.build());

        } else {
            // Feed dialog query parameters; the picture and description values are put in as
            // given, even when null or empty.
            HashMap<String, String> captchaParam = new HashMap<String, String>();
            captchaParam.put("app_id", getResources().getString(R.string.facebook_app_id));
            captchaParam.put("redirect_uri", "http://share.example/site/close");
            captchaParam.put("picture", picture);
            captchaParam.put("name", title);
            captchaParam.put("link", linkdropUrl);
            captchaParam.put("display", "popup");
            captchaParam.put("show_error", "no");
            captchaParam.put("description", description);
            String url = SendUtil.buildUrl("https://www.facebook.com/dialog/feed", false, false,
                    false, captchaParam);
            Intent intent = new Intent(getContext(), CommonHotEventsShareActivity.class);
            intent.putExtra("SHARE_URL", url);
            String shareClose = null;
            try {
                // Only the host part of the redirect URI is passed on as SHARE_CLOSE; it is left
                // out if parsing fails or gives no host.
                shareClose = new URI("http://share.example/site/close").getHost();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (!CommonUtils.isNullOrEmpty(shareClose)) {
                intent.putExtra("SHARE_CLOSE", shareClose);
            }
            getContext().startActivity(intent);
        }

        return true;
    }

    /**
     * Builds a tweet intent URL whose text is the fixed via prefix followed by the given text.
     */
    private String buildTweetUrl(String text, String linkdropUrl) {
        HashMap<String, String> captchaParam = new HashMap<String, String>();
        final String via = "via @exampleapp ";
        String tweetStr = via + text;
        String urlhost = null;
        if (CommonUtils.isNullOrEmpty(linkdropUrl)) {
            linkdropUrl = delegate.getPageState();
        } else if (linkdropUrl.equals("undefined")) {
            linkdropUrl = delegate.getPageState();
        }

        try {
            // counturl gets only the link's host, not its path or query; an unparsable link leaves
            // it null.
            urlhost = new URI(linkdropUrl).getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        captchaParam.put("text", tweetStr);
        // A null host is put into the map as is, and buildUrl decides how it is handled.
        captchaParam.put("counturl", urlhost);

        String url = SendUtil.buildUrl("https://twitter.com/intent/tweet", false, false, false,
                captchaParam);

        return url;
    }


    /**
     * Fire-and-forget view of the URL; a failure shows a toast and nothing is sent to the page.
     */
    final void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CoreApp.showToast(Localizer.translate("Failed."));
        }
    }

    /**
     * Does nothing when the package is not installed; otherwise it opens the given component,
     * after confirmation if a message is given.
     */
    void openComponentIfInstalled(final String packageName, final String className, String confirmMsg) {
        if (CommonUtils.isPackageInstalled(getContext(), packageName)) {
            if (!CommonUtils.isNullOrEmpty(confirmMsg)) {
                CoreApp.showDialog(getContext(), null, confirmMsg, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        openComponent(packageName, className);
                    }
                }, null);
            } else {
                openComponent(packageName, className);
            }
        }
    }

    /**
     * Sends {"status":1,"isInstalled":1} or {"isInstalled":0} inside the same object to the named
     * function; an empty name sends nothing.
     */
    void sendInstalledStatus(String statusCallBack, boolean installed) {
        String dataCallback = null;
        if (!CommonUtils.isNullOrEmpty(statusCallBack)) {
            JSONStringer build = new JSONStringer();
            try {
                build.object();
                build.key("status").value(1l);
                if (installed) {
                    build.key("isInstalled").value(1l);
                } else {
                    build.key("isInstalled").value(0l);
                }
                build.endObject();
                dataCallback = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "javascript:" + statusCallBack + "(" + dataCallback + ");";
            webView.loadUrl(callback);
        }
    }

    /**
     * Returns whether a launch was set up, not whether it succeeded: an unknown package gives
     * false and a package with a launcher activity gives true.
     */
    final boolean launchInstalledApp(final String packageName, String confirmMsg) {
        boolean launchStarted = false;
        if (!CommonUtils.isNullOrEmpty(packageName)) {
            PackageInfo appInfo = null;
            try {
                // Only used to check that the package exists; the NameNotFoundException path
                // returns false before any dialog or toast.
                appInfo = this.getContext().getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }

            // Asks for MAIN/LAUNCHER activities limited to this package, that is, the ones a home
            // screen would show.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(appInfo.packageName);
            final List<ResolveInfo> resolveInfo = this.getContext().getPackageManager().queryIntentActivities(mainIntent, 0);
            // When a package has several launcher activities, only the first one returned is used.
            final ResolveInfo info = resolveInfo.isEmpty() ? null : resolveInfo.iterator().next();
            if (info != null) {
                // Set before the dialog, so a confirm that is later dismissed still counts as
                // started for the caller.
                launchStarted = true;
                if (!CommonUtils.isNullOrEmpty(confirmMsg)) {
                    CoreApp.showDialog(getContext(), null, confirmMsg, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            String activity = info.activityInfo.name;
                            final Intent newIntent = new Intent(Intent.ACTION_MAIN);
                            newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            newIntent.setComponent(new ComponentName(packageName, activity));
                            try {
                                CommonWebViewWidget.this.getContext().startActivity(newIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CoreApp.showToast(Localizer.translate("Failed."));
                            }
                        }
                    }, null);
                } else {
                    String activity = info.activityInfo.name;
                    final Intent newIntent = new Intent(Intent.ACTION_MAIN);
                    newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    newIntent.setComponent(new ComponentName(packageName, activity));
                    try {
                        this.getContext().startActivity(newIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CoreApp.showToast(Localizer.translate("Failed."));
                    }
                }
            }
        }
        return launchStarted;
    }

    /**
     * Starts an activity inside this app's own package by class name, unless it is the one
     * excluded activity.
     */
    final void openApp(final String activityName) {
        if (isExcludedActivity(activityName)) {
            return;
        }
        startComponent(new ComponentName(getContext(), activityName));

    }

    /**
     * The first argument is used as the package and the second as the activity class of the target
     * component.
     */
    final void openComponent(String className, String clickActivityName) {

        if (isExcludedActivity(clickActivityName)) {
            return;
        }
        startComponent(new ComponentName(className, clickActivityName));
    }

    /**
     * Same confirm pattern as openWithConfirm, but without a page callback.
     */
    void openBrowserWithConfirm(final String url, String confirmMsg) {
        if (!CommonUtils.isNullOrEmpty(confirmMsg)) {
            CoreApp.showDialog(getContext(), null, confirmMsg, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    openBrowser(url);
                }
            }, null);
        } else {
            openBrowser(url);
        }
    }

    /**
     * Sends {"status":1,"isConnected":1 or 0} to the named function; an empty name sends nothing.
     */
    void sendConnectionStatus(String statusCallBack, boolean connected) {
        String dataCallback = null;
        if (!CommonUtils.isNullOrEmpty(statusCallBack)) {
            JSONStringer build = new JSONStringer();
            try {
                build.object();
                build.key("status").value(1l);
                if (connected) {
                    build.key("isConnected").value(1l);
                } else {
                    build.key("isConnected").value(0l);
                }
                build.endObject();
                dataCallback = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "javascript:" + statusCallBack + "(" + dataCallback + ");";
            webView.loadUrl(callback);
        }
    }

    /**
     * Blocks exactly one activity class name from being opened by openApp and openComponent; null
     * or empty names are not blocked.
     */
    private boolean isExcludedActivity(final String clickActivityName) {

        if (CommonUtils.isNullOrEmpty(clickActivityName)) {
            return false;
        }
        return clickActivityName.equals("fentario.mchatcore.ui.activity.NewGroupActivity");
    }

    /**
     * Confirm-then-open wrapper around openApp; the exclusion check still applies after
     * confirmation.
     */
    void openAppWithConfirm(final String activityName, String confirmMsg) {
        if (!CommonUtils.isNullOrEmpty(confirmMsg)) {
            CoreApp.showDialog(getContext(), null, confirmMsg, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    openApp(activityName);
                }
            }, null);
        } else {
            openApp(activityName);
        }
    }

    // the sms app is opened with the message, and with the number when one is given
    void sendSms(String phoneNumber, String message) {
        // With no number, the SMS app opens by MIME type with only the body filled in; with a
        // number, an smsto URI addresses it.
        if (CommonUtils.isNullOrEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", message);
            intent.setType("vnd.android-dir/mms-sms");
            getContext().startActivity(intent);
        } else {
            // The number is URI-encoded, so "+1 555" becomes "%2B1%20555" in the smsto URI.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber)));
            intent.putExtra("sms_body", message);
            getContext().startActivity(intent);
        }
    }

    /**
     * Payload is {"status":1,"SimCardInfo":{...}}, where the inner object has an "IMSI" key only
     * when a subscriber id is available and is {} otherwise.
     */
    void sendSimCardInfo(String statusCallBack) {
        String dataCallback = null;
        if (!CommonUtils.isNullOrEmpty(statusCallBack)) {
            JSONStringer build = new JSONStringer();
            try {
                build.object();
                build.key("status").value(1l);
                String imsi = DeviceInfo.getInstance().getSubscriberId();
                JSONObject simCardInfo = new JSONObject();
                if (!CommonUtils.isNullOrEmpty(imsi)) {
                    simCardInfo.put("IMSI", imsi);
                }
                build.key("SimCardInfo").value(simCardInfo);
                build.endObject();
                dataCallback = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "javascript:" + statusCallBack + "(" + dataCallback + ");";
            webView.loadUrl(callback);
        }
    }

    /**
     * Must be called before any page action, since activity and delegate are set only here.
     */
    @Override
    public final void attachHost(Activity activityHost, PageEventListener listener) {
        activity = activityHost;
        delegate = listener;

        // The SDK is set up once per process using the application context, so the host Activity
        // is not kept by it.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activityHost.getApplicationContext());
        }
        CoreApp.addListener(this);
        // When init is already complete the page is built at once; otherwise notifyChanged is left
        // to the CoreApp listener registered above.
        if (CoreApp.isInitComplete()) {
            notifyChanged();
        }
    }

    /**
     * Also used to run script, since a "javascript:" URL executes in the current page.
     */
    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Two jobs: answer a pending token callback with {"status":1 or 0,"newToken":...}, then finish
     * a token-gated load if load() started one.
     */
    public final void onTokenUpdate(boolean status, String newToken) {
        if (!CommonUtils.isNullOrEmpty(tokenCallback)) {
            JSONStringer build = new JSONStringer();
            String statusCallBack = null;
            try {
                build.object();
                build.key("status").value(status ? 1l : 0l);
                build.key("newToken").value(newToken);
                build.endObject();
                statusCallBack = build.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The callback name is cleared after use, so one token result goes to at most one
            // script function.
            String callback = "javascript:" + tokenCallback + "(" + statusCallBack + ");";
            webView.loadUrl(callback);
            tokenCallback = null;

        }
        // Example: load() with an expired token sets loadRequested; on status true the history,
        // cache and form data are wiped and the delegate's page loads fresh.
        if (loadRequested) {
            loadRequested = false;
            if (status) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearFormData();
                webView.loadUrl(delegate.getPageTitle());
            } else {
                // No page load follows, so the flag is cleared here to let a later tap retry.
                initialized = false;
                hideProgress();
                CoreApp.showToastMessage(Localizer.translate("Failed to get content"));
            }
        }
    }

    /**
     * True only when the page has back history, so the host can route a back press into the web
     * view instead of closing.
     */
    @Override
    public final boolean isHostActive() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public final void pauseHost() {
        webView.goBack();
    }

    /**
     * Undoes what notifyChanged set up; unregisterReceiver throws IllegalArgumentException for a
     * receiver that was never registered, so notifyChanged must have run before this.
     */
    @Override
    public final void resumeHost() {
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
        webView.removeJsInterface("mozatjavasscript");
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        hideProgress();
        getContext().unregisterReceiver(smsSentReceiver);
        getContext().unregisterReceiver(smsDeliveredReceiver);

    }

    /**
     * Calls the page's beginToForeground script function; it has no effect if the page does not
     * define it.
     */
    @Override
    public final void releaseHost() {
        loadUrl("javascript:beginToForeground()");
    }

    /**
     * Builds the page: finds the views, enables JavaScript, file access, zoom and DOM storage,
     * adds the script interface, sets the user agent, registers receivers and loads the delegate's
     * URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void notifyChanged() {
        showProgress();

        // Registers for the events listed by getEventArrayList, which is event 40, the token
        // result.
        EventRegistration.register(this);

        // Views are looked up here rather than in the constructor, so the view fields stay null
        // until this has run.
        webView = (MoWebView) findViewById(R.id.web_view);
        emptyView = findViewById(R.id.empty_view);
        String errortip = Localizer.translate("Tap to refresh or try again later.");
        ((TextView) findViewById(R.id.blank_view_text)).setText(errortip);
        ((ImageView) findViewById(R.id.blank_view_image)).setImageResource(R.drawable.ic_blank_nointernet);
        webView.enableJavaScript(true);
        webView.enableFileAccess(true);

        // The interface name here must match the one resumeHost removes.
        FentarioJavasScriptObject js = new FentarioJavasScriptObject(taskHandler);
        webView.addJsInterface(js, "mozatjavasscript");
        webView.enableBuiltInZoom(true);
        webView.enableDomStorage(true);

        String userAgent = webView.getUserAgent();

        getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // String concatenation turns a null id into the text "null", so the hash codes below are
        // never taken on a null string.
        String tmDevice = "" + DeviceInfo.getInstance().getDeviceId();
        String tmSerial = "" + DeviceInfo.getInstance().getSimSerial();
        String androidId = "" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // device id built from the hashes of the android id and the telephony ids
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        // The UUID's high 64 bits come from the android id hash and its low 64 bits from the
        // device-id hash shifted left by 32 combined with the SIM serial hash, so the same inputs
        // always give the same id.
        String androidDeviceId = deviceUuid.toString();

        // The result looks like "<default agent> rings/<version> deviceId/<uuid>", letting the
        // server identify the app build and device from each request.
        String newUserAgent = userAgent + " rings/" + CoreApp.getVersionName() + " deviceId/" + androidDeviceId;

        webView.setUserAgent(newUserAgent);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Custom actions the SMS sender is expected to fire; the receivers stay registered until
        // resumeHost.
        getContext().registerReceiver(smsSentReceiver, new IntentFilter("RINGS_SMS_SENT"));
        getContext().registerReceiver(smsDeliveredReceiver, new IntentFilter("RINGS_SMS_DELIVERED"));

        webView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        // The empty view is the retry surface: tapping it runs load(), which is guarded by
        // initialized.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        webView.configure(getContext());
        delegate.onPageError();
        webView.setCallback(new WidgetPageCallback(this));
        // The URL comes from getPageTitle on the delegate.
        webView.loadUrl(delegate.getPageTitle());
    }

    @Override
    public final String getHostUrl() {
        return webUrl;
    }

    /**
     * Shows progress and the web view at once, but starts a reload or token request only on the
     * first call since initialized was last cleared.
     */
    protected final void load() {
        showProgress();
        webView.clearView();
        webView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        // Example: a logged-in user (userId > 0) with an expired token gets requestToken and a
        // load after onTokenUpdate; otherwise the current page simply reloads.
        if (!initialized) {
            initialized = true;
            // A loadRequested left at true from an earlier call also forces a token request, even
            // when the token has not expired.
            if (AppConfig.getUserId() > 0 && (TokenManager.getInstance().isTokenExpired() || loadRequested)) {
                loadRequested = true;
                showProgress();
                TokenManager.getInstance().requestToken();
            } else {
                webView.reload();
            }
            // Called as soon as the reload or token request is started, not when the page has
            // actually finished.
            delegate.onPageFinished();
        }
    }

    /**
     * Only event 40 is observed; onNotify treats its data as a Boolean status and a String token.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> eventArray = new ArrayList<Integer>();
        eventArray.add(40);
        return eventArray;
    }

    public final void showProgress() {
        findViewById(R.id.progressBar_normal).setVisibility(VISIBLE);
    }


    /**
     * Runs the share task steps and the broadcast-info results; the task code decides how the data
     * object is cast.
     */
    @Override
    public void handlerTask(int task, int streamId,
                            int requestId, final Object data) {
        switch (task) {
            case HANDLER_SHARE_INFO: {
                Object[] params = (Object[]) data;
                TShareType type = (TShareType) params[0];
                String imageUrl = (String) params[1];
                String description = (String) params[2];
                String callback = (String) params[3];
                String title = (String) params[4];
                String link = (String) params[5];
                // With an image URL, the bitmap is loaded first so the file exists in the disk
                // cache, and a temp copy is made for sharing.
                if (!CommonUtils.isNullOrEmpty(imageUrl)) {
                    if (ImageLoaderProxy.getInstance().loadBitmap(ImageLoaderProxy.TUrlType.ENetUrl, imageUrl, 0, 0, 0,
                            Bitmap.Config.ARGB_8888) != null) {
                        String cacheKey = ImageLoaderProxy.getInstance().getCacheKey(ImageLoaderProxy.TUrlType.ENetUrl,
                                imageUrl);
                        File file = ImageLoader.getInstance().getDiskCache().get(cacheKey);
                        // The Uri points to the temp copy when copying gave a path, or to the
                        // cached file itself otherwise.
                        String copyPath = TmpFileCache.copyToTmp(file.getPath());
                        Uri imageUri = !CommonUtils.isNullOrEmpty(copyPath) ? Uri.fromFile(new File(copyPath))
                                : Uri.fromFile(file);
                        new WeakTask(this, HANDLER_SHARE_INFO_IMG_LOADED)
                                .execute(new Object[]{type, imageUrl, description, callback, imageUri, title, link});
                    }
                    // When the image URL is set but the bitmap comes back null, the case ends here
                    // and no share step is posted.
                    break;
                }
                // With no image URL the next step still runs, with a null image Uri at index 4.
                new WeakTask(this, HANDLER_SHARE_INFO_IMG_LOADED)
                        .execute(new Object[]{type, imageUrl, description, callback, null, title, link});
                break;
            }
            // Data layout here is type, imageUrl, description, callback, imageUri, title, link:
            // the Uri is added at index 4, so title and link move to 5 and 6.
            case HANDLER_SHARE_INFO_IMG_LOADED: {
                Object[] params = (Object[]) data;
                TShareType type = (TShareType) params[0];
                String imageUrl = (String) params[1];
                String description = (String) params[2];
                String callback = (String) params[3];
                Uri imageUri = (Uri) params[4];
                String title = (String) params[5];
                String link = (String) params[6];
                hideProgress();
                // Starts as ESendError, and only a target that reports success changes it to
                // ESendOk.
                SendUtil.TSendStatus status = SendUtil.TSendStatus.ESendError;
                switch (type) {
                    case FACEBOOK:
                        // Facebook gets the image URL, not the local Uri; only Instagram uses the
                        // cached file.
                        if (shareFacebook(title, link, imageUrl, description)) {
                            status = SendUtil.TSendStatus.ESendOk;
                        }
                        break;
                    case TWITTER: {
                        String url = buildTweetUrl(description, link);
                        Intent intent = new Intent(getContext(), CommonHotEventsShareActivity.class);
                        intent.putExtra("SHARE_URL", url);
                        intent.putExtra("SHARE_CLOSE", "complete");
                        getContext().startActivity(intent);
                        status = SendUtil.TSendStatus.ESendOk;
                        break;
                    }
                    case INSTAGRAM:
                        // Instagram shares the local image file, which may be null when no image
                        // URL was given.
                        status = SendUtil.shareToApp(getContext(), "instagram", imageUri,
                                description);
                        break;
                    default:
                        break;
                }
                // ESendOk sends the share status to the callback; any other status goes to
                // ShareFailedHandler in its own task.
                if (status.compareTo(SendUtil.TSendStatus.ESendOk) == 0) {
                    sendShareStatus(type, callback);
                    break;
                }
                new StrongTask(new ShareFailedHandler(this, type, status, callback), 0).execute(null);
                break;
            }
            // Data is the MoPublicBroadcast to show; CLEAR_TOP with SINGLE_TOP reuses an existing
            // ChatPublicBroadcastActivity in the back stack instead of stacking a new one.
            case HANDLER_GET_BROADCAST_INFO:
                hideProgress();
                MoPublicBroadcast location = (MoPublicBroadcast) data;
                Intent openActivity = new Intent(getContext(), ChatPublicBroadcastActivity.class);
                openActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                openActivity.putExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO", location);
                getContext().startActivity(openActivity);
                break;
            // Hides progress and shows a toast; the page gets no callback for this case.
            case HANDLER_GET_BROADCAST_INFO_NOTFOUND:
                hideProgress();
                CoreApp.showToastMessage(Localizer.translate("Failed to get broadcast info."));
                break;

            default:
                break;
        }
    }

    /**
     * Token results are passed on through a StrongTask instead of calling onTokenUpdate directly
     * from the notifier.
     */
    @Override
    public void onNotify(Object caller, int eventIds, Object... data) {
        switch (eventIds) {
            case 40:
                final boolean status = (Boolean) data[0];
                final String newToken = (String) data[1];
                // status and newToken are copied into finals so the task can use them after
                // onNotify returns.
                StrongTask strongTask = new StrongTask(
                        new TaskHandler() {
                            @Override
                            public void handlerTask(int taskCode,
                                                    int param1, int param2, Object data) {
                                onTokenUpdate(status, newToken);
                            }
                        }
                        ,
                        0
                );
                strongTask.execute(null);
                break;
            default:
                break;
        }
    }

    public final void hideProgress() {
        findViewById(R.id.progressBar_normal).setVisibility(GONE);
    }

    /**
     * Task handler that holds the share arguments and, when run, shows progress and posts
     * HANDLER_SHARE_INFO to the front of the queue for the widget.
     */
    static final class ShareInfoTask implements TaskHandler {
        private String imageUrl;
        private String description;
        private String callback;
        private String title;
        private String link;
        private CommonWebViewWidget widget;
        private CommonWebViewWidget.TShareType shareType;


        ShareInfoTask(CommonWebViewWidget widget, CommonWebViewWidget.TShareType shareType, String imageUrl, String description,
                String callback, String title, String link) {
            this.widget = widget;
            this.shareType = shareType;
            this.imageUrl = imageUrl;
            this.description = description;
            this.callback = callback;
            this.title = title;
            this.link = link;
        }

        @Override
        public final void handlerTask(int what, int arg1, int arg2, Object obj) {
            widget.showProgress();
            WeakTask shareTask = new WeakTask(widget, HANDLER_SHARE_INFO);
            // Same array order that handlerTask reads for HANDLER_SHARE_INFO: type, imageUrl,
            // description, callback, title, link.
            shareTask.postAtFront(new Object[] { shareType, imageUrl, description, callback, title, link });
        }
    }
}
