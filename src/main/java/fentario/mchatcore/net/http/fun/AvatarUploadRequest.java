/*
 * Uploads a caller-supplied body as the new profile photo and reads the avatar URL from the JSON
 * reply. It uses the configured common timeout, and unlike the body-signed requests it signs the
 * domain URL joined with its own path and userId query.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

/**
 * upload profile photo as avatar
 */
public final class AvatarUploadRequest extends AARequestWrapper {
    private String postBody = "";
    /**
     * Null until parseResponse reads a JSON reply; then holds its avatar field, or an empty string
     * when that field is absent.
     */
    public String avatarUrl;

    public AvatarUploadRequest(ResponseListener callback, String postBody) {
        super(callback, 6);
        this.postBody = postBody;
    }

    @Override
    public byte getMethod() {
        return 4;
    }

    @Override
    public Object parseResponse(byte[] rawData) {        JSONObject json = null;
        // Null or empty data, or text that fails to parse, gives a null result and leaves
        // avatarUrl untouched.
        if (null != rawData && rawData.length > 0) {
            try {
                String avatarInfo = CommonUtils
                        .decodeUtf8(rawData);
                json = new JSONObject(avatarInfo);
                if (AppConfig.isTestMode()) {
                }
            } catch (Exception e) {
                json = null;
            }
        }
        if(json!=null) {
            avatarUrl=json.optString("avatar");
            json.optString("fullavatar");
        }
        return json;
    }

    @Override
    protected final TCurrentReadTimeoutType getTimeoutType() {
        return TCurrentReadTimeoutType.ETimeOutCommon;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        final String org = "photo/uploadPhotoAsAvatar";
        // With domain URL P and user 7 the signed text is P +
        // "photo/uploadPhotoAsAvatar?userId=7", and the returned path is that text without P, plus
        // "&sig=" and the signature.
        String url = org + "?userId=" + AppConfig.getUserId() + "&sig="
                + HttpClient.sign(pathPrefix + org + "?userId=" + AppConfig.getUserId());
        return url;

    }

    @Override
    public String getUrl() {
        // Returns the constructor's body as is, with no caching or building.
        return postBody;
    }
}
