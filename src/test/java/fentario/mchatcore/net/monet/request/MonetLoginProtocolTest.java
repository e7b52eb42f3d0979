/*
 * Registers a fresh guest account over the backend's HTTP API, then opens raw sockets to the
 * socket port and sends the client's own AUTH packet. It tries once with the returned pwd as the
 * account token and once with a wrong token. The login result's level is parsed from each reply
 * payload: 0 is expected for the right token and 1 for the wrong one.
 */
package fentario.mchatcore.net.monet.request;

import static org.junit.Assert.assertEquals;

import android.support.pathutil.PathParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.util.tlv.MonetPacketReader;
import fentario.mchatcore.util.tlv.MonetPacketWriter;
import fentario.standin.backend.Backend;

/** The client's AUTH packet and login-result layout, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MonetLoginProtocolTest {

    @Test
    public void authPacketLogsInOnlyWithTheAccountToken() throws Exception {
        // The backend must be running before either port is connected.
        Backend.start();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + "/account/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The request sends an empty tpUserId, and the reply still carries the userId and pwd
            // that the logins below use.
            out.write("{\"tpId\":\"guest\",\"tpUserId\":\"\",\"name\":\"Tester\",\"gender\":1}".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject account = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        String uid = String.valueOf(account.getInt("userId"));

        assertEquals(0, login(uid, account.getString("pwd")));
        assertEquals(1, login(uid, "not-the-token"));
    }

    private static int login(String uid, String accountToken) throws Exception {
        // Try-with-resources closes the socket after each attempt, so the two logins use separate
        // connections.
        try (Socket s = new Socket("127.0.0.1", Backend.MONET_PORT)) {
            new MonetPacketWriter(s.getOutputStream()).writePacket(MonetPacketFactory.buildAuthPacket(uid, accountToken));
            MonetPacket reply = new MonetPacketReader(s.getInputStream()).readPacket(null);
            // Every reply, whether the login is accepted or refused, must arrive on channel 4.
            assertEquals(4, reply.channel);
            return PathParser.PathSegment.parseLoginResult(reply.payload).level;
        }
    }
}
