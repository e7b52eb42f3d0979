/*
 * Sends an account's mail address and password as a URL-encoded form to a fixed absolute address
 * and returns the reply as plain text. buildParams supplies the full address and buildPath returns
 * null, so the domain passed in plays no part. getUrl returns the form body rather than an
 * address, and getHeaders marks it as a form.
 */
package fentario.mchatcore.net.http.fun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class DeviceQueryRequest extends AARequestWrapper {
    private String formBody;
    private Map<String, String> headers;

    public DeviceQueryRequest(ResponseListener listener, String mailaddr, String password) {
        super(listener, 40);
        try {
            // Each value is URL-encoded, so "a b@c" becomes "a+b%40c". A null argument makes
            // URLEncoder throw out of the constructor, because only UnsupportedEncodingException
            // is caught.
            this.formBody = String.format("mailaddr=%s&password=%s", new Object[]{URLEncoder.encode(mailaddr, "UTF-8"), URLEncoder.encode(password, "UTF-8")});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // After that failure the body is empty and the request object is still usable.
            this.formBody = "";
        }
        this.headers = new HashMap<>();
        this.headers.put("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public byte getMethod() {
        return 2;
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
        return "https://shell.cerevo.com/api/web/socket/devices";
    }

    @Override
    public String getUrl() {
        return this.formBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public boolean isLocal() {
        return true;
    }
}
