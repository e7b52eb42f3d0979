/*
 * Dialog button listener that, whatever button was pressed, asks the owning WebJsBridge to open
 * the component registered under the stored name.
 */
package fentario.mchatcore.ui.main.action;

import android.content.DialogInterface;

final class BlockDialogClickListener implements DialogInterface.OnClickListener {

    private WebJsBridge owner;
    private String name;

    BlockDialogClickListener(WebJsBridge owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.openComponentByName(name);
    }
}
