/*
 * Routes a batch of incoming messages to ChatHistoryManager according to each message's session
 * type.
 */
package fentario.mchatcore.logic.message;

import java.util.ArrayList;

import fentario.mchatcore.model.msg.AChatMessage2;

public final class MessageBatchDispatcher {
    private static MessageBatchDispatcher instance;

    private MessageBatchDispatcher() {
    }

    public static synchronized MessageBatchDispatcher getInstance() {
        MessageBatchDispatcher messageBatchDispatcher;
        synchronized (MessageBatchDispatcher.class) {
            if (instance == null) {
                instance = new MessageBatchDispatcher();
            }
            messageBatchDispatcher = instance;
        }
        return messageBatchDispatcher;
    }

    /**
     * Public broadcast messages are collected in arrival order and passed on in one call with
     * flags false and true. Messages of other session types are not forwarded. A list is handed
     * over only when it holds at least one message, so an empty batch dispatches nothing. A null
     * batch throws at the first loop.
     */
    public final void dispatchMessages(ArrayList<AChatMessage2> messages) {
        ArrayList<AChatMessage2> ttsMessages = new ArrayList();
        ArrayList<AChatMessage2> msgBasket = new ArrayList();
        for (AChatMessage2 message : messages) {
            switch (message.getSessionType()) {
                case SESSION_TYPE_PUBLIC_BROADCAST:
                    ttsMessages.add(message);
                    break;
                default:
                    break;
            }
        }
        if (ttsMessages.size() > 0) {
            ChatHistoryManager.getInstance();
            ChatHistoryManager.dispatchMessages(ttsMessages, false, true);
        }
        if (msgBasket.size() > 0) {
            ChatHistoryManager.getInstance();
            ChatHistoryManager.dispatchMessages(msgBasket, false, false);
        }
        for (AChatMessage2 msg : messages) {
            switch (msg.getSessionType()) {
                default:
                    break;
            }
        }
    }
}
