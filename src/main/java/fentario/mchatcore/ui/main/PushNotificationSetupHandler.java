/*
 * Checks once, on the app's first start, whether a Google account exists before enabling push
 * notifications. Task 8192 runs only while getRingChannelFirstStart reports true, and it sets that
 * flag to false at once. With a Google account it enables notifications directly. Without one it
 * shows a sign-in prompt tied to task 8194, which sets pendingEnable and opens Android's
 * add-account flow. When that flow ends, task 8193 turns notifications off if there is still no
 * Google account. applyPendingEnable later turns a pending request into an actual enable.
 */
package fentario.mchatcore.ui.main;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.util.Localizer;

public final class PushNotificationSetupHandler implements TaskHandler {
    /**
     * Used both for AccountManager lookups and as the host of the prompt and the add-account
     * screens.
     */
    private Activity activity = null;
    /**
     * Set when sign-in starts, through task 8194 or setPendingEnable, and consumed by
     * applyPendingEnable.
     */
    private boolean pendingEnable = false;

    public PushNotificationSetupHandler(Activity activity) {
        this.activity = activity;
    }

    final void applyPendingEnable() {
        if (this.pendingEnable) {
            // Cleared before enabling, so a second call does nothing until the flag is set again.
            this.pendingEnable = false;
            android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), true);
        }
    }

    public final void setPendingEnable(boolean pendingEnable) {
        this.pendingEnable = pendingEnable;
    }

    @Override
    public final void handlerTask(int taskId, int arg1, int arg2, Object o) {
        switch (taskId) {
            case 8192:
                if (android.support.pathutil.PathParser.PathSegment.getRingChannelFirstStart(CoreApp.getInstance(), true)) {
                    // Cleared before either branch runs, so the prompt appears at most once even
                    // if the user cancels.
                    android.support.pathutil.PathParser.PathSegment.setRingChannelFirstStart(CoreApp.getInstance(), false);
                    // A length above zero means at least one account of type com.google is on the
                    // device.
                    if ((AccountManager.get(this.activity).getAccountsByType("com.google").length > 0)) {
                        android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), true);
                        return;
                    } else {
                        // The dialog is given this handler and id 8194, the case below that starts
                        // Google sign-in.
                        new ConfirmDialog(this, 8194, 0, 0, 0, null).showDialogWithCancelOption(this.activity, Localizer.translate("Push Notification Setup"), Localizer.translate("Please sign in a Google account to enable the Push Notification function."), Localizer.translate("Sign in"), Localizer.translate("Cancel"), null, false);
                        return;
                    }
                }
                return;
            case 8193:
                // Runs after the add-account flow finishes and checks the accounts again rather
                // than trusting the flow's result.
                if (!(AccountManager.get(this.activity).getAccountsByType("com.google").length > 0)) {
                    android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), false);
                    return;
                }
                return;
            case 8194:
                StatLoggers.getLoginLogger().log(new StatEvent(13201));
                try {
                    // Set before addAccount is called, so the flag is in place whether or not the
                    // flow completes.
                    this.pendingEnable = true;
                    AccountManager.get(this.activity.getApplicationContext()).addAccount("com.google", null, null, null, this.activity, new AccountManagerCallback<Bundle>() {
                        @Override
                        public final void run(AccountManagerFuture<Bundle> future) {
                            try {
                                // getResult throws when the user cancels or the flow fails; the
                                // exception is dropped, so 8193 is posted in every case.
                                future.getResult();
                            } catch (Exception e) {
                            }
                            new WeakTask(PushNotificationSetupHandler.this, 8193).post(null);
                        }
                    }, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
