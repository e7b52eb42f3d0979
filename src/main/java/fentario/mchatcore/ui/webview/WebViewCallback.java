package fentario.mchatcore.ui.webview;

public interface WebViewCallback {

    void shareToSns(String sns, String tokens, String callback, String objectJson, String activityId);

    void onClose();

    void onUrlLoaded(String url);

    String getCurrentUrl();

    boolean isCallbackActive();
}
