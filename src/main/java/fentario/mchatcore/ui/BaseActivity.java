/*
 * Shared activity behaviour. onCreate runs the subclass's onCreateCustom, registers for events,
 * and then builds the action bar from getCustomTitle, or else from getMainTitle and getSubTitle. A
 * static field points at the activity most recently created or resumed, and only that activity's
 * own onDestroy clears it. Events 1 and 2 can arrive on any thread and are moved to the UI thread
 * before reaching onLoginSuccess and onDisconnect. Each activity has one non-cancelable
 * ProgressDialog as its loading bar, which is dismissed on destroy.
 */
package fentario.mchatcore.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import fentario.mchatcore.ActivityTimer;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.util.Localizer;

/**
 * Base of the app's screens: builds the action bar from the title hooks, shows a loading bar, hears
 * login (1) and disconnect (2) events, and keeps the activity currently in front.
 */
public abstract class BaseActivity extends AppCompatActivity implements EventObserver {

    /**
     * Set in onCreate and onResume. onDestroy clears it only if it still points at the dying
     * activity, so a newer activity is not wiped. It can be null.
     */
    private static BaseActivity currentActivity = null;

    /**
     * Created on the first show and reused afterwards.
     */
    private ProgressDialog loadingBar = null;

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateCustom runs, so code called from it already sees this activity as
        // current.
        currentActivity = this;
        onCreateCustom(savedInstanceState);
        // Registration happens after onCreateCustom and before the bar is built. onNotify can
        // receive events from here on until onDestroy unregisters.
        EventRegistration.register(this);
        // Runs after onCreateCustom, so the title hooks may use fields it set.
        updateActionBar();
    }

    protected void onCreateCustom(Bundle savedInstanceState) {
    }

    protected String getMainTitle() {
        return null;
    }

    protected String getSubTitle() {
        return null;
    }

    protected View getCustomTitle() {
        return null;
    }

    /**
     * Called after a custom title view has been put in the bar.
     */
    protected void updateActionBarCustom() {
    }

    public void updateActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // With no support action bar, nothing happens.
        if (actionBar == null) {
            return;
        }
        View custom = getCustomTitle();
        // A custom view takes priority over the text title.
        if (custom != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(custom);
            // This hook runs only in the custom-view branch.
            updateActionBarCustom();
        } else {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            String title = getMainTitle();
            // A null main title leaves the current title in place. The subtitle is always set, so
            // a null subtitle clears it.
            if (title != null) {
                actionBar.setTitle(title);
            }
            actionBar.setSubtitle(getSubTitle());
        }
    }

    protected void onActionBarUpButtonClick() {
        // By default the up button closes the screen; subclasses may override this.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is consumed here; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onActionBarUpButtonClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoadingBar() {
        showLoadingBar(Localizer.translate("Loading..."));
    }

    public void showLoadingBar(String message) {
        // No dialog is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        if (loadingBar == null) {
            loadingBar = new ProgressDialog(this);
            // Back cannot cancel the dialog; only dismissLoadingBar closes it.
            loadingBar.setCancelable(false);
        }
        // Calling this again while the dialog is shown just changes its message.
        loadingBar.setMessage(message);
        loadingBar.show();
    }

    public void dismissLoadingBar() {
        // Does nothing when the dialog was never shown or is already hidden.
        if (loadingBar != null && loadingBar.isShowing()) {
            loadingBar.dismiss();
        }
    }

    public void showToast(String message) {
        CoreApp.showToast(message);
    }

    /**
     * Event 1 (login changed) calls this with the event's flag.
     */
    protected void onLoginSuccess(boolean isAutoLogin) {
    }

    /**
     * Event 2 (login error / disconnect) calls this with the error type; true when handled.
     */
    protected boolean onDisconnect(int type) {
        return false;
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        events.add(1);
        events.add(2);
        return events;
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        switch (event) {
            case 1: {
                // Anything other than a Boolean true, missing args included, gives false.
                final boolean flag = args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginSuccess(flag);
                    }
                });
                break;
            }
            case 2: {
                // A missing or non-Integer argument gives type 0.
                final int type = args != null && args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The return value is ignored here.
                        onDisconnect(type);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enter and leave are called in reverse order, as ActivityTimer counts them (leave on start, enter on stop).
        ActivityTimer.getInstance().onPageLeave(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        CoreApp.getInstance().retryPendingDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTimer.getInstance().onPageEnter(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means onNotify gets no further events for this activity.
        EventRegistration.unregister(this);
        // Closes the loading dialog if it is still up before the activity goes.
        dismissLoadingBar();
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }
}
