/*
 * Shows a public broadcast's chat as a vertical list with the newest message at the bottom. Live
 * messages arrive as events, are filtered to the current video session and are appended on a
 * handler pass, while history batches from loadMessages are prepended. Deletions come either as
 * events or from MessageActionDialog, which edits the shared messages list directly. The adapter
 * renders that same list, so each change is followed by notifyDataSetChanged. Reaching the top
 * asks the activity for older messages, and once scrolling has stopped for a while the list
 * scrolls back to the newest entry.
 */
package fentario.mchatcore.ui.viewer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.mchatcore.ui.activity.goLive.chat.MessageAdapter;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * handlerTask is the dispatch point for queued work, keyed by its code: 1 appends live messages, 2
 * refreshes and jumps to the end, 3 sends a report, 4 and 5 show the report result, 6 deletes by
 * sequence, and 7 jumps to the end.
 */
public final class ChatDownFragment extends BasePublicBroadcastFragment implements TaskHandler, MessageAdapter.MessageAdapterListener, ViewerActionListener {

    private LinearLayoutManager layoutManager;

    MessageAdapter messageAdapter;

    private RecyclerView recyclerView;

    /**
     * Set by onPrimaryAction, and never reset in this class; once true, onSecondaryAction jumps to
     * the newest message instead of the saved position.
     */
    private boolean followTail;

    /**
     * Position saved by onPrimaryAction so that onSecondaryAction can return to it; it is 0 until
     * the first save.
     */
    private int lastVisiblePosition;

    /**
     * Its bottom padding is raised by onViewerAction and set back to zero by onTertiaryAction.
     */
    private View bottomPaddingView;

    /**
     * Filters incoming live messages; while it is null or empty, messages from every session are
     * accepted.
     */
    private String videoSessionId;

    /**
     * Milliseconds the list must stay idle before it scrolls back to the newest message.
     */
    private int idleRefreshDelay = 30000;

    /**
     * Kept oldest first; because the adapter renders this exact list, every change needs a
     * notifyDataSetChanged afterwards.
     */
    List<AChatMessage2> messages = new ArrayList<>();
    /**
     * Set by onMessagesLoaded; once it is true, reaching the top no longer asks for older
     * messages.
     */
    private boolean endOfHistory = false;

    public static void noop() {}

