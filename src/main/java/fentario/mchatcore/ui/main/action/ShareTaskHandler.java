/*
 * Starts a share requested by the page. The constructor captures the share type, subject, text,
 * image path, page URL and JavaScript callback name. When run, the handler hands them all to the
 * bridge as one posted task.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;

/**
 * Shows progress, then posts to the bridge at the front with type 524549 and the share arguments
 * packed into an array.
 */
final class ShareTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private RingsWebViewWidget.TShareType shareType;
    private String subject;
    private String text;
    private String imagePath;
    private String pageUrl;
    private String callback;

    ShareTaskHandler(WebJsBridge owner, RingsWebViewWidget.TShareType shareType,
                     String subject, String text, String imagePath, String pageUrl, String callback) {
        this.owner = owner;
        this.shareType = shareType;
        this.subject = subject;
        this.text = text;
        this.imagePath = imagePath;
        this.pageUrl = pageUrl;
        this.callback = callback;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        // widget may be null; the share then goes ahead without a progress indicator.
        if (owner.widget != null) {
            owner.widget.showProgress();
        }
        // The bridge is the target for 524549 and receives the array as input. The element order
        // {shareType, subject, text, imagePath, pageUrl, callback} must match the order the bridge
        // reads.
        WeakTask task = new WeakTask(owner, 524549);
        task.postAtFront(new Object[]{shareType, subject, text, imagePath, pageUrl, callback});
    }
}
