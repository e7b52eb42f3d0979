package fentario.mchatcore.ui.webview;

public interface JsBridge {
    String setPin(String key);

    void showMainDrawer();

    void copyTextAndToast(String text, String toastText);

    void shareContent(String content, String title, String summary, String imageUrl);

    void shareLinkToSns(String snsType, String link, String title, String summary, String imageUrl);

    void shareByType(String type, String link, String title, String summary, String appList, String failedMsg);

    void setOrientation(boolean landscape);

    void shareTextBySms(String text, String contactListCallback);

    void shareTextBySystem(String text, String shareOptions, String callback);

    void sendTokenResult(boolean status, String newToken);

    String onTokenExpired();

    void subscribeBroadcast(String id);

    void checkWhatsAppInstalled(String result, String toastMsg);

    String warnIfWhatsAppMissing(String callback);

    void reportAppInstalled(String callback, String strParam);

    void openAppOrStore(String packageName, String appUrl, String schemeUrl);

    void sendSms(String contactNumberString, String messageBody, String sendResult);

    boolean isNetworkConnected();

    String showPointsDialog(String param);

    void reloadPage();

    void loadUrl(String strUrl);

    void openBrowser(String url, String schemeUrl);

    void openExternalLink(String url);

    String showAlert(String param);

    void openAppPage(String pageName, String pageUrl, String callback);

    void showShortTip(String content);

    void getSimCardInfo(String message);

    void checkNetworkConnected(String message);

    boolean isAppInstalled(String url);
}
