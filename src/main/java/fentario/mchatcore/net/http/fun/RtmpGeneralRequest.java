/*
 * Sends RTMP stream settings as a URL-encoded form to an absolute address built from the app name,
 * and returns the reply as text. The headers mark the body as a form and add X-Requested-With.
 * buildPath returns null, so only buildParams supplies the address.
 */
package fentario.mchatcore.net.http.fun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.model.domain.HttpDomainObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class RtmpGeneralRequest extends AARequestWrapper {
    private HashMap<String, String> headers;
    private String formBody;
    private String url;

    public RtmpGeneralRequest(ResponseListener listener, String app, String from, String to, boolean silent, String tourl) {
        super(listener, 44);
        // The app name is inserted into the address as is, without URL encoding.
        this.url = String.format("https://shell.cerevo.com/rtmp/%s/general", new Object[]{app});
        try {
            // The silent flag is appended to the stream name before encoding, so "live" with
            // silent set becomes "live%3Fsilent%3Dtrue". username and password are always sent
            // empty.
            this.formBody = String.format("broadcasting_rtmp_url=%s&stream=%s&viewing_rtmp_url=%s&username=%s&password=%s", new Object[]{URLEncoder.encode(from, "UTF-8"), URLEncoder.encode(to + (silent ? "?silent=true" : ""), "UTF-8"), URLEncoder.encode(tourl, "UTF-8"), "", ""});
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.formBody = "";
        }
        this.headers = new HashMap<>();
        this.headers.put("Content-Type", "application/x-www-form-urlencoded");
        this.headers.put("X-Requested-With", "XMLHttpRequest");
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
        return this.url;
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
