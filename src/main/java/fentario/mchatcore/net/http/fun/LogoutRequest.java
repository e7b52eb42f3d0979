/*
 * Logs the current user out by sending a JSON body holding only the user id, signed and cached the
 * same way as the report requests; the reply is ignored and a placeholder object is returned.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONStringer;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

// Logout
public final class LogoutRequest extends AARequestWrapper {
    private String cachedBody = null;

    public LogoutRequest(ResponseListener callback) {
        super(callback, 3);

    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        return new Object();
    }

    @Override
    protected String buildPath(String pathPrefix) {
        // Signs the cached body; pathPrefix is unused.
        return "account/logout?sig=" + HttpClient.sign(getUrl());
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                JSONStringer jsonStringer = jsonBody.object();
                jsonStringer.key("userId")
                        .value(AppConfig.getUserId()); // uid

                jsonStringer.endObject();
                // end body
                cachedBody = jsonBody.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedBody;
    }
}
