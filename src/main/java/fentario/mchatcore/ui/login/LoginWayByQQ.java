/*
 * Signs a user in through the Tencent QQ SDK and reports a login profile to the shared callback.
 * init creates the Tencent instance from the configured app id. login either starts the SDK login,
 * whose LoginListener stores the returned openid and then calls fetchUserInfo, or goes straight to
 * fetchUserInfo when a valid session and a stored openId already exist. fetchUserInfo requests the
 * user info with the session's token and turns the nickname, avatar and gender fields into a
 * LoginRingProfile. The results of the SDK login activity must be passed in through
 * onActivityResult for the listener to run.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.util.Localizer;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginWayByQQ extends LoginWayBase {

    private Activity activity = null;
    private Tencent tencent = null;
    /**
     * Filled from the openid of a completed login and reused as the profile id; it keeps its value
     * across later login calls.
     */
    private String openId = "";

    /**
     * The login type is fixed to ELoginByQQ.
     */
    public LoginWayByQQ(LoginCallback _callback, boolean isStealth) {
        super(TLoginType.ELoginByQQ, _callback, false);
    }

    /**
     * Must run before login. The instance is created from the configured QQ app id and the given
     * Activity, which is also used for toasts and the UserInfo request.
     */
    public final void init(Activity activity) {
        this.activity = activity;
        Log.e("LoginWayByTencent", AppConfig.getQqAppId());

        tencent = Tencent.createInstance(AppConfig.getQqAppId(), activity);
    }

    public final void login() {
        callback.showLoading(loginType);
        callback.prepareLogin(loginType);
        if (NetworkMonitor.isNetworkConnected())
        {
            callback.showMessage(Localizer.translate("Logging in..."));
            // A new SDK login is needed when the session is not valid or no openId has been
            // stored; otherwise the stored session is used to fetch the profile directly.
            if(!tencent.isSessionValid() || openId == ""  )
            {
                tencent.login(activity, "all", new LoginListener());
            }else{
                fetchUserInfo();
            }
        }else {
            // When offline, the error is shown and, for a LoginResultCallback, ENetworkError is
            // reported; no SDK call is made.
            callback.showError(loginType,"offline");
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ENetworkError, "", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ENetworkError;
            }
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the SDK together with a new LoginListener, so the
        // completion handling in LoginListener runs from here.
        Tencent.onActivityResultData(requestCode, resultCode, data, new LoginListener());
    }

    /**
     * Handles the outcome of the SDK login: completion stores the openid and moves on to the
     * profile, while an error or a cancel both report ELoginFailed and reset the callback.
     */
    final class LoginListener implements IUiListener
    {
        @Override
        public void onComplete(Object response) {
            callback.init();
            Toast.makeText(activity, "login success", Toast.LENGTH_LONG).show();
            JSONObject jo = (JSONObject) response;
            try {
                // If openid is missing, the exception is printed and the previous openId stays,
                // and fetchUserInfo still runs.
                String openId = jo.getString("openid");
                LoginWayByQQ.this.openId = openId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fetchUserInfo();
        }

        @Override
        public void onError(UiError uiError) {
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, "", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ELoginFailed;
            }
            callback.init();
        }

        @Override
        public void onCancel() {
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, "", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ELoginFailed;
            }
            callback.init();
        }
    }

    private void fetchUserInfo() {
        // The token is read from the session when the request starts and is reused in the success
        // handler for both kinds of callback.
        QQToken qqToken = tencent.getQQToken();
        UserInfo info = new UserInfo(activity, qqToken);
        callback.showMessage(Localizer.translate("Get Profile"));

        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                callback.init();
                JSONObject jo = (JSONObject) response;
                try {
                    String  nick =  jo.getString("nickname");
                    String  avatar_url =  jo.getString("figureurl_2");
                    String gender = jo.getString("gender");
                    Log.e("LoginWayByTencent","tpuid: "+ openId);
                    Log.e("LoginWayByTencent","nickname: "+ nick);
                    Log.e("LoginWayByTencent","avatar: "+ avatar_url);
                    Log.e("LoginWayByTencent","gender: "+ gender);
                    // Gender defaults to unknown. Only an exact match of the first literal gives
                    // male and of the second gives female, so any other value, including an empty
                    // one, stays unknown.
                    TMonetPeerGender gd = TMonetPeerGender.EGENDER_UNKNOWN;
                    if ("男".equals(gender))
                        gd = TMonetPeerGender.EGENDER_MALE;
                    else if ("女".equals(gender))
                        gd = TMonetPeerGender.EGENDER_FEMALE;
                    // The profile carries the access token, the stored openId as its id, the
                    // nickname, the avatar URL and the gender, with the last two strings left
                    // empty.
                    if (callback instanceof LoginResultCallback) {
                        ((LoginResultCallback) callback).onLoginResult(loginType, true, null, "",
                                new LoginRingProfile(loginType, qqToken.getAccessToken(), openId, nick, avatar_url, gd, "", ""));
                    } else if (callback instanceof SimpleLoginCallback) {
                        new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, qqToken.getAccessToken(), openId);
                    }
                } catch (JSONException e) {
                    // A missing field prints the exception and is reported as a profile failure.
                    e.printStackTrace();
                    if (callback instanceof LoginResultCallback) {
                        ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, "", null);
                    }
                }
            }

            @Override
            public void onCancel() {
                // A cancel and an error in this request both report EGetProfileFailed, reset the
                // callback and show the same retry toast.
                if (callback instanceof LoginResultCallback) {
                    ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, "", null);
                } else if (callback instanceof SimpleLoginCallback) {
                    TLoginReason reason = TLoginReason.EGetProfileFailed;
                }
                callback.init();
                Toast.makeText(activity, Localizer.translate("Unable to get profile, please try again."), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(UiError e) {
                if (callback instanceof LoginResultCallback) {
                    ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, "", null);
                } else if (callback instanceof SimpleLoginCallback) {
                    TLoginReason reason = TLoginReason.EGetProfileFailed;
                }
                callback.init();
                Toast.makeText(activity, Localizer.translate("Unable to get profile, please try again."), Toast.LENGTH_LONG).show();
            }
        });
    }

}
