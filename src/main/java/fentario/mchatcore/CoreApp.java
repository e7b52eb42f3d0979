/*
 * Sets up the process-wide application: on creation it builds a UI-thread handler and a daemon
 * background thread, then loads the system config in the background and, once that finishes,
 * registers the managers and observers and starts the network services. Startup progress is kept
 * as bits in initFlags, and change listeners are notified once the bits for 1, 2 and 4 are all
 * set. Static helpers for toasts, dialogs and logout queue event codes 2002 to 2008 that come back
 * into handlerTask. onNotify turns login, kickoff and error events into those same queued tasks.
 * The static helpers read the instance field, which onCreate assigns, so they work only after
 * onCreate has run.
 */
package fentario.mchatcore;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fentario.mchatcore.cache.CachePaths;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.TaskMessageHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.ABTest.ABTestManagement;
import fentario.mchatcore.logic.LogicDispatcher;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.friend.ContactCache;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.friend.FriendIdCache;
import fentario.mchatcore.logic.friend.PeerFetcher;
import fentario.mchatcore.logic.inbox.InboxManager;
import fentario.mchatcore.logic.login2.KeepAliveAlarm;
import fentario.mchatcore.logic.login2.LoginManager2;
import fentario.mchatcore.logic.message.GroupMsgUpdateManager;
import fentario.mchatcore.logic.message.SessionEventListener;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.notification.ChatSessionManager;
import fentario.mchatcore.logic.pushnotification.NotificationHelper;
import fentario.mchatcore.logic.pushnotification.PushClient;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastLiveCache;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.publicbroadcast.SilenceManager;
import fentario.mchatcore.logic.retry.RetryDelayManager;
import fentario.mchatcore.logic.setup.SetupManager;
import fentario.mchatcore.logic.stats.QualityTracker;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.logic.wallet.GiftManager;
import fentario.mchatcore.logic.wechat.WeChatAuthManager;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.ActivationReportRequest;
import fentario.mchatcore.net.http.fun.ClientInfoReportRequest;
import fentario.mchatcore.net.monet.MonetDispatcher;
import fentario.mchatcore.net.monet.MonetService;
import fentario.mchatcore.cache2.ChatDatabaseManager;
import fentario.mchatcore.database.DatabaseManager;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.DialogActivity;
import fentario.mchatcore.ui.activity.LoginActivity;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.ui.dialog.DialogParams;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DeviceInfo;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.WebResourceUpdater;
import fentario.rings.R;

public class CoreApp extends android.support.multidex.MultiDexApplication implements EventObserver, TaskHandler {
    /**
     * Assigned in onCreate only after Fabric setup, so getInstance() returns null for any code
     * that runs before or during Fabric.with.
     */
    private static CoreApp instance = null;

    private static InputMethodManager inputMethodManager = null;
    private static ClipboardManager clipboardManager = null;
    private static PowerManager powerManager = null;

    /**
     * Shared between createToast, which re-inflates it on every event 2002, and handlerTask, which
     * writes the message into its toast_text view.
     */
    private static View toastView;
    private static Toast toast;

    private TaskMessageHandler uiHandler = null;
    private TaskMessageHandler bgHandler = null;

    /**
     * Bit mask of finished startup steps: bit 1 is set in onCreate, bit 4 when the config load
     * finishes, and bit 2 through event 2001 or addInitFlag; 7 means all are done.
     */
    private byte initFlags = 0;

    /**
     * Holds weak references only; pruneWeakRefs drops the entries whose referent has been
     * collected.
     */
    private final List<WeakReference<com.a.a.a.e.b_2>> weakRefs = Collections.synchronizedList(new ArrayList<WeakReference<com.a.a.a.e.b_2>>());

    /**
     * Listeners waiting for startup to finish; onInitStep notifies them and then empties the set.
     */
    private final Set<ChangeListener> listeners = Collections.synchronizedSet(new HashSet<ChangeListener>());

    private boolean loggedIn = false;
    private String pendingTitle, pendingContent;
    /**
     * -1 means no dialog is pending; retryPendingDialog needs this together with a non-null title
     * and content before it replays anything.
     */
    private int pendingAction = -1;

    public static View inflateLayout(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(layoutId, null);
    }

