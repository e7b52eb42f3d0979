package fentario.mchatcore.model.ribox;

import android.util.Log;

import java.net.URI;

import org.a.b.c_2;

/**
 * Adapter that forwards websocket callbacks to its session until close or error detaches it.
 */
final class RiboxWebsocketClient extends org.a.a.a_2 {
    private RiboxSessionBase session;

    RiboxWebsocketClient(URI serverUri, RiboxSessionBase session, int aTimeout) {
        super(serverUri, new c_2(), null, aTimeout);
        this.session = session;
    }

    public final void a() {
        if (this.session != null) {
            this.session.onOpen();
        }
    }

    /**
     * Binary frames are logged and discarded.
     */
    public final void b() {
        Log.d("RiboxWebsocketClient", "onMessage with bytes");
    }

    /**
     * Clearing the session ensures onClose fires at most once and blocks events after close.
     */
    public final void c() {
        if (this.session != null) {
            this.session.onClose();
            this.session = null;
        }
    }

    public final void a(String message) {
        if (this.session != null) {
            this.session.onRawMessage(message);
        }
    }

    /**
     * Detaches after an error, so a following close callback will not reach the session.
     */
    public final void a(Exception exception) {
        if (this.session != null) {
            this.session.onError(exception);
            this.session = null;
        }
    }
}
