package fentario.mchatcore.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.info.RespGetReplayEmbeddedAd;
import com.fentario.proto.broadcast.info.RespPoolLiveStat;
import com.fentario.proto.broadcast.session.UserInfo;
import com.fentario.proto.event.EventInfo;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

public class ChatPublicBroadcastActivity extends BaseActivity implements
    SensorEventListener, View.OnClickListener, ChangeListener, TaskHandler,
    WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo,
    TopFansFragment.FanCountListener, MessageBatchListener {

    /**
     * The int values give each layout a fixed number, with ENone as 0.
     */
    public enum TDeviceAndVideoType {
        ENone(0),
        EVerticalDeviceVerticalVideoFullScreen(1),
        EVerticalDeviceVerticalVideoHalfScreen(2),
        EVerticalDeviceLandscapeVideoHalfScreen(3),
        ELandscapeDeviceLandscapeVideoFullScreen(4),
        ;

        private final int value;

        private TDeviceAndVideoType(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }
    }

    static EventPasswordDialog loadingDialog2;

    private static boolean isDirectEntry = false;

    private LikeAnimationView likeAnimationView;
    private List<UserInfo> userInfoList;
    private View bannerView;
    private ChatDownFragment halfChatFragment;
    private ChatUpwardsFragment upwardsFragment;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private PublicBroadcastVideoFragment videoFragment;
    private TopFansFragment fansFragment;
    MoPublicBroadcast broadcast;
    private View followPanel;
    private View followPanelShadow;
    private TextView likeCountView;
    MediaReplayInfo broadcastInfo;
    private TextView profileNameView;
    private TextView broadcastCountView;
    private TextView followersCountView;
    private TextView followButton;
    private EmbeddedAdInfo adInfo;
    EventInfo eventInfo;
    private View bottomOverlay;
    private ImageView avatarImage;
    private ImageView coverImage;
    private View coverContainer;
    private BallPulseLoadingView loadingView2;
    private View panelView;

    Long replayMediaId = -1L;
    String replayTitle = null;
    String sessionId = null;
    Long replayDuration = 0L;

    private MoLiveStreamPlayView streamPlayView = null;

    private LoginFlowListener loginHelper = null;
    private SocialShareDialog shareDialog = null;

    boolean isPaused = false;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isQuit = false;
    private boolean followRequested = false;
    private boolean hasLikeSynced;
    private long onlineCountDelay;
    private int topOffset;
    private int screenWidth;
    private int screenHeight;

    private TDeviceAndVideoType deviceVideoType;
    private long likeDelay;
    private int likeCount2;
    private int likeTotal;
    private int likeInterval;
    private TaskHandler likeAnimationTask;
    private TaskHandler likeCountTask;
    private TaskHandler onlineCountTask;

    @Override
    public void handlerTask(int msgId, int arg1, int arg2, final Object msgDtl) {
        switch (msgId) {
            case 2015:
                switch (playStatus) {
                    default:
                        return;
                }
            case 2016:
                // Stat polling stops once the screen is closing or no broadcast is set.
                if (!isQuit && broadcast != null) {
                    fetchLiveStat(broadcast.getPublicBroadcastId());
                }
                break;
            case 2020: {
                ((Integer) msgDtl).intValue();
                if (followPanel != null && broadcast != null) {
                    // Already followed: collapse the panel only if either part is still showing.
                    if (isFollowed(broadcast)) {
                        AppConfig.isTestMode();
                        if (followPanel.getVisibility() != View.VISIBLE
                                && followPanelShadow.getVisibility() != View.VISIBLE) {
                            break;
                        }
                        resetFollowButton();
                        break;
                    }
                    AppConfig.isTestMode();
                    // Not followed: if both the panel and its shadow are already showing, there is
                    // nothing to do.
                    if (followPanel.getVisibility() != View.GONE && followPanelShadow.getVisibility() != View.GONE) {
                        break;
                    }
                    AppConfig.isTestMode();
                    if (followPanel != null) {
                        if (followButton != null) {
                            followButton.setText(Localizer.translate("Follow"));
                            followButton.setTextColor(Color.parseColor("#0db8f6"));
                            followButton.setBackgroundResource(fentario.rings.R.drawable.bt_f_blue);
                            followButton.setEnabled(true);
                        }
                        // The panel and its shadow grow together from 28 dp to 88 dp over 500; at
                        // a density of 2.0 that is 56 px to 176 px.
                        expandView(followPanel, (int) (28.0F * AppConfig.getDensity()),
                                (int) (88.0F * AppConfig.getDensity()), 500);
                        expandView(followPanelShadow, (int) (28.0F * AppConfig.getDensity()),
                                (int) (88.0F * AppConfig.getDensity()), 500);
                    }
                }
                break;
            }
            case 2021:
                // Only a play status object changes the state; any other payload is ignored.
                if (msgDtl != null && msgDtl instanceof TChatBroadcastPlayStatus) {
                    setPlayStatus((TChatBroadcastPlayStatus) msgDtl);
                }
                break;
            case 2024:
                reloadStream();
                break;
            case 2025:
                applyState(((Integer) ((Object[]) msgDtl)[0]).intValue());
                break;
            case 2026:
                updateBroadcast((MoPublicBroadcast) msgDtl);
                break;
            case 2027:
                // The layout is switched before the password check so any content loaded
                // afterwards uses the new layout.
                toggleLayout();
                checkPasswordThenLoad();
                break;

            // Cancel any queued 2028 before posting a new one, so only one like-count poll is
            // pending at a time; the next poll runs likeDelay ms after each sync.
            case 8219:
                CoreApp.getInstance().removeBgMessages(2028);
                new WeakTask(likeCountTask, 2028).postAtFrontDelayed(null, likeDelay);
                if (msgDtl instanceof Integer && msgDtl != null) {
                    likeCount2 = (Integer) msgDtl;
                    String syncMessage = "SESSION_LIKE_SUCCESS:" + likeCount2;
                    AppConfig.isTestMode();
                    // animate the likes that arrived since the last sync
                    if (hasLikeSynced && likeCountView != null) {
                        String l = likeCountView.getText().toString();
                        int like = 0;
                        if (!CommonUtils.isNullOrEmpty(l)) {
                            like = Integer.parseInt(l);
                        }
                        // The difference between the server total and the count on screen is the
                        // number of likes to animate, e.g. 57 shown and 63 received gives 6.
                        int newLike = likeCount2 - like;
                        String newLikeMessage = "new like Count:" + newLike;
                        AppConfig.isTestMode();

                        // A negative or zero difference adds nothing; likeTotal only grows here
                        // and is clamped back to zero below.
                        if (newLike > 0) {
                            likeTotal = newLike + likeTotal;
                        }
                        if (likeTotal < 0) {
                            likeTotal = 0;
                        }
                        if (likeTotal > 0) {
                            // The pending animations are spread over about three seconds, e.g. 10
                            // likes give a 300 ms interval. 60 likes would give 50 ms, which is
                            // raised to the 100 ms floor below.
                            likeInterval = 3000 / likeTotal;
                            String intervalMessage = "like animation interval:" + likeInterval;
                            AppConfig.isTestMode();

                            if (likeInterval < 100) {
                                likeInterval = 100;
                            }
                            // Drop the queued 2029 so a new interval replaces the old one rather
                            // than running two animation chains at once.
                            CoreApp.getInstance().removeUiMessages(2029);
                            new WeakTask(likeAnimationTask, 2029).postDelayed(null, likeInterval);
                        }

                    }
                    // Runs on every sync, including the first, so the displayed count always
                    // matches likeCount2 afterwards.
                    refreshLikeCount();
                    hasLikeSynced = true;

                }

                break;
            case 8224:
                if (msgDtl instanceof Object[]) {
                    Object[] objAr = (Object[]) msgDtl;
                    if (objAr.length == 2) {
                        int broadcastId = (Integer) objAr[0];
                        RespPoolLiveStat stat = (RespPoolLiveStat) objAr[1];
                        // The ad is replaced, and the cover redrawn, only when its id differs from
                        // the one already held, so repeated stats with the same ad do not redraw.
                        if (adInfo == null || !adInfo.id.equals(stat.embeded_ad_info.id)) {
                            adInfo = stat.embeded_ad_info;
                            // Stats can arrive for a broadcast that is no longer shown or after
                            // the screen closed; the cover is only updated for the current
                            // broadcast while open.
                            if (broadcastId == broadcast.getPublicBroadcastId() && !isQuit) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateCoverIcon();
                                    }
                                });
                            }
                        }
                        updateOnlineCount(stat.online_count.intValue());
                    }
                }
                // Both a stats reply here and a failure in 8225 reschedule the next 2031 poll. The
                // queued one is removed first so only one poll is pending, and none is posted
                // after quit.
                CoreApp.getInstance().removeBgMessages(2031);
                if (!isQuit) {
                    new WeakTask(onlineCountTask, 2031).postAtFrontDelayed(null, onlineCountDelay);
                }
                break;
            case 8225:
                CoreApp.getInstance().removeBgMessages(2031);
                if (!isQuit) {
                    new WeakTask(onlineCountTask, 2031).postAtFrontDelayed(null, onlineCountDelay);
                }
                break;
            case 8226:
                if (msgDtl instanceof Object[]) {
                    Object[] objAr = (Object[]) msgDtl;
                    if (objAr.length == 2) {
                        Long mediaId = (Long) objAr[0];
                        RespGetReplayEmbeddedAd resp = (RespGetReplayEmbeddedAd) objAr[1];
                        // The ad is stored regardless, but the cover is only redrawn when the
                        // reply belongs to the replay media of the current event.
                        adInfo = resp.embeded_ad_info;

                        if (mediaId != null
                                && eventInfo != null
                                && eventInfo.replay_stream_info != null
                                && eventInfo.replay_stream_info.media_id != null
                                && mediaId.equals(eventInfo.replay_stream_info.media_id)) {
                            updateCoverIcon();
                        }
                    }
                }
                break;
            case 9496:
                if (msgDtl != null && msgDtl instanceof MoLiveStreamingInfo) {
                    AppConfig.isTestMode();
                    MoLiveStreamingInfo streamingInfo = (MoLiveStreamingInfo) msgDtl;
                    // The stream info must be set on the video fragment before playback starts
                    // below; without streaming info playback still starts with whatever the
                    // fragment already holds.
                    videoFragment.setStreamInfo(broadcast.getTitle(), streamingInfo.getPublicBroadcastId(),
                            streamingInfo.getPlayUrls());
                }
                startPlayback();
                break;
            case 9497:
                AppConfig.isTestMode();
                break;
            case 9506:
                if (msgDtl != null) {
                    // The list is kept as given, even when empty; periodic tasks start whether or
                    // not a list arrived.
                    List<UserInfo> uList = (List<UserInfo>) msgDtl;
                    if (uList.size() >= 0) {
                        userInfoList = uList;
                        userInfoList.size();
                    }
                }

                startPeriodicTask();
                break;
            case 9507:
                startPeriodicTask();
                break;
            case 9514:
            case 9516:
                // Both request failures clear the loading bar before the error dialog, so the bar
                // is not left over it.
                dismissLoadingBar();
                CoreApp.showDialog(this, null, Localizer.translate("Unable to process the request now. Try again later."),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },

                    null);
                break;
            case 9515:
                followRequested = false;
                // Clears followRequested so another follow can be sent. The button reset is posted
                // with zero delay, so it runs after this handler returns instead of inside it.
                new StrongTask(new TaskHandler() {

                    @Override
                    public void handlerTask(int msgId, int arg0, int arg1,
                            Object msgDtl) {
                        resetFollowButton();
                    }
                }).postDelayed(null, 0L);

                break;
            case 9526: {
                Object[] objAr = (Object[]) msgDtl;
                ((Boolean) objAr[0]).booleanValue();
                ((Integer) objAr[2]).intValue();
                break;
            }
            case 9527:
                AppConfig.isTestMode();
                break;
            case 9528:
                startPlayback();
                break;
            case 9529:
                AppConfig.isTestMode();
                break;
            case 9532: {

                if (msgDtl instanceof List) {
                    List<?> tmpList = (List<?>) msgDtl;
                    if (tmpList.size() > 0) {
                        // Only the first profile in the list is used. Each field is written only
                        // while the overlay exists.
                        ProfileInfoWithChannelInfo backgroundInfo = (ProfileInfoWithChannelInfo) tmpList.get(0);
                        if (backgroundInfo != null && bottomOverlay != null) {
                            // With no avatar URL the current image is left unchanged.
                            if (!CommonUtils.isNullOrEmpty(backgroundInfo.profile.avatar)) {
                                ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl,
                                    backgroundInfo.profile.avatar, avatarImage, fentario.rings.R.drawable.profile_avatar);
                            }
                            profileNameView.setText(backgroundInfo.profile.name);
                            broadcastCountView.setText(String.format(Localizer.translate("%s Broadcast"),
                                backgroundInfo.profile.replay_count));
                            followersCountView.setText(String.format(Localizer.translate("%s Followers"),
                                backgroundInfo.profile.follower_count));

                        }
                    }

                }

            }
                break;
            case 1996832777:
                if (msgDtl instanceof EventInfo) {
                    EventInfo eventInfoUpdated = (EventInfo) msgDtl;
                    // An update is accepted only for the same non-empty video session as the
                    // current event, so replies for another event cannot overwrite it.
                    if (eventInfoUpdated != null && eventInfo != null
                            && !CommonUtils.isNullOrEmpty(eventInfoUpdated.video_session_id)
                            && eventInfoUpdated.video_session_id.equals(eventInfo.video_session_id)) {
                        eventInfo = eventInfoUpdated;
                        // The event like count replaces likeCount2 before the view is refreshed,
                        // so the refresh shows the event's value.
                        if (eventInfo != null && eventInfo.like_count != null) {
                            likeCount2 = eventInfo.like_count;
                        }
                        refreshBroadcastView(false);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * In full-screen landscape the height is the screen width. Otherwise it is the screen height
     * less the top offset and status bar, e.g. 1920 - 200 - 75 = 1645.
     */
    @Override
    public final int getHeight() {
        // deviceVideoType must be set before this is called.
        int height = screenHeight - topOffset - CommonUtils.getStatusBarHeight(this);
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            height = screenWidth;
        }
        return height;
    }

    /**
     * Gives the screen width only in full-screen landscape and -1 in every other layout.
     */
    @Override
    public final int getWidth() {
        int width = -1;
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            width = screenWidth;
        }
        return width;
    }

    /**
     * When the screen was opened directly, the main drawer is started first, so leaving this
     * screen lands there instead of closing the task.
     */
    final void exitActivity() {
        if (isDirectEntry) {
            Intent intent = new Intent(this, MainDrawerActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.setFlags(603979776);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Posted to the front with a 10 ms delay so the refresh runs ahead of other queued work, after
     * the current call returns.
     */
    public final void scheduleRefresh() {
        new WeakTask(new TaskHandler() {
            @Override
            public void handlerTask(int msgId, int arg0, int arg1, Object msgDtl) {
                refreshAfterDelay(ChatPublicBroadcastActivity.this);
            }

        }).postAtFrontDelayed(null, 10L);
    }

    /**
     * True once the screen is quitting; handlers above check this before posting more work.
     */
    final public boolean isClosed() {
        return isQuit;
    }

    final public MoPublicBroadcast getBroadcast() {
        return broadcast;
    }

    final public Long getMediaId() {
        return replayMediaId;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * All results go to the login flow, so loginHelper must be set before any activity is started
     * for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginHelper.onActivityResult(requestCode, resultCode, data);
    }

}