    public static CoreApp getInstance() {
        return instance;
    }

    /**
     * Wraps the arguments in DialogParams and queues them as event 2004, which handlerTask passes
     * to AbuseReportHelper.showAlert, so the dialog appears when that event is handled rather than
     * during this call.
     */
    public static void showDialog(final Context context, String title, String msg,
                                  final DialogInterface.OnClickListener dismissCallback, final DialogInterface.OnClickListener cancelCallback) {
        DialogParams params = new DialogParams(context, title, msg);
        params.setDismissCallback(dismissCallback);
        params.setCancelCallback(cancelCallback);
        new WeakTask(instance, 2004).post(params);
    }

    /**
     * Same path as showDialog through event 2004, but with custom labels for the submit and cancel
     * buttons.
     */
    public static void showDialogWithLabels(final Context context, String title, String msg,
                                             final DialogInterface.OnClickListener dismissCallback, final DialogInterface.OnClickListener cancelCallback,
                                             String submitLabel,String cancelLabel) {
        DialogParams params = new DialogParams(context, title, msg, submitLabel, cancelLabel);
        params.setDismissCallback(dismissCallback);
        params.setCancelCallback(cancelCallback);
        new WeakTask(instance, 2004).post(params);
    }

    public static void hideKeyboard(IBinder windowToken) {
        getInputMethodManagerInstance().hideSoftInputFromWindow(windowToken, 0);
    }


    /**
     * Queued as event 2005, which shows the given view in a new Toast with its default duration.
     */
    public static void showToastView(View toastView) {
        new WeakTask(instance, 2005).post(toastView);
    }

    /**
     * Queued as event 2002, which shows the message in the shared custom toast layout and cancels
     * any toast from an earlier call first.
     */
    public static void showToast(String message) {
        new WeakTask(instance, 2002).post(message);
    }

    public static void addListener(final ChangeListener listener) {
        instance.listeners.add(listener);
    }

    /**
     * Shows a "Sorry" dialog and returns false at the first rule broken, in this order: length 1
     * to the configured maximum (counted in UTF-16 units), first character, then digit count.
     */
    public static boolean validateNickname(final Context context, String nickname) {
        if (nickname == null || nickname.length() == 0 || nickname.length() > SystemConfigManager.getInstance().getGeneralConfig().getMaxNameLength()) {
            showDialog(context, Localizer.translate("Sorry"), String.format(Localizer.translate("The name must be between 1 and %s characters in length."), SystemConfigManager.getInstance().getGeneralConfig().getMaxNameLength()), null, null);
            return false;
        }

        // \p{N} matches any Unicode number and \p{P} any punctuation; only these are rejected, so
        // a leading symbol such as '$' or a space passes even though the message asks for a
        // letter.
        Pattern p = Pattern
                .compile("\\p{N}|\\p{P}");
        // Only the first character is tested here, so "8abc" and ".abc" fail but "a.bc" passes.
        Matcher m = p.matcher(String.valueOf(nickname.charAt(0)));

        if (m.find()) {
            showDialog(context, Localizer.translate("Sorry"), Localizer.translate("The first character must be a letter."), null, null);
            return false;
        }

        // Counts every Unicode number anywhere in the name, including the non-ASCII digit forms.
        p = Pattern.compile("\\p{N}");
        m = p.matcher(nickname);
        int numberCount = 0;
        while (m.find()) {
            numberCount++;
        }

        // With a limit of 6, "a123456" (6 digits) passes and "a1234567" (7 digits) fails.
        int max = 6;
        if (numberCount > max) {
            showDialog(context, Localizer.translate("Sorry"), String.format(Localizer.translate("You're not allow to use more than %s numbers in nickname."), max), null, null);
            return false;
        }

        return true;
    }

