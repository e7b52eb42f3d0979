package fentario.mchatcore.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.event.EventInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.prefs.EventPasswordStore;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatsLogger;
import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.VoteCurrentRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.main.FragmentViewProfile;
import fentario.mchatcore.ui.view.AnimatedGifDrawable;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * A room (broadcast) activity.
 */
public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, ChangeListener,
        TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {

    MoPublicBroadcast broadcast;
    RangeHolder eventModel;

    MediaReplayInfo broadcastInfo;
    EventInfo eventInfo;

    String[] replayUrls = null;
    Long replayMediaId = (long) -1;
    String replayTitle = null;
    String sessionId = null;
    Long replayDuration = (long) 0;
    private EmbeddedAdInfo adInfo;

    private FragmentManager fragmentManager;

    private PublicBroadcastVideoFragment bottomBarView2;
    private ChatDownFragment halfChatFragment;
    private ChatUpwardsFragment upwardsFragment;
    private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
    private ReplayPanelFragment replayListView;
    private GiftOverlayFragment commentManager;
    private TopFansFragment fansFragment;
    private VoteDialog loadingDialog;
    private static boolean isDirectEntry = false;
    private static Boolean passwordRequired = false;
    static EventPasswordDialog loadingDialog2;
    private Map<String, AnimatedGifDrawable> cachedViews = Collections.synchronizedMap(new HashMap<String, AnimatedGifDrawable>());
    private MoLiveStreamPlayView streamPlayView = null;


    private FrameLayout halfScreenContentContainer;
    private FrameLayout bottomContainer;
    private FrameLayout bottomContainer2;
    private FrameLayout replayContainer;
    private FrameLayout bannerLayout;
    private FrameLayout fanContainer;

    private View panelView;
    private View footerView;
    private View followView;
    private View followView2;
    private View halfScreenLayout;
    private ResizeFrameLayout resizeLayout;

    private TextView titleView;
    private TextView likeCountView;
    private TextView likeCountView2;
    private TextView leftTab;
    private TextView commentTabView;
    private TextView followButton;
    private ImageView coverImage;
    private GifImageView loadingGif;
    private BallPulseLoadingView loadingView2;
    private View errorView2;
    private View headerView2;
    private View contentView;

    private LoginFlowListener loginHelper = null;
    private SocialShareDialog shareDialog = null;

    int pendingCount = 0;
    boolean isPaused = false;
    private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;

    private boolean isReplay = false;

    private boolean isAutoRotate;
    private boolean isKeyboardShown;
    private int adCountdown;
    private boolean forceLandscape = false;
    private int selectedTab;
    private int topOffset;
    private int likeCount2;
    private int likeTotal;
    private int errorCount;
    private long lastEventTime = -1;
    private boolean hasAd;
    private boolean isFullLandscape;
    private boolean isBackPressed;
    private TEventModel eventModel2;
    private TDeviceAndVideoType deviceVideoType;
    private ResponseListener broadcastCallback;
    private SensorManager sensorManager;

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

        public int getValue() {
            return value;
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

        public static TEventModel valueOf(int i) {
            switch (i) {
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

        public int getValue() {
            return value;
        }
    }

    private void checkPasswordThenLoad() {
        if (!passwordRequired || eventInfo == null || !isDirectEntry){
            loadChatOrPlay();
            return;
        }
        final ChatPublicBroadcastActivity activity = this;
        String title = Localizer.translate("This event is private , please enter the password.");
        String storePassword = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
        if (!CommonUtils.isNullOrEmpty(storePassword)) {
            title = Localizer.translate("Password has been changed, Please enter the new password.");
        }
        loadingDialog2 = new EventPasswordDialog(ChatPublicBroadcastActivity.this, title, new EventPasswordDialog.PasswordListener() {
            @Override
            public void onConfirm(String password) {
                if (!CommonUtils.isNullOrEmpty(password) && password.equals(eventInfo.access_code)) {
                    saveEventPassword(activity, eventInfo.event_id, password);
                    passwordRequired = false;
                    loadChatOrPlay();
                } else {
                    if (!CommonUtils.isNullOrEmpty(password)) {
                        String storePassword = EventPasswordStore.getInstance().getPassword( activity, eventInfo.event_id);
                        if (!CommonUtils.isNullOrEmpty(storePassword) && storePassword.equals(password)) {
                            showToast(Localizer.translate("Password has been changed, Please enter the new password."));
                        } else {
                            showToast(Localizer.translate("Password incorrect, please try again."));
                        }
                    }
                }

            }

            @Override
            public void onCancel() {
                exitActivity();
            }
        });
        loadingDialog2.show();
    }

    private void loadChatOrPlay() {
        if (isReplay) {
            bottomBarView2.startReplayPlayer(replayTitle, replayMediaId, replayUrls, true, replayDuration);
        } else {
            bottomBarView2.playFromBroadcastInfo();
        }
    }

    private void toggleLayout() {
        isFullLandscape = !isFullLandscape;
        toggleControls();
    }

    private void updateHalfScreenLayout() {
        if(halfScreenLayout == null || !deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)){
            return;
        }
        halfScreenLayout.setVisibility(View.VISIBLE);

        moveFragmentToContainer(fentario.rings.R.id.vertical_half_chat_container, halfChatFragment);
        moveFragmentToContainer(fentario.rings.R.id.page_center_fans_container, fansFragment);

        if(likeCount2 == 0 && isReplay){
            fanContainer.setVisibility(View.GONE);
        }else{
            fanContainer.setVisibility(View.VISIBLE);
        }

        resetVerticalHalfScreenChatWrap();

        if (selectedTab == 1) {
            leftTab.setBackgroundResource(fentario.rings.R.drawable.left_radius_blue_bg);
            leftTab.setTextColor(Color.parseColor("#ffffff"));
            commentTabView.setBackgroundResource(fentario.rings.R.drawable.right_radius_blue_line_bg);
            commentTabView.setTextColor(Color.parseColor("#0db8f6"));
            bannerLayout.setVisibility(View.GONE);
            replayContainer.setVisibility(View.VISIBLE);
        } else {
            leftTab.setBackgroundResource(fentario.rings.R.drawable.left_radius_blue_line_bg);
            leftTab.setTextColor(Color.parseColor("#0db8f6"));
            commentTabView.setBackgroundResource(fentario.rings.R.drawable.right_radius_blue_bg);
            commentTabView.setTextColor(Color.parseColor("#ffffff"));
            bannerLayout.setVisibility(View.VISIBLE);
            replayContainer.setVisibility(View.GONE);
        }

    }


    private void moveFragmentToContainer(int containerId, Fragment fragment) {
        if(fragment != null && fragment.getView() != null){
            ViewGroup container = (ViewGroup) fragment.getView().getParent();
            if (container != null && container.getId() != containerId) {
                try {
                    View view = container.getChildAt(0);
                    container.removeAllViews();
                    ((FrameLayout) findViewById(containerId)).addView(view);
                } catch (Exception e) {
                    String str = "targetId:" + containerId;
                    AppConfig.isTestMode();
                    str = "fgContainerId:" + container.getId();
                    AppConfig.isTestMode();
                    e.toString();
                    AppConfig.isTestMode();
                }
            }
        }
    }

    private void resetVerticalHalfScreenChatWrap(){
        String str = "resetVerticalHalfScreenChatWrap , top fan count:" + fansFragment.getFanCount();
        AppConfig.isTestMode();
        if(bannerLayout == null){
            return;
        }

        if(isReplay && eventModel2.equals(TEventModel.EYYShow)){
            int top = topOffset + (int)(AppConfig.getScaledDensity() * 72) + (int)(AppConfig.getScaledDensity() * 60);
            if(fansFragment != null && fansFragment.getFanCount() > 1){
                top += CommonUtils.dpToPx(this, 50);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
            params.setMargins(0, top, 0, (int)(AppConfig.getScaledDensity() * 15));
            bannerLayout.setLayoutParams(params);
        } else if (forceLandscape) {
            int top = topOffset + (int) (AppConfig.getScaledDensity() * 72) + (int) (AppConfig.getScaledDensity() * 50) + (int) (AppConfig.getScaledDensity() * 60);
            if (fanContainer.getVisibility() == View.GONE) {
                top -= (int) (AppConfig.getScaledDensity() * 50);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
            params.setMargins(0, top, 0, (int) (AppConfig.getScaledDensity() * 15));
            bannerLayout.setLayoutParams(params);

        } else {
            int top = topOffset + (int)(AppConfig.getScaledDensity() * 72) + (int)(AppConfig.getScaledDensity() * 50);
            if(fanContainer.getVisibility() == View.GONE){
                top -= (int)(AppConfig.getScaledDensity() * 50);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
            params.setMargins(0, top, 0, isReplay ? (int)(AppConfig.getScaledDensity() * 15) : (int)(AppConfig.getScaledDensity() * 55));
            bannerLayout.setLayoutParams(params);

        }
    }


    private void showLoading() {
        loadingView2.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        headerView2.setVisibility(View.VISIBLE);
    }

    private void hideLoadingDelayed() {
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int i, int i2, int i3, Object o) {
                loadingView2.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                headerView2.setVisibility(View.GONE);
            }
        }).runDelayed(null, 200L);
    }


    private void refreshView() {
        String str = "refreshView mPlayStatus =" + playStatus;
        AppConfig.isTestMode();
        str = "mAlreadyGetVideoSize =" + isKeyboardShown;
        AppConfig.isTestMode();
        str = "mIsPlayingNewReplay =" + isBackPressed;
        AppConfig.isTestMode();
        switch (playStatus) {
            case EDefault:
            case EReplayInit:
            case ELiveInit:
            case ELiveLoading: // 显示loading
            case EReplayLoading:
                showLoading();
                errorView2.setVisibility(View.GONE);
                break;
            case ELivePoorConnection:
            case EReplayPoorConnection:
                showLoading();
                errorView2.setVisibility(View.GONE);
                break;
            case EReplayPause:
                isBackPressed = false;
            case EReplayPlaying:
            case ELivePlaying:
                isBackPressed = false;
                if (playStatus.equals(TChatBroadcastPlayStatus.ELivePlaying) ||
                        playStatus.equals(TChatBroadcastPlayStatus.EReplayPlaying) ||
                        playStatus.equals(TChatBroadcastPlayStatus.EReplayPause)) {
                    hideLoadingDelayed();
                }
                if (!isAutoRotate) {
                    isAutoRotate = true;
                    int isOnline = isLive() ? 1 : 0;
                    StatEvent event = new StatEvent(242398).put("ch", broadcast.getPublicBroadcastId()).put("is_online", isOnline).put("sid", broadcast.getVideoSessionId()).put("vid", replayMediaId);
                    StatsLogger.getInstance().log(event);
                }
                break;
            case ELiveEnded:
            case EReplayEnded:
                hideLoadingDelayed();
                errorView2.setVisibility(View.GONE);
                break;
        }
    }

    private void hideBottomControls() {
        if(replayContainer != null){
            boolean isSevereReplay = (isReplay && (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) || deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)));
            if(!isReplay || isSevereReplay){
                replayContainer.setVisibility(View.GONE);
            }
        }
        if(bottomContainer2 != null){
            bottomContainer2.setVisibility(View.GONE);
        }
    }

    private void updateFollowButton() {
        if (!isFollowed(broadcast) && !isFollowBlocked(broadcast)) {
            followView.setVisibility(View.VISIBLE);
            followView2.setVisibility(View.VISIBLE);
            followButton.setText(Localizer.translate("Follow"));
            followButton.setTextColor(Color.parseColor("#0db8f6"));
            followButton.setBackgroundResource(fentario.rings.R.drawable.bt_f_blue);
            followButton.setEnabled(true);
        } else {
            followView.setVisibility(View.GONE);
            followView2.setVisibility(View.GONE);
            followButton.setText(Localizer.translate("Following"));
            followButton.setTextColor(Color.parseColor("#ffffff"));
            followButton.setBackgroundResource(fentario.rings.R.drawable.bt_blue_full);
            followButton.setEnabled(false);
        }
    }

    private void updateAdIcon() {
        if (adInfo == null) {
            hasAd = false;
            refreshAdViews();
            loadingGif.setVisibility(View.GONE);
        } else {
            hasAd = true;
            refreshAdViews();
            loadingGif.setVisibility(View.GONE);
            // animated icons go through the gif decoder, others through the bitmap loader
            if (adInfo.icon != null && adInfo.icon.toLowerCase().indexOf(".gif") > 0) {
                ImageLoaderProxy.getInstance().loadGif(ImageLoaderProxy.TUrlType.ENetUrl, adInfo.icon, loadingGif, 0, new ImageLoaderProxy.GifLoadListener() {
                    @Override
                    public AnimatedGifDrawable createDrawable(ImageLoaderProxy.TUrlType type, String path) {
                        AnimatedGifDrawable drawable;
                        if (type == ImageLoaderProxy.TUrlType.EAssets) {
                            try {
                                drawable = new AnimatedGifDrawable(CoreApp.getInstance().getAssets(), path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                drawable = null;
                            }
                        } else {
                            try {
                                drawable = new AnimatedGifDrawable(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                drawable = null;
                            }
                        }
                        return drawable;
                    }

                    @Override
                    public void onLoadStart() {
                        AppConfig.isTestMode();
                    }

                    @Override
                    public void onLoaded(AnimatedGifDrawable drawable) {
                        loadingGif.setImageDrawable(drawable);
                        if (hasAd) {
                            loadingGif.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadFail() {
                        AppConfig.isTestMode();
                    }
                }, false, 0);
            } else {
                ImageLoaderProxy.getInstance().loadImage(ImageLoaderProxy.TUrlType.ENetUrl, adInfo.icon, loadingGif, 0, new com.c.a.b.f.a_2() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {}

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        loadingGif.setImageBitmap(bitmap);
                        if (hasAd) {
                            loadingGif.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, com.c.a.b.a.b_2 failReason) {}

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}
                });
            }
        }
    }

    private void updateLikeCountDisplay() {
        if (likeCountView != null) {
            String text = likeCountView.getText().toString();
            int shownCount = 0;
            if (!CommonUtils.isNullOrEmpty(text)) {
                shownCount = Integer.parseInt(text);
            }
            if (shownCount <= likeTotal) {
                likeCountView.setText("" + likeTotal);
                likeCountView2.setText("" + likeTotal);
            } else {
                likeTotal = shownCount;
            }
        }
    }

    private void startPeriodicTask() {
        CoreApp.getInstance().removeBgMessages(2015);
        new WeakTask(this, 2015).scheduleDelayed(null, 30000L);
    }

    final void removeSideFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        ((ViewGroup) panelView).removeAllViews();
        panelView.setVisibility(View.GONE);
    }

    private void registerSensors() {
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    private void showFollowedState() {
        AppConfig.isTestMode();
        if (followView != null) {
            if (followButton != null) {
                followButton.setText(Localizer.translate("Following"));
                followButton.setTextColor(Color.parseColor("#ffffff"));
                followButton.setBackgroundResource(fentario.rings.R.drawable.bt_blue_full);
                followButton.setEnabled(false);
            }
            collapseView(followView, (int) (AppConfig.getScaledDensity() * 88.0F), (int) (AppConfig.getScaledDensity() * 28.0F), 500);
            collapseView(followView2, (int) (AppConfig.getScaledDensity() * 88.0F), (int) (AppConfig.getScaledDensity() * 28.0F), 500);
        }
    }

    private long getElapsedTime() {
        return lastEventTime > 0L ? System.currentTimeMillis() - lastEventTime : 0L;
    }

    private void submitLikeCount() {
        String str = "submitLikeCount:" + errorCount;
        AppConfig.isTestMode();
        PublicBroadcastManager.getInstance().sendSessionLike(new WeakTask(this), true, eventInfo.video_session_id, errorCount);
        errorCount = 0;
    }

    private void resetShareTask() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.release();
            loadingDialog = null;
            if (eventModel == null || eventModel.minValue == null) {
                return;
            }
            loadingDialog = new VoteDialog(this, this);
            loadingDialog.show();
        }
    }

    private void requestFanList(int broadcasterType, String videoSessionId) {
        if(! CommonUtils.isNullOrEmpty(videoSessionId) && broadcasterType > 0){
            new VoteCurrentRequest(broadcastCallback, broadcasterType, videoSessionId).execute();
        }
    }
}
