package fentario.mchatcore.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.event.EventInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.publicbroadcast.BroadcastDetail;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.fun.OnRequestReturnedListener;
import fentario.mchatcore.net.http.fun.RawUrlRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.params.FloatValue;
import fentario.mchatcore.ui.activity.bus.event.GetTopFanAccountEvent;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.EventWatchingCodeDialog;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.CachedMessageView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {

    static EventPasswordDialog passwordDialog;
    static EventWatchingCodeDialog watchingCodeDialog;

    MoPublicBroadcast broadcast;
    EventInfo eventInfo;
    SocialShareDialog shareDialog2 = null;
    /**
     * Replay parameters
     */
    String[] replayUrls = null;
    Long replayMediaId = -1L;
    String replayTitle = null;
    private String replayCoverUrl = null;
    String sessionId = null;
    Long replayDuration = 0L;
    /**
     * Views
     */
    private MoLiveStreamPlayView streamPlayView = null;
    private LoginFlowListener loginHelper = null;
    private Map<String, CachedMessageView> cachedViews = Collections.synchronizedMap(new HashMap<String, CachedMessageView>());
    boolean isPaused = false;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isReplay = false;
    private boolean forceLandscape = false;
    private boolean isAutoRotate;
    private int screenWidth;
    private int screenHeight;
    private SensorManager sensorManager;
    private float[] accelerometerValues;
    private float[] geomagneticValues;
    private View headerView;
    private View footerView;
    private View bottomBar;
    private View closeButtonLayer;
    private View controlView;
    private View contentView;
    private View eventDetailView;
    private View topBarView;
    private View bottomBarView3;
    private View overlayView;
    private View coverView;
    private View infoView;
    private View panelView;
    private View topFansView;
    private FrameLayout videoContainer;
    private ResizeFrameLayout resizeLayout;
    private FragmentManager fragmentManager;
    private FrameLayout bottomLayer;
    private FrameLayout chatContainer;
    private FrameLayout sideLayout;
    private FrameLayout bannerLayout;
    private PublicBroadcastVideoFragment bottomBarView2;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private ChatUpwardsFragment upwardsFragment;
    private ChatDownFragment halfChatFragment;
    private ReplayPanelFragment replayListView;
    private TopFansFragment fansFragment;
    private GiftOverlayFragment commentManager;
    private LikeAnimationView likeAnimationView;
    private EmbeddedAdInfo adInfo;
    private WebViewNavigatorDialog adDialog;
    private BallPulseLoadingView loadingView2;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private boolean isReplayMode;
    private boolean isBackPressed;
    private TaskHandler delayTaskHandler;
    private TaskHandler likeCountTask;
    private TaskHandler onlineCountTask;
    private boolean hasResumed;
    Bitmap coverBitmap;
    private boolean isFullLandscape;
    private Bitmap backgroundBitmap;

    @Override
    protected void onResume() {
        super.onResume();

        AppConfig.isTestMode();

        // The layout is laid out only on the first resume after a start; onStop clears hasResumed
        // so the next start lays it out again.
        if (!hasResumed) {
            updateDeviceAndVideoTypeAndFragmentLayout(deviceVideoType, true);
        }
        hasResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppConfig.isTestMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppConfig.isTestMode();

        // Outside replay, the play status is reset on stop so a later start begins from the
        // default state.
        if (replayUrls == null || replayUrls.length == 0) {
            this.playStatus = TChatBroadcastPlayStatus.EDefault;
        }
        if (loginHelper != null) {
            loginHelper.onStop();
        }
        hasResumed = false;
    }

    @Override
    protected void onPause() {
        // The player is paused before the superclass so playback stops before the activity is
        // treated as paused.
        pausePlayer();
        super.onPause();
        AppConfig.isTestMode();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppConfig.isTestMode();
        // In forced landscape a restart neither schedules task 2027 nor refreshes the broadcast.
        if (!forceLandscape) {
            // Task 2027 runs 100 ms after restart through this activity's handlerTask.
            new StrongTask(this, 2027).postDelayed(null, 100L);
            if (broadcast != null) {
                PublicBroadcastManager.getInstance().requestBroadcast(null, false, broadcast.getPublicBroadcastId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus first so no @Subscribe method runs while fields are being
        // released below.
        EventBus.getDefault().unregister(this);
        if (!isReplay) {
            if (broadcast != null) {
                cancelBroadcastRequest(broadcast.getPublicBroadcastId());
            }
        }

        if (shareDialog2 != null) {
            shareDialog2.clearThumbnail();
            shareDialog2 = null;
        }
        loginHelper.onDestroy();
        if (loadingView2 != null) {
            loadingView2.release();
        }
        loadingView2 = null;

        backgroundBitmap = null;

        // The cover bitmap is recycled here, so nothing may draw it after destroy. The background
        // bitmap is only dropped, not recycled.
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        coverBitmap = null;
        if (likeAnimationView != null) {
            likeAnimationView.release();
            likeAnimationView = null;
        }
        likeCountTask = null;
        delayTaskHandler = null;
        onlineCountTask = null;

        // Pending tasks 2028 and 2031 are removed and 2029 cancelled so none fires against a
        // destroyed activity.
        CoreApp.getTaskManager().removeTask(2028);
        CoreApp.getTaskManager().removeTask(2031);
        CoreApp.getTaskManager().cancelTask(2029);

        // Stops onNotify callbacks, which dereference broadcast and fragments.
        CoreApp.removeListener(this);

        if (cachedViews != null) {
            cachedViews.clear();
        }

        bottomActionPanelFragment = null;
        upwardsFragment = null;
        halfChatFragment = null;
        replayListView = null;
        commentManager = null;
        bottomBarView2 = null;
        fansFragment = null;

        // Sensors are unregistered before the manager reference is dropped; otherwise the listener
        // would stay registered with no handle to remove it.
        unregisterSensors();
        sensorManager = null;
        super.onDestroy();
        clearViewReferences(this);
        if (fragmentManager != null) {
            fragmentManager.getFragments().clear();
        }
        fragmentManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The input fragment gets the first chance at every key, including back.
        if (bottomActionPanelFragment.handleBackKey(keyCode)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the side panel first, then the share dialog, then the watching-code
            // dialog. Only when none is open does it log and exit.
            if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                removeSideFragment();
                return true;
            } else if (shareDialog2 != null && shareDialog2.isShowing()) {
                shareDialog2.dismissAfterTask();
                return true;
            } else if (watchingCodeDialog != null && watchingCodeDialog.isShowing()) {
                CommonUtils.hideSoftKeyboard(this);
                watchingCodeDialog.dismiss();
                watchingCodeDialog.dismissAndRelease();
                watchingCodeDialog = null;
            } else {
                if (isLive()) {
                    // Event 242391 records leaving. Live sessions report t=0; replays also report
                    // the media id and the elapsed time.
                    StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "1").put("t", "0");
                    StatLoggers.getLoginLogger().put(statEvent);
                } else {
                    StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "0").put("vid", replayMediaId).put("t", "" + getElapsedTime());
                    StatLoggers.getLoginLogger().put(statEvent);
                }
                exitActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isLive()) {
                StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "1").put("t", "0");
                StatLoggers.getLoginLogger().put(statEvent);
            } else {
                StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "0").put("vid", replayMediaId).put("t", "" + getElapsedTime());
                StatLoggers.getLoginLogger().put(statEvent);
            }
            exitActivity();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (replayUrls != null) {
            outState.putStringArray("EXT_REPLAY_URLS", replayUrls);
        }
        if (replayMediaId != null) {
            outState.putLong("EXT_REPLAY_MEDIA_ID", replayMediaId);
        }
        if (replayTitle != null) {
            outState.putString("EXT_REPLAY_TITLE", replayTitle);
        }
        if (replayDuration != null) {
            outState.putLong("EXT_REPLAY_DURATION", replayDuration);
        }
        if (broadcast != null) {
            outState.putSerializable("EXT_CHAT_PUBLIC_BROADCAST_INFO", broadcast);
        }
        if (!CommonUtils.isNullOrEmpty(replayCoverUrl)) {
            outState.putSerializable("EXT_REPLAY_COVER_URL", replayCoverUrl);
        }
        if (eventInfo != null) {
            outState.putSerializable("EXT_EVENT_INFO", replayCoverUrl);
        }
        super.onSaveInstanceState(outState);
        loginHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppConfig.isTestMode();
        super.onNewIntent(intent);
        // Reusing the activity for a new broadcast switches to replay mode and turns off
        // auto-rotation.
        isReplayMode = true;
        isBackPressed = true;
        isAutoRotate = false;

        if (intent.hasExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO")) {
            AppConfig.isTestMode();

            setIntent(intent);
            // Fragments are created only once; a null video fragment means they do not exist yet.
            if (bottomBarView2 == null) {
                initFragments();
                layoutVideoViews();
                commitFragments();
            }
            // ENone forces a full relayout for the new content before it is reloaded.
            updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ENone, false);
            reloadContent();
            new WeakTask(this, 2024).post(null);
        } else {
            AppConfig.isTestMode();
        }
    }

    @Override
    protected boolean onDisconnect(int taskId) {
        return super.onDisconnect(taskId);
    }

    @Override
    public void onNotify(Object target, final int what, Object... args) {
        switch (what) {
            case 54: {
                // Case 54 posts the first broadcast with the same id as the current one to task
                // 2026 and stops. The current broadcast must not be null here.
                ArrayList<MoPublicBroadcast> broadcasts = (ArrayList<MoPublicBroadcast>) args[0];
                for (MoPublicBroadcast newBroadcast : broadcasts) {
                    if (newBroadcast.getPublicBroadcastId() == this.broadcast.getPublicBroadcastId()) {
                        new StrongTask(this, 2026).post(newBroadcast);
                        return;
                    }
                }
            }
            break;
            case 55: {
                // Case 55 merges every matching detail into the current broadcast object in place
                // and posts it, so the activity keeps one broadcast instance.
                if (args[0] instanceof ArrayList<?>) {
                    ArrayList<BroadcastDetail> list = (ArrayList<BroadcastDetail>) args[0];
                    for (BroadcastDetail group : list) {
                        MoPublicBroadcast newBroadcast = group.getBroadcast();
                        if (newBroadcast.getPublicBroadcastId() == this.broadcast.getPublicBroadcastId()) {
                            group.applyTo(this.broadcast);
                            new StrongTask(this, 2026).post(this.broadcast);
                        }
                    }
                }
            }
            break;
            case 56: {
                AppConfig.isTestMode();
                // The deleted channel id is handed to task 2020 rather than handled on the
                // notifying thread.
                final int deletedChannelId = (Integer) args[0];

                new WeakTask(this, 2020).post(deletedChannelId);
            }
            break;
            case 76:
                // The top-fans reload is posted as a task, so it runs through the task handler
                // rather than inside this callback.
                new WeakTask(new TaskHandler() {

                    @Override
                    public final void handlerTask(int task, int arg1, int arg2, Object extra) {
                        if (fansFragment != null) {
                            fansFragment.reloadFans();
                        }
                    }
                }).post(null);
                break;
            default:
                super.onNotify(target, what, args);
                break;
        }
    }

    @Override
    protected void onLoginSuccess(boolean isAutoLogin) {
        // After login, any pending broadcast request is cancelled before the detail is requested
        // again, so the new request reflects the logged-in state.
        new WeakTask(this, 2016).post(null);

        if (broadcast != null) {
            cancelBroadcastRequest(broadcast.getPublicBroadcastId());
            requestBroadcastDetail(broadcast.getPublicBroadcastId());
        }
        super.onLoginSuccess(isAutoLogin);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // In forced landscape the sensor must never change the requested orientation.
        if (forceLandscape) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues = event.values;
        }
        // A rotation matrix needs both an accelerometer and a magnetic field reading, so nothing
        // happens until each sensor has reported at least once. The arrays are the event's own
        // values and are replaced on every event.
        if (accelerometerValues != null && geomagneticValues != null) {
            float[] R = new float[9];
            // getRotationMatrix returns false when the readings are unusable (for example in free
            // fall), and then orientation is not computed for this event.
            if (SensorManager.getRotationMatrix(R, new float[9], accelerometerValues, geomagneticValues)) {
                float[] values = new float[3];
                SensorManager.getOrientation(R, values);
                Math.toDegrees(values[0]);
                float pitch = (float) Math.toDegrees(values[1]);
                Math.toDegrees(values[2]);

                // once the device pitch leaves the middle range, let the sensor drive the orientation
                if (pitch > -20) {
                    if (deviceVideoType == TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                    unregisterSensors();
                } else if (pitch < -75) {
                    if (deviceVideoType == TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                    unregisterSensors();
                }
            }
        }
    }

    public final void toggleControls() {
        if ((deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen) || deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen))) {
            Rect r = new Rect();
            resizeLayout.getWindowVisibleDisplayFrame(r);
            // the soft keyboard is open when the visible frame is much shorter than the screen
            boolean isExpanded;
            if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
                isExpanded = screenWidth - r.bottom > CommonUtils.dpToPx(this, 200);
            } else {
                isExpanded = screenHeight - r.bottom > CommonUtils.dpToPx(this, 200);
            }
            // While the keyboard is open, a tap closes the input panel and the keyboard and leaves
            // the controls as they are.
            if (isExpanded) {
                isPaused = false;
                bottomActionPanelFragment.handleBackKey(KeyEvent.KEYCODE_BACK);
                CommonUtils.hideSoftKeyboard(this);
                return;
            }
        }

        // If the input panel consumed the back action, the tap only closes it and the
        // full-landscape state is not flipped.
        if (bottomActionPanelFragment.handleBackKey(KeyEvent.KEYCODE_BACK)) {
            CommonUtils.hideSoftKeyboard(this);
            isPaused = false;
            return;
        }
        AppConfig.isTestMode();
        // The flag flips even when forceLandscape is set, so the next tap outside forced landscape
        // starts from the opposite state.
        isFullLandscape = isFullLandscape ? false : true;
        if (forceLandscape) {
            return;
        }

        // Hides all chrome around the video. In the half-screen vertical layout the whole content
        // area goes, otherwise only the bottom bar and the input layer.
        if (isFullLandscape) {
            eventDetailView.setVisibility(View.GONE);
            topBarView.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            sideLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            closeButtonLayer.setVisibility(View.GONE);
            controlView.setVisibility(View.GONE);
            if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                contentView.setVisibility(View.GONE);
            } else {
                bottomBarView3.setVisibility(View.GONE);
                bottomLayer.setVisibility(View.GONE);
            }
            if (bottomBarView2 != null) {
                bottomBarView2.hideSeekBar();
            }

            if (!deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                chatContainer.setVisibility(View.GONE);
                sideLayout.setVisibility(View.GONE);
            }
            switch (deviceVideoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    bottomLayer.setVisibility(View.GONE);
                    break;
                case ELandscapeDeviceLandscapeVideoFullScreen:
                    bottomLayer.setVisibility(View.GONE);
                    break;
                default:
            }
        } else {
            closeButtonLayer.setVisibility(View.VISIBLE);
            controlView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            if (isReplay && bottomBarView2 != null) {
                bottomBarView2.showSeekBar();
            }

            switch (deviceVideoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    topBarView.setVisibility(View.VISIBLE);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else if (eventModel2.equals(TEventModel.EEvent) && isReplay) {
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else {
                        chatContainer.setVisibility(View.VISIBLE);
                        if (!isReplay) {
                            // The input layer stays hidden in forced landscape even when the
                            // chrome is shown.
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(View.VISIBLE);
                            }
                            bottomBarView3.setVisibility(View.GONE);
                        } else {
                            bottomLayer.setVisibility(View.GONE);
                            bottomBarView3.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case ELandscapeDeviceLandscapeVideoFullScreen:
                    topBarView.setVisibility(View.VISIBLE);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else if (eventModel2.equals(TEventModel.EEvent) && isReplay) {
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else {

                        if (!isReplay) {
                            sideLayout.setVisibility(View.VISIBLE);
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(View.VISIBLE);
                            }
                            bottomBarView3.setVisibility(View.GONE);
                        } else {
                            sideLayout.setVisibility(View.GONE);
                            bottomLayer.setVisibility(View.GONE);
                            bottomBarView3.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case EVerticalDeviceLandscapeVideoHalfScreen:
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        eventDetailView.setVisibility(View.GONE);
                    } else if (eventModel2.equals(TEventModel.EEvent) && isReplay) {
                        eventDetailView.setVisibility(View.GONE);
                    } else {
                        eventDetailView.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.VISIBLE);
                    if (eventModel2.equals(TEventModel.EYYShow) && !isReplay) {
                        bannerLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (eventModel2.equals(TEventModel.EEvent) && !isReplay) {
                            bannerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Live means no replay URLs. A null or empty array both count as live, matching the reset in
     * onStop.
     */
    public final boolean isLive() {
        return replayUrls == null || replayUrls.length == 0;
    }

    @Override
    public final String getUrl2() {
        int publicBroadcastOwnerId = broadcast != null ? broadcast.getPublicBroadcastOwnerId() : -1;
        int channel_id = -1;
        String session_id = "";
        if (eventInfo != null) {
            channel_id = eventInfo.channel != null && eventInfo.channel.channel_id != null
                    ? eventInfo.channel.channel_id
                    : -1;
            session_id = eventInfo.video_session_id;
        }
        if (adInfo == null) {
            return "";
        }
        String adurl = adInfo.url;
        String adParams = "userId=" + AppConfig.getUserId() + "&" + "hid=" + publicBroadcastOwnerId + "&" + "cid="
                + channel_id + "&" + "sid=" + session_id + "$" + "ad=" + adInfo.id;
        String newUrl;
        if (adurl.indexOf("?") > 0) {
            newUrl = adurl + "&" + adParams;
        } else {
            newUrl = adurl + "?" + adParams;
        }
        String statsUrl = "http://stats.example/di/stats?event=ad.banner&" + adParams;
        // The stats response is ignored; the request is fire-and-forget.
        new RawUrlRequest(statsUrl, new OnRequestReturnedListener() {

            @Override
            public void onReturned(int code, String response) {
            }
        }).execute();
        return newUrl;
    }

    @Override
    public final int getHeight2() {
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            return screenWidth - CommonUtils.getStatusBarHeight(this)
                    - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 30);
        }
        return screenHeight - CommonUtils.getStatusBarHeight(this)
                - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 260);
    }

    @Override
    public final int getWidth2() {
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            return screenHeight - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 260);
        }
        return screenWidth - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 30);
    }

    @Override
    public final void onClose2() {
        if (adDialog != null) {
            adDialog.dismiss2();
            adDialog.clear();
            adDialog = null;
        }
        EventBus.getDefault().post(new FloatValue(1f));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopFanAccountEvent(GetTopFanAccountEvent event) {
        // Top fans refresh only while their view is visible.
        if (topFansView.getVisibility() == View.VISIBLE) {
            refreshTopFans();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWebViewSetVolumnEvent(FloatValue floatValue) {
        if (bottomBarView2 != null) {
            bottomBarView2.setVolume(floatValue.value);
        }
    }

    public enum TEventModel {
        EYYShow(0), EEvent(1), EPureVideo(2), EUnKnow(99);

        private final int value;

        TEventModel(int value) {
            this.value = value;
        }

        /**
         * Unknown numeric values map to EUnKnow (99) instead of failing.
         */
        public static TEventModel valueOf(int value) {
            TEventModel type;
            switch (value) {
                case 0:
                    type = EYYShow;
                    break;
                case 1:
                    type = EEvent;
                    break;
                case 2:
                    type = EPureVideo;
                    break;
                default:
                    type = EUnKnow;
                    break;
            }
            return type;
        }

        public final int getValue() {
            return value;
        }
    }

    public enum TDeviceAndVideoType {
        /**
         * The numeric values are stable codes exposed through getValue; ENone (0) means no layout
         * chosen yet.
         */
        ENone(0), EVerticalDeviceVerticalVideoFullScreen(1), EVerticalDeviceVerticalVideoHalfScreen(2), EVerticalDeviceLandscapeVideoHalfScreen(3), ELandscapeDeviceLandscapeVideoFullScreen(4);

        private final int value;

        TDeviceAndVideoType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

}
