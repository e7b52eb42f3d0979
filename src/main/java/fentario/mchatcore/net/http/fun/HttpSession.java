/*
 * Fetches the signed-in user's profile settings and applies two of them to local state.
 * fetchSettings is the only way to create the request: it attaches a listener and executes it. The
 * body {"userId":...} is built once in getUrl. parseResponse maps the reply into a BoolFlags, and
 * the listener writes its enabled and selected fields out.
 */
package fentario.mchatcore.net.http.fun;

import android.support.pathutil.PathParser;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.BoolFlags;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class HttpSession extends AARequestWrapper {
    private String requestBody;

    public static void fetchSettings() {
        new HttpSession(new ResponseListener() {
            @Override
            public void onStatus(int i, int j, int k) {
            }

            @Override
            public void onResponse(int i, int code, Object obj, AARequestWrapper request) {
                // A null from parseResponse fails this check, so a bad reply changes no setting.
                if (obj instanceof BoolFlags) {
                    BoolFlags flags = (BoolFlags) obj;

                    // enabled carries hideName and selected carries isSupportMembership, and each
                    // is stored as 1 or 0.
                    PathParser.PathSegment.setHideNameConfig(CoreApp.getInstance(), flags.enabled ? 1 : 0);
                    AppConfig.setUserSubId(flags.selected ? 1 : 0);
                }
            }
        }).execute();
    }

    private HttpSession(ResponseListener listener) {
        super(listener, 16);
    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] data) {
        try {
            JSONObject result = new JSONObject(CommonUtils.decodeUtf8(data));
            BoolFlags settings = new BoolFlags();

            // Only exactly 1 counts as true: 1 gives true, while 0, 2 or a missing key give false.
            settings.enabled = result.optInt("hideName", 0) == 1;
            result.optInt("hideRecommend", 0);
            result.optInt("hidePhoneNumber", 0);
            result.optInt("hidePin", 0);
            result.optInt("hideLastSeen", 0);
            result.optInt("friendRequestSetting", 1);
            result.optInt("friendRequestInPublicGroup", 0);

            settings.selected = result.optInt("isSupportMembership", 0) == 1;
            return settings;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected String buildPath(String baseUrl) {
        // The sig is computed over the same string getUrl sends. getUrl caches it, so both calls
        // see one body.
        String path = "profile/getSettings";
        return path + "?sig=" + HttpClient.sign(getUrl());
    }

    @Override
    public String getUrl() {
        // If building throws, requestBody stays null and the next call retries.
        if (CommonUtils.isNullOrEmpty(this.requestBody)) {
            JSONStringer js = new JSONStringer();
            try {
                js.object();
                js.key("userId").value(AppConfig.getUserId());
                js.endObject();
                this.requestBody = js.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this.requestBody;
    }
}
