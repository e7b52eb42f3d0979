package fentario.mchatcore.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;
import com.fentario.proto.event.EventInfo;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.cache2.LikeSessionDao;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import pl.droidsonroids.gif.GifImageView;

public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost,
        VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {
    static EventPasswordDialog loadingDialog2;
    private View headerView;
    private View topView;
    private ChatUpwardsFragment upwardsFragment;
    private ReplayPanelFragment replayListView;
    private FrameLayout videoContainer;
    private FrameLayout bottomContainer;
    MoPublicBroadcast broadcast;
    private FrameLayout bottomContainer2;
    private FrameLayout giftLayer;
    private FrameLayout fanContainer;
    private FrameLayout bottomContainer3;
    private TextView titleView;
    private TextView nameText;
    private ImageView avatarLarge;
    private ImageView avatarSmall;
    private ImageView closeIcon;
    private ImageView closeIcon2;
    private TextView giftCountText;
    private TextView likeCountView;
    private TextView hostText;
    private TextView followText;
    private View likeBackground;
    private FrameLayout chatContainer;
    private FrameLayout bottomLayer;
    private FrameLayout bannerLayout;
    private FrameLayout sideLayout;
    private FrameLayout replayContainer;
    MediaReplayInfo broadcastInfo;
    private GifImageView loadingGif;
    EventInfo eventInfo;
    private View bottomOverlay;
    private View replayAnchor;
    private TextView nicknameText;
    private TextView introTitle;
    private TextView countText;
    private ImageView avatarImage;
    private View rootLayout;
    private BallPulseLoadingView loadingView;
    private View controlView;
    private View contentView;
    private View extraView2;
    private View bottomBarView3;
    String sessionId = null;
    private MoLiveStreamPlayView streamPlayView = null;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private int adCountdown;
    private boolean hasLiked;
    private int topOffset;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private long likeDelay;
    private int likeCount2;
    private boolean isBackPressed;
    private TaskHandler likeCountTask;
    private boolean hasResumed;
    private boolean isFullLandscape;

    /**
     * The values 0x00 to 0x04 combine device orientation, video orientation and screen fill. ENone
     * and the half-screen landscape-video case share the banner layout.
     */
    public enum TDeviceAndVideoType {
        ENone(0x00),
        EVerticalDeviceVerticalVideoFullScreen(0x01),
        EVerticalDeviceVerticalVideoHalfScreen(0x02),
        EVerticalDeviceLandscapeVideoHalfScreen(0x03),
        ELandscapeDeviceLandscapeVideoFullScreen(0x04);
        private final int value;
        TDeviceAndVideoType(int v){
            this.value = v;
        }

        public final int getValue() {
            return this.value;
        }

    }

    public enum TEventModel {
        EYYShow(0),
        EEvent(1),
        EPureVideo(2),
        EUnKnow(99);

        private final int value;

        TEventModel(int value) {
            this.value = value;
        }

        /**
         * Any unmapped code, including negative ones, maps to EUnKnow, which refreshBroadcastView
         * leaves untouched.
         */
        public static TEventModel valueOf(int value) {
            switch (value) {
                case 0:
                    return EYYShow;
                case 1:
                    return EEvent;
                case 2:
                    return EPureVideo;
                default:
                    return EUnKnow;
            }
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Redraws the header, counters, panels and like button from eventInfo, and does nothing when
     * eventInfo is null. It requires deviceVideoType and eventModel2 to be set first.
     */
    private void refreshBroadcastView(boolean increment) {
        if (eventInfo == null) {
            return;
        }
        String avatarUrl = eventInfo.channel.avatar;
        if (avatarImage != null) {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarLarge, R.drawable.profile_avatar);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarSmall, R.drawable.profile_avatar);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarImage, R.drawable.profile_avatar);
        }

        if (eventInfo.event_status == 2) {
            closeIcon.setImageResource(R.drawable.ic_channel_live);
            closeIcon2.setImageResource(R.drawable.ic_channel_live);
            titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            bannerLayout.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            sideLayout.setVisibility(View.GONE);
            // While the live stream has ended (status 2), only the area that matches the layout
            // stays visible. That is the banner for half-screen or no layout, the chat for
            // full-screen vertical, and the side layout for full-screen landscape.
            if (!deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) && !deviceVideoType.equals(TDeviceAndVideoType.ENone)) {
                if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)) {
                    chatContainer.setVisibility(View.VISIBLE);
                } else {
                    sideLayout.setVisibility(View.VISIBLE);
                }
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } else if (eventInfo.event_status == 3) {
            closeIcon.setImageResource(R.drawable.ic_channel_replay);
            closeIcon2.setImageResource(R.drawable.ic_channel_replay);
            // Unlike the null-checked count computed below, this line assumes replay_stream_info
            // and watched_count are present when the status is 3. The text written here is
            // overwritten a few lines further down.
            giftCountText.setText(eventInfo.replay_stream_info.watched_count + "");
            hostText.setText(eventInfo.replay_stream_info.watched_count + "");
            titleView.setText(Localizer.translate("Replay has ended"));
            nameText.setText(Localizer.translate("Replay has ended"));
            if (eventModel2.equals(TEventModel.EPureVideo)) {
                bannerLayout.setVisibility(View.GONE);
                chatContainer.setVisibility(View.GONE);
                sideLayout.setVisibility(View.GONE);
            }
        }

        likeCountView.setText(likeCount2 + "");
        followText.setText(likeCount2 + "");
        // Status 2 uses the web viewer count and status 3 uses the replay watched count, with each
        // null checked. Any other status, or a null count, shows 0 before the optional +1.
        int watchCount = eventInfo.event_status == 2 &&
                eventInfo.live_stream_info != null &&
                eventInfo.live_stream_info.webviewer_count != null ? eventInfo.live_stream_info.webviewer_count :
                (eventInfo.event_status == 3 && eventInfo.replay_stream_info != null &&
                        eventInfo.replay_stream_info.watched_count != null ? eventInfo.replay_stream_info.watched_count : 0);
        // When increment is set, the viewer is added to the count locally. A server count of 41 is
        // then shown as 42.
        if (increment) {
            watchCount++;
        }
        giftCountText.setText("" + watchCount);
        hostText.setText("" + watchCount);
        switch (eventModel2) {
            case EYYShow:
                if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || deviceVideoType.equals(TDeviceAndVideoType.ENone)) {
                    giftLayer.setVisibility(View.GONE);
                    // On a replay, the fan list is hidden once adCountdown reaches 0. On live it
                    // always shows in these half-screen layouts.
                    if (!isReplay || adCountdown != 0) {
                        fanContainer.setVisibility(View.VISIBLE);
                    } else {
                        fanContainer.setVisibility(View.GONE);
                    }
                } else {
                    giftLayer.setVisibility(View.VISIBLE);
                    fanContainer.setVisibility(View.GONE);
                }
                bottomOverlay.setVisibility(View.GONE);
                // The banner's params are cast to FrameLayout here but to RelativeLayout in the
                // other two models. The banner's parent therefore has to match the event model in
                // use, or the cast throws.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
                int wwDefaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);
                int wwDefaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);
                // The live top margin is topOffset plus 44+45+44+4 = 137 dp, and a replay uses
                // topOffset plus 182 dp instead. The bottom margin is 15 or 55 scaled px.
                int wwReplayAdDuration = topOffset + CommonUtils.dpToPx(this, 44 + 45 + 44 + 4);


                params.setMargins(0, isReplay ? topOffset + CommonUtils.dpToPx(this, 182) : wwReplayAdDuration, 0, isReplay ? wwDefaultTopMarginReplay : wwDefaultTopMargin);
                bannerLayout.setLayoutParams(params);

                // The replay list lives in the landscape container only in full-screen landscape,
                // and otherwise in the vertical one. The saved header view is put back after each
                // move.
                if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
                    moveFragmentToContainer(R.id.landscape_replay_list_container, replayListView);
                    if (replayAnchor != null) {
                        replayListView.restoreHeaderView(replayAnchor);
                    }
                } else {
                    moveFragmentToContainer(R.id.vertical_replay_list_container, replayListView);
                    if (replayAnchor != null) {
                        replayListView.restoreHeaderView(replayAnchor);
                    }
                }
                break;
            case EEvent:
                giftLayer.setVisibility(View.GONE);
                fanContainer.setVisibility(View.GONE);
                if (eventInfo != null) {
                    ArrayList<Integer> hostIds = new ArrayList<>();
                    hostIds.add(eventInfo.channel.user_id);
                    PublicBroadcastManager.getInstance().requestChannelInfo(new WeakTask(this), true, hostIds);
                    bottomOverlay.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                    int defaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);

                    int defaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);

                    int hindDecodeSDK = (int) (AppConfig.getScaledDensity() * 72.0f);
                    params2.setMargins(0, topOffset + hindDecodeSDK, 0, isReplay ? defaultTopMarginReplay : defaultTopMargin);
                    bannerLayout.setLayoutParams(params2);

                    if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
                        moveFragmentToContainer(R.id.landscape_replay_list_container, replayListView);
                        if (replayAnchor != null) {
                            replayListView.restoreHeaderView(replayAnchor);
                        }
                    } else {
                        moveFragmentToContainer(R.id.vertical_replay_list_container, replayListView);
                        if (replayAnchor != null) {
                            replayListView.restoreHeaderView(replayAnchor);
                        }
                    }
                }
                break;
            case EPureVideo:
                giftLayer.setVisibility(View.GONE);
                fanContainer.setVisibility(View.GONE);
                if (eventInfo != null) {
                    ArrayList<Integer> hostIds = new ArrayList<>();
                    hostIds.add(eventInfo.channel.user_id);
                    bottomOverlay.setVisibility(View.VISIBLE);
                    PublicBroadcastManager.getInstance().requestChannelInfo(new WeakTask(this), true, hostIds);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
                    int defaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);
                    int defaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);
                    int pureVideoTopMargin = (int) (AppConfig.getScaledDensity() * 56.0f);

                    params2.setMargins(0, topOffset + pureVideoTopMargin, 0, isReplay ? defaultTopMarginReplay : defaultTopMargin);
                    bannerLayout.setLayoutParams(params2);
                    // In pure-video mode the replay list moves into the event detail container and
                    // its header is replaced rather than restored. The live-only panels are then
                    // hidden.
                    moveFragmentToContainer(R.id.event_detail_replay_container, replayListView);
                    if (replayAnchor != null) {
                        replayListView.replaceHeaderView(replayAnchor);
                    }
                    replayContainer.setVisibility(View.GONE);
                    bottomContainer2.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                    chatContainer.setVisibility(View.GONE);
                    sideLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }


        String session_id = eventInfo.video_session_id;
        // With no video session id, the user is treated as having already liked, so the first-time
        // like styling is never shown.
        if (!CommonUtils.isNullOrEmpty(session_id)) {
            hasLiked = LikeSessionDao.getInstance().hasLikeSession(session_id);
        } else {
            hasLiked = true;
        }
        if (hasLiked) {
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round);
            headerView.setBackgroundResource(R.drawable.bt_watch_input_like_btn);
        } else {
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round_first_time);
            headerView.setBackgroundResource(R.drawable.bt_watch_input_like_first_btn);
        }
    }

    private static boolean isOwnBroadcast(MoPublicBroadcast broadcast) {
        // A null broadcast counts as not owned.
        return broadcast != null && AppConfig.getUserId() == broadcast.getPublicBroadcastOwnerId();
    }

    /**
     * Mode 0 selects the live icon and any other value selects replay. Null icon views are
     * skipped.
     */
    private void setLiveOrReplayIcon(int mode) {
        if (mode == 0) {
            if (closeIcon != null) {
                closeIcon.setImageResource(R.drawable.ic_channel_live);
            }
            if (closeIcon2 != null) {
                closeIcon2.setImageResource(R.drawable.ic_channel_live);
            }
        } else {
            if (closeIcon != null) {
                closeIcon.setImageResource(R.drawable.ic_channel_replay);
            }
            if (closeIcon2 != null) {
                closeIcon2.setImageResource(R.drawable.ic_channel_replay);
            }
        }
    }

    /**
     * Posts a no-op task right away, and the position argument is not used.
     */
    private void loadReplayAt(final long position) {
        WeakTask loadReplayTask = new WeakTask(new TaskHandler() {
            @Override
            public void handlerTask(int taskId, int arg1, int arg2, Object param) {
            }
        });
        loadReplayTask.postDelayed(null, 0L);
    }

    private void showRecentReplayInfo(EventInfo eventInfo) {
        if (eventInfo == null) {
            return;
        }
        // Nothing is filled in unless the bottom overlay view exists.
        if (bottomOverlay != null) {
            String replayIntroTitle = Localizer.translate("RECENT REPLAY");
            String replayIntro = "";
            // The title names the channel only when its user name is non-empty. The introduction
            // and its heading are hidden when the description is empty.
            if (this.eventInfo.channel != null) {
                if (!CommonUtils.isNullOrEmpty(this.eventInfo.channel.user_name)) {
                    replayIntroTitle = String.format(Localizer.translate("RECENT REPLAY OF %s"), this.eventInfo.channel.user_name);
                }
            }

            if (!CommonUtils.isNullOrEmpty(eventInfo.event_description)) {
                replayIntro = eventInfo.event_description;
            }
            nicknameText.setText(replayIntroTitle);
            if (CommonUtils.isNullOrEmpty(replayIntro)) {
                countText.setVisibility(View.GONE);
                introTitle.setVisibility(View.GONE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText(replayIntro);
                introTitle.setVisibility(View.VISIBLE);
                introTitle.setText(Localizer.translate("Introduction"));
            }
        }
    }

    private void delayedEndBroadcast(final boolean forcePause) {
        // StrongTask keeps this handler and its activity reference alive even if the activity is
        // finished before the delay expires.
        StrongTask delayedTask = new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int taskId, int arg1, int arg2, Object param) {
                ChatPublicBroadcastActivity.showEndedState(ChatPublicBroadcastActivity.this, forcePause);
            }
        });
        // The ended state is applied 200 ms later on a strongly held task, so the activity stays
        // referenced until it runs.
        delayedTask.postDelayed(null, 200L);
    }

    private static boolean isOwnerFollowed(MoPublicBroadcast broadcast) {
        // The broadcast must not be null, unlike in isOwnBroadcast.
        return PublicBroadcastManager.getInstance().isHostUser(broadcast.getPublicBroadcastOwnerId());
    }

    static boolean alwaysTrue(ChatPublicBroadcastActivity activity, boolean flag) {
        return true;
    }

    private void updateWatchCount(int count) {
        if (giftCountText != null) {
            // parseInt throws on non-numeric text, and it never returns null. The count only goes
            // up: a shown 50 is not replaced by 48.
            Integer currentValue = Integer.parseInt(giftCountText.getText().toString());
            if (currentValue == null || currentValue <= count) {
                giftCountText.setText("" + count);
                hostText.setText("" + count);
            }
        }
    }

    private static void openReplay(Context context, EventInfo eventInfo, String sessionId) {
        // The time points are fetched only for an ended-replay event (status 3) that has a media
        // id. Every other case, including a null eventInfo, opens the replay straight away at
        // position 0.
        if (eventInfo != null && eventInfo.event_status == 3 && eventInfo.replay_stream_info != null && eventInfo.replay_stream_info.media_id != null) {
            PublicBroadcastManager.getInstance().getReplayTimePoints(new StrongTask(new TaskHandler() {
                @Override
                public void handlerTask(int taskId, int arg1, int arg2, Object param) {

                    switch (taskId) {
                        // Task 8236 carries the time-point result and 8237 is the other outcome.
                        // Either way the replay activity is started, only with a different start
                        // position, and any other task id starts nothing.
                        case 8236:
                            // Start from the first recommended time point, in microseconds
                            long position = 0L;
                            if (param instanceof Object[]) {
                                Object[] res = (Object[]) param;
                                if (res.length == 2) {
                                    // The success result has to be a two-element Object[] whose
                                    // first element is the time-points response. A payload of any
                                    // other shape leaves the position at 0 instead of throwing.
                                    RespGetTimePointsByMediaId resp = (RespGetTimePointsByMediaId) res[0];
                                    if (resp.time_points != null && resp.time_points.size() > 0) {
                                        // Each time point is multiplied by 1000 twice before being
                                        // used as the start position, so a first time point of 90
                                        // becomes 90,000,000. If the list is empty, null or the
                                        // response is malformed, the replay starts at 0.
                                        position = resp.time_points.get(0) * 1000L * 1000L;
                                    }
                                }
                            }
                            startReplayActivity(context, eventInfo, sessionId, position);
                            break;
                        case 8237:
                            startReplayActivity(context, eventInfo, sessionId, 0L);
                            break;
                        default:
                            break;
                    }
                }
            }), true, eventInfo.replay_stream_info.media_id.longValue());
        } else {
            startReplayActivity(context, eventInfo, sessionId, 0L);
        }
    }

    // Shows the ended or offline state once playback stops
    static void showEndedState(ChatPublicBroadcastActivity activity, boolean forcePause) {
        // The ended state is applied at most once. forceLandscape is set to true below, which
        // blocks later calls, and nothing happens after back was pressed or before the first
        // resume.
        if (!activity.forceLandscape && !activity.isBackPressed && activity.hasResumed) {
            // Leaving full landscape first makes the panel visibility set below apply to the
            // non-landscape layout.
            if (activity.isFullLandscape) {
                activity.toggleControls();
            }

            if (!NetworkMonitor.isNetworkConnected()) {
                activity.titleView.setText(Localizer.translate("Please check your network"));
                activity.nameText.setText(Localizer.translate("Please check your network"));
            } else {
                activity.titleView.setText(Localizer.translate(activity.isReplay ? "Replay has ended" : "Live broadcast has ended"));
                activity.nameText.setText(Localizer.translate(activity.isReplay ? "Replay has ended" : "Live broadcast has ended"));
            }

            activity.forceLandscape = true;
            String ex = "set to end - mTDeviceAndVideoType:" + activity.deviceVideoType.toString();
            AppConfig.isTestMode();
            // The offline icon is used for any status ordered at or before ELiveEnded.
            if (activity.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) <= 0) {
                activity.closeIcon2.setImageResource(R.drawable.ic_channel_offline);
                activity.closeIcon.setImageResource(R.drawable.ic_channel_offline);
            }

            activity.controlView.setVisibility(View.GONE);
            activity.bottomLayer.setVisibility(View.GONE);
            activity.chatContainer.setVisibility(View.GONE);
            activity.sideLayout.setVisibility(View.GONE);
            activity.loadingGif.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.bottomBarView3.setBackgroundResource(0);
            switch (activity.deviceVideoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    activity.bottomBarView3.setVisibility(View.VISIBLE);
                    activity.bottomContainer3.setVisibility(View.VISIBLE);
                    break;
                case ELandscapeDeviceLandscapeVideoFullScreen:
                    activity.bottomBarView3.setVisibility(View.VISIBLE);
                    activity.bottomContainer3.setVisibility(View.VISIBLE);
                    break;
                case EVerticalDeviceLandscapeVideoHalfScreen:
                    // In half-screen or no-layout modes the replay list is shown under the video.
                    // The exceptions are pure video and event replays, where it stays hidden.
                    activity.extraView2.setVisibility(View.VISIBLE);
                    activity.bottomBarView3.setVisibility(View.GONE);
                    activity.bottomContainer.setVisibility(View.VISIBLE);
                    if (activity.eventModel2.equals(TEventModel.EPureVideo)) {
                        activity.replayContainer.setVisibility(View.GONE);
                    } else if (activity.eventModel2.equals(TEventModel.EEvent) && activity.isReplay) {
                        activity.replayContainer.setVisibility(View.GONE);
                    } else {
                        activity.moveFragmentToContainer(R.id.vertical_replay_list_container, activity.replayListView);
                        activity.replayContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case ENone:
                    activity.extraView2.setVisibility(View.VISIBLE);
                    activity.videoContainer.setVisibility(View.VISIBLE);
                    activity.bottomBarView3.setVisibility(View.GONE);
                    activity.bottomContainer.setVisibility(View.VISIBLE);
                    if (activity.eventModel2.equals(TEventModel.EPureVideo)) {
                        activity.replayContainer.setVisibility(View.GONE);
                    } else if (activity.eventModel2.equals(TEventModel.EEvent) && activity.isReplay) {
                        activity.replayContainer.setVisibility(View.GONE);
                    } else {
                        activity.moveFragmentToContainer(R.id.vertical_replay_list_container, activity.replayListView);
                        activity.replayContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

            if (activity.eventModel2.equals(TEventModel.EYYShow) || activity.eventModel2.equals(TEventModel.EEvent)) {
                activity.updateHalfScreenLayout();
            }

            // Orientation is locked without sensor unless the layout is already full-screen
            // landscape.
            if (activity.deviceVideoType != TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            }

            // forcePause overrides the network-based text above with the network message. Inside
            // this branch endMsg is therefore always that message.
            if (forcePause) {
                String endMsg = forcePause ? "Please check your network" : activity.isReplay ? "Replay has ended" : "Live broadcast has ended";
                activity.titleView.setText(Localizer.translate(endMsg));
                activity.nameText.setText(Localizer.translate(endMsg));
            }
        }
    }

    private void requestBroadcastDetail(int broadcastUserId) {
        PublicBroadcastManager.getInstance().requestChannelInfo(new WeakTask(this), true, Integer.valueOf(broadcastUserId));
    }

    // Uses the video session once it is known, otherwise checks again after a delay
    static void checkVideoSession(ChatPublicBroadcastActivity activity) {
        // While the session id is empty, the check is scheduled again on likeCountTask after
        // likeDelay. Any pending task 2028 is removed first so that only one retry is ever queued.
        if (!CommonUtils.isNullOrEmpty(activity.eventInfo.video_session_id)) {
            activity.onVideoSessionAvailable();
        } else {
            CoreApp.getInstance().removeTask(2028);
            new WeakTask(activity.likeCountTask, 2028).postDelayed(null, activity.likeDelay);
        }
    }

    public static void placeholder() {}

    private static void requestReplayTimePoints(int mediaId) {
        PublicBroadcastManager.getInstance().getReplayTimePoints(null, true, Integer.valueOf(mediaId));
    }

    private void requestBroadcastUpdate(int broadcastUserId) {
        PublicBroadcastManager.getInstance().followChannel(new WeakTask(this), true, broadcastUserId);
    }

    public static void placeholderStub() {}

    /**
     * The dialog is static, so it is shared by every instance of this activity.
     */
    static void dismissSharedDialog() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

}
