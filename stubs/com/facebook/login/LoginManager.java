// Stand-in for the Facebook SDK's LoginManager: logInWithReadPermissions signs the local account in
// (a current token valid for an hour) and answers the registered callback with success.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;

import fentario.standin.sdk.LocalAccount;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The activity and permissions are ignored and no login screen is shown. It always reports
     * success with a token valid for one hour, whereas the SDK's login can be cancelled or fail.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        final AccessToken token = new AccessToken(LocalAccount.token("Facebook"), LocalAccount.id("Facebook"),
                new Date(System.currentTimeMillis() + 3600 * 1000L));
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                AccessToken.setCurrentAccessToken(token);
                if (cb != null) {
                    cb.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
