/*
 * Fetches profiles for a list of user ids, sending each id with its timestamp in a signed JSON
 * body, and parses the reply's profiles array into a list. The caller's lists are kept by
 * reference and read only when getUrl first builds the body, which buildPath triggers when
 * signing; later calls reuse the cached text. Parsing never returns null, and missing data yields
 * an empty list.
 */
package fentario.mchatcore.net.http.fun;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class ProfilesRequest extends AARequestWrapper {

    /**
     * Written in order into the requestIds array; must be non-null, since getUrl catches only
     * JSONException and a NullPointerException escapes.
     */
    private final List<Integer> requestIds;
    /**
     * Written in order into the timestamps array; nothing checks that its length matches
     * requestIds.
     */
    private final List<String> timestamps;
    private String cachedBody;

    public ProfilesRequest(List<Integer> requestIds, List<String> timestamps, ResponseListener callback) {
        super(callback, 7);

        this.timestamps = timestamps;
        this.requestIds = requestIds;
    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        List<Object> temp_profiles = new ArrayList<Object>();
        // Null or empty data skips parsing and returns the empty list.
        if (null != rawData && rawData.length > 0) {
            try {
                String tp = CommonUtils.decodeUtf8(rawData);
                JSONObject profiles = new JSONObject(tp);
                if (AppConfig.isTestMode()) {
                }

                final JSONArray array = profiles.optJSONArray("profiles");
                if (null != array && array.length() > 0) {
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        // If one entry fails, the catch below returns the profiles added before
                        // it.
                        temp_profiles.add(MonetPeerBuild
                                .doParseJsonObject(array.getJSONObject(i)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp_profiles;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        String temp = "profile/getProfiles?sig=";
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

                jsonBody.key("userId").value(AppConfig.getUserId());

                JSONStringer jsonStringer = jsonBody.key("requestIds").array();
                // For user U, ids [1, 2] and timestamps ["a", "b"] the body is
                // {"userId":U,"requestIds":[1,2],"timestamps":["a","b"]}.
                for (Integer item : requestIds) {
                    jsonStringer.value(item);
                }
                jsonStringer.endArray();
                JSONStringer jsonStringer2 = jsonBody.key("timestamps").array();
                for (String item2 : timestamps) {
                    jsonStringer2.value(item2);
                }
                jsonStringer2.endArray();

                // end body
                jsonBody.endObject();
                // Set only when the whole body was built; a JSONException leaves it null so the
                // next call rebuilds it.
                cachedBody = jsonBody.toString();

            } catch (JSONException e) {
                e.toString();
                if (AppConfig.isTestMode()) {
                    String error = "mPostData = " + e.toString()
                            ;
                }
            }
        }

        return cachedBody;
    }
}
