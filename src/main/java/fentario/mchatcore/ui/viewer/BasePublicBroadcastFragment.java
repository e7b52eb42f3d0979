/*
 * Base fragment for a public broadcast chat view. It tracks the current broadcast and event, finds
 * or creates the broadcast's chat session through ChatSessionManager, and sends text messages and
 * abuse reports. A broadcast can reach onBroadcastChanged before initChatView runs; in that case
 * it waits in fragmentState and is applied once the view is ready, so the session gets set up
 * whichever call comes first. History is fetched by loadMessages, and its result returns through
 * onMessagesAdded into the subclass's onMessagesLoaded. Subclasses must call initChatView when
 * their view is built, which registers the fragment for events until onDestroy unregisters it.
 */
package fentario.mchatcore.ui.viewer;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fentario.proto.event.EventInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.message.MessageSender;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.notification.ChatSessionManager;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.chatsession.PublicBroadcastSessionUpdate;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AbuseReportRequest;
import fentario.mchatcore.net.monet.task.GetSessionMsgTask;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.mchatcore.ui.fragments.FragmentState;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

/**
 * Subclasses supply clearMessages and onDeviceTypeChanged, and they receive loaded history batches
 * through onMessagesLoaded.
 */
abstract public class BasePublicBroadcastFragment extends Fragment implements EventObserver, ChatPublicBroadcastInputFragment.InputSubmitListener, MessageLoadListener, MessageBatchListener {

    protected View rootView;

    protected MoPublicBroadcast publicBroadcast;

    protected EventInfo eventInfo;

    protected TDeviceAndVideoType deviceType = TDeviceAndVideoType.ENone;

    /**
     * Handshake shared by onBroadcastChanged and initChatView; it records whether the view is
     * ready, whether a broadcast has been applied, and any broadcast waiting for the view.
     */
    protected FragmentState fragmentState = new FragmentState();

    /**
     * Set through setListener and possibly still null, so callers check it before use, as the
     * message dialog's reply does.
     */
    protected MessageListener listener;

    /**
     * Filled lazily by buildMsgOwner or directly by updateChatSession; it stays null until a
     * broadcast is known.
     */
    private ChatSessionPublicBroadcast chatSession;

    /**
     * Becomes true on the first onBroadcastChanged, so the fragmentState handshake runs only on
     * that first call.
     */
    private boolean initialized = false;

    public static void emptyHook() {}

    /**
     * Builds the sender identity for outgoing messages by pairing the chat session's broadcast id
     * with the local user id. If no session is cached yet, it looks one up by the current
     * broadcast. It returns null when there is neither a session nor a broadcast.
     */
    private MsgOwnerPublicBroadcast buildMsgOwner() {
        if (null == chatSession)
            if (null != publicBroadcast)
                chatSession = ChatSessionManager.getInstance().getBroadcastSession(publicBroadcast.getPublicBroadcastId());
        MsgOwnerPublicBroadcast poster = null;
        if (null != chatSession) {
            poster = new MsgOwnerPublicBroadcast(chatSession.getPublicBroadcastId(), AppConfig.getUserId());
        }
        return poster;
    }

    /**
     * Starts a history fetch for a video session. When loadLastestMessage is true the task
     * receives 0 in place of sequence; otherwise the sequence is passed through, so
     * loadMessages(id, l, false, 512) hands 512 to the task. The listener is held only weakly, so
     * a fragment destroyed while the request is pending is not kept alive and gets no callback.
     */
    static public void loadMessages(String videoSessionId, MessageBatchListener messageBatchListener, boolean loadLastestMessage, long sequence) {
        WeakReference<MessageBatchListener> listenerRef = new WeakReference<MessageBatchListener>(messageBatchListener);
        GetSessionMsgTask task = new GetSessionMsgTask(new GetSessionMsgTask.MessageListener() {
            @Override
            public void onTimeout() {
                // The reference is cleared on every outcome, so the listener is released once the
                // request has finished, whatever the result.
                listenerRef.clear();
            }

            @Override
            public void onMessages(boolean endOfHistory, ArrayList<AChatMessage2> messageList) {
                // The listener may already have been collected; in that case the batch is
                // discarded.
                MessageBatchListener listener = listenerRef.get();
                if (listener != null)
                    listener.onMessagesAdded(messageList, endOfHistory, loadLastestMessage);
                listenerRef.clear();
            }

            @Override
            public void onFailed() {
                listenerRef.clear();
            }
        }, videoSessionId, loadLastestMessage ? 0L : sequence, 200);
        task.execute();
    }

    /**
     * Looks up the broadcast's session. If none exists, it dispatches a session update carrying
     * the broadcast and reads the resulting session back from that update. A null broadcast leaves
     * chatSession unchanged.
     */
    private void updateChatSession(final MoPublicBroadcast broadcast) {
        if (broadcast != null) {
            chatSession = ChatSessionManager.getInstance().getBroadcastSession(broadcast.getPublicBroadcastId());
            if (chatSession == null) {
                PublicBroadcastSessionUpdate sessionUpdate = new PublicBroadcastSessionUpdate(broadcast.getPublicBroadcastId());
                sessionUpdate.setPublicBroadcast(broadcast);
                ChatSessionManager.getInstance().dispatchSession(sessionUpdate, true);
                chatSession = (ChatSessionPublicBroadcast) sessionUpdate.getSession();
            }
        }
    }

