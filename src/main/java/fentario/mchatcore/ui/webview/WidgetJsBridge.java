/*
 * Implements the JsBridge that page script calls on a CommonWebViewWidget. Most methods do not act
 * directly: they hand a TaskHandler to a StrongTask and pass their arguments through post's
 * object, either as one value or packed into an Object[] read back by position. Results go back to
 * the page through widget helpers, or as javascript: URLs that name a callback the page supplied.
 * Methods returning String answer "" at once, so the real outcome reaches the page only through a
 * callback, toast or dialog. The widget fields tokenCallback, loadRequested and pendingCallback
 * carry state between these calls and the widget.
 */
package fentario.mchatcore.ui.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;


import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

final class WidgetJsBridge implements JsBridge {
    final CommonWebViewWidget widget;


    WidgetJsBridge(CommonWebViewWidget widget) {
        this.widget = widget;
    }

    /**
     * Changes the PIN on the current user's own peer record, found by AppConfig.getUserId(), and
     * saves it through ContactsManager. If no such peer exists, nothing happens. The "" return
     * comes back before the task runs.
     */
    @Override
    public final String setMyPin(String pin) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                String newPin = (String) obj;
                MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                if (peer != null) {
                    MonetPeerBuild peerBuild = new MonetPeerBuild(peer);
                    peerBuild.setPIN(newPin);
                    ContactsManager.getInstance().updatePeer(peerBuild, true);
                }
            }
        }, 0).post(pin);
        return "";
    }

    @Override
    public final void requestGoLive() {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                MainDrawerActivity.getInstance().onGoLiveRequested();
            }
        }, 0).post(null);
    }

    /**
     * The text and toast message are packed in this order, and the handler reads them back by
     * index, so the two orders must match.
     */
    @Override
    public final void copyText(String text, String toastMessage) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                Object[] args = (Object[]) obj;
                String copiedText = (String) args[0];
                String message = (String) args[1];
                CoreApp.getClipboardManager().setText(copiedText);
                CoreApp.showToastMessage(message);
            }
        }, 0).post(new Object[] { text, toastMessage });
    }

    /**
     * The short overload passes null for title and shareUrl to the full overload.
     */
    @Override
    public final void shareToSns(String type, String imgUrl, String content, String callback) {
        shareToSns(type, null, null, imgUrl, content, callback);
    }

    /**
     * The arguments are final and captured by the anonymous handler, so nothing needs to go
     * through post.
     */
    @Override
    public final void openApp(final String appUrl, final String storeUrl, final String appAlertText, final String storeAlertText,
            final String callback) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.launchAppOrOpenUrl(appUrl, storeUrl, appAlertText, storeAlertText, callback);
            }
        }, 0).post(null);
    }

    /**
     * Unlike most bridge methods, this calls widget.share directly rather than through a
     * StrongTask. The type string is converted by TShareType.parseString.
     */
    @Override
    public final void shareToSns(String type, String title, String shareUrl, String imgUrl, String content, String callback) {
        widget.share( CommonWebViewWidget.TShareType.parseString(type), title, shareUrl, imgUrl, content,
                callback);
    }

    /**
     * true requests landscape and false requests portrait on the widget's activity.
     */
    @Override
    public final void setWebviewOrientation(boolean landscape) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                if (obj != null) {
                    if (((Boolean) obj).booleanValue()) {
                        widget.activity
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        widget.activity
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }, 0).post(Boolean.valueOf(landscape));
    }

    /**
     * With refresh false, the cached token is sent straight to the callback as a quoted string:
     * callback "cb" and token abc load javascript:cb("abc");. With refresh true, the callback name
     * is stored and a new token is requested.
     */
    @Override
    public final void getToken(boolean refresh, String callbackName) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                Object[] args = (Object[]) obj;
                boolean nz = (Boolean) args[0];
                String callback = (String) args[1];
                if (!nz) {
                    String script = "javascript:" + callback + "(\"" + TokenManager.getInstance().getToken() + "\");";
                    widget.webView.loadUrl(script);
                } else {
                    // the token is delivered to this callback once the request completes
                    widget.tokenCallback = callback;
                    TokenManager.getInstance().requestToken();
                }

            }
        }, 0).post(new Object[] { Boolean.valueOf(refresh), callbackName });
    }

    /**
     * The loadRequested flag makes repeated expiry reports start only one progress indicator and
     * token request. While the flag is true, further calls do nothing.
     */
    @Override
    public final String onTokenExpired() {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                if (!widget.loadRequested) {
                    widget.showProgress();
                    widget.loadRequested = true;
                    TokenManager.getInstance().requestToken();
                }
            }
        }, 0).post(null);
        return "";
    }

    @Override
    public final void openPublicBroadcast(String broadcastId) {
        // Parsing runs on the calling thread before the task is created, so a non-numeric id
        // throws NumberFormatException back to the caller.
        int value = Integer.parseInt(broadcastId);
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                int broadcastValue = (Integer) obj;
                // Offline, only a toast is shown. Online, progress is shown and leaveBroadcast is
                // called with the widget wrapped in a WeakTask.
                if (NetworkMonitor.isNetworkConnected()) {
                    widget.showProgress();
                    PublicBroadcastManager.getInstance().leaveBroadcast(new WeakTask(widget), true, broadcastValue);
                } else {
                    CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                }
            }
        }, 0).post(Integer.valueOf(value));
    }

    /**
     * The page callback receives false when sendToWhatsApp reports failure (alongside the toast)
     * and true otherwise.
     */
    @Override
    public final void shareTextByWhatsApp(String target, final String callback) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                String launchTarget = (String) obj;
                if (!fentario.mchatcore.util.SendUtil.sendToWhatsApp(widget.getContext(), launchTarget)) {
                    CoreApp.showToastMessage(Localizer.translate("You haven't installed WhatsApp."));
                    widget.sendStatusCallback(callback, false);
                } else {
                    widget.sendStatusCallback(callback, true);
                }
            }
        }, 0).post(target);
    }

    /**
     * Builds a plain-text ACTION_SEND chooser. Subject, body and title are each added only when
     * non-empty.
     */
    @Override
    public final void shareTextBySystem(String subject, String title, String text) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                Object[] args = (Object[]) obj;
                String shareSubject = (String) args[0];
                String shareTitle = (String) args[1];
                String shareBody = (String) args[2];
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                if (!CommonUtils.isNullOrEmpty(shareSubject)) {
                    intent.putExtra("android.intent.extra.SUBJECT", shareSubject);
                }
                if (!CommonUtils.isNullOrEmpty(shareBody)) {
                    intent.putExtra("android.intent.extra.TEXT", shareBody);
                }
                if (!CommonUtils.isNullOrEmpty(shareTitle)) {
                    intent.putExtra("android.intent.extra.TITLE", shareTitle);
                }
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from widget.getContext() even
                // when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                widget.getContext()
                        .startActivity(Intent.createChooser(intent, Localizer.translate("Please choose")));
            }
        }, 0).post(new Object[] { subject, title, text });
    }

    /**
     * Same launch as shareTextByWhatsApp, but with no page callback; failure is reported only by a
     * toast.
     */
    @Override
    public final String shareByWhatsApp(String target) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                String launchTarget = (String) obj;
                if (!fentario.mchatcore.util.SendUtil.sendToWhatsApp(widget.getContext(), launchTarget))
                    CoreApp.showToastMessage(Localizer.translate("You haven't installed WhatsApp."));
            }
        }, 0).post(target);
        return "";
    }

    @Override
    public final void checkAppIsInstalled(String packageName, final String callback) {
        // The install check runs synchronously on the calling thread; only delivering the result
        // is deferred. A null or empty package name reports false.
        boolean value = false;
        if (!CommonUtils.isNullOrEmpty(packageName)) {
            value = CommonUtils.isPackageInstalled(widget.getContext(), packageName);
        }
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.sendInstalledStatus(callback, (Boolean) obj);
            }
        }, 0).post(Boolean.valueOf(value));
    }

    @Override
    public final void openAppStore(final String url, final String appName, final String originalUrl) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.openWithConfirm(url, appName, originalUrl);
            }
        }, 0).post(null);
    }

    @Override
    public final boolean isNetworkConnected() {
        return NetworkMonitor.isNetworkConnected();
    }

    /**
     * Returns "" at once. The "not enough points" confirm dialog appears only when the task runs.
     */
    @Override
    public final String showNotEnoughPoints(String data) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                new ConfirmDialog(widget, 8192, 0, 0, 0, null).showDialog(widget.getContext(), "",
                        Localizer.translate("Sorry you don't have enough points. Invite to get more!"),
                        Localizer.translate("Invite Now"),
                        Localizer.translate("Cancel"), null);
            }

        }, 0).post(data);
        return "";
    }

    /**
     * The page signals that it has rendered, which hides the progress indicator started by other
     * bridge calls.
     */
    @Override
    public final void onPageReady() {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.hideProgress();
            }
        }, 0).post(null);
    }

    @Override
    public final void openSystemBrowser(String callbackName, String callbackData) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                Object[] args = (Object[]) obj;
                String callback = (String) args[0];
                String data = (String) args[1];
                widget.openBrowserWithConfirm(callback, data);
            }
        }, 0).post(new Object[] { callbackName, callbackData });
    }

    @Override
    public final void openAppPage(final String packageName, final String className, final String data) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.openComponentIfInstalled(packageName, className, data);
            }
        }, 0).post(null);
    }

    @Override
    public final String showAlertDialog(String message) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                // The button listener is empty, so pressing it runs no extra code.
                CoreApp.showDialog(widget.getContext(), null, (String) obj,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                            }
                        }, null);
            }
        }, 0).post(message);
        return "";
    }

    @Override
    public final void openActivity(String callbackName, String callbackData) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                Object[] args = (Object[]) obj;
                String callback = (String) args[0];
                String data = (String) args[1];
                widget.openAppWithConfirm(callback, data);
            }
        }, 0).post(new Object[] { callbackName, callbackData });
    }

    @Override
    public final void shareTextBySms(final String url, final String originalUrl, String callback) {
        // Set synchronously before the task is posted, so the callback is already in place when
        // sendSms runs. It overwrites any earlier pending callback.
        widget.pendingCallback = callback;
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                widget.sendSms(url, originalUrl);
            }
        }, 0).post(null);
    }

    @Override
    public final void showShortTip(String message) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                CoreApp.showToastMessage((String) obj);
            }
        }, 0).post(message);
    }

    /**
     * Synchronous version of checkAppIsInstalled. The boolean goes straight back to the script
     * instead of to a callback, and a null or empty name gives false.
     */
    @Override
    public final boolean isAppInstalled(String packageName) {
        boolean result = false;
        if (!CommonUtils.isNullOrEmpty(packageName)) {
            result = CommonUtils.isPackageInstalled(widget.getContext(), packageName);
        }

        return result;
    }

    /**
     * The one-argument overload passes null as the callback data.
     */
    @Override
    public final void openSystemBrowser(String callbackName) {
        openSystemBrowser(callbackName, null);
    }

    @Override
    public final void getSimCardInfo(String value) {
        // The value travels in a one-element array. A null or empty value skips sendSimCardInfo
        // entirely.
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                String appliedValue = (String) ((Object[]) obj)[0];
                if (!CommonUtils.isNullOrEmpty(appliedValue))
                    widget.sendSimCardInfo(appliedValue);
            }
        }, 0).post(new Object[] { value });
    }

    @Override
    public final void checkNetworkConnected(final String callback) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                // Connectivity is read when the task runs, not when the page makes the call.
                widget.sendConnectionStatus(callback, NetworkMonitor.isNetworkConnected());
            }
        }, 0).post(null);
    }

    @Override
    public final void loadUrl(String url) {
        new StrongTask(new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object obj) {
                // The URL goes to the web view unchanged, so a javascript: URL runs script in the
                // page.
                widget.webView.loadUrl((String) obj);
            }
        }, 0).post(url);
    }
}
