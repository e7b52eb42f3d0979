/*
 * Looks up the newest stored message of a chat session through MessageDao.
 */
package fentario.mchatcore.logic.message;

import java.util.List;

import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.msg.AChatMessage2;

public final class LatestMessageFinder {
    private static LatestMessageFinder instance;

    private LatestMessageFinder() {
    }

    public static synchronized LatestMessageFinder getInstance() {
        LatestMessageFinder latestMessageFinder;
        synchronized (LatestMessageFinder.class) {
            if (instance == null) {
                instance = new LatestMessageFinder();
            }
            latestMessageFinder = instance;
        }
        return latestMessageFinder;
    }

    /**
     * Calls MessageDao.getMessages with 1, the session, Integer.MAX_VALUE and true, and returns
     * the first element of the result. When the DAO returns null or an empty list, this returns
     * null.
     */
    public static AChatMessage2 getLatestMessage(ChatSessionBase session) {
        List<AChatMessage2> messages = MessageDao.getInstance().getMessages(1, session, Integer.MAX_VALUE, true);
        if (messages == null || messages.size() == 0) {
            return null;
        }
        return messages.get(0);
    }
}
