// Stand-in for Sina Weibo SDK's SsoHandler: authorize signs the local Weibo account in and answers
// {uid, access_token, expires_in}.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import fentario.standin.sdk.LocalAccount;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                Bundle values = new Bundle();
                values.putString("uid", LocalAccount.id("Weibo"));
                values.putString("access_token", LocalAccount.token("Weibo"));
                values.putString("expires_in", "3600");
                listener.onComplete(values);
            }
        });
    }

    /**
     * Does nothing in this stub; the real handler passes the sign-in activity's result on to the
     * listener.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
