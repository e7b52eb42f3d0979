/*
 * Shows the live chat of a public broadcast as a bottom-anchored RecyclerView whose adapter reads
 * the shared messages list directly. New messages arrive through onNotify, are filtered by video
 * session and handed to handlerTask under MSG_MESSAGE via a WeakTask. There they are appended, and
 * the list follows the new bottom only if it was already there. Older pages come in through
 * onMessagesLoaded and go to the front. Deletions, abuse reports and their result dialogs also run
 * through handlerTask message codes, and after the user stops scrolling a delayed task on the
 * separate handler smooth-scrolls back to the newest message.
 */
package fentario.mchatcore.ui.viewer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import fentario.mchatcore.net.monet.task.DeleteMsgTask;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.mchatcore.ui.activity.goLive.chat.MessageAdapter;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.ui.dialog.ChatMessageDialog;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ChatUpwardsFragment extends BasePublicBroadcastFragment implements TaskHandler, MessageAdapter.MessageAdapterListener, ViewerActionListener {

    /**
     * Target of the delayed 10002 task posted when scrolling goes idle; it smooth-scrolls to the
     * last item, and the null check covers a task that fires before onCreateView has set
     * recyclerView.
     */
    private TaskHandler handler = new TaskHandler() {
        @Override public final void handlerTask(int what, int arg1, int arg2, Object obj) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    };
    /**
     * Message codes for handlerTask, posted through a WeakTask or passed along as callback codes;
     * MSG_REPORT_SUCCESS and MSG_REPORT_FAILURE are handed to reportMessage as its result codes.
     */
    private static final int MSG_MESSAGE = 1;
    private static final int MSG_NOTIFY_CHAT_MESSAGE_OVER = 2;
    private static final int MSG_NOTIFY_DELETE_MESSAGE = 6;
    private static final int MSG_REPORT_SUCCESS = 4;
    private static final int MSG_REPORT_FAILURE = 5;
    private static final int MSG_MANUAL_DELETE_MESSAGE = 3;
    /**
     * Idle time before the list returns to the bottom: 30 * 1000 = 30000 ms, used as the
     * postDelayed delay in the scroll listener.
     */
    private int scrollDelayMs = 30 * 1000;
    /**
     * The adapter is built on this same list, so each change here needs a notifyDataSetChanged
     * before it shows. Loaded history is inserted at the front and live messages are appended at
     * the end.
     */
    List<AChatMessage2> messages = new ArrayList<AChatMessage2>();
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    MessageAdapter messageAdapter;
    /**
     * Snapshot taken by onPrimaryAction of whether the last item was visible; onSecondaryAction
     * reads it.
     */
    private boolean atBottom;
    private String videoSessionId;
    private View linearLayout;
    /**
     * Last has_more flag from onMessagesLoaded; the scroll listener checks it before asking for
     * replay messages.
     */
    private boolean hasMore = false;

    public static ChatUpwardsFragment buildMsgOwner() {
        ChatUpwardsFragment chatUpwardsFragment = new ChatUpwardsFragment();
        return chatUpwardsFragment;
    }

    @Override
    protected void clearMessages() {
        messages.clear();
    }

    @Override
    protected void onDeviceTypeChanged() {
        // Jumps without animation to the newest message so that a layout change keeps the bottom
        // in view.
        if (recyclerView != null && messageAdapter != null)
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void onViewerAction(int marginBottom) {
        // Lifts the chat list by the given bottom padding; onTertiaryAction puts the padding back
        // to 0.
        linearLayout.setPadding(0, 0, 0, marginBottom);
    }

    public void removeMessage(long seq) {
        // Removes only the first message with this seq. Breaking right after the remove stops the
        // for-each from continuing over a changed list, which would throw
        // ConcurrentModificationException. Callers must notify the adapter themselves.
        for (AChatMessage2 msg : messages) {
            if (msg.getSeq() == seq) {
                messages.remove(msg);
                break;
            }
        }
    }

    @Override
    public void onPrimaryAction() {
        if(layoutManager != null) {
            // Must run before the new messages are added, because once the count grows the old
            // last position no longer matches.
            boolean atBottom = layoutManager.findLastVisibleItemPosition() == messageAdapter.getItemCount() - 1;
            this.atBottom = atBottom; // 判断一下是否收到新消息之前已经在底部了，如果在底部，收到新消息后，要滚动到新的底部
        }
    }

    @Override
    public void onSecondaryAction() {
        if (layoutManager != null) {
            // The bottom is restored only if onPrimaryAction found the list there, so a user
            // reading older messages is not pulled down.
            if (atBottom) {
                recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onTertiaryAction() {
        linearLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(getActivity(), 0));
    }

    @Override
    public void onBroadcastChanged(MoPublicBroadcast broadcast, EventInfo eventInfo) {
        super.onBroadcastChanged(broadcast, eventInfo);

        if (broadcast != null) {
            // Kept so that onNotify can filter incoming chat by video session.
            videoSessionId = broadcast.getVideoSessionId();
            final int boardcastId = broadcast.getPublicBroadcastId();
        }
    }

    @Override
    public final void onMessagesLoaded(final List<AChatMessage2> result, final boolean has_more,
                                       final boolean scrollToBottom) {
        // Walks result backwards and inserts each item at index 0, so the page keeps its order
        // ahead of the existing messages. With messages [C] and result [A, B], B goes in first
        // giving [B, C], then A giving [A, B, C]. Messages already present are skipped.
        for (int i = result.size() - 1; i >= 0; i--) {
            final AChatMessage2 msg = result.get(i);
            if (!containsMessage(messages, msg)) {
                messages.add(0, msg);
            }
        }
        hasMore = has_more;
        // The adapter refresh is posted as a task. If the views are not built yet, it retries once
        // after 500 ms via MSG_NOTIFY_CHAT_MESSAGE_OVER, which scrolls to the bottom regardless of
        // scrollToBottom.
        StrongTask task = new StrongTask(new TaskHandler() {
            @Override public void handlerTask(int what, int arg1, int arg2, Object obj) {
                if (recyclerView != null && messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                    if (scrollToBottom) {
                        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                } else {
                    new WeakTask(ChatUpwardsFragment.this, MSG_NOTIFY_CHAT_MESSAGE_OVER).postDelayed(null, 500);
                }
            }
        });
        task.post(null);
    }

    public static void noop() {
    }

    @Override public void handlerTask(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case MSG_MESSAGE:
                // Read before appending, so it tells whether the user was at the bottom before
                // these messages arrived; only then does the list follow the new bottom.
                // layoutManager and recyclerView are used without checks, so onCreateView must
                // have run.
                boolean isBottomAdapter = layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
                ArrayList<AChatMessage2> chatMessages = (ArrayList<AChatMessage2>) obj;
                for (AChatMessage2 msg : chatMessages) {
                    // Messages rejected by isDisplayable are neither added to the list nor shown
                    // as gift overlays.
                    if (isDisplayable(msg) == false) {
                        continue;
                    }

                    if (!containsMessage(messages, msg))
                        messages.add(msg);

                    // Gift messages also trigger the activity's gift overlay, but only when the
                    // host is ChatPublicBroadcastActivity; for the user's own gifts the avatar
                    // lookup below prefers the contact's avatar URL.
                    if (msg.getMessageType() == TMessageType.GIFT_MSG && getActivity() instanceof ChatPublicBroadcastActivity) {
                        ((ChatPublicBroadcastActivity) getActivity()).showGiftOverlay((MoChatGiftMessage) msg);
                        MoChatGiftMessage giftMessage = (MoChatGiftMessage) msg;
                        if (!CommonUtils.isNullOrEmpty(giftMessage.getGiftObject().getProperHint())) {
                            String userAvatar = giftMessage.getSenderAvatarUrl();
                            if (msg.getMsgOwner().getMsgOwnerMonetId() == AppConfig.getUserId()) {
                                MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                                if (peer != null && !CommonUtils.isNullOrEmpty(peer.getAvatarUrl())) {
                                    userAvatar = peer.getAvatarUrl();
                                }
                            }
                            if (deviceType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
                            } else if (deviceType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)) {
                            }
                        }
                    }
                }
                // One refresh for the whole batch, after all messages are added.
                messageAdapter.notifyDataSetChanged();
                if (isBottomAdapter) {
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
                break;

            case MSG_NOTIFY_CHAT_MESSAGE_OVER:
                if (recyclerView != null && messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
                break;
            case MSG_REPORT_SUCCESS:
                CoreApp.showDialog(getActivity(), null,
                        Localizer.translate("Thanks for your report.\nThis user will be investigated for any policy violation."), null,
                        null);

                break;
            case MSG_REPORT_FAILURE:
                CoreApp.showDialog(getActivity(), null,
                        Localizer.translate("Unable to report at the moment.\nPlease try again later."), null, null);
                break;

            case MSG_MANUAL_DELETE_MESSAGE:
                // obj carries the reported user's id, and arg1 is the index that AbuseReportHelper
                // maps to an abuse key. The success and failure codes passed to reportMessage lead
                // to the two dialog cases above.
                final int userId = (Integer) obj;
                AbuseReportHelper.getInstance();
                reportMessage(userId, AbuseReportHelper.getAbuseKey(arg1), this, MSG_REPORT_SUCCESS, MSG_REPORT_FAILURE);
                break;
            case MSG_NOTIFY_DELETE_MESSAGE:
                // obj is the message seq from event 80. The first match is removed and the loop
                // breaks at once, so the for-each never continues over the changed list.
                long streamId = (Long) obj;
                for (AChatMessage2 msg : messages) {
                    if (msg.getSeq() == streamId) {
                        messages.remove(msg);
                        messageAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        switch (event) {
            case 15:
                // args[0] is a batch of chat messages. When this fragment has a video session id,
                // only text and gift messages from that same session pass, and any other message
                // type has a null session and is dropped. With no session id set, every message
                // passes. The filtered batch goes to handlerTask as MSG_MESSAGE.
                ArrayList<AChatMessage2> chatMessages = (ArrayList<AChatMessage2>) args[0];
                if (chatMessages != null) {
                    ArrayList<AChatMessage2> displayableMessages = new ArrayList<AChatMessage2>();
                    for (AChatMessage2 msg : chatMessages) {
                        String curVideoSessionId = null;
                        if (msg instanceof MoChatTextMessage) {
                            curVideoSessionId = ((MoChatTextMessage) msg).getVideoSessionId();
                        }
                        if (msg instanceof MoChatGiftMessage) {
                            curVideoSessionId = ((MoChatGiftMessage) msg).getVideoSessionId();
                        }
                        if (CommonUtils.isNullOrEmpty(videoSessionId) || videoSessionId.equals(curVideoSessionId)) {
                            displayableMessages.add(msg);
                        }
                    }
                    new WeakTask(this, MSG_MESSAGE).post(displayableMessages);
                }
                break;
            case 80:
                // args[0] is a session id and args[1] a message seq, and the deletion is applied
                // only for the session in eventInfo. This local videoSessionId shadows the field
                // of the same name.
                String videoSessionId = (String) args[0];
                long msgSeq = (Long) args[1];
                if (eventInfo.video_session_id.equals(videoSessionId)) {
                    new WeakTask(this, MSG_NOTIFY_DELETE_MESSAGE).post(msgSeq);
                }
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retained across configuration changes, so the fragment instance and its messages list
        // survive an activity recreation.
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_chat_upwards, container, false);
        linearLayout = rootView.findViewById(R.id.chat_up_layout_linear);
        messageAdapter = new MessageAdapter(messages, this, MessageAdapter.EType.EWatcherPage);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacks items from the bottom so that a short chat sits at the lower edge, next to the
        // newest message.
        layoutManager.setStackFromEnd(true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.chat_up_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);

        // Touches are passed on to the host activity, and false is returned so the RecyclerView
        // still handles its own scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() instanceof ChatPublicBroadcastActivity) {
                    ((ChatPublicBroadcastActivity) getActivity()).forwardTouchEvent(event);
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Dragging clears the pending 10002 return-to-bottom message. Going idle clears it
                // again and posts a new one after scrollDelayMs, so only the last stop counts.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CoreApp.getInstance().removeUiMessages(10002);
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CoreApp.getInstance().removeUiMessages(10002);
                    new WeakTask(handler, 10002).postDelayed(null, scrollDelayMs);

                    String tips = "SCROLL_STATE_IDLE,FirstCompletelyVisibleItemPosition" + layoutManager.findFirstCompletelyVisibleItemPosition();
                    // When the first item is fully visible, replay messages are requested with the
                    // seq of messages.get(0), the oldest loaded one. Nothing is requested for an
                    // empty list or while hasMore is true. The cast assumes the host is
                    // ChatPublicBroadcastActivity.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (messages.size() > 0) {
                            if (hasMore)
                                return;

                            ((ChatPublicBroadcastActivity) getActivity()).loadReplayMessages(messages.get(0).getSeq());
                        }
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

    @Override public void onAvatarClicked(AChatMessage2 msg) {

    }

    @Override public void onMessageClicked(AChatMessage2 msg) {

    }

    @Override public void onWholeMessageClicked(final AChatMessage2 msg) {
        // isOwner is true when the current user owns the broadcast; the last dialog argument
        // passes whether eventInfo.event_status equals 2.
        boolean isOwner = AppConfig.getUserId() == publicBroadcast.getPublicBroadcastOwnerId();
        ChatMessageDialog chatMessageDialog = new ChatMessageDialog(getActivity(), msg, isOwner, eventInfo.event_status.intValue() == 2) {
            @Override public void onReply() {
                dismiss();
                if (listener != null) {
                    listener.onMessageReceived(msg);
                }
            }

            @Override public void onViewProfile() {
                dismiss();
                if (getActivity() instanceof ChatPublicBroadcastActivity) {
                    ((ChatPublicBroadcastActivity) getActivity()).showProfile(msg.getMsgOwnerMonetId());
                }
            }

            // The message is removed from the list and the screen at once, before the server
            // request, and the activity is given the deleted seq. DeleteMsgTask receives the owner
            // id, the session and the seq.
            @Override public void onDelete() {
                dismiss();
                messages.remove(msg);
                messageAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Message deleted"), Toast.LENGTH_SHORT).show();
                ((ChatPublicBroadcastActivity) getActivity()).setStreamId(msg.getSeq());
                new DeleteMsgTask(new DeleteMsgTask.DeleteMsgCallback() {
                }, publicBroadcast.getPublicBroadcastOwnerId(), eventInfo.video_session_id, msg.getSeq()).start2();
            }

            @Override public void onReport() {
                dismiss();
                // Hands the report to AbuseReportHelper with a WeakTask back to this fragment and
                // the sender's id; 3 is passed as given.
                AbuseReportHelper.getInstance().reportAbuse(getActivity(), 3, new WeakTask(ChatUpwardsFragment.this), msg.getMsgOwner().getMsgOwnerMonetId());
            }
        };
        chatMessageDialog.show();
    }
}
