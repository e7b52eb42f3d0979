/*
 * Signs a user in through Google Plus and turns the signed-in account into a login profile for the
 * shared callback. init builds a GoogleApiClient bound to an Activity. login then either fetches
 * the profile at once or starts connecting, and each successful connection also leads to
 * fetchProfile. A failed connection is either reported as a failed login or handed to a resolution
 * activity, whose outcome returns through onActivityResult with request code 1. fetchProfile runs
 * GoogleProfileTask off the main thread to read the account email, an OAuth token and the Person,
 * then reports them from onPostExecute, while the resolving flag is shared between the failure
 * listener, login and onActivityResult.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.person.Person;
import com.google.android.gms.plus.person.PersonBuffer;

import java.io.IOException;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.util.Localizer;

/**
 * Callers must call init with an Activity before login, disconnect or onActivityResult, because
 * each of these uses client, and the failure path uses activity to launch the resolution.
 */
final class LoginWayByGooglePlus extends LoginWayBase {

    private GoogleApiClient client;

    private Activity activity = null;
    /**
     * True from the moment a resolution activity is launched until its OK result arrives or the
     * launch fails. While it is true, further connection failures are ignored, so only one
     * resolution runs at a time.
     */
    private boolean resolving = false;

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public final void onConnectionSuspended(int i) {
            Log.d("LoginWayByGooglePlus", "onConnectionSuspended i = " + i);
        }

