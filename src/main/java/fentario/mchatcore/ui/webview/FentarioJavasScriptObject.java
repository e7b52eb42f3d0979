/*
 * Exposes a JsBridge to page script in two ways: as directly callable methods, and through URLs of
 * the configured scheme that runFromWebView turns into calls. For a matching URL, the first path
 * segment is taken as the function name and the query parameters are collected into a map.
 * runParseFunctionFromWebView then decodes the parameters that function needs and calls the
 * matching public method. The other public methods each forward to the bridge held in the single
 * field after a null check, so with no bridge they do nothing and return false or an empty string.
 */
package fentario.mchatcore.ui.webview;

import android.net.Uri;
import android.support.pathutil.PathParser.PathSegment;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.INeedMyConstructors;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.CommonUtils;

public class FentarioJavasScriptObject implements INeedMyConstructors {
    /**
     * Compared case-sensitively with each parsed URL scheme. It is read once when the class is
     * initialised, so a scheme configured after that point is not seen here.
     */
    private static final String RINGS_FENTARIO = AppConfig.getJavascriptScheme();

    /**
     * May be null; every forwarding method checks it before use instead of failing.
     */
    private JsBridge mWebViewJavasScriptInterface = null;

    /**
     * Stores the bridge as given, including null, which turns every forwarding method into a
     * no-op.
     */
    public FentarioJavasScriptObject(JsBridge mWebViewJavasScriptInterface2) {
        mWebViewJavasScriptInterface = mWebViewJavasScriptInterface2;
    }

