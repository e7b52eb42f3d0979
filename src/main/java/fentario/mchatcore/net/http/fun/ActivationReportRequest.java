/*
 * Sends the device info, under the key userAgent, as a JSON object to the fixed path
 * event/reportActivation with no signature, and returns the raw response bytes unchanged as its
 * result.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONStringer;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class ActivationReportRequest extends AARequestWrapper {
    private String cachedBody = null;

    public ActivationReportRequest(ResponseListener callback) {
        super(callback, 32);
    }

    @Override
    public byte getMethod() {
        return 2;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        return rawData;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return "event/reportActivation";
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                JSONStringer jsonStringer = jsonBody.object();
                jsonStringer.key("userAgent").value(
                        AppConfig.getDeviceInfo());
                jsonStringer.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stored after the try, so it is cached even when building threw; only a null or empty
            // value is rebuilt on the next call.
            cachedBody = jsonBody.toString();
        }
        return cachedBody;
    }
}
