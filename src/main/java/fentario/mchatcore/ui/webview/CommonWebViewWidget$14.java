package fentario.mchatcore.ui.webview;

import android.content.DialogInterface;

final class CommonWebViewWidget$14 implements DialogInterface.OnClickListener {
    private String url;
    private CommonWebViewWidget widget;

    CommonWebViewWidget$14(CommonWebViewWidget widget, String url) {
        this.widget = widget;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.widget.openBrowser(url);
    }
}
