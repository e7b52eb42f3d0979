/*
 * Filters the incoming message batches down to this broadcast's text and gift messages and shows
 * them in the chat panel. onNotify filters each batch and posts the matches through a WeakTask.
 * handlerTask appends them to the list that backs the adapter and scrolls the view to the newest
 * row. setView hands the adapter to the view.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.TMessageType;

/**
 * Feeds the viewers' text and gift messages of the host's own broadcast (new-message event 15)
 * into the chat panel's MessageAdapter. Registers on EventRegistration when constructed, so
 * clear() must be called to unregister it.
 */
public class ChatPresenterImpl implements ChatContract.Presenter, EventObserver, TaskHandler {

    /**
     * Task code for a batch of matching messages posted from onNotify to handlerTask.
     */
    private static final int MSG_NEW_MESSAGES = 4547690;

    private ChatContract.View mView;
    /**
     * The same list the adapter was built with, so appending here and calling notifyDataSetChanged
     * is how new rows appear.
     */
    private final List<AChatMessage2> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter(mMessages, null, MessageAdapter.EType.EHostPage);
    /**
     * Stays 0 until setChannelId; only messages whose session id equals this value are shown.
     */
    private int mChannelId = 0;

    public ChatPresenterImpl() {
        EventRegistration.register(this);
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    @Override
    public void setView(ChatContract.View view) {
        mView = view;
        // A null view is accepted and simply gets no adapter.
        if (mView != null) {
            mView.setAdapter(mAdapter);
        }
    }

    @Override
    public RecyclerView.OnScrollListener genScrollListener() {
        return new RecyclerView.OnScrollListener() {
        };
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        // Only event 15 is delivered to onNotify.
        events.add(15);
        return events;
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        // args[0] must be a list; any other payload is ignored.
        if (event == 15 && args[0] instanceof List) {
            ArrayList<AChatMessage2> shown = new ArrayList<>();
            for (Object o : (List<?>) args[0]) {
                AChatMessage2 msg = (AChatMessage2) o;
                // Example: with channel 42, a text message of a public-broadcast session 42 is
                // kept, while a gift message of session 7 or a message of another session type is
                // dropped.
                if (msg.getSessionType() == TSessionType.SESSION_TYPE_PUBLIC_BROADCAST
                        && msg.getSessionId().intValue() == mChannelId
                        && (msg.getMessageType() == TMessageType.TEXT_MESSAGE || msg.getMessageType() == TMessageType.GIFT_MSG)) {
                    shown.add(msg);
                }
            }
            // A batch in which nothing matches posts no task.
            if (!shown.isEmpty()) {
                new WeakTask(this, MSG_NEW_MESSAGES).post(shown);
            }
        }
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        if (what == MSG_NEW_MESSAGES) {
            mMessages.addAll((List<AChatMessage2>) obj);
            mAdapter.notifyDataSetChanged();
            if (mView != null) {
                // Scrolls to the newest row: with 3 rows shown and 2 arriving, the list holds 5
                // and position 4 is shown.
                mView.scrollToPosition(mMessages.size() - 1);
            }
        }
    }

    @Override
    public void clear() {
        // Undoes the register done in the constructor.
        EventRegistration.unregister(this);
        if (mView != null) {
            mView.clear();
        }
    }
}
