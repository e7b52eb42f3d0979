/*
 * Plays a public broadcast's live stream or a replay inside a fragment, and turns the player's
 * callbacks into broadcast play states that are posted to the hosting activity as task 2021. The
 * fragment's own playStatus changes only through updatePlayStatus, and the listener reads it to
 * decide between live and replay states and whether to retry. When a live stream goes idle or
 * fails, a five-second timer (task 2004) checks the network and the broadcast, with at most six
 * reschedules before ELiveEnded is posted. Replay positions are saved per media id when playback
 * stops, when the fragment stops or when another replay starts, and they are read back when a
 * replay starts.
 */
package fentario.mchatcore.ui.viewer;

import static fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus.*;
import static fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType.*;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentario.libstreamplay.MoLiveStreamPlayListener;
import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.libstreamplay.TCurrentPlayStatus;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;
import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.PlayRecordDao;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

public final class PublicBroadcastVideoFragment extends Fragment implements TaskHandler {
    private String logTag = "FragmentVideo";
    private View rootView;
    /**
     * Player view, created once in inflateViews; onDestroy sets it to null, so every other method
     * checks it before use.
     */
    private MoLiveStreamPlayView player;
    /**
     * Width divided by height of the current video, stays 0 until onVideoSizeChanged first runs; a
     * value below 1 means a portrait video.
     */
    private float videoAspectRatio = 0;
    private View replayButton;
    /**
     * Counts reschedules of the task 2004 timer; the callers reset it to 0 each time a new retry
     * chain starts, and the chain gives up once it reaches 6.
     */
    private int retryCount = 0;
    /**
     * Replay start point in ms taken from the time points reply; null when no seek is waiting.
     */
    private Long replayStartTime = null;
    /**
     * Position requested before a replay starts; used only when it is ahead of the stored
     * position, after which it is set to -1 so it is used once.
     */
    private long pendingPosition = 0;
    /**
     * Set when the player reports EIDLE, so the next EPLAYING fetches the broadcast details again,
     * once.
     */
    private boolean isIdle = false;
    /**
     * Media id of the replay now loaded; -1 while a live stream plays, so live playback never
     * writes a saved position.
     */
    private long mediaId = -1;
    private MoLiveStreamPlayListener playListener = new MoLiveStreamPlayListener() {
        // True once the first buffering update of a load has been posted as a loading state; reset
        // on EIDLE, EPLAYING and EERROR so the next load posts loading again.
        private boolean bufferingStarted = false;
        @Override
        public void onCurrentPlayStatusChanged(TCurrentPlayStatus status) {
            AppConfig.logd(logTag, "MoLiveStreamPlayListener onCurrentPlayStatusChanged, CurrentPlayStatus " + status);
            // Each case posts a TChatBroadcastPlayStatus to the activity; statuses declared before
            // ELiveEnded count as live and the rest as replay, so enum order matters.
            switch (status) {
                case EIDLE:
                    AppConfig.logd(logTag, "EIDLE");
                    isIdle = true;
                    long playPosition = 0;
                    if (player != null) {
                        playPosition = player.getCurrentTime();
                    }
                    int publicBroadcastId = loadBroadcast() != null ? loadBroadcast().getPublicBroadcastId() : 0;
                    StatLoggers.getLoginLogger().log(new StatEvent(242366).put("ch", publicBroadcastId).put("t", playPosition));
                    bufferingStarted = false;
                    // With the activity gone or closed, the player is treated as a replay: the
                    // network state picks between ended and poor connection, and the position is
                    // saved under the activity's media id, or under the field when there is no
                    // activity.
                    if (getChatActivity() == null || getChatActivity().isClosed()) {
                        if (NetworkMonitor.isNetworkConnected()) {
                            new WeakTask(getChatActivity(), 2021).post(EReplayEnded);
                        } else {
                            StatLoggers.getLoginLogger().log(new StatEvent(242390));
                            new WeakTask(getChatActivity(), 2021).post(EReplayPoorConnection);
                        }
                        savePlayPosition(getChatActivity() != null ? getChatActivity().getMediaId() : mediaId, playPosition);
                        return;
                    }
                    if (publicBroadcastId != 0) {
                        // True only when playStatus lies between ELiveLoading and
                        // ELivePoorConnection in declaration order, both ends included; a live
                        // stream that drops there starts a fresh retry chain rather than ending.
                        if (playStatus.compareTo(ELiveLoading) >= 0 && ELivePoorConnection.compareTo(playStatus) >= 0) {
                            retryCount = 0;
                            scheduleDelayedTask(5000);
                            new WeakTask(getChatActivity(), 2021).post(ELivePoorConnection);
                            StatLoggers.getLoginLogger().log(new StatEvent(242390));
                            break;
                        }
                    }
                    // Reached when there is no broadcast id or the status is outside the live
                    // range, so the broadcast is reported as ended.
                    new WeakTask(getChatActivity(), 2021).post(ELiveEnded);
                    break;
                case EPLAYING:
                    // The first playback after an idle state refreshes the broadcast details once,
                    // then clears the flag.
                    if (isIdle) {
                        isIdle = false;
                        if (loadBroadcast() != null) {
                            PublicBroadcastManager.getInstance().fetchBroadcastDetails(null, false, loadBroadcast().getPublicBroadcastId());
                        }
                    }
                    bufferingStarted = false;
                    if (playStatus.compareTo(ELiveEnded) < 0) {
                        new WeakTask(getChatActivity(), 2021).post(ELivePlaying);
                    } else {
                        new WeakTask(getChatActivity(), 2021).post(EReplayPlaying);
                    }
                    break;
                // Same path as EIDLE except that, with the activity gone, an error state is posted
                // whatever the network state.
                case EERROR:
                    AppConfig.logd(logTag, "EERROR");
                    long playPosition2 = 0;
                    if (player != null) {
                        playPosition2 = player.getCurrentTime();
                    }
                    int publicBroadcastId2 = loadBroadcast() != null ? loadBroadcast().getPublicBroadcastId() : 0;
                    StatLoggers.getLoginLogger().log(new StatEvent(242366).put("ch", publicBroadcastId2).put("t", playPosition2));
                    bufferingStarted = false;
                    if (getChatActivity() == null || getChatActivity().isClosed()) {
                        if (NetworkMonitor.isNetworkConnected()) {
                            new WeakTask(getChatActivity(), 2021).post(EReplayError);
                        } else {
                            StatLoggers.getLoginLogger().log(new StatEvent(242390));
                            new WeakTask(getChatActivity(), 2021).post(EReplayError);
                        }
                        savePlayPosition(getChatActivity() != null ? getChatActivity().getMediaId() : mediaId, playPosition2);
                        return;
                    }
                    if (publicBroadcastId2 != 0) {
                        if (playStatus.compareTo(ELiveLoading) >= 0 && ELivePoorConnection.compareTo(playStatus) >= 0) {
                            retryCount = 0;
                            scheduleDelayedTask(5000);
                            new WeakTask(getChatActivity(), 2021).post(ELivePoorConnection);
                            StatLoggers.getLoginLogger().log(new StatEvent(242390));
                            break;
                        }
                    }
                    new WeakTask(getChatActivity(), 2021).post(ELiveEnded);
                    break;
                case EPAUSED:
                    // A pause is reported only while a replay is playing; pauses in live states
                    // are not posted.
                    if (playStatus == EReplayPlaying) {
                        new WeakTask(getChatActivity(), 2021).post(EReplayPause);
                    }
                    break;
                case ESTOPPING:
                    if (getChatActivity() != null) {
                        new WeakTask(getChatActivity(), 2021).post(EDefault);
                    }
                    break;
                case EPREPARING:
                    if (playStatus.compareTo(ELiveEnded) < 0) {
                        AppConfig.logd(logTag, "ELiveLoading");
                        new WeakTask(getChatActivity(), 2021).post(ELiveLoading);
                    } else {
                        AppConfig.logd(logTag, "EReplayLoading");
                        new WeakTask(getChatActivity(), 2021).post(EReplayLoading);
                    }
                    break;
            }
        }

        @Override
        public void onBufferingUpdate(float percent) {
            AppConfig.logd(logTag, "MoLiveStreamPlayListener onBufferingUpdate, percent " + percent);
            if (!bufferingStarted) {
                bufferingStarted = true;
                if (playStatus.compareTo(ELiveEnded) < 0) {
                    AppConfig.logd(logTag, "ELiveLoading");
                    new WeakTask(getChatActivity(), 2021).post(ELiveLoading);
                } else {
                    AppConfig.logd(logTag, "EReplayLoading");
                    new WeakTask(getChatActivity(), 2021).post(EReplayLoading);
                }
            } else {
                if (percent >= 1.0) {
                    if (playStatus.compareTo(ELiveEnded) < 0) {
                        new WeakTask(getChatActivity(), 2021).post(ELivePlaying);
                    } else {
                        new WeakTask(getChatActivity(), 2021).post(EReplayPlaying);
                    }
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int mVideoWidth, int mVideoHeight) {
            // For example 720 by 1280 gives 0.5625, a portrait video, which updateVideoLayout then
            // lays out as full screen vertical.
            videoAspectRatio = (float) mVideoWidth / mVideoHeight;
            updateVideoLayout(containerWidth, containerHeight);
            AppConfig.logd(logTag, "onVideoSizeChanged");
            getChatActivity().onSwipeProgress(videoAspectRatio);
        }

        @Override
        public void onDidLatencyOptimization(int direction, long changeInMs) {

        }

        @Override
        public void onReportIntermission(long playbackDuration, long intermissionDuration, int intermissionCount, int numberOfSeek) {

        }

        @Override
        public void onClickedVideoView() {
            getChatActivity().toggleControls();
        }

    };

    /**
     * Picks the render mode from tags in the title: "Trip #360fu#" gives
     * ESINGLE_FISH_EYE_UPSIDE_DOWN, "#360s#" and "#360#" both give ESTITCHED_SPHERICAL, and a
     * null, empty or untagged title gives ENORMAL_TEXTURE_VIEW.
     */
    private static final FFMPEGPlayer.RenderMode parseVideoType(String type) {
        if (type != null && type.length() != 0) {
            if (type.indexOf("#360s#") >= 0) {
                return FFMPEGPlayer.RenderMode.ESTITCHED_SPHERICAL;
            } else if (type.indexOf("#360#") >= 0) {
                return FFMPEGPlayer.RenderMode.ESTITCHED_SPHERICAL;
            } else if (type.indexOf("#360fu#") >= 0) {
                return FFMPEGPlayer.RenderMode.ESINGLE_FISH_EYE_UPSIDE_DOWN;
            } else if (type.indexOf("#360f#") >= 0) {
                return FFMPEGPlayer.RenderMode.ESINGLE_FISH_EYE;
            } else {
                return FFMPEGPlayer.RenderMode.ENORMAL_TEXTURE_VIEW;
            }
        } else {
            return FFMPEGPlayer.RenderMode.ENORMAL_TEXTURE_VIEW;
        }
    }

    /**
     * Last size given to updateVideoLayout; initReplayButton seeds it from the display size so
     * onVideoSizeChanged can lay out before any other call.
     */
    private int containerWidth, containerHeight;

    /**
     * Guards initReplayButton so the click listener is bound once; onDestroy clears it.
     */
    private boolean buttonBound = false;
    private MoPublicBroadcast broadcast;
    private ChatPublicBroadcastActivity activity;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean viewCreated = false;

    private void scheduleDelayedTask(int delay) {
        // Removing any pending 2004 message first keeps a single retry timer; without it each call
        // would add another timer and speed up the retries.
        CoreApp.getInstance().removeUiMessages(2004);
        new StrongTask(this, 2004).postDelayed(null, delay);
    }

    /**
     * Skips media ids of 0 or less and negative times, so a live stream (mediaId -1) never writes
     * a record; media 42 at 15000 is stored.
     */
    private static void savePlayPosition(long mediaId, long playedTime) {
        if (mediaId <= 0 || playedTime <= -1) {
            return;
        }
        PlayRecordDao.getInstance().savePlayedTime(mediaId, playedTime);
    }

    private ChatPublicBroadcastActivity getChatActivity() {
        if (activity == null) {
            activity = (ChatPublicBroadcastActivity) getActivity();
        }
        return activity;
    }

    /**
     * Caches the broadcast from the activity on first use; setBroadcast fills the same cache,
     * which then wins.
     */
    MoPublicBroadcast loadBroadcast() {
        if (broadcast == null) {
            broadcast = activity.getBroadcast();
        }
        return broadcast;
    }

    private void initReplayButton() {
        // Container size starts as the full display size until updateVideoLayout gives the real
        // size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        containerWidth = dm.widthPixels;
        containerHeight = dm.heightPixels;
        if (replayButton == null && rootView != null) {
            replayButton = rootView.findViewById(R.id.btn_replay);
        }
        replayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the replay button resumes the player and logs a stat event with the
                // broadcast id, or 0 when no broadcast is set.
                player.onResume();
                int publicBroadcastId = broadcast != null ? broadcast.getPublicBroadcastId() : 0;
                StatLoggers.getLoginLogger().log(new StatEvent(242365).put("ch", publicBroadcastId));
            }
        });
        buttonBound = true;
    }

    /**
     * Lets the caller bind the replay button later when onViewCreated returned early because
     * CoreApp was not ready; does nothing before the view exists or after binding.
     */
    public void initViewIfReady() {
        if (buttonBound || !viewCreated) {
            return;
        }
        initReplayButton();
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Until the player exists, retries every 100 ms through task 2003, each try posting the next;
     * onDestroy clears pending 2003 messages, which ends the chain.
     */
    public void setControllerMarginRight(final int marginRight) {
        if (player != null) {
            player.setMediaControllerMarginRight(marginRight);
        } else {
            new StrongTask(new TaskHandler() {

                @Override
                public void handlerTask(int taskId, int subId, int flag, Object param) {
                    setControllerMarginRight(marginRight);
                }
            }, 2003).postDelayed(null, 100L);
        }
    }

    /**
     * Saves the container size, works out which device and video layout the aspect ratio calls
     * for, and asks the activity to switch to it; the scale type is set here only when the
     * activity returns false.
     */
    public void updateVideoLayout(int mCurrentWidth, int containerHeight) {
        AppConfig.logd(logTag, "mVideoAspectRatio:" + videoAspectRatio);
        AppConfig.logd(logTag, "mCurrentWidth:" + mCurrentWidth);
        AppConfig.logd(logTag, "containerHeight:" + containerHeight);
        this.containerWidth = mCurrentWidth;
        this.containerHeight = containerHeight;
        float containerWidthHeightRatio = (float) mCurrentWidth / containerHeight;
        TDeviceAndVideoType currentDeviceAndVideoType = getChatActivity().getDeviceAndVideoType(), expectDeviceAndVideoType = currentDeviceAndVideoType;

        // States not named in these switches keep the current layout as the expected one.
        if (videoAspectRatio < 1.0f) {
            // Vertical Video
            switch (currentDeviceAndVideoType) {
                case EVerticalDeviceLandscapeVideoHalfScreen:
                    expectDeviceAndVideoType = EVerticalDeviceVerticalVideoFullScreen;
                    break;
                case ENone:
                case ELandscapeDeviceLandscapeVideoFullScreen:
                    expectDeviceAndVideoType = EVerticalDeviceVerticalVideoFullScreen;
                    break;
            }
        } else {
            // Horizontal Video
            switch (currentDeviceAndVideoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    expectDeviceAndVideoType = EVerticalDeviceLandscapeVideoHalfScreen;
                    break;
                case EVerticalDeviceVerticalVideoHalfScreen:
                case ENone:
                    expectDeviceAndVideoType = EVerticalDeviceLandscapeVideoHalfScreen;
                    break;
            }
        }

        // Example: a 1920 by 1080 video (1.78) in a 1080 by 1920 container (0.5625) from ENone
        // expects EVerticalDeviceLandscapeVideoHalfScreen; if the activity returns false, 1.78 is
        // greater than 0.5625, so FILL with no margin.
        if (!getChatActivity().updateDeviceAndVideoTypeAndFragmentLayout(expectDeviceAndVideoType, false)) {
            AppConfig.logd(logTag, "currentDeviceAndVideoType" + currentDeviceAndVideoType.toString());
            AppConfig.logd(logTag, "expectDeviceAndVideoType" + expectDeviceAndVideoType.toString());
            boolean needHorizontalMargin = false;
            switch (expectDeviceAndVideoType) {
                case ELandscapeDeviceLandscapeVideoFullScreen:
                    needHorizontalMargin = true;
                    // FILL when the video is wider than the container, FIT otherwise; both full
                    // screen cases pass a horizontal margin.
                    if (videoAspectRatio > containerWidthHeightRatio) {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FILL, needHorizontalMargin);
                    } else {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FIT, needHorizontalMargin);
                    }
                    break;
                case EVerticalDeviceLandscapeVideoHalfScreen:
                    if (videoAspectRatio > containerWidthHeightRatio) {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FILL, needHorizontalMargin);
                    } else {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FIT, needHorizontalMargin);
                    }
                    break;
                case EVerticalDeviceVerticalVideoHalfScreen:
                    player.setVideoLayout(FFMPEGPlayer.ScaleType.FILL, needHorizontalMargin);
                    break;
                case EVerticalDeviceVerticalVideoFullScreen:
                    needHorizontalMargin = true;
                    if (videoAspectRatio < containerWidthHeightRatio) {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FIT, needHorizontalMargin);
                    } else {
                        player.setVideoLayout(FFMPEGPlayer.ScaleType.FILL, needHorizontalMargin);
                    }
                    break;
                default:
                    AppConfig.logd(logTag, "expectDeviceAndVideoType != currentDeviceAndVideoType error?");
                    break;
            }

        }
    }

    /**
     * Read by the next startReplayPlayer call only.
     */
    public void setPendingPosition(long position) {
        pendingPosition = position;
    }

    /**
     * May run before onCreateView; onCreateView then returns this same root view rather than
     * inflating a new one, and the player is bound to the listener once.
     */
    public void inflateViews(final LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewer_fg_video, container, false);
        }
        if (replayButton == null) {
            replayButton = rootView.findViewById(R.id.btn_replay);
        }
        if (player == null) {
            player = (MoLiveStreamPlayView) rootView.findViewById(R.id.mo_live_stream_play_view);
            player.init(getActivity(), playListener);
        }
    }

    public void startLivePlayer(String channelTitle, int broadcastId, String[] url) {
        ChatPublicBroadcastActivity activity = getChatActivity();
        // Starts only for the current broadcast, with an open activity, and when not already
        // loading or playing, so repeated streaming info replies do not restart a running live
        // stream.
        if (player != null
                && broadcast != null && broadcastId == broadcast.getPublicBroadcastId()
                && activity != null && !activity.isClosed() && playStatus != ELiveLoading && playStatus != ELivePlaying) {
            AppConfig.logd(logTag, "startLivePlayer");
            // Clearing the media id marks live playback, so later stops save no position.
            mediaId = -1;
            player.startPlayer(url, parseVideoType(channelTitle), false, 0, 0, 3, 0, 0, 400000);
            player.setMediaControllerVisible(false);
            retryCount = 0;
            // A live stream that starts cancels any pending retry timer.
            CoreApp.getInstance().removeUiMessages(2004);
        }
    }

    public void startReplayPlayer(final String title, final long mediaId, final String[] url, boolean startPaused, long maxLatencyMs) {
        if (player != null) {
            AppConfig.logd(logTag, "startReplayPlayer");
            // Saves the position of the replay being replaced before the media id changes.
            if (this.mediaId > -1) {
                savePlayPosition(this.mediaId, player.getCurrentTime());
            }
            this.mediaId = mediaId;
            long position = PlayRecordDao.getInstance().getPlayedTime(mediaId);
            // A pending position wins only when it is ahead of the stored one: stored 30000 and
            // pending 45000 starts at 45000 and sets pending to -1; pending 10000 loses and stays
            // as it is.
            if (pendingPosition > 0 && pendingPosition > position) {
                position = pendingPosition;
                pendingPosition = -1;
            }
            player.startPlayer(url, parseVideoType(title), true, maxLatencyMs, position, 3, 0, 0, 0);
            player.setMediaControllerVisible(true);
        } else {
            AppConfig.logd(logTag, "startReplayPlayer player null");
        }
    }

    public void setBroadcast(MoPublicBroadcast broadcast, EventInfo eventInfo) {
        this.broadcast = broadcast;
    }

    /**
     * Called from outside to set the state that the listener and the retry handler read; every
     * state except ELiveInit hides the replay button.
     */
    public void updatePlayStatus(TChatBroadcastPlayStatus playStatus) {
        AppConfig.logd(logTag, "update play status:" + playStatus);
        this.playStatus = playStatus;
        if (replayButton != null) {
            switch (playStatus) {
                case ELiveInit:
                    break;
                case ELiveLoading:
                    replayButton.setVisibility(View.GONE);
                    break;
                case ELivePoorConnection:
                    replayButton.setVisibility(View.GONE);
                    break;
                case ELiveEnded:
                    replayButton.setVisibility(View.GONE);
                    break;
                case EDefault:
                    replayButton.setVisibility(View.GONE);
                    break;
                case EReplayLoading:
                    replayButton.setVisibility(View.GONE);
                    break;
                case EReplayPlaying:
                case ELivePlaying:
                    AppConfig.logd(logTag, "EReplayPlaying:" + replayStartTime);
                    AppConfig.logd(logTag, "getCurrentTime:" + player.getCurrentTime());
                    // replayStartTime is held in ms (seconds times 1000, see task 8236), the same
                    // unit as getCurrentTime().
                    if (replayStartTime != null && replayStartTime > player.getCurrentTime()) {
                        player.seekToPosition(replayStartTime);
                        replayStartTime = null;
                    }
                    replayButton.setVisibility(View.GONE);
                    break;
                case EReplayPause:
                    replayButton.setVisibility(View.GONE);
                    break;
                case EReplayPoorConnection:
                    replayButton.setVisibility(View.GONE);
                    break;
                case EReplayEnded:
                    replayButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Margins are in scaled density units: at a scaled density of 2.0 these give 96, 136 and 208
     * pixels; EVerticalDeviceVerticalVideoHalfScreen leaves the margin as it was.
     */
    public void updateControllerMargin(final TDeviceAndVideoType currentDeviceAndVideoType) {
        getActivity();
        switch (currentDeviceAndVideoType) {
            case EVerticalDeviceLandscapeVideoHalfScreen:
            case ENone:
                setControllerMarginRight((int) (AppConfig.getScaledDensity() * 48.0f));
                break;
            case EVerticalDeviceVerticalVideoFullScreen:
                setControllerMarginRight((int) (AppConfig.getScaledDensity() * 68.0f));
                break;
            case ELandscapeDeviceLandscapeVideoFullScreen:
                setControllerMarginRight((int) (AppConfig.getScaledDensity() * 104.0f));
                break;
        }
    }

    /**
     * Needs setBroadcast to have run; with no play urls it starts a fresh retry chain rather than
     * the player.
     */
    public void playFromBroadcastInfo() {
        String[] urls = broadcast.getMoLiveStreamingInfo().getPlayUrls();
        if (urls.length > 0) {
            startLivePlayer(broadcast.getTitle(), broadcast.getPublicBroadcastId(), urls);
        } else {
            retryCount = 0;
            scheduleDelayedTask(5000);
        }
    }

    public void hideSeekBar() {
        if (player != null) {
            player.hideSeekBar();
        }
    }

    public void showSeekBar() {
        if (player != null) {
            player.showSeekBar();
        }
    }

    @Override
    public void handlerTask(int taskID, int subID, int flag, Object param) {
        switch (taskID) {
            // Retry timer. Offline, it reschedules only while the state is ELiveInit or
            // ELivePoorConnection; with retryCount starting at 0 it reschedules six times, so the
            // stream is ended on the seventh firing, about 35 seconds after the first schedule.
            // Online, it asks for the follow status of the broadcast.
            case 2004: {
                if (!NetworkMonitor.isNetworkConnected()) {
                    if (playStatus == ELiveInit || playStatus == ELivePoorConnection) {
                        if (retryCount < 6) {
                            retryCount++;
                            scheduleDelayedTask(5000);
                        } else {
                            AppConfig.logd(logTag, "retry too many times 1");
                            if (player != null) {
                                player.stopPlayer();
                            }
                            new WeakTask(getChatActivity(), 2021).post(ELiveEnded);
                        }
                    }
                } else if (broadcast != null) {
                    ArrayList<Integer> pbIds = new ArrayList<>(2);
                    pbIds.add(broadcast.getPublicBroadcastId());
                    PublicBroadcastManager.getInstance().getFollowStatus(new StrongTask(this), true, pbIds);
                }
            }
            break;
            // Reply holding the time points and the media id they belong to; it is ignored when
            // the media id no longer matches the loaded replay.
            case 8236: {
                if (param instanceof Object[]) {
                    Object[] values = ((Object[]) param);
                    if (values.length == 2) {
                        RespGetTimePointsByMediaId result = (RespGetTimePointsByMediaId) values[0];
                        Long mediaId = (Long) values[1];
                        AppConfig.logd(logTag, "PUBLIC_BROADCAST time points");
                        if (mediaId != null && mediaId.intValue() == this.mediaId) {
                            if (result.time_points != null && result.time_points.size() > 0) {
                                // The first time point is taken as seconds and held in ms, so 12
                                // becomes 12000.
                                replayStartTime = result.time_points.get(0).intValue() * 1000L;
                                AppConfig.logd(logTag, "MSG_CMD_GET_TIME_POINTS_BY_MEDIA_ID_SUCCESS set mReplayStartTime" + replayStartTime);
                            }
                            // If the replay is already playing, it seeks at once; otherwise
                            // updatePlayStatus seeks when a playing state arrives.
                            if (player != null && playStatus.equals(TChatBroadcastPlayStatus.EReplayPlaying)) {
                                AppConfig.logd(logTag, "seekToPosition:" + replayStartTime);
                                player.seekToPosition(replayStartTime);
                                replayStartTime = null;
                            }
                        }
                    }
                }
            }
            break;
            // Streaming info reply: startLivePlayer ignores it unless its broadcast id matches the
            // current broadcast.
            case 8198: {
                if (param != null && param instanceof MoLiveStreamingInfo) {
                    MoLiveStreamingInfo streamingInfo = (MoLiveStreamingInfo) param;
                    startLivePlayer(broadcast.getTitle(), streamingInfo.getPublicBroadcastId(), streamingInfo.getPlayUrls());
                }
            }
            break;
            // Acts only while waiting on a live stream: a positive first value in values[1] stops
            // the player and asks for fresh streaming info, which comes back as 8198; otherwise
            // the same six-step retry limit as the 2004 case applies.
            case 9538: {
                if (playStatus == ELiveInit || playStatus == ELivePoorConnection) {
                    Object[] values = (Object[]) param;
                    List<Integer> triple = (List<Integer>) values[1];
                    if (triple.size() > 0 && triple.get(0) > 0) {
                        AppConfig.logd(logTag, "Broadcast still ONLINE!!");
                        if (player != null) {
                            player.stopPlayer();
                        }
                        PublicBroadcastManager.getInstance().getSimpleStreamingInfo(new WeakTask(this), true, Integer.valueOf(broadcast.getPublicBroadcastId()));
                    } else {
                        if (retryCount < 6) {
                            retryCount++;
                            scheduleDelayedTask(5000);
                        } else {
                            AppConfig.logd(logTag, "retry too many times 3");
                            if (player != null) {
                                player.stopPlayer();
                            }
                            new WeakTask(getChatActivity(), 2021).post(ELiveEnded);
                        }
                    }
                } else {
                    AppConfig.logd(logTag, "SOAP_GET_FOLLOWS do nothing");
                }

            }
            break;
            // Same retry limit as the 2004 case, used when streaming info could not be fetched.
            case 9539: {
                if (playStatus == ELiveInit || playStatus == ELivePoorConnection) {
                    if (retryCount < 6) {
                        retryCount++;
                        scheduleDelayedTask(5000);
                    } else {
                        AppConfig.logd(logTag, "retry too many times 2");
                        if (player != null) {
                            player.stopPlayer();
                        }
                        new WeakTask(getChatActivity(), 2021).post(ELiveEnded);
                    }
                } else {
                    AppConfig.logd(logTag, "streaming info error do nothing");
                }
            }
            break;
            // Posts ELiveEnded only when the activity is still reachable.
            case 8199:
                ChatPublicBroadcastActivity activity = getChatActivity();
                if (activity != null) {
                    new WeakTask(activity, 2021).post(ELiveEnded);
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppConfig.logd(logTag, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewer_fg_video, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The player is released and set to null so later calls skip it; the UI messages 2001 to
        // 2004 are cleared, among them the retry timer and the margin retry.
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
            player = null;
        }
        AppConfig.logd(logTag, "onDestroy");
        CoreApp.getInstance().removeUiMessages(2001);
        CoreApp.getInstance().removeUiMessages(2002);
        CoreApp.getInstance().removeUiMessages(2003);
        CoreApp.getInstance().removeUiMessages(2004);
        buttonBound = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.logd(logTag, "onPause");
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.logd(logTag, "onResume");
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onStart() {
        AppConfig.logd(logTag, "onStart");
        super.onStart();
        if (player != null) {
            player.onStart();
        }
    }

    @Override
    public void onStop() {
        AppConfig.logd(logTag, "onStop");
        super.onStop();
        if (player != null) {
            // The position is read before the player is stopped, and it is saved only for a
            // replay; the retry timer is cleared even without a player.
            long currentPlayTime = player.getCurrentTime();
            player.stopPlayer();
            if (mediaId > -1) {
                savePlayPosition(mediaId, currentPlayTime);
            }
        }
        CoreApp.getInstance().removeUiMessages(2004);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the CoreApp check so initViewIfReady can bind the button once the app is
        // ready.
        viewCreated = true;
        if (!CoreApp.isInitComplete()) {
            return;
        }
        if (buttonBound) {
            return;
        }
        initReplayButton();
    }
}
