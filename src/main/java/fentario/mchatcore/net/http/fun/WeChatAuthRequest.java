/*
 * Checks a WeChat access token against sns/auth on the WeChat API base read from app resources,
 * without the configured domain. buildParams builds the full URL from the token and open id, while
 * buildPath and getUrl return null; the reply is parsed into an ApiResult together with the same
 * token.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.auth.AccessToken2;
import fentario.mchatcore.model.auth.ApiResult;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public final class WeChatAuthRequest extends AARequestWrapper {
    /**
     * Must be non-null before buildParams runs, because it reads accessToken and openId from it.
     */
    private AccessToken2 authParams = null;

    public WeChatAuthRequest(ResponseListener callback, AccessToken2 authParams) {
        super(callback, 38);

        this.authParams = authParams;
    }

    @Override
    public byte getMethod() {
        return 6;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        ApiResult data = null;
        try {
            String body = CommonUtils.decodeUtf8(rawData);
            // Any failure while decoding or parsing gives a null result.
            data = ApiResult.parse(body, authParams);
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
        return String.format(CoreApp.getInstance().getString(R.string.wechat_api_base) + "sns/auth?access_token=%s&openid=%s", authParams.accessToken, authParams.openId);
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