    /**
     * Treats two messages as duplicates when their sequence numbers match. The scan is linear, so
     * checking a whole batch costs batch size times list size.
     */
    static protected boolean containsMessage(List<AChatMessage2> list, AChatMessage2 message) {
        for (AChatMessage2 m : list) {
            if (m.getSeq() == message.getSeq()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only text and gift messages are kept; every other type is dropped before it reaches the
     * displayed list.
     */
    static protected boolean isDisplayable(AChatMessage2 message) {
        return message.getMessageType() == TMessageType.TEXT_MESSAGE || message.getMessageType() == TMessageType.GIFT_MSG;
    }

    protected final void initChatView() {
        // apply a broadcast that arrived before the view was created
        if (!fragmentState.isConsumed()) {
            // onBroadcastChanged came first and left its broadcast waiting, so it is applied here
            // and the state is marked consumed, which means the session is built only once.
            if (fragmentState.getPendingBroadcast() != null) {
                fragmentState.markConsumed();
                updateChatSession(fragmentState.getPendingBroadcast());
            } else {
                // Otherwise the view is marked ready, so a later onBroadcastChanged applies its
                // broadcast directly instead of leaving it waiting.
                fragmentState.markViewReady();
            }
        }
        // Registration happens on every call and is paired with the unregister in onDestroy.
        EventRegistration.register(this);
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> eventList = new ArrayList<>();
        eventList.add(Integer.valueOf(15));
        eventList.add(Integer.valueOf(80));
        return eventList;
    }

    @Override
    public void onDestroy() {
        EventRegistration.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on every broadcast update. If a previously known video session is replaced by a
     * different one, the old messages are cleared and the newest ones are loaded for the new
     * session. On the first call the handshake runs: if the view is not ready, the broadcast waits
     * for initChatView; otherwise the state is consumed and the session is updated. Later calls
     * update the session directly.
     */
    public void onBroadcastChanged(MoPublicBroadcast publicBroadcast, EventInfo eventInfo) {
        // The first call skips this check because this.eventInfo is still null at that point.
        if (this.eventInfo != null && !this.eventInfo.video_session_id.equals(eventInfo.video_session_id)) {
            String videoSessionId = eventInfo.video_session_id;
            clearMessages();
            loadMessages(videoSessionId, this, true, 0L);
        }
        this.publicBroadcast = publicBroadcast;
        this.eventInfo = eventInfo;
        if (!initialized) {
            initialized = true;
            if (fragmentState.isConsumed())
                return;
            if (!fragmentState.isViewReady()) {
                fragmentState.setPendingBroadcast(publicBroadcast);
                return;
            }
            fragmentState.markConsumed();
        }
        updateChatSession(publicBroadcast);
    }

    @Override
    public final void submit(String message) {
        // A blank text, an owner that cannot be resolved, or a missing broadcast drops the message
        // silently; the second buildMsgOwner call builds the owner that is actually sent.
        if (!CommonUtils.isNullOrEmpty(message) && buildMsgOwner() != null && null != publicBroadcast)
            MessageSender.getInstance().createTextMessage(buildMsgOwner(), message, publicBroadcast.getVideoSessionId());
    }

    /**
     * When online, reports message msgSeq with the given reason. The callback receives code 4 on a
     * response and 5 on a status callback, each carrying msgSeq. When offline, only a toast is
     * shown and the callback is never called.
     */
    protected final void reportMessage(final int msgSeq, String reason, final TaskHandler callback, final int arrantCanceled, final int arrantFailed) {
        if (NetworkMonitor.isNetworkConnected()) {
            new AbuseReportRequest(new ResponseListener() {
                @Override
                public void onResponse(int quest_type, int response_type, Object response_data, AARequestWrapper proxy) {
                    new WeakTask(callback, 4).post(Integer.valueOf(msgSeq));
                }

                @Override
                public void onStatus(int quest_type, int response_type, int resultCode) {
                    new WeakTask(callback, 5).post(Integer.valueOf(msgSeq));
                }

            }, msgSeq, reason).execute();
        } else {
            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
        }
    }

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onMessagesAdded(List<AChatMessage2> newMessages, boolean endOfHistory, boolean scrollToEnd) {
        onMessagesLoaded(newMessages, endOfHistory, scrollToEnd);
    }

    abstract protected void clearMessages();

    /**
     * The new type is stored before the subclass is notified, so onDeviceTypeChanged already sees
     * it.
     */
    public final void setDeviceType(TDeviceAndVideoType deviceType) {
        this.deviceType = deviceType;
        onDeviceTypeChanged();
    }

    abstract protected void onDeviceTypeChanged();

}
