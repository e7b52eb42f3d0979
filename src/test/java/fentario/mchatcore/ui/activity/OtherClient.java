package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import com.squareup.wire.Message;

import java.net.Socket;

import org.json.JSONObject;

import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.util.tlv.TlvInputStream;

/** Another user's client on its own socket (a host, another viewer): signs in and sends one request, as the app does. */
public final class OtherClient {

    /**
     * Static helpers only.
     */
    private OtherClient() {
    }

    /**
     * Signs in with a sign-in account (e.g. "facebook", "fb-nora" is the host of channel 2001) and sends the requests;
     * returns the body of the last reply (the service's Resp message).
     */
    public static byte[] send(String tpId, String tpUserId, String service, Message... requests) throws Exception {
        JSONObject account = NetTestSupport.register(tpId, tpUserId);
        int uid = account.getInt("userId");
        byte[] body = null;
        // One socket for all the requests, closed after the last reply.
        try (Socket s = NetTestSupport.rawLogin(uid, account.getString("pwd"))) {
            for (Message request : requests) {
                TlvInputStream reply = new TlvInputStream(NetTestSupport.rawRequest(s, uid, service, request).payload);
                // A reply holds the head length, the body length, the head bytes and then the body
                // bytes. The head is skipped.
                int head = reply.readInt();
                int length = reply.readInt();
                reply.readBytes(head);
                body = reply.readBytes(length);
                // Every reply must carry a non-empty body.
                assertTrue(body.length > 0);
            }
        }
        // Null only when no requests were given.
        return body;
    }
}
