// Stand-in for the Twitter SDK's TwitterAuthClient: authorize signs the local account in (sets the
// active session) and answers success.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import fentario.standin.sdk.LocalAccount;

public class TwitterAuthClient {
    /**
     * Ignores the activity and signs in the local account at once, unlike the SDK, which opens an
     * authorization screen.
     */
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final TwitterSession session = new TwitterSession(
                new TwitterAuthToken(LocalAccount.token("Twitter"), "secret"),
                Long.parseLong(LocalAccount.id("Twitter")), "local_user");
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                Twitter.getSessionManager().setActiveSession(session);
                callback.success(new Result<TwitterSession>(session, null));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
