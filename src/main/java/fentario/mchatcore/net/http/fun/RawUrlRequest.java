/*
 * Fetches a URL given by the caller exactly as passed, with no domain, common parameters or body,
 * and returns null as its parsed result.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;

public final class RawUrlRequest extends AARequestWrapper {

    private String url;

    public RawUrlRequest(String url, ResponseListener callback) {
        super(callback, 27);

        this.url = url;
    }

    @Override
    public byte getMethod() {
        return 6;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        return null;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return url;
    }

    @Override
    public String buildParams(HttpDomainObject domainObj) {
        // Overrides the base joining step, so buildPath and SendUtil are never reached through
        // this method.
        return url;
    }

    @Override
    public String getUrl() {
        return "";
    }
}
