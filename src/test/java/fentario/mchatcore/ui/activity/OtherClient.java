package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import com.squareup.wire.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import fentario.mchatcore.net.NetTestSupport;
import fentario.standin.backend.Backend;

/** Another user's client on its own socket (a host, another viewer): signs in and sends one request, as the app does. */
public final class OtherClient {

    private OtherClient() {
    }

    /** Signs in with a sign-in account (e.g. "facebook", "fb-nora" is the host of channel 2001) and sends the requests. */
    public static void send(String tpId, String tpUserId, String service, Message... requests) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + "/account/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"tpId\":\"" + tpId + "\",\"tpUserId\":\"" + tpUserId + "\",\"name\":\"Other\"}").getBytes("UTF-8"));
        }
        JSONObject account = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        int uid = account.getInt("userId");
        try (Socket s = NetTestSupport.rawLogin(uid, account.getString("pwd"))) {
            for (Message request : requests) {
                assertTrue(NetTestSupport.rawRequest(s, uid, service, request).payload.length > 0);
            }
        }
    }
}
