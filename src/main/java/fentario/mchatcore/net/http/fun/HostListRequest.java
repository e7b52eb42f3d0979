/*
 * Asks the server for the streaming devices tied to one user and parses them into StreamingDevice
 * objects. The JSON body {"userId":N} is built once in getUrl and cached. buildPath signs that
 * same string, and getHeaders marks the body as JSON. parseResponse yields a list only when the
 * reply's statusCode is 0.
 */
package fentario.mchatcore.net.http.fun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class HostListRequest extends AARequestWrapper {
    private Map<String, String> headers;
    private String requestBody;
    private int userId;

    /**
     * Holds one device entry. All four keys are required, and a missing key throws JSONException
     * from the private constructor.
     */
    public static final class StreamingDevice {
        private String name;
        private String deviceId;
        private String secretId;
        private String secretKey;

        private StreamingDevice(JSONObject json) throws JSONException {
            this.name = json.getString("name");
            this.deviceId = json.getString("deviceId");
            this.secretId = json.getString("secretId");
            this.secretKey = json.getString("secretKey");
        }

        public String getName() {
            return this.name;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getSecretId() {
            return this.secretId;
        }

        public String getSecretKey() {
            return this.secretKey;
        }
    }

    public HostListRequest(ResponseListener listener, int userId) {
        super(listener, 45);
        this.requestBody = null;
        this.userId = userId;
        this.headers = new HashMap();
        this.headers.put("Content-Type", "application/json");
    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] data) {
        // The result is null for a non-zero statusCode, unreadable JSON or any bad device entry.
        // The list is assigned only after the loop finishes, so a failure midway discards the
        // devices already parsed.
        List<StreamingDevice> list = null;
        try {
            JSONObject src = new JSONObject(CommonUtils.decodeUtf8(data));
            if (src.getInt("statusCode") == 0) {
                List<StreamingDevice> dest = new ArrayList<>();
                JSONArray array = src.optJSONArray("entityList");
                // A zero statusCode with no "entityList" array gives an empty list, not null.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        dest.add(new StreamingDevice(array.getJSONObject(i)));
                    }
                }
                list = dest;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected String buildPath(String baseUrl) {
        String path = "streaming-device/query-by-user";
        // getUrl runs first, so the sig covers the cached body that is sent.
        return path + "?sig=" + HttpClient.sign(getUrl());
    }

    @Override
    public String getUrl() {
        // For userId 42 the body is {"userId":42}. If the stringer throws, requestBody stays null
        // and the next call tries again.
        if (CommonUtils.isNullOrEmpty(this.requestBody)) {
            try {
                JSONStringer stringer = new JSONStringer();
                stringer.object().key("userId").value(this.userId).endObject();
                this.requestBody = stringer.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this.requestBody;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
