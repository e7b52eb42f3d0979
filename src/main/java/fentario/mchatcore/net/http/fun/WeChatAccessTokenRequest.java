/*
 * Exchanges an OAuth authorization code, taken from a SendAuth response, for an access token. The
 * whole query URL is built in buildParams, while buildPath and getUrl return null and isLocal
 * returns true. The reply bytes are decoded as UTF-8 and parsed into an AccessToken2.
 */
package fentario.mchatcore.net.http.fun;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.auth.AccessToken2;
import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public final class WeChatAccessTokenRequest
  extends AARequestWrapper
{
  private String appId;
  private String appSecret;
  private SendAuth.Resp authResponse;
  
  public WeChatAccessTokenRequest(ResponseListener callback, String appId, String appSecret, SendAuth.Resp authResponse)
  {
    super(callback, 36);
    this.appId = appId;
    this.appSecret = appSecret;
    this.authResponse = authResponse;
  }
  
  @Override
  public final byte getMethod()
  {
    return 6;
  }
  
  @Override
  public final boolean isLocal()
  {
    return true;
  }
  
  @Override
  public final Object parseResponse(byte[] rawData)
  {
    // Any decoding or parsing failure is printed and yields null, so listeners must accept a null
    // result.
    Object result = null;
    try
    {
      String json = CommonUtils.decodeUtf8(rawData);
      result = AccessToken2.parse(json);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  @Override
  protected final String buildPath(String pathPrefix)
  {
    return null;
  }
  
  @Override
  public final String buildParams(HttpDomainObject domain)
  {
    // The base address comes from a string resource, and appId, appSecret and the response code
    // are inserted as-is in that order; authResponse must be non-null here.
    return String.format(CoreApp.getInstance().getString(R.string.wechat_api_base) + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", new Object[] { appId, appSecret, authResponse.code });
  }
  
  @Override
  public final String getUrl()
  {
    return null;
  }
}
