/*
 * Queries the current vote, optionally filtered by host id and event id given as query parameters,
 * and returns the first entry of the reply's entityList as a RangeHolder. It sends no body and no
 * signature, and its path is fixed at construction.
 */
package fentario.mchatcore.net.http.fun;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class VoteCurrentRequest extends AARequestWrapper {

    private String url = "vote/current?";

    /**
     * With both arguments null the path is "vote/current?"; with only host it ends in "&", e.g.
     * "vote/current?hostId=5&".
     */
    public VoteCurrentRequest(ResponseListener callback, Integer host, String eventid) {
        super(callback, 27);

        if(host != null) {
            url += "hostId=" + host + "&";
        }
        // With both set, for example host 5 and event e1, the path is
        // vote/current?hostId=5&eventId=e1.
        if(eventid != null) {
            url += "eventId=" + eventid;
        }
    }

    @Override
    public final byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        try {
            JSONObject json = new JSONObject(CommonUtils.decodeUtf8(rawData));
            if (json.has("entityList")) {
                JSONArray array = json.getJSONArray("entityList");
                // An empty or missing entityList gives null, and so does a missing field, because
                // getInt and getString throw for absent keys and the catch falls through to null.
                if (array != null && array.length() > 0) {
                    JSONObject subObj = (JSONObject)array.get(0);
                    RangeHolder rh = new RangeHolder();
                    // minValue takes the entry's id, maxValue its userId and title its eventId.
                    rh.minValue =subObj.getInt("id");
                    rh.maxValue = subObj.getInt("userId");
                    rh.title = subObj.getString("eventId");
                    return rh;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return url;
    }

    @Override
    public String getUrl() {
        return null;
    }
}
