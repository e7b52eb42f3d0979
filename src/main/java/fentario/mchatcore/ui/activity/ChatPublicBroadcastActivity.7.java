package fentario.mchatcore.ui.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.SensorEventListener;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.event.EventInfo;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.cache2.LikeSessionDao;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.BasePublicBroadcastFragment;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

import pl.droidsonroids.gif.GifImageView;

public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo,
        TopFansFragment.FanCountListener, MessageBatchListener {

    private static boolean sFirstEnter = false;
    static EventPasswordDialog eventPasswordDialog;
    MoPublicBroadcast broadcast;
    EventInfo eventInfo;
    String[] replayUrls = null;
    Long replayMediaId = -1L;
    String replayTitle = null;
    private String replayCoverUrl = null;
    String sessionId = null;
    Long replayDuration = 0L;
    private FragmentManager fragmentManager;
    private MoLiveStreamPlayView streamPlayView = null;
    ImageButton backButton;
    private FrameLayout bottomContainer;
    private FrameLayout bottomContainer3;
    private FrameLayout bottomLayer;
    private View bottomBarView3;
    private GifImageView loadingGif;
    private View errorView2;
    private PublicBroadcastVideoFragment bottomBarView2;
    private ResizeFrameLayout resizeLayout;
    private BallPulseLoadingView loadingView2;
    private ChatDownFragment halfChatFragment;
    private ChatUpwardsFragment chatUpwardsFragment;
    private TopFansFragment fansFragment;
    private LikeAnimationView likeAnimationView;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private LoginFlowListener loginHelper = null;
    private SocialShareDialog shareDialog = null;
    boolean isPaused = false;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private boolean isFullScreenChanging = false;
    private long lastEventTime = -1;
    private long enterTimeMillis;
    // id of the broadcast shown before the current intent was handled
    private int likeCount = 0;
    // replay flag before the current intent was handled
    private boolean isSensorRegistered = false;
    private boolean hasLikeSynced;
    private boolean hasLiked;
    private FrameLayout replayContainer;
    private TextView titleView;
    private GiftOverlayFragment commentManager;
    private int topOffset;
    private int screenWidth;
    private boolean isKeyboardShown;
    Bitmap coverBitmap;
    private View likeBackground;
    private View headerView;
    private boolean hasAd;
    private FrameLayout videoContainer;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private boolean isEnabled;
    private long likeDelay;
    private int likeCount2;
    private int errorCount;
    private boolean isReplayMode;
    private TaskHandler likeCountTask;
    private TaskHandler onlineCountTask;
    RangeHolder eventModel;
    MediaReplayInfo broadcastInfo;
    private VoteDialog loadingDialog;

    public final void showReplay(final EventInfo event) {
        // Only ended events (status 3) that carry replay stream info are shown. Every later access
        // to event.replay_stream_info relies on this check.
        if (event == null || event.event_status.intValue() != 3 || event.replay_stream_info == null) {
            return;
        }
        backButton.setVisibility(8);
        eventModel = null;
        forceLandscape = false;
        if (event.event_status.intValue() == 3) {
            this.isReplay = true;
        } else {
            this.isReplay = false;
        }
        eventInfo = event;
        if (!(eventInfo == null || eventInfo.like_count == null)) {
            this.likeCount2 = eventInfo.like_count.intValue();
        }
        this.hasAd = false;
        updateBottomMargin();
        this.loadingGif.setVisibility(8);
        if (this.eventInfo == null || this.eventInfo.replay_stream_info == null || this.eventInfo.replay_stream_info.watched_count == null) {
            updateWatchCount(0);
        } else {
            updateWatchCount(this.eventInfo.replay_stream_info.watched_count.intValue());
        }
        PublicBroadcastManager.getInstance().getReplayEmbeddedAd(new WeakTask(this), true, this.eventInfo.replay_stream_info.media_id);
        if (!this.isReplay) {
            // The online-count poll (2031) is stopped unless this is a replay.
            CoreApp.getInstance().removeBgMessages(2031);
        }
        this.hasLikeSynced = false;
        this.eventModel2 = CommonUtils.getEventModel(this.eventInfo);
        this.replayContainer.setVisibility(8);
        this.bottomContainer.setVisibility(8);
        this.bottomContainer3.setVisibility(8);
        this.bottomLayer.setVisibility(8);
        this.bottomBarView3.setVisibility(8);
        showRecentReplayInfo(event);
        this.refreshBroadcastView(true);
        CoreApp.getInstance().removeUiMessages(2029);
        // The like-sync flag is reset again after the view refresh and the removal of 2029.
        this.hasLikeSynced = false;
        this.updateDeviceAndVideoTypeAndFragmentLayout(this.deviceVideoType, true);
        this.toggleLayout();
        this.requestFanList(this.eventInfo.channel.user_id.intValue(), this.eventInfo.event_id);
        if (isLive()) {
            StatLoggers.getLoginLogger().log(new StatEvent(242391).put("ch", this.broadcast.getPublicBroadcastId())
                        .put("sid", this.broadcast.getVideoSessionId())
                        .put("is_live", "1")
                        .put("t", "0"));
        } else if (broadcastInfo != null) {
            StatLoggers.getLoginLogger().log(new StatEvent(242391).put("ch", broadcastInfo.getChannelId())
                        .put("sid", broadcastInfo.getVideoSessionId())
                        .put("is_live", "0")
                        .put("vid", replayMediaId)
                        .put("t", "" + getElapsedTime()));
        }

        // The reference time for the next elapsed-time stat starts here.
        lastEventTime = System.currentTimeMillis();

        String[] urls = CommonUtils.buildReplayUrls(event);
        if (urls != null && urls.length > 0) {
            // A missing media id is logged as 0 in the stats event. replayMediaId uses -1 instead,
            // and only ids above 0 open the replay media.
            long mediaId = event.replay_stream_info.media_id == null ? 0L : event.replay_stream_info.media_id.longValue();
            StatLoggers.getLoginLogger().log(new StatEvent(242357).put("ch", event.channel.channel_id)
                    .put("is_online", 0).put("f", "ch.bdc.end_page").put("sid", event.video_session_id).put("vid", mediaId));

            if (event != null) {
                replayMediaId = event.replay_stream_info.media_id == null ? -1L : event.replay_stream_info.media_id.longValue();
                replayUrls = CommonUtils.buildReplayUrls(event);
                replayDuration = event.replay_stream_info.duration == null ? -1L : event.replay_stream_info.duration.longValue();
                replayTitle = event.event_title;
                sessionId = event.event_poster2;

                // The second poster is preferred for sessionId, with the first as fallback. The
                // cover URL at 213 prefers them the other way round.
                if (CommonUtils.isNullOrEmpty(sessionId)) {
                    sessionId = event.event_poster1;
                }

                scheduleRefresh();
            }
            setPlayStatus(TChatBroadcastPlayStatus.EReplayInit);
            loadReplayAt(replayMediaId.longValue());
            if (replayMediaId > 0L) {
                PublicBroadcastManager.getInstance().openReplayMedia(new WeakTask(this), false, replayMediaId);
            }
            if (event != null) {
                PublicBroadcastBuilder builder = new PublicBroadcastBuilder(event.channel.channel_id);
                builder.setHostUserId(event.channel.user_id.intValue());
                builder.setIcon(event.channel.avatar);
                builder.setName(event.channel.user_name);
                builder.setTitle(event.event_title);
                builder.setCoverBigUrl(!CommonUtils.isNullOrEmpty(event.event_poster1) ? event.event_poster1 : event.event_poster2);
                // When the broadcast already shown belongs to a different channel, its details are
                // fetched again before being replaced.
                if (!(broadcast == null || broadcast.getPublicBroadcastId() == event.channel.channel_id.intValue())) {
                    PublicBroadcastManager.getInstance().fetchBroadcastDetails(null, false, broadcast.getPublicBroadcastId());
                }
                updateBroadcast(builder.getBroadcast());
            }
            refreshView();
            setTitleText(replayTitle);
            setLiveOrReplayIcon(1);
            loadChatOrPlay();
        }
    }

    public final void onLikeClicked() {
        // is_online is 0 for replays and 1 for live. The replay media id is attached only for
        // replays.
        int isOnline = isReplay ? 0 : 1;
        StatEvent likeEvent = new StatEvent(242415).put("ch", broadcast.getPublicBroadcastId()).put("is_online", isOnline).put("sid", broadcast.getVideoSessionId());
        if (isReplay) {
            likeEvent.put("vid", replayMediaId);
        }
        StatLoggers.getLoginLogger().log(likeEvent);
        // Only the first like per screen swaps the backgrounds and stores the session as liked.
        // Every tap still increments the counters and plays the animation.
        if (!hasLiked) {
            hasLiked = true;
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round);
            headerView.setBackgroundResource(R.drawable.bt_watch_input_like_first_btn);
            LikeSessionDao.getInstance().addLikeSession(eventInfo.video_session_id);
        }
        errorCount++;
        likeCount2++;
        startLikeAnimation();
        refreshLikeCount();
    }

    /**
     * The container grows to the full height before the layout type changes. Landscape video also
     * rotates to reverse landscape (orientation 8).
     */
    public final void onEnterFullScreen() {
        AppConfig.isTestMode();
        // The flag marks that the next layout change comes from a full-screen toggle.
        this.isFullScreenChanging = true;
        ViewGroup.LayoutParams laParams = this.videoContainer.getLayoutParams();
        laParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.videoContainer.setLayoutParams(laParams);
        switch (deviceVideoType) {
            case EVerticalDeviceLandscapeVideoHalfScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen, false);
                setRequestedOrientation(8);
                break;
            // Vertical video goes full screen without any orientation change.
            case EVerticalDeviceVerticalVideoHalfScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen, false);
                break;
        }
    }

    /**
     * The half-screen height is topOffset. Vertical video must also have its video layout resized
     * to screenWidth by topOffset.
     */
    public final void onExitFullScreen() {
        AppConfig.isTestMode();
        this.isFullScreenChanging = true;
        ViewGroup.LayoutParams laParams = this.videoContainer.getLayoutParams();
        laParams.height = this.topOffset;
        this.videoContainer.setLayoutParams(laParams);
        switch (deviceVideoType) {
            case EVerticalDeviceVerticalVideoFullScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen, false);
                bottomBarView2.updateVideoLayout(screenWidth, topOffset);
                break;
            case ELandscapeDeviceLandscapeVideoFullScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, false);
                // Orientation 1 returns the device to portrait when leaving landscape full screen.
                setRequestedOrientation(1);
                break;
        }
    }

    @Override
    public final void notifyChanged() {
        Intent intent = getIntent();
        this.replayUrls = intent.getStringArrayExtra("EXT_REPLAY_URLS");
        this.replayCoverUrl = intent.getStringExtra("EXT_REPLAY_COVER_URL");
        this.replayMediaId = intent.getLongExtra("EXT_REPLAY_MEDIA_ID", -1L);
        this.replayTitle = intent.getStringExtra("EXT_REPLAY_TITLE");
        this.replayDuration = intent.getLongExtra("EXT_REPLAY_DURATION", 0L);
        this.sessionId = this.replayCoverUrl;
        // The replay flag from before this intent is kept in isSensorRegistered before isReplay is
        // recomputed below. Later branches read it as "the previous broadcast was a replay".
        this.isSensorRegistered = isReplay;
        if (this.replayUrls != null && this.replayUrls.length > 0) {
            this.isReplay = true;
        } else {
            this.isReplay = false;
        }

        if (intent.hasExtra("EXT_EVENT_INFO")) {
            this.eventInfo = (EventInfo) intent.getSerializableExtra("EXT_EVENT_INFO");
            if (!(this.eventInfo == null || this.eventInfo.like_count == null)) {
                this.likeCount2 = this.eventInfo.like_count.intValue();
            }
            this.eventModel2 = CommonUtils.getEventModel(this.eventInfo);
            // An event_status of 3 marks a replay. When event info is present, it overrides the
            // decision made from the replay URL extra.
            if (this.eventInfo == null || this.eventInfo.event_status.intValue() != 3) {
                this.isReplay = false;
            } else {
                this.isReplay = true;
            }
            showRecentReplayInfo(this.eventInfo);
            this.refreshBroadcastView(false);
            CoreApp.getInstance().removeUiMessages(2029);
            this.hasLikeSynced = false;
        }

        if (intent.hasExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO")) {
            if (this.broadcast != null) {
                // likeCount takes the id of the broadcast being replaced. It stays 0 when none was
                // shown, so "likeCount > 0" below means another broadcast was open before this
                // intent.
                this.likeCount = this.broadcast.getPublicBroadcastId();
            }

            this.broadcast = (MoPublicBroadcast) intent.getSerializableExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO");
            bottomBarView2.inflateViews(getLayoutInflater(), (ViewGroup) this.findViewById(R.id.full_video_container));
            // Event 242391 is logged only when switching away from a previous broadcast. is_live
            // and the elapsed time follow the previous replay flag, not the new one.
            if (likeCount > 0) {
                if (!this.isSensorRegistered) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242391)
                            .put("ch", broadcast.getPublicBroadcastId())
                            .put("sid", this.broadcast.getVideoSessionId())
                            .put("is_live", "1")
                            .put("t", "0"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242391)
                            .put("ch", broadcast.getPublicBroadcastId())
                            .put("sid", this.broadcast.getVideoSessionId())
                            .put("is_live", "0")
                            .put("vid", replayMediaId)
                            .put("t", "" + getElapsedTime()));
                }
            }

            this.lastEventTime = System.currentTimeMillis();
            this.forceLandscape = false;
            isKeyboardShown = false;
            this.isEnabled = true;
            this.toggleLayout();
            enterTimeMillis = System.currentTimeMillis();
            hideBottomControls();
            // Posting to the view's queue runs scheduleRefresh after the work already queued on
            // the UI thread, including the layout change from toggleLayout.
            this.resizeLayout.post(new Runnable() {

                @Override
                public final void run() {
                    scheduleRefresh();
                }

            });

            if (this.broadcast != null) {
                this.bindBroadcastInfo(this.broadcast, this.eventInfo);
                // The input panel sends its text to the half-screen chat list for landscape video
                // in a portrait device. In every other layout it sends to the upward chat list.
                if (this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                    this.bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) this.halfChatFragment);
                } else {
                    this.bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) this.chatUpwardsFragment);
                }
                if (isReplay) {
                    this.setPlayStatus(TChatBroadcastPlayStatus.EReplayInit);
                    if (replayMediaId > 0L) {
                        PublicBroadcastManager.getInstance().openReplayMedia(new WeakTask(this), false, replayMediaId);
                    }
                    setTitleText(replayTitle);
                    setLiveOrReplayIcon(1);
                    // A pending detail request is cancelled only when the previous broadcast was
                    // live and existed. A replay had no such request to cancel.
                    if (!this.isSensorRegistered && likeCount != 0) {
                        ChatPublicBroadcastActivity.cancelBroadcastRequest(this.likeCount);
                    }
                } else {
                    setPlayStatus(TChatBroadcastPlayStatus.ELiveInit);
                    setTitleText(broadcast.getTitle());
                    setLiveOrReplayIcon(0);
                    // Details are requested fresh when nothing was shown before or the previous
                    // one was a replay. Otherwise the request is re-issued only when the broadcast
                    // id changed, and the old request is cancelled first.
                    if (likeCount == 0 || this.isSensorRegistered) {
                        this.requestBroadcastDetail(this.broadcast.getPublicBroadcastId());
                    } else {
                        if (likeCount != broadcast.getPublicBroadcastId()) {
                            ChatPublicBroadcastActivity.cancelBroadcastRequest(this.likeCount);
                            requestBroadcastDetail(broadcast.getPublicBroadcastId());
                        }
                    }
                }

                BasePublicBroadcastFragment.loadMessages(eventInfo.video_session_id, this, true, 0L);
                this.coverBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_75_w);
                ChatPublicBroadcastInputFragment.noop();
                ChatUpwardsFragment.resetState();
                ChatDownFragment.resetState();
                ReplayPanelFragment.refreshAll();
                this.commentManager.startGiftQueueIfReady();
                this.fansFragment.onFansVisible();
                this.bottomBarView2.initViewIfReady();
                // In replay mode, task 2027 waits 500 ms. Otherwise it is posted with no delay.
                int loadReplayAdDelay = isReplayMode ? 500 : 0;
                new WeakTask(this.likeCountTask, 2028).postAtFrontDelayed(null, likeDelay);
                this.updateFollowButton();
                new StrongTask(this, 2027).postDelayed(null, loadReplayAdDelay);
                if (this.isReplay) {
                    PublicBroadcastManager.getInstance().getReplayEmbeddedAd(new WeakTask(this), true, this.eventInfo.replay_stream_info.media_id);
                } else {
                    // Any queued 2031 message is removed before a new one is posted, so only one
                    // online-count poll is pending at a time.
                    CoreApp.getInstance().removeBgMessages(2031);
                    new WeakTask(this.onlineCountTask, 2031).postAtFrontDelayed(null, 100L);
                }
                if (!CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
                    this.requestFanList(eventInfo.channel.user_id.intValue(), eventInfo.event_id);
                }
            } else {
                // An intent without a usable broadcast closes the screen.
                exitActivity();
            }
        } else {
            exitActivity();
        }
    }

    @Override
    public final void onClose() {
        // The dialog is dismissed, then released, then cleared, so a second onClose does nothing.
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog.release();
            loadingDialog = null;
        }

    }

    @Override
    protected View getCustomTitle() {
        return null;
    }

    @Override
    protected String getMainTitle() {
        return "";
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // Events 56, 54, 55 and 76 are added to those of the base class, so this screen receives
        // them too.
        ArrayList<Integer> eventList = super.getEventArrayList();
        eventList.add(56);
        eventList.add(54);
        eventList.add(55);
        eventList.add(76);
        return eventList;
    }

    @Override
    public final String getUrl() {
        // hid and cid fall back to -1 and sid to an empty string when the broadcast or channel is
        // absent. For example, no broadcast and no event info gives "&hid=-1&cid=-1&sid=".
        int hid = broadcast != null ? broadcast.getPublicBroadcastOwnerId() : -1;
        int cid = -1;
        String sid = "";
        if (eventInfo != null) {
            cid = eventInfo.channel != null && eventInfo.channel.channel_id != null ? eventInfo.channel.channel_id.intValue() : -1;
            sid = eventInfo.video_session_id;
        }
        // eventModel.minValue is used as the vote id, so eventModel must be set before this is
        // called. showReplay clears it.
        String url = AppConfig.getVoteHost() + "vote/?id=" + eventModel.minValue + "&userId=" + AppConfig.getUserId();
        return url + "&hid=" + hid + "&cid=" + cid + "&sid=" + sid;
    }

    /**
     * This enum combines device orientation, video orientation and screen mode. Its numeric values
     * run from 0 (none) to 4 (landscape device with landscape video, full screen).
     */
    public enum TDeviceAndVideoType {
        ENone(0), EVerticalDeviceVerticalVideoFullScreen(1), EVerticalDeviceVerticalVideoHalfScreen(2), EVerticalDeviceLandscapeVideoHalfScreen(3), ELandscapeDeviceLandscapeVideoFullScreen(4);

        private final int value;

        private TDeviceAndVideoType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
