/*
 * Reports a media item of a target user within a group as a signed JSON body and returns the
 * server's errNum. It uses request type 18, as the abuse report does, and getUrl caches the body
 * only when it was built completely.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONException;
import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public class GalleryReportRequest extends AARequestWrapper {

    private static final String tag = GalleryReportRequest.class.getSimpleName();
    private String cachedBody = null;
    private final String mediaId;
    private final int targetId;

    private final int groupId;

    public GalleryReportRequest(ResponseListener callback, final int targetId,final int groupId, final String mediaId) {
        super(callback, 18);

        this.targetId = targetId;
        this.mediaId = mediaId;
        this.groupId = groupId;
    }

    @Override
    public final byte getMethod() {
        return 1;
    }

    @Override
    public final Object parseResponse(byte[] rawData) {
        // Fallback returned when decoding or parsing fails; a success returns an Integer instead,
        // which lets callers tell the two apart.
        Object result = new Object();
        try {
            JSONObject json = new JSONObject(CommonUtils.decodeUtf8(rawData));
            // 0 when errNum is absent; returned boxed as an Integer.
            int errNum = json.optInt("errNum");
            String errMsg = json.optString("errMsg");
            if(AppConfig.isTestMode()){

            }
            return errNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final String buildPath(String pathPrefix) {
        // The action is already a query parameter, so the signature follows it after &.
        String temp = "banservice/?action=galleryReport&sig=";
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
                jsonBody.put("mediaId", mediaId);
                jsonBody.put("groupId", groupId);

                // Cached only after every put succeeded; a JSONException leaves it null so the
                // next call retries.
                cachedBody = jsonBody.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cachedBody;
    }
}
