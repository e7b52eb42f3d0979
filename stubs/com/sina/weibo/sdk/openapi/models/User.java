// Stand-in for Sina Weibo SDK's models.User: parses the profile JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String id;
    public String idstr;
    public String name;
    public String gender;
    public String avatar_large;

    /**
     * Reads only five fields, unlike the real model, which also parses many more, such as
     * screen_name.
     */
    public static User parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            User u = new User();
            u.id = o.optString("id", "");
            u.idstr = o.optString("idstr", "");
            u.name = o.optString("name", "");
            u.gender = o.optString("gender", "");
            u.avatar_large = o.optString("avatar_large", "");
            return u;
        } catch (JSONException e) {
            return null;
        }
    }
}
