package fentario.mchatcore.ui.webview;

import android.content.DialogInterface;

final class CommonWebViewWidget$11 implements DialogInterface.OnClickListener {
    private String packageName;
    private String className;
    private CommonWebViewWidget widget;

    CommonWebViewWidget$11(CommonWebViewWidget widget, String packageName, String className) {
        this.widget = widget;
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.widget.openComponent(packageName, className);
    }
}