    /**
     * Static but reads the instance field, so it must run after onCreate; onLoadFinished calls it
     * only when AppConfig reports a logged-in user.
     */
    public static void initDatabases() {

        Log.d("db_thread", "public void InitDatabases(boolean loadAddressBookCache) {" +
                "thread id = " + Thread.currentThread().getId() +
                "thread name = " + Thread.currentThread().getName());

        // Checked before open so that the result shows whether the database file already existed
        // before this call.
        final boolean exists = CommonUtils.isDatabaseExists(AppConfig.getDatabaseName());

        // Opened on every call, whether or not the file existed before.
        ChatDatabaseManager.getInstance().open(instance, AppConfig.getDatabaseName());

        // Called only to create the token manager; the return value is unused.
        TokenManager.getInstance();

        // Cached contacts, broadcasts, sessions, gifts and coins are reloaded only from a database
        // that existed before; a newly created one is opened and left empty here.
        if (exists) {
            SystemConfigManager.getInstance().loadConfigs(false);

            FriendIdCache.getInstance().reload();
            ContactsManager.getInstance().loadAll();

            PublicBroadcastManager.getInstance().loadAllFromCache();
            PublicBroadcastLiveCache.getInstance().reloadLiveStreamingInfos();

            InboxManager.getInstance().refreshUnreadCount();

            SilenceManager.getInstance().reloadSilenceList();

            SessionEventListener.getInstance();
            GroupMsgUpdateManager.getInstance();
            ChatSessionManager.getInstance().reloadSessions();
            ContactCache.getInstance().loadPeers();

            GiftManager.getInstance().loadGifts();
            CoinManager.getInstance().loadCoins();
        }

        Log.d("ShareTargetActivity", "public void InitDatabases(boolean loadAddressBookCache) { end");
    }

    /**
     * Synchronized because it can be called from onCreate, from event 2001 and from addInitFlag on
     * any thread. For example, flags 1 then 4 give 5, and 5 & 7 is 5, so nothing happens; a later
     * 2 makes 7.
     */
    private synchronized void onInitStep(byte initFlag) {
        initFlags |= initFlag;
        // all three init steps (flags 1, 2 and 4) are done
        if ((initFlags & 7) == 7) {
            final CoreApp app = this;
            // The check runs on every call, so a call that arrives after all bits are set posts
            // this task again; because the set is cleared each time, only listeners added since
            // the last run are notified.
            new StrongTask(new TaskHandler() {
                @Override
                public final void handlerTask(int event, int arg1, int arg2, Object data) {
                    ActivityTimer.getInstance().initHandler();
                    for (ChangeListener listener : app.listeners) {
                        listener.notifyChanged();
                    }
                    // Cleared after the loop so a listener is not notified a second time on a
                    // later pass.
                    app.listeners.clear();
                }
            }).post(null);
        }
    }

    /**
     * Queued as event 2003: a plain centered system toast, unlike the custom layout used by
     * showToast.
     */
    public static void showToastMessage(String msg) {
        new WeakTask(instance, 2003).post(msg);
    }

    public static void removeListener(final ChangeListener listener) {
        instance.listeners.remove(listener);
    }

    public static Object getSystemService2(String name) {
        return instance.getSystemService(name);
    }

    /**
     * Uses the same mask of 7 as onInitStep: true only once bits 1, 2 and 4 are all set.
     */
    public static boolean isInitComplete() {

        return (instance.initFlags & 7) == 7;
    }

    public static boolean isLoggedIn() {
        return instance.loggedIn;
    }

