/*
 * Dialog button listener that, when clicked, posts task code 8194 with a null payload to the
 * stored activity through a WeakTask.
 */
package fentario.mchatcore.ui.main;

import android.content.DialogInterface;

import fentario.mchatcore.handler.WeakTask;

final class DataUsageCancelListener implements DialogInterface.OnClickListener {
    private MainDrawerActivity activity;
    DataUsageCancelListener(MainDrawerActivity mainDrawerActivity) {
        this.activity = mainDrawerActivity;
    }

    @Override
    public void onClick(DialogInterface i, int a) {
        new WeakTask(this.activity, 8194).post(null);
    }
}
