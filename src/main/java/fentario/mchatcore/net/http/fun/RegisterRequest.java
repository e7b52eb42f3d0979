/*
 * Registers an account from a third-party login profile: getUrl turns the profile into a JSON
 * body, the path account/register has no signature, and parseResponse turns the reply into a
 * LoginRingResult. The body is built once and cached, so changes made to the profile afterwards do
 * not reach it.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.LoginRingResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

public final class RegisterRequest extends AARequestWrapper {
    private String cachedBody = null;
    /**
     * Must be non-null, and so must its login type and gender; getUrl dereferences them without
     * checks, and its catch handles only JSONException.
     */
    private final LoginRingProfile profile;

    public RegisterRequest(ResponseListener callback, final LoginRingProfile profile) {
        super(callback, 27);
        this.profile = profile;
    }

    @Override
    public byte getMethod() {
        return 2;
    }

    @Override
    public Object parseResponse(byte[] rawData) {
        LoginRingResult loginRingResult = null;
        try {
            // Invalid JSON makes the result null instead of a LoginRingResult.
            loginRingResult = LoginRingResult.doParseJSONObject(new JSONObject(CommonUtils.decodeUtf8(rawData)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginRingResult;
    }

    @Override
    protected String buildPath(String pathPrefix) {
        return "account/register";
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(cachedBody)) {
            final JSONStringer jsonBody = new JSONStringer();
            try {
                // start body
                jsonBody.object();
                jsonBody.key("tpId")
                        .value(profile.getLoginType().getTPId()); // tpid
                jsonBody.key("tpToken")
                        .value(profile.getTPToken()); // tpToken
                jsonBody.key("tpUserId")
                        .value(profile.getTPUserId()); // tpUserId
                jsonBody.key("name")
                        .value(profile.getName()); // name
                jsonBody.key("gender")
                        .value(profile.getGender().getIntValue()); // gender
                jsonBody.key("avatar")
                        .value(profile.getAvatarUrl()); // avatar
                jsonBody.key("birthday")
                        .value(profile.getBirthday()); // birthday
                jsonBody.key("email")
                        .value(profile.getEmail()); // email

                // end body
                jsonBody.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cached after the try, even when a key failed, so whatever text toString returns is
            // reused by later calls.
            cachedBody = jsonBody.toString();
        }
        return cachedBody;
    }

}