        @Override
        public final void onConnected(Bundle bundle) {
            // Each successful connection, whether started by login or after a resolution, starts a
            // new profile fetch.
            fetchProfile();
        }
    };

    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            // Failures that arrive while a resolution is in progress are dropped.
            if (!resolving) {
                // A null result, or one whose a() returns false, is treated as final: its code is
                // turned into readable text and the login is reported as failed. Otherwise the
                // else branch launches result.d() so the user can resolve the failure.
                if (result == null || !result.a()) {
                    // Stays empty for a null result or for any code not listed below, so the
                    // callback then receives an empty message.
                    String error = "";
                    if (result != null) {
                        switch (result.c()) {
                            case ConnectionResult.DEVELOPER_ERROR:
                                error = "The application is misconfigured.";
                                break;
                            case ConnectionResult.INTERNAL_ERROR:
                                error = "An internal error occurred.";
                                break;
                            case ConnectionResult.INVALID_ACCOUNT:
                                error = "The client attempted to connect to the service with an invalid account name specified.";
                                break;
                            case ConnectionResult.LICENSE_CHECK_FAILED:
                                error = "The application is not licensed to the user.";
                                break;
                            case ConnectionResult.NETWORK_ERROR:
                                error = "A network error occurred.";
                                break;
                            case ConnectionResult.RESOLUTION_REQUIRED:
                                error = "Completing the connection requires some form of resolution.";
                                break;
                            case ConnectionResult.SERVICE_DISABLED:
                                error = "The installed version of Google Play services has been disabled on this device.";
                                break;
                            case ConnectionResult.SERVICE_INVALID:
                                error = "The version of the Google Play services installed on this device is not authentic.";
                                break;
                            case ConnectionResult.SERVICE_MISSING:
                                error = "Google Play services is missing on this device.";
                                break;
                            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                                error = "The installed version of Google Play services is out of date.";
                                break;
                            case ConnectionResult.SIGN_IN_REQUIRED:
                                error = "The client attempted to connect to the service but the user is not signed in.";
                                break;
                            case ConnectionResult.SUCCESS:
                                error = "The connection was successful.";
                                break;
                            case ConnectionResult.API_UNAVAILABLE:
                                error = "One of the API components you attempted to connect to is not available.";
                                break;
                            case ConnectionResult.CANCELED:
                                error = "The client canceled the connection by calling disconnect()";
                                break;
                            case ConnectionResult.INTERRUPTED:
                                error = "An interrupt occurred while waiting for the connection complete.";
                                break;
                            case ConnectionResult.TIMEOUT:
                                error = "The timeout was exceeded while waiting for the connection to complete.";
                                break;
                            case 17:
                                error = "The client attempted to connect to the service but the user is not signed in.";
                                break;
                            case 1500:
                                error = "This constant is deprecated. External storage is no longer required.";
                                break;
                        }
                    }
                    // The callback is reset and its loading state hidden before the failure is
                    // reported, so the UI is idle when onLoginResult runs.
                    callback.init();
                    callback.hideLoading(loginType);
                    if (callback instanceof LoginResultCallback)
                        ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, error, null);
                    else if (callback instanceof SimpleLoginCallback) {
                        TLoginReason reason = TLoginReason.ELoginFailed;
                    }
                } else {
                    // Here the code is only logged; the message text is not passed on to the
                    // callback.
                    switch (result.c()) {
                        case ConnectionResult.SUCCESS:
                            Log.d("LoginWayByGooglePlus", "google plus login: The connection was successful.");
                            break;
                        case ConnectionResult.SERVICE_MISSING:
                            Log.d("LoginWayByGooglePlus", "google plus login: Google Play services is missing on this device.");
                            break;
                        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                            Log.d("LoginWayByGooglePlus", "google plus login: The installed version of Google Play services is out of date.");
                            break;
                        case ConnectionResult.SERVICE_DISABLED:
                            Log.d("LoginWayByGooglePlus", "google plus login: The installed version of Google Play services has been disabled on this device.");
                            break;
                        case ConnectionResult.SIGN_IN_REQUIRED:
                            Log.d("LoginWayByGooglePlus", "google plus login: The client attempted to connect to the service but the user is not signed in.");
                            break;
                        case ConnectionResult.INVALID_ACCOUNT:
                            Log.d("LoginWayByGooglePlus", "google plus login: The client attempted to connect to the service with an invalid account name specified.");
                            break;
                        case ConnectionResult.RESOLUTION_REQUIRED:
                            Log.d("LoginWayByGooglePlus", "google plus login: Completing the connection requires some form of resolution.");
                            break;
                        case ConnectionResult.NETWORK_ERROR:
                            Log.d("LoginWayByGooglePlus", "google plus login: A network error occurred.");
                            break;
                        case ConnectionResult.INTERNAL_ERROR:
                            Log.d("LoginWayByGooglePlus", "google plus login: An internal error occurred.");
                            break;
                        case ConnectionResult.SERVICE_INVALID:
                            Log.d("LoginWayByGooglePlus", "google plus login: The version of the Google Play services installed on this device is not authentic.");
                            break;
                        case ConnectionResult.DEVELOPER_ERROR:
                            Log.d("LoginWayByGooglePlus", "google plus login: The application is misconfigured.");
                            break;
                        case ConnectionResult.LICENSE_CHECK_FAILED:
                            Log.d("LoginWayByGooglePlus", "google plus login: The application is not licensed to the user.");
                            break;
                        case ConnectionResult.CANCELED:
                            Log.d("LoginWayByGooglePlus", "google plus login: The client canceled the connection by calling disconnect()");
                            break;
                        case ConnectionResult.TIMEOUT:
                            Log.d("LoginWayByGooglePlus", "google plus login: The timeout was exceeded while waiting for the connection to complete.");
                            break;
                        case ConnectionResult.INTERRUPTED:
                            Log.d("LoginWayByGooglePlus", "google plus login: An interrupt occurred while waiting for the connection complete.");
                            break;
                        case ConnectionResult.API_UNAVAILABLE:
                            Log.d("LoginWayByGooglePlus", "google plus login: One of the API components you attempted to connect to is not available.");
                            break;
                        case 17:
                            Log.d("LoginWayByGooglePlus", "google plus login: The client attempted to connect to the service but the user is not signed in.");
                            break;
                        case 1500:
                            Log.d("LoginWayByGooglePlus", "google plus login: This constant is deprecated. External storage is no longer required.");
                            break;
                        default:
                            break;
                    }
                    // resolving is set before the launch so that a failure delivered while the
                    // resolution screen is up does not start a second one. Request code 1 routes
                    // the outcome to onActivityResult.
                    try {
                        resolving = true;
                        activity.startIntentSenderForResult(result.d().getIntentSender(), 1, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // If the intent cannot be sent, the flag is cleared so a later login can
                        // try again, and the login is reported as failed with an empty message.
                        resolving = false;
                        callback.init();
                        callback.hideLoading(loginType);
                        if (callback instanceof LoginResultCallback)
                            ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, "", null);
                        else if (callback instanceof SimpleLoginCallback) {
                            TLoginReason reason = TLoginReason.ELoginFailed;
                        }
                    }
                }
            }
        }
    };


    /**
     * Fixes the login type to ELoginByGooglePlus; the client is not built until init runs.
     */
    public LoginWayByGooglePlus(LoginCallback _callback, boolean isStealth) {
        super(TLoginType.ELoginByGooglePlus, _callback, false);
    }

    /**
     * Runs the blocking token and profile calls on a background thread and delivers the outcome on
     * the main thread through onPostExecute. It is also registered as the callback for the people
     * load started in fetchProfileData, and the results of that load are only logged.
     */
    final class GoogleProfileTask extends AsyncTask<Void, Void, Object[]> implements ResultCallback<People.LoadPeopleResult> {

        private Context context;
        private GoogleApiClient client;

        public GoogleProfileTask(Context context, GoogleApiClient client) {
            this.context = context;
            this.client = client;
        }

        @Override
        protected Object[] doInBackground(Void... params) {
            return fetchProfileData();
        }

        /**
         * Returns {token, person, email} or null. Every exception from the email or token step
         * yields null, and so does a null Person; onPostExecute reports a null result as "get
         * profile failed".
         */
        private Object[] fetchProfileData() {
            String accessToken;
            String email;
            try {
                email = Plus.f.a(client);
                // The token is requested for the account email, with three space-separated scopes
                // after the oauth2: prefix.
                accessToken = GoogleAuthUtil.getToken(context, email, "oauth2:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/userinfo.email https://www.googleapis.com/auth/plus.profile.agerange.read");
            } catch (IOException transientEx) {
                Log.e("LoginWayByGooglePlus", "transientEx");
                transientEx.printStackTrace();
                return null;
            } catch (UserRecoverableAuthException userRecoverableEx) {
                Log.e("LoginWayByGooglePlus", "UserRecoverableAuthException");
                // The recovery intent is launched with request code 1, so its result is handled by
                // onActivityResult in the same way as a sign-in resolution, and an OK result there
                // may start another fetch.
                activity.startActivityForResult(userRecoverableEx.a(), 1);
                userRecoverableEx.printStackTrace();
                return null;
            } catch (GoogleAuthException authEx) {
                Log.e("LoginWayByGooglePlus", "GoogleAuthException");
                authEx.printStackTrace();
                return null;
            } catch (Exception unknownEx) {
                Log.e("LoginWayByGooglePlus", "RuntimeException");
                unknownEx.printStackTrace();
                return null;
            }
            // Registers this task as the ResultCallback for that request. Its outcome only reaches
            // onResult and does not affect what this method returns.
            Plus.e.a(client, null).a(this);
            Person person = Plus.e.a(client);
            if (person != null) {
                return new Object[]{accessToken, person, email};
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Runs before either branch, so the UI messages with code 1365 are removed on success
            // and on failure alike.
            CoreApp.getInstance().removeUiMessages(1365);
            if (result != null) {
                // The indices follow the array built in fetchProfileData: 0 is the token, 1 the
                // Person and 2 the email.
                final String token = (String) result[0];
                final Person person = (Person) result[1];
                final String email = (String) result[2];
                callback.init();
                // Gender defaults to unknown. A person.e() of 0 maps to male and 1 maps to female,
                // so a value of 2, for example, stays unknown.
                TMonetPeerGender gender = TMonetPeerGender.EGENDER_UNKNOWN;
                if (person.e() == 0) {
                    gender = TMonetPeerGender.EGENDER_MALE;
                } else if (person.e() == 1) {
                    gender = TMonetPeerGender.EGENDER_FEMALE;
                }
                // LoginRingProfile receives the token, person.f() as a string, the two parts of
                // person.h() joined by one space, person.g().d(), the gender, an empty string and
                // the email.
                if (callback instanceof LoginResultCallback)
                    ((LoginResultCallback) callback).onLoginResult(loginType, true, null, "", new LoginRingProfile(loginType, token, "" + person.f(), person.h().e() + " " + person.h().d(), person.g().d(), gender, "", email));
                else if (callback instanceof SimpleLoginCallback)
                    new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, token, "" + person.f());
            } else {
                // A null result covers every failure in fetchProfileData, so the callback sees the
                // same fixed message whatever went wrong.
                callback.showError(loginType, "get profile failed");
                callback.init();
            }
        }

        @Override
        public final void onResult(People.LoadPeopleResult visibleCirclesResult) {
            // A status code of 0 is taken as success, and only then is the buffer read. The
            // finally block calls personBuffer.c() even if the logging throws.
            if (visibleCirclesResult.b().f() == 0) {
                PersonBuffer personBuffer = visibleCirclesResult.c();
                try {
                    int count = personBuffer.b();
                    for (int i = 0; i < count; i++) {
                        Log.d("LoginWayByGooglePlus", "Display name: " + personBuffer.b(i).d());
                    }
                } finally {
                    personBuffer.c();
                }
            } else {
                Log.e("LoginWayByGooglePlus", "Error requesting visible circles: " + visibleCirclesResult.b());
            }
        }
    }

    /**
     * Tells the callback that login has started, then starts a fresh task; a new AsyncTask is
     * created on every call because one instance can run only once. The activity set by init
     * serves as the task's Context.
     */
    private void fetchProfile() {
        callback.onLoginStart(loginType);
        callback.showMessage(Localizer.translate("Get Profile"));
        GoogleProfileTask task = new GoogleProfileTask(activity, client);
        task.execute();
    }

    /**
     * Calls client.c() only when client.d() returns true; otherwise it does nothing.
     */
    public final void disconnect() {
        if (client.d()) {
            client.c();
        }
    }

    // request code 1 is the one used when starting the sign-in resolution
    public final void onActivityResult(int requestCode, int resultCode) {
        // Any other request code is ignored.
        if (requestCode == 1) {
            // A result other than RESULT_OK, such as the user backing out, ends the login as
            // failed with an empty message.
            if (resultCode != Activity.RESULT_OK) {
                callback.init();
                callback.hideLoading(loginType);
                if (callback instanceof LoginResultCallback) {
                    ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, "", null);
                } else if (callback instanceof SimpleLoginCallback) {
                    TLoginReason reason = TLoginReason.ELoginFailed;
                }
            } else {
                // On success the flag is cleared before reconnecting, so a later failure can start
                // a new resolution. The profile is fetched at once when client.d() is true;
                // otherwise client.b() is called unless client.e() is true.
                resolving = false;
                if (client.d()) {
                    fetchProfile();
                } else if (!client.e()) {
                    client.b();
                }
            }

        }
    }

    /**
     * Must run before login. It stores the Activity that launches resolutions and serves as the
     * task's Context, and it registers both listeners on a new client that replaces any earlier
     * one.
     */
    public final void init(Activity activity) {
        this.activity = activity;
        client = new GoogleApiClient.Builder(this.activity)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .a(Plus.b)
                .a(Plus.d_3)
                .a(Plus.c)
                .a();
    }

    /**
     * The callback's loading and prepare steps run first in every case, including offline.
     */
    public final void login() {
        callback.showLoading(loginType);
        callback.prepareLogin(loginType);
        // Clears any leftover resolution state so that a failure on this attempt can start a
        // resolution.
        resolving = false;
        if (NetworkMonitor.isNetworkConnected()) {
            callback.showMessage(Localizer.translate("Logging in..."));
            // The branching matches the one after a resolution: fetch now when client.d() is true,
            // otherwise call client.b() unless client.e() is true, in which case fetchProfile
            // follows from onConnected.
            if (client.d()) {
                fetchProfile();
            } else if (!client.e()) {
                client.b();
            }
        } else {
            // Offline is reported as an error message and, for a LoginResultCallback, as
            // ENetworkError; no connection is attempted.
            callback.showError(loginType, "offline");
            if (callback instanceof LoginResultCallback) {
                ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ENetworkError, "", null);
            } else if (callback instanceof SimpleLoginCallback) {
                TLoginReason reason = TLoginReason.ENetworkError;
            }
        }
    }

}