    // Handles URLs of the app's own scheme: the first path segment names the function,
    // the query parameters carry its arguments.
    @JavascriptInterface
    public boolean runFromWebView(final String _url) {
        // Tells the caller whether the URL was taken by this object. It is false for null or empty
        // input, another scheme, or a URL with no path segment, and true once dispatch has
        // returned.
        boolean run = false;
        if (!CommonUtils.isNullOrEmpty(_url)) {

            Uri uri = Uri.parse(_url);

            String scheme = uri.getScheme();
            // compareTo == 0 means exact, case-sensitive equality. The empty-path check keeps
            // get(0) below from failing; for example, a URL of this scheme ending in /fn?x=1
            // passes, with fn as the function name.
            if (!CommonUtils.isNullOrEmpty(scheme) && scheme.compareTo(RINGS_FENTARIO) == 0
                    && !uri.getPathSegments().isEmpty()) {

                String host = uri.getHost();
                // Only the first segment names the function; any further segments are ignored.
                String javaScriptFunction = uri.getPathSegments().get(0);

                HashMap<String, String> params = new HashMap<String, String>();
                // A decoding failure is only printed. Dispatch still goes ahead with the map as it
                // stands after the failure.
                try {
                    fentario.mchatcore.util.SendUtil.parseQuery(uri, params);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                runParseFunctionFromWebView(host, javaScriptFunction, params);

                run = true;
            }
        }
        return run;
    }

    /**
     * Maps the name to a TJavaScriptFunction and calls the public method for it, URL-decoding each
     * query value it reads. A key missing from the query makes get return null, and that null is
     * what reaches urlDecode.
     */
    private void runParseFunctionFromWebView(String _host, String _func, HashMap<String, String> _params) {
        TJavaScriptFunction function = TJavaScriptFunction.parseValue(_func);

        // Values without a case here fall to default and do nothing.
        switch (function) {
            case EShowShortTip:
                showNote(PathSegment.urlDecode(_params.get("tipText")));
                break;
            case EShowAlertDialog:
                alert(PathSegment.urlDecode(_params.get("tipText")));
                break;
            case ECopyText:
                copyTextFromWeb(PathSegment.urlDecode(_params.get("text")), PathSegment
                        .urlDecode(_params.get("tipText")));
                break;
            case EOnPageReady:
                onPageReady();
                break;
            case EGetToken:
                // callback is declared in this case, but its scope is the whole switch block.
                // Later cases therefore reuse the variable and must assign it before reading it.
                boolean refresh = false;
                String refreshS = PathSegment.urlDecode(_params.get("refresh"));
                String callback = PathSegment.urlDecode(_params.get("callback"));
                // parseBoolean returns true only for "true" in any letter case. "TRUE" gives true,
                // while "1", "yes" or null give false, so refresh defaults to false.
                refresh = Boolean.parseBoolean(refreshS);
                getToken(refresh, callback);
                break;
            case EOnTokenExpired:
                onTokenExpired();
                break;
            case ESetWebviewOrientation:
                // Same parsing: any value other than "true", ignoring case, requests
                // non-landscape.
                setScreenOrientationLandscape(Boolean.parseBoolean(PathSegment.urlDecode(_params.get("landscape"))));
                break;
            case EOpenSystemBrowser:
                invokeBrowser(PathSegment.urlDecode(_params.get("url")), PathSegment.urlDecode(_params
                        .get("tipText")));
                break;
            case EOpenAppStore:
                callback = PathSegment.urlDecode(_params.get("callback"));
                invokeStore(PathSegment.urlDecode(_params.get("storeUrl")), PathSegment
                        .urlDecode(_params.get("storeAlertText")), callback);
                break;
            case EOpenApp:
                callback = PathSegment.urlDecode(_params.get("callback"));
                // appName is passed as null; invokeApp does not forward that argument to the
                // bridge in any case.
                invokeApp(PathSegment.urlDecode(_params.get("appUrl")), PathSegment.urlDecode(_params
                        .get("storeUrl")), PathSegment.urlDecode(_params.get("appAlertText")), PathSegment
                        .urlDecode(_params.get("storeAlertText")), null, callback);
                break;
            case ECheckAppIsInstalled:
                callback = PathSegment.urlDecode(_params.get("callback"));
                checkInstall(PathSegment.urlDecode(_params.get("appUrl")), callback);
                break;
            case ECheckNetworkConnected:
                callback = PathSegment.urlDecode(_params.get("callback"));
                isNetworkConnected(callback);
                break;
            case EGetSimCardInfo:
                callback = PathSegment.urlDecode(_params.get("callback"));
                getSimCardInfo(callback);
                break;
            case EOpenAppPage:
                openPage(PathSegment.urlDecode(_params.get("packageName")), PathSegment.urlDecode(_params
                        .get("pageName")), PathSegment.urlDecode(_params.get("tipText")));
                break;
            case EShareTextBySms:
                callback = PathSegment.urlDecode(_params.get("callback"));
                sendTextMsg(PathSegment.urlDecode(_params.get("sharePhone")), PathSegment
                        .urlDecode(_params.get("shareContent")), callback);
                break;
            case EShareTextByWhatsApp:
                callback = PathSegment.urlDecode(_params.get("callback"));
                openwhatsapp(PathSegment.urlDecode(_params.get("shareContent")), callback);
                break;
            case EShareTextBySystem:
                shareTextBySystem(PathSegment.urlDecode(_params.get("shareSubject")), PathSegment
                        .urlDecode(_params.get("shareTitle")), PathSegment.urlDecode(_params.get("shareContent")));
                break;
            case EShareToSNS:
                callback = PathSegment.urlDecode(_params.get("callback"));
                shareToSNS(PathSegment.urlDecode(_params.get("shareType")), PathSegment
                        .urlDecode(_params.get("shareTitle")), PathSegment.urlDecode(_params.get("shareUrl")),
                        PathSegment.urlDecode(_params.get("shareImgUrl")), PathSegment
                                .urlDecode(_params.get("shareContent")), callback);
                break;
            case EOpenPublicBroadcast:
                openPublicBroadcast(PathSegment.urlDecode(_params.get("publicBroadcastId")));
                break;
            case EGoLive:
                // Unlike the other cases, this one calls MainDrawerActivity directly rather than
                // the bridge, so the bridge field and its null check play no part here.
                MainDrawerActivity.getInstance().onGoLiveRequested();
                break;
            case EUrl:
                openLink(PathSegment.urlDecode(_params.get("url")));
                break;
            default:
                break;
        }
    }

    /**
     * String-returning entry points always give script an empty string, so the outcome can't be
     * learned from the return value.
     */
    @JavascriptInterface
    public String mozatalert(final String _s) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showAlertDialog(_s);
        }
        return "";
    }

    @JavascriptInterface
    public void alert(final String msg) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showAlertDialog(msg);
        }
    }

    /**
     * Opens an SMS share with the number only; the message and callback are passed as null.
     */
    @JavascriptInterface
    public String mozatinvite(final String _phoneNumber) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareTextBySms(_phoneNumber, null, null);
        }
        return "";
    }

    /**
     * This one-argument form takes a phone number and uses shareByWhatsApp. The two-argument
     * openwhatsapp below shares message text through shareTextByWhatsApp with a callback, and that
     * is the form the URL route uses.
     */
    @JavascriptInterface
    public String openwhatsapp(final String _phoneNumber) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareByWhatsApp(_phoneNumber);
        }
        return "";
    }

    @JavascriptInterface
    public void copyTextFromWeb(final String text, final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.copyText(text, note);
        }
    }

    @JavascriptInterface
    public String pinchanged(final String _pinchStatus) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.setMyPin(_pinchStatus);
        }
        return "";
    }

    @JavascriptInterface
    public void showNote(final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showShortTip(note);
        }
    }

    /**
     * The callback name is handed to the bridge along with the refresh flag; this method itself
     * returns nothing to script.
     */
    @JavascriptInterface
    public void getToken(final boolean refresh, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.getToken(refresh, callback);
        }
    }

    @JavascriptInterface
    public void onTokenExpired() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.onTokenExpired();
        }
    }

    @JavascriptInterface
    public void onPageReady() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.onPageReady();
        }
    }

    @JavascriptInterface
    public void setScreenOrientationLandscape(final boolean _isLandScape) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.setWebviewOrientation(_isLandScape);
        }
    }

    /**
     * Callback form of the install check, used by the URL route; the one-argument checkInstall
     * below answers synchronously with a boolean.
     */
    @JavascriptInterface
    public void checkInstall(final String appUrl, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.checkAppIsInstalled(appUrl, callback);
        }
    }

    @JavascriptInterface
    public void invokeStore(final String storeUrl, final String confirmMessage, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openAppStore(storeUrl, confirmMessage, callback);
        }
    }

    @JavascriptInterface
    public void invokeApp(final String appUrl, final String storeUrl, final String confirmMessage,
                           final String storeConfirmMessage, final String appName, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            // appName is accepted here but not passed to openApp.
            mWebViewJavasScriptInterface.openApp(appUrl, storeUrl, confirmMessage, storeConfirmMessage, callback);
        }
    }

    /**
     * Opens the URL without tip text. The two-argument form below also passes tipText, and the URL
     * route uses that form.
     */
    @JavascriptInterface
    public void invokeBrowser(final String url) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openSystemBrowser(url);
        }
    }

    @JavascriptInterface
    public void invokeBrowser(final String url, final String tipText) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openSystemBrowser(url, tipText);
        }
    }

    @JavascriptInterface
    public boolean checkInstall(String _appUrl) {

        // Stays false when no bridge is attached, so script can't tell "not installed" from "no
        // bridge".
        boolean installState = false;
        if (mWebViewJavasScriptInterface != null) {
            installState = mWebViewJavasScriptInterface.isAppInstalled(_appUrl);
        }
        return installState;
    }

    @JavascriptInterface
    public void sendTextMsg(final String phone, final String msg, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareTextBySms(phone, msg, callback);
        }
    }

    @JavascriptInterface
    public void openwhatsapp(final String msg, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareTextByWhatsApp(msg, callback);
        }
    }

    @JavascriptInterface
    public void getSimCardInfo(final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.getSimCardInfo(callback);
        }
    }

    @JavascriptInterface
    public void openPage(final String packageName, final String pageName, final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openAppPage(packageName, pageName, note);
        }
    }

    /**
     * Behaves like the three-argument openPage with a null note.
     */
    @JavascriptInterface
    public void openPage(final String packageName, final String pageName) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openAppPage(packageName, pageName, null);
        }
    }

    @JavascriptInterface
    public boolean isNetworkConnected() {
        // False both when the bridge reports no connection and when no bridge is attached.
        boolean isNetWorkConnected = false;
        if (mWebViewJavasScriptInterface != null) {
            isNetWorkConnected = mWebViewJavasScriptInterface.isNetworkConnected();
        }
        return isNetWorkConnected;
    }

    /**
     * Callback form used by the URL route; the answer is left to the bridge's
     * checkNetworkConnected rather than returned.
     */
    @JavascriptInterface
    public void isNetworkConnected(String callO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.checkNetworkConnected(callO);
        }
    }

    @JavascriptInterface
    public void shareTextBySystem(String subject, String title, String msg) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareTextBySystem(subject, title, msg);
        }
    }

    /**
     * Shorter form that passes null content and a null callback. The URL route uses the
     * six-argument form below.
     */
    @JavascriptInterface
    public void shareToSNS(String typeO, String titleO, String urlO, String shareImgO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareToSns(typeO, titleO, urlO, shareImgO, null, null);
        }
    }

    @JavascriptInterface
    public void shareToSNS(String typeO, String titleO, String urlO, String shareImgO, String shareContentO,
                            String callO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareToSns(typeO, titleO, urlO, shareImgO, shareContentO, callO);
        }
    }

    @JavascriptInterface
    public void openPublicBroadcast(String publicBroadcastId) {
        if (null != mWebViewJavasScriptInterface) {
            mWebViewJavasScriptInterface.openPublicBroadcast(publicBroadcastId);
        }
    }

    /**
     * Reaches the bridge's requestGoLive, whereas the EGoLive case of the URL route goes to
     * MainDrawerActivity instead.
     */
    @JavascriptInterface
    public void goLive() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.requestGoLive();
        }
    }

    /**
     * Hands the URL to the bridge's loadUrl; the EUrl case of the URL route arrives here as well.
     */
    @JavascriptInterface
    public void openLink(String url) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.loadUrl(url);
        }
    }
}
