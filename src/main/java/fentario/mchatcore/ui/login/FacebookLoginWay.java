/*
 * Runs a Facebook sign-in and reports the outcome through the LoginCallback that LoginWayBase
 * holds. init must run before login so that the CallbackManager exists, and the host activity must
 * forward onActivityResult so the SDK can hand the login dialog's result to loginCallback. login
 * reuses a current, unexpired access token; otherwise it opens the SDK login and asks for
 * public_profile and email. Both paths end in requestProfile, which fetches the user's graph
 * object asynchronously and turns it into a LoginRingProfile. Being offline, a cancelled login, an
 * SDK error and an empty profile each reach a LoginResultCallback as success=false with a
 * TLoginReason.
 */
package fentario.mchatcore.ui.login;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;

import org.json.JSONObject;

final class FacebookLoginWay extends LoginWayBase {

    /**
     * Created in init. While it is still null, onActivityResult ignores results.
     */
    private CallbackManager callbackManager = null;
    /**
     * Receives the SDK outcome of logInWithReadPermissions. It is registered only on the path
     * where no valid token existed.
     */
    private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onCancel() {
            // The loading indicator shown in login is dismissed here, because a cancelled login
            // never reaches requestProfile.
            callback.hideLoading(loginType);
            // Only a LoginResultCallback receives a result: ELoginFailed, the text "Cancelled" and
            // a null profile.
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback)callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, "Cancelled", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ELoginFailed;
            }
        }

        @Override
        public void onError(FacebookException e) {
            callback.hideLoading(loginType);
            // An SDK error is reported as ELoginFailed, with the exception's message as the reason
            // text.
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback)callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, e.getMessage(), null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ELoginFailed;
                e.getMessage();
            }
        }

        @Override
        public void onSuccess(LoginResult result) {
            // hideLoading is not called on success; the flow continues into the profile request
            // with the token the SDK just granted.
            AccessToken token = result.getAccessToken();
            requestProfile(token);
        }
    };

    public FacebookLoginWay(LoginCallback callback, boolean bindRing) {
        super(TLoginType.ELoginByFacebook, callback, false);
    }

    public final void init() {
        // The guard keeps repeated init calls from initializing the SDK again. It uses the
        // application context of the callback's activity.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(callback.getActivity().getApplicationContext());
        }

        // Each init creates a new manager, and login registers loginCallback against whichever
        // manager is current.
        callbackManager = CallbackManager.Factory.create();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            // The host activity must call this from its own onActivityResult, or the login
            // dialog's result never reaches loginCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void login() {
        // Loading and prepareLogin run before the network check, so they also happen when offline.
        callback.showLoading(loginType);
        callback.prepareLogin(loginType);

        if (NetworkMonitor.isNetworkConnected()) {
            AccessToken token = AccessToken.getCurrentAccessToken();  //in case of already logged in.
            // An expired token counts as no token and opens the SDK login dialog. A live token
            // skips the dialog and goes straight to requestProfile.
            if (token == null || token.isExpired()) {
                // The callback is registered before the login starts, so the dialog's result has a
                // receiver.
                LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
                LoginManager.getInstance().logInWithReadPermissions(callback.getActivity(), Arrays.asList("public_profile", "email"));
            } else {
                requestProfile(token);
            }
        } else {
            // When offline, showError receives "offline" and a LoginResultCallback receives
            // ENetworkError with an empty description.
            callback.showError(loginType, "offline");
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback)callback).onLoginResult(loginType, false, TLoginReason.ENetworkError, "", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ENetworkError;
            }
        }
    }

    /**
     * Turns a birthday string into epoch seconds as text. It returns "" for null or empty input,
     * and also when DateUtil fails to parse; that exception is printed and then ignored.
     */
    private static String parseBirthday(String stringBirthday){
        if (CommonUtils.isNullOrEmpty(stringBirthday)) {
            return "";
        }

        Date date = null;
        try{
            date = DateUtil.parseUsDate(stringBirthday);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(date != null){
            // These Calendar fields exist only for the debug log. Calendar.MONTH is zero-based, so
            // January is logged as 0.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int defaultYear = calendar.get(Calendar.YEAR);
            int defaultMonth = calendar.get(Calendar.MONTH);
            int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
            Log.d("qqqqqqqwwwwwwwww",  "TimeUtil.parseMDY(user.getBirthday()) defaultYear = " + defaultYear
                    + "; defaultMonth = " + defaultMonth + "; defaultDay = " + defaultDay);
            // Integer division drops the milliseconds: 1000000000999 ms gives "1000000000".
            return Long.toString(date.getTime()/1000);
        }

        return "";
    }

    /**
     * Both the fresh-login path and the existing-token path call this. It returns at once, and the
     * outcome arrives later in onCompleted.
     */
    private void requestProfile(final AccessToken accessToken) {
        // onLoginStart and the translated "Get Profile" message run before the request is sent.
        callback.onLoginStart(loginType);
        callback.showMessage(Localizer.translate("Get Profile"));
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user,GraphResponse response) {
                        // A null user object is the only failure test; the GraphResponse is not
                        // inspected.
                        if(user != null){
                            Log.d("qqqqqqqwwwwwwwww",  "user.getName() = " + user.optString("name"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getFirstName = " + user.optString("first_name"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getLastName = " + user.optString("last_name"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getMiddleName() = " +  user.optString("middle_name"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getBirthday() = " + user.optString("birthday"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getLink() = " + user.optString("link"));
                            Log.d("qqqqqqqwwwwwwwww",  "user.getProperty(\"birthday\") = " + user.optString("birthday") + "; age_range = " + user.optString("age_range"));
                            // The avatar is the large picture for the user's id. optString yields
                            // "" for an absent id, which leaves the id segment empty.
                            String avatarUrl = "http://graph.facebook.com/" + user.optString("id")+ "/picture?type=large";
                            Log.d("qqqqqqqwwwwwwwww",  "avatarUrl = http://graph.facebook.com/" + user.optString("id")+ "/picture?type=large");

                            // A missing gender arrives as "" and is passed to
                            // TMonetPeerGender.parseString as is.
                            String sex = user.optString("gender");
                            Log.d("qqqqqqqwwwwwwwww",  "user.gender = " + sex);
                            // On success the profile carries the login type, token string,
                            // Facebook id, name, avatar, parsed gender, birthday in epoch seconds
                            // (or ""), and email.
                            if (callback instanceof LoginResultCallback) {
                                ((LoginResultCallback)callback).onLoginResult(loginType, true, null, "", new LoginRingProfile(loginType, accessToken.getToken(), user.optString("id"),
                                        user.optString("name"), avatarUrl, TMonetPeerGender.parseString(sex), parseBirthday(user.optString("birthday")), user.optString("email")));
                            } else if (callback instanceof SimpleLoginCallback) {
                                // A SimpleLoginCallback instead gets a BindAccountProfile built
                                // from the hashed device id, the app's user id, the login type,
                                // the token and the Facebook id.
                                new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, accessToken.getToken(), user.optString("id"));
                            }
                        }else{
                            // A missing profile is shown as an error and reported as
                            // EGetProfileFailed.
                            callback.showError(loginType, "get profile failed");
                            if (callback instanceof LoginResultCallback) {
                                ((LoginResultCallback)callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, "", null);
                            } else if (callback instanceof SimpleLoginCallback) {
                                TLoginReason reason = TLoginReason.EGetProfileFailed;
                            }
                        }
                    }
                });
        // Runs the request off the calling thread; onCompleted delivers the result.
        request.executeAsync();
    }
}
