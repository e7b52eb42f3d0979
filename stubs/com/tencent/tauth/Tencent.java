// Stand-in for Tencent QQ SDK's Tencent entry point: login signs the local QQ account in
// ({openid, access_token}); sharing to QQ or Qzone posts for it and completes, refusing content
// without a target URL.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import fentario.standin.sdk.LocalAccount;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Signs in with no QQ screen and ignores the scope, where the real SDK opens QQ or a web
     * login.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                token.setOpenId(LocalAccount.id("QQ"));
                token.setAccessToken(LocalAccount.token("QQ"));
                try {
                    listener.onComplete(new JSONObject().put("openid", token.getOpenId())
                            .put("access_token", token.getAccessToken()));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null);
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(final Bundle params, final IUiListener listener) {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                if (params.getString("targetUrl") == null) {
                    listener.onError(new UiError(-6, "targetUrl missing", null));
                } else {
                    listener.onComplete(new JSONObject());
                }
            }
        });
    }

    /** The stand-in answers its listeners directly, so no QQ activity result is ever pending. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
