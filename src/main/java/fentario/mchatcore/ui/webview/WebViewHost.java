/*
 * Host lifecycle: attach to an activity and page listener, then resume, pause and release, plus
 * URL and state queries.
 */
package fentario.mchatcore.ui.webview;

import android.app.Activity;

public interface WebViewHost {
    void attachHost(Activity activity, PageEventListener listener);

    void resumeHost();

    void pauseHost();

    void releaseHost();

    String getHostUrl();

    boolean isHostActive();


}
