/*
 * Fetches a WeChat user's profile from sns/userinfo on the WeChat API base read from app
 * resources, without the configured domain. buildParams builds the whole URL from the access token
 * and open id, buildPath and getUrl return null, and UserInfo2 parses the reply with the same
 * token passed along.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.auth.AccessToken2;
import fentario.mchatcore.model.auth.UserInfo2;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public final class WeChatUserInfoRequest extends AARequestWrapper {
    /**
     * Must be non-null before buildParams runs; its accessToken and openId fill the query.
     */
    private AccessToken2 authParams = null;

    public WeChatUserInfoRequest(ResponseListener callback, AccessToken2 authParams) {
        super(callback, 39);

        this.authParams = authParams;
    }

    @Override
    public byte getMethod() {
        return 6;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        Object data = null;
        try {
            String body = CommonUtils.decodeUtf8(rawData);
            // Any exception while decoding or parsing is caught and leaves the result null.
            data = UserInfo2.parse(body, authParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return null;
    }

    @Override
    public String buildParams(HttpDomainObject domainObj) {
        return String.format(CoreApp.getInstance().getString(R.string.wechat_api_base) + "sns/userinfo?access_token=%s&openid=%s", authParams.accessToken, authParams.openId);
    }

    @Override
    public String getUrl() {
        return null;
    }

    // Special call out of domain
    @Override
    public boolean isLocal() {
        return true;
    }
}
