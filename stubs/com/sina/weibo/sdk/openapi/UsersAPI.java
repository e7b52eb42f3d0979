// Stand-in for Sina Weibo SDK's UsersAPI: show(uid) answers the profile JSON of the token's account,
// or an error for another uid or an invalid token.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import fentario.standin.sdk.LocalAccount;

public class UsersAPI {
    private final Oauth2AccessToken token;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.token = token;
    }

    public void show(final long uid, final RequestListener listener) {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.isSessionValid() || !Long.toString(uid).equals(token.getUid())) {
                    listener.onWeiboException(new WeiboException("{\"error_code\":\"21327\",\"error\":\"token invalid\"}"));
                    return;
                }
                try {
                    // Apart from the name, the profile fields are fixed values here, where the
                    // real API fetches the user from Weibo.
                    listener.onComplete(new JSONObject().put("id", uid).put("idstr", Long.toString(uid))
                            .put("name", LocalAccount.name("Weibo")).put("gender", "n")
                            .put("avatar_large", "").toString());
                } catch (JSONException e) {
                    listener.onWeiboException(new WeiboException(e.getMessage()));
                }
            }
        });
    }
}