    /**
     * Falls back to "1.0.1" when the package lookup throws NameNotFoundException or returns null.
     */
    public static String getVersionName() {
        String versionName = "1.0.1";
        try {
            PackageInfo packageInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Prefixes the device id with a fixed tag before hashing, so the result depends only on the
     * device id.
     */
    public static String getHashedDeviceId() {
        return CommonUtils.md5Hex("Acme_" + DeviceInfo.getInstance().getDeviceId());
    }

    public static void restartMonetService() {
        MonetService.loginNow();
    }

    /**
     * Clears the stored account to user 0 with an empty string and then tells MonetService to log
     * out.
     */
    public static void logout() {
        AppConfig.setAccount(0, "");
        MonetService.logout();
    }

    public final void addInitFlag(byte initFlag) {
        onInitStep(initFlag);
    }

    public final void removeUiMessages(int event) {
        uiHandler.removeMessages(event);
    }

    /**
     * The pending values are stored before the foreground check so that retryPendingDialog can
     * replay the dialog later if it is not shown now.
     */
    public final void startDialogActivity(int action, String title, String content) {

        pendingAction = action;
        pendingTitle = title;
        pendingContent = content;


        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // Only the top task is asked for; if there is none, packageName is null and the equals
        // check below fails.
        String packageName = tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();

        // The dialog activity is launched only when an activity of this package is on top;
        // otherwise the call only records the pending values.
        if(getPackageName().equals(packageName)) {


            Intent intent = new Intent(CoreApp.instance, DialogActivity.class);
            intent.putExtra("EXTRA_ACTION", action);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_CONTENT", content);
            // Request code 0 with FLAG_UPDATE_CURRENT means that any earlier PendingIntent for
            // DialogActivity gets the new extras instead of keeping the old ones.
            PendingIntent pi = PendingIntent.getActivity(CoreApp.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            try
            {
                pi.send();
            }
            catch (PendingIntent.CanceledException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the context, the key from AppConfig and a callback whose a() always returns true.
     */
    public final void initCrashReporting(Context context) {
        net.hockeyapp.android.b_2.a(context, AppConfig.getHockeyAppKey(), new net.hockeyapp.android.c_2() {
            @Override
            public final boolean a() {
                return true;
            }
        });
    }

    /**
     * Removes only the messages whose obj is this task, matched by identity, so other tasks with
     * the same what stay queued.
     */
    public final void removeUiCallbacks(MessageTask task) {
        uiHandler.removeMessages(task.getWhat(), task);
    }

    /**
     * The task is the message obj; this is what lets removeUiCallbacks find it again.
     */
    public final void sendUiMessage(MessageTask task, int arg1, int arg2) {
        uiHandler.obtainMessage(task.getWhat(), arg1, arg2, task).sendToTarget();
    }

    public final void sendUiMessageDelayed(MessageTask task, int arg1, int arg2, long delay) {
        Message msg = uiHandler.obtainMessage(task.getWhat(), arg1, arg2, task);
        uiHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Unlike removeBgCallbacks, this drops every background message with this what, whatever task
     * it carries.
     */
    public final void removeBgMessages(int event) {
        bgHandler.removeMessages(event);
    }

    public final void removeBgCallbacks(MessageTask task) {
        bgHandler.removeMessages(task.getWhat(), task);
    }

    public final void sendBgMessage(MessageTask task, int arg1, int arg2) {
        bgHandler.obtainMessage(task.getWhat(), arg1, arg2, task).sendToTarget();
    }

    public final void sendBgMessageDelayed(MessageTask task, int arg1, int arg2, long delay) {
        Message msg = bgHandler.obtainMessage(task.getWhat(), arg1, arg2, task);
        bgHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Removes the entries whose referent has been garbage-collected, leaving live references in
     * their order.
     */
    final void pruneWeakRefs() {
        for (int i = 0; i < weakRefs.size(); ++i) {
            if (weakRefs.get(i).get() == null) {
                weakRefs.remove(i);
                // Steps back after a removal so that the entry that shifted into slot i is checked
                // too.
                --i;
            }
        }
    }

    public static WindowManager getWindowManager() {
        return (WindowManager) instance.getSystemService(Context.WINDOW_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Looked up lazily once and cached in a static field; the lock on the class object keeps two
     * threads from both doing the first lookup.
     */
    public static ClipboardManager getClipboardManager() {
        synchronized (ClipboardManager.class) {
            if (clipboardManager == null) {

                clipboardManager = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            }
        }
        return clipboardManager;
    }

    public static PowerManager getPowerManager() {
        synchronized (PowerManager.class) {
            if (powerManager == null) {
                powerManager = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
            }
        }
        return powerManager;
    }

    /**
     * Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set; without it
     * startActivity throws. If no app can handle the URL, ActivityNotFoundException propagates to
     * the caller.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Lists the event codes onNotify switches on: 1 login, 2 kickoff, 3 auth result and 79 login
     * request.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(3);
        list.add(2);
        list.add(79);
        return list;
    }

    @Override
    public void onNotify(Object observable, int eventCode, Object... args) {
        switch (eventCode) {
            // Login done: reports client info, sets loggedIn, resets both stat loggers and
            // refreshes categories and host ids.
            case 1:
                ClientInfoReportRequest clientInfoReportRequest = new ClientInfoReportRequest();
                clientInfoReportRequest.execute();
                loggedIn = true;
                StatLoggers.getLoginLogger().reset();
                StatLoggers.getNonLoginLogger().reset();
                CategoryManager.getInstance().refreshCategories();
                PublicBroadcastManager.getInstance().refreshHostIds(null, false);
                break;
            // The whole args array is forwarded; event 2007 reads args[0] as an Integer of kickoff
            // bits and args[1] as the prompt for the login screen.
            case 2:
                new WeakTask(this, 2007).post(args);
                break;
            // args[0] must be an Integer, because event 2008 casts it with no check.
            case 3:
                new WeakTask(this, 2008).post(args[0]);
                break;
            // Dropped when no activity is current, since startLogin needs one.
            case 79:
                if (BaseActivity.getCurrentActivity() != null)
                    LoginManager2.getInstance().startLogin(BaseActivity.getCurrentActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void handlerTask(int event, int arg1, int arg2, Object data) {
        // Receives the tasks queued by the static helpers and by onNotify, plus 2001 for startup
        // bits and 2006 for going back to the login screen.
        switch (event) {
            case 2001:
                onInitStep(((Byte) data).byteValue());
                break;
            case 2002:
                // Cancelling first lets a rapid second message replace the first at once instead
                // of waiting behind it.
                if (toast != null) {
                    toast.cancel();
                }

                // A new toast and view are built on every call; if createToast returns null, the
                // message is dropped.
                toast = createToast();
                if (toast == null) {
                    break;
                }

                if (toastView != null) {
                    TextView text = (TextView) toastView.findViewById(R.id.toast_text);
                    String message = (String) data;
                    text.setText(message);
                    toast.show();
                }
                break;
            case 2004:
                // Posted by showDialog and showDialogWithLabels.
                final DialogParams dialogParams = (DialogParams) data;
                AbuseReportHelper.showAlert(dialogParams);
                break;
            case 2003:
                Toast toast = Toast.makeText(this, (String) data, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            // Posted by showToastView; the caller's view is shown as is, with no text set here.
            case 2005: {
                Toast viewToast = new Toast(this);
                viewToast.setView((View) data);
                viewToast.show();
                break;
            }
            // Returns to the login screen: closes the main drawer, clears the stored logged-in
            // flag and shows the prompt only when there is a current activity and the prompt is
            // not empty.
            case 2006: {
                String prompt = (String) data;
                MainDrawerActivity.closeInstance();
                AppConfig.setLoggedIn(false);
                if (BaseActivity.getCurrentActivity() != null && !CommonUtils.isNullOrEmpty(prompt)) {
                    Toast.makeText(BaseActivity.getCurrentActivity(), prompt, Toast.LENGTH_LONG).show();
                }
                // A current activity is used as the launch context when there is one; otherwise
                // the application context is used.
                Intent intent = new Intent(BaseActivity.getCurrentActivity() != null
                        ? BaseActivity.getCurrentActivity() : this, LoginActivity.class);
                intent.putExtra("EXTRA_PROMPT", prompt);
                // With an activity, CLEAR_TOP is enough and the intent is started directly.
                if (BaseActivity.getCurrentActivity() != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    BaseActivity.getCurrentActivity().startActivity(intent);
                    break;
                }
                // From the application context the intent needs NEW_TASK and is sent through a
                // one-shot PendingIntent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_ONE_SHOT).send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2008:
                final int errorCode = (Integer) data;
                switch (errorCode) {
                    case 200: // Auth successful
                        break;
                    case 810: // Bad password
                    case 812: // User not found
                        break;
                    default:
                        break;
                }
                break;
            case 2007:
                // Index 0 holds the kickoff bits and index 1 the prompt passed on to event 2006.
                final Object[] kickoffArgs = (Object[]) data;
                final int kickoffType = (Integer) kickoffArgs[0];

                // Bit 4 is tested first, so a value with both bits, such as 6, takes this branch.
                // The account is kept and LoginManager2 gets event 2001 before the login screen is
                // shown.
                if ((kickoffType & 4) == 4) {
                    loggedIn = false;
                    NotificationHelper.clearAll();

                    android.support.pathutil.PathParser.PathSegment.setHasCheckGoogleCount(instance, false);
                    android.support.pathutil.PathParser.PathSegment.setHasLoadBlockData(instance, false);

                    LoginManager2 loginManager = LoginManager2.getInstance();
                    new StrongTask(loginManager, 2001).post(null);
                    new WeakTask(instance, 2006).post(kickoffArgs[1]);
                } else if ((kickoffType & 2) == 2) {
                    AppConfig.setAccount(0, "");

                    loggedIn = false;
                    NotificationHelper.clearAll();

                    android.support.pathutil.PathParser.PathSegment.setHasCheckGoogleCount(instance, false);
                    android.support.pathutil.PathParser.PathSegment.setHasLoadBlockData(instance, false);

                    new WeakTask(instance, 2006).post(kickoffArgs[1]);
                } else if (!instance.loggedIn && !AppConfig.isLoggedIn() && AppConfig.getUserId() != 0) {
                    if (AppConfig.isLoggedIn())
                        AppConfig.setLoggedIn(false);

                    loggedIn = false;
                    new WeakTask(instance, 2006).post(kickoffArgs[1]);
                } else {
                    String disconnectedMessage = "DISCONNECTED : " + kickoffType;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener's onStatus does nothing; only onResponse records the report.
     */
    public final void sendAaRequest() {
        ActivationReportRequest activationReportRequest = new ActivationReportRequest(
                new fentario.mchatcore.net.http.ResponseListener() {

                    @Override
                    public void onStatus(int i, final int i1, final int i2) {
                    }

                    @Override
                    public void onResponse(int i, int i1, Object o, AARequestWrapper AARequestWrapper) {

                        // Stores 1 through PathParser.PathSegment.setReportedActivation once a
                        // response arrives.
                        android.support.pathutil.PathParser.PathSegment.setReportedActivation(CoreApp.getInstance(), 1);
                    }
                }
        );
        activationReportRequest.execute();
    }

    /**
     * Replays the dialog saved by startDialogActivity; it may be saved again if the app is still
     * not in the foreground.
     */
    public final void retryPendingDialog() {
        if (pendingTitle != null && pendingContent != null && pendingAction != -1) {
            startDialogActivity(pendingAction, pendingTitle, pendingContent);
        }
    }

    /**
     * Resets all three values to their "none" state, so retryPendingDialog does nothing until
     * startDialogActivity runs again.
     */
    public final void clearPendingDialog() {
        pendingAction = -1;
        pendingContent = null;
        pendingTitle = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The locale is refreshed before super so that AppConfig holds the new locale by the time
        // the framework passes the change on.
        AppConfig.refreshLocale(getApplicationContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ForegroundTracker());

        getApplicationContext().setTheme(R.style.AppTheme_deja);

        Resources r = getResources();

        String twitterAuthKey = r.getString(R.string.twitter_key) ;
        String twitterSecret = r.getString(R.string.twitter_secret);
        TwitterAuthConfig config = new TwitterAuthConfig(twitterAuthKey, twitterSecret);
        // Builds the Twitter kit from the key and secret strings in resources, with debugging off.
        Fabric.with(new Fabric.Builder(this).kits(new Twitter(config), new com.b.a.f()).debuggable(false).build());

        instance = this;
        String packageName = getPackageName();
        Resources resources = getResources();
        // The existing comment in onTerminate places this handler on the main looper; bgHandler
        // below gets a looper of its own.
        uiHandler = new TaskMessageHandler("UIHandler");

        // A daemon thread, so it does not keep the process alive; onTerminate quits its looper.
        HandlerThread thread = new HandlerThread("BGHandler");
        thread.setDaemon(true);
        thread.start();

        bgHandler = new TaskMessageHandler(thread.getLooper(), "BGHandler");

        // Sets bit 1 directly, since onCreate is already running on the main thread.
        onInitStep((byte) 1);
        LogicDispatcher.getInstance().init();

        AppConfig.ensureInstance();
        FileUtil.appendLog("", "CoreApp public void onCreate() {");
        ImageLoaderProxy.getInstance();
        ImageLoaderProxy.init(instance.getApplicationContext());

        NetworkMonitor.getInstance().start();

        WeChatAuthManager.getInstance().loadAppConfig();

        SystemConfigManager systemConfigManager = SystemConfigManager.getInstance();
        // Called back by SystemConfigManager around the config load: onLoadStarted before it and
        // onLoadFinished after it.
        SystemConfigManager.ConfigListener configListener = new SystemConfigManager.ConfigListener() {
            @Override
            public void onLoadStarted() {
                HttpClient.ensureInstance();
                DatabaseManager.getInstance().init(CoreApp.getInstance());
                QualityTracker.getInstance().init();
            }

            @Override
            public void onLoadFinished() {
                DeviceInfo.getInstance();
                CachePaths.setCacheVersion(AppConfig.getUserId());
                Localizer.loadTranslations();

                NotificationHelper.ensureManager();

                MonetDispatcher.getInstance().startThread();
                EventRegistration.register(ContactsManager.getInstance());
                EventRegistration.register(PeerFetcher.getInstance());
                TokenManager.getInstance();

                EventRegistration.register(ChatSessionManager.getInstance());
                EventRegistration.register(SessionEventListener.getInstance());
                EventRegistration.register(FriendIdCache.getInstance());
                EventRegistration.register(ContactCache.getInstance());

                EventRegistration.register(ActivityTimer.getInstance());
                EventRegistration.register(StatLoggers.getNonLoginLogger());
                EventRegistration.register(InboxManager.getInstance());

                EventRegistration.register(PublicBroadcastManager.getInstance());
                EventRegistration.register(PublicBroadcastLiveCache.getInstance());
                EventRegistration.register(SilenceManager.getInstance());

                EventRegistration.register(GiftManager.getInstance());
                EventRegistration.register(CoinManager.getInstance());

                SetupManager.getInstance().start();

                EventRegistration.register(ABTestManagement.getInstance());
                // web resource update checker
                WebResourceUpdater webResourceUpdater = WebResourceUpdater.getInstance();
                EventRegistration.register(webResourceUpdater);
                webResourceUpdater.scheduleUpdate();

                EventRegistration.register(KeepAliveAlarm.getInstance());

                PushClient.getInstance().startWorker();

                // CoreApp registers itself only here, so its onNotify handling starts only after
                // the config load finishes.
                EventRegistration.register(CoreApp.getInstance());

                RetryDelayManager.initRetryDelay();

                // Without a logged-in user the databases are not opened at startup.
                if (AppConfig.isLoggedIn()) {
                    initDatabases();
                }

                LogcatDumper logcatDumper = new LogcatDumper();

                logcatDumper.setPriority(Thread.MIN_PRIORITY);
                logcatDumper.start();

                // Bit 4 marks the config stage as done; MonetService starts only after that.
                CoreApp.getInstance().addInitFlag((byte) 4);
                MonetService.startService2();
            }
        };
        // The manager is registered before the load task is posted, so it can already receive
        // events when the load starts.
        EventRegistration.register(systemConfigManager);
        // the config manager handles event 8194 and reports back through the listener
        new StrongTask(systemConfigManager, 8194).postBackground(configListener);

        // StreamerService is started on every launch, whatever the login state.
        this.startService(new Intent(this, StreamerService.class));
    }

    @Override
    public void onTerminate() {
        // Stops the network monitor first, then quits the background looper, then releases the
        // wake lock.
        NetworkMonitor.getInstance().stop();
        // Only the background looper is quit: the UI handler runs on the main looper, which may not
        // be quit.
        bgHandler.getLooper().quit();

        WakeLockManager.getInstance().release();
        FileUtil.appendLog("", "CoreApp public void onTerminate() {");
        super.onTerminate();
    }

    /**
     * Builds a centered short toast with the custom layout and stores the inflated view in
     * toastView for handlerTask to fill.
     */
    private static Toast createToast() {
        Toast toast = null;
        // Exceptions are caught and ignored; if the Toast constructor throws, null is returned and
        // event 2002 drops the message.
        try {
            toast = new Toast(instance);
            toastView = LayoutInflater.from(instance).inflate(R.layout.globe_toast_layout, null);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }

        return toast;
    }

    /**
     * Looked up lazily and cached like the clipboard and power managers, locked on the class
     * object.
     */
    private static InputMethodManager getInputMethodManagerInstance() {
        synchronized (InputMethodManager.class) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        }
        return inputMethodManager;
    }
}
