/*
 * Dialog button listener that, for any button pressed, asks the owning WebJsBridge to open a
 * component through openComponent with the stored name and url.
 */
package fentario.mchatcore.ui.main.action;

import android.content.DialogInterface;

final class ReportDialogClickListener implements DialogInterface.OnClickListener {

    private WebJsBridge owner;
    private String name;
    private String url;

    ReportDialogClickListener(WebJsBridge owner, String name, String url) {
        this.owner = owner;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openComponent(name, url);
    }
}
