/*
 * Requests a caller-supplied absolute URL with method code 6 and no body, and returns the reply as
 * text. buildParams hands back that URL and buildPath returns null, so the domain passed in is
 * ignored.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class RawUrlRequest2 extends AARequestWrapper {

    private String url;

    public RawUrlRequest2(ResponseListener responseListener, String url) {
        super(responseListener, 43);
        // The URL is not checked here. A null passes straight through to buildParams.
        this.url = url;
    }

    @Override
    public byte getMethod() {
        return 6;
    }

    @Override
    public Object parseResponse(byte[] data) {
        return CommonUtils.decodeUtf8(data);
    }

    @Override
    protected String buildPath(String baseUrl) {
        return null;
    }

    @Override
    public String buildParams(HttpDomainObject domain) {
        return this.url;
    }

    @Override
    public String getUrl() {
        // Null here means the request carries no body.
        return null;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

}
