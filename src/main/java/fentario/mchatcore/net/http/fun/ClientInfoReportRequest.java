/*
 * Reports this client's push registration id, device info and storage flag as a signed JSON body.
 * It passes no callback, so a delay given to schedule removes and reports nothing, and the parsed
 * result is a bare placeholder object.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.pushnotification.PushClient;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoReportRequest extends AARequestWrapper {

    private static final String tag = ClientInfoReportRequest.class.getSimpleName();
    private String cachedBody = null;

    public ClientInfoReportRequest() {
        super(null, 10);
    }

    @Override
    public final byte getMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(byte[] rawData) {
        return new Object();
    }

    @Override
    protected final String buildPath(String pathPrefix) {
        // Signs the JSON body, not the path; pathPrefix is unused.
        String temp = "clientInfo/reportClientInfo?sig=";
        String url = temp + HttpClient.sign(getUrl());
        if (AppConfig.isTestMode()) {
            String reqUrl = "request url:" + url;
        }
        return url;
    }

    @Override
    public final String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            JSONObject jsonBody = new JSONObject();
            try {
                JSONObject device_token = new JSONObject();
                device_token.put("token", PushClient.getInstance().getRegistrationId());
                // The platform field is always the constant 6.
                device_token.put("platform", 6);

                jsonBody.put("userId", AppConfig.getUserId());
                jsonBody.put("deviceToken", device_token);
                jsonBody.put("userAgent", AppConfig.getDeviceInfo());

                // 1 when AppConfig.canUseStorage is true, otherwise 0.
                jsonBody.put("contentFlag", AppConfig.canUseStorage() ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Stored after the try, so if a put throws, the object built so far is cached and
            // reused by later calls.
            cachedBody = jsonBody.toString();
        }

        if (AppConfig.isTestMode()) {
        }
        return cachedBody;
    }
}
