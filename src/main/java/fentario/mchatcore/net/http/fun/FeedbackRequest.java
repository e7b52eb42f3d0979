/*
 * Sends free-text feedback with the user id as a signed JSON body. getUrl builds the body once and
 * caches it, and buildPath signs that body and appends the signature to the fixed feedback path.
 * The reply is parsed only as a check; the result is always a new placeholder object.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONObject;
import org.json.JSONStringer;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class FeedbackRequest extends AARequestWrapper {

    private final String content;
    private String cachedBody;

    public FeedbackRequest(ResponseListener callback, String content) {
        super(callback, 5);
        this.content = content;
    }

    @Override
    public final byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        // Decoding and parsing are attempted but their results are discarded; any failure is
        // caught, so bad data changes nothing.
        if (null != rawData && rawData.length > 0) {
            try {
                String temp_feedback = CommonUtils
                        .decodeUtf8(rawData);
                new JSONObject(temp_feedback).toString();
                if (AppConfig.isTestMode()) {
                }
            } catch (Exception e) {

                e.toString();
                if (AppConfig.isTestMode()) {

                }
            }
        }
        return new Object();
    }

    @Override
    protected String buildPath(String pathPrefix) {
        String temp = "feedback/reportFeedback?sig=";
        // pathPrefix is unused; the signature covers only the cached body.
        String url = temp + HttpClient.sign(getUrl());
        return url;
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                jsonBody.object();

                jsonBody.key("userId").value(
                        AppConfig.getUserId());
                jsonBody.key("content").value(content);

                // end body
                jsonBody.endObject();
            } catch (Exception e) {
                // Any exception while building is caught, and the text built so far is still
                // cached after the try.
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
