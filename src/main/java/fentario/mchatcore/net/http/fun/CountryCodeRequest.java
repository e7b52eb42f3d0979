/*
 * Asks the account service for the client's country code under a sub id and returns it in a
 * ValueHolder, where count holds err_no and label holds the country code. The path is built from
 * subId with no signature, and the body is an empty JSON object.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import fentario.mchatcore.model.ValueHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class CountryCodeRequest extends AARequestWrapper {

    private String cachedBody = null;
    private int subId = 0;

    public CountryCodeRequest(ResponseListener callback, int subId) {
        super(callback, 28);

        this.subId = subId;
    }

    @Override
    public byte getMethod() {
        return 2;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        ValueHolder v = null;
        try {
            // A reply that is not valid JSON throws here, before the holder exists, so the result
            // is null.
            JSONObject temp = new JSONObject(CommonUtils.decodeUtf8(rawData));
            v = new ValueHolder();
            // optInt gives 0 when err_no is absent, which the check below treats like success.
            v.count = temp.optInt("err_no");
            temp.optString("err_msg");
            // A zero err_no with no resp_get_country_code object leaves the label unset.
            if (v.count == 0) {
                JSONObject resp_get_country_code = temp.optJSONObject("resp_get_country_code");
                if (resp_get_country_code != null) {
                    // For {"err_no":0,"resp_get_country_code":{"country_code":"US"}} the result
                    // has count 0 and label US.
                    v.label = resp_get_country_code.optString("country_code");
                    resp_get_country_code.optString("ip");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        // subId is formatted as a decimal, so 3 gives r/j/account/4/3.
        return String.format("r/j/account/4/%d", subId);
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            JSONStringer jsonBody = new JSONStringer();
            try {
                jsonBody.object();
                // start body
                try {
                    // The display name is parsed only as a check and is never written to the body;
                    // a parse failure is caught, so endObject still runs and the body becomes {}.
                    if (!CommonUtils.isNullOrEmpty(CommonUtils.getDisplayName())) {
                        Integer.parseInt(CommonUtils.getDisplayName()); // check Convert Exception
                    }

                    // end body
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonBody.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            cachedBody = jsonBody.toString();
        }

        return cachedBody;
    }

}
