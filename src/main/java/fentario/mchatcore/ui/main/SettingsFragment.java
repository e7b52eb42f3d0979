/*
 * Shows the "More"/settings page: notification switch, feedback, log in or out, version check,
 * coin top-up, and two broadcast buttons. onViewCreated binds every row, routes taps to onClick
 * and loads the checkbox from the stored notification flag. refreshLabels fills in localized text
 * and switches between Log In and Log Out, and it runs again for event 1, registered in onCreate
 * and unregistered in onDestroy. Results of asynchronous work, such as confirm dialogs, the
 * version config and the Google add-account flow, return through handlerTask by task id. Turning
 * notifications on without a Google account goes through a prompt, where 32769 starts sign-in and
 * 32772 resets the switch if no account was added.
 */
package fentario.mchatcore.ui.main;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.login2.LoginManager2;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastHelper;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.model.systemconfig.ConfigBaseObject;
import fentario.mchatcore.model.systemconfig.ConfigCheckVersionObject;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.CamcorderActivity;
import fentario.mchatcore.ui.activity.DebugInfoActivity;
import fentario.mchatcore.ui.activity.FeedbackActivity;
import fentario.mchatcore.ui.activity.TopUpCoinsActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.ui.dialog.ThirdPartyLoginDialog;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class SettingsFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, EventObserver, TaskHandler, BackConsumer {
    // Taps on the version label; seven or more reveal the debug menu item.
    private static int versionTapCount = 0;
    /**
     * Mirrors the stored notification flag; toggling it writes the flag through onCheckedChanged.
     */
    private CheckBox checkBox;
    private LinearLayout feedbackRow = null;
    /**
     * Null until onViewCreated binds it; refreshLabels treats it as the sign that every view field
     * is bound.
     */
    private LinearLayout notificationRow = null;
    private LinearLayout checkVersionRow = null;
    private TextView logoutText = null;
    private TextView loginText = null;
    private TextView topUpText;
    private TextView freeCoinsText;
    private TextView riboxText;
    private TextView camcorderText;
    /**
     * Captured in onAttach so getToolbarView can inflate with the activity's context.
     */
    private Activity act;
    /**
     * Inflated on first request and then reused, so the title is set only once.
     */
    private View toolbarView;

    @Override
    public final int getMenuResId() {
        return R.menu.menu_main_drawer_activity_setting;
    }

    @Override
    public final void setupMenu(Menu menu) {
        menu.findItem(R.id.menu_debug_info).setTitle("Debug Info");
        // The counter is static, so taps from earlier instances still count; the sixth tap leaves
        // the item hidden and the seventh shows it.
        menu.findItem(R.id.menu_debug_info).setVisible(versionTapCount >= 7);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the debug item is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.menu_debug_info) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(getActivity(), DebugInfoActivity.class));
        return true;
    }

    private void refreshLabels() {
        // Event 1 can arrive before the view exists, and this guard makes refreshLabels a no-op
        // until then.
        if (notificationRow != null) {
            ((TextView) notificationRow.findViewById(R.id.notification_text)).setText(Localizer.translate("Notifications"));
            ((TextView) feedbackRow.findViewById(R.id.fackback_text)).setText(Localizer.translate("Feedback"));
            this.loginText.setText(Localizer.translate("Log In"));
            this.logoutText.setText(Localizer.translate("Log Out"));
            // Guests see only "Log In" and full accounts see only "Log Out".
            if (CommonUtils.isCurrentPeerGuestJoin()) {
                this.loginText.setVisibility(View.VISIBLE);
                this.logoutText.setVisibility(View.GONE);
            } else {
                this.loginText.setVisibility(View.GONE);
                this.logoutText.setVisibility(View.VISIBLE);
            }
            ((TextView) checkVersionRow.findViewById(R.id.version_text)).setText(String.format(Localizer.translate("Version %s"), new Object[]{CoreApp.getVersionName()}));
            ((TextView) checkVersionRow.findViewById(R.id.check_update)).setText(Localizer.translate("Check Updates"));
            this.topUpText.setText(Localizer.translate("Top up coins"));
            this.freeCoinsText.setText(Localizer.translate("Get Free Coins"));
            this.riboxText.setText(Localizer.translate("RiBox"));
            this.camcorderText.setText(Localizer.translate("Camcorder"));
        }
    }

    @Override
    public final ArrayList<Integer> getEventArrayList() {
        // Only event 1 is subscribed, which matches the single case in onNotify.
        ArrayList<Integer> le = new ArrayList<>();
        le.add(Integer.valueOf(1));
        return le;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment's lifetime rather than its view, hence the null guard
        // in refreshLabels.
        EventRegistration.register((EventObserver) this);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroy() {
        EventRegistration.unregister((EventObserver) this);
        super.onDestroy();
    }

    @Override
    public final void onNotify(Object sender, int eventId, Object... args) {
        switch (eventId) {
            case 1:
                // The refresh is posted as a task instead of run inside the notification call.
                new WeakTask(new TaskHandler() {
                    @Override
                    public final void handlerTask(int taskId, int arg1, int arg2, Object o) {
                        SettingsFragment.this.refreshLabels();
                    }
                }).post(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The right-to-left layout is chosen when AppConfig reports an RTL locale.
        return inflater.inflate(AppConfig.isRtl() ? R.layout.pg_settings_rtl : R.layout.pg_settings, container, false);
    }

    @Override
    public final boolean consumesBack() {
        // This page never takes over the back press.
        return false;
    }

    @Override
    public final View getToolbarView() {
        if (this.toolbarView == null) {
            this.toolbarView = LayoutInflater.from(this.act).inflate(R.layout.more_page_tool_bar, null, false);
            ((TextView) this.toolbarView.findViewById(R.id.more_menu_title)).setText(Localizer.translate("More"));
        }
        return this.toolbarView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notificationRow = (LinearLayout) view.findViewById(R.id.pg_settings_notification);
        this.feedbackRow = (LinearLayout) view.findViewById(R.id.pg_settings_feedback);
        this.loginText = (TextView) view.findViewById(R.id.pg_settings_login);
        this.loginText.setOnClickListener(this);
        this.logoutText = (TextView) view.findViewById(R.id.pg_settings_logout);
        this.checkVersionRow = (LinearLayout) view.findViewById(R.id.pg_settings_check_version);
        this.checkBox = (CheckBox) view.findViewById(R.id.notification_check_box);
        this.topUpText = (TextView) view.findViewById(R.id.top_up);
        this.freeCoinsText = (TextView) view.findViewById(R.id.get_free_coins);
        // Hidden on every view creation; nothing below makes it visible again, although it still
        // gets a click listener.
        this.freeCoinsText.setVisibility(View.GONE);
        this.riboxText = (TextView) view.findViewById(R.id.settings_bt_ribox);
        this.camcorderText = (TextView) view.findViewById(R.id.settings_bt_camcorder);
        checkVersionRow.findViewById(R.id.version_text).setOnClickListener(this);
        // Must come after all the findViewById calls above, because once notificationRow is set
        // refreshLabels dereferences every other view field.
        refreshLabels();
        this.topUpText.setOnClickListener(this);
        this.freeCoinsText.setOnClickListener(this);
        this.riboxText.setOnClickListener(this);
        this.camcorderText.setOnClickListener(this);
        this.notificationRow.setOnClickListener(this);
        this.feedbackRow.setOnClickListener(this);
        this.checkVersionRow.setOnClickListener(this);
        this.logoutText.setOnClickListener(this);
        // Reads the stored flag, passing false as the second argument, to set the initial check
        // state.
        if (android.support.pathutil.PathParser.PathSegment.getNotificationsEnabled(CoreApp.getInstance(), false)) {
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
        // Attached only after the initial setChecked, so loading the state does not fire
        // onCheckedChanged and write the flag back.
        this.checkBox.setOnCheckedChangeListener(this);
        FragmentActivity activity = getActivity();
        // A host implementing ActionBarHost restores its bar; any other non-null host is treated
        // as a BaseActivity and updated; a null activity does neither.
        if (activity == null || !(activity instanceof ActionBarHost)) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity != null) {
                baseActivity.updateActionBar();
                return;
            }
            return;
        }
        ((ActionBarHost) activity).restoreActionBar();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.pg_settings_notification) {
            // Flipping the box fires onCheckedChanged, so tapping the row acts the same as tapping
            // the box.
            if (this.checkBox.isChecked()) {
                this.checkBox.setChecked(false);
            } else {
                this.checkBox.setChecked(true);
            }
        } else if (view.getId() == R.id.pg_settings_feedback) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            StatLoggers.getLoginLogger().log(new StatEvent(15002));
        } else if (view.getId() == R.id.pg_settings_logout) {
            StatLoggers.getLoginLogger().log(new StatEvent(242379));
            // Offline taps only show a toast; no dialog opens.
            if (NetworkMonitor.isNetworkConnected()) {
                MonetPeer2 monetPeer2 = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                // A missing peer record counts as a guest, and guests get the account-connect
                // dialog driven by the drawer activity's login handler.
                if (monetPeer2 == null || monetPeer2.getIsGuestJoin()) {
                    new ThirdPartyLoginDialog(getActivity(), Localizer.translate("Connect account required"), Localizer.translate("Your data will not be saved with guest account."), ((MainDrawerActivity) getActivity()).getLoginHandler()).show();
                    return;
                }
                // Confirming goes to task 2001, which handlerTask answers by starting login.
                new ConfirmDialog(this, 2001, 0, 0, 0, null).showDialog(getActivity(), Localizer.translate("Log Out"), Localizer.translate("Logging out will not erase your chat history. Simply log back in to access your account."), Localizer.translate("Log Out"), Localizer.translate("Cancel"), null);
                return;
            }
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.pg_settings_login) {
            // Same flow as Log Out, without the stat event.
            if (NetworkMonitor.isNetworkConnected()) {
                MonetPeer2 monetPeer2 = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                if (monetPeer2 == null || monetPeer2.getIsGuestJoin()) {
                    new ThirdPartyLoginDialog(getActivity(), Localizer.translate("Connect account required"), Localizer.translate("Your data will not be saved with guest account."), ((MainDrawerActivity) getActivity()).getLoginHandler()).show();
                    return;
                }
                new ConfirmDialog(this, 2001, 0, 0, 0, null).showDialog(getActivity(), Localizer.translate("Log Out"), Localizer.translate("Logging out will not erase your chat history. Simply log back in to access your account."), Localizer.translate("Log Out"), Localizer.translate("Cancel"), null);
                return;
            }
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        } else if (view.getId() == R.id.pg_settings_check_version) {
            if (!NetworkMonitor.isNetworkConnected()) {
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                return;
            }
            // This fragment is passed as the handler, so the version reply arrives in handlerTask.
            SystemConfigManager.getInstance().fetchVersionConfig(new WeakTask((TaskHandler) this), true);
        } else if (view.getId() == R.id.version_text) {
            // Each tap moves toward the threshold of 7 in setupMenu. Invalidating the menu
            // re-evaluates the item's visibility right away.
            versionTapCount++;
            getActivity().invalidateOptionsMenu();
        } else if (view.getId() == R.id.top_up) {
            startActivity(new Intent(getActivity(), TopUpCoinsActivity.class));
        } else if (view.getId() == R.id.get_free_coins) {
            // The free-coins URL from the gift config gets the common request parameters before it
            // opens in the web view.
            WebViewActivity.openUrl(getActivity(), fentario.mchatcore.util.SendUtil.addCommonParams(SystemConfigManager.getInstance().getGiftConfig().getGetFreeCoinsUrl(), true, true, true), Localizer.translate("Get Free Coins"));
        } else if (view.getId() == R.id.settings_bt_ribox) {
            PublicBroadcastHelper.getInstance();
            PublicBroadcastHelper.sendBroadcastAck(1);
        } else if (view.getId() == R.id.settings_bt_camcorder) {
            // Without camcorder support, an explanation dialog is shown instead of the broadcast.
            if (CamcorderActivity.isSupported()) {
                PublicBroadcastHelper.getInstance();
                PublicBroadcastHelper.sendBroadcastAck(2);
                return;
            }
            CoreApp.showDialog(getActivity(), null, Localizer.translate("This feature requires Android 5 (Lollipop) or up, and the device must support portable hotspot."), null, null);
        }
    }

    @Override
    public final void handlerTask(int taskId, int arg1, int arg2, Object o) {
        switch (taskId) {
            case 8200 :
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                return;
            case 2001 :
                // Reached from the Log Out confirm dialog created with id 2001.
                LoginManager2.getInstance().startLogin(getActivity());
                return;
            case 32769 :
                // setHostMonitorActive(true) is called on the drawer activity before the Google
                // add-account flow starts.
                try {
                    ((MainDrawerActivity) getActivity()).setHostMonitorActive(true);
                    AccountManager.get(CoreApp.getInstance().getApplicationContext()).addAccount("com.google", null, null, null, getActivity(), new AccountManagerCallback<Bundle>() {
                        @Override
                        public final void run(AccountManagerFuture<Bundle> future) {
                            try {
                                // getResult throws on cancel or failure; the exception is dropped,
                                // so 32772 is always posted and re-checks the accounts.
                                future.getResult();
                            } catch (Exception e) {
                            }
                            new WeakTask(SettingsFragment.this, 32772).post(null);
                        }
                    }, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8199 :
                // The object must be a list of config objects; only ECheckVersionObject entries
                // act, and each one opens a dialog.
                for (ConfigBaseObject co : (ArrayList<ConfigBaseObject>) o) {
                    switch (co.getSystemConfigSettingType()) {
                        case ECheckVersionObject:
                            ConfigCheckVersionObject newVersion = (ConfigCheckVersionObject) co;
                            // Versions are compared part by part as numbers, so "1.10" is newer
                            // than "1.9".
                            if (isNewerVersion(newVersion.getLatestVersion(), CoreApp.getVersionName())) {
                                // The update URL travels as the dialog's data, and case 32773
                                // later opens it.
                                new ConfirmDialog(this, 32773, 0, 0, 0, newVersion.getUrl()).showDialogWithCancelOption(getActivity(), Localizer.translate("New Version Available"), newVersion.getDescription(), Localizer.translate("Update Now"), Localizer.translate("Cancel"), null, false);
                                break;
                            }
                            // Also reached when the server version equals or is older than the
                            // installed one.
                            CoreApp.showDialog(getActivity(), "", Localizer.translate("The latest updates have already been installed"), null, null);
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 32770 :
                // Resets the box to the stored flag; for example, a box checked with no Google
                // account and an unchanged false flag goes back to unchecked.
                this.checkBox.setChecked(android.support.pathutil.PathParser.PathSegment.getNotificationsEnabled(CoreApp.getInstance(), false));
                return;
            case 32772 :
                // If sign-in added no Google account, the flag and the box are both turned off;
                // unchecking calls onCheckedChanged again, which writes false once more.
                if (!(AccountManager.get(getActivity()).getAccountsByType("com.google").length > 0)) {
                    android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), false);
                    this.checkBox.setChecked(false);
                    StatLoggers.getLoginLogger().log(new StatEvent(15005).put("on", 0));
                    return;
                }
                return;
            case 32773 :
                // The object is the URL string stored in the update dialog.
                CoreApp.getInstance().openUrl(((String) o));
                return;
            default:
                return;
        }
    }

    /**
     * Compares dot-separated versions part by part; a part that is not a number counts as 0.
     */
    private static boolean isNewerVersion(String latest, String current) {
        String[] a = latest.split("\\.");
        // A null current version becomes an empty array, so each of its parts counts as 0 and any
        // latest version above 0 wins.
        String[] b = current == null ? new String[0] : current.split("\\.");
        // Runs to the longer length; the missing parts of the shorter version count as 0, so "2.0"
        // against "2" compares 2=2 then 0=0 and returns false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseVersionPart(a[i]) : 0;
            int y = i < b.length ? parseVersionPart(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides; "1.10" against "1.9" gives 1=1, then 10>9,
                // so it returns true.
                return x > y;
            }
        }
        // Equal versions are not newer, so the "already installed" dialog appears.
        return false;
    }

    private static int parseVersionPart(String part) {
        try {
            // Surrounding spaces are trimmed first; a part such as "3-beta" throws
            // NumberFormatException and becomes 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.act = getActivity();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // With a Google account, checking the box stores the flag at once; without one,
            // nothing is stored until the prompt resolves.
            if ((AccountManager.get(getActivity()).getAccountsByType("com.google").length > 0)) {
                android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), true);
                return;
            }
            // The prompt is given task ids 32770 and 32769: 32770 resyncs the box from the stored
            // flag, and 32769 starts Google sign-in.
            new ConfirmDialog(this, 32770, 32769, 0, 32770, null).showDialog(getActivity(), Localizer.translate("Push Notification Setup"), Localizer.translate("Please sign in a Google account to enable the Push Notification function."), Localizer.translate("Cancel"), Localizer.translate("Sign in"), null);
            return;
        }
        // Unchecking always stores false, with no prompt.
        android.support.pathutil.PathParser.PathSegment.setNotificationsEnabled(CoreApp.getInstance(), false);
    }
}
