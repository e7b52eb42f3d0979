/*
 * Coordinates third-party sign-in through six provider login ways, all of which report back
 * through one shared callback. startLogin hands off to the chosen provider. The callback then
 * records the active provider in loginType, logs per-channel stat events and drives the host
 * activity's loading bar. On success it saves the profile and asks LoginManager2 to log in.
 * onActivityResult routes results to the provider held in loginType, and onRestoreState and attach
 * carry that type across activity recreation. Subscribed events come back as numbered tasks posted
 * to this object and run in handlerTask, and onDestroy undoes the event registration made in
 * attach.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.app.storage.Prefs;
import android.util.Log;

import com.facebook.AccessToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.twitter.sdk.android.Twitter;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.login2.LoginManager2;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wechat.WeChatAuthManager;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

public final class ThirdPartLoginManager implements EventObserver, TaskHandler, LoginFlowListener {

    /**
     * Provider whose activity result onActivityResult expects. Only callback.showLoading and a
     * restore in attach change it; startLogin does not.
     */
    private TLoginType loginType = TLoginType.ELoginByNone;

    private FacebookLoginWay facebookLoginWay = null;

    private TwitterLogin twitterLoginWay = null;

    private LoginWayByGooglePlus googlePlusLoginWay = null;

    private LoginWayByQQ qqLoginWay = null;

    private WeChatLogin weChatLoginWay = null;

    private WeiboLogin sinaWeiboLoginWay = null;

    /**
     * Provider of the latest onLoginResult call. Tasks 2003 and 2004 use it as the channel in
     * their stats, and it stays ELoginByFacebook until a result arrives.
     */
    private TLoginType lastLoginType = TLoginType.ELoginByFacebook;

    /**
     * All six providers share one callback. It is already set here, because instance field
     * initialisers run before the constructor body whatever their position in the class.
     */
    public ThirdPartLoginManager() {
        facebookLoginWay = new FacebookLoginWay(callback, false);
        twitterLoginWay = new TwitterLogin(callback, false);
        googlePlusLoginWay = new LoginWayByGooglePlus(callback, false);
        qqLoginWay = new LoginWayByQQ(callback, false);
        weChatLoginWay = new WeChatLogin(callback, false);
        sinaWeiboLoginWay = new WeiboLogin(callback, false);
    }

    @Override
    public final void onCreate() {
        googlePlusLoginWay.disconnect();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch goes by the stored loginType, not by the request code. If loginType is stale,
        // for example after a restore with no saved type, the result goes to the wrong provider or
        // is dropped.
        switch (loginType) {
            case ELoginByFacebook:
                facebookLoginWay.onActivityResult(requestCode, resultCode, data);
                break;
            case ELoginByTwitter:
                twitterLoginWay.onActivityResult2(requestCode, resultCode, data);
                break;
            case ELoginByGooglePlus:
                // Google Plus receives only the two codes; the Intent is not passed on.
                googlePlusLoginWay.onActivityResult(requestCode, resultCode);
                break;
            case ELoginByWeChat: {
                // WeChat is handled here rather than inside its provider. Only request code 12290
                // is acted on, and any other code returns without effect.
                WeChatLogin weChat = weChatLoginWay;
                switch (requestCode) {
                    // result of the WeChat auth activity
                    case 12290: {
                        if (resultCode != Activity.RESULT_OK) {
                            // A cancelled or failed auth ends the loading bar and is logged as
                            // "not allow" before the failure is reported. The return that follows
                            // skips the profile request.
                            weChat.callback.init();
                            weChat.callback.hideLoading(weChat.loginType);
                            // When the provider holds the manager's own LoginResultCallback, the
                            // failure ends in onLoginResult. For example, with the network up and
                            // an empty error message, the toast shows just the translated "Failed
                            // to bind your account" text.
                            if (weChat.callback instanceof LoginWayBase.LoginResultCallback) {
                                ((LoginWayBase.LoginResultCallback) weChat.callback)
                                        .onLoginResult(weChat.loginType, false, LoginWayBase.TLoginReason.ELoginFailed, "", null);
                                return;
                            }
                            if (weChat.callback instanceof LoginWayBase.SimpleLoginCallback) {
                                LoginWayBase.TLoginReason reason = LoginWayBase.TLoginReason.ELoginFailed;
                            }
                            return;
                        }
                        SendAuth.Resp resp = new SendAuth.Resp();
                        // data must be non-null on this path, because the auth response is rebuilt
                        // from its bundle extra under "SEND_AUTH_RESP".
                        resp.fromBundle(data.getBundleExtra("SEND_AUTH_RESP"));
                        weChat.callback.onLoginStart(weChat.loginType);
                        weChat.callback.showMessage(Localizer.translate("Get Profile"));
                        // The WeakTask wraps the WeChat login way, not this manager, so the
                        // profile request is tied to that provider.
                        WeChatAuthManager.getInstance().requestWeChatLogin(new WeakTask(weChat), true, resp);
                        return;
                    }
                    default:
                        return;
                }
            }
            case ELoginBySinaWeibo:
                sinaWeiboLoginWay.onActivityResult(requestCode, resultCode, data);
                break;
            case ELoginByQQ:
                qqLoginWay.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        // Writes state rather than reading it: a true recycle flag and the current provider's TP
        // id, which attach reads back when the activity is recreated.
        bundle.putBoolean(THIRD_PART_LOGIN_MANAGER_KEY_IS_RECYCLE, true);
        bundle.putString(THIRD_PART_LOGIN_MANAGER_KEY_CURRENT_LOGIN_TYPE_TP_ID, loginType.getTPId());
    }

    @Override
    public final void startLogin(TLoginType loginType) {
        // Dispatches on the argument only. loginType is not set here; it changes when a provider
        // calls callback.showLoading.
        switch (loginType) {
            case ELoginByFacebook:
                facebookLoginWay.login();
                break;
            case ELoginByTwitter:
                twitterLoginWay.startLogin();
                break;
            case ELoginByGooglePlus:
                googlePlusLoginWay.login();
                break;
            case ELoginByQQ:
                qqLoginWay.login();
                break;
            case ELoginByWeChat:
                weChatLoginWay.startLogin();
                break;
            case ELoginBySinaWeibo:
                sinaWeiboLoginWay.startLogin();
                break;
            default:
                break;
        }
    }

    public static final String THIRD_PART_LOGIN_MANAGER_KEY_IS_RECYCLE = "THIRD_PART_LOGIN_MANAGER_KEY_IS_RECYCLE";

    public static final String THIRD_PART_LOGIN_MANAGER_KEY_CURRENT_LOGIN_TYPE_TP_ID = "THIRD_PART_LOGIN_MANAGER_KEY_CURRENT_LOGIN_TYPE_TP_ID";

    private BaseActivity activity = null;

    private Context context = null;

    @Override
    public final void attach(BaseActivity activity_, Context context_, Bundle bundle) {
        // The callback reads these fields, and handlerTask uses activity and context without a
        // null check, so attach must run before any login or task arrives.
        activity = activity_;
        context = context_;
        facebookLoginWay.init();
        twitterLoginWay.setActivity(activity);
        googlePlusLoginWay.init(activity);
        qqLoginWay.init(activity);
        weChatLoginWay.setActivity(activity);
        sinaWeiboLoginWay.setActivity(activity);
        if (bundle != null) {
            // Only a bundle carrying a true recycle flag, as written by onRestoreState, restores
            // loginType. Any other bundle, or none, keeps the current value.
            if (bundle.containsKey(THIRD_PART_LOGIN_MANAGER_KEY_IS_RECYCLE) && bundle.getBoolean(THIRD_PART_LOGIN_MANAGER_KEY_IS_RECYCLE)) {
                loginType = TLoginType.parseTPId(bundle.getString(THIRD_PART_LOGIN_MANAGER_KEY_CURRENT_LOGIN_TYPE_TP_ID));
            }
        }
        // Subscribes this manager to events; it is paired with the unregister call in onDestroy.
        EventRegistration.register(this);
    }

    @Override
    public final void onDestroy() {
        EventRegistration.unregister(this);
    }

    /**
     * Shared by all providers. Its UI methods skip the loading bar when no activity is attached or
     * it is finishing. onLoginResult does not check, so it needs attach to have run.
     */
    private final LoginWayBase.LoginResultCallback callback = new LoginWayBase.LoginResultCallback() {
        @Override
        public final void init() {
            if (activity != null && !activity.isFinishing()) {
                activity.dismissLoadingBar();
            }
        }

        @Override
        public final void showMessage(String message) {
            if (activity != null && !activity.isFinishing()) {
                activity.showLoadingBar(message);
            }
        }

        @Override
        public final void showLoading(TLoginType loginType_) {
            // Records the active provider rather than showing anything; onActivityResult
            // dispatches on this value.
            loginType = loginType_;
        }

        @Override
        public final void showError(TLoginType loginType_, String errorMsg) {
            // Logs stat 24067 with the channel name and the error text. ELoginByNone and any type
            // reaching the default case log nothing.
            switch (loginType_) {
                case ELoginByFacebook:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "facebook").put("fail", errorMsg));
                    break;
                case ELoginByTwitter:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "twitter").put("fail", errorMsg));
                    break;
                case ELoginByGooglePlus:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "google").put("fail", errorMsg));
                    break;
                case ELoginByQQ:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "qq").put("fail", errorMsg));
                    break;
                case ELoginByWeChat:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "wechat").put("fail", errorMsg));
                    break;
                case ELoginBySinaWeibo:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "sina.weibo").put("fail", errorMsg));
                    break;
                case ELoginByGuest:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24067).put("channel", "guest").put("fail", errorMsg));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onLoginResult(TLoginType loginType_, boolean isSuccess, LoginWayBase.TLoginReason reason, String errorMsg, LoginRingProfile loginResult) {
            // Set before either branch, so a later task 2003 or 2004 reports the channel of this
            // result.
            lastLoginType = loginType_;
            if (isSuccess) {
                Log.d("qqqqqqqwwwwwwwww", "login success");
                activity.showLoadingBar(Localizer.translate("Logging in..."));
                // loginResult must be non-null on success, since its string form is saved to Prefs
                // before the login request is made.
                Prefs.saveLoginProfile(context, loginResult.toString());
                // Hands LoginManager2 a WeakTask on this manager, the same wrapper onNotify uses
                // to post tasks to handlerTask.
                LoginManager2.getInstance().requestLogin(new WeakTask(ThirdPartLoginManager.this), true, loginResult);
            } else {
                String message = "";
                // With no network, the reason is ignored and the no-connection text is used. With
                // a network, ENetworkError gives that same text, and any reason not listed leaves
                // the message empty.
                if (NetworkMonitor.isNetworkConnected()) {
                    switch (reason) {
                        case ENetworkError:
                            message = Localizer.translate("No Internet connection, please try again later.");
                            break;
                        case ELoginFailed:
                            message = Localizer.translate("Failed to bind your account, please try again later.");
                            break;
                        case EGetProfileFailed:
                            message = Localizer.translate("Unable to get profile, please try again.");
                            break;
                        default:
                            break;
                    }
                } else {
                    message = Localizer.translate("No Internet connection, please try again later.");
                }
                // A non-empty errorMsg is appended after ": ". For example, EGetProfileFailed with
                // errorMsg "timeout" gives the profile text followed by ": timeout", while an
                // unlisted reason gives just ": timeout".
                if (!CommonUtils.isNullOrEmpty(errorMsg)) {
                    message = new StringBuilder().append(message).append(": ").append(errorMsg).toString();
                }
                CoreApp.showToast(message);
            }
        }

        @Override
        public final Activity getActivity() {
            return activity;
        }

        @Override
        public final void prepareLogin(TLoginType loginType_) {
            // Logs stat 24064 with the channel name; types reaching the default case log nothing.
            switch (loginType_) {
                case ELoginByFacebook:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "facebook"));
                    break;
                case ELoginByTwitter:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "twitter"));
                    break;
                case ELoginByGooglePlus:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "google"));
                    break;
                case ELoginByQQ:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "qq"));
                    break;
                case ELoginByWeChat:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "wechat"));
                    break;
                case ELoginBySinaWeibo:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "sina.weibo"));
                    break;
                case ELoginByGuest:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24064).put("channel", "guest"));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onLoginStart(TLoginType loginType_) {
            // Logs stat 24066 with the channel name. In this class it is called just before each
            // WeChat profile request.
            switch (loginType_) {
                case ELoginByFacebook:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "facebook"));
                    break;
                case ELoginByTwitter:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "twitter"));
                    break;
                case ELoginByGooglePlus:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "google"));
                    break;
                case ELoginByQQ:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "qq"));
                    break;
                case ELoginByWeChat:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "wechat"));
                    break;
                case ELoginBySinaWeibo:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "sina.weibo"));
                    break;
                case ELoginByGuest:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24066).put("channel", "guest"));
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void hideLoading(TLoginType loginType_) {
            // Only logs stat 24065 with fail "not allow"; the loading bar itself is dismissed by
            // init.
            switch (loginType_) {
                case ELoginByFacebook:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "facebook").put("fail", "not allow"));
                    break;
                case ELoginByTwitter:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "twitter").put("fail", "not allow"));
                    break;
                case ELoginByGooglePlus:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "google").put("fail", "not allow"));
                    break;
                case ELoginByQQ:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "qq").put("fail", "not allow"));
                    break;
                case ELoginByWeChat:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "wechat").put("fail", "not allow"));
                    break;
                case ELoginBySinaWeibo:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "sina.weibo").put("fail", "not allow"));
                    break;
                case ELoginByGuest:
                    StatLoggers.getNonLoginLogger().log(new StatEvent(24065).put("channel", "guest").put("fail", "not allow"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the Facebook and Twitter sessions.
     */
    public final void logout() {
        // Other providers' sessions, such as Google Plus, QQ, WeChat and Weibo, are not touched
        // here.
        AccessToken.setCurrentAccessToken(null);
        Twitter.getInstance().logOut();
    }

    @Override
    public final ArrayList<Integer> getEventArrayList() {
        // Builds a new list on each call. These four ids are exactly the cases onNotify handles.
        ArrayList<Integer> arlTypes = new ArrayList<>();
        arlTypes.add(2);
        arlTypes.add(1);
        arlTypes.add(43);
        arlTypes.add(72);

        return arlTypes;
    }

    @Override
    public final void handlerTask(int taskId, int param1, int param2, Object obj) {
        switch (taskId) {
            // Logs stat 24068 through the login logger, while every other stat here goes through
            // the non-login logger. It then marks the app logged in and registered, calls
            // CoreApp.restartMonetService and clears the bar.
            case 2003: {
                StatLoggers.getLoginLogger().log(new StatEvent(24068).put("channel", lastLoginType.getTPId()));
                AppConfig.setLoggedIn(true);
                CoreApp.restartMonetService();
                Prefs.setRegistered(context, true);
                activity.dismissLoadingBar();
                break;
            }
            case 2004: {
                String errorStr = "";
                // A payload that is not a String leaves the error text empty in both the log line
                // and the stat.
                if (obj instanceof String) {
                    errorStr = (String) obj;
                }
                Log.d("ThirdPartLoginManager", "register failed errorStr = " + errorStr);
                StatLoggers.getNonLoginLogger().log(new StatEvent(24069).put("channel", lastLoginType.getTPId()).put("fail", errorStr));
                activity.dismissLoadingBar();
                break;
            }
            // Tasks 8192 to 8195 are posted by onNotify, or by task 8194 itself, and each one
            // dismisses the loading bar.
            case 8192: {
                activity.dismissLoadingBar();
                break;
            }
            case 8193: {
                activity.dismissLoadingBar();
                // Event 1 arrives here as task 8193 and is the only event path that marks the app
                // logged in.
                AppConfig.setLoggedIn(true);
                break;
            }
            case 8194: {
                activity.dismissLoadingBar();
                // obj must be the Integer state posted for event 2, and only the 8 bit is tested.
                // For example, a state of 12 (binary 1100) posts task 8195, while a state of 4
                // does nothing more.
                if ((((Integer) obj).intValue() & 8) == 8) {
                    new WeakTask(this, 8195).post(null);
                } else {
                    ((Integer) obj).intValue();
                }
                break;
            }
            case 8195: {
                activity.dismissLoadingBar();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onNotify(Object sender, int id, Object... params) {
        switch (id) {
            case 1: {
                // Events are not handled inline. Each one posts a task to this manager, and
                // handlerTask does the work.
                new WeakTask(this, 8193).post(null);
                break;
            }
            case 2: {
                // params[0] must be an Integer; it becomes the payload that task 8194 tests.
                int state = (Integer) params[0];
                new WeakTask(this, 8194).post(state);
                break;
            }
            case 43: {
                // Event 43 clears the loading bar only while NetworkMonitor reports a connection;
                // otherwise it does nothing.
                if (NetworkMonitor.isNetworkConnected()) {
                    new WeakTask(this, 8192).post(null);
                }
                break;
            }
            case 72: {
                WeChatLogin weChat = weChatLoginWay;
                // params[0] must be a SendAuth.Resp. This path mirrors the WeChat activity result:
                // a cancelled or failed auth goes to its failure branch.
                SendAuth.Resp resp = (SendAuth.Resp) params[0];
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    // A result code of 0 is not RESULT_OK, so this reaches the WeChat failure
                    // branch, but only while loginType is ELoginByWeChat. For any other stored
                    // type the call is routed like any other activity result.
                    onActivityResult(12290, 0, null);
                    break;
                }
                // Same steps as a successful WeChat activity result, except the response comes
                // straight from the event instead of from an Intent bundle.
                weChat.callback.onLoginStart(weChat.loginType);
                weChat.callback.showMessage(Localizer.translate("Get Profile"));
                WeChatAuthManager.getInstance().requestWeChatLogin(new WeakTask(weChat), true, resp);
                break;
            }
            default:
                break;
        }
    }
}
