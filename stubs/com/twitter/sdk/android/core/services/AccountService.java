// Stand-in for the Twitter SDK's AccountService: verifyCredentials answers with the profile of the
// active session's account, or a failure when no one is signed in.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import fentario.standin.sdk.LocalAccount;

public class AccountService {
    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, final Callback<User> cb) {
        final TwitterSession session = Twitter.getSessionManager().getActiveSession();
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                if (session == null) {
                    cb.failure(new TwitterException("not signed in"));
                    return;
                }
                User user = new User();
                user.id = session.getUserId();
                user.idStr = Long.toString(user.id);
                user.screenName = session.getUserName();
                user.name = LocalAccount.name("Twitter");
                cb.success(new Result<User>(user, null));
            }
        });
    }
}
