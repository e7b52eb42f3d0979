/*
 * Broadcasts session events to listeners registered with EventDispatcher, logging the calling
 * thread's id and name before each dispatch.
 */
package fentario.mchatcore.logic.notification;

import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.model.chatsession.ChatSessionBase;

public final class SessionNotifier extends EventDispatcher {
    private static SessionNotifier instance = null;

    public final static synchronized SessionNotifier getInstance() {
        if (instance == null) {
            instance = new SessionNotifier();
        }
        return instance;
    }

    /**
     * Passes the sessions list as the only argument, so listeners read it from args[0].
     */
    public final void notifySessionInfoUpdated(ArrayList<ChatSessionBase> sessions) {
        Log.d("notification", "notifySessionInfoUpdated; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // 24: session info updated event
        notifyListenersFrom(this, 24, new Object[]{sessions});
    }

    /**
     * Sends an empty argument array, so listeners get only the event id.
     */
    public final void notifySessionListUpdated() {
        Log.d("notification", "notifyOnSessionListUpdated; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // 25: session list updated event
        notifyListenersFrom(this, 25, new Object[0]);
    }
}
