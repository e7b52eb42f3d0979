/*
 * Dialog button listener that, for any button pressed, has the owning WebJsBridge open the stored
 * URL through openLink.
 */
package fentario.mchatcore.ui.main.action;

import android.content.DialogInterface;

final class MuteDialogClickListener implements DialogInterface.OnClickListener {

    private WebJsBridge owner;
    private String url;

    MuteDialogClickListener(WebJsBridge owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openLink(url);
    }
}
