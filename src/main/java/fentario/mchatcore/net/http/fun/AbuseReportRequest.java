/*
 * Builds the signed request that reports a target user with a reason id. The JSON body from getUrl
 * is built once and cached, and buildPath signs it with HttpClient.sign, so the signature in the
 * path always covers the same cached body text.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public class AbuseReportRequest extends AARequestWrapper {

    private static final String tag = AbuseReportRequest.class.getSimpleName();
    /**
     * Null until the first successful getUrl; a JSONException leaves it null so the next call
     * rebuilds it.
     */
    private String cachedBody = null;
    private final String reasonId;
    private final int targetId;

    public AbuseReportRequest(ResponseListener callback, final int targetId,
                              final String reasonId) {
        super(callback, 18);

        this.targetId = targetId;
        this.reasonId = reasonId;
    }

    @Override
    public final byte getMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(byte[] rawData) {
        // The response is not read; a new placeholder object is returned.
        return new Object();
    }

    @Override
    protected final String buildPath(String pathPrefix) {
        // pathPrefix is not used; the signature covers only the JSON body.
        String temp = "feedback/abuseReport?sig=";
        String url = temp + HttpClient.sign(getUrl());
        if (AppConfig.isTestMode()) {
            String reqUrl = "request url:" + url;
        }
        return url;
    }

    @Override
    public final String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("userId", AppConfig.getUserId());
                jsonBody.put("targetId", targetId);
                jsonBody.put("reasonId", reasonId);

                cachedBody = jsonBody.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cachedBody;
    }
}
