/*
 * Holds Twitter and Sina Weibo authorization state and records which third-party providers were
 * authorized, in a list without duplicates. TAuthType maps each provider to a string id and back.
 * loginWithSinaWeibo starts Weibo single sign-on, and on a valid session it keeps the token in
 * accessToken and records EAuthBySinaWeibo. loginWithTwitter starts Twitter authorization.
 * handlerTask, for task type 8192, reads the active Twitter session's token and secret just once,
 * guarded by twitterHandled, and records EAuthByTwitter.
 */
package fentario.mchatcore.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;

public final class ThirdPartyAuthorize implements TaskHandler {

    public enum TAuthType {
        EAuthByFacebook             ("facebook"),
        EAuthByTwitter              ("twitter"),
        EAuthByGooglePlus           ("googlePlus"),
        EAuthByQQ                   ("qq"),
        EAuthByWeChat               ("weChat"),
        EAuthByNone                 ("none"),
        EAuthBySinaWeibo            ("sinaWeibo");

        /**
         * Replaced by the constructor argument for each constant.
         */
        private String mStrValue = "";

        TAuthType(String aStrValue) {
            mStrValue = aStrValue;
        }
        public final String getTPId() {
            return mStrValue;
        }

        /**
         * Searches values() in order, with a case-sensitive match. "weChat" gives EAuthByWeChat,
         * while "wechat", null or any unknown id gives EAuthByNone.
         */
        public static TAuthType parseTPId(String id) {
            for (TAuthType a : values()) {
                if (a.mStrValue.equals(id)) {
                    return a;
                }
            }
            return EAuthByNone;
        }
    }

    /**
     * Set on the first 8192 task so that later ones are ignored. This class never resets it.
     */
    private boolean twitterHandled;
    private TwitterAuthClient twitterClient;
    private Callback<TwitterSession> twitterCallback;

    /**
     * Created on the first addAuthType call, so getAuthTypes returns null before any provider is
     * recorded.
     */
    private List<TAuthType> authTypes;

    private void addAuthType(TAuthType authType) {
        if (authTypes == null) {
            authTypes = new ArrayList<>();
        }

        // The contains check keeps each type at most once, in the order it was first added.
        if (!authTypes.contains(authType)) {
            authTypes.add(authType);
        }

    }

    /**
     * Returns the internal list itself, or null if nothing has been recorded.
     */
    public final List<TAuthType> getAuthTypes() {
        return authTypes;
    }


    public final void loginWithTwitter() {

        TAuthType authType = TAuthType.EAuthByTwitter;
        // Each call creates a new TwitterAuthClient that replaces the previous one.
        twitterClient = new TwitterAuthClient();
        twitterClient.authorize(null, twitterCallback);
    }

    public interface AuthCallback {
        void onAuthSuccess(TAuthType authType);
    }

    public final void loginWithSinaWeibo() {

        TAuthType aAuthType = TAuthType.EAuthBySinaWeibo;
        twitterClient = new TwitterAuthClient();

        // Built from the Weibo app id in AuthConfig and a comma-separated list of the Weibo
        // permissions requested.
        authInfo = new AuthInfo(null, AuthConfig.configValue, "http://www.redirect.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        ssoHandler = new SsoHandler(null, authInfo);
        // Errors and cancellation are ignored; only onComplete with a valid session changes state.
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException arg0) {
            }
            @Override
            public void onComplete(Bundle bundle) {
                // 从 Bundle 中解析 Token
                ThirdPartyAuthorize.this.accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                // accessToken is assigned even when the session is invalid, but then nothing is
                // recorded.
                if (ThirdPartyAuthorize.this.accessToken.isSessionValid()) {
                    Oauth2AccessToken token = ThirdPartyAuthorize.this.accessToken;
                    // no Context is available here, so the token is not persisted
                    Context context = null;
                    if (context != null && token != null) {
                        SharedPreferences.Editor editor = context
                                .getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
                        editor.putString("uid", token.getUid());
                        editor.putString("access_token", token.getToken());
                        editor.putString("refresh_token", token.getRefreshToken());
                        editor.putLong("expires_in", token.getExpiresTime());
                        editor.commit();
                    }
                    // Records Weibo as authorized, at most once.
                    ThirdPartyAuthorize.this.addAuthType((TAuthType.EAuthBySinaWeibo));
                    ((AuthCallback) null).onAuthSuccess(TAuthType.EAuthBySinaWeibo);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
    private SsoHandler ssoHandler;
    private  AuthInfo authInfo;
    /**
     * Package-private; it holds the last token parsed from a Weibo completion.
     */
    Oauth2AccessToken accessToken;

    public interface AuthConfig {
        /**
         * As an interface constant, it is read from AppConfig once, when AuthConfig is
         * initialized; later changes to the app id are not seen.
         */
        String configValue = AppConfig.getWeiboAppId();
    }
    @Override
    public final void handlerTask(int taskType, int offset, int arg, Object data) {
        // Only task type 8192 is handled; other types are ignored.
        switch (taskType) {
            case 8192:
                if (twitterHandled) {
                    break;
                }
                twitterHandled = true;

                // Requires an active Twitter session when this task arrives.
                TwitterSession session = Twitter.getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                android.support.pathutil.PathParser.PathSegment.setTwitterToken(null, authToken.token);
                android.support.pathutil.PathParser.PathSegment.setTwitterSecret(null, authToken.secret);
                String token = authToken.token;
                String secret = authToken.secret;

                // Records Twitter as authorized, at most once.
                addAuthType(TAuthType.EAuthByTwitter);
                ((AuthCallback) null).onAuthSuccess(TAuthType.EAuthByTwitter);
                break;
        }
    }

}
