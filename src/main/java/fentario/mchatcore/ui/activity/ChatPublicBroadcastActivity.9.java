package fentario.mchatcore.ui.activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.broadcast.session.UserInfo;
import com.fentario.proto.event.EventInfo;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.login.ThirdPartLoginManager;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.rings.R;

/**
 * Full-screen host for watching a public broadcast, live or replayed. Layout depends on two axes:
 * deviceVideoType (device orientation against video shape) and eventModel2 (show, event or pure
 * video), with isReplay switching off live-only panels.
 */
public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {
    static EventPasswordDialog loadingDialog2;
    private View headerView;
    private View bottomBar;
    private View topRightPanel;
    private List<UserInfo> userInfoList;
    private View closeButtonLayer;
    private View footerView;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private ChatUpwardsFragment wideChatFragment;
    private ChatDownFragment halfChatFragment;
    private ReplayPanelFragment replayListView;
    private GiftOverlayFragment giftOverlayFragment;
    private PublicBroadcastVideoFragment bottomBarView2;
    private TopFansFragment fansFragment;
    private FragmentManager fragmentManager;
    private FrameLayout videoContainer;
    private FrameLayout videoContainer2;
    MoPublicBroadcast broadcast;
    private FrameLayout bottomContainer2;
    private FrameLayout giftLayer;
    private FrameLayout halfChatContainer;
    private FrameLayout fanContainer;
    private SensorManager sensorManager;
    private FrameLayout bottomContainer3;
    private FrameLayout extraView1;
    private FrameLayout chatLayer;
    private FrameLayout bannerLayout;
    private FrameLayout sideLayout;
    private FrameLayout replayFragmentContainer;
    fentario.mchatcore.model.publicbroadcast.MediaReplayInfo broadcastInfo;
    private TextView leftTab;
    private TextView commentTabView;
    fentario.mchatcore.model.RangeHolder eventModel;
    private EmbeddedAdInfo adInfo;
    private VoteDialog loadingDialog;
    ImageButton backButton;
    private WebViewNavigatorDialog adDialog;
    EventInfo eventInfo;
    private View bottomOverlay;
    private View replayAnchor;
    private BallPulseLoadingView loadingView;
    private View errorView;
    private View controlView;
    private View contentView;
    private View footerView2;
    private View extraView2;
    private View panelView;
    private View eventDetailView;
    private View contentView2;
    private View bottomBarView3;
    SocialShareDialog shareDialog2 = null;
    Long replayMediaId = -1L;
    String sessionId = null;
    Long replayDuration = 0L;
    private MoLiveStreamPlayView streamPlayView = null;
    private LoginFlowListener loginHelper = null;
    private SocialShareDialog shareDialog = null;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private boolean isFullScreenChanging = false;
    private boolean followRequested = false;
    private int adCountdown;
    private int topOffset;
    private int screenWidth;
    private int screenHeight;
    Bitmap coverBitmap;
    String shareTitle;
    String shareContent;
    String shareUrl;
    String shareImageUrl;
    String shareExtra;
    private boolean hasAd;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private int likeCount2;
    private int selectedTab;
    private long initialTime;

    /**
     * Combination of device orientation, video shape and screen mode that drives the video layout.
     * The int values are fixed codes read through getValue().
     */
    public enum TDeviceAndVideoType {
        ENone(0),
        EVerticalDeviceVerticalVideoFullScreen(1),
        EVerticalDeviceVerticalVideoHalfScreen(2),
        EVerticalDeviceLandscapeVideoHalfScreen(3),
        ELandscapeDeviceLandscapeVideoFullScreen(4);
        
        private final int value;

        TDeviceAndVideoType(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Content model of the page. Any code outside 0 to 2 maps to EUnKnow (99) instead of throwing.
     */
    public enum TEventModel {
        EYYShow(0),
        EEvent(1),
        EPureVideo(2),
        EUnKnow(99);
        
        private final int value;

        TEventModel(int i) {
            this.value = i;
        }

        /**
         * Overloads the compiler-generated valueOf(String) with an int lookup. Unknown ints fall
         * back to EUnKnow, so callers never get null.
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
            return this.value;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Stat flag: 0 when the video is vertical or no type is set yet, 1 for the landscape-video
        // types.
        int stat_type;
        switch (v.getId()) {
            case R.id.page_center_replay_tab:
                // Re-clicking the already selected tab does nothing, which avoids redundant
                // background and visibility churn.
                if (this.selectedTab != 1) {
                    this.selectedTab = 1;
                    this.leftTab.setBackgroundResource(R.drawable.left_radius_blue_bg);
                    this.leftTab.setTextColor(Color.parseColor("#ffffff"));
                    this.commentTabView.setBackgroundResource(R.drawable.right_radius_blue_line_bg);
                    this.commentTabView.setTextColor(Color.parseColor("#0db8f6"));
                    // Visibility ints follow View constants: 0 is VISIBLE and 8 is GONE. The
                    // replay tab hides the banner and shows the replay list; the comment tab does
                    // the reverse.
                    this.bannerLayout.setVisibility(8);
                    this.replayFragmentContainer.setVisibility(0);
                    return;
                }
                return;
            case R.id.bottom_action_min:
                // Exiting full screen is posted rather than run inline, so it happens after the
                // current click dispatch finishes.
                new StrongTask(new TaskHandler() {
                    @Override // fentario.mchatcore.handler.TaskHandler
                    public void handlerTask(int what, int arg1, int arg2, Object obj) {
                        ChatPublicBroadcastActivity.this.onExitFullScreen();
                    }
                }).post(null);
                return;
            case R.id.bottom_action_like:
            case R.id.page_center_like:
                this.bottomActionPanelFragment.markLiked();
                onLikeClicked();
                return;
            case R.id.event_detail_host_info_avatar:
                if (this.broadcast != null) {
                    requestFanList(Integer.valueOf(this.broadcast.getPublicBroadcastOwnerId()), "");
                    return;
                }
                return;
            case R.id.event_detail_follow:
            case R.id.page_top_half_follow:
            case R.id.page_top_full_follow:
                if (this.broadcast != null) {
                    int anchorId = this.broadcast.getPublicBroadcastOwnerId();
                    // Owner ids of 0 or less are ignored, so no follow request is sent for an
                    // unset owner.
                    if (anchorId > 0) {
                        if (!isOwnerFollowed(this.broadcast)) {
                            // followRequested is set before the request goes out. A second tap
                            // while the first is pending cannot send a duplicate. Nothing shown
                            // here clears it.
                            if (!this.followRequested) {
                                this.followRequested = true;
                                requestBroadcastUpdate(anchorId);
                                return;
                            }
                            return;
                        }
                        // Already followed: the button reset is posted with zero delay, so it runs
                        // on a later pass of the handler, not during the click.
                        new StrongTask(new TaskHandler() {
                            @Override // fentario.mchatcore.handler.TaskHandler
                            public void handlerTask(int what, int arg1, int arg2, Object obj) {
                                ChatPublicBroadcastActivity.this.resetFollowButton();
                            }
                        }).postDelayed(null, 0L);
                        return;
                    }
                    return;
                }
                return;
            case R.id.page_top_screen_control_min:
                if (this.deviceVideoType == TDeviceAndVideoType.ENone || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    stat_type = 0;
                } else {
                    stat_type = 1;
                }
                StatLoggers.getLoginLogger().log(new StatEvent(242385).put("f", String.valueOf(stat_type)));
                // Manual full-screen toggles are ignored when the page is pinned to landscape. The
                // stat event is still logged first.
                if (!this.forceLandscape) {
                    onExitFullScreen();
                    return;
                }
                return;
            case R.id.page_top_screen_control_full:
                if (this.deviceVideoType == TDeviceAndVideoType.ENone || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    stat_type = 0;
                } else {
                    stat_type = 1;
                }
                StatLoggers.getLoginLogger().log(new StatEvent(242384).put("f", String.valueOf(stat_type)));
                if (!this.forceLandscape) {
                    onEnterFullScreen();
                    return;
                }
                return;
            case R.id.page_top_close_image_button:
                // When a side fragment is showing, the close button only dismisses that fragment
                // and the activity stays open. Close visibility value 0 means VISIBLE.
                if (this.closeButtonLayer != null && this.closeButtonLayer.getVisibility() == 0) {
                    removeSideFragment();
                    return;
                }
                // Live close logs t as 0. Replay close logs the media id and the elapsed playback
                // time. Both branches dereference broadcast without a null check.
                if (isLive()) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242391).put("ch", this.broadcast.getPublicBroadcastId()).put("sid", this.broadcast.getVideoSessionId()).put("is_live", "1").put("t", "0"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242391).put("ch", this.broadcast.getPublicBroadcastId()).put("sid", this.broadcast.getVideoSessionId()).put("is_live", "0").put("vid", this.replayMediaId).put("t", "" + getElapsedTime()));
                }
                exitActivity();
                return;
            case R.id.page_top_share:
                String f;
                SocialShareDialog.ShareRequest request = null;
                int id_ = 0;
                if (this.broadcast != null) {
                    id_ = this.broadcast.getPublicBroadcastOwnerId();
                    // Play statuses ordered before ELiveEnded count as live. Those from ELiveEnded
                    // onwards count as replay, and the same split picks the stat source f below.
                    request = SocialShareDialog.ShareRequest.builder().videoSessionId(this.broadcast.getVideoSessionId()).ownerId(id_).eventId((this.eventInfo == null || this.eventInfo.event_id == null) ? "" : this.eventInfo.event_id).shareSource(this.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) < 0 ? PublicBroadcastManager.SHARE_SOURCE.live : PublicBroadcastManager.SHARE_SOURCE.replay).build();
                }
                if (this.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) < 0) {
                    f = "ch.live";
                } else {
                    f = "ch.replay";
                }
                StatLoggers.getLoginLogger().log(new StatEvent(242354).put("target_id", id_).put("f", f));
                // The share dialog is built once and reused. Its title, url and image are captured
                // at first use, and later changes to those fields are not picked up. Each show
                // still gets a fresh request.
                if (this.shareDialog2 == null) {
                    this.shareDialog2 = new SocialShareDialog(this, this, this.coverBitmap, this.shareTitle, this.shareContent, this.shareUrl, this.shareImageUrl, this.shareExtra, false);
                }
                this.shareDialog2.show(request);
                return;
            case R.id.page_top_half_watcher_profile_image:
            case R.id.page_top_full_watcher_profile_image:
                if (this.broadcast != null) {
                    requestFanList(Integer.valueOf(this.broadcast.getPublicBroadcastOwnerId()), "ch.top.user.profile");
                    return;
                }
                return;
            case R.id.page_center_comment_tab:
                if (this.selectedTab != 2) {
                    this.selectedTab = 2;
                    this.leftTab.setBackgroundResource(R.drawable.left_radius_blue_line_bg);
                    this.leftTab.setTextColor(Color.parseColor("#0db8f6"));
                    this.commentTabView.setBackgroundResource(R.drawable.right_radius_blue_bg);
                    this.commentTabView.setTextColor(Color.parseColor("#ffffff"));
                    this.bannerLayout.setVisibility(0);
                    this.replayFragmentContainer.setVisibility(8);
                    return;
                }
                return;
            case R.id.page_wrap_vote:
                // Voting needs an event model with a minValue. A visible dialog is left alone, and
                // a hidden existing one is reshown instead of rebuilt.
                if (this.eventModel != null && this.eventModel.minValue != null) {
                    if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {
                        if (this.loadingDialog != null) {
                            this.loadingDialog.show();
                            return;
                        } else {
                            this.loadingDialog = new VoteDialog(this, this);
                            this.loadingDialog.show();
                            return;
                        }
                    }
                    return;
                }
                this.backButton.setVisibility(8);
                return;
            case R.id.page_wrap_ad:
                // The ad dialog is only opened when an ad flag and ad info are both present. A new
                // dialog is built on every tap.
                if (this.hasAd && this.adInfo != null) {
                    this.adDialog = new WebViewNavigatorDialog(this, this);
                    this.adDialog.show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        String orientationText = "onConfigurationChanged:" + newConfig.orientation;
        AppConfig.isTestMode();
        String typeText = "mTDeviceAndVideoType:" + this.deviceVideoType;
        AppConfig.isTestMode();
        super.onConfigurationChanged(newConfig);
        // While isFullScreenChanging is set, the rotation was started by the app, so the
        // user-rotation stats and type switches are skipped. The flag is cleared at the end in
        // every case.
        if (!this.isFullScreenChanging) {
            // Orientation 1 is portrait and 2 is landscape. In portrait, position is logged as 1.
            // Landscape full screen falls back to the half-screen landscape-video layout.
            if (newConfig.orientation == 1) {
                if (this.deviceVideoType != TDeviceAndVideoType.ENone && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "1").put("position", "1"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "0").put("position", "1"));
                }
                if (this.deviceVideoType == TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) {
                    updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, false);
                    toggleLayout();
                }
            } else if (newConfig.orientation == 2) {
                if (this.deviceVideoType != TDeviceAndVideoType.ENone && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "1").put("position", "0"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "0").put("position", "0"));
                }
                // Rotating to landscape promotes only the half-screen landscape video. Vertical
                // videos keep their layout when the device turns.
                if (this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) {
                    updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen, false);
                }
            }
        }
        // The video is resized to match the current type. Full-screen landscape swaps width and
        // height because the screen size was taken in portrait. Half-screen modes use topOffset as
        // the height.
        switch (this.deviceVideoType) {
            case EVerticalDeviceVerticalVideoFullScreen:
                this.bottomBarView2.updateVideoLayout(this.screenWidth, this.screenHeight);
                break;
            case EVerticalDeviceLandscapeVideoHalfScreen:
                this.bottomBarView2.updateVideoLayout(this.screenWidth, this.topOffset);
                // Sensors are re-registered only after an app-driven full-screen change, once the
                // landscape-video layout has been applied.
                if (this.isFullScreenChanging) {
                    registerSensors();
                    break;
                }
                break;
            case EVerticalDeviceVerticalVideoHalfScreen:
                this.bottomBarView2.updateVideoLayout(this.screenWidth, this.topOffset);
                break;
            case ELandscapeDeviceLandscapeVideoFullScreen:
                this.bottomBarView2.updateVideoLayout(this.screenHeight, this.screenWidth);
                if (this.isFullScreenChanging) {
                    registerSensors();
                    break;
                }
                break;
        }
        this.isFullScreenChanging = false;
    }

    @Override // fentario.mchatcore.ui.BaseActivity
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_chat_public_broadcast_page);
        this.sensorManager = (SensorManager) getSystemService("sensor");
        Intent intent = getIntent();
        // The replay start time stays 0 unless the intent supplies one.
        if (intent.hasExtra("EXT_REPLAY_START_TIME")) {
            this.initialTime = intent.getLongExtra("EXT_REPLAY_START_TIME", 0L);
        }
        // Fragments and views must exist before the event bus registration and the layout calls
        // below, which touch them.
        initFragments();
        initViews();
        EventBus.getDefault().register(this);
        layoutVideoViews();
        this.loginHelper = new ThirdPartLoginManager();
        this.loginHelper.attach(this, this, savedInstanceState);
        commitFragments();
        // The activity starts with no device/video type. The real type is chosen later, once the
        // video is known.
        updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ENone, false);
        if (intent.hasExtra("EXT_EVENT_INFO")) {
            this.eventInfo = (EventInfo) intent.getSerializableExtra("EXT_EVENT_INFO");
            if (!(this.eventInfo == null || this.eventInfo.like_count == null)) {
                this.likeCount2 = this.eventInfo.like_count.intValue();
            }
            // event_status 3 marks a replay. A missing event info, or no EXT_EVENT_INFO extra at
            // all, leaves the page live.
            if (this.eventInfo == null || this.eventInfo.event_status.intValue() != 3) {
                this.isReplay = false;
            } else {
                this.isReplay = true;
            }
        }
        setVideoFixedHeight();
        this.videoContainer.setAlpha(1.0f);
        this.bottomBarView3.setVisibility(8);
        // The input panel and the half chat are linked in both directions: likes and actions flow
        // to the chat, and chat submits go back to the input panel.
        this.bottomActionPanelFragment.addListener(this.halfChatFragment);
        this.halfChatFragment.setInputSubmitListener(this.bottomActionPanelFragment);
        this.extraView1.setVisibility(8);
        this.sideLayout.setVisibility(8);
        if (this.isReplay) {
            this.bannerLayout.setVisibility(8);
            this.chatLayer.setVisibility(8);
        } else if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.bannerLayout.setVisibility(8);
            this.chatLayer.setVisibility(8);
        } else {
            this.bannerLayout.setVisibility(0);
            this.chatLayer.setVisibility(0);
        }
        this.contentView.setVisibility(0);
        if (this.isReplay) {
            ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
            // Replays shrink the content strip to 48 scaled dp. Live pages use -1, which is
            // MATCH_PARENT.
            params.width = (int) (48.0f * AppConfig.getScaledDensity());
            this.contentView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params2 = this.contentView.getLayoutParams();
            params2.width = -1;
            this.contentView.setLayoutParams(params2);
        }
        this.controlView.setVisibility(0);
        this.extraView2.setVisibility(8);
        this.footerView2.setVisibility(0);
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.chatLayer.setVisibility(8);
            // The same replay list fragment is moved between containers. Pure video shows it in
            // the event detail area with the anchor as header. Other models put it in the vertical
            // list and restore the anchor.
            moveFragmentToContainer(R.id.event_detail_replay_container, this.replayListView);
            if (this.replayAnchor != null) {
                this.replayListView.replaceHeaderView(this.replayAnchor);
            }
        } else {
            if (!this.isReplay) {
                this.chatLayer.setVisibility(0);
            }
            moveFragmentToContainer(R.id.vertical_replay_list_container, this.replayListView);
            if (this.replayAnchor != null) {
                this.replayListView.restoreHeaderView(this.replayAnchor);
            }
        }
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.replayFragmentContainer.setVisibility(8);
            this.bottomContainer2.setVisibility(8);
            this.giftLayer.setVisibility(0);
        } else if (this.eventModel2.equals(TEventModel.EEvent) && this.isReplay) {
            this.replayFragmentContainer.setVisibility(8);
            this.bottomContainer2.setVisibility(8);
            this.giftLayer.setVisibility(0);
        } else if (this.forceLandscape) {
            this.replayFragmentContainer.setVisibility(0);
            this.bottomContainer2.setVisibility(8);
        } else if (this.isReplay) {
            this.replayFragmentContainer.setVisibility(0);
            this.bottomContainer2.setVisibility(8);
        } else {
            this.replayFragmentContainer.setVisibility(8);
            this.bottomContainer2.setVisibility(8);
        }
        // Reduces to "pure video": the bottom overlay shows only for EPureVideo.
        if ((!this.isReplay || !this.eventModel2.equals(TEventModel.EEvent)) && this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.bottomOverlay.setVisibility(0);
        } else {
            this.bottomOverlay.setVisibility(8);
        }
        moveFragmentToContainer(R.id.page_center_fans_container, this.fansFragment);
        if (this.eventModel2 == TEventModel.EYYShow) {
            // Show pages hide the fan list only when replaying with adCountdown at 0. The same
            // rule is applied again further down.
            if (!this.isReplay || this.adCountdown != 0) {
                this.fanContainer.setVisibility(0);
            } else {
                this.fanContainer.setVisibility(8);
            }
            this.halfChatContainer.setVisibility(8);
        } else {
            this.fanContainer.setVisibility(8);
            this.halfChatContainer.setVisibility(8);
        }
        this.panelView.setVisibility(0);
        this.contentView2.setVisibility(8);
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.eventDetailView.setVisibility(8);
        } else if (!this.eventModel2.equals(TEventModel.EEvent)) {
            this.eventDetailView.setVisibility(0);
        } else if (this.isReplay) {
            this.eventDetailView.setVisibility(8);
        } else {
            this.eventDetailView.setVisibility(0);
        }
        if (this.forceLandscape) {
            this.videoContainer2.setVisibility(0);
            this.bottomContainer3.setVisibility(8);
            // Orientation request 5 is SCREEN_ORIENTATION_NOSENSOR.
            setRequestedOrientation(5);
        }
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) this.footerView.getLayoutParams();
        // The footer is placed 82 scaled dp above the bottom of the video area. For example, with
        // topOffset 600 px and density 2, the top margin is 600 - 164 = 436 px.
        params3.setMargins(0, this.topOffset - ((int) (82.0f * AppConfig.getScaledDensity())), 0, 0);
        this.footerView.setLayoutParams(params3);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) this.topRightPanel.getLayoutParams();
        params4.setMargins(0, (int) (4.0f * AppConfig.getScaledDensity()), (int) (4.0f * AppConfig.getScaledDensity()), 0);
        // The panel reaches the video bottom plus 32 scaled dp, minus 4 px. For example, with
        // topOffset 600 and density 2, the height is 600 + 64 - 4 = 660 px.
        params4.height = this.topOffset + 0 + ((int) (32.0f * AppConfig.getScaledDensity())) + (-4);
        // Gravity 5 is RIGHT.
        params4.gravity = 5;
        this.topRightPanel.setLayoutParams(params4);
        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) this.bottomBar.getLayoutParams();
        params5.height = (int) (110.0f * AppConfig.getScaledDensity());
        this.bottomBar.setLayoutParams(params5);
        if (this.eventModel2.equals(TEventModel.EYYShow)) {
            if (!this.isReplay || this.adCountdown != 0) {
                this.fanContainer.setVisibility(0);
            } else {
                this.fanContainer.setVisibility(8);
            }
        }
        LoginManager2.getInstance().init();
        // If the core is not ready, the activity registers for the change callback and
        // notifyChanged runs when init completes. Otherwise it runs at once.
        if (CoreApp.isInitComplete()) {
            notifyChanged();
        } else {
            CoreApp.addListener((ChangeListener) this);
        }
    }
}
