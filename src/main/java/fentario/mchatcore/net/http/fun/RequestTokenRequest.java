/*
 * Requests a token by sending the user id and the stored account token, under the key pwd, as a
 * JSON body to account/requestToken with no signature; the raw response bytes are returned
 * unparsed.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONStringer;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class RequestTokenRequest extends AARequestWrapper {
    private String cachedBody = null;

    public RequestTokenRequest(ResponseListener callback) {
        super(callback, 31);
    }

    @Override
    public byte getMethod() {
        return 3;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        return rawData;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return "account/requestToken";
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                JSONStringer jsonStringer = jsonBody.object();
                // Keys are chained on one stringer, giving {"userId":U,"pwd":T} for user U and
                // token T.
                jsonStringer.key("userId")
                        .value(AppConfig.getUserId()).key("pwd")
                        .value(AppConfig.getAccountToken());

                jsonStringer.endObject();

                // end body
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cached after the try; only a null or empty value is rebuilt on the next call.
            cachedBody = jsonBody.toString();
        }
        return cachedBody;
    }
}
