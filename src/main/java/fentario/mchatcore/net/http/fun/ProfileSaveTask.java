/*
 * Uploads the user's profile fields to "profile/setProfile" on a signed path. getUrl builds the
 * JSON body from the peer once and caches it, and buildPath signs that same string. The content of
 * the reply is ignored.
 */
package fentario.mchatcore.net.http.fun;

import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.net.http.HttpClient;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONStringer;

public final class ProfileSaveTask extends AARequestWrapper {
    private MonetPeerBuild peer;
    private String requestBody;

    public ProfileSaveTask(ResponseListener responseListener, MonetPeerBuild peer) {
        super(responseListener, 1);
        this.requestBody = null;
        this.peer = null;
        this.peer = peer;
    }

    @Override
    public byte getMethod() {
        return 1;
    }

    @Override
    public Object parseResponse(byte[] data) {
        // Always reports success as Boolean.TRUE; the reply bytes are never read.
        return Boolean.valueOf(true);
    }

    @Override
    protected String buildPath(String baseUrl) {
        String path = "profile/setProfile";
        return path + "?sig=" + HttpClient.sign(getUrl());
    }

    @Override
    public String getUrl() {
        if (CommonUtils.isNullOrEmpty(this.requestBody)) {
            JSONStringer js = new JSONStringer();
            try {
                JSONStringer object = js.object();
                // With a null peer the body is just {}.
                if (this.peer != null) {
                    object.key("userId").value(this.peer.getMonetPeer2().getMonetId());
                    // A null or empty name is sent as "", and the tagline is handled the same way.
                    object.key("name").value(CommonUtils.isNullOrEmpty(this.peer.getMonetPeer2().getName()) ? "" : this.peer.getMonetPeer2().getName());
                    object.key("gender").value(this.peer.getMonetPeer2().getGender().getIntValue());
                    // The birthday is held in milliseconds and sent as a string of whole seconds:
                    // 1500000000123 becomes "1500000000".
                    object.key("birthday").value(Long.toString(this.peer.getMonetPeer2().getBirthday() / 1000));
                    object.key("tagline").value(CommonUtils.isNullOrEmpty(this.peer.getMonetPeer2().getTagLine()) ? "" : this.peer.getMonetPeer2().getTagLine());
                }
                object.endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.requestBody = js.toString();
        }
        return this.requestBody;
    }
}
