package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.util.tlv.MonetPacketReader;
import fentario.mchatcore.util.tlv.MonetPacketWriter;
import fentario.mchatcore.util.tlv.TlvOutputStream;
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
            MonetPacketWriter writer = new MonetPacketWriter(s.getOutputStream());
            MonetPacketReader reader = new MonetPacketReader(s.getInputStream());
            for (Message request : requests) {
                byte[] head = new MoHead.Builder().seq(1).ver(0).name(service).cmd(1).uid(uid).build().toByteArray();
                byte[] body = request.toByteArray();
                TlvOutputStream payload = new TlvOutputStream();
                payload.writeInt(head.length);
                payload.writeInt(body.length);
                payload.write(head, 0, head.length);
                payload.write(body, 0, body.length);
                MonetPacket packet = new MonetPacket(0);
                packet.appId = 7;
                packet.payload = payload.toByteArray();
                writer.writePacket(packet);
                assertTrue(reader.readPacket(null).payload.length > 0);
            }
        }
    }
}