    public static ChatDownFragment newInstance() {
        return new ChatDownFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so the messages and fields
        // survive while the view is rebuilt here.
        setRetainInstance(true);

        rootView = inflater.inflate(R.layout.fragment_chat_downwards, container, false);
        bottomPaddingView = rootView.findViewById(R.id.chat_down_layout_linear);
        messageAdapter = new MessageAdapter(messages, this, MessageAdapter.EType.EWatcherPage);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final ChatDownFragment fragment = this;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_down_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag cancels the pending auto-scroll, so it cannot pull the list away
                // in the middle of a gesture.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    CoreApp.getInstance().removeUiMessages(10002);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The earlier pending scroll is removed before a new one is queued, so only
                    // the latest idle period counts.
                    CoreApp.getInstance().removeUiMessages(10002);
                    // scroll back to the newest message after the list has been idle for a while
                    new WeakTask(fragment.refreshHandler, 10002).postDelayed(null, fragment.idleRefreshDelay);
                    String logMessage = "SCROLL_STATE_IDLE,FirstCompletelyVisibleItemPosition" + fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // When the first item is fully visible and history remains, the activity is
                    // asked for messages older than the first message's sequence. The host
                    // activity must be a ChatPublicBroadcastActivity for this cast.
                    if (fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && fragment.messages.size() > 0 && !endOfHistory) {
                        ((ChatPublicBroadcastActivity) getActivity()).loadReplayMessages(fragment.messages.get(0).getSeq());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initChatView();
        return rootView;
    }


    /**
     * Target of the idle auto-scroll; it scrolls smoothly to the last item if the view exists.
     */
    private TaskHandler refreshHandler = new TaskHandler() {
        @Override
        public final void handlerTask(int what, int arg1, int arg2, Object data) {
            if (recyclerView != null)
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    };

    @Override
    public final void onNotify(Object sender, int eventId, Object... parameters) {
        switch (eventId) {
            case 15:
                // This event carries a list of messages. Only text and gift messages yield a
                // session id, so other types get null and pass only while no session filter is
                // set.
                ArrayList<AChatMessage2> all = (ArrayList<AChatMessage2>) parameters[0];
                if (all != null) {
                    ArrayList<AChatMessage2> filtered = new ArrayList<>();
                    String sessionId;
                    for (AChatMessage2 message : all) {
                        sessionId = null;
                        if (message instanceof MoChatTextMessage)
                            sessionId = ((MoChatTextMessage) message).getVideoSessionId();
                        if (message instanceof MoChatGiftMessage)
                            sessionId = ((MoChatGiftMessage) message).getVideoSessionId();
                        if (CommonUtils.isNullOrEmpty(videoSessionId) || videoSessionId.equals(sessionId))
                            filtered.add(message);
                    }
                    // The filtered list goes to handlerTask case 1 instead of being added here, so
                    // the shared list is changed only from the handler.
                    new WeakTask(this, 1).post(filtered);
                }
                break;
            case 80: {
                // This event carries a session id and a sequence; if the session matches the
                // current event's, removal is queued through case 6. eventInfo must already be
                // set.
                final String sessionId = (String) parameters[0];
                final long seq = (Long) parameters[1];
                if (eventInfo.video_session_id.equals(sessionId))
                    new WeakTask(this, 6).post(Long.valueOf(seq));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Removes the first message with this sequence and stops. Breaking right after the removal
     * keeps the for-each from continuing over a modified list. The adapter is not refreshed.
     */
    public final void removeMessageBySeq(long seq) {
        for (AChatMessage2 message : messages) {
            if (message.getSeq() == seq) {
                messages.remove(message);
                break;
            }
        }
    }

    @Override
    public final void handlerTask(final int what, int arg1, int arg2, Object data) {
        switch (what) {
            case 1:
                // Decided before anything is appended: the list follows new messages only if the
                // last item was visible, so a reader who has scrolled up stays where they are.
                boolean scroll = layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
                ArrayList<AChatMessage2> list = (ArrayList<AChatMessage2>) data;
                for (AChatMessage2 message : list) {
                    if (isDisplayable(message)) {
                        // A message whose sequence is already present is not added again, but if
                        // it is a gift it still triggers the gift overlay.
                        if (!containsMessage(messages, message))
                            messages.add(message);
                        if (message.getMessageType() == TMessageType.GIFT_MSG)
                            if (getActivity() instanceof ChatPublicBroadcastActivity) {
                                ((ChatPublicBroadcastActivity) getActivity()).showGiftOverlay((MoChatGiftMessage) message);
                                if (!CommonUtils.isNullOrEmpty(((MoChatGiftMessage) message).getGiftObject().getProperHint())) {
                                    String url = ((MoChatGiftMessage) message).getSenderAvatarUrl();
                                    if (message.getMsgOwner().getMsgOwnerMonetId() == AppConfig.getUserId()) {
                                        MonetPeer2 peer2 = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                                        if (peer2 != null && !CommonUtils.isNullOrEmpty(peer2.getAvatarUrl()))
                                            url = peer2.getAvatarUrl();
                                    }
                                    if (!deviceType.equals(TDeviceAndVideoType.ENone) && !deviceType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen))
                                        deviceType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen);
                                }
                            }
                    }
                }
                messageAdapter.notifyDataSetChanged();
                // The jump to the end waits 300 ms through case 7, after the adapter has been
                // notified.
                if (scroll)
                    new WeakTask(this, 7).postDelayed(null, 300L);
                break;
            case 2:
                // Retry target of onMessagesLoaded; if the view is still missing, it returns
                // without queuing another retry.
                if (null != recyclerView && null != messageAdapter) {
                    messageAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    break;
                }
                return;
            case 3:
                // arg1 is turned into a reason key by AbuseReportHelper, and the report's outcome
                // comes back to this handler as case 4 or 5.
                int reportedId = (Integer) data;
                AbuseReportHelper.getInstance();
                reportMessage(reportedId, AbuseReportHelper.getAbuseKey(arg1), this, 4, 5);
                break;
            case 4:
                CoreApp.showDialog(getActivity(), null, Localizer.translate("Thanks for your report.\nThis user will be investigated for any policy violation."), null, null);
                break;
            case 5:
                CoreApp.showDialog(getActivity(), null, Localizer.translate("Unable to report at the moment.\nPlease try again later."), null, null);
                break;
            case 6:
                // Does the same removal as removeMessageBySeq but also refreshes the adapter.
                // Returning right after the removal avoids continuing the loop over the modified
                // list, and an unknown sequence changes nothing.
                final long seq = (Long) data;
                for (AChatMessage2 message : messages)
                    if (message.getSeq() == seq) {
                        messages.remove(message);
                        messageAdapter.notifyDataSetChanged();
                        return;
                    }
                return;
            case 7:
                // Shared end-of-list jump, used for new live messages and for device type changes.
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onWholeMessageClicked(AChatMessage2 message) {
        boolean isOwner = AppConfig.getUserId() == publicBroadcast.getPublicBroadcastOwnerId();
        new MessageActionDialog(this, getActivity(), message, isOwner, eventInfo.event_status.intValue() == 2, message).show();
    }

    @Override
    public final void onAvatarClicked(AChatMessage2 message) {
    }

    @Override
    public final void onMessageClicked(AChatMessage2 message) {
    }

    @Override
    protected final void clearMessages() {
        messages.clear();
    }

    @Override
    protected final void onDeviceTypeChanged() {
        if (null != recyclerView && null != messageAdapter)
            new WeakTask(this, 7).post(null);
    }

    @Override
    public final void onMessagesLoaded(final List<AChatMessage2> messageList, boolean endOfHistory, final boolean scrollToEnd) {
        for (int i = messageList.size() - 1; i >= 0; i--) {
            AChatMessage2 message = messageList.get(i);
            if (!containsMessage(messages, message)) {
                messages.add(0, message);
            }
        }
        // Overwritten by every batch, so a later batch can set the flag back to false.
        this.endOfHistory = endOfHistory;
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int what, int arg1, int arg2, Object data) {
                if (recyclerView == null || messageAdapter == null) {
                    // the view is not ready yet, retry later
                    new WeakTask(ChatDownFragment.this, 2).postDelayed(null, 500L);
                } else {
                    messageAdapter.notifyDataSetChanged();
                    if (scrollToEnd)
                        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        }).post(null);
    }

    @Override
    public final void onViewerAction(int height) {
        // Pads the bottom of the list by height until onTertiaryAction removes the padding.
        bottomPaddingView.setPadding(0, 0, 0, height);
    }

    @Override
    public final void onPrimaryAction() {
        // Called by ViewerTouchListener for each registered listener when its view is touched. It
        // saves the last visible position and turns followTail on.
        if (null != layoutManager) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            followTail = true;
        }
    }

    @Override
    public final void onSecondaryAction() {
        if (null != layoutManager) {
            if (followTail)
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            else
                recyclerView.scrollToPosition(lastVisiblePosition);
        }
    }

    @Override
    public final void onTertiaryAction() {
        // Removes the bottom padding that onViewerAction added.
        bottomPaddingView.setPadding(0, 0, 0, CommonUtils.dpToPx(getActivity(), 0));
    }

    @Override
    public final void onBroadcastChanged(MoPublicBroadcast publicBroadcast, EventInfo eventInfo) {
        super.onBroadcastChanged(publicBroadcast, eventInfo);
        if (publicBroadcast != null) {
            videoSessionId = publicBroadcast.getVideoSessionId();
            publicBroadcast.getPublicBroadcastId();
        }
    }
}
