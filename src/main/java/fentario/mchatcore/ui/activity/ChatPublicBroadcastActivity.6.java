package fentario.mchatcore.ui.activity;

import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.session.UserInfo;
import java.util.List;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.viewer.ViewerActionListener;

import pl.droidsonroids.gif.GifImageView;

public class ChatPublicBroadcastActivity extends BaseActivity
        implements SensorEventListener, View.OnClickListener,
        ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {

    static EventPasswordDialog loadingDialog2;
    MoPublicBroadcast broadcast;
    SocialShareDialog shareDialog2 = null;
    private View closeButtonLayer;
    private View bottomBarView;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private View contentView;
    private FrameLayout chatContainer;
    private FrameLayout bottomLayer;
    private FrameLayout bannerLayout;
    private View chatContainer2;
    private FrameLayout sideLayout;
    private View eventDetailView;
    private View contentView2;
    private View bannerView;
    private View bottomBarView3;
    private FrameLayout videoContainer;
    private boolean hasResumed;
    private FrameLayout bottomContainer, bottomContainer2;
    private FrameLayout fanContainer;
    private FrameLayout bottomContainer3;
    private FrameLayout liveLayer, endLayer, giftLayer;
    private TextView statusText;
    private View footerView;
    private View controlView;
    private FrameLayout chatLayer;
    private View extraView1, footerView2;
    private boolean hasAd;
    private View extraView2, bottomBar;
    private View bottomOverlay;
    private MoLiveStreamPlayView streamPlayView = null;
    private BallPulseLoadingView loadingView2;
    private GifImageView loadingGif;
    private int adCountdown, screenHeight, screenWidth, topOffset;
    private ImageView closeIcon;
    private TextView actionBarTitle;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private ChatDownFragment halfChatFragment;
    private ChatUpwardsFragment chatUpwardsFragment;
    private PublicBroadcastVideoFragment bottomBarView2;
    private boolean isFullLandscape;
    private ReplayPanelFragment replayListView;
    private TopFansFragment fansFragment;
    private List<UserInfo> userInfoList;
    private View replayAnchor;
    MediaReplayInfo broadcastInfo;
    private FrameLayout replayContainer;

    /**
     * The device orientation paired with how the video is shown. The int values are only reported
     * through getValue; the layout switch uses the constants themselves.
     */
    public enum TDeviceAndVideoType {
        ENone(0),
        EVerticalDeviceVerticalVideoFullScreen(1),      //立式全屏
        EVerticalDeviceVerticalVideoHalfScreen(2),      //立式半屏
        EVerticalDeviceLandscapeVideoHalfScreen(3),     //立式半屏，横向录制
        ELandscapeDeviceLandscapeVideoFullScreen(4);    //卧式全屏
        private final int value;
        private TDeviceAndVideoType(int value) {
            this.value = value;
        }
        public final int getValue() {
            return value;
        }
    }

    /**
     * Rebuilds the whole screen for one device/video combination. Returns false and changes
     * nothing when the type is unchanged and not ENone, unless isReorder forces a rebuild. Returns
     * true after the window attributes are applied.
     */
    public final boolean updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType videoType, boolean isReorder) {
        boolean isSuccess = false;
        if (shareDialog2 != null) {
            shareDialog2.refreshLayout();
        }
        String string = "updateDeviceAndVideoTypeAndFragmentLayout:" + videoType.toString();
        AppConfig.isTestMode();
        // ENone is always re-applied, even when it is already current, so a reset to the neutral
        // layout is never skipped.
        if (((deviceVideoType == videoType) && (deviceVideoType != TDeviceAndVideoType.ENone)) && !isReorder) {
            isSuccess = false;
        } else {
            // The new type is stored before any view work, so callbacks that run during the
            // rebuild see it through getDeviceAndVideoType.
            deviceVideoType = videoType;
            TDeviceAndVideoType deviceType = deviceVideoType;
            ViewGroup.LayoutParams layoutParams = null;
            // bottomBarView2 being non-null is taken as the sign that all the child fragments
            // exist. The rest of the switch uses bottomBarView2 without a null check, so the three
            // layout cases expect it to be set.
            if (bottomBarView2 != null) {
                bottomActionPanelFragment.setDeviceType(deviceType);
                chatUpwardsFragment.setDeviceType(deviceType);
                halfChatFragment.setDeviceType(deviceType);
                ReplayPanelFragment.resetAll();
                GiftOverlayFragment.resetState();
                fansFragment.onDeviceTypeChanged(deviceType);
                bottomBarView2.updateControllerMargin(deviceType);
            }
            // The attributes are taken once, changed inside each case, and written back only at
            // the end through setAttributes. Assigning screenBrightness alone has no effect until
            // then.
            WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
            switch (videoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    // 1 is portrait orientation. The window flags clear 2048 (force not
                    // fullscreen) before adding 1024 (fullscreen), so the status bar is hidden.
                    setRequestedOrientation(1);
                    bannerView.setVisibility(8);
                    getWindow().clearFlags(2048);
                    getWindow().addFlags(1024);
                    setVideoMatchParent();
                    // Vertical full screen passes width then height. The landscape case passes
                    // them swapped because the device is rotated.
                    bottomBarView2.updateVideoLayout(screenWidth, screenHeight);
                    int opaqueAlpha = 1;
                    videoContainer.setAlpha(opaqueAlpha);
                    // The upward chat fragment is moved into this mode's container, and the action
                    // panel and chat are then linked both ways so typed messages reach the visible
                    // chat.
                    moveFragmentToContainer(fentario.rings.R.id.vertical_full_chat_container, chatUpwardsFragment);
                    bottomActionPanelFragment.addListener((ViewerActionListener)  chatUpwardsFragment);
                    chatUpwardsFragment.setListener(bottomActionPanelFragment);
                    bannerLayout.setVisibility(8);
                    sideLayout.setVisibility(8);
                    boolean replayMode = isReplay;
                    if (replayMode) {
                        chatContainer.setVisibility(0);
                        bottomLayer.setVisibility(8);
                        layoutParams = bottomBarView3.getLayoutParams();
                        // A replay keeps only a narrow 68dp strip of the bottom bar. Pure video
                        // stretches it to match parent (-1).
                        layoutParams.width = ((int) (68f * AppConfig.getScaledDensity()));
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(0);
                    } else {
                        boolean pureVideoMode = eventModel2.equals(TEventModel.EPureVideo);
                        if (pureVideoMode) {
                            chatContainer.setVisibility(8);
                            bottomLayer.setVisibility(8);
                            layoutParams = bottomBarView3.getLayoutParams();
                            layoutParams.width = -1;
                            bottomBarView3.setLayoutParams(layoutParams);
                            bottomBarView3.setVisibility(0);
                        } else {
                            chatContainer.setVisibility(0);
                            // With forceLandscape the bottom layer is left in whatever state it
                            // already had rather than shown.
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(0);
                            }
                            bottomBarView3.setVisibility(8);
                        }
                    }
                    controlView.setVisibility(0);
                    if (broadcast != null) {
                        if (isReplay) {
                            // The status text is only shown for a replay of someone else's
                            // broadcast whose owner is not followed. It is never hidden here, so
                            // it stays as it was in every other case.
                            if ((!isOwnerFollowed(broadcast)) && (!isOwnBroadcast(broadcast))) {
                                statusText.setVisibility(0);
                            }
                        }
                    }
                    contentView.setVisibility(8);
                    boolean isPureVideo = eventModel2.equals(TEventModel.EPureVideo);
                    // Pure video moves the replay list into the event detail container and swaps
                    // in the anchor header. The other models put it back in the regular list
                    // container and restore the header. Each step is skipped when there is no
                    // anchor view.
                    if (isPureVideo) {
                        bottomLayer.setVisibility(8);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        moveFragmentToContainer(fentario.rings.R.id.vertical_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    replayContainer.setVisibility(8);
                    bottomContainer2.setVisibility(8);
                    moveFragmentToContainer(fentario.rings.R.id.page_top_fans_container, fansFragment);
                    TEventModel emodel = eventModel2;
                    int modelValue = emodel.getValue();
                    // 0 is the value of TEventModel.EYYShow. Only that model shows the gift layer
                    // in full screen, and the fan container is hidden either way.
                    if (0 == modelValue) {
                        giftLayer.setVisibility(0);
                        fanContainer.setVisibility(8);
                    } else {
                        fanContainer.setVisibility(8);
                        giftLayer.setVisibility(8);
                    }
                    extraView2.setVisibility(8);
                    eventDetailView.setVisibility(8);
                    contentView2.setVisibility(0);
                    // This repeats the bottom bar visibility chosen above, after the pure video
                    // branch may have changed other views.
                    boolean replayShown = isReplay;
                    if (replayShown) {
                        bottomBarView3.setVisibility(0);
                    } else {
                        boolean pureVideoShown = eventModel2.equals(TEventModel.EPureVideo);
                        if (pureVideoShown) {
                            bottomBarView3.setVisibility(0);
                        } else {
                            bottomBarView3.setVisibility(8);
                        }
                    }
                    // The footer sits 150dp above topOffset. For example, with topOffset 600px and
                    // a scaled density of 2, the top margin is 600 - 300 = 300px. The result can
                    // be negative if topOffset is smaller.
                    int fullTopOffsetDp = 150;
                    int fullTopOffset = (int) (fullTopOffsetDp * AppConfig.getScaledDensity());
                    int footerTopMargin = topOffset - fullTopOffset;
                    FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) footerView.getLayoutParams();
                    footerParams.setMargins(0, footerTopMargin, 0, 0);
                    footerView.setLayoutParams(footerParams);
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) closeButtonLayer.getLayoutParams();
                    int rightMargin = (int) (AppConfig.getScaledDensity() * 4f);
                    int bottomMargin = (int) (39f * AppConfig.getScaledDensity());
                    // In vertical full screen the close layer starts halfway down the screen. With
                    // gravity 85 (bottom|right) and match-parent height, it fills the lower right
                    // area inside a 4dp right margin and a 39dp bottom margin.
                    int topMargin = screenHeight / 2;
                    layoutParams2.setMargins(0, topMargin, rightMargin, bottomMargin);
                    layoutParams2.height = -1;
                    layoutParams2.gravity = 85;
                    closeButtonLayer.setLayoutParams(layoutParams2);
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    layoutParams3.height = (int) (110f * AppConfig.getScaledDensity());
                    bottomBar.setLayoutParams(layoutParams3);
                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    layoutParams4.height = -1;
                    chatContainer2.setLayoutParams(layoutParams4);
                    // The share task is reset and the ad dialog refreshed only after the layout is
                    // final. The dialog is only refreshed once the activity has resumed.
                    resetShareTask();
                    boolean resumed = hasResumed;
                    if (resumed) {
                        refreshAdDialog();
                    }
                    // The loading gif is hidden first and shown again only when an ad exists, so a
                    // previous mode never leaves it visible.
                    loadingGif.setVisibility(8);
                    boolean showAdGif = hasAd;
                    if (showAdGif) {
                        loadingGif.setVisibility(0);
                    }
                    // -1 lets the system brightness apply again instead of any per-window
                    // override.
                    attributes2.screenBrightness = -1;
                    break;

                case ELandscapeDeviceLandscapeVideoFullScreen: {
                    // 10 is the full-sensor orientation, so the device may rotate freely while the
                    // landscape layout is active.
                    setRequestedOrientation(10);
                    bannerView.setVisibility(0);
                    getWindow().clearFlags(2048);
                    getWindow().addFlags(1024);
                    setVideoMatchParent();
                    bottomBarView2.updateVideoLayout(screenHeight, screenWidth);
                    videoContainer.setAlpha(1f);
                    moveFragmentToContainer(fentario.rings.R.id.landscape_full_chat_container, chatUpwardsFragment);
                    bottomActionPanelFragment.addListener((ViewerActionListener) chatUpwardsFragment);
                    chatUpwardsFragment.setListener(bottomActionPanelFragment);
                    bannerLayout.setVisibility(8);
                    chatContainer.setVisibility(8);
                    if (isReplay) {
                        sideLayout.setVisibility(8);
                        bottomLayer.setVisibility(8);
                        layoutParams = bottomBarView3.getLayoutParams();
                        // A landscape replay uses a 104dp bottom bar strip, wider than the 68dp
                        // strip used in vertical full screen.
                        layoutParams.width = (int) (104f * AppConfig.getScaledDensity());
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(0);
                    } else if (eventModel2.equals(TEventModel.EPureVideo)) {
                        sideLayout.setVisibility(8);
                        bottomLayer.setVisibility(8);
                        layoutParams = bottomBarView3.getLayoutParams();
                        layoutParams.width = -1;
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(0);
                    } else {
                        sideLayout.setVisibility(0);
                        if (!forceLandscape) {
                            bottomLayer.setVisibility(0);
                        }
                        bottomBarView3.setVisibility(8);
                    }
                    extraView2.setVisibility(8);
                    contentView.setVisibility(8);
                    // Full landscape hides the side and bottom layers set just above. Otherwise
                    // the title bar and close icon are made visible.
                    if (isFullLandscape) {
                        bottomLayer.setVisibility(8);
                        sideLayout.setVisibility(8);
                    } else {
                        closeIcon.setVisibility(0);
                        actionBarTitle.setVisibility(0);
                    }
                    controlView.setVisibility(0);
                    extraView1.setVisibility(0);
                    footerView2.setVisibility(8);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomLayer.setVisibility(8);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        moveFragmentToContainer(fentario.rings.R.id.landscape_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    replayContainer.setVisibility(8);
                    bottomContainer2.setVisibility(8);
                    moveFragmentToContainer(fentario.rings.R.id.page_top_fans_container, fansFragment);
                    if (eventModel2.equals(TEventModel.EYYShow)) {
                        giftLayer.setVisibility(0);
                        fanContainer.setVisibility(8);
                    } else {
                        fanContainer.setVisibility(8);
                        giftLayer.setVisibility(8);
                    }
                    extraView2.setVisibility(8);
                    eventDetailView.setVisibility(8);
                    contentView2.setVisibility(0);
                    FrameLayout.LayoutParams landscapeFooterParams = (FrameLayout.LayoutParams) footerView.getLayoutParams();
                    // The landscape footer is offset by 110dp, not 150dp, and the close layer has
                    // no top margin here.
                    landscapeFooterParams.setMargins(0, topOffset - (int) (110f * AppConfig.getScaledDensity()), 0, 0);
                    footerView.setLayoutParams(landscapeFooterParams);
                    FrameLayout.LayoutParams landscapeCloseParams = (FrameLayout.LayoutParams) closeButtonLayer.getLayoutParams();
                    landscapeCloseParams.setMargins(0, 0, (int) (AppConfig.getScaledDensity() * 4f),
                            (int) (39f * AppConfig.getScaledDensity()));
                    landscapeCloseParams.height = -1;
                    landscapeCloseParams.gravity = 85;
                    closeButtonLayer.setLayoutParams(landscapeCloseParams);
                    FrameLayout.LayoutParams landscapeBarParams = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    landscapeBarParams.height = (int) (110f * AppConfig.getScaledDensity());
                    bottomBar.setLayoutParams(landscapeBarParams);
                    FrameLayout.LayoutParams landscapeChatParams = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    landscapeChatParams.height = -1;
                    chatContainer2.setLayoutParams(landscapeChatParams);
                    resetShareTask();
                    if (hasResumed) {
                        refreshAdDialog();
                    }
                    loadingGif.setVisibility(8);
                    if (hasAd) {
                        loadingGif.setVisibility(0);
                    }
                    attributes2.screenBrightness = -1;
                    break;
                }

                case EVerticalDeviceLandscapeVideoHalfScreen:
                    // Half screen shows the status bar again by clearing 1024 and adding 2048
                    // (force not fullscreen), and gives the video a fixed height of topOffset.
                    setRequestedOrientation(10);
                    getWindow().clearFlags(1024);
                    getWindow().addFlags(2048);
                    setVideoFixedHeight();
                    bottomBarView2.updateVideoLayout(screenWidth, topOffset);
                    videoContainer.setAlpha(1f);
                    bottomBarView3.setVisibility(8);
                    // The half-screen chat fragment takes the place of the upward chat as the
                    // panel's partner. The upward chat is not moved here.
                    bottomActionPanelFragment.addListener((ViewerActionListener) halfChatFragment);
                    halfChatFragment.setListener(bottomActionPanelFragment);
                    chatContainer.setVisibility(8);
                    sideLayout.setVisibility(8);
                    if (isReplay) {
                        bottomLayer.setVisibility(8);
                    } else {
                        if (eventModel2.equals(TEventModel.EPureVideo)) {
                            bannerLayout.setVisibility(8);
                            bottomLayer.setVisibility(8);
                        } else {
                            bannerLayout.setVisibility(0);
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(0);
                            }
                        }
                    }
                    contentView.setVisibility(0);
                    if (isReplay) {
                        layoutParams = contentView.getLayoutParams();
                        // A replay narrows the content view to 48dp. Live content uses the full
                        // width.
                        layoutParams.width = (int) (48f * AppConfig.getScaledDensity());
                        contentView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams = contentView.getLayoutParams();
                        layoutParams.width = -1;
                        contentView.setLayoutParams(layoutParams);
                    }
                    controlView.setVisibility(0);
                    extraView1.setVisibility(8);
                    footerView2.setVisibility(0);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomLayer.setVisibility(8);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        if (isReplay) {
                            bottomLayer.setVisibility(8);
                        } else {
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(0);
                            }
                        }
                        moveFragmentToContainer(fentario.rings.R.id.vertical_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    // The replay container is shown only with forceLandscape or during a replay,
                    // and never for pure video or for a live EEvent without forceLandscape.
                    // bottomContainer2 always ends hidden in this case.
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        replayContainer.setVisibility(8);
                        bottomContainer2.setVisibility(8);
                        chatLayer.setVisibility(0);
                    } else {
                        if (eventModel2.equals(TEventModel.EEvent)) {
                            if (isReplay) {
                                replayContainer.setVisibility(8);
                                bottomContainer2.setVisibility(8);
                                chatLayer.setVisibility(0);
                            } else {
                                if (forceLandscape) {
                                    replayContainer.setVisibility(0);
                                    bottomContainer2.setVisibility(8);
                                } else {
                                    if (isReplay) {
                                        replayContainer.setVisibility(0);
                                        bottomContainer2.setVisibility(8);
                                    } else {
                                        replayContainer.setVisibility(8);
                                        bottomContainer2.setVisibility(8);
                                    }
                                }
                            }
                        } else {
                            if (forceLandscape) {
                                replayContainer.setVisibility(0);
                                bottomContainer2.setVisibility(8);
                            } else {
                                if (isReplay) {
                                    replayContainer.setVisibility(0);
                                    bottomContainer2.setVisibility(8);
                                } else {
                                    replayContainer.setVisibility(8);
                                    bottomContainer2.setVisibility(8);
                                }
                            }
                        }
                    }
                    if (isReplay && (eventModel2.equals(TEventModel.EEvent))) {
                        bottomOverlay.setVisibility(8);
                    } else {
                        if (eventModel2.equals(TEventModel.EPureVideo)) {
                            bottomOverlay.setVisibility(0);
                        } else {
                            bottomOverlay.setVisibility(8);
                        }
                    }
                    moveFragmentToContainer(fentario.rings.R.id.page_center_fans_container, fansFragment);
                    TEventModel emodel2 = eventModel2;
                    int halfModelValue = emodel2.getValue();
                    // EYYShow (value 0) shows the fan container unless this is a replay that is
                    // still on page 0. setCurrentPage applies the same rule when the page changes.
                    if (0 == halfModelValue) {
                        if ((isReplay) && (adCountdown == 0)) {
                            fanContainer.setVisibility(8);
                        } else {
                            fanContainer.setVisibility(0);
                        }
                        giftLayer.setVisibility(8);
                    } else {
                        fanContainer.setVisibility(8);
                        giftLayer.setVisibility(8);
                    }
                    extraView2.setVisibility(0);
                    contentView2.setVisibility(8);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        eventDetailView.setVisibility(8);
                    } else {
                        if (eventModel2.equals(TEventModel.EEvent)) {
                            if (isReplay) {
                                eventDetailView.setVisibility(8);
                            } else {
                                eventDetailView.setVisibility(0);
                            }
                        } else {
                            eventDetailView.setVisibility(0);
                        }
                    }
                    // forceLandscape shows the live layer and then pins orientation 5 (nosensor),
                    // overriding the request of 10 made at the top of this case.
                    if (forceLandscape) {
                        liveLayer.setVisibility(0);
                        endLayer.setVisibility(8);
                        setRequestedOrientation(5);
                    }
                    int halfTopOffsetDp = 82;
                    int halfTopOffset = (int) (halfTopOffsetDp * AppConfig.getScaledDensity());
                    // The half-screen footer sits 82dp above topOffset. For example, with
                    // topOffset 600px and a density of 2, the margin is 600 - 164 = 436px.
                    int halfFooterTopMargin = topOffset - halfTopOffset;
                    FrameLayout.LayoutParams halfFooterParams = (FrameLayout.LayoutParams) footerView.getLayoutParams();
                    halfFooterParams.setMargins(0, halfFooterTopMargin, 0, 0);
                    footerView.setLayoutParams(halfFooterParams);
                    FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) closeButtonLayer.getLayoutParams();
                    int closeTopMargin = (int) (AppConfig.getScaledDensity() * 4f);
                    int closeRightMargin = (int) (AppConfig.getScaledDensity() * 4f);
                    layoutParams5.setMargins(0, closeTopMargin, closeRightMargin, 0);
                    int extraHeightDp = 32;
                    int extraHeight = (int) (extraHeightDp * AppConfig.getScaledDensity());
                    // The close layer covers the video area plus 32dp, minus 4px for its top
                    // margin. For example, with topOffset 600 and a density of 2, the height is
                    // 600 + 64 - 4 = 660px. Gravity 5 pins it to the right.
                    int closeHeight = topOffset + extraHeight - 4;
                    layoutParams5.height = closeHeight;
                    layoutParams5.gravity = 5;
                    closeButtonLayer.setLayoutParams(layoutParams5);
                    FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    layoutParams6.height = ((int) (60f * AppConfig.getScaledDensity()));
                    bottomBar.setLayoutParams(layoutParams6);
                    FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    layoutParams7.height = topOffset;
                    chatContainer2.setLayoutParams(layoutParams7);
                    // The extra half-screen adjustment runs only for replay or forced landscape,
                    // and only for the YY show or event models.
                    if ((isReplay || forceLandscape) && ((eventModel2.equals(TEventModel.EYYShow)) || (eventModel2.equals(TEventModel.EEvent)))) {
                        ChatPublicBroadcastActivity.this.updateHalfScreenLayout();
                    }
                    ChatPublicBroadcastActivity.this.resetShareTask();
                    boolean halfResumed = hasResumed;
                    if (halfResumed) {
                        ChatPublicBroadcastActivity.this.refreshAdDialog();
                    }
                    boolean halfShowAdGif = hasAd;
                    if (halfShowAdGif) {
                        loadingGif.setVisibility(0);
                    } else {
                        loadingGif.setVisibility(8);
                    }
                    attributes2.screenBrightness = -1;
                    break;

                // ENone hides the mode-specific layers and shows the base containers. It does not
                // touch the window flags or the orientation.
                case ENone:
                    eventDetailView.setVisibility(8);
                    contentView2.setVisibility(8);
                    videoContainer.setVisibility(0);
                    bottomContainer.setVisibility(0);
                    bottomContainer3.setVisibility(0);
                    bottomLayer.setVisibility(8);
                    replayContainer.setVisibility(8);
                    bottomContainer2.setVisibility(8);
                    eventDetailView.setVisibility(8);
                    contentView2.setVisibility(8);
                    bannerLayout.setVisibility(8);
                    sideLayout.setVisibility(8);
                    replayContainer.setVisibility(8);
                    bottomContainer2.setVisibility(8);
                    attributes2.screenBrightness = -1;
                    break;

                // Vertical half screen only resets the brightness and leaves every view as it was.
                case EVerticalDeviceVerticalVideoHalfScreen:
                    attributes2.screenBrightness = -1;
                    break;
                default:
                    break;
            }

            // forceLandscape is applied after the main switch and overrides its choice of replay
            // or bottom containers. deviceVideoType already equals videoType here.
            if (forceLandscape) {
                switch (deviceVideoType) {
                    case EVerticalDeviceVerticalVideoFullScreen:
                        replayContainer.setVisibility(0);
                        break;
                    case EVerticalDeviceLandscapeVideoHalfScreen:
                        replayContainer.setVisibility(0);
                        break;
                    case ELandscapeDeviceLandscapeVideoFullScreen:
                        bottomContainer2.setVisibility(0);
                        break;
                    case EVerticalDeviceVerticalVideoHalfScreen:
                        replayContainer.setVisibility(0);
                        break;
                    case ENone:
                        replayContainer.setVisibility(0);
                        break;
                    default:
                        break;
                }
            }

            getWindow().setAttributes(attributes2);
            isSuccess = true;
        }
        return isSuccess;
    }

    public final TDeviceAndVideoType getDeviceAndVideoType() {
        return deviceVideoType;
    }

    /**
     * Stores the current page in adCountdown. In landscape-video half screen with the YY show
     * model, it re-applies the fan container rule: the container is hidden on page 0 of a replay
     * and shown otherwise.
     */
    @Override
    public final void setCurrentPage(int currentPage) {
        adCountdown = currentPage;
        if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
            if (eventModel2.equals(TEventModel.EYYShow)) {
                if ((adCountdown == 0) && (isReplay)) {
                    fanContainer.setVisibility(8);
                } else {
                    fanContainer.setVisibility(0);
                }
            }
        }
    }

    /**
     * Removes the message with this sequence number from both chat fragments, so it disappears
     * from whichever one is currently in use.
     */
    public final void setStreamId(long seq) {
        chatUpwardsFragment.removeMessageBySeq(seq);
        halfChatFragment.removeMessageBySeq(seq);
    }

    /**
     * The event model codes: 0, 1 and 2 map to named models, and every other code maps to EUnKnow
     * (99).
     */
    public enum TEventModel {
        EYYShow(0),
        EEvent(1),
        EPureVideo(2),
        EUnKnow(99);
        private final int value;
        private TEventModel (int value) {
            this.value = value;
        }
        public final int getValue() {
            return value;
        }
        /**
         * This overload takes an int code. Unknown or negative codes never throw. They map to
         * EUnKnow, which matches no branch above, so it is laid out like a normal event.
         */
        public static TEventModel valueOf(int code) {
            TEventModel eModel;
            switch (code) {
                case 0:
                    eModel = TEventModel.EYYShow;
                    break;
                case 1:
                    eModel = TEventModel.EEvent;
                    break;
                case 2:
                    eModel = TEventModel.EPureVideo;
                    break;
                default:
                    eModel = TEventModel.EUnKnow;
                    break;
            }
            return eModel;
        }
    }
}
