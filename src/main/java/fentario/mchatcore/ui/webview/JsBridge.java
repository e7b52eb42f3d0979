/*
 * Declares the commands a web page can call on the app: sharing, opening apps, stores and
 * browsers, dialogs and tips, and token, network and SIM queries. Most methods that take a
 * callback string return void, so any answer reaches the page later rather than as a return value.
 * Those returning a String or boolean answer the page directly.
 */
package fentario.mchatcore.ui.webview;

/**
 * The commands a page can call through the JavaScript bridge (implemented by WebJsBridge and the
 * CommonWebViewWidget bridge).
 */
public interface JsBridge {
    String setMyPin(String data);

    void requestGoLive();

    void copyText(String info, String tips);

    /**
     * Overloaded with the six-argument form below and chosen by arity; this form has no title or
     * share URL.
     */
    void shareToSns(String shareType, String imgUrl, String content, String callback);

    void openApp(String appUrl, String storeUrl, String appAlertText, String storeAlertText, String callback);

    void shareToSns(String shareType, String title, String shareUrl, String imgUrl, String content, String callback);

    void setWebviewOrientation(boolean data);

    /**
     * A callback here is the name of a page-side function. For the token flow, RingsWebViewWidget
     * keeps such a name through setTokenCallback and later calls it with a JSON status object.
     */
    void getToken(boolean data, String callback);

    String onTokenExpired();

    void openPublicBroadcast(String channelId);

    void shareTextByWhatsApp(String content, String callback);

    void shareTextBySystem(String subject, String title, String content);

    String shareByWhatsApp(String content);

    void checkAppIsInstalled(String packageName, String callback);

    void openAppStore(String url, String alertMsg, String callback);

    boolean isNetworkConnected();

    String showNotEnoughPoints(String url);

    void onPageReady();

    /**
     * Overload that also takes a tip text; the single-argument form follows further down.
     */
    void openSystemBrowser(String url, String tipText);

    void openAppPage(String packageName, String pageName, String tipText);

    String showAlertDialog(String alertMsg);

    void openActivity(String className, String tipText);

    void shareTextBySms(String phone, String content, String callback);

    void showShortTip(String msg);

    boolean isAppInstalled(String data);

    void openSystemBrowser(String url);

    void getSimCardInfo(String callback);

    void checkNetworkConnected(String callback);

    void loadUrl(String url);
}
