/*
 * Sends mail address, password, device id and session id as one URL-encoded form and returns the
 * server's reply as plain text. The body is fixed in the constructor and getUrl returns it on
 * every call.
 */
package fentario.mchatcore.net.http.fun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

/**
 * Form-encoded POST to a fixed absolute address. The address comes from buildParams, not from the
 * domain or buildPath.
 */
public final class SocketConnectRequest extends AARequestWrapper {
    private String formBody;

    public SocketConnectRequest(ResponseListener listener, String mailaddr, String password, String deviceid, String sessionid) {
        super(listener, 42);
        try {
            // Values are encoded one by one before joining, so an "&" inside a password becomes
            // "%26" and cannot split the form. A null value throws from URLEncoder.
            this.formBody = String.format("mailaddr=%s&password=%s&deviceid=%s&sessionid=%s", URLEncoder.encode(mailaddr, "UTF-8"), URLEncoder.encode(password, "UTF-8"), URLEncoder.encode(deviceid, "UTF-8"), URLEncoder.encode(sessionid, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A failed encoding leaves an empty body.
            this.formBody = "";
        }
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
        return "https://shell.cerevo.com/api/web/socket/connect";
    }

    @Override
    public String getUrl() {
        // No getHeaders override sets a Content-Type here, so the headers are whatever
        // AARequestWrapper.getHeaders returns.
        return this.formBody;
    }

    @Override
    public boolean isLocal() {
        return true;
    }
}
