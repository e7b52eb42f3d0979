package fentario.mchatcore.ui.webview;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;

final class CommonWebViewWidget$9 implements TaskHandler {
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private CommonWebViewWidget widget;
    private CommonWebViewWidget.TShareType shareType;


    CommonWebViewWidget$9(CommonWebViewWidget widget, CommonWebViewWidget.TShareType shareType, String extra1, String extra2,
            String extra3, String extra4, String extra5) {
        this.widget = widget;
        this.shareType = shareType;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
    }

    @Override
    public final void handlerTask(int what, int arg1, int arg2, Object obj) {
        widget.showProgress();
        WeakTask shareTask = new WeakTask(widget, 8193);
        shareTask.postAtFront(new Object[] { shareType, extra1, extra2, extra3, extra4, extra5 });
    }
}
