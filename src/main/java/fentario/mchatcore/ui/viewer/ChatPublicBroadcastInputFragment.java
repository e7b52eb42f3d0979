/*
 * Drives the bottom input bar of a public-broadcast viewer screen: a chat text box, and gift,
 * exit-full-screen and like buttons. bindBroadcast and onCreateView can run in either order.
 * BroadcastState ensures that whichever runs second calls loadSession, which finds or registers
 * the chat session and wires the gift panel through FragmentBroadcastAgent. A layout listener on
 * the window content tracks the soft keyboard from height changes. It restyles the bar and drains
 * pendingActions when the keyboard shows and deferredActions when it hides. Viewer actions reach
 * the registered ViewerActionListeners, and sent text goes to the InputSubmitListener.
 */
package fentario.mchatcore.ui.viewer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.notification.ChatSessionManager;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.chatsession.PublicBroadcastSessionUpdate;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.cache2.LikeSessionDao;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.GiftTopUpCoinsActivity;
import fentario.mchatcore.ui.chatbroadcast.ChatPublicBroadcastViewGift;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.view.ChatGiftVerticalPanel;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ChatPublicBroadcastInputFragment extends Fragment implements View.OnClickListener,
        TextView.OnEditorActionListener, EventObserver, TaskHandler, ChatPublicBroadcastViewGift.GiftHost, MessageListener {

    /**
     * Handshake between bindBroadcast and onCreateView, so the session is loaded exactly once and
     * only after the views exist.
     */
    public static final class BroadcastState {
        /**
         * Set by onCreateView when no broadcast had been parked yet, telling a later bindBroadcast
         * to load the session itself.
         */
        public boolean ready = false;
        /**
         * Set just before loadSession runs; after that, bindBroadcast only refreshes the session
         * reference and input state.
         */
        public boolean attached = false;
        /**
         * Broadcast parked by bindBroadcast before the view exists, consumed by onCreateView.
         */
        public MoPublicBroadcast broadcast;
    }

    private BroadcastState broadcastState;
    /**
     * 1 means the text input row is shown; 2 means the gift panel replaces it. onClick and
     * restoreDefaultPanel move between the two.
     */
    private int panelState = 1;

    /**
     * Drives which like drawable is shown; once true it is never reset to false here.
     */
    private boolean liked = false;
    private ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;
    /**
     * Stays null until setDeviceType runs, in which case onCreateView falls back to the
     * half-screen layout.
     */
    ChatPublicBroadcastActivity.TDeviceAndVideoType deviceType;
    /**
     * Last broadcast passed to bindBroadcast; FragmentBroadcastAgent reads it to tag gifts with
     * its video session id.
     */
    MoPublicBroadcast broadcast;

    /**
     * Null until loadSession runs, so updateInputState cannot see the muted flag before then.
     */
    private IChatPublicBroadcastAgent agent;
    /**
     * Read live by FragmentBroadcastAgent and the host title callback, so a rebind in
     * bindBroadcast is visible to both.
     */
    ChatSessionPublicBroadcast chatSession;

    /**
     * Runnables run once on the main looper the next time the keyboard is detected as shown; both
     * lists are null until onActivityCreated.
     */
    private List<Runnable> pendingActions;
    /**
     * Runnables run once the next time the keyboard is detected as hidden; DeferredTaskHandler
     * appends to this list.
     */
    List<Runnable> deferredActions;

    private View bottomBarView;
    private View inputLayout;
    private EditText inputBox;
    private ChatGiftVerticalPanel giftPanel;
    private ImageView giftIcon;

    /**
     * Created lazily by addListener; code that iterates it checks for null first.
     */
    List<ViewerActionListener> listeners;
    private InputSubmitListener inputSubmitter;
    private ViewerHost agentCallbacks;

    /**
     * Receives the text from the box when the IME send action fires; the box is cleared before
     * submit is called.
     */
    public interface InputSubmitListener {
        void submit(String message);
    }

    /**
     * Builds the host callbacks handed to the gift panel in loadSession. They capture the fragment
     * rather than the activity, so getContext follows the current attachment.
     */
    public ChatPublicBroadcastInputFragment() {
        final ChatPublicBroadcastInputFragment fragment = this;
        this.agentCallbacks = new ViewerHost() {
            @Override
            public Context getContext() { return fragment.getActivity(); }

            // Forwards the mode to every registered listener; nothing happens if none were added.
            @Override
            public void setViewerMode(int mode) {
                if (fragment.listeners != null) {
                    for (ViewerActionListener listener : fragment.listeners) {
                        listener.onViewerAction(mode);
                    }
                }
            }

            // Returns an empty string until a session with a broadcast has been loaded.
            @Override
            public String getViewerTitle() {
                return (fragment.chatSession != null && fragment.chatSession.getMoPublicBroadcast() != null)
                        ? fragment.chatSession.getMoPublicBroadcast().getName()
                        : "";
            }

            @Override
            public void showChat() { fragment.restoreDefaultPanel(); }

            // Opens the coin top-up screen, but only when hosted by ChatPublicBroadcastActivity.
            @Override
            public void hideChat() {
                if (fragment.getActivity() instanceof ChatPublicBroadcastActivity) {
                    ChatPublicBroadcastActivity host = (ChatPublicBroadcastActivity) fragment.getActivity();
                    ContactsManager.getInstance().getPeer(AppConfig.getUserId()).getIsGuestJoin();
                    host.startActivity(new Intent(host, GiftTopUpCoinsActivity.class));
                }
            }

            // Returns to the input row only when hide reports that the gift panel was actually
            // open.
            @Override
            public void toggleFullScreen() {
                if (fragment.giftPanel.hide()) {
                    fragment.restoreDefaultPanel();
                }
            }
        };
        this.broadcastState = new BroadcastState();
    }

    public static void noop() {}

    /**
     * Reuses the session keyed by the broadcast id when one exists. Otherwise it registers a new
     * one through a session update carrying the broadcast. Requires onCreateView to have run,
     * because giftPanel and inputBox must exist.
     */
    private void loadSession(MoPublicBroadcast mpb) {
        chatSession = ChatSessionManager.getInstance()
                .getBroadcastSession(mpb.getPublicBroadcastId());
        if (chatSession == null) {
            PublicBroadcastSessionUpdate psu =
                    new PublicBroadcastSessionUpdate(mpb.getPublicBroadcastId());
            psu.setPublicBroadcast(mpb);
            ChatSessionManager.getInstance().addSession(psu, true);
            // The session is taken from the update after addSession, so it is the instance the
            // manager now holds.
            chatSession = (ChatSessionPublicBroadcast)
                    psu.getSession();
        }
        // A new agent is made on each load. The gift panel is set up with it once here, not on
        // later rebinds.
        agent = new FragmentBroadcastAgent(this);
        giftPanel.setup(getActivity(), agentCallbacks, agent);
        updateInputState();
    }
    /**
     * Before the view exists, the broadcast is parked in broadcastState and onCreateView loads it.
     * Once attached, only the session reference and the input state (muted, offline) are
     * refreshed, and the gift panel is not set up again.
     */
    public void bindBroadcast(MoPublicBroadcast mpb, EventInfo eventInfo) {
        this.broadcast = mpb;
        if (!broadcastState.attached) {
            if (broadcastState.ready) {
                broadcastState.attached = true;
                loadSession(mpb);
            } else {
                broadcastState.broadcast = mpb;
            }
        } else {
            chatSession = ChatSessionManager.getInstance()
                    .getBroadcastSession(mpb.getPublicBroadcastId());
            updateInputState();
        }

        // Without event info, the event model, like state and like icon keep their previous
        // values.
        if (eventInfo != null) {
            eventModel = CommonUtils.getEventModel(eventInfo);
            String vsId = eventInfo.video_session_id;
            // A missing or empty video session id counts as already liked, so the first-like
            // drawable only appears for a known session with no stored like.
            liked = CommonUtils.isNullOrEmpty(vsId)
                    ? true
                    : LikeSessionDao.getInstance().hasLikeSession(vsId);

            // Before the view exists, only the flag is updated; applyModeLayout in onCreateView
            // does not redraw the like icon.
            if (null != bottomBarView) {
                if (liked) {
                    bottomBarView.findViewById(R.id.input_normal_like_icon)
                            .setBackgroundResource(R.drawable.bt_watch_input_like_btn);
                } else {
                    bottomBarView.findViewById(R.id.input_normal_like_icon)
                            .setBackgroundResource(R.drawable.bt_watch_input_like_first_btn);
                }
            }
        }
        // Returns early if the view has not been created yet.
        applyModeLayout();
    }

    /**
     * Relies on Enum.compareTo, that is declaration order. Statuses declared after ELiveEnded hide
     * the bar, while ELiveEnded and earlier ones show it. Ignored before the view exists.
     */
    public void onPlayStatusChanged(TChatBroadcastPlayStatus status) {
        if (bottomBarView != null) {
            if (status.compareTo(TChatBroadcastPlayStatus.ELiveEnded) > 0) {
                bottomBarView.setVisibility(View.GONE);
            } else {
                bottomBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only acts when leaving the gift state. Listeners get onTertiaryAction once per switch back,
     * not on repeated calls.
     */
    private void restoreDefaultPanel() {
        if (1 != panelState) {
            panelState = 1;
            inputLayout.setVisibility(View.VISIBLE);

            if (listeners != null) {
                for (ViewerActionListener l : listeners) {
                    l.onTertiaryAction();
                }
            }
        }
    }

    /**
     * Order of checks: offline wins over muted. For example, offline with a silenced broadcast
     * shows the offline hint, not the muted one. The muted check needs the agent's session, so it
     * is skipped before loadSession.
     */
    private void updateInputState() {
        MoPublicBroadcast currentMPB = null;
        if (agent != null && agent.getChatSessionPublicBroadcast() != null
                && agent.getChatSessionPublicBroadcast().getMoPublicBroadcast() != null) {
            currentMPB = agent.getChatSessionPublicBroadcast().getMoPublicBroadcast();
        }
        if (NetworkMonitor.isNetworkConnected()) {
            inputBox.setEnabled(true);
            inputBox.setHint(Localizer.translate("Say something..."));
            if (currentMPB != null && currentMPB.isSilenced()) {
                inputBox.setEnabled(false);
                inputBox.setHint(Localizer.translate("You have been muted by the host."));
            }
        } else {
            inputBox.setEnabled(false);
            inputBox.setHint(Localizer.translate("No internet connection..."));
        }
    }

    /**
     * Applies icon visibility, gift icon art and backgrounds for the current device type and event
     * model. With no deviceType set yet, or no view, nothing changes. Event models other than
     * EEvent and EYYShow still get the backgrounds but leave icon visibility as it was.
     */
    private void applyModeLayout() {
        if (null == eventModel || null == deviceType || null == bottomBarView)
            return;

        // In the two full-screen cases the like icon is always visible and the bar gets a
        // gradient. In the half-screen case the like icon is hidden and the bar has no background.
        switch (deviceType) {
            case EVerticalDeviceVerticalVideoFullScreen:
                if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EEvent)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.VISIBLE);
                } else if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.VISIBLE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.VISIBLE);
                }

                giftIcon.setImageResource(R.drawable.bt_watch_input_gifts);
                bottomBarView.setBackgroundResource(R.drawable.transparenttoblack);
                inputBox.setBackgroundResource(R.drawable.bt_watch_input);

                break;

            // Landscape full screen is the only layout that shows the exit-full-screen icon.
            case ELandscapeDeviceLandscapeVideoFullScreen:
                if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EEvent)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.VISIBLE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.VISIBLE);
                } else if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.VISIBLE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.VISIBLE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.VISIBLE);
                }

                giftIcon.setImageResource(R.drawable.bt_watch_input_gifts);
                bottomBarView.setBackgroundResource(R.drawable.transparenttoblack);
                inputBox.setBackgroundResource(R.drawable.bt_watch_input);

                break;

            case EVerticalDeviceLandscapeVideoHalfScreen:
                if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EEvent)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.GONE);
                } else if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) {
                    bottomBarView.findViewById(R.id.input_normal_gift_icon).setVisibility(View.VISIBLE);
                    bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setVisibility(View.GONE);
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setVisibility(View.GONE);
                }

                // The half-screen look uses a different gift icon and input background from both
                // full-screen cases.
                giftIcon.setImageResource(R.drawable.bt_watch_input_gifts2);
                bottomBarView.setBackgroundDrawable(null);
                inputBox.setBackgroundResource(R.drawable.bt_watch_input_full);

                break;
            default:
                break;
        }
    }

    /**
     * Can be called before the view exists; the value is then applied by onCreateView.
     */
    public final void setDeviceType(ChatPublicBroadcastActivity.TDeviceAndVideoType deviceType) {
        this.deviceType = deviceType;
        applyModeLayout();
    }

    public final void setInputSubmitListener(InputSubmitListener submitter) {
        this.inputSubmitter = submitter;
    }

    /**
     * Listeners are never removed, and adding the same one twice makes it fire twice.
     */
    public final void addListener(ViewerActionListener listener){
        if (null == listeners)
            listeners = new ArrayList<ViewerActionListener>();
        listeners.add(listener);
    }

    /**
     * FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so the opposite flag is cleared before
     * the new one is added. Requires an attached activity.
     */
    public final void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Consumes the back key only when the gift panel was open. In that case it closes the panel
     * and restores the input row; otherwise the caller handles back normally.
     */
    public final boolean handleBackKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && giftPanel != null && giftPanel.hide()) {
            restoreDefaultPanel();
            return true;
        }
        return false;
    }

    /**
     * Expects the view to exist whenever liked is still false, since it touches bottomBarView.
     */
    public final void markLiked() {
        if (!liked) {
            liked = true;
            bottomBarView.findViewById(R.id.input_normal_like_icon)
                    .setBackgroundResource(R.drawable.bt_watch_input_like_btn);
        }
    }

    /**
     * After 100 ms it replies to the sender. A synthetic tap goes through the input box's touch
     * listener first, then the box is prefilled with an at-mention of the sender's display name,
     * using the owner id as text when no name is known.
     */
    @Override
    public void onMessageReceived(final AChatMessage2 message) {
        inputBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                String user = ContactsManager.getInstance().getDisplayName(
                        message.getMsgOwner().getMsgOwnerMonetId(), message.getMsgOwnerMonetId() + "");
                inputBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                inputBox.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                inputBox.setText("@"+user+" ");
                // Puts the cursor after the trailing space, so typing continues the reply.
                inputBox.setSelection(inputBox.getText().toString().length());
            }
        }, 100);
    }

    /**
     * Creates both action queues and installs a keyboard detector on the window content. The first
     * layout in each orientation records a baseline size, and later layouts compare against it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pendingActions = new ArrayList<>();
        deferredActions = new ArrayList();
        final ChatPublicBroadcastInputFragment fragment = this;
        View container = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Baselines are kept per orientation, so rotating does not compare a landscape height
            // with a portrait baseline.
            private int portraitHeight = -1;
            private int landscapeSize = -1;

            @Override
            public void onGlobalLayout() {
                if (null == fragment.getActivity())
                    return;

                int screenSize = 0;
                boolean keyboardOpened = false;
                if (fragment.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    if (portraitHeight < 0) {
                        portraitHeight = container.getHeight();
                    } else {
                        screenSize = portraitHeight;
                        keyboardOpened = true;
                    }
                } else {
                    if (landscapeSize < 0) {
                        // The landscape baseline is the smaller side of the content view.
                        landscapeSize = (container.getHeight() < container.getWidth()) ?
                                container.getHeight() : container.getWidth();
                    } else {
                        screenSize = landscapeSize;
                        keyboardOpened = true;
                    }
                }
                if (keyboardOpened) {
                    // Example: a portrait baseline of 1800 with the content now 1400 high gives
                    // 1700, below 1800, so the keyboard counts as shown. At 1600 high it gives
                    // 1900, so it counts as hidden.
                    int remaining = container.getHeight() + 300;
                    List<Runnable> actions;
                    Handler uiPost = new Handler(Looper.getMainLooper());
                    // the keyboard counts as shown once the content shrinks by more than 300px
                    if (remaining < screenSize) {
                        if (fragment.bottomBarView != null
                                && fragment.deviceType.equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                            fragment.bottomBarView.setBackgroundColor(Color.parseColor("#eaebed"));
                        }
                        if (fragment.inputBox != null) {
                            fragment.inputBox.setTextColor(Color.parseColor("#2c2c30"));
                        }
                        if (fragment.getActivity() instanceof ChatPublicBroadcastActivity) {
                            ((ChatPublicBroadcastActivity) fragment.getActivity()).updateInfoVisibility(true);
                        }
                        // The queue is copied and cleared before posting, so runnables added while
                        // these run wait for the next keyboard change.
                        actions = fragment.pendingActions == null
                                ? null
                                : new ArrayList<>(fragment.pendingActions);
                        if (actions != null) {
                            fragment.pendingActions.clear();
                        }
                    } else {
                        if (fragment.bottomBarView != null) {
                            if (fragment.deviceType.equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                                fragment.bottomBarView.setBackgroundDrawable(null);
                            } else {
                                fragment.bottomBarView.setBackgroundResource(R.drawable.transparenttoblack);
                            }
                        }
                        if (fragment.inputBox != null) {
                            fragment.inputBox.setTextColor(Color.parseColor("#802c2c30"));
                        }
                        if (fragment.getActivity() instanceof ChatPublicBroadcastActivity) {
                            ((ChatPublicBroadcastActivity) fragment.getActivity()).updateInfoVisibility(false);
                        }
                        actions = fragment.deferredActions == null
                                ? null
                                : new ArrayList<>(fragment.deferredActions);
                        if (actions != null) {
                            fragment.deferredActions.clear();
                        }
                    }
                    // Tasks are posted rather than run inline, so they execute after the current
                    // layout pass.
                    if (actions != null) {
                        for (Runnable task : actions) {
                            uiPost.post(task);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_normal_gift_icon:
                if (2 != panelState) {
                    panelState = 2;
                    inputLayout.setVisibility(View.GONE);
                    giftPanel.show();
                    CommonUtils.hideSoftKeyboard(getActivity());
                }
                break;

            case R.id.input_normal_minscreen_icon:
                if (getActivity() instanceof ChatPublicBroadcastActivity) {
                    ((ChatPublicBroadcastActivity) getActivity()).onExitFullScreen();
                }
                break;

            // The like drawable is swapped only on the first like, but onLikeClicked is forwarded
            // on every tap.
            case R.id.input_normal_like_icon:
                if (!liked) {
                    liked = true;
                    bottomBarView.findViewById(R.id.input_normal_like_icon).setBackgroundResource(
                            R.drawable.bt_watch_input_like_btn);
                }
                if (getActivity() instanceof ChatPublicBroadcastActivity) {
                    ((ChatPublicBroadcastActivity) getActivity()).onLikeClicked();
                }
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Event registration here is paired with unregister in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventRegistration.register(this);
    }

    /**
     * Inflates the bar and configures the input box. If bindBroadcast already parked a broadcast,
     * it loads the session now; otherwise it marks the state ready for bindBroadcast to do it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        bottomBarView = inflater.inflate(R.layout.viewer_fg_bottom_action_bar, container, false);
        inputLayout = bottomBarView.findViewById(R.id.input_layout_normal);
        inputBox = (EditText) bottomBarView.findViewById(R.id.input_normal_input_box);
        inputBox.setEllipsize(TextUtils.TruncateAt.END);
        inputBox.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        inputBox.setOnTouchListener(
                new ViewerTouchListener(this));
        // Caps typed or pasted text at 90 characters.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(90)};
        inputBox.setFilters(inputFilters);
        if (AppConfig.isRtl()) inputBox.setGravity(Gravity.RIGHT);
        // Shows a send key and keeps the IME from taking over the screen in landscape, so the bar
        // stays visible while typing.
        inputBox.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        inputBox.setOnEditorActionListener(this);
        giftPanel = (ChatGiftVerticalPanel) bottomBarView.findViewById(R.id.chat_public_broadcast_view_gift);
        if (AppConfig.isRtl()) {
           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            inputBox.setGravity(Gravity.RIGHT);
        }
        // Called before loadSession, so it reflects only the network state until a session is
        // bound.
        updateInputState();
        giftIcon = (ImageView) bottomBarView.findViewById(R.id.input_normal_gift_icon);
        giftIcon.setOnClickListener(this);
        bottomBarView.findViewById(R.id.input_normal_minscreen_icon).setOnClickListener(this);
        bottomBarView.findViewById(R.id.input_normal_like_icon).setOnClickListener(this);

        if (!broadcastState.attached) {
            if (broadcastState.broadcast != null) {
                broadcastState.attached = true;
                loadSession(broadcastState.broadcast);
            } else {
                broadcastState.ready = true;
            }
        }
        // Default layout until a device type is set
        if (null == deviceType)
            deviceType = ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen;
        applyModeLayout();
        return bottomBarView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventRegistration.unregister(this);
    }

    /**
     * The send action is always consumed. Without a submitter, though, the text stays in the box
     * and the keyboard stays open. Other actions fall through to default handling.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (inputSubmitter != null) {
                String inputText = inputBox.getText().toString();
                inputBox.setText("");
                inputSubmitter.submit(inputText);
                CommonUtils.hideSoftKeyboard(getActivity());
            }
            return true;
        }
        return false;
    }

    /**
     * Event 56 schedules task 1921 on this fragment after a 600 ms delay.
     */
    @Override
    public final void onNotify(Object sender, int eventID, Object... args) {
        switch (eventID) {
            case 56:
                WeakTask task = new WeakTask(this, 1921);
                task.postDelayed(null, 600);
                break;
        }
    }

    /**
     * The only event id this observer subscribes to; it must stay in step with the switch in
     * onNotify.
     */
    @Override
    public final ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> eventList = new ArrayList<Integer>();
        eventList.add(56);
        return eventList;
    }

    @Override
    public final void handlerTask(int taskID, int arg0, int arg1, Object arg2) {
        switch (taskID) {
            case 1921:
                int orientation = this.getResources().getConfiguration().orientation;
                break;
        }
    }
}
