/*
 * Adapts the websocket library's client callbacks to its owning RiboxSessionBase. It connects with
 * Draft_17, no extra headers and the caller's timeout. Text frames go to the session's
 * onRawMessage, and binary frames are only logged. Both onClose and onError clear the session
 * reference, so the session receives at most one of those two events and no callbacks after it.
 */
package fentario.mchatcore.model.ribox;

import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

final class RiboxWebsocketClient extends WebSocketClient {
    private RiboxSessionBase session;

    RiboxWebsocketClient(URI serverUri, RiboxSessionBase session, int aTimeout) {
        // The null argument means no extra handshake headers are sent.
        super(serverUri, new Draft_17(), null, aTimeout);
        this.session = session;
    }

    @Override
    public final void onOpen(ServerHandshake handshake) {
        if (this.session != null) {
            this.session.onOpen();
        }
    }

    @Override
    public final void onMessage(ByteBuffer bytes) {
        Log.d("RiboxWebsocketClient", "onMessage with bytes");
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        if (this.session != null) {
            this.session.onClose();
            // With the session cleared here, a later onError is skipped.
            this.session = null;
        }
    }

    @Override
    public final void onMessage(String message) {
        if (this.session != null) {
            this.session.onRawMessage(message);
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (this.session != null) {
            this.session.onError(exception);
            // With the session cleared here, a later onClose is skipped, so the session never
            // receives both error and close.
            this.session = null;
        }
    }
}
