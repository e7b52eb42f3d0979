/*
 * Holds the in-memory list of chat sessions, writes every insert and change through to
 * ChatSessionCache, and reports list-wide or per-session changes through SessionNotifier. Sessions
 * are matched only by public broadcast id, so a session can be found again only if it is a
 * ChatSessionPublicBroadcast. addSession and dispatchSession hand an update to each other
 * depending on whether a match exists. The list is the shared state, and each read or change of it
 * locks on the list itself, while cache calls and notifications run outside that lock. Event 2
 * with bit 2 or 4 set empties the list without touching the cache.
 */
package fentario.mchatcore.logic.notification;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache2.ChatSessionCache;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.chatsession.ChatSessionUpdate;
import fentario.mchatcore.model.chatsession.PublicBroadcastSessionUpdate;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.util.tlv.TlvInputStream;

/**
 * Keeps the user's chat sessions (one per broadcast chat), stores them through ChatSessionCache and
 * tells SessionNotifier's listeners when they change. Logging out (event 2 with the kick or
 * invalid-account bits) forgets the sessions of the previous account.
 */
public final class ChatSessionManager implements EventObserver {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ChatSessionManager instance = null;

    /**
     * Guarded by its own monitor. It holds the session objects taken from updates, and
     * dispatchSession changes those objects in place.
     */
    private final List<ChatSessionBase> sessions = new ArrayList<>();

    private ChatSessionManager() {
    }

    public static synchronized ChatSessionManager getInstance() {
        if (instance == null) {
            instance = new ChatSessionManager();
        }
        return instance;
    }

    /**
     * Rebuilds a stored session from its type and bytes; null when the bytes cannot be read.
     */
    public static ChatSessionUpdate createSession(int localId, TSessionType type, byte[] bytes) {
        // Only public broadcast sessions can be rebuilt; any other type, or null bytes, yields
        // null.
        if (type != TSessionType.SESSION_TYPE_PUBLIC_BROADCAST || bytes == null) {
            return null;
        }
        PublicBroadcastSessionUpdate update = new PublicBroadcastSessionUpdate();
        // Any exception while reading the TLV bytes is swallowed and reported as null, so callers
        // must skip null results.
        try {
            update.readFrom(new TlvInputStream(bytes));
        } catch (Exception e) {
            return null;
        }
        // The local id comes from the caller, not from the bytes, and is set only after a
        // successful read.
        update.setLocalId(localId);
        return update;
    }

    public void reloadSessions() {
        // The cache is read outside the lock. Only the clear-and-refill is guarded, so a lookup
        // sees either the old list or the complete new one.
        List<ChatSessionUpdate> stored = ChatSessionCache.getInstance().loadAllSessions();
        synchronized (sessions) {
            sessions.clear();
            for (ChatSessionUpdate update : stored) {
                sessions.add(update.getSession());
            }
        }
        // Listeners are told once, after the whole list is rebuilt, even when it came back empty.
        SessionNotifier.getInstance().notifySessionListUpdated();
    }

    /**
     * Stores a new session; a session already held for the same id gets the update instead.
     */
    public void addSession(ChatSessionUpdate update, boolean notify) {
        // find matches only by public broadcast id. For example, an update for broadcast 7 while a
        // session for 7 is held is applied instead of being inserted a second time.
        ChatSessionBase existing = find(update.getSession());
        if (existing != null) {
            dispatchSession(update, notify);
            return;
        }
        // The cache insert runs before the in-memory add, and outside the lock.
        ChatSessionCache.getInstance().insertSession(update);
        synchronized (sessions) {
            sessions.add(update.getSession());
        }
        // With notify false, the session is stored and added without any notification.
        if (notify) {
            SessionNotifier.getInstance().notifySessionListUpdated();
        }
    }

    /**
     * Applies the changed fields of the update to the held session and stores it; an unknown
     * session is added.
     */
    public void dispatchSession(ChatSessionUpdate update, boolean notify) {
        // For a session that is not a public broadcast, existing is always null, so the update is
        // added as new.
        ChatSessionBase existing = find(update.getSession());
        if (existing == null) {
            // addSession repeats the lookup and comes back here only if a match now exists.
            addSession(update, notify);
            return;
        }
        // applyTo reports whether anything changed. When it returns false, nothing is written to
        // the cache and no one is notified.
        if (update.applyTo(existing)) {
            ChatSessionCache.getInstance().updateSession(existing);
            if (notify) {
                // Listeners get a one-element list holding the held session object, not the
                // update.
                ArrayList<ChatSessionBase> changed = new ArrayList<>();
                changed.add(existing);
                SessionNotifier.getInstance().notifySessionInfoUpdated(changed);
            }
        }
    }

    /**
     * Linear scan under the lock; the first public broadcast session with this id is returned, or
     * null if there is none.
     */
    public ChatSessionPublicBroadcast getBroadcastSession(int publicBroadcastId) {
        synchronized (sessions) {
            for (ChatSessionBase session : sessions) {
                if (session instanceof ChatSessionPublicBroadcast
                        && ((ChatSessionPublicBroadcast) session).getPublicBroadcastId() == publicBroadcastId) {
                    return (ChatSessionPublicBroadcast) session;
                }
            }
        }
        return null;
    }

    /**
     * The session of the broadcast that the user hosts, if one is held.
     */
    public ChatSessionPublicBroadcast getOwnedBroadcast() {
        // The user id is read once, before the scan.
        int userId = AppConfig.getUserId();
        synchronized (sessions) {
            for (ChatSessionBase session : sessions) {
                // A user id of 0 matches no session, so the result is then null.
                if (session instanceof ChatSessionPublicBroadcast
                        && userId != 0 && ((ChatSessionPublicBroadcast) session).getHostUserId() == userId) {
                    return (ChatSessionPublicBroadcast) session;
                }
            }
        }
        return null;
    }

    /**
     * Serves as the lookup key for both addSession and dispatchSession; any other session type
     * always yields null.
     */
    private ChatSessionBase find(ChatSessionBase session) {
        if (session instanceof ChatSessionPublicBroadcast) {
            return getBroadcastSession(((ChatSessionPublicBroadcast) session).getPublicBroadcastId());
        }
        return null;
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        // Only event 2 is subscribed.
        events.add(2);
        return events;
    }

    @Override
    public void onNotify(Object sender, int what, Object... args) {
        // args[0] must be an Integer holding bit flags; any other shape of arguments is ignored.
        if (what == 2 && args != null && args.length > 0 && args[0] instanceof Integer) {
            int type = (Integer) args[0];
            // Either bit clears the list: for example, type 2 or type 6 clears it, while type 1
            // does not. Only the in-memory list is emptied; no cache call is made and no listener
            // is notified.
            if ((type & 4) == 4 || (type & 2) == 2) {
                synchronized (sessions) {
                    sessions.clear();
                }
            }
        }
    }
}
