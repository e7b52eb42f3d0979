/*
 * Stores batches of chat messages in the local message store, clears a session's stored history,
 * and tells listeners through MessageNotifier. dispatchMessages inserts or overwrites each
 * message, sorts it into a "new" batch or an "updated" batch, and sends at most one notification
 * per batch. clearChatHistory gives the deletion to a StrongTask. That task's handler then posts
 * task 8200 to GroupMsgUpdateManager, which drops its cached sequence ranges for every owner.
 */
package fentario.mchatcore.logic.message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import fentario.mchatcore.cache2.MessageDao;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.msg.AChatMessage2;

public final class ChatHistoryManager
{
    private static ChatHistoryManager instance;
    
    private ChatHistoryManager()
    {
    }
    
    /**
     * Creates the singleton lazily. The method is synchronized so that concurrent first calls
     * still create only one instance.
     */
    public static synchronized ChatHistoryManager getInstance()
    {
        if(instance == null)
        {
            instance = new ChatHistoryManager();
        }

        return instance;
    }

    /**
     * A message seen for the first time is inserted, and it joins the updated batch only when
     * getIsReversed() is true. A message that already has a local copy overwrites that copy, and
     * it joins the new batch only when shouldSave is true. So shouldSave has no effect on
     * first-time messages. An empty list stores nothing and notifies nobody.
     */
    public static void dispatchMessages(ArrayList<AChatMessage2> messageList, boolean shouldSave, boolean shouldNotify)
    {
        ArrayList<AChatMessage2> newMsgs = new ArrayList<>();
        ArrayList<AChatMessage2> updatedMsgs = new ArrayList<>();

        AChatMessage2 message;
        int messageId;
        Iterator<AChatMessage2> iterator = messageList.iterator();

        while(iterator.hasNext())
        {
            message = iterator.next();
            messageId = MessageDao.getInstance().getExistLocalId(message);
            // -999: no local copy of this message yet
            if(messageId == -999)
            {
                MessageDao.getInstance().saveMessage(message);
                if(message.getIsReversed())
                {
                    updatedMsgs.add(message);
                }
                else
                {
                    newMsgs.add(message);
                }
            }
            else
            {
                //if this msg already exists in db, then the new smsg should replace the old one.
                MessageDao.getInstance().updateMessageByLocalId(message, messageId, message.isIncoming());
                // Gives the message the id of the row it has just overwritten, so listeners get
                // the local id rather than whatever the message held before.
                message.setMsgId(messageId);
                if(shouldSave)
                {
                    newMsgs.add(message);
                }
                else
                {
                    updatedMsgs.add(message);
                }
            }
        }

        // Each batch is sent only when it is non-empty, and the new batch goes out before the
        // updated batch.
        if(shouldNotify)
        {
            if(newMsgs.size() > 0)
            {
                MessageNotifier.getInstance().notifyNewMessage(newMsgs);
            }
            if(updatedMsgs.size() > 0)
            {
                MessageNotifier.getInstance().notifyMessageUpdate(updatedMsgs);
            }
        }
    }
    
    public void clearChatHistory(ChatSessionBase chatSession, boolean shouldDeleteSession, long stickerId)
    {
        // The handler's obj is the session posted below. It deletes the session's stored messages
        // and then removes the attachment of each message that the fetch returned.
        StrongTask clearHistoryTask = new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int taskId, int arg0, int arg1, Object obj)
            {
                ChatSessionBase entity = (ChatSessionBase) obj;
                List<AChatMessage2> all_messages = MessageDao.getInstance().fetchAndDeleteMessages(entity);
                if(all_messages != null)
                {
                    for(AChatMessage2 message : all_messages)
                    {
                        message.deleteAttachment();
                    }
                }
                // Case 8200 in GroupMsgUpdateManager ignores this array and clears the ranges of
                // every owner. The next update for any owner therefore starts again from the
                // server's start sequence.
                new StrongTask(GroupMsgUpdateManager.getInstance(), 8200).postAtFront(new Object[]{entity.getMsgOwner(), 0L});
            }
        }, 0);
        clearHistoryTask.postAtFront(chatSession);
        
        // Sent from the caller's thread right after posting, not from inside the handler.
        MessageNotifier.getInstance().notifyClearChatHistory(chatSession);
    }

}
