/*
 * Abstract base for a session over a websocket, with the message handling left to subclasses. The
 * constructor creates the client, and connect() opens it, adding TLS for wss URIs. Text frames
 * come back through onRawMessage, and parseFrame passes only JSON payloads of types 3 and 4 on to
 * onMessage. sendCommand wraps a command in JSON and sends it as a type 3 frame, and sendHeartbeat
 * sends a type 2 frame. close() discards the client, after which connect and sendCommand do
 * nothing; connect, sendCommand and close synchronize on the instance around the shared client.
 */
package fentario.mchatcore.model.ribox;

import android.util.Log;

import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class RiboxSessionBase {
    private RiboxWebsocketClient socketClient;
    private String channelId;
    private String consoleId;

    protected abstract void onClose();

    protected abstract void onError(Exception exception);

    protected abstract void onMessage(JSONObject jSONObject);

    protected abstract void onOpen();

    public RiboxSessionBase(URI aURI, String aConsoleId, String aChannelId, int aTimeout) {
        this.socketClient = new RiboxWebsocketClient(aURI, this, aTimeout);
        this.consoleId = aConsoleId;
        this.channelId = aChannelId;
    }

    // Frame layout: "<type>:<msgId>:<endpoint>:<json payload>"; only types 3 and 4 carry a payload.
    private static JSONObject parseFrame(String rawData) {
        JSONObject payload = null;
        // The text before the first colon must parse as an integer type, or the frame is dropped
        // with null.
        int commaPos1 = rawData.indexOf(":");
        if (commaPos1 < 0) {
            Log.i("RiboxSessionBase", "failed to decode because of invalid msg");
            return null;
        }
        int type;
        try {
            type = Integer.parseInt(rawData.substring(0, commaPos1));
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.i("RiboxSessionBase", "failed to decode because of invalid type");
            return null;
        }
        // A frame without a second colon is logged and returns null, whatever its type.
        int commaPos2 = rawData.indexOf(":", commaPos1 + 1);
        if (commaPos2 < 0) {
            Log.i("RiboxSessionBase", "failed to decode because of no msgId section");
        } else if (type == 3 || type == 4) {
            String endPoint;
            // Everything after the third colon is the payload, so the JSON may itself contain
            // colons; for example, in "3:::{\"a\":1}" the colons are at 1, 2 and 3, and
            // substring(4) is {"a":1}.
            int commaPos3 = rawData.indexOf(":", commaPos2 + 1);
            if (commaPos3 < 0) {
                Log.i("RiboxSessionBase", "failed to decode because of no endpoint section");
            } else {
                endPoint = rawData.substring(commaPos3 + 1);
                try {
                    // Malformed JSON is only printed, and the method returns null.
                    payload = new JSONObject(endPoint);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 2) {
            // A heartbeat such as "2::" is logged and yields null, so onMessage never sees it.
            Log.i("RiboxSessionBase", "received a heartbeat");
        } else {
            Log.i("RiboxSessionBase", "msg received and ignored : " + rawData);
        }
        return payload;
    }

    /**
     * For wss, the client connects through TLS. Setup failures are only logged, and connect still
     * proceeds.
     */
    public final synchronized void connect() {
        // After close() the client is null, and this call does nothing.
        if (this.socketClient != null) {
            URI aURI = this.socketClient.getURI();
            if ("wss".equals(aURI.getScheme())) {
                try {
                    SSLContext aSSLContext = SSLContext.getInstance("TLS");
                    // Null key and trust managers make SSLContext use the platform defaults.
                    aSSLContext.init(null, null, new SecureRandom());
                    this.socketClient.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(aSSLContext));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            this.socketClient.connect();
        }
    }

    /**
     * Called by the client for each text frame; frames that decode to null are logged here but
     * never reach onMessage.
     */
    protected final void onRawMessage(String rawData) {
        Log.d("RiboxSessionBase", "===== on received: " + rawData);
        JSONObject aJSONObject = parseFrame(rawData);
        if (aJSONObject != null) {
            onMessage(aJSONObject);
        }
    }

    public final synchronized void sendCommand(String aCommand, Object aVal) {
        // Commands sent before the socket is OPEN, or after close(), are logged and dropped, not
        // queued.
        if (this.socketClient != null && this.socketClient.getReadyState() == WebSocket.READYSTATE.OPEN) {
            Object aVal2;
            try {
                if (aVal == null) {
                    // A null value becomes an empty string, so the "value" key is always written.
                    aVal2 = "";
                } else {
                    aVal2 = aVal;
                }
                JSONStringer aJSONStringer = new JSONStringer();
                aJSONStringer.object();
                aJSONStringer.key("command").value(aCommand);
                aJSONStringer.key("value").value(aVal2);
                // The uid comes from consoleId and the _dst from channelId, both fixed at
                // construction.
                aJSONStringer.key("uid").value(this.consoleId);
                aJSONStringer.key("_dst").value(this.channelId);
                aJSONStringer.key("_channel").value("send_command");
                aJSONStringer.key("protocol").value("tcp");
                aJSONStringer.key("cmd_type").value("basic");
                aJSONStringer.endObject();
                // The "3:::" prefix is a type 3 frame with empty msgId and endpoint sections, the
                // same layout that parseFrame reads.
                this.socketClient.send("3:::" + aJSONStringer.toString());
            } catch (Exception e1) {
                // A serialization or send failure is only printed, and the caller is not told.
                e1.printStackTrace();
            }
        } else {
            Log.d("RiboxSessionBase", "failed to send command because not connected yet");
        }
    }

    public final synchronized void close() {
        Log.d("RiboxSessionBase", "about to close");
        if (this.socketClient != null) {
            this.socketClient.close();
            // Clearing the reference makes later calls to connect, sendCommand and close do
            // nothing.
            this.socketClient = null;
        }
    }

    protected final void sendHeartbeat() {
        // Unlike the other senders, this method is not synchronized and has no null check, so it
        // needs a live client: after close() the field is null and the call throws.
        this.socketClient.send("2::");
    }
}
