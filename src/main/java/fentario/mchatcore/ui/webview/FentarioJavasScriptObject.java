package fentario.mchatcore.ui.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.INeedMyConstructors;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.CommonUtils;

public class FentarioJavasScriptObject implements INeedMyConstructors {
    private static final String RINGS_FENTARIO = AppConfig.getJavascriptScheme();

    private JsBridge mWebViewJavasScriptInterface = null;

    public FentarioJavasScriptObject(JsBridge mWebViewJavasScriptInterface2) {
        mWebViewJavasScriptInterface = mWebViewJavasScriptInterface2;
    }

    // Handles URLs of the app's own scheme: the first path segment names the function,
    // the query parameters carry its arguments.
    @JavascriptInterface
    public boolean runFromWebView(final String _url) {
        boolean run = false;
        if (!CommonUtils.isNullOrEmpty(_url)) {

            Uri uri = Uri.parse(_url);

            String scheme = uri.getScheme();
            if (!CommonUtils.isNullOrEmpty(scheme) && scheme.compareTo(RINGS_FENTARIO) == 0) {

                String host = uri.getHost();
                String javaScriptFunction = uri.getPathSegments().get(0);

                HashMap<String, String> params = new HashMap<String, String>();
                try {
                    com.google.android.gms.common.api.a_2.a(uri, params);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                runParseFunctionFromWebView(host, javaScriptFunction, params);

                run = true;
            }
        }
        return run;
    }

    private void runParseFunctionFromWebView(String _host, String _func, HashMap<String, String> _params) {
        TJavaScriptFunction function = TJavaScriptFunction.parseValue(_func);

        switch (function) {
            case EShowShortTip:
                showNote(android.support.a.a.c_2.a_2.g(_params.get("tipText")));
                break;
            case EShowAlertDialog:
                alert(android.support.a.a.c_2.a_2.g(_params.get("tipText")));
                break;
            case ECopyText:
                copyTextFromWeb(android.support.a.a.c_2.a_2.g(_params.get("text")), android.support.a.a.c_2.a_2
                        .g(_params.get("tipText")));
                break;
            case EOnPageReady:
                onPageReady();
                break;
            case EGetToken:
                boolean refresh = false;
                String refreshS = android.support.a.a.c_2.a_2.g(_params.get("refresh"));
                String callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                refresh = Boolean.parseBoolean(refreshS);
                getToken(refresh, callback);
                break;
            case EOnTokenExpired:
                onTokenExpired();
                break;
            case ESetWebviewOrientation:
                setScreenOrientationLandscape(Boolean.parseBoolean(android.support.a.a.c_2.a_2.g(_params.get("landscape"))));
                break;
            case EOpenSystemBrowser:
                invokeBrowser(android.support.a.a.c_2.a_2.g(_params.get("url")), android.support.a.a.c_2.a_2.g(_params
                        .get("tipText")));
                break;
            case EOpenAppStore:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                invokeStore(android.support.a.a.c_2.a_2.g(_params.get("storeUrl")), android.support.a.a.c_2.a_2
                        .g(_params.get("storeAlertText")), callback);
                break;
            case EOpenApp:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                invokeApp(android.support.a.a.c_2.a_2.g(_params.get("appUrl")), android.support.a.a.c_2.a_2.g(_params
                        .get("storeUrl")), android.support.a.a.c_2.a_2.g(_params.get("appAlertText")), android.support.a.a.c_2.a_2
                        .g(_params.get("storeAlertText")), null, callback);
                break;
            case ECheckAppIsInstalled:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                checkInstall(android.support.a.a.c_2.a_2.g(_params.get("appUrl")), callback);
                break;
            case ECheckNetworkConnected:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                isNetworkConnected(callback);
                break;
            case EGetSimCardInfo:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                getSimCardInfo(callback);
                break;
            case EOpenAppPage:
                openPage(android.support.a.a.c_2.a_2.g(_params.get("packageName")), android.support.a.a.c_2.a_2.g(_params
                        .get("pageName")), android.support.a.a.c_2.a_2.g(_params.get("tipText")));
                break;
            case EShareTextBySms:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                sendTextMsg(android.support.a.a.c_2.a_2.g(_params.get("sharePhone")), android.support.a.a.c_2.a_2
                        .g(_params.get("shareContent")), callback);
                break;
            case EShareTextByWhatsApp:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                openwhatsapp(android.support.a.a.c_2.a_2.g(_params.get("shareContent")), callback);
                break;
            case EShareTextBySystem:
                shareTextBySystem(android.support.a.a.c_2.a_2.g(_params.get("shareSubject")), android.support.a.a.c_2.a_2
                        .g(_params.get("shareTitle")), android.support.a.a.c_2.a_2.g(_params.get("shareContent")));
                break;
            case EShareToSNS:
                callback = android.support.a.a.c_2.a_2.g(_params.get("callback"));
                shareToSNS(android.support.a.a.c_2.a_2.g(_params.get("shareType")), android.support.a.a.c_2.a_2
                        .g(_params.get("shareTitle")), android.support.a.a.c_2.a_2.g(_params.get("shareUrl")),
                        android.support.a.a.c_2.a_2.g(_params.get("shareImgUrl")), android.support.a.a.c_2.a_2
                                .g(_params.get("shareContent")), callback);
                break;
            case EOpenPublicBroadcast:
                openPublicBroadcast(android.support.a.a.c_2.a_2.g(_params.get("publicBroadcastId")));
                break;
            case EGoLive:
                MainDrawerActivity.getInstance().onGoLiveRequested();
                break;
            case EUrl:
                openLink(android.support.a.a.c_2.a_2.g(_params.get("url")));
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    private String mozatalert(final String _s) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showAlert(_s);
        }
        return "";
    }

    @JavascriptInterface
    private void alert(final String msg) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showAlert(msg);
        }
    }

    @JavascriptInterface
    private String mozatinvite(final String _phoneNumber) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.sendInvite(_phoneNumber);
        }
        return "";
    }

    @JavascriptInterface
    private String openwhatsapp(final String _phoneNumber) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openWhatsapp(_phoneNumber);
        }
        return "";
    }

    @JavascriptInterface
    private void copyTextFromWeb(final String text, final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.copyText(text, note);
        }
    }

    @JavascriptInterface
    private String pinchanged(final String _pinchStatus) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.onPinchChanged(_pinchStatus);
        }
        return "";
    }

    @JavascriptInterface
    private void showNote(final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.showNote(note);
        }
    }

    @JavascriptInterface
    private void getToken(final boolean refresh, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.requestToken(refresh, callback);
        }
    }

    @JavascriptInterface
    private void onTokenExpired() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.onTokenExpired();
        }
    }

    @JavascriptInterface
    private void onPageReady() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.onPageReady();
        }
    }

    @JavascriptInterface
    private void setScreenOrientationLandscape(final boolean _isLandScape) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.setScreenOrientationLandscape(_isLandScape);
        }
    }

    @JavascriptInterface
    private void checkInstall(final String appUrl, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.checkAppInstall(appUrl, callback);
        }
    }

    @JavascriptInterface
    private void invokeStore(final String storeUrl, final String confirmMessage, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openAppStore(storeUrl, confirmMessage, callback);
        }
    }

    @JavascriptInterface
    private void invokeApp(final String appUrl, final String storeUrl, final String confirmMessage,
                           final String storeConfirmMessage, final String appName, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openApp(appUrl, storeUrl, confirmMessage, storeConfirmMessage, callback);
        }
    }

    @JavascriptInterface
    private void invokeBrowser(final String url) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openInBrowser(url);
        }
    }

    @JavascriptInterface
    private void invokeBrowser(final String url, final String tipText) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openSystemBrowser(url, tipText);
        }
    }

    @JavascriptInterface
    private boolean checkInstall(String _appUrl) {

        boolean installState = false;
        if (mWebViewJavasScriptInterface != null) {
            installState = mWebViewJavasScriptInterface.isAppInstalled(_appUrl);
        }
        return installState;
    }

    @JavascriptInterface
    private void sendTextMsg(final String phone, final String msg, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.sendTextMessage(phone, msg, callback);
        }
    }

    @JavascriptInterface
    private void openwhatsapp(final String msg, final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openWhatsappWithCallback(msg, callback);
        }
    }

    @JavascriptInterface
    private void getSimCardInfo(final String callback) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.getSimCardInfo(callback);
        }
    }

    @JavascriptInterface
    private void openPage(final String packageName, final String pageName, final String note) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openPageWithTip(packageName, pageName, note);
        }
    }

    @JavascriptInterface
    private void openPage(final String packageName, final String pageName) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openPage(packageName, pageName);
        }
    }

    @JavascriptInterface
    private boolean isNetworkConnected() {
        boolean isNetWorkConnected = false;
        if (mWebViewJavasScriptInterface != null) {
            isNetWorkConnected = mWebViewJavasScriptInterface.isNetworkConnected();
        }
        return isNetWorkConnected;
    }

    @JavascriptInterface
    private void isNetworkConnected(String callO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.checkNetworkConnected(callO);
        }
    }

    @JavascriptInterface
    private void shareTextBySystem(String subject, String title, String msg) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareTextBySystem(subject, title, msg);
        }
    }

    @JavascriptInterface
    private void shareToSNS(String typeO, String titleO, String urlO, String shareImgO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareToSNS(typeO, titleO, urlO, shareImgO);
        }
    }

    @JavascriptInterface
    private void shareToSNS(String typeO, String titleO, String urlO, String shareImgO, String shareContentO,
                            String callO) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.shareToSNS(typeO, titleO, urlO, shareImgO, shareContentO, callO);
        }
    }

    @JavascriptInterface
    private void openPublicBroadcast(String publicBroadcastId) {
        if (null != mWebViewJavasScriptInterface) {
            mWebViewJavasScriptInterface.openPublicBroadcast(publicBroadcastId);
        }
    }

    @JavascriptInterface
    private void goLive() {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.goLive();
        }
    }

    @JavascriptInterface
    private void openLink(String url) {
        if (mWebViewJavasScriptInterface != null) {
            mWebViewJavasScriptInterface.openLink(url);
        }
    }
}
