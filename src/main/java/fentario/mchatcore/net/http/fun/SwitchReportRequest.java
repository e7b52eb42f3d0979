/*
 * Reports a switch state together with the user id as a signed, cached JSON body to
 * event/reportSwitch. The reply is not read: parseResponse always returns Boolean true, whatever
 * the bytes.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONStringer;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class SwitchReportRequest extends AARequestWrapper {
    private String cachedBody = null;
    /**
     * Fixed at construction, and the body is cached, so one instance always reports the same
     * state.
     */
    private boolean switchOn = false;

    public SwitchReportRequest(ResponseListener callback, boolean switchOn) {
        super(callback, 33);
        this.switchOn = switchOn;
    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        return true;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        String temp = "event/reportSwitch?sig=";
        // The signature covers the cached body; pathPrefix is unused.
        String url = temp + HttpClient.sign(getUrl());
        return url;

    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                JSONStringer jsonStringer = jsonBody.object();
                jsonStringer.key("userId").value(
                        AppConfig.getUserId());
                // true is sent as 0 and false as 1, so new SwitchReportRequest(cb, true) sends
                // switchTo 0.
                jsonStringer.key("switchTo").value(switchOn ? 0 : 1);
                jsonStringer.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cachedBody = jsonBody.toString();

            if (AppConfig.isTestMode()) {
                String post = "mPostData = " + cachedBody;
            }
        }

        return cachedBody;
    }
}
