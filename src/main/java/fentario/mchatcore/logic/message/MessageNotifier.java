/*
 * Turns message changes into listener events. Each method logs the calling thread's id and name,
 * then forwards a fixed event id with its arguments packed positionally into an Object[].
 * Listeners must unpack each event's array in the same order it was built here. Some methods
 * dispatch through notifyListenersFrom with a null first argument, and others through
 * notifyListeners.
 */
package fentario.mchatcore.logic.message;

import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.owner.MsgOwnerBase;

public final class MessageNotifier extends EventDispatcher
{
    private static MessageNotifier instance = null;

    /**
     * Creates the singleton lazily. The method is synchronized so that concurrent first calls
     * create only one instance.
     */
    public static synchronized MessageNotifier getInstance()
    {
        if(instance == null)
        {
            instance = new MessageNotifier();
        }
        return instance;
    }

    public void notifySentMsgStateChange(long localMsgId, MsgOwnerBase owner, int state, long msgSeq)
    {
        Log.d("notification", "notifySentMsgStateChange; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // Payload order: local message id, owner, state, message sequence. The primitives are
        // boxed into the array.
        notifyListenersFrom(null, 18, new Object[]{localMsgId, owner, state, msgSeq});
    }

    public void notifyMessageUpdate(ArrayList<AChatMessage2> msgs)
    {
        Log.d("notification", "notifyMessageUpdate; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        notifyListenersFrom(null, 16, new Object[]{msgs});
    }

    public void notifyClearChatHistory(ChatSessionBase chatSession)
    {
        Log.d("notification", "notifyClearChatHistory; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        notifyListenersFrom(null, 28, new Object[]{chatSession});
    }

    public void notifyNewMessageNotification(TSessionType sessionType, Integer msgOwnerId, Long seq)
    {
        Log.d("notification", "notifyNewMessageNotification; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // Payload order: session type, owner id, sequence.
        notifyListenersFrom(null, 14, new Object[]{sessionType, msgOwnerId, seq});
    }

    public void notifyDeleteMessage(AChatMessage2 msg)
    {
        Log.d("notification", "notifyDeleteMessage; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        notifyListeners(17, new Object[]{msg});
    }

    public void notifyNewMessage(ArrayList<AChatMessage2> msgs)
    {
        Log.d("notification", "notifyNewMessage; thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // The whole list is the single element of the payload array, so listeners read it from
        // index 0.
        notifyListeners(15, new Object[]{msgs});
    }
    
    /**
     * Wraps the message in a one-element list, so listeners receive the same event for one message
     * as for a batch.
     */
    public void notifyNewMessageOne(AChatMessage2 msg)
    {
        ArrayList<AChatMessage2> messages = new ArrayList<>();  
        messages.add(msg);
        this.notifyNewMessage(messages);
    }

}
