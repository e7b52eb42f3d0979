package fentario.mchatcore.ui.activity;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.event.EventInfo;
import java.lang.reflect.Field;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.EventWatchingCodeDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, ChangeListener,
        TaskHandler, fentario.mchatcore.ui.dialog.WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo,
        TopFansFragment.FanCountListener, MessageBatchListener {
    static EventPasswordDialog passwordDialog;
    static EventWatchingCodeDialog watchingCodeDialog;
    private static boolean isDirectEntry = false;
    private static Boolean passwordRequired = false;
    private LikeAnimationView likeAnimationView;
    private View panelView;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private FrameLayout bottomContainer;
    private ChatUpwardsFragment chatUpwardsFragment;
    private fentario.mchatcore.ui.viewer.ChatDownFragment halfChatFragment;
    private fentario.mchatcore.ui.viewer.ReplayPanelFragment replayListView;
    private PublicBroadcastVideoFragment bottomBarView2;
    private FrameLayout bottomContainer3;
    private TopFansFragment fansFragment;
    private TextView titleView;
    private TextView actionBarTitleText;
    private TextView videoTitleText;
    private View contentView;
    private FrameLayout chatContainer;
    private BallPulseLoadingView loadingView;
    MoPublicBroadcast broadcast;
    String[] replayUrls = null;
    Long replayMediaId = -1l;
    String replayTitle = null;
    String sessionId = null;
    Long replayDuration = 0l;
    fentario.mchatcore.model.publicbroadcast.MediaReplayInfo broadcastInfo;
    private EmbeddedAdInfo adInfo;
    private fentario.mchatcore.ui.dialog.WebViewNavigatorDialog adDialog;
    private long enterTimeMillis;
    EventInfo eventInfo;
    private MoLiveStreamPlayView streamPlayView = null;
    boolean isPaused = false;
    private TChatBroadcastPlayStatus mPlayStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private boolean hasAd;
    private TDeviceAndVideoType deviceVideoType;
    private boolean isEnabled;

    public enum TDeviceAndVideoType {
        ENone(0),
        EVerticalDeviceVerticalVideoFullScreen(1),
        EVerticalDeviceVerticalVideoHalfScreen(2),
        EVerticalDeviceLandscapeVideoHalfScreen(3),
        ELandscapeDeviceLandscapeVideoFullScreen(4);

        private final int value;

        TDeviceAndVideoType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public static void openEvent(final Context context, final EventInfo info, final String from) {
        passwordRequired = false;
        isDirectEntry = false;
        if (info != null) {
            String hint = Localizer.translate("This event is private , please enter the password.");
            boolean needPassword;
            if (!CommonUtils.isNullOrEmpty(info.access_code) && !CommonUtils.isNullOrEmpty(info.event_id)) {
                String ps = fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().getPassword(context, info.event_id);
                if (!CommonUtils.isNullOrEmpty(ps)) {
                    if (ps.equals(info.access_code)) {
                        needPassword = false;
                    } else {
                        hint = Localizer.translate("Password has been changed, Please enter the new password.");
                        needPassword = true;
                    }
                } else {
                    needPassword = true;
                }
            } else {
                needPassword = false;
            }
            if (info.payment_info != null && !CommonUtils.isNullOrEmpty(info.payment_info.ticket_payment_url)
                    && info.payment_info.ticket_price != null && !CommonUtils.isNullOrEmpty(info.event_id)) {
                if (!fentario.mchatcore.payment.ticket.PurchasedTicketStore.getInstance().isPurchased(info.event_id)) {
                    watchingCodeDialog = new EventWatchingCodeDialog(context, info, new EventWatchingCodeDialog.OnPurchasedListener() {
                        @Override
                        public void onPurchased() {
                            watchingCodeDialog.dismissDialog();
                            openReplay(context, info, from);
                        }
                    });
                    watchingCodeDialog.showDialog();
                } else {
                    openReplay(context, info, from);
                }
            } else if (needPassword) {
                passwordDialog = new EventPasswordDialog(context, hint, new EventPasswordDialog.PasswordListener() {
                    @Override
                    public void onCancel() {
                        cancelPasswordEntry();
                    }

                    @Override
                    public void onPasswordEntered(String password) {
                        if (!CommonUtils.isNullOrEmpty(password) && password.equals(info.access_code)) {
                            savePasswordAndDismiss(context, info.event_id, password);
                            openReplay(context, info, from);
                        } else if (!CommonUtils.isNullOrEmpty(password)) {
                            String ps = fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().getPassword(context, info.event_id);
                            if (!CommonUtils.isNullOrEmpty(ps) && ps.equals(password)) {
                                showPasswordHint(Localizer.translate("Password has been changed, Please enter the new password."));
                            } else {
                                showPasswordHint(Localizer.translate("Password incorrect, please try again."));
                            }
                        }
                    }
                });
                passwordDialog.show();
            } else {
                openReplay(context, info, from);
            }
        }
    }

    static void savePasswordAndDismiss(Context context, String eventId, String password) {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().savePassword(context, eventId, password);
        }
    }

    private void animateWidthIn(final View view, final int from, final int to, int milli) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator intEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = ((int) animation.getAnimatedValue()) / 100.0f;
                int width = (int) intEvaluator.evaluate(offset, from, to);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                view.requestLayout();
            }
        });
        anim.setDuration(500).start();
    }

    // Recursively drops the views, fragments and task handlers held in the object's fields.
    private static void clearViewReferences(Object clz) {
        for (Field field : clz.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object obj = field.get(clz);
                if (obj instanceof View) {
                    if (!(obj instanceof AdapterView<?>)) {
                        ((View) obj).setOnClickListener(null);
                    }
                    ((View) obj).setOnTouchListener(null);
                    field.set(clz, null);
                    clearViewReferences(obj);
                } else if (obj instanceof Fragment) {
                    field.set(clz, null);
                    clearViewReferences(obj);
                } else if (obj instanceof TaskHandler) {
                    field.set(clz, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void showPasswordHint(String hint) {
        if (passwordDialog != null) {
            passwordDialog.clearInput();
            passwordDialog.setHint(hint);
        }
    }

    private void updateBroadcast(MoPublicBroadcast broadcast) {
        if (this.broadcast != null && broadcast != null && !this.broadcast.getVideoSessionId().equals(broadcast.getVideoSessionId())) {
            requestBroadcastDetail(broadcast.getPublicBroadcastId());
        }
        this.broadcast = broadcast;
        if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
            bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) halfChatFragment);
        } else {
            bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) chatUpwardsFragment);
        }
        bindBroadcastInfo(broadcast, eventInfo);
        refreshVoteCurrent();
        final ChatPublicBroadcastActivity activity = this;
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int msgId, int param1, int param2, Object obj) {
                activity.updateFollowButton();
                ChatPublicBroadcastActivity.notifyBroadcastUpdated();
                if (activity.isReplay) {
                    if (CommonUtils.isNullOrEmpty(activity.replayTitle)) {
                        activity.replayTitle = activity.broadcast.getTitle();
                        activity.setTitleText(activity.replayTitle);
                    }
                } else {
                    activity.setTitleText(activity.broadcast.getTitle());
                }
            }
        }).postDelayed(null, 0l);
    }

    private void bindBroadcastInfo(MoPublicBroadcast broadcast, EventInfo eventInfo) {
        bottomActionPanelFragment.bindBroadcast(broadcast, eventInfo);
        chatUpwardsFragment.onBroadcastChanged(broadcast, eventInfo);
        halfChatFragment.onBroadcastChanged(broadcast, eventInfo);
        replayListView.updateBroadcast(broadcast, eventInfo);
        GiftOverlayFragment.clearGiftOverlay();
        fansFragment.onBroadcastChanged(broadcast, eventInfo);
        bottomBarView2.setBroadcast(broadcast, eventInfo);
    }

    private void updatePlayStatusViews(TChatBroadcastPlayStatus playStatus) {
        bottomActionPanelFragment.onPlayStatusChanged(playStatus);
        ChatUpwardsFragment.resetViewState();
        fentario.mchatcore.ui.viewer.ChatDownFragment.resetViewState();
        fentario.mchatcore.ui.viewer.ReplayPanelFragment.clearAll();
        GiftOverlayFragment.resetGiftOverlay();
        fansFragment.onPlayStatusChanged(playStatus);
        bottomBarView2.updatePlayStatus(playStatus);

    }

    static void applyReplayInfo(ChatPublicBroadcastActivity activity, fentario.mchatcore.model.publicbroadcast.MediaReplayInfo info) {
        if (info != null) {
            activity.replayMediaId = info.getMediaId();
            activity.replayUrls = info.getReplayUrls();
            activity.replayDuration = info.getDuration();
            activity.replayTitle = info.getTitle();
            activity.sessionId = info.getSessionId();
            activity.refreshVoteCurrent();
        }
    }

    static void dispatchBroadcastStatusChanged(ChatPublicBroadcastActivity activity, boolean changed) {
        activity.onBroadcastStatusChanged();
    }

    private void refreshAdDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.close();
            adDialog.clear();
            adDialog = null;
            if (adInfo != null && adInfo.url != null) {
                adDialog = new fentario.mchatcore.ui.dialog.WebViewNavigatorDialog(this, this);
                adDialog.show();
            }
        }
    }

    private void updateBottomMargin() {
        if (chatContainer != null) {
            if (hasAd) {
                FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) chatContainer.getLayoutParams();
                params.setMargins(0, 0, CommonUtils.dpToPx(this, 122), CommonUtils.dpToPx(this, 55));
                chatContainer.setLayoutParams(params);
            } else {
                FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) chatContainer.getLayoutParams();
                params.setMargins(0, 0, 0, CommonUtils.dpToPx(this, 55));
                chatContainer.setLayoutParams(params);
            }
        }
    }

    public static void openEventWithAccess(final Context context, final EventInfo info, final String from) {
        isDirectEntry = true;
        passwordRequired = false;
        // In case info is null
        if (info != null) {
            if (!CommonUtils.isNullOrEmpty(info.access_code) && !CommonUtils.isNullOrEmpty(info.event_id)) {
                passwordRequired = true;
                final String ps = fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().getPassword(context, info.event_id);
                if (!CommonUtils.isNullOrEmpty(ps) && ps.equals(info.access_code)) {
                    passwordRequired = false;
                }
            }
            openReplay(context, info, from);
        }
    }

    private static void startReplayActivity(Context context, EventInfo info, String from, long startTime) {
        boolean isOnline = info.event_status == 3 ? false : true;
        String mediaId = info.event_status == 3 && info.replay_stream_info != null && info.replay_stream_info.media_id != null ? info.replay_stream_info.media_id + "" : "";
        fentario.mchatcore.logic.stats.StatLoggers.getLoginLogger().log(new fentario.mchatcore.model.statistics.StatEvent(242357).put("ch", info.channel.channel_id == null ? 0 : info.channel.channel_id)
                .put("is_online", isOnline ? 1 : 0).put("f", from)
                .put("sid", info.video_session_id).put("vid", mediaId));
        long duration = 0l;
        if (info.event_status == 3 && info.replay_stream_info != null && info.replay_stream_info.duration != null) {
            duration = info.replay_stream_info.duration.longValue();
        }
        long mediaId2 = 0l;
        if (info.replay_stream_info != null && info.replay_stream_info.media_id != null) {
            mediaId2 = info.replay_stream_info.media_id.longValue();
        }
        String mediaCoverUrl = info.event_poster1;
        if (CommonUtils.isNullOrEmpty(mediaCoverUrl)) {
            mediaCoverUrl = info.event_poster2;
        }
        int live_viewer_count = 0;
        if (info.live_stream_info != null && info.live_stream_info.webviewer_count != null) {
            live_viewer_count = info.live_stream_info.webviewer_count;
        }
        if (info.event_status == 3 && info.replay_stream_info != null) {
            long mediaId3 = info.replay_stream_info.media_id == null ? 0 : info.replay_stream_info.media_id.longValue();
            int watchedCount = info.replay_stream_info.watched_count + 1;
            fentario.mchatcore.logic.publicbroadcast.PublicBroadcastTasks.getInstance()
                    .updateChannelState(mediaId3, watchedCount);
        }
        String[] urls = CommonUtils.buildReplayUrls(info);
        fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder builder = new fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder(info.channel.channel_id == null ? 0 : info.channel.channel_id);
        builder.setHostUserId(info.channel.user_id == null ? 0 : info.channel.user_id);
        builder.setIcon(info.channel.avatar);
        builder.setName(info.channel.user_name);
        builder.setTitle(info.event_title);
        builder.setVideoSessionId(info.video_session_id);
        builder.setCoverBigUrl(mediaCoverUrl);
        builder.setWebviewerCount(live_viewer_count);
        MoPublicBroadcast broadcast = builder.getBroadcast();
        Intent intent = new Intent(context, ChatPublicBroadcastActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO", broadcast);
        intent.putExtra("EXT_REPLAY_URLS", urls);
        intent.putExtra("EXT_REPLAY_MEDIA_ID", mediaId2);
        intent.putExtra("EXT_REPLAY_TITLE", info.event_title);
        intent.putExtra("EXT_REPLAY_DURATION", duration);
        intent.putExtra("EXT_REPLAY_COVER_URL", mediaCoverUrl);
        intent.putExtra("EXT_REPLAY_COVER_URL", mediaCoverUrl);
        intent.putExtra("EXT_EVENT_INFO", info);
        intent.putExtra("EXT_REPLAY_START_TIME", startTime);
        context.startActivity(intent);
    }

    private void animateWidthOut(final View view, final int from, final int to, int milli) {
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator intEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = ((int) animation.getAnimatedValue()) / 100.0f;
                int width = (int) intEvaluator.evaluate(offset, from, to);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                if (width == to) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
            }
        });

        anim.setDuration(500).start();
    }

    private void setTitleText(String nameText) {
        if (CommonUtils.isNullOrEmpty(nameText)) {
            nameText = Localizer.translate("No title");
        }
        if (videoTitleText != null) {
            videoTitleText.setText(nameText);
        }
        if (actionBarTitleText != null) {
            actionBarTitleText.setText(nameText);
        }
    }

    private void setPlayStatus(TChatBroadcastPlayStatus playStatus) {
        boolean isPlayStatusChanged = mPlayStatus != ((TChatBroadcastPlayStatus) playStatus);
        String message = "setChatPlayStatus mPlayStatus " + mPlayStatus + " will change to status " + playStatus;
        AppConfig.isTestMode();

        mPlayStatus = playStatus;
        switch (playStatus) {
            case ELiveInit:
                new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int msgId, int param1, int param2, Object obj) {
                        hideBottomControls();
                    }
                }).postDelayed(null, 0l);
                break;
            case ELivePlaying:
                forceLandscape = false;
                bottomContainer.setVisibility(View.INVISIBLE);
                bottomContainer3.setVisibility(View.INVISIBLE);
                break;
            case ELiveEnded:
            case EReplayEnded:
                delayedEndBroadcast(false);
                break;
            case EReplayError:
                if (isEnabled) {
                    isEnabled = false;
                    String msg = "Start before:" + (System.currentTimeMillis() - enterTimeMillis);
                    AppConfig.isTestMode();
                    if (System.currentTimeMillis() - enterTimeMillis < 3000) {
                        final ChatPublicBroadcastActivity activity = this;
                        new StrongTask(new TaskHandler() {
                            @Override
                            public void handlerTask(int msgId, int param1, int param2, Object obj) {
                                AppConfig.isTestMode();
                                activity.checkPasswordThenLoad();
                            }
                        }).postDelayed(null, 0l);
                    } else {
                        delayedEndBroadcast(true);
                    }
                } else {
                    delayedEndBroadcast(true);
                }
                break;
            case EReplayInit:
                new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int msgId, int param1, int param2, Object obj) {
                        hideBottomControls();
                    }
                }).postDelayed(null, 0l);
                break;
            case EReplayPlaying:
                if (forceLandscape) {
                    forceLandscape = false;
                    bottomContainer.setVisibility(View.GONE);
                    bottomContainer3.setVisibility(View.GONE);
                    hideBottomControls();
                    updateDeviceAndVideoTypeAndFragmentLayout(deviceVideoType, true);
                }
                break;
            case EDefault:
            default:
                break;
        }
        if (isPlayStatusChanged) {
            updateActionBar();
        }
        refreshView();
        if (playStatus.equals(TChatBroadcastPlayStatus.EReplayInit) || playStatus.equals(TChatBroadcastPlayStatus.ELiveInit)) {
            updatePlayStatusViews(mPlayStatus);
        } else {
            if (!isPlayStatusChanged) {
                return;
            }
            updatePlayStatusViews(mPlayStatus);
        }
    }
}
