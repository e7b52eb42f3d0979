// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers with the profile of the
// account the token belongs to (null when the token has expired).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import fentario.standin.sdk.LocalAccount;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                // Nothing goes over the network. A null or expired token yields a null object and
                // a response with no error, whereas the SDK's response would carry an error.
                if (accessToken != null && !accessToken.isExpired()) {
                    try {
                        me = new JSONObject().put("id", accessToken.getUserId())
                                .put("name", LocalAccount.name("Facebook"));
                    } catch (JSONException e) {
                        me = null;
                    }
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
