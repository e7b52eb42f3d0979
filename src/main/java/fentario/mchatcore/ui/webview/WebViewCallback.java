package fentario.mchatcore.ui.webview;

/**
 * Host callbacks used by RingsWebViewWidget for closing, finished loads and sharing.
 */
public interface WebViewCallback {

    void shareToSns(String sns, String tokens, String callback, String objectJson, String activityId);

    void onClose();

    void onUrlLoaded(String url);

    String getCurrentUrl();

    /**
     * When this is true, RingsWebViewWidget skips its 750-width initial scaling.
     */
    boolean isCallbackActive();

    /** The page's share data (JS prepareShare), kept by hosts that offer sharing. */
    default void setShareData(String title, String content, String link, String fullText, String image) {
    }
}
