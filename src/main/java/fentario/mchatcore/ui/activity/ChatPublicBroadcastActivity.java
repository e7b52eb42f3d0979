/*
 * Runs the screen that plays a public broadcast, live or as a replay, with chat, likes, top fans,
 * ads, votes and sharing around the video. The static openEvent and openEventWithAccess entry
 * points put private or paid events behind password or watching-code dialogs, then build the
 * launch intent. onCreateCustom builds the fragments and views, and notifyChanged reads the intent
 * extras and starts loading. Timers and server replies arrive as numbered messages in handlerTask,
 * which updates shared fields such as playStatus, likeCount2 and adInfo.
 * updateDeviceAndVideoTypeAndFragmentLayout applies the layout for deviceVideoType and moves
 * fragment views between containers.
 */
package fentario.mchatcore.ui.activity;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.broadcast.info.EmbeddedAdInfo;
import com.fentario.proto.broadcast.session.UserInfo;
import com.fentario.proto.event.EventInfo;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.MChatCore;
import fentario.mchatcore.handler.BackgroundTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.model.systemconfig.ConfigBroadcastChannelObject;
import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.EventWatchingCodeDialog;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatPublicBroadcastInputFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.GiftOverlayFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.PublicBroadcastVideoFragment;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.viewer.ViewerActionListener;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;
import pl.droidsonroids.gif.GifImageView;
import android.graphics.Color;
import android.hardware.Sensor;
import android.support.v4.app.Fragment;
import java.io.IOException;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.prefs.EventPasswordStore;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.fun.VoteCurrentRequest;
import fentario.mchatcore.ui.main.FragmentViewProfile;
import pl.droidsonroids.gif.GifDrawable;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import java.lang.reflect.Field;
import android.content.pm.ActivityInfo;
import android.widget.RelativeLayout;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;
import java.util.ArrayList;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.cache2.LikeSessionDao;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.database.WatchingCodeStore;
import fentario.mchatcore.ui.viewer.BasePublicBroadcastFragment;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import android.view.WindowManager;
import android.graphics.BitmapFactory;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.ui.viewer.BasePublicBroadcastFragment;
import android.content.DialogInterface;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.info.RespGetReplayEmbeddedAd;
import com.fentario.proto.broadcast.info.RespPoolLiveStat;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import android.content.res.Configuration;
import android.os.Bundle;
import org.greenrobot.eventbus.EventBus;
import fentario.mchatcore.logic.login.LoginManager2;
import fentario.mchatcore.ui.login.ThirdPartLoginManager;
import android.graphics.Rect;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MenuItem;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.net.http.fun.RawUrlRequest;
import fentario.mchatcore.ui.activity.params.FloatValue;
import fentario.mchatcore.ui.activity.bus.event.GetTopFanAccountEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;





/**
 * The activity is its own TaskHandler, so every WeakTask(this) or StrongTask(this, id) it posts,
 * and every manager request given such a task, ends up in handlerTask. It is also the vote and
 * web-dialog host, the fan-count and message-batch listener, and the sensor listener used to
 * release the orientation lock after a programmatic rotation.
 */
public class ChatPublicBroadcastActivity extends BaseActivity implements View.OnClickListener,
		ChangeListener, TaskHandler,
		WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener
		, MessageBatchListener, SensorEventListener {

	/**
	 * Integer codes for the event layout model. eventModel2 holds the current one, and most
	 * visibility branches below choose views by comparing against it.
	 */
	public enum TEventModel {
		EYYShow(0),
		EEvent(1),
		EPureVideo(2),
		EUnKnow(99);
		private final int value;
		TEventModel(int value) {
			this.value = value;
		}
		public final int getValue() {
			return this.value;
		}
		/**
		 * Overloads the enum's name-based valueOf with a lookup by code. For example, 2 gives
		 * EPureVideo, and any code other than 0, 1 or 2, such as 5, gives EUnKnow rather than
		 * throwing.
		 */
		public static TEventModel valueOf(int val) {
			switch (val) {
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
	}

	/**
	 * Combines device orientation, video orientation and full or half screen. deviceVideoType
	 * holds the active value and starts as ENone. updateDeviceAndVideoTypeAndFragmentLayout is the
	 * only place shown that changes it.
	 */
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
			return this.value;
		}
	}

	/**
	 * These dialogs are static so the static openEvent path and its callbacks can reach the same
	 * instances that onKeyDown and the password helpers later dismiss. They are shared by every
	 * instance of the activity.
	 */
	static EventPasswordDialog eventPasswordDialog;
	static EventWatchingCodeDialog watchingCodeDialog;
	/**
	 * openEventWithAccess sets this to true and openEvent sets it to false. While true,
	 * checkPasswordThenLoad may prompt for the password inside the activity, and exitActivity
	 * relaunches MainDrawerActivity before finishing.
	 */
	private static boolean isDirectEntry = false;
	/**
	 * A single Random shared by all instances, used to jitter the like animation durations and the
	 * spacing between queued likes.
	 */
	private static final Random random = new Random();
	private static Boolean isPlaying = false;
	private View controlView;
	private View headerView;
	private View closeButtonLayer;
	private LikeAnimationView likeAnimationView;
	private View likeBackground;
	private List<UserInfo> userInfoList;
	private View halfScreenLayout;
	private View footerView;
	private ResizeFrameLayout resizeLayout;
	private ChatPublicBroadcastInputFragment bottomActionPanelFragment;
	private ChatUpwardsFragment verticalFullChatFragment;
	private ChatDownFragment halfChatFragment;
	private ReplayPanelFragment replayListView;
	private GiftOverlayFragment giftOverlayFragment;
	private PublicBroadcastVideoFragment publicBroadcastVideoFragment;
	private TopFansFragment fansFragment;
	private FragmentManager fragmentManager;
	private FrameLayout videoContainer;
	private FrameLayout videoAreaContainer;
	MoPublicBroadcast broadcast;
	private FrameLayout sideLayout;
	private FrameLayout bottomLayer;
	private FrameLayout topLayer;
	private FrameLayout adContainer;
	private SensorManager sensorManager;
	private FrameLayout chatContainer;
	private TextView titleView;
	private TextView countText;
	private FrameLayout chatLayer;
	private FrameLayout liveLayer;
	private View infoPanel;
	private View actionPanel;
	private View statusPanel;
	private TextView nicknameText;
	private ImageView avatarLarge;
	private ImageView coverImage;
	private ImageView closeIcon;
	private ImageView avatarImage;
	private TextView introTitle;
	private TextView nameText;
	private TextView giftCountText;
	private TextView commentTabView;
	private TextView statusText;
	private View dividerView;
	private Bitmap backgroundBitmap;
	private FrameLayout giftLayer;
	private FrameLayout endLayer;
	private FrameLayout bannerLayout;
	private FrameLayout fanContainer;
	private FrameLayout replayContainer;
	MediaReplayInfo broadcastInfo;
	private TextView broadcastCountView;
	private TextView followersCountView;
	private TextView followText;
	private TextView leftTab;
	private View footerPanel;
	private TextView profileNameView;
	RangeHolder rangeHolder;
	private EmbeddedAdInfo adInfo;
	private float[] accelerometerValues;
	private float[] geomagneticValues;
	private VoteDialog voteDialog;
	ImageButton actionButton;
	private GifImageView loadingGif;
	private WebViewNavigatorDialog adDialog;
	private View videoOverlayView;
	private long enterTimeMillis;
	EventInfo eventInfo;
	private View bottomOverlay;
	private View replayAnchor;
	private TextView followButton;
	private TextView hostText;
	private TextView likeCountView;
	private ImageView avatarSmall;
	private ImageView backgroundImage;
	private View loadingLayout;
	private BallPulseLoadingView loadingView;
	private View errorView;
	private View headerBar;
	private View contentView;
	private View emptyView;
	private View eventDetailView;
	private View belowVideoView;
	private View bottomBarView;
	private View bannerView;
	View backOverlay;
	private View bottomBar;
	private ChatSessionPublicBroadcast chatSession = null;
	SocialShareDialog shareDialog = null;
	/**
	 * A non-null, non-empty array marks the current item as a replay; isLive returns true exactly
	 * when this is null or empty. It is filled from the intent extras, from applyReplayInfo and
	 * from showReplay.
	 */
	String[] replayUrls = null;
	/**
	 * Stays -1 until a replay media id is known. The checks for a value greater than 0 decide
	 * whether openReplayMedia and the ReplayMediaInfoTask lookup run.
	 */
	Long replayMediaId = -1L;
	String replayTitle = null;
	private String replayCoverUrl = null;
	String replayThumbnailUrl = null;
	Long replayDuration = 0L;
	private MoLiveStreamPlayView streamPlayView = null;
	private ThirdPartLoginManager loginHelper = null;
	private SocialShareDialog replayShareDialog = null;
	/**
	 * A synchronized wrapper, so entries can be added from any thread. onDestroy clears it.
	 */
	private Map<String, GifDrawable> cachedViews = Collections.synchronizedMap(new HashMap<>());
	int pendingCount = 0;
	boolean isPaused = false;
	/**
	 * Compared by enum order against ELiveEnded: any status at or before it is treated as the live
	 * side by prepareShareContent, onClick's share path and showEndedState. setPlayStatus keeps it
	 * equal to mPlayStatus.
	 */
	private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
	private boolean isReplay = false;
	/**
	 * showEndedState sets this to true once the end screen is shown, and ELivePlaying,
	 * EReplayPlaying, showReplay and notifyChanged clear it. While it is true, toggleControls
	 * stops changing views, onSensorChanged returns at once, the full-screen buttons do nothing,
	 * and the layout code shows the end-state replay containers.
	 */
	private boolean forceLandscape = false;
	/**
	 * onEnterFullScreen and onExitFullScreen set this before requesting a new orientation.
	 * onConfigurationChanged then skips its own orientation-driven relayout once and clears the
	 * flag.
	 */
	private boolean isFullScreenChanging = false;
	private boolean isLiveEnded = false;
	private boolean followRequested = false;
	/**
	 * The start of the current viewing, used by getElapsedTime for the "t" stat field. A value of
	 * -1 or less makes the elapsed time 0.
	 */
	private long lastEventTime = -1L;
	private int likeCount = 0;
	private boolean isSensorRegistered = false;
	/**
	 * Guards the one-time playback-start stat in refreshView. onNewIntent clears it so the next
	 * item logs again.
	 */
	private boolean isAutoRotate;
	/**
	 * The first like-count message after a reset only records the server count. Later ones animate
	 * the difference, as worked through in handlerTask's 8219 branch.
	 */
	private boolean hasLikeSynced;
	/**
	 * Holds the last value passed to onFanCountChanged. A zero while a replay plays hides the fan
	 * container in the YY half-screen layout.
	 */
	private int adCountdown;
	private boolean hasLiked;
	/**
	 * 10 s wait before the onlineCountTask retries when no broadcast id is known yet.
	 */
	private long onlineCountRetryDelay;
	/**
	 * Height of the video area in half-screen layouts. layoutVideoViews sets it to 9/16 of the
	 * screen width, and many margins are measured from it. 200 is only the value before
	 * layoutVideoViews runs.
	 */
	private int topOffset;
	/**
	 * Portrait defaults that layoutVideoViews replaces with the display metrics. Several size
	 * calculations swap the two values for the landscape full-screen layout.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * onResize sets this when the root becomes wider than tall, which it treats as the soft
	 * keyboard being open. The delayed handler there reads it to swap the chat and bottom
	 * containers.
	 */
	private boolean isKeyboardShown;
	Bitmap coverBitmap;
	String shareTitle;
	String shareContent;
	String shareUrl;
	String shareText;
	String shareImageUrl;
	/**
	 * Set by updateAdIcon and cleared by showReplay. It decides whether the ad icon is shown,
	 * whether the chat gets its 122dp right margin, and whether a tap on the icon opens the ad
	 * dialog.
	 */
	private boolean hasAd;
	private TDeviceAndVideoType deviceVideoType;
	/**
	 * Starts true and is cleared in onStop. onResume uses a false value to re-apply the layout,
	 * and showEndedState and the ad-dialog rebuilds act only while it is true.
	 */
	private boolean hasResumed;
	private long likeSyncInterval;
	/**
	 * Counts like taps since the last submission. onLikeClicked increments it, and submitLikeCount
	 * sends it with the session id and then resets it to 0.
	 */
	private int errorCount;
	private int retryCount;
	/**
	 * Number of like animations still queued. It grows in handlerTask's 8219 branch and shrinks by
	 * one per delayTaskHandler tick, never going below 0.
	 */
	private int likeTotal;
	/**
	 * Spacing between queued like animations in ms: 3000 divided by the queue length, with a floor
	 * of 100.
	 */
	private int likeInterval;
	/**
	 * Set when the overlays are hidden so only the video shows. toggleControls flips it, and
	 * updateInfoVisibility and the landscape full-screen layout read it.
	 */
	private boolean isFullLandscape;
	private boolean isControlsHidden;
	private int currentPage;
	/**
	 * Replay start position taken from EXT_REPLAY_START_TIME. It is handed to the video fragment
	 * through setPendingPosition when that fragment is first created; -1 is the default when the
	 * extra is absent.
	 */
	private long initialTime;
	private TaskHandler delayTaskHandler;
	private TaskHandler likeCountTask;
	private TaskHandler onlineCountTask;
	private boolean isFirstLoad;
	private ResponseListener responseListener;
	private boolean isSeeking;
	private GestureDetector gestureDetector;

	/**
	 * Sets the defaults, then builds the three timer handlers, the like-animation alias, the
	 * shared response listener and the tap detector. The fields they use are assigned before any
	 * of them can run.
	 */
	public ChatPublicBroadcastActivity() {
		new LinkedList<>();
		isAutoRotate = false;
		hasLikeSynced = false;
		adCountdown = 0;
		hasLiked = false;
		onlineCountRetryDelay = 10000L;
		topOffset = 200;
		screenWidth = 720;
		screenHeight = 1920;
		isKeyboardShown = false;
		coverBitmap = null;
		// Fallback share texts and links. prepareShareContent overwrites them from the broadcast
		// channel config once that config is available.
		shareTitle = Localizer.translate("NICE Broadcast! %s's broadcast");
		shareContent = Localizer.translate("\"%s\" Watch on Rings now!");
		shareUrl = "https://www.app.example/";
		shareText = Localizer.translate("Watch on Rings now! https://www.rings.tv/");
		shareImageUrl = "https://www.app.example/img/logo/icon.png";
		hasAd = false;
		deviceVideoType = TDeviceAndVideoType.ENone;
		eventModel2 = TEventModel.EYYShow;
		hasResumed = true;
		likeSyncInterval = 10000L;
		errorCount = 0;
		retryCount = 0;
		likeTotal = 0;
		likeInterval = 100;
		isFullLandscape = false;
		isControlsHidden = false;
		currentPage = 1;
		initialTime = -1L;
		// likeDelay and onlineCountDelay are declared further down and take their values here: 10
		// s each, copied from likeSyncInterval and onlineCountRetryDelay.
		likeDelay = likeSyncInterval;
		onlineCountDelay = onlineCountRetryDelay;
		// plays the queued likes one by one, each after a randomized delay
		delayTaskHandler = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				// Each tick plays one queued like. The count is clamped at 0 so an extra tick
				// cannot leave it negative.
				likeTotal--;
				startLikeAnimation();

				if (likeTotal < 0) {
					likeTotal = 0;
				}
				if (likeTotal > 0) {
					// Removing pending 2029 messages before posting keeps at most one animation
					// tick queued.
					CoreApp.getInstance().removeUiMessages(2029);
					// The next tick comes after a delay jittered around likeInterval, in
					// [likeInterval - 100, likeInterval + 99]. With likeInterval 300, for example,
					// the delay falls between 200 and 399 ms; at the 100 ms floor it falls between
					// 0 and 199 ms.
					int d = likeInterval - 100 + random.nextInt(200);
					new WeakTask(delayTaskHandler, 2029).postDelayed(null, d);
				}
			}
		};
		// The like-sync timer. Each firing goes through checkVideoSession, which either submits
		// the pending taps or re-arms this same timer.
		likeCountTask = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				checkVideoSession(ChatPublicBroadcastActivity.this);
			}
		};
		// requests the live stat once the broadcast id is known, otherwise retries later
		onlineCountTask = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				if (action == 2031) {
					if (broadcast != null && broadcast.getPublicBroadcastId() > 0) {
						PublicBroadcastManager.getInstance().getPoolLiveStat(new WeakTask(ChatPublicBroadcastActivity.this), true, broadcast.getPublicBroadcastId());
					}
					else {
						// Without a broadcast id the poll cannot be sent, so the 2031 message is
						// re-queued after onlineCountRetryDelay. Removing it first keeps a single
						// pending retry.
						CoreApp.getInstance().removeBgMessages(2031);
						new WeakTask(onlineCountTask, 2031).postAtFrontDelayed(null, onlineCountRetryDelay);
					}
				}
			}
		};
		// Alias of delayTaskHandler. handlerTask's 8219 branch posts 2029 to it to start playing
		// newly arrived likes.
		likeAnimationTask = delayTaskHandler;
		isFirstLoad = true;
		// One listener object serves as both responseListener and broadcastCallback.
		// broadcastCallback is the one handed to VoteCurrentRequest in requestFanList.
		responseListener = broadcastCallback = new EventModelListener(this);
		isSeeking = false;
		// Only a single tap acts, and it toggles the overlays. Every callback returns false.
		// forwardTouchEvent feeds this detector only in the two full-screen layouts.
		gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				toggleControls();
				return false;
			}
		});
	}

	/**
	 * Derives the half-screen geometry from the display width and positions the views below the
	 * video from it. It must run after setupViews, because it reads the layout params of views
	 * found there.
	 */
	private void layoutVideoViews() {
		DisplayMetrics defaultDisplay = getResources().getDisplayMetrics();
		screenHeight = defaultDisplay.heightPixels;
		screenWidth = defaultDisplay.widthPixels;

		// A 16:9 area across the full width: a 720 px wide screen gives (int)(720 * 9 / 16) = 405
		// px, which also becomes topOffset.
		int newHeight = (int) (defaultDisplay.widthPixels * 9.0f / 16);
		topOffset = newHeight;

		FrameLayout.LayoutParams newLayout = (FrameLayout.LayoutParams)belowVideoView.getLayoutParams();
		newLayout.setMargins(0, newHeight, 0, 0);
		belowVideoView.setLayoutParams(newLayout);

		// The banner's top edge depends on the model. For YY it sits 182dp below the video on a
		// replay and 122dp below it when live; the other models use 72dp. The bottom margin is
		// 15dp on a replay and 55dp when live.
		if (eventModel2 == TEventModel.EYYShow) {
			newLayout = (FrameLayout.LayoutParams)bannerLayout.getLayoutParams();
			int bottomMargin = isReplay ? (int) (15.0f * AppConfig.getScaledDensity()) : (int) (55.0f * AppConfig.getScaledDensity());
			int bannerTop = newHeight + CommonUtils.dpToPx(this, 122);
			newLayout.setMargins(0, isReplay ? newHeight + CommonUtils.dpToPx(this, 182) : bannerTop, 0, bottomMargin);
			bannerLayout.setLayoutParams(newLayout);
		} else {
			newLayout = (FrameLayout.LayoutParams)bannerLayout.getLayoutParams();
			int bottomMargin = isReplay ? (int) (15.0f * AppConfig.getScaledDensity()) : (int) (55.0f * AppConfig.getScaledDensity());
			newLayout.setMargins(0, newHeight + (int) (72.0f * AppConfig.getScaledDensity()), 0, bottomMargin);
			bannerLayout.setLayoutParams(newLayout);
		}

		newLayout = (FrameLayout.LayoutParams)contentView.getLayoutParams();
		// contentView starts 60dp above the bottom of the video, so it overlaps the lower part of
		// the picture.
		newLayout.setMargins(0, newHeight - (int) (60.0f * AppConfig.getScaledDensity()), 0, 0);
		contentView.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)bottomOverlay.getLayoutParams();
		// bottomOverlay starts 56dp below the video, minus one pixel.
		newLayout.setMargins(0, newHeight + (int) (56.0f * AppConfig.getScaledDensity()) - 1, 0, 0);
		bottomOverlay.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)videoAreaContainer.getLayoutParams();
		newLayout.height = newHeight;
		videoAreaContainer.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)footerView.getLayoutParams();
		// footerView starts 82dp above the bottom of the video. The full-screen cases of the
		// layout switch use 150dp and 110dp instead.
		newLayout.setMargins(0, newHeight - (int) (82.0f * AppConfig.getScaledDensity()), 0, 0);
		footerView.setLayoutParams(newLayout);

		// The close layer is pinned to the right with a 4dp top and right inset. Its height covers
		// the video plus 32dp, less 4 px: with a 405 px video and a density of 2, that is 405 + 64
		// - 4 = 465 px.
		newLayout = (FrameLayout.LayoutParams)closeButtonLayer.getLayoutParams();
		newLayout.setMargins(0, (int) (4.0f * AppConfig.getScaledDensity()), (int) (4.0f * AppConfig.getScaledDensity()), 0);
		newLayout.height = newHeight + (int) (32.0f * AppConfig.getScaledDensity()) - 4;
		newLayout.gravity = Gravity.RIGHT;
		closeButtonLayer.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)videoOverlayView.getLayoutParams();
		newLayout.height = newHeight;
		videoOverlayView.setLayoutParams(newLayout);
	}

	/**
	 * Creates the fragment set and its aliases; commitFragments later attaches them.
	 */
	private void initFragments() {
		fragmentManager = getSupportFragmentManager();

		bottomActionPanelFragment = new ChatPublicBroadcastInputFragment();
		verticalFullChatFragment = ChatUpwardsFragment.buildMsgOwner();
		halfChatFragment = ChatDownFragment.newInstance();

		// The input panel and the half-screen chat register with each other. The full-screen cases
		// of the layout switch rewire the input panel to chatUpwardsFragment instead.
		bottomActionPanelFragment.addListener((ViewerActionListener) halfChatFragment);
		halfChatFragment.setListener(bottomActionPanelFragment);

		replayListView = new ReplayPanelFragment();
		fansFragment = new TopFansFragment();
		giftOverlayFragment = new GiftOverlayFragment();
		// The video fragment is created only once, so a second call from onNewIntent reuses the
		// existing player fragment and the pending replay position is set only on creation.
		if (publicBroadcastVideoFragment == null) {
			publicBroadcastVideoFragment = new PublicBroadcastVideoFragment();
			publicBroadcastVideoFragment.setPendingPosition(initialTime);
		}
		// Several names point at the same objects: bottomBarView2 and videoFragment are the video
		// fragment; upwardsFragment, chatUpwardsFragment and wideChatFragment are the full-screen
		// chat; commentManager is the gift overlay. Code elsewhere uses whichever name it holds.
		bottomBarView2 = videoFragment = publicBroadcastVideoFragment;
		upwardsFragment = chatUpwardsFragment = wideChatFragment = verticalFullChatFragment;
		commentManager = giftOverlayFragment;
	}

	private void commitFragments() {
		// Each fragment goes into its fixed container in its own transaction. The layout switch
		// later moves the fragments' views, not the fragments, between containers with
		// moveFragmentToContainer.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().replace(R.id.full_video_container, publicBroadcastVideoFragment);
		fragmentTransaction.commit();
		fragmentManager.beginTransaction().replace(R.id.full_screen_gift_container, giftOverlayFragment).commit();
		fragmentManager.beginTransaction().replace(R.id.event_detail_replay_container, replayListView).commit();
        // replayAnchor exists only after setupViews, so installing the replay list header here
        // depends on onCreateCustom calling setupViews before commitFragments.
        if (replayAnchor != null) {
            replayListView.replaceHeaderView(replayAnchor);
        }

        fragmentManager.beginTransaction().replace(R.id.vertical_half_chat_container, halfChatFragment).commit();
        fragmentManager.beginTransaction().replace(R.id.vertical_full_chat_container, verticalFullChatFragment).commit();
        fragmentManager.beginTransaction().replace(R.id.vertical_full_bottom_action_panel_container, bottomActionPanelFragment).commit();
        fragmentManager.beginTransaction().replace(R.id.page_center_fans_container, fansFragment).commit();
    }

	// fills the share title, content, text, link and image for the live broadcast or the replay
	static void prepareShareContent(ChatPublicBroadcastActivity activity) {
		ConfigBroadcastChannelObject config = SystemConfigManager.getInstance().getBroadcastConfig();
		String userName = "App User";
		if (activity.broadcast.getName() != null) {
			userName = activity.broadcast.getName();
		}
		// Statuses at or before ELiveEnded in enum order build live share texts from the
		// broadcast. Later statuses build replay texts from the replay fields.
		if (activity.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) <= 0) {
			if (config != null && activity.broadcast != null) {
				activity.shareImageUrl = activity.broadcast.getCoverTitleUrl();
				if (CommonUtils.isNullOrEmpty(activity.shareImageUrl)) {
					activity.shareImageUrl = activity.broadcast.getCoverBigUrl();
				}
				// The share link is the configured session URL followed by the broadcast id, a
				// slash and the video session id. For example, broadcast 42 and session "abc" give
				// base + "42/abc".
				activity.shareUrl = config.getShareSessionUrl() + activity.broadcast.getPublicBroadcastId() + "/"
						+ activity.broadcast.getVideoSessionId();
				String title = Localizer.translate("No title");
				if (activity.broadcast.getTitle() != null) {
					title = activity.broadcast.getTitle();
				}
				// Two template styles are supported. If the live title template contains "%s",
				// checked without regard to case, the three texts are filled with String.format.
				// Otherwise the tokens %TITLE%, %USERNAME% and %LINK% are replaced, so "%TITLE% by
				// %USERNAME%" with title "Music" and user "Host" becomes "Music by Host".
				if (config.getShareLiveTitle() != null && config.getShareLiveTitle().toLowerCase().contains("%s")) {
					activity.shareTitle = String.format(config.getShareLiveTitle(), activity.broadcast.getTitle());
					activity.shareContent = String.format(config.getShareLiveContent(), userName).trim();
					activity.shareText = String.format(config.getShareLiveText(), userName, activity.shareUrl);
				} else {
					// Each token-style template is applied only when the config provides it. A
					// missing one leaves the earlier default or previous text in place.
					if (config.getShareLiveText() != null) {
						activity.shareText = config.getShareLiveText().replace("%TITLE%", title).replace("%USERNAME%", userName)
								.replace("%LINK%", activity.shareUrl);
					}
					if (config.getShareLiveTitle() != null) {
						activity.shareTitle = config.getShareLiveTitle().replace("%TITLE%", title);
						activity.shareTitle = activity.shareTitle.replace("%USERNAME%", userName);
						activity.shareTitle = activity.shareTitle.replace("%LINK%", activity.shareUrl);
					}
					if (config.getShareLiveContent() != null) {
						activity.shareContent = config.getShareLiveContent().replace("%TITLE%", title);
						activity.shareContent = activity.shareContent.replace("%USERNAME%", userName);
						activity.shareContent = activity.shareContent.replace("%LINK%", activity.shareUrl);
					}
				}
			}
		} else {
			// With no replay URLs, nothing is built and no share dialog task is started.
			if (activity.replayUrls == null || activity.replayUrls.length == 0) {
				return;
			}
			// When the title or thumbnail is still missing and the media id is known,
			// ReplayMediaInfoTask is posted to look them up. This pass does not wait for it and
			// uses whatever values are present now.
			if ((CommonUtils.isNullOrEmpty(activity.replayTitle) || CommonUtils.isNullOrEmpty(activity.replayThumbnailUrl)) && activity.replayMediaId > 0L) {
				new StrongTask(new ReplayMediaInfoTask(activity, activity.replayMediaId.longValue())).post(null);
			}
			if (config != null) {
				activity.shareUrl = config.getShareSessionUrl() + activity.broadcast.getPublicBroadcastId() + "/"
						+ activity.broadcast.getVideoSessionId();
				String title;
				// A replay whose title is the translated "No title" placeholder is shared with an
				// empty title instead.
				if (activity.replayTitle == null || activity.replayTitle.equals(Localizer.translate("No title"))) {
					title = "";
				} else {
					title = activity.replayTitle;
				}
				activity.shareImageUrl = activity.replayThumbnailUrl;
				// The replay templates are also chosen by whether the live title template contains
				// "%s".
				if (config.getShareLiveTitle() != null && config.getShareLiveTitle().toLowerCase().contains("%s")) {
					// The replay link is the configured replay URL followed by the Base64 of the
					// media id's decimal text, with no line wrap. For example, media id 123
					// becomes "MTIz".
					activity.shareText = String.format(config.getShareVodText(), activity.broadcast.getName(),
							config.getShareReplayUrl() + Base64.encodeToString(CommonUtils.stringToUtf8Bytes(String.valueOf(activity.replayMediaId)), Base64.NO_WRAP));
					activity.shareTitle = String.format(config.getShareVodTitle(), activity.replayTitle);
					activity.shareContent = String.format(config.getShareVodContent(), userName).trim();
				} else {
					if (config.getShareVodText() != null) {
						activity.shareText = config.getShareVodText().replace("%TITLE%", title).replace("%USERNAME%", userName)
								.replace("%LINK%", activity.shareUrl);
					}
					if (config.getShareVodTitle() != null) {
						activity.shareTitle = config.getShareVodTitle().replace("%TITLE%", title);
						activity.shareTitle = activity.shareTitle.replace("%USERNAME%", userName);
						activity.shareTitle = activity.shareTitle.replace("%LINK%", activity.shareUrl);
					}
					if (config.getShareVodContent() != null) {
						activity.shareContent = config.getShareVodContent().replace("%TITLE%", title);
						activity.shareContent = activity.shareContent.replace("%USERNAME%", userName);
						activity.shareContent = activity.shareContent.replace("%LINK%", activity.shareUrl);
					}
				}
			}
			// The replay thumbnail is used first, then the cover URL passed in the intent.
			if (CommonUtils.isNullOrEmpty(activity.shareImageUrl)) {
				activity.shareImageUrl = activity.replayCoverUrl;
			}
		}
		// The last fallback when neither the broadcast nor the replay gave an image.
		if (CommonUtils.isNullOrEmpty(activity.shareImageUrl)) {
			activity.shareImageUrl = "http://share.example/img/logo/icon.png";
		}
		// The image is loaded into coverBitmap, which onClick hands to the share dialog when that
		// dialog is first built.
		activity.coverBitmap = CommonUtils.loadBitmapFromUrl(activity.shareImageUrl);
		// ShareDialogTask then runs through a BackgroundTask with this activity.
		new BackgroundTask(new ShareDialogTask(activity)).execute(null);
	}

	private void startLikeAnimation() {
		int delay;
		// The spawn duration depends on the layout: 2000–2999 ms, chosen at random, in vertical
		// full screen; 2500 ms in landscape full screen; 1800 ms in the landscape-video half
		// screen and in ENone. EVerticalDeviceVerticalVideoHalfScreen reaches the default branch
		// and spawns nothing.
		switch (deviceVideoType) {
			case EVerticalDeviceVerticalVideoFullScreen:
				delay = random.nextInt(1000) + 2000;
				likeAnimationView.spawn(delay);
				break;
			case ELandscapeDeviceLandscapeVideoFullScreen:
				delay = 2500;
				random.nextInt(1000);
				likeAnimationView.spawn(delay);
				break;
			case EVerticalDeviceLandscapeVideoHalfScreen:
				delay = 1800;
				random.nextInt(1000);
				likeAnimationView.spawn(delay);
				break;
			case ENone:
				delay = 1800;
				random.nextInt(1000);
				likeAnimationView.spawn(delay);
				break;
			default:
				break;
		}
	}
	private void setVideoMatchParent() {
		ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
		// The video fills its parent in full-screen layouts.
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		videoContainer.setLayoutParams(params);
	}
	private void setVideoFixedHeight() {
		ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
		// Half-screen layouts give the video a fixed height of topOffset, the 16:9 height computed
		// in layoutVideoViews.
		params.height = topOffset;
		videoContainer.setLayoutParams(params);
	}

    /**
     * minValue is used as the vote id: a non-null value lets the vote button open VoteDialog and
     * lets resetShareTask rebuild it, and getUrl puts it in the vote link. showReplay resets it to
     * null.
     */
    RangeHolder eventModel;
    String sessionId = null;

    private PublicBroadcastVideoFragment bottomBarView2;
    private ChatUpwardsFragment upwardsFragment;
    private GiftOverlayFragment commentManager;
    private VoteDialog loadingDialog;
    /**
     * Static so the static launch helpers can set it before the activity exists.
     * checkPasswordThenLoad prompts only when this is true.
     */
    private static Boolean passwordRequired = false;
    static EventPasswordDialog loadingDialog2;


    private FrameLayout halfScreenContentContainer;
    private FrameLayout bottomContainer;
    private FrameLayout bottomContainer2;

    private View panelView;
    private View followView;
    private View followView2;
    private TextView likeCountView2;
    private BallPulseLoadingView loadingView2;
    private View errorView2;
    private View headerView2;
    private int selectedTab;
    private int likeCount2;
    private boolean isBackPressed;
    private TEventModel eventModel2;
    private ResponseListener broadcastCallback;

    /**
     * Asks for the event password inside the activity before playback, but only for a direct entry
     * whose stored password did not match. In every other case it goes straight to loadChatOrPlay.
     */
    private void checkPasswordThenLoad() {
        if (!passwordRequired || eventInfo == null || !isDirectEntry){
            loadChatOrPlay();
            return;
        }
        final ChatPublicBroadcastActivity activity = this;
        String title = Localizer.translate("This event is private , please enter the password.");
        // If a stored password exists it has already failed the comparison in openEventWithAccess,
        // so the prompt says the password has changed.
        String storePassword = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
        if (!CommonUtils.isNullOrEmpty(storePassword)) {
            title = Localizer.translate("Password has been changed, Please enter the new password.");
        }
        passwordDialog = loadingDialog2 = new EventPasswordDialog(ChatPublicBroadcastActivity.this, title, new EventPasswordDialog.PasswordListener() {
            @Override
            public void onConfirm(String password) {
                // The entry must equal the event's access code. On a match it is saved, the flag
                // is cleared and playback starts. A wrong entry that equals the old stored
                // password gets the "changed" hint, any other wrong entry gets "incorrect", and an
                // empty entry gets no response.
                if (!CommonUtils.isNullOrEmpty(password) && password.equals(eventInfo.access_code)) {
                    savePasswordAndDismiss(activity, eventInfo.event_id, password);
                    passwordRequired = false;
                    loadChatOrPlay();
                } else {
                    if (!CommonUtils.isNullOrEmpty(password)) {
                        String storePassword = EventPasswordStore.getInstance().getPassword( activity, eventInfo.event_id);
                        if (!CommonUtils.isNullOrEmpty(storePassword) && storePassword.equals(password)) {
                            showPasswordHint(Localizer.translate("Password has been changed, Please enter the new password."));
                        } else {
                            showPasswordHint(Localizer.translate("Password incorrect, please try again."));
                        }
                    }
                }

            }

            @Override
            public void onCancel() {
                // Cancelling leaves the screen. Because isDirectEntry is true on this path,
                // exitActivity also reopens the main screen.
                exitActivity();
            }
        });
        loadingDialog2.show();
    }

    private void loadChatOrPlay() {
        // A replay restarts the replay player with the stored URL list, media id, title and
        // duration. A live broadcast asks the video fragment to play from the broadcast info it
        // already holds.
        if (isReplay) {
            bottomBarView2.startReplayPlayer(replayTitle, replayMediaId, replayUrls, true, replayDuration);
        } else {
            bottomBarView2.playFromBroadcastInfo();
        }
    }

    private void toggleLayout() {
        // The flag is flipped here and toggleControls flips it back before re-applying the overlay
        // state for the unchanged flag. If toggleControls returns early because the keyboard or
        // input panel consumed the call, only this first flip remains. After the end screen,
        // toggleControls flips the flag back and returns without touching the views.
        isFullLandscape = !isFullLandscape;
        toggleControls();
    }

    private void updateHalfScreenLayout() {
        // Applies only to the landscape-video half-screen layout. It puts the half chat and fans
        // back into their containers, then restores the tab state.
        if(halfScreenLayout == null || !deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)){
            return;
        }
        halfScreenLayout.setVisibility(View.VISIBLE);

        moveFragmentToContainer(fentario.rings.R.id.vertical_half_chat_container, halfChatFragment);
        moveFragmentToContainer(fentario.rings.R.id.page_center_fans_container, fansFragment);

        // A replay with no likes hides the fan container; every other case shows it.
        if(likeCount2 == 0 && isReplay){
            fanContainer.setVisibility(View.GONE);
        }else{
            fanContainer.setVisibility(View.VISIBLE);
        }

        resetVerticalHalfScreenChatWrap();

        // selectedTab 1 is the replay tab: replay list shown, banner hidden. Any other value,
        // including the initial 0, shows the comment tab state.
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
        // Moves a fragment's view into another container without a fragment transaction. The
        // fragment stays registered with its original container id, and nothing happens when the
        // view already sits in the target.
        if(fragment != null && fragment.getView() != null){
            ViewGroup container = (ViewGroup) fragment.getView().getParent();
            if (container != null && container.getId() != containerId) {
                try {
                    // The first child of the old container is taken as the fragment's view. Every
                    // child is removed from the old container, and only that first one is added to
                    // the target. Any exception, for example a target id that is not a
                    // FrameLayout, is caught and the view stays detached.
                    View view = container.getChildAt(0);
                    container.removeAllViews();
                    ((FrameLayout) findViewById(containerId)).addView(view);
                } catch (Exception e) {
                    String str = "targetId:" + containerId;
                    str = "fgContainerId:" + container.getId();
                    e.toString();
                }
            }
        }
    }

    private void resetVerticalHalfScreenChatWrap(){
        String str = "resetVerticalHalfScreenChatWrap , top fan count:" + fansFragment.getFanCount();
        if(bannerLayout == null){
            return;
        }

        // For a YY replay the banner starts 132dp (72 + 60) below the video, plus 50dp when more
        // than one fan is listed. With topOffset 405 and a density of 2, that is 405 + 144 + 120 =
        // 669 px, or 769 px with the fan row.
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
            // Otherwise the banner starts 122dp below the video, or 72dp with the fan container
            // hidden. The bottom margin is 15dp on a replay and 55dp when live.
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

    /**
     * Hides the loading views 200 ms later rather than at once.
     */
    private void hideLoadingDelayed() {
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int i, int i2, int i3, Object o) {
                loadingView2.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                headerView2.setVisibility(View.GONE);
            }
        }).postDelayed(null, 200L);
    }


    private void refreshView() {
        String str = "refreshView mPlayStatus =" + playStatus;
        str = "mAlreadyGetVideoSize =" + isKeyboardShown;
        str = "mIsPlayingNewReplay =" + isBackPressed;
        // Maps the play status onto the loading spinner, cover and poor-connection tip. Init and
        // loading states show the loading views without the tip, and poor-connection states show
        // both.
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
                errorView2.setVisibility(View.VISIBLE);
                break;
            // EReplayPause clears isBackPressed and falls through into the playing cases, so a
            // pause also hides the loading views.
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
                // The playback-start stat is logged once per item. The flag is reset by
                // onNewIntent. is_online is 1 when isLive finds no replay URLs.
                if (!isAutoRotate) {
                    isAutoRotate = true;
                    int isOnline = isLive() ? 1 : 0;
                    StatEvent event = new StatEvent(242398).put("ch", broadcast.getPublicBroadcastId()).put("is_online", isOnline).put("sid", broadcast.getVideoSessionId()).put("vid", replayMediaId);
                    StatLoggers.getLoginLogger().log(event);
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
            // The replay list stays visible only for a replay in a half-screen layout or ENone. It
            // is hidden when live and for a replay in either full-screen layout. The landscape
            // replay container is always hidden here.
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
        // Follow controls show only when the owner is not followed and the broadcast is not the
        // viewer's own. Otherwise the button reads "Following" and is disabled.
        if (!isOwnerFollowed(broadcast) && !isOwnBroadcast(broadcast)) {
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
        // With no ad, the chat margin returns to normal and the icon is hidden. With an ad, the
        // icon stays hidden until its image has loaded.
        if (adInfo == null) {
            hasAd = false;
            updateBottomMargin();
            loadingGif.setVisibility(View.GONE);
        } else {
            hasAd = true;
            updateBottomMargin();
            loadingGif.setVisibility(View.GONE);
            // animated icons go through the gif decoder, others through the bitmap loader
            if (adInfo.icon != null && adInfo.icon.toLowerCase().indexOf(".gif") > 0) {
                ImageLoaderProxy.getInstance().displayGif(ImageLoaderProxy.TUrlType.ENetUrl, adInfo.icon, loadingGif, 0, new ImageLoaderProxy.LoadCallback() {
                    @Override
                    public GifDrawable getDrawable(ImageLoaderProxy.TUrlType type, String path) {
                        GifDrawable drawable;
                        // Asset paths are decoded from the app's assets and other paths as files.
                        // A failed decode returns null instead of throwing.
                        if (type == ImageLoaderProxy.TUrlType.EAssets) {
                            try {
                                drawable = new GifDrawable(CoreApp.getInstance().getAssets(), path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                drawable = null;
                            }
                        } else {
                            try {
                                drawable = new GifDrawable(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                drawable = null;
                            }
                        }
                        return drawable;
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onDrawableReady(GifDrawable drawable) {
                        loadingGif.setImageDrawable(drawable);
                        // hasAd is checked again when the image arrives, because showReplay or a
                        // poll may have cleared the ad while it was loading.
                        if (hasAd) {
                            loadingGif.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                }, false, 0);
            } else {
                ImageLoaderProxy.getInstance().displayWithListener(ImageLoaderProxy.TUrlType.ENetUrl, adInfo.icon, loadingGif, 0, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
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
                    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}
                });
            }
        }
    }

    private void updateLikeCountDisplay() {
        if (likeCountView != null) {
            // The number shown never goes down. If the view shows more than likeCount2, the count
            // adopts the shown value. For example, shown 120 and server 118 leaves 120 on screen
            // and sets likeCount2 to 120; an empty text counts as 0.
            String text = likeCountView.getText().toString();
            int shownCount = 0;
            if (!CommonUtils.isNullOrEmpty(text)) {
                shownCount = Integer.parseInt(text);
            }
            if (shownCount <= likeCount2) {
                likeCountView.setText("" + likeCount2);
                likeCountView2.setText("" + likeCount2);
            } else {
                likeCount2 = shownCount;
            }
        }
    }

    private void startPeriodicTask() {
        // Re-arms message 2015 to this activity 30 s from now. Removing first keeps a single
        // pending timer.
        CoreApp.getInstance().removeBgMessages(2015);
        new WeakTask(this, 2015).postDelayed(null, 30000L);
    }

    final void removeSideFragment() {
        // Removes the profile fragment that the showProfile methods add by tag, then empties and
        // hides the panel that hosted it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        ((ViewGroup) panelView).removeAllViews();
        // Hiding the panel matters, because onClick, onKeyDown and setupViews test its visibility
        // to decide whether a side fragment is showing.
        panelView.setVisibility(View.GONE);
    }

    private void registerSensors() {
        if (sensorManager != null) {
            // Both sensors are registered because onSensorChanged needs an accelerometer and a
            // magnetic reading before it can compute pitch.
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
        if (followView != null) {
            if (followButton != null) {
                followButton.setText(Localizer.translate("Following"));
                followButton.setTextColor(Color.parseColor("#ffffff"));
                followButton.setBackgroundResource(fentario.rings.R.drawable.bt_blue_full);
                followButton.setEnabled(false);
            }
            // Both follow panels shrink from 88dp to 28dp over 500 ms and are hidden when they
            // reach 28dp.
            animateWidthOut(followView, (int) (AppConfig.getScaledDensity() * 88.0F), (int) (AppConfig.getScaledDensity() * 28.0F), 500);
            animateWidthOut(followView2, (int) (AppConfig.getScaledDensity() * 88.0F), (int) (AppConfig.getScaledDensity() * 28.0F), 500);
        }
    }

    private long getElapsedTime() {
        // Milliseconds since lastEventTime, or 0 when no viewing has started.
        return lastEventTime > 0L ? System.currentTimeMillis() - lastEventTime : 0L;
    }

    private void submitLikeCount() {
        // Sends the taps counted since the last call with the event's video session id, then
        // resets the count. checkVideoSession calls this only once that session id is known.
        PublicBroadcastManager.getInstance().sendSessionLike(new WeakTask(this), true, eventInfo.video_session_id, errorCount);
        errorCount = 0;
    }

    private void resetShareTask() {
        // Rebuilds an open vote dialog so it is created again against the current layout. The
        // dialog gets this activity as its VoteInfo, whose getHeight and getWidth depend on
        // deviceVideoType. Without a vote id the dialog stays closed after the dismissal.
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
        // Sends VoteCurrentRequest only with a non-empty id and a positive type. Callers pass the
        // channel user id and the event id.
        if(! CommonUtils.isNullOrEmpty(videoSessionId) && broadcasterType > 0){
            new VoteCurrentRequest(broadcastCallback, broadcasterType, videoSessionId).execute();
        }
    }
    static EventPasswordDialog passwordDialog;
    private ChatUpwardsFragment chatUpwardsFragment;
    private FrameLayout bottomContainer3;
    private TextView actionBarTitleText;
    private TextView videoTitleText;
    private TChatBroadcastPlayStatus mPlayStatus = TChatBroadcastPlayStatus.EDefault;
    private boolean isEnabled;

    public static void openEvent(final Context context, final EventInfo info, final String from) {
        // Launches an event from outside the activity after any access gate. Both static flags are
        // reset first, so no prompt is left for checkPasswordThenLoad on this path.
        passwordRequired = false;
        isDirectEntry = false;
        if (info != null) {
            String hint = Localizer.translate("This event is private , please enter the password.");
            boolean needPassword;
            // A password is needed when the event has both an access code and an id, unless the
            // stored password equals the code. A stored password that differs changes the hint to
            // "Password has been changed".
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
            // A paid event, with a ticket URL, a price and an id, goes through the watching-code
            // check. In that branch the password result is not consulted.
            if (info.payment_info != null && !CommonUtils.isNullOrEmpty(info.payment_info.ticket_payment_url)
                    && info.payment_info.ticket_price != null && !CommonUtils.isNullOrEmpty(info.event_id)) {
                // The watching-code dialog appears only when no code is stored for the event. Its
                // dismiss callback continues to openReplay.
                if (!WatchingCodeStore.getInstance().hasWatchingCode(info.event_id)) {
                    watchingCodeDialog = new EventWatchingCodeDialog(context, info, new EventWatchingCodeDialog.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            watchingCodeDialog.dismiss();
                            openReplay(context, info, from);
                        }
                    });
                    watchingCodeDialog.show();
                } else {
                    openReplay(context, info, from);
                }
            } else if (needPassword) {
                // Both static dialog fields point at this dialog, so dismissSharedDialog and
                // showPasswordHint can reach it.
                loadingDialog2 = passwordDialog = new EventPasswordDialog(context, hint, new EventPasswordDialog.PasswordListener() {
                    @Override
                    public void onCancel() {
                        dismissSharedDialog();
                    }

                    @Override
                    public void onConfirm(String password) {
                        // The same check as checkPasswordThenLoad, except that a match launches
                        // the activity through openReplay.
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
        // The password is saved only while a static password dialog exists, and that dialog is
        // dismissed in the same step.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().savePassword(context, eventId, password);
        }
    }

    private void animateWidthIn(final View view, final int from, final int to, int milli) {
        view.setVisibility(View.VISIBLE);
        // Animates 1..100 and treats each value as a fraction of the way from `from` to `to`. It
        // always runs for 500 ms.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator intEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For 28dp to 88dp at a density of 2 (56 to 176 px), value 50 gives fraction 0.5
                // and width 56 + 60 = 116 px.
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
        // Reads only the fields declared by the object's own runtime class. Fields inherited from
        // a superclass are not visited.
        for (Field field : clz.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object obj = field.get(clz);
                // AdapterView is skipped for the click listener because AdapterView throws when
                // setOnClickListener is called. The touch listener is cleared on every view.
                if (obj instanceof View) {
                    if (!(obj instanceof AdapterView<?>)) {
                        ((View) obj).setOnClickListener(null);
                    }
                    ((View) obj).setOnTouchListener(null);
                    field.set(clz, null);
                    clearViewReferences(obj);
                } else if (obj instanceof Fragment) {
                    // The field is nulled before the recursion, so a reference back to the same
                    // field finds null.
                    field.set(clz, null);
                    clearViewReferences(obj);
                } else if (obj instanceof TaskHandler) {
                    field.set(clz, null);
                }
            } catch (Exception e) {
                // A failing field is logged and the loop moves on to the next one.
                e.printStackTrace();
            }
        }
    }

    static void showPasswordHint(String hint) {
        if (passwordDialog != null) {
            passwordDialog.showError();
            passwordDialog.setTitleText(hint);
        }
    }

    private void updateBroadcast(MoPublicBroadcast broadcast) {
        // When the session id changes, the broadcast is entered again through
        // requestBroadcastDetail. A null old or new broadcast skips this.
        if (this.broadcast != null && broadcast != null && !this.broadcast.getVideoSessionId().equals(broadcast.getVideoSessionId())) {
            requestBroadcastDetail(broadcast.getPublicBroadcastId());
        }
        this.broadcast = broadcast;
        // Chat input goes to the half-screen chat in that layout and to the full-screen chat list
        // otherwise.
        if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
            bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) halfChatFragment);
        } else {
            bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) chatUpwardsFragment);
        }
        // The fragments get the new broadcast first, then an open vote dialog is rebuilt.
        bindBroadcastInfo(broadcast, eventInfo);
        resetShareTask();
        final ChatPublicBroadcastActivity activity = this;
        // The title and follow updates are posted as a task rather than done inline, with a delay
        // of 0.
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int msgId, int param1, int param2, Object obj) {
                activity.updateFollowButton();
                ChatPublicBroadcastActivity.placeholder();
                // A replay keeps a title it already has and only falls back to the broadcast title
                // when its own is empty. A live broadcast always shows the broadcast title.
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
        // Every fragment receives the same broadcast and event pair, and the gift overlay's static
        // state is cleared so gifts from a previous broadcast are not replayed.
        bottomActionPanelFragment.bindBroadcast(broadcast, eventInfo);
        chatUpwardsFragment.onBroadcastChanged(broadcast, eventInfo);
        halfChatFragment.onBroadcastChanged(broadcast, eventInfo);
        replayListView.updateBroadcast(broadcast, eventInfo);
        GiftOverlayFragment.clearAll();
        fansFragment.onBroadcastChanged(broadcast, eventInfo);
        bottomBarView2.setBroadcast(broadcast, eventInfo);
    }

    private void updatePlayStatusViews(TChatBroadcastPlayStatus playStatus) {
        // Pushes the new status to the input panel, the fan list and the video fragment, and
        // resets the gift overlay and replay panel static state.
        bottomActionPanelFragment.onPlayStatusChanged(playStatus);
        ChatUpwardsFragment.noop();
        fentario.mchatcore.ui.viewer.ChatDownFragment.noop();
        fentario.mchatcore.ui.viewer.ReplayPanelFragment.clearAll();
        GiftOverlayFragment.resetAll();
        fansFragment.onPlayStatusChanged(playStatus);
        bottomBarView2.updatePlayStatus(playStatus);

    }

    static void applyReplayInfo(ChatPublicBroadcastActivity activity, fentario.mchatcore.model.publicbroadcast.MediaReplayInfo info) {
        if (info != null) {
            // Replaces the replay fields from the looked-up info, then rebuilds any open vote
            // dialog.
            activity.replayMediaId = info.getMediaId();
            activity.replayUrls = info.buildPlaylistUrls();
            activity.replayDuration = info.getDuration();
            activity.replayTitle = info.getTitle();
            // sessionId is set from the info's video session id here, while notifyChanged and
            // showReplay fill it with cover or poster URLs.
            activity.sessionId = info.getVideoSessionId();
            activity.resetShareTask();
        }
    }

    static void dispatchBroadcastStatusChanged(ChatPublicBroadcastActivity activity, boolean changed) {
        activity.refreshBroadcastView(changed);
    }

    private void refreshAdDialog() {
        // Rebuilds an open ad dialog so it is created again under the current layout. The dialog
        // gets this activity as host, and getHeight2 and getWidth2 change with deviceVideoType. If
        // the ad or its URL is gone, the dialog stays closed.
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss2();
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
            // While an ad is present the chat reserves 122dp on the right. The 55dp bottom margin
            // stays either way.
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
        // Marks a direct entry and leaves any password prompt to checkPasswordThenLoad inside the
        // activity, so the activity opens before the password is asked for.
        isDirectEntry = true;
        passwordRequired = false;
        // In case info is null
        if (info != null) {
            // passwordRequired ends up true only when the event has an access code and an id and
            // the stored password is missing or different.
            if (!CommonUtils.isNullOrEmpty(info.access_code) && !CommonUtils.isNullOrEmpty(info.event_id)) {
                passwordRequired = true;
                final String ps = fentario.mchatcore.logic.prefs.EventPasswordStore.getInstance().getPassword(context, info.event_id);
                if (!CommonUtils.isNullOrEmpty(ps) && ps.equals(info.access_code)) {
                    passwordRequired = false;
                }
            }
            // Launches without any watching-code check; only the password is deferred.
            openReplay(context, info, from);
        }
    }

    private static void startReplayActivity(Context context, EventInfo info, String from, long startTime) {
        // Status 3 is the value this class treats as a replay: it sets is_online to 0 and sends
        // the replay media id in the stat.
        boolean isOnline = info.event_status == 3 ? false : true;
        String mediaId = info.event_status == 3 && info.replay_stream_info != null && info.replay_stream_info.media_id != null ? info.replay_stream_info.media_id + "" : "";
        fentario.mchatcore.logic.stats.StatLoggers.getLoginLogger().log(new fentario.mchatcore.model.statistics.StatEvent(242357).put("ch", info.channel.channel_id == null ? 0 : info.channel.channel_id)
                .put("is_online", isOnline ? 1 : 0).put("f", from)
                .put("sid", info.video_session_id).put("vid", mediaId));
        long duration = 0l;
        // A duration is passed only for a replay that reports one; otherwise it is 0.
        if (info.event_status == 3 && info.replay_stream_info != null && info.replay_stream_info.duration != null) {
            duration = info.replay_stream_info.duration.longValue();
        }
        long mediaId2 = 0l;
        if (info.replay_stream_info != null && info.replay_stream_info.media_id != null) {
            mediaId2 = info.replay_stream_info.media_id.longValue();
        }
        // The first poster is the cover, and the second poster is used when the first is empty.
        String mediaCoverUrl = info.event_poster1;
        if (CommonUtils.isNullOrEmpty(mediaCoverUrl)) {
            mediaCoverUrl = info.event_poster2;
        }
        int live_viewer_count = 0;
        if (info.live_stream_info != null && info.live_stream_info.webviewer_count != null) {
            live_viewer_count = info.live_stream_info.webviewer_count;
        }
        // The replay's watched count plus one is written through updateChannelState before launch.
        // For example, 41 recorded views become 42.
        if (info.event_status == 3 && info.replay_stream_info != null) {
            long mediaId3 = info.replay_stream_info.media_id == null ? 0 : info.replay_stream_info.media_id.longValue();
            int watchedCount = (info.replay_stream_info.watched_count == null ? 0 : info.replay_stream_info.watched_count) + 1;
            fentario.mchatcore.logic.publicbroadcast.PublicBroadcastTasks.getInstance()
                    .updateChannelState(mediaId3, watchedCount);
        }
        String[] urls = CommonUtils.buildReplayUrls(info);
        // A missing channel id or user id becomes 0 in the built broadcast.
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
        // With CLEAR_TOP and SINGLE_TOP, an instance of this activity already at the top receives
        // onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO", broadcast);
        intent.putExtra("EXT_REPLAY_URLS", urls);
        intent.putExtra("EXT_REPLAY_MEDIA_ID", mediaId2);
        intent.putExtra("EXT_REPLAY_TITLE", info.event_title);
        intent.putExtra("EXT_REPLAY_DURATION", duration);
        intent.putExtra("EXT_REPLAY_COVER_URL", mediaCoverUrl);
        intent.putExtra("EXT_REPLAY_COVER_URL", mediaCoverUrl);
        intent.putExtra("EXT_EVENT_INFO", info);
        // onCreateCustom reads this start position into initialTime, which goes to the video
        // fragment.
        intent.putExtra("EXT_REPLAY_START_TIME", startTime);
        context.startActivity(intent);
    }

    private void animateWidthOut(final View view, final int from, final int to, int milli) {
        // Same curve as animateWidthIn. At animated value 100 the fraction is 1.0, so the width
        // equals `to` and the view is hidden on that last frame.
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
        // An empty title shows the translated "No title" in both title views.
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
        // The change test uses mPlayStatus, and playStatus is set alongside it, so both fields
        // always hold the same value after this line.
        boolean isPlayStatusChanged = mPlayStatus != playStatus;

        this.playStatus = mPlayStatus = playStatus;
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
                // A live stream that plays again after the end screen leaves the end state and
                // hides both end-picture containers.
                forceLandscape = false;
                bottomContainer.setVisibility(View.INVISIBLE);
                bottomContainer3.setVisibility(View.INVISIBLE);
                break;
            case ELiveEnded:
            case EReplayEnded:
                // Both ended states show the end screen after 200 ms without the network message.
                delayedEndBroadcast(false);
                break;
            case EReplayError:
                // isEnabled allows one retry per intent; notifyChanged sets it. An error within 3
                // s of entering reruns checkPasswordThenLoad, and any later or repeated error
                // shows the end screen with the network message.
                if (isEnabled) {
                    isEnabled = false;
                    String msg = "Start before:" + (System.currentTimeMillis() - enterTimeMillis);
                    // For example, an error 2000 ms after entry triggers the retry, while one 5000
                    // ms after entry ends playback.
                    if (System.currentTimeMillis() - enterTimeMillis < 3000) {
                        final ChatPublicBroadcastActivity activity = this;
                        new StrongTask(new TaskHandler() {
                            @Override
                            public void handlerTask(int msgId, int param1, int param2, Object obj) {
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
                // Playback after the end screen restores the normal layout by re-running the
                // layout switch with reorder forced.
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
        // The fragments are told about a changed status.
        if (isPlayStatusChanged) {
            updatePlayStatusViews(playStatus);
        }
        refreshView();
        // The init states are pushed to the fragments even when the status did not change; other
        // unchanged statuses return here.
        if (playStatus.equals(TChatBroadcastPlayStatus.EReplayInit) || playStatus.equals(TChatBroadcastPlayStatus.ELiveInit)) {
            updatePlayStatusViews(mPlayStatus);
        } else {
            if (!isPlayStatusChanged) {
                return;
            }
            updatePlayStatusViews(mPlayStatus);
        }
    }
    private View topView;
    private ImageView closeIcon2;
    private View rootLayout;
    private View extraView2;
    private View bottomBarView3;
    private long likeDelay;

    private void refreshBroadcastView(boolean increment) {
        // Fills the host, counts, icons and model-specific layout from eventInfo, and does nothing
        // without it.
        if (eventInfo == null) {
            return;
        }
        String avatarUrl = eventInfo.channel.avatar;
        // All three avatars are loaded only when the avatar in the replay header exists.
        if (avatarImage != null) {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarLarge, R.drawable.profile_avatar);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarSmall, R.drawable.profile_avatar);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl,
                    avatarImage, R.drawable.profile_avatar);
        }

        // Status 2 takes the live-side branch here: the live icon, the ended text, and a chat area
        // chosen by layout. In half screen or ENone only the banner stays.
        if (eventInfo.event_status == 2) {
            closeIcon.setImageResource(R.drawable.ic_channel_live);
            closeIcon2.setImageResource(R.drawable.ic_channel_live);
            titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            bannerLayout.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            sideLayout.setVisibility(View.GONE);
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
            // Status 3 takes the replay icon, the watched count and the replay-ended text. Pure
            // video also hides every chat area.
            closeIcon.setImageResource(R.drawable.ic_channel_replay);
            closeIcon2.setImageResource(R.drawable.ic_channel_replay);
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
        // The viewer count is the live web viewer count for status 2, the replay watched count for
        // status 3, and 0 otherwise.
        int watchCount = eventInfo.event_status == 2 &&
                eventInfo.live_stream_info != null &&
                eventInfo.live_stream_info.webviewer_count != null ? eventInfo.live_stream_info.webviewer_count :
                (eventInfo.event_status == 3 && eventInfo.replay_stream_info != null &&
                        eventInfo.replay_stream_info.watched_count != null ? eventInfo.replay_stream_info.watched_count : 0);
        // showReplay passes true, so the count on screen includes this view: 41 recorded views
        // show as 42.
        if (increment) {
            watchCount++;
        }
        giftCountText.setText("" + watchCount);
        hostText.setText("" + watchCount);
        switch (eventModel2) {
            case EYYShow:
                // YY shows the fan list in half-screen layouts and the top-fan strip in full
                // screen. A replay with no fan count hides the half-screen list.
                if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || deviceVideoType.equals(TDeviceAndVideoType.ENone)) {
                    giftLayer.setVisibility(View.GONE);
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
                // The banner's params are cast to FrameLayout here and read as margin params in the
                // other two models.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
                int wwDefaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);
                int wwDefaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);
                // The live YY banner starts 137dp (44 + 45 + 44 + 4) below the video and the
                // replay banner 182dp below it. With topOffset 405 and a density of 2, that is 679
                // px live or 769 px on a replay.
                int wwReplayAdDuration = topOffset + CommonUtils.dpToPx(this, 44 + 45 + 44 + 4);


                params.setMargins(0, isReplay ? topOffset + CommonUtils.dpToPx(this, 182) : wwReplayAdDuration, 0, isReplay ? wwDefaultTopMarginReplay : wwDefaultTopMargin);
                bannerLayout.setLayoutParams(params);

                // The replay list goes into the landscape container in landscape full screen and
                // into the vertical one otherwise, with the intro header restored.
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
                    // The host profile is requested for the event models. The reply arrives
                    // through this activity's handlerTask.
                    PublicBroadcastManager.getInstance().getProfileInfos(new WeakTask(this), true, hostIds);
                    bottomOverlay.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
                    int defaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);

                    int defaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);

                    int hindDecodeSDK = (int) (AppConfig.getScaledDensity() * 72.0f);
                    // The event banner starts 72dp below the video.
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
                    // Pure video shows the detail overlay and requests the host profile.
                    bottomOverlay.setVisibility(View.VISIBLE);
                    PublicBroadcastManager.getInstance().getProfileInfos(new WeakTask(this), true, hostIds);
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
                    int defaultTopMargin = (int) (AppConfig.getScaledDensity() * 55.0f);
                    int defaultTopMarginReplay = (int) (AppConfig.getScaledDensity() * 15.0f);
                    int pureVideoTopMargin = (int) (AppConfig.getScaledDensity() * 56.0f);

                    // The margin is still set to 56dp below the video even though the banner is
                    // hidden a few lines later.
                    params2.setMargins(0, topOffset + pureVideoTopMargin, 0, isReplay ? defaultTopMarginReplay : defaultTopMargin);
                    bannerLayout.setLayoutParams(params2);
                    // Pure video moves the replay list under the event details and installs the
                    // intro view as its header.
                    moveFragmentToContainer(R.id.event_detail_replay_container, replayListView);
                    if (replayAnchor != null) {
                        replayListView.replaceHeaderView(replayAnchor);
                    }
                    // Every chat and replay container is then hidden, leaving the details area.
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


        // The liked state is read from LikeSessionDao by session id. Without a session id the
        // viewer counts as having liked, so the first-time styles never appear.
        String session_id = eventInfo.video_session_id;
        if (!CommonUtils.isNullOrEmpty(session_id)) {
            hasLiked = LikeSessionDao.getInstance().hasLikeSession(session_id);
        } else {
            hasLiked = true;
        }
        if (hasLiked) {
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round);
            footerView.setBackgroundResource(R.drawable.bt_watch_input_like_btn);
        } else {
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round_first_time);
            footerView.setBackgroundResource(R.drawable.bt_watch_input_like_first_btn);
        }
    }

    private static boolean isOwnBroadcast(MoPublicBroadcast broadcast) {
        // Compares the logged-in user id from AppConfig with the broadcast owner; a null broadcast
        // counts as not own.
        return broadcast != null && AppConfig.getUserId() == broadcast.getPublicBroadcastOwnerId();
    }

    private void setLiveOrReplayIcon(int mode) {
        // Mode 0 sets the live icon; any other value sets the replay icon. Both icons are
        // null-checked.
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
        if (bottomOverlay != null) {
            String replayIntroTitle = Localizer.translate("RECENT REPLAY");
            String replayIntro = "";
            // The heading takes the channel name from the eventInfo field, while the description
            // comes from the argument. Both callers set or pass that same field.
            if (this.eventInfo.channel != null) {
                if (!CommonUtils.isNullOrEmpty(this.eventInfo.channel.user_name)) {
                    replayIntroTitle = String.format(Localizer.translate("RECENT REPLAY OF %s"), this.eventInfo.channel.user_name);
                }
            }

            if (!CommonUtils.isNullOrEmpty(eventInfo.event_description)) {
                replayIntro = eventInfo.event_description;
            }
            nicknameText.setText(replayIntroTitle);
            // An empty description hides both the "Introduction" label and the text.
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
        StrongTask delayedTask = new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int taskId, int arg1, int arg2, Object param) {
                ChatPublicBroadcastActivity.showEndedState(ChatPublicBroadcastActivity.this, forcePause);
            }
        });
        // The end screen is applied 200 ms later through a StrongTask.
        delayedTask.postDelayed(null, 200L);
    }

    private static boolean isOwnerFollowed(MoPublicBroadcast broadcast) {
        // PublicBroadcastManager.isHostUser decides this for the owner id. The follow controls
        // treat a true result as already followed.
        return PublicBroadcastManager.getInstance().isHostUser(broadcast.getPublicBroadcastOwnerId());
    }

    static boolean alwaysTrue(ChatPublicBroadcastActivity activity, boolean flag) {
        return true;
    }

    private void updateWatchCount(int count) {
        if (giftCountText != null) {
            Integer currentValue = Integer.parseInt(giftCountText.getText().toString());
            // The displayed count only grows: showing 50, a new count of 48 leaves 50 on screen.
            if (currentValue == null || currentValue <= count) {
                giftCountText.setText("" + count);
                hostText.setText("" + count);
            }
        }
    }

    private static void openReplay(Context context, EventInfo eventInfo, String sessionId) {
        // For a replay with a media id, the recommended time points are fetched first and launch
        // waits for the reply. Any other event launches at position 0 at once.
        if (eventInfo != null && eventInfo.event_status == 3 && eventInfo.replay_stream_info != null && eventInfo.replay_stream_info.media_id != null) {
            PublicBroadcastManager.getInstance().getReplayTimePoints(new StrongTask(new TaskHandler() {
                @Override
                public void handlerTask(int taskId, int arg1, int arg2, Object param) {

                    // The third argument is forwarded as startReplayActivity's `from`. A reply
                    // with id 8237 launches at 0, and any other id launches nothing.
                    switch (taskId) {
                        case 8236:
                            // Start from the first recommended time point, in milliseconds
                            long position = 0L;
                            if (param instanceof Object[]) {
                                Object[] res = (Object[]) param;
                                if (res.length == 2) {
                                    RespGetTimePointsByMediaId resp = (RespGetTimePointsByMediaId) res[0];
                                    if (resp.time_points != null && resp.time_points.size() > 0) {
                                        // The time point is in seconds and the start position in
                                        // ms, so a first time point of 90 becomes 90,000. If the
                                        // list is empty, null or the response is malformed, the
                                        // replay starts at 0.
                                        position = resp.time_points.get(0) * 1000L;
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
        // Runs only once per ending: not when forceLandscape shows the end screen is already up,
        // not while isBackPressed marks a freshly delivered intent, and not after onStop.
        if (!activity.forceLandscape && !activity.isBackPressed && activity.hasResumed) {
            // Hidden overlays are brought back first so the end controls can be seen.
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

            // From here on the layout code treats the screen as ended, and toggleControls and
            // onSensorChanged stop acting until a playing status or showReplay clears the flag.
            activity.forceLandscape = true;
            String ex = "set to end - mTDeviceAndVideoType:" + activity.deviceVideoType.toString();
            // The offline icon replaces the live or replay icon only for statuses up to ELiveEnded
            // in enum order.
            if (activity.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) <= 0) {
                activity.closeIcon2.setImageResource(R.drawable.ic_channel_offline);
                activity.closeIcon.setImageResource(R.drawable.ic_channel_offline);
            }

            // Player controls, the input panel, both chat areas, the ad icon and the half-screen
            // controls are hidden. The bottom action bar loses its gradient background.
            activity.controlView.setVisibility(View.GONE);
            activity.bottomLayer.setVisibility(View.GONE);
            activity.chatContainer.setVisibility(View.GONE);
            activity.sideLayout.setVisibility(View.GONE);
            activity.loadingGif.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.bottomBarView3.setBackgroundResource(0);
            // Full-screen layouts show the bottom action bar and the full end picture. Half screen
            // and ENone show the half end picture, with the replay list unless the model is pure
            // video or an event replay.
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

            // YY and event models rebuild the half-screen tabs, fans and banner.
            if (activity.eventModel2.equals(TEventModel.EYYShow) || activity.eventModel2.equals(TEventModel.EEvent)) {
                activity.updateHalfScreenLayout();
            }

            // Every layout except landscape full screen locks the orientation with NOSENSOR.
            if (activity.deviceVideoType != TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            }

            // A forced end, from a replay error, overwrites the text with the network message;
            // endMsg is always that message inside this branch.
            if (forcePause) {
                String endMsg = forcePause ? "Please check your network" : activity.isReplay ? "Replay has ended" : "Live broadcast has ended";
                activity.titleView.setText(Localizer.translate(endMsg));
                activity.nameText.setText(Localizer.translate(endMsg));
            }
        }
    }

    private void requestBroadcastDetail(int broadcastUserId) {
        // Enters the broadcast by id. The reply comes back to handlerTask through WeakTask(this).
        PublicBroadcastManager.getInstance().enterBroadcast(new WeakTask(this), true, Integer.valueOf(broadcastUserId));
    }

    // Uses the video session once it is known, otherwise checks again after a delay
    static void checkVideoSession(ChatPublicBroadcastActivity activity) {
        if (activity.eventInfo != null && !CommonUtils.isNullOrEmpty(activity.eventInfo.video_session_id)) {
            activity.submitLikeCount();
        } else {
            // Without a session id the check is retried after likeDelay (10 s). Pending 2028
            // messages are removed first so only one timer is queued.
            CoreApp.getInstance().removeUiMessages(2028);
            new WeakTask(activity.likeCountTask, 2028).postDelayed(null, activity.likeDelay);
        }
    }

    public static void placeholder() {}

    private static void requestReplayTimePoints(int mediaId) {
        // Requests the time points with no task, so no reply reaches this activity.
        PublicBroadcastManager.getInstance().getReplayTimePoints(null, true, Long.valueOf(mediaId));
    }

    private void requestBroadcastUpdate(int broadcastUserId) {
        // Sends followChannel for the owner id. onClick sets followRequested before calling this,
        // and handlerTask's 9515 branch clears it.
        PublicBroadcastManager.getInstance().followChannel(new WeakTask(this), true, broadcastUserId);
    }

    public static void placeholderStub() {}

    private final java.util.Set<Long> shownGiftSeqs = new java.util.HashSet<>();

    /**
     * Both chat lists report each gift message; the overlay plays it once.
     */
    public final void showGiftOverlay(MoChatGiftMessage message) {
        // Set.add returns false for a seq already recorded, so the second report of the same gift
        // is dropped and the overlay plays it once.
        if (giftOverlayFragment != null && shownGiftSeqs.add(message.getSeq())) {
            giftOverlayFragment.addGift(message.getGiftObject().getId());
        }
    }

    static void dismissSharedDialog() {
        // Dismisses the static dialog field shared by the password paths.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    private View footerView2;
    private View replayCommentTabWrap;
    ImageButton backButton;
    private View chatContainer2;
    private View coverMaskView;
    private View extraView1;
    private View contentView2;

    private void setupViews() {
        // Views are looked up and listeners attached only on the first call. Later calls skip
        // straight to resetting the loading state.
        if (videoContainer == null) {
            resizeLayout = (ResizeFrameLayout)findViewById(R.id.viewer_root);
            resizeLayout.setOnResizeListener(new ResizeFrameLayout.ResizeListener() {
                @Override
                public void onResize(int resizedWidth, int resizedHeight) {
                    // The keyboard check does not apply in landscape full screen. Elsewhere a root
                    // that became wider than tall counts as the keyboard being open, and only a
                    // change of that state acts.
                    if (!deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)){
                        if (isKeyboardShown != (resizedHeight < resizedWidth) ) {
                            isKeyboardShown = (resizedHeight < resizedWidth);

                            // The swap runs 400 ms after the resize.
                            new StrongTask(new TaskHandler() {
                                @Override
                                public void handlerTask(int what, int fromwhere, int param, Object obj) {
                                    // In vertical full screen an open keyboard hides the chat list
                                    // and shows the full end-picture container. When the keyboard
                                    // closes the chat returns and the list's onSecondaryAction
                                    // runs.
                                    if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)) {
                                        if (isKeyboardShown) {
                                            chatContainer.setVisibility(View.GONE);
                                            bottomContainer3.setVisibility(View.VISIBLE);
                                        } else {
                                            chatContainer.setVisibility(View.VISIBLE);
                                            bottomContainer3.setVisibility(View.GONE);
                                            upwardsFragment.onSecondaryAction();
                                        }
                                    }else if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                                        // In the landscape-video half screen the banner gives way
                                        // to the half end-picture container while the keyboard is
                                        // open, and the info panels follow through
                                        // updateInfoVisibility.
                                        if (isKeyboardShown) {
                                            bannerLayout.setVisibility(View.GONE);
                                            bottomContainer.setVisibility(View.VISIBLE);
                                        } else {
                                            bannerLayout.setVisibility(View.VISIBLE);
                                            bottomContainer.setVisibility(View.GONE);
                                            halfChatFragment.onSecondaryAction();
                                        }

                                        updateInfoVisibility(isKeyboardShown);
                                    }
                                }
                            }).postDelayed(null, 400);
                        }
                    }
                }
            });
            chatContainer2 = this.findViewById(R.id.video_load_cover_wrap);
            videoContainer = (FrameLayout)findViewById(R.id.full_video_container);

            bottomContainer = (FrameLayout)findViewById(R.id.half_video_end_pic_container);
            bottomContainer3 = (FrameLayout)findViewById(R.id.full_video_end_pic_container);

            bottomContainer.setOnClickListener(this);
            bottomContainer3.setOnClickListener(this);

            titleView = (TextView)findViewById(R.id.half_video_end_pic_text);
            nameText = (TextView)findViewById(R.id.full_video_end_pic_text);

            // The end text is prepared now, so the end screen already shows the right message for
            // the network state.
            if (!NetworkMonitor.isNetworkConnected()) {
                titleView.setText(Localizer.translate("Please check your network"));
                nameText.setText(Localizer.translate("Please check your network"));
            }else {
                titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
                nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            }

            videoContainer.setVisibility(View.VISIBLE);

            liveLayer = (FrameLayout)this.findViewById(R.id.full_screen_gift_container);
            endLayer = (FrameLayout)this.findViewById(R.id.page_top_container);

            chatContainer = (FrameLayout)this.findViewById(R.id.vertical_full_chat_container);
            bottomLayer = (FrameLayout)this.findViewById(R.id.vertical_full_bottom_action_panel_container);
            bannerLayout = (FrameLayout)this.findViewById(R.id.vertical_half_chat_container);
            replayContainer = (FrameLayout)this.findViewById(R.id.vertical_replay_list_container);
            chatLayer = (FrameLayout)this.findViewById(R.id.event_detail_replay_container);
            sideLayout = (FrameLayout)this.findViewById(R.id.landscape_full_chat_container);
            bottomContainer2 = (FrameLayout)this.findViewById(R.id.landscape_replay_list_container);
            giftLayer = (FrameLayout)this.findViewById(R.id.page_top_fans_container);
            fanContainer = (FrameLayout)this.findViewById(R.id.page_center_fans_container);

            controlView = findViewById(R.id.page_top_screen_control_full);
            extraView1 = findViewById(R.id.page_top_screen_control_min);
            headerView2 = findViewById(R.id.page_top_share_wrap);
            contentView = (FrameLayout)this.findViewById(R.id.half_screen_control_wrap);
            bottomBarView = findViewById(R.id.page_top_share);

            controlView.setOnClickListener(this);
            extraView1.setOnClickListener(this);

            extraView2 = findViewById(R.id.page_center_container);
            eventDetailView = findViewById(R.id.page_top_info_container);
            contentView2 = findViewById(R.id.page_top_detail_info_container);
            // Several fields are second names for views found here: belowVideoView is extraView2,
            // videoAreaContainer is videoContainer, videoOverlayView is chatContainer2, topBarView
            // is endLayer, and topFansView is giftLayer.
            belowVideoView = extraView2;
            videoAreaContainer = videoContainer;
            videoOverlayView = chatContainer2;
            topBarView = endLayer;
            topFansView = giftLayer;

            closeButtonLayer = findViewById(R.id.page_top_close_image_button);
            closeButtonLayer.setOnClickListener(this);
            actionBarTitleText = (TextView)findViewById(R.id.page_top_title);
            videoTitleText = (TextView)findViewById(R.id.page_center_title_text);
            headerView = findViewById(R.id.page_top_mask);

            bottomBarView.setOnClickListener(this);

            closeIcon = (ImageView)findViewById(R.id.page_top_video_type);
            closeIcon2 = (ImageView)findViewById(R.id.page_center_video_type);

            halfScreenLayout = findViewById(R.id.page_top_half_follow);
            findViewById(R.id.page_top_half_follow_text);
            halfScreenLayout.setOnClickListener(this);
            // followView and followPanel are the same half-screen follow view, and followView2 and
            // followPanelShadow below are the full-screen one. Both pairs are animated together.
            followView = followPanel = halfScreenLayout;

            likeCountView = (TextView)findViewById(R.id.top_page_like_count);
            hostText = (TextView)findViewById(R.id.top_page_watcher_count);
            giftCountText = (TextView)findViewById(R.id.center_page_watcher_count);
            followText = (TextView)findViewById(R.id.center_page_like_count);
            // likeCountView2 and followText are the same view, the center-page like count.
            likeCountView2 = followText;


            likeBackground = findViewById(R.id.page_center_like);
            likeBackground.setOnClickListener(this);

            emptyView = findViewById(R.id.page_top_full_follow);
            statusText = (TextView)findViewById(R.id.page_top_full_follow_text);
            emptyView.setOnClickListener(this);
            followView2 = followPanelShadow = emptyView;

            avatarLarge = (ImageView)findViewById(R.id.page_top_half_watcher_profile_image);
            avatarSmall = (ImageView) findViewById(R.id.page_top_full_watcher_profile_image);
            avatarLarge.setOnClickListener(this);
            avatarSmall.setOnClickListener(this);

            coverImage = (ImageView)findViewById(R.id.page_chat_big_cover);
            coverImage.setOnClickListener(this);
            coverMaskView = findViewById(R.id.page_chat_big_cover_mask);
            coverMaskView.setOnClickListener(this);

            // The event poster, first or second, covers the video while it loads.
            if (eventInfo != null) {
                String post = eventInfo.event_poster1;

                if (CommonUtils.isNullOrEmpty(post)) {
                    post = eventInfo.event_poster2;
                }

                if (!CommonUtils.isNullOrEmpty(post)) {
                    ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, post, coverImage);
                }
            }

            errorView2 = findViewById(R.id.page_poor_connection_tips);
            loadingView2 = (BallPulseLoadingView)findViewById(R.id.page_loading_icon);
            panelView = findViewById(R.id.page_view_profile_layout);
            // An empty click listener makes the profile panel take taps, so taps on it do not
            // reach the views underneath.
            panelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            bottomOverlay = findViewById(R.id.event_detail_wrap);
            // The intro header is inflated on its own and is not in the page. The layout code
            // attaches it to the replay list with replaceHeaderView or restoreHeaderView depending
            // on where the list sits.
            replayAnchor = View.inflate(ChatPublicBroadcastActivity.this, R.layout.pg_chat_public_broadcast_event_introduce_widget, null);
            nicknameText = (TextView)replayAnchor.findViewById(R.id.event_detail_replay_label);
            introTitle = (TextView)replayAnchor.findViewById(R.id.event_detail_title);
            countText = (TextView)replayAnchor.findViewById(R.id.event_detail_content);
            replayAnchor.findViewById(R.id.event_detail_divider_first);
            replayAnchor.findViewById(R.id.event_detail_host_info);
            avatarImage = (ImageView)replayAnchor.findViewById(R.id.event_detail_host_info_avatar);
            avatarImage.setOnClickListener(this);
            profileNameView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_name);
            broadcastCountView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_broadcast);
            followersCountView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_followers);
            followButton = (TextView)replayAnchor.findViewById(R.id.event_detail_follow);
            followButton.setOnClickListener(this);
            replayAnchor.findViewById(R.id.event_detail_divider_second);

            bottomBar = findViewById(R.id.page_gift_wrap);
            findViewById(R.id.page_gift_user_avatar);
            findViewById(R.id.page_gift_message);
            findViewById(R.id.page_gift_image);
            findViewById(R.id.page_gif_gift_image);

            bottomBarView3 = findViewById(R.id.page_bottom_action);
            bannerView = findViewById(R.id.bottom_action_min);
            bannerView.setOnClickListener(this);
            footerView = findViewById(R.id.bottom_action_like);
            footerView.setOnClickListener(this);
            footerView2 = findViewById(R.id.page_like_animation);
            likeAnimationView = (LikeAnimationView)findViewById(R.id.page_like_animation_view);

            replayCommentTabWrap = findViewById(R.id.page_center_replay_comments_tab_wrap);
            replayCommentTabWrap.setVisibility(View.GONE);

            leftTab = (TextView)findViewById(R.id.page_center_replay_tab);

            leftTab.setText(Localizer.translate("Replays"));
            leftTab.setOnClickListener(this);
            commentTabView = (TextView)findViewById(R.id.page_center_comment_tab);
            commentTabView.setText(Localizer.translate("Comments"));
            commentTabView.setOnClickListener(this);
            backButton = (ImageButton)findViewById(R.id.page_wrap_vote);
            backOverlay = findViewById(R.id.page_extra_info_wrap);
            backButton.setVisibility(View.GONE);
            backButton.setOnClickListener(this);

            loadingGif = (GifImageView)findViewById(R.id.page_wrap_ad);
            loadingGif.setOnClickListener(this);

        }

        // From here every call resets the screen to its loading state: spinner, cover, header and
        // event info shown, end pictures hidden, and any open profile panel removed.
        loadingView2.startAnimations();

        if (panelView.getVisibility() == View.VISIBLE) {
            removeSideFragment();
        }

        footerView2.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        coverMaskView.setVisibility(View.VISIBLE);
        eventDetailView.setVisibility(View.VISIBLE);
        contentView2.setVisibility(View.GONE);
        headerView.setVisibility(View.VISIBLE);

        // The input panel is hidden for a replay and shown when live, unless the end screen is up.
        if (isReplay) {
            bottomLayer.setVisibility(View.GONE);
        }else if(!forceLandscape){
            bottomLayer.setVisibility(View.VISIBLE);
        }

        bottomBarView3.setVisibility(View.GONE);

        findViewById(R.id.page_wrap).setVisibility(View.VISIBLE);

        bottomContainer.setVisibility(View.GONE);
        bottomContainer3.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // The bottom action bar gets its transparent-to-black gradient back; showEndedState
        // removes it.
        bottomBarView3.setBackgroundResource(R.drawable.transparenttoblack);

        if (!NetworkMonitor.isNetworkConnected()) {
            titleView.setText(Localizer.translate("Please check your network"));
            nameText.setText(Localizer.translate("Please check your network"));
        }else {
            titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
        }

        // The loading views set above are hidden again 200 ms later.
        hideLoadingDelayed();
    }

    private void requestChannelInfo() {
        // Asks for fresh event info only when the channel id and session id are both known. The
        // reply comes back to handlerTask through WeakTask(this).
        if (eventInfo != null && eventInfo.channel != null && eventInfo.channel.channel_id != null && !CommonUtils.isNullOrEmpty(eventInfo.video_session_id)) {
            RecommendManager.getInstance().getEventInfo(new WeakTask(ChatPublicBroadcastActivity.this), true, eventInfo.channel.channel_id.intValue(), eventInfo.video_session_id);
        }
    }

    public void onSwipeProgress(float v) {
        // Marks a user interaction, sets the keyboard flag and clears isBackPressed so the end
        // screen may appear again.
        MChatCore.onUserInteraction();
        isKeyboardShown = true;
        isBackPressed = false;
        // post an empty task right away
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int what, int fromwhere, int param, Object obj) {
            }
        }).postDelayed(null, 0L);
    }

    //show user profile
    public void showProfile(final int userId) {
        // The panel is shown first so the profile fragment has a visible container.
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",userId).put("is_host",0));

        // A replay chosen in the profile goes through checkAccess, so the password and
        // watching-code gates apply inside this activity as well.
        FragmentViewProfile.addProfileWithoutChannel(userId, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        }, new FragmentViewProfile.ReplayClickListener() {
            @Override
            public void onReplayClick(EventInfo eventInfo) {
                checkAccess(eventInfo);
            }
        });
    }

    public void loadReplayMessages(long messageId) {
        // Loads older messages before messageId for the current event session, passing false where
        // the initial load in notifyChanged passes true.
        BasePublicBroadcastFragment.loadMessages(eventInfo.video_session_id, this, false, messageId);
    }

    public void forwardTouchEvent(MotionEvent event) {
        // Taps are handled only in the full-screen layouts, where a single tap toggles the
        // overlays.
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) ||
            deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen))
        {
            gestureDetector.onTouchEvent(event);
        }
    }

    public void checkAccess(final EventInfo eventInfo) {
        final ChatPublicBroadcastActivity activity = this;
        // The same gate as openEvent, run inside this activity for another event. It ends in
        // showReplay instead of a new activity, and cancelling the password only dismisses the
        // dialog.
        passwordRequired = false;
        String title = Localizer.translate("This event is private , please enter the password.");

        //is private broadcast
        if (!CommonUtils.isNullOrEmpty(eventInfo.access_code) && !CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
            // passwordRequired starts true for a private event and is cleared only when the stored
            // password equals the access code.
            passwordRequired = true;
            String password = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
            if (!CommonUtils.isNullOrEmpty(password)) {
                if (password.equals(eventInfo.access_code)) {
                    passwordRequired = false;
                } else {
                    title = Localizer.translate("Password has been changed, Please enter the new password.");
                }
            }
        }

        //check watching code
        if (eventInfo.payment_info != null && !CommonUtils.isNullOrEmpty(eventInfo.payment_info.ticket_payment_url) && eventInfo.payment_info.ticket_price != null &&  !CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
            // As in openEvent, a paid event goes through the watching-code check alone, and the
            // password result is not consulted there.
            boolean needCheckWatchCode = !WatchingCodeStore.getInstance().hasWatchingCode(eventInfo.event_id);
            //need input watch code
            if (needCheckWatchCode) {
                watchingCodeDialog = new EventWatchingCodeDialog(activity, eventInfo, new EventWatchingCodeDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        watchingCodeDialog.dismiss();
                        showReplay(eventInfo);
                    }
                });
                watchingCodeDialog.show();
            } else {

                showReplay(eventInfo);
            }
        } else {
            if (!passwordRequired) {
                showReplay(eventInfo);
            } else {
                // Both static dialog fields point at this dialog, so showPasswordHint updates it.
                loadingDialog2 = passwordDialog = new EventPasswordDialog(activity, title, new EventPasswordDialog.PasswordListener() {
                    // Password form confirmed
                    @Override
                    public void onConfirm(String password) {
                        if (!CommonUtils.isNullOrEmpty(password) && password.equals(eventInfo.access_code)) {
                            savePasswordAndDismiss(activity, eventInfo.event_id, password);
                            passwordRequired = false;
                            showReplay(eventInfo);
                        } else if (!CommonUtils.isNullOrEmpty(password)) {
                            String pwd = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
                            if (!CommonUtils.isNullOrEmpty(pwd) && pwd.equals(password)) {
                                showPasswordHint(Localizer.translate("Password has been changed, Please enter the new password."));
                            } else {
                                showPasswordHint(Localizer.translate("Password incorrect, please try again."));
                            }
                        }
                    }

                    // Password form cancelled
                    @Override
                    public void onCancel() {
                        passwordDialog.dismiss();
                    }
                });

                passwordDialog.show();
            }
        }
    }

    //show user profile
    public void showUserProfile(final Integer targetUid, final String uidType) {
        // Unboxing targetUid means a null id throws NullPointerException before the panel opens.
        int uid = targetUid;
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",uid).put("is_host",0));

        // The profile is tied to the current broadcast id, so a broadcast must be set.
        FragmentViewProfile.addProfile(uid, broadcast.getPublicBroadcastId(), uidType, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        }, new ReplayClickForwarder(this));

    }

    //show user profile
    public void showUserProfileWithReport(final Integer targetUid, final String fromType, final String uidType) {
        int uid = targetUid;
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",uid).put("is_host",0));

        FragmentViewProfile.addProfileWithComeFrom(uid, broadcast.getPublicBroadcastId(), fromType, uidType, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeSideFragment();
            }
        }, new ReplayClickForwarder(this));

    }

    @Override
    public void onMessagesAdded(List<AChatMessage2> list, boolean isTail, boolean isHead) {
        // Both chat lists get every batch, so switching layouts shows the same history in either
        // one.
        halfChatFragment.onMessagesAdded(list, isTail, isHead);
        upwardsFragment.onMessagesAdded(list, isTail, isHead);
    }
    public void updateInfoVisibility(boolean isKeyboardShown)
    {
        // Does nothing in the landscape-video half screen or before the views exist.
        if(this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || eventDetailView == null)
            return;

        // An open keyboard hides the event info, the detail info and the share header.
        if(isKeyboardShown){
            eventDetailView.setVisibility(View.GONE);
            contentView2.setVisibility(View.GONE);
            headerView2.setVisibility(View.GONE);
        }else {
            // With overlays hidden the three panels stay hidden. Otherwise the share header
            // returns, ENone shows the event info, and the full-screen layouts show the detail
            // info instead.
            if (isFullLandscape) {
                eventDetailView.setVisibility(View.GONE);
                contentView2.setVisibility(View.GONE);
                headerView2.setVisibility(View.GONE);
            } else {
                headerView2.setVisibility(View.VISIBLE);
                if (eventModel2.equals(TEventModel.EPureVideo)
                        && this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                } else if (eventModel2.equals(TEventModel.EEvent)
                        && this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)
                        && isReplay) {
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                } else {
                    if (this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)
                            || this.deviceVideoType.equals(TDeviceAndVideoType.ENone))
                    {
                        eventDetailView.setVisibility(View.VISIBLE);
                        contentView2.setVisibility(View.GONE);
                    } else {
                        eventDetailView.setVisibility(View.GONE);
                        contentView2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    SocialShareDialog shareDialog2 = null;

    public final boolean updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType videoType, boolean isReorder) {
        boolean isSuccess = false;
        // An open share dialog refreshes its layout on every call, including calls that change
        // nothing else.
        if (shareDialog2 != null) {
            shareDialog2.refreshLayout();
        }
        String string = "updateDeviceAndVideoTypeAndFragmentLayout:" + videoType.toString();
        // Skips the work when the type is unchanged, unless it is ENone or isReorder forces it.
        // For example, a second landscape full-screen request from onConfigurationChanged returns
        // false, while showReplay passes true to re-apply the current type.
        if (((deviceVideoType == videoType) && (deviceVideoType != TDeviceAndVideoType.ENone)) && !isReorder) {
            isSuccess = false;
        } else {
            // The new type is stored before the fragments are told, so each fragment and the later
            // checks see the same value.
            deviceVideoType = videoType;
            TDeviceAndVideoType deviceType = deviceVideoType;
            ViewGroup.LayoutParams layoutParams = null;
            // The fragments are told only while the video fragment reference exists; onDestroy
            // nulls it.
            if (bottomBarView2 != null) {
                bottomActionPanelFragment.setDeviceType(deviceType);
                chatUpwardsFragment.setDeviceType(deviceType);
                halfChatFragment.setDeviceType(deviceType);
                ReplayPanelFragment.resetAll();
                GiftOverlayFragment.refreshAll();
                fansFragment.onDeviceTypeChanged(deviceType);
                bottomBarView2.updateControllerMargin(deviceType);
            }
            // The window attributes are edited in this copy and written back once at the end.
            WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
            switch (videoType) {
                case EVerticalDeviceVerticalVideoFullScreen:
                    // Force-not-fullscreen is cleared before fullscreen is added, so the status
                    // bar is hidden.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    bannerView.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setVideoMatchParent();
                    // Portrait full screen sizes the video to the whole screen, width first.
                    bottomBarView2.updateVideoLayout(screenWidth, screenHeight);
                    int opaqueAlpha = 1;
                    videoContainer.setAlpha(opaqueAlpha);
                    // The full-screen chat list moves into the vertical chat container and is
                    // wired to the input panel.
                    moveFragmentToContainer(fentario.rings.R.id.vertical_full_chat_container, chatUpwardsFragment);
                    bottomActionPanelFragment.addListener((ViewerActionListener)  chatUpwardsFragment);
                    chatUpwardsFragment.setListener(bottomActionPanelFragment);
                    bannerLayout.setVisibility(View.GONE);
                    sideLayout.setVisibility(View.GONE);
                    // A replay shows the chat and a 68dp action bar; pure video shows only a
                    // full-width action bar; live YY or event shows the chat and the input panel.
                    boolean replayMode = isReplay;
                    if (replayMode) {
                        chatContainer.setVisibility(View.VISIBLE);
                        bottomLayer.setVisibility(View.GONE);
                        layoutParams = bottomBarView3.getLayoutParams();
                        // A replay keeps only a narrow 68dp strip of the bottom bar. Pure video
                        // stretches it to match parent.
                        layoutParams.width = ((int) (68f * AppConfig.getScaledDensity()));
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else {
                        boolean pureVideoMode = eventModel2.equals(TEventModel.EPureVideo);
                        if (pureVideoMode) {
                            chatContainer.setVisibility(View.GONE);
                            bottomLayer.setVisibility(View.GONE);
                            layoutParams = bottomBarView3.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            bottomBarView3.setLayoutParams(layoutParams);
                            bottomBarView3.setVisibility(View.VISIBLE);
                        } else {
                            chatContainer.setVisibility(View.VISIBLE);
                            // The live input panel stays hidden once the end screen is up.
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(View.VISIBLE);
                            }
                            bottomBarView3.setVisibility(View.GONE);
                        }
                    }
                    controlView.setVisibility(View.VISIBLE);
                    // On a replay the full-screen follow text appears when the owner is neither
                    // followed nor the viewer.
                    if (broadcast != null) {
                        if (isReplay) {
                            if ((!isOwnerFollowed(broadcast)) && (!isOwnBroadcast(broadcast))) {
                                statusText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    contentView.setVisibility(View.GONE);
                    // Pure video moves the replay list under the event details; the other models
                    // keep it in the vertical container with the intro header.
                    boolean isPureVideo = eventModel2.equals(TEventModel.EPureVideo);
                    if (isPureVideo) {
                        bottomLayer.setVisibility(View.GONE);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        moveFragmentToContainer(fentario.rings.R.id.vertical_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    replayContainer.setVisibility(View.GONE);
                    bottomContainer2.setVisibility(View.GONE);
                    // The fans fragment moves to the top strip. A model value of 0, which is
                    // EYYShow, shows that strip.
                    moveFragmentToContainer(fentario.rings.R.id.page_top_fans_container, fansFragment);
                    TEventModel emodel = eventModel2;
                    int modelValue = emodel.getValue();
                    if (0 == modelValue) {
                        giftLayer.setVisibility(View.VISIBLE);
                        fanContainer.setVisibility(View.GONE);
                    } else {
                        fanContainer.setVisibility(View.GONE);
                        giftLayer.setVisibility(View.GONE);
                    }
                    extraView2.setVisibility(View.GONE);
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.VISIBLE);
                    boolean replayShown = isReplay;
                    if (replayShown) {
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else {
                        boolean pureVideoShown = eventModel2.equals(TEventModel.EPureVideo);
                        if (pureVideoShown) {
                            bottomBarView3.setVisibility(View.VISIBLE);
                        } else {
                            bottomBarView3.setVisibility(View.GONE);
                        }
                    }
                    // The like button sits 150dp above the video's bottom edge: with topOffset 405
                    // and a density of 2, 405 - 300 = 105 px.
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
                    // gravity bottom|right and match-parent height, it fills the lower right
                    // area inside a 4dp right margin and a 39dp bottom margin.
                    int topMargin = screenHeight / 2;
                    layoutParams2.setMargins(0, topMargin, rightMargin, bottomMargin);
                    layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    closeButtonLayer.setLayoutParams(layoutParams2);
                    // The gift area is 110dp tall in both full-screen layouts and 60dp in the half
                    // screen.
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    layoutParams3.height = (int) (110f * AppConfig.getScaledDensity());
                    bottomBar.setLayoutParams(layoutParams3);
                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    layoutParams4.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatContainer2.setLayoutParams(layoutParams4);
                    // Open vote and ad dialogs are rebuilt for the new layout. The ad dialog is
                    // rebuilt only while the activity is resumed.
                    resetShareTask();
                    boolean resumed = hasResumed;
                    if (resumed) {
                        refreshAdDialog();
                    }
                    // The ad icon is hidden, then shown again only when an ad is present.
                    loadingGif.setVisibility(View.GONE);
                    boolean showAdGif = hasAd;
                    if (showAdGif) {
                        loadingGif.setVisibility(View.VISIBLE);
                    }
                    // Every case resets the brightness override to none before the attributes are
                    // written.
                    attributes2.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    break;

                case ELandscapeDeviceLandscapeVideoFullScreen: {
                    // The device may rotate freely while the landscape layout is active.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    // The exit-full-screen button shows only in landscape full screen.
                    bannerView.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setVideoMatchParent();
                    // Width and height go in swapped order, screenHeight then screenWidth, the
                    // reverse of the portrait full-screen call.
                    bottomBarView2.updateVideoLayout(screenHeight, screenWidth);
                    videoContainer.setAlpha(1f);
                    // The chat list moves into the side container used in landscape.
                    moveFragmentToContainer(fentario.rings.R.id.landscape_full_chat_container, chatUpwardsFragment);
                    bottomActionPanelFragment.addListener((ViewerActionListener) chatUpwardsFragment);
                    chatUpwardsFragment.setListener(bottomActionPanelFragment);
                    bannerLayout.setVisibility(View.GONE);
                    chatContainer.setVisibility(View.GONE);
                    // A replay gets a 104dp action bar and no chat; pure video gets a full-width
                    // bar; live YY or event shows the side chat and the input panel.
                    if (isReplay) {
                        sideLayout.setVisibility(View.GONE);
                        bottomLayer.setVisibility(View.GONE);
                        layoutParams = bottomBarView3.getLayoutParams();
                        layoutParams.width = (int) (104f * AppConfig.getScaledDensity());
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else if (eventModel2.equals(TEventModel.EPureVideo)) {
                        sideLayout.setVisibility(View.GONE);
                        bottomLayer.setVisibility(View.GONE);
                        layoutParams = bottomBarView3.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        bottomBarView3.setLayoutParams(layoutParams);
                        bottomBarView3.setVisibility(View.VISIBLE);
                    } else {
                        sideLayout.setVisibility(View.VISIBLE);
                        if (!forceLandscape) {
                            bottomLayer.setVisibility(View.VISIBLE);
                        }
                        bottomBarView3.setVisibility(View.GONE);
                    }
                    extraView2.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    // With overlays hidden, the input panel and side chat stay hidden even after
                    // the branch above showed them.
                    if (isFullLandscape) {
                        bottomLayer.setVisibility(View.GONE);
                        sideLayout.setVisibility(View.GONE);
                    } else {
                        closeIcon.setVisibility(View.VISIBLE);
                        actionBarTitleText.setVisibility(View.VISIBLE);
                    }
                    // Both screen-control buttons show, and the like animation layer is hidden in
                    // landscape.
                    controlView.setVisibility(View.VISIBLE);
                    extraView1.setVisibility(View.VISIBLE);
                    footerView2.setVisibility(View.GONE);
                    // Pure video again moves the replay list under the event details; the other
                    // models use the landscape replay container.
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomLayer.setVisibility(View.GONE);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        moveFragmentToContainer(fentario.rings.R.id.landscape_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    replayContainer.setVisibility(View.GONE);
                    bottomContainer2.setVisibility(View.GONE);
                    moveFragmentToContainer(fentario.rings.R.id.page_top_fans_container, fansFragment);
                    // Only YY shows the top-fan strip.
                    if (eventModel2.equals(TEventModel.EYYShow)) {
                        giftLayer.setVisibility(View.VISIBLE);
                        fanContainer.setVisibility(View.GONE);
                    } else {
                        fanContainer.setVisibility(View.GONE);
                        giftLayer.setVisibility(View.GONE);
                    }
                    extraView2.setVisibility(View.GONE);
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.VISIBLE);
                    // The like button sits 110dp above topOffset here.
                    FrameLayout.LayoutParams landscapeFooterParams = (FrameLayout.LayoutParams) footerView.getLayoutParams();
                    landscapeFooterParams.setMargins(0, topOffset - (int) (110f * AppConfig.getScaledDensity()), 0, 0);
                    footerView.setLayoutParams(landscapeFooterParams);
                    // The close layer has no top margin here and fills the height down to a 39dp
                    // bottom margin on the right.
                    FrameLayout.LayoutParams landscapeCloseParams = (FrameLayout.LayoutParams) closeButtonLayer.getLayoutParams();
                    landscapeCloseParams.setMargins(0, 0, (int) (AppConfig.getScaledDensity() * 4f),
                            (int) (39f * AppConfig.getScaledDensity()));
                    landscapeCloseParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    landscapeCloseParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    closeButtonLayer.setLayoutParams(landscapeCloseParams);
                    FrameLayout.LayoutParams landscapeBarParams = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    landscapeBarParams.height = (int) (110f * AppConfig.getScaledDensity());
                    bottomBar.setLayoutParams(landscapeBarParams);
                    FrameLayout.LayoutParams landscapeChatParams = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    landscapeChatParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    chatContainer2.setLayoutParams(landscapeChatParams);
                    resetShareTask();
                    if (hasResumed) {
                        refreshAdDialog();
                    }
                    loadingGif.setVisibility(View.GONE);
                    if (hasAd) {
                        loadingGif.setVisibility(View.VISIBLE);
                    }
                    attributes2.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    break;
                }

                case EVerticalDeviceLandscapeVideoHalfScreen:
                    // Half screen shows the status bar again by clearing fullscreen and adding
                    // force-not-fullscreen, and gives the video a fixed height of topOffset.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    // The video returns to the fixed half-screen height and is sized width by
                    // topOffset.
                    setVideoFixedHeight();
                    bottomBarView2.updateVideoLayout(screenWidth, topOffset);
                    videoContainer.setAlpha(1f);
                    bottomBarView3.setVisibility(View.GONE);
                    // The input panel is rewired to the half-screen chat.
                    bottomActionPanelFragment.addListener((ViewerActionListener) halfChatFragment);
                    halfChatFragment.setListener(bottomActionPanelFragment);
                    chatContainer.setVisibility(View.GONE);
                    sideLayout.setVisibility(View.GONE);
                    // The banner and input panel show only for a live YY or event broadcast.
                    if (isReplay) {
                        bottomLayer.setVisibility(View.GONE);
                    } else {
                        if (eventModel2.equals(TEventModel.EPureVideo)) {
                            bannerLayout.setVisibility(View.GONE);
                            bottomLayer.setVisibility(View.GONE);
                        } else {
                            bannerLayout.setVisibility(View.VISIBLE);
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    contentView.setVisibility(View.VISIBLE);
                    // A replay narrows the half-screen controls to 48dp; live uses the full width.
                    if (isReplay) {
                        layoutParams = contentView.getLayoutParams();
                        layoutParams.width = (int) (48f * AppConfig.getScaledDensity());
                        contentView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams = contentView.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        contentView.setLayoutParams(layoutParams);
                    }
                    controlView.setVisibility(View.VISIBLE);
                    extraView1.setVisibility(View.GONE);
                    footerView2.setVisibility(View.VISIBLE);
                    // Pure video moves the replay list under the event details. The others use the
                    // vertical container, and the input panel is shown only when live and not
                    // ended.
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        bottomLayer.setVisibility(View.GONE);
                        moveFragmentToContainer(fentario.rings.R.id.event_detail_replay_container, replayListView);
                        if (replayAnchor != null) replayListView.replaceHeaderView(replayAnchor);
                    } else {
                        if (isReplay) {
                            bottomLayer.setVisibility(View.GONE);
                        } else {
                            if (!forceLandscape) {
                                bottomLayer.setVisibility(View.VISIBLE);
                            }
                        }
                        moveFragmentToContainer(fentario.rings.R.id.vertical_replay_list_container, replayListView);
                        if (replayAnchor != null) replayListView.restoreHeaderView(replayAnchor);
                    }
                    // Pure video and event replays show the details container. For the other
                    // models the vertical replay list shows after the end screen or on a replay,
                    // and stays hidden for a live broadcast still playing.
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        replayContainer.setVisibility(View.GONE);
                        bottomContainer2.setVisibility(View.GONE);
                        chatLayer.setVisibility(View.VISIBLE);
                    } else {
                        if (eventModel2.equals(TEventModel.EEvent)) {
                            if (isReplay) {
                                replayContainer.setVisibility(View.GONE);
                                bottomContainer2.setVisibility(View.GONE);
                                chatLayer.setVisibility(View.VISIBLE);
                            } else {
                                if (forceLandscape) {
                                    replayContainer.setVisibility(View.VISIBLE);
                                    bottomContainer2.setVisibility(View.GONE);
                                } else {
                                    if (isReplay) {
                                        replayContainer.setVisibility(View.VISIBLE);
                                        bottomContainer2.setVisibility(View.GONE);
                                    } else {
                                        replayContainer.setVisibility(View.GONE);
                                        bottomContainer2.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            if (forceLandscape) {
                                replayContainer.setVisibility(View.VISIBLE);
                                bottomContainer2.setVisibility(View.GONE);
                            } else {
                                if (isReplay) {
                                    replayContainer.setVisibility(View.VISIBLE);
                                    bottomContainer2.setVisibility(View.GONE);
                                } else {
                                    replayContainer.setVisibility(View.GONE);
                                    bottomContainer2.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // The detail overlay under the video is shown only for pure video.
                    if (isReplay && (eventModel2.equals(TEventModel.EEvent))) {
                        bottomOverlay.setVisibility(View.GONE);
                    } else {
                        if (eventModel2.equals(TEventModel.EPureVideo)) {
                            bottomOverlay.setVisibility(View.VISIBLE);
                        } else {
                            bottomOverlay.setVisibility(View.GONE);
                        }
                    }
                    // The fans fragment moves back to the center container. YY shows it unless a
                    // replay reports no fans (adCountdown 0).
                    moveFragmentToContainer(fentario.rings.R.id.page_center_fans_container, fansFragment);
                    TEventModel emodel2 = eventModel2;
                    int halfModelValue = emodel2.getValue();
                    if (0 == halfModelValue) {
                        if ((isReplay) && (adCountdown == 0)) {
                            fanContainer.setVisibility(View.GONE);
                        } else {
                            fanContainer.setVisibility(View.VISIBLE);
                        }
                        giftLayer.setVisibility(View.GONE);
                    } else {
                        fanContainer.setVisibility(View.GONE);
                        giftLayer.setVisibility(View.GONE);
                    }
                    // Event info shows for YY and for a live event, and is hidden for pure video
                    // and event replays.
                    extraView2.setVisibility(View.VISIBLE);
                    contentView2.setVisibility(View.GONE);
                    if (eventModel2.equals(TEventModel.EPureVideo)) {
                        eventDetailView.setVisibility(View.GONE);
                    } else {
                        if (eventModel2.equals(TEventModel.EEvent)) {
                            if (isReplay) {
                                eventDetailView.setVisibility(View.GONE);
                            } else {
                                eventDetailView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            eventDetailView.setVisibility(View.VISIBLE);
                        }
                    }
                    // forceLandscape shows the live layer and then pins the nosensor orientation,
                    // overriding the full-sensor request made at the top of this case.
                    if (forceLandscape) {
                        liveLayer.setVisibility(View.VISIBLE);
                        endLayer.setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    }
                    // The like button sits 82dp above the video's bottom edge, matching
                    // layoutVideoViews.
                    int halfTopOffsetDp = 82;
                    int halfTopOffset = (int) (halfTopOffsetDp * AppConfig.getScaledDensity());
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
                    // 600 + 64 - 4 = 660px.
                    int closeHeight = topOffset + extraHeight - 4;
                    layoutParams5.height = closeHeight;
                    layoutParams5.gravity = Gravity.RIGHT;
                    closeButtonLayer.setLayoutParams(layoutParams5);
                    // The gift area is 60dp tall in the half screen.
                    FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) bottomBar.getLayoutParams();
                    layoutParams6.height = ((int) (60f * AppConfig.getScaledDensity()));
                    bottomBar.setLayoutParams(layoutParams6);
                    // The video cover matches the video height.
                    FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) chatContainer2.getLayoutParams();
                    layoutParams7.height = topOffset;
                    chatContainer2.setLayoutParams(layoutParams7);
                    // After the end screen or on a replay, YY and event models rebuild the tab and
                    // banner state.
                    if ((isReplay || forceLandscape) && ((eventModel2.equals(TEventModel.EYYShow)) || (eventModel2.equals(TEventModel.EEvent)))) {
                        ChatPublicBroadcastActivity.this.updateHalfScreenLayout();
                    }
                    ChatPublicBroadcastActivity.this.resetShareTask();
                    boolean halfResumed = hasResumed;
                    if (halfResumed) {
                        ChatPublicBroadcastActivity.this.refreshAdDialog();
                    }
                    // The ad icon follows hasAd directly.
                    boolean halfShowAdGif = hasAd;
                    if (halfShowAdGif) {
                        loadingGif.setVisibility(View.VISIBLE);
                    } else {
                        loadingGif.setVisibility(View.GONE);
                    }
                    attributes2.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    break;

                // ENone hides everything except the video and changes neither orientation nor
                // window flags. onCreateCustom and onNewIntent use it as a neutral start, so their
                // next real layout request is never skipped.
                case ENone:
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                    videoContainer.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.GONE);
                    bottomContainer3.setVisibility(View.GONE);
                    bottomLayer.setVisibility(View.GONE);
                    replayContainer.setVisibility(View.GONE);
                    bottomContainer2.setVisibility(View.GONE);
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                    sideLayout.setVisibility(View.GONE);
                    replayContainer.setVisibility(View.GONE);
                    bottomContainer2.setVisibility(View.GONE);
                    attributes2.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    break;

                // This type only resets brightness; onExitFullScreen resizes the video itself.
                case EVerticalDeviceVerticalVideoHalfScreen:
                    attributes2.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    break;
                default:
                    break;
            }

            // After the end screen, the replay list is shown in the container that fits the
            // layout: the landscape one in landscape full screen and the vertical one in every
            // other type.
            if (forceLandscape) {
                switch (deviceVideoType) {
                    case EVerticalDeviceVerticalVideoFullScreen:
                        replayContainer.setVisibility(View.VISIBLE);
                        break;
                    case EVerticalDeviceLandscapeVideoHalfScreen:
                        replayContainer.setVisibility(View.VISIBLE);
                        break;
                    case ELandscapeDeviceLandscapeVideoFullScreen:
                        bottomContainer2.setVisibility(View.VISIBLE);
                        break;
                    case EVerticalDeviceVerticalVideoHalfScreen:
                        replayContainer.setVisibility(View.VISIBLE);
                        break;
                    case ENone:
                        replayContainer.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            getWindow().setAttributes(attributes2);
            isSuccess = true;
        }
        // True when a layout was applied, false when the request was skipped.
        return isSuccess;
    }

    public final TDeviceAndVideoType getDeviceAndVideoType() {
        return deviceVideoType;
    }

    @Override
    public final void onFanCountChanged(int currentPage) {
        // The page count from the fans fragment is stored in adCountdown. Only the YY
        // landscape-video half screen reacts at once, hiding the list for a replay with a count of
        // 0.
        adCountdown = currentPage;
        if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
            if (eventModel2.equals(TEventModel.EYYShow)) {
                if ((adCountdown == 0) && (isReplay)) {
                    fanContainer.setVisibility(View.GONE);
                } else {
                    fanContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void setStreamId(long seq) {
        // The message with this seq is removed from both chat lists.
        chatUpwardsFragment.removeMessage(seq);
        halfChatFragment.removeMessageBySeq(seq);
    }

    private static boolean sFirstEnter = false;
    private boolean isReplayMode;

    public final void showReplay(final EventInfo event) {
        // Switches this activity to another replay in place. Events that are not status 3, or that
        // have no replay info, are ignored.
        if (event == null || event.event_status.intValue() != 3 || event.replay_stream_info == null) {
            return;
        }
        backButton.setVisibility(View.GONE);
        // The vote button and vote id are cleared and the end state left.
        eventModel = null;
        forceLandscape = false;
        if (event.event_status.intValue() == 3) {
            this.isReplay = true;
        } else {
            this.isReplay = false;
        }
        // The new event replaces eventInfo before any view is refreshed, so the helpers below read
        // it.
        eventInfo = event;
        if (!(eventInfo == null || eventInfo.like_count == null)) {
            this.likeCount2 = eventInfo.like_count.intValue();
        }
        // The previous ad is dropped at once, and the chat margin and icon follow, until the new
        // replay's ad arrives.
        this.hasAd = false;
        updateBottomMargin();
        this.loadingGif.setVisibility(View.GONE);
        // The watch count comes from the new replay's watched count, or 0, and updateWatchCount
        // never lowers the number on screen.
        if (this.eventInfo == null || this.eventInfo.replay_stream_info == null || this.eventInfo.replay_stream_info.watched_count == null) {
            updateWatchCount(0);
        } else {
            updateWatchCount(this.eventInfo.replay_stream_info.watched_count.intValue());
        }
        // The ad is requested for the new media id.
        PublicBroadcastManager.getInstance().getReplayEmbeddedAd(new WeakTask(this), true, this.eventInfo.replay_stream_info.media_id);
        // A live poll for the online count is cancelled; isReplay is always true on this path.
        if (!this.isReplay) {
            CoreApp.getInstance().removeBgMessages(2031);
        }
        this.hasLikeSynced = false;
        // The layout model is recomputed from the new event before the layout is re-applied.
        this.eventModel2 = CommonUtils.getEventModel(this.eventInfo);
        // The end pictures, replay list, input panel and bottom bar are hidden.
        this.replayContainer.setVisibility(View.GONE);
        this.bottomContainer.setVisibility(View.GONE);
        this.bottomContainer3.setVisibility(View.GONE);
        this.bottomLayer.setVisibility(View.GONE);
        this.bottomBarView3.setVisibility(View.GONE);
        showRecentReplayInfo(event);
        this.refreshBroadcastView(true);
        CoreApp.getInstance().removeUiMessages(2029);
        this.hasLikeSynced = false;
        // Forcing the current layout type re-applies it with the new model, then toggleLayout
        // re-applies the overlay state.
        this.updateDeviceAndVideoTypeAndFragmentLayout(this.deviceVideoType, true);
        this.toggleLayout();
        // The fan list is requested for the channel user and the new event id.
        this.requestFanList(this.eventInfo.channel.user_id.intValue(), this.eventInfo.event_id);
        // replayUrls still belongs to the previous item here, so this leave stat describes what is
        // being left. The elapsed time is then restarted.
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

        lastEventTime = System.currentTimeMillis();

        // Nothing further happens unless the new event yields replay URLs.
        String[] urls = CommonUtils.buildReplayUrls(event);
        if (urls != null && urls.length > 0) {
            // The replay launch stat uses a media id of 0 when there is none.
            long mediaId = event.replay_stream_info.media_id == null ? 0L : event.replay_stream_info.media_id.longValue();
            StatLoggers.getLoginLogger().log(new StatEvent(242357).put("ch", event.channel.channel_id)
                    .put("is_online", 0).put("f", "ch.bdc.end_page").put("sid", event.video_session_id).put("vid", mediaId));

            if (event != null) {
                // The replay fields are filled from the event, with -1 for a missing media id or
                // duration.
                replayMediaId = event.replay_stream_info.media_id == null ? -1L : event.replay_stream_info.media_id.longValue();
                replayUrls = CommonUtils.buildReplayUrls(event);
                replayDuration = event.replay_stream_info.duration == null ? -1L : event.replay_stream_info.duration.longValue();
                replayTitle = event.event_title;
                // sessionId takes the second poster, falling back to the first.
                sessionId = event.event_poster2;

                if (CommonUtils.isNullOrEmpty(sessionId)) {
                    sessionId = event.event_poster1;
                }

                // Share texts are rebuilt for the new replay.
                scheduleRefresh();
            }
            // The status change shows the loading state and hides the bottom controls.
            setPlayStatus(TChatBroadcastPlayStatus.EReplayInit);
            loadReplayAt(replayMediaId.longValue());
            // The replay media is opened only with a known media id.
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
                // When the current broadcast belongs to another channel, details are fetched for
                // that old broadcast id before it is replaced.
                if (!(broadcast == null || broadcast.getPublicBroadcastId() == event.channel.channel_id.intValue())) {
                    PublicBroadcastManager.getInstance().fetchBroadcastDetails(null, false, broadcast.getPublicBroadcastId());
                }
                // updateBroadcast re-enters the broadcast when the session changes, then rebinds
                // every fragment.
                updateBroadcast(builder.getBroadcast());
            }
            // The loading views, title and replay icon are refreshed, and playback starts with the
            // new replay fields.
            refreshView();
            setTitleText(replayTitle);
            setLiveOrReplayIcon(1);
            loadChatOrPlay();
        }
    }

    public final void onLikeClicked() {
        // The like stat is logged first, with the media id added on a replay.
        int isOnline = isReplay ? 0 : 1;
        StatEvent likeEvent = new StatEvent(242415).put("ch", broadcast.getPublicBroadcastId()).put("is_online", isOnline).put("sid", broadcast.getVideoSessionId());
        if (isReplay) {
            likeEvent.put("vid", replayMediaId);
        }
        StatLoggers.getLoginLogger().log(likeEvent);
        // The first like in a session is stored in LikeSessionDao and switches the like
        // backgrounds, so later visits show the liked style.
        if (!hasLiked) {
            hasLiked = true;
            likeBackground.setBackgroundResource(R.drawable.viewer_like_round);
            footerView.setBackgroundResource(R.drawable.bt_watch_input_like_first_btn);
            LikeSessionDao.getInstance().addLikeSession(eventInfo.video_session_id);
        }
        // The tap is counted for the next sync and added to the local total, an animation is
        // spawned, and the count on screen is updated.
        errorCount++;
        likeCount2++;
        startLikeAnimation();
        updateLikeCountDisplay();
    }

    /**
     * The container grows to the full height before the layout type changes. Landscape video also
     * rotates to reverse landscape.
     */
    public final void onEnterFullScreen() {
        this.isFullScreenChanging = true;
        ViewGroup.LayoutParams laParams = this.videoContainer.getLayoutParams();
        laParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.videoContainer.setLayoutParams(laParams);
        // Only the two half-screen types change layout. Any other type just keeps the full-height
        // container.
        switch (deviceVideoType) {
            case EVerticalDeviceLandscapeVideoHalfScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen, false);
                // The device turns to reverse landscape; onConfigurationChanged then sees
                // isFullScreenChanging set.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case EVerticalDeviceVerticalVideoHalfScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen, false);
                break;
        }
    }

    public final void onExitFullScreen() {
        // The container shrinks to topOffset before the layout type changes.
        this.isFullScreenChanging = true;
        ViewGroup.LayoutParams laParams = this.videoContainer.getLayoutParams();
        laParams.height = this.topOffset;
        this.videoContainer.setLayoutParams(laParams);
        switch (deviceVideoType) {
            case EVerticalDeviceVerticalVideoFullScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen, false);
                // The vertical-video half screen does not resize the video in the layout switch,
                // so it is resized here to width by topOffset.
                bottomBarView2.updateVideoLayout(screenWidth, topOffset);
                break;
            case ELandscapeDeviceLandscapeVideoFullScreen:
                updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, false);
                // The device returns to portrait when leaving landscape full screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    @Override
    public final void notifyChanged() {
        // Reads the launch intent once CoreApp is ready. onCreateCustom calls this directly or
        // through the change listener, and onNewIntent calls it after replacing the intent.
        Intent intent = getIntent();
        this.replayUrls = intent.getStringArrayExtra("EXT_REPLAY_URLS");
        this.replayCoverUrl = intent.getStringExtra("EXT_REPLAY_COVER_URL");
        this.replayMediaId = intent.getLongExtra("EXT_REPLAY_MEDIA_ID", -1L);
        this.replayTitle = intent.getStringExtra("EXT_REPLAY_TITLE");
        this.replayDuration = intent.getLongExtra("EXT_REPLAY_DURATION", 0L);
        // sessionId takes the cover URL from the intent.
        this.sessionId = this.replayCoverUrl;
        // isSensorRegistered keeps the isReplay value from before this intent. The leave stat and
        // the leave call below use it to know whether the previous item was a replay.
        this.isSensorRegistered = isReplay;
        // Any replay URL marks a replay; EXT_EVENT_INFO below can override that by its status.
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
            // With event info, the model and the like count come from it, and status 3 decides
            // isReplay.
            this.eventModel2 = CommonUtils.getEventModel(this.eventInfo);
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
            // likeCount keeps the previous broadcast's id for the leave logic below, and stays
            // unchanged when there was none.
            if (this.broadcast != null) {
                this.likeCount = this.broadcast.getPublicBroadcastId();
            }

            this.broadcast = (MoPublicBroadcast) intent.getSerializableExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO");
            // The video fragment inflates its player views into the full video container for this
            // intent.
            bottomBarView2.inflateViews(getLayoutInflater(), (ViewGroup) this.findViewById(R.id.full_video_container));
            // A previous broadcast gets a leave stat: live with t=0, or replay with the media id
            // and elapsed time.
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
            // A new item leaves any end state and resets the keyboard flag.
            this.forceLandscape = false;
            isKeyboardShown = false;
            // isEnabled allows one quick retry after a replay error, and enterTimeMillis starts
            // its 3 s window.
            this.isEnabled = true;
            this.toggleLayout();
            enterTimeMillis = System.currentTimeMillis();
            hideBottomControls();
            // Share content is built in a task posted to the root view, so it runs after the
            // current work on the UI thread.
            this.resizeLayout.post(new Runnable() {

                @Override
                public final void run() {
                    scheduleRefresh();
                }

            });

            // Without a broadcast in the intent the activity exits; with one, every fragment is
            // bound to it.
            if (this.broadcast != null) {
                this.bindBroadcastInfo(this.broadcast, this.eventInfo);
                if (this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                    this.bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) this.halfChatFragment);
                } else {
                    this.bottomActionPanelFragment.setInputSubmitListener((ChatPublicBroadcastInputFragment.InputSubmitListener) this.chatUpwardsFragment);
                }
                // A replay sets the init status, opens the media, shows the title and replay icon,
                // and leaves a previous live broadcast.
                if (isReplay) {
                    this.setPlayStatus(TChatBroadcastPlayStatus.EReplayInit);
                    if (replayMediaId > 0L) {
                        PublicBroadcastManager.getInstance().openReplayMedia(new WeakTask(this), false, replayMediaId);
                    }
                    setTitleText(replayTitle);
                    setLiveOrReplayIcon(1);
                    if (!this.isSensorRegistered && likeCount != 0) {
                        PublicBroadcastManager.getInstance().leaveBroadcast(null, true, this.likeCount);
                    }
                } else {
                    // Live: the broadcast is entered when there was no previous item or the
                    // previous one was a replay. A different previous live broadcast is left
                    // first. The same live broadcast again is neither left nor re-entered.
                    setPlayStatus(TChatBroadcastPlayStatus.ELiveInit);
                    setTitleText(broadcast.getTitle());
                    setLiveOrReplayIcon(0);
                    if (likeCount == 0 || this.isSensorRegistered) {
                        this.requestBroadcastDetail(this.broadcast.getPublicBroadcastId());
                    } else {
                        if (likeCount != broadcast.getPublicBroadcastId()) {
                            PublicBroadcastManager.getInstance().leaveBroadcast(null, true, this.likeCount);
                            requestBroadcastDetail(broadcast.getPublicBroadcastId());
                        }
                    }
                }

                // The first message page loads for the event's session, or the broadcast's session
                // when no event info exists.
                BasePublicBroadcastFragment.loadMessages(eventInfo != null ? eventInfo.video_session_id : broadcast.getVideoSessionId(), this, true, 0L);
                // A bundled icon serves as the share image until prepareShareContent loads the
                // real one.
                this.coverBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_75_w);
                ChatPublicBroadcastInputFragment.noop();
                ChatUpwardsFragment.noop();
                ChatDownFragment.noop();
                ReplayPanelFragment.refreshAll();
                this.commentManager.startGiftQueueIfReady();
                this.fansFragment.onFansVisible();
                this.bottomBarView2.initViewIfReady();
                // After onNewIntent the gate-and-play message 2027 waits 500 ms; on first creation
                // it runs at once.
                int loadReplayAdDelay = isReplayMode ? 500 : 0;
                // The like-sync timer starts; checkVideoSession runs after likeDelay.
                new WeakTask(this.likeCountTask, 2028).postAtFrontDelayed(null, likeDelay);
                this.updateFollowButton();
                new StrongTask(this, 2027).postDelayed(null, loadReplayAdDelay);
                // A replay asks for its embedded ad; live starts the online-count poll after 100
                // ms.
                if (this.isReplay) {
                    PublicBroadcastManager.getInstance().getReplayEmbeddedAd(new WeakTask(this), true, this.eventInfo.replay_stream_info.media_id);
                } else {
                    CoreApp.getInstance().removeBgMessages(2031);
                    new WeakTask(this.onlineCountTask, 2031).postAtFrontDelayed(null, 100L);
                }
                // The fan list is requested only for an event with an id.
                if (eventInfo != null && !CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
                    this.requestFanList(eventInfo.channel.user_id.intValue(), eventInfo.event_id);
                }
            } else {
                exitActivity();
            }
        } else {
            exitActivity();
        }
    }

    @Override
    public final void onClose() {
        // Called when the vote dialog closes; the dialog is dismissed, released and dropped.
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
        // Adds the notification ids 54, 55, 56 and 76, which onNotify handles, to the base list.
        ArrayList<Integer> eventList = super.getEventArrayList();
        eventList.add(56);
        eventList.add(54);
        eventList.add(55);
        eventList.add(76);
        return eventList;
    }

    @Override
    public final String getUrl() {
        // Builds the vote page link from the vote id, user, host, channel and session. Id 7, user
        // 100, host 5, channel 3 and session "s1" give host +
        // "vote/?id=7&userId=100&hid=5&cid=3&sid=s1". Missing values become -1 or empty.
        int hid = broadcast != null ? broadcast.getPublicBroadcastOwnerId() : -1;
        int cid = -1;
        String sid = "";
        if (eventInfo != null) {
            cid = eventInfo.channel != null && eventInfo.channel.channel_id != null ? eventInfo.channel.channel_id.intValue() : -1;
            sid = eventInfo.video_session_id;
        }
        // eventModel must be set; onClick opens the vote dialog only when minValue is non-null.
        String url = AppConfig.getVoteHost() + "vote/?id=" + eventModel.minValue + "&userId=" + AppConfig.getUserId();
        return url + "&hid=" + hid + "&cid=" + cid + "&sid=" + sid;
    }
    private PublicBroadcastVideoFragment videoFragment;
    private View followPanel;
    private View followPanelShadow;
    private View coverContainer;
    private boolean isQuit = false;
    private long onlineCountDelay;
    private TaskHandler likeAnimationTask;

    @Override
    public void handlerTask(int msgId, int arg1, int arg2, final Object msgDtl) {
        // Ids 2016, 2020, 2024, 2026 and 2027 are posted by this class. The other ids arrive
        // through the WeakTask(this) and StrongTask handles passed to manager requests. Payloads
        // are cast to the types each branch expects.
        switch (msgId) {
            case 2015:
                switch (playStatus) {
                    default:
                        return;
                }
            // Refreshes the live stat unless the activity is quitting.
            case 2016:
                if (!isQuit && broadcast != null) {
                    PublicBroadcastManager.getInstance().getPoolLiveStat(new WeakTask(this), true, broadcast.getPublicBroadcastId());
                }
                break;
            case 2020: {
                ((Integer) msgDtl).intValue();
                // When the owner is followed and a follow panel is still visible, the panels
                // shrink away. When not followed and at least one panel is hidden, the button
                // resets to "Follow" and both panels grow from 28dp to 88dp.
                if (followPanel != null && broadcast != null) {
                    if (isOwnerFollowed(broadcast)) {
                        if (followPanel.getVisibility() != View.VISIBLE
                                && followPanelShadow.getVisibility() != View.VISIBLE) {
                            break;
                        }
                        showFollowedState();
                        break;
                    }
                    if (followPanel.getVisibility() != View.GONE && followPanelShadow.getVisibility() != View.GONE) {
                        break;
                    }
                    if (followPanel != null) {
                        if (followButton != null) {
                            followButton.setText(Localizer.translate("Follow"));
                            followButton.setTextColor(Color.parseColor("#0db8f6"));
                            followButton.setBackgroundResource(fentario.rings.R.drawable.bt_f_blue);
                            followButton.setEnabled(true);
                        }
                        animateWidthIn(followPanel, (int) (28.0F * AppConfig.getScaledDensity()),
                                (int) (88.0F * AppConfig.getScaledDensity()), 500);
                        animateWidthIn(followPanelShadow, (int) (28.0F * AppConfig.getScaledDensity()),
                                (int) (88.0F * AppConfig.getScaledDensity()), 500);
                    }
                }
                break;
            }
            // Applies a play status carried in the payload.
            case 2021:
                if (msgDtl != null && msgDtl instanceof TChatBroadcastPlayStatus) {
                    setPlayStatus((TChatBroadcastPlayStatus) msgDtl);
                }
                break;
            case 2024:
                loadChatOrPlay();
                break;
            // The payload is an array whose first element is the fan count.
            case 2025:
                onFanCountChanged(((Integer) ((Object[]) msgDtl)[0]).intValue());
                break;
            case 2026:
                updateBroadcast((MoPublicBroadcast) msgDtl);
                break;
            // Re-applies the overlays and passes the password gate before playback.
            case 2027:
                toggleLayout();
                checkPasswordThenLoad();
                break;

            // Each Integer payload re-arms the like-sync timer and replaces likeCount2.
            case 8219:
                CoreApp.getInstance().removeBgMessages(2028);
                new WeakTask(likeCountTask, 2028).postAtFrontDelayed(null, likeDelay);
                if (msgDtl instanceof Integer && msgDtl != null) {
                    likeCount2 = (Integer) msgDtl;
                    // animate the likes that arrived since the last sync
                    if (hasLikeSynced && likeCountView != null) {
                        // The difference between the new count and the number on screen is queued
                        // for animation. From 100 shown to 115 queues 15 likes at 3000 / 15 = 200
                        // ms apart; 60 new likes would give 50 ms, raised to the 100 ms floor.
                        String l = likeCountView.getText().toString();
                        int like = 0;
                        if (!CommonUtils.isNullOrEmpty(l)) {
                            like = Integer.parseInt(l);
                        }
                        int newLike = likeCount2 - like;

                        if (newLike > 0) {
                            likeTotal = newLike + likeTotal;
                        }
                        if (likeTotal < 0) {
                            likeTotal = 0;
                        }
                        if (likeTotal > 0) {
                            likeInterval = 3000 / likeTotal;

                            if (likeInterval < 100) {
                                likeInterval = 100;
                            }
                            // Only one animation tick is kept queued.
                            CoreApp.getInstance().removeUiMessages(2029);
                            new WeakTask(likeAnimationTask, 2029).postDelayed(null, likeInterval);
                        }

                    }
                    // The first payload after a reset only updates the number, then later ones
                    // animate.
                    updateLikeCountDisplay();
                    hasLikeSynced = true;

                }

                break;
            case 8224:
                if (msgDtl instanceof Object[]) {
                    Object[] objAr = (Object[]) msgDtl;
                    if (objAr.length == 2) {
                        int broadcastId = (Integer) objAr[0];
                        RespPoolLiveStat stat = (RespPoolLiveStat) objAr[1];
                        // The ad is replaced when there was none, when the poll has none, or when
                        // the ad id differs. A poll without an ad clears adInfo.
                        if (adInfo == null || stat.embeded_ad_info == null || !adInfo.id.equals(stat.embeded_ad_info.id)) {
                            adInfo = stat.embeded_ad_info;
                            // The icon is refreshed on the UI thread only for the current
                            // broadcast and while not quitting.
                            if (broadcastId == broadcast.getPublicBroadcastId() && !isQuit) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateAdIcon();
                                    }
                                });
                            }
                        }
                        // The online count feeds the watch count, which never decreases on screen.
                        updateWatchCount(stat.online_count.intValue());
                    }
                }
                // The next online-count poll is queued after onlineCountDelay (10 s), unless
                // quitting.
                CoreApp.getInstance().removeBgMessages(2031);
                if (!isQuit) {
                    new WeakTask(onlineCountTask, 2031).postAtFrontDelayed(null, onlineCountDelay);
                }
                break;
            // Re-queues the poll without other changes.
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
                        // adInfo takes the response's ad at once.
                        adInfo = resp.embeded_ad_info;

                        // The icon is refreshed only when the media id matches the current replay,
                        // so a reply for an earlier replay does not change the icon.
                        if (mediaId != null
                                && eventInfo != null
                                && eventInfo.replay_stream_info != null
                                && eventInfo.replay_stream_info.media_id != null
                                && mediaId.equals(eventInfo.replay_stream_info.media_id)) {
                            updateAdIcon();
                        }
                    }
                }
                break;
            case 9496:
                if (msgDtl != null && msgDtl instanceof MoLiveStreamingInfo) {
                    MoLiveStreamingInfo streamingInfo = (MoLiveStreamingInfo) msgDtl;
                    // Starts the live player with the stream's play URLs, then runs the normal
                    // play path.
                    videoFragment.startLivePlayer(broadcast.getTitle(), streamingInfo.getPublicBroadcastId(),
                            streamingInfo.getPlayUrls());
                }
                loadChatOrPlay();
                break;
            case 9497:
                break;
            // A user list is stored, and the 30 s timer is re-armed either way.
            case 9506:
                if (msgDtl != null) {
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
            // The loading bar is dismissed and a generic "try again later" dialog is shown.
            case 9514:
            case 9516:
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
                // Clears followRequested so the follow button can send again, and shows the
                // followed state.
                followRequested = false;
                new StrongTask(new TaskHandler() {

                    @Override
                    public void handlerTask(int msgId, int arg0, int arg1,
                            Object msgDtl) {
                        showFollowedState();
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
                break;
            // Runs the play path again.
            case 9528:
                loadChatOrPlay();
                break;
            case 9529:
                break;
            case 9532: {

                // The first profile fills the host card in the intro header: avatar, name,
                // broadcast count and follower count.
                if (msgDtl instanceof List) {
                    List<?> tmpList = (List<?>) msgDtl;
                    if (tmpList.size() > 0) {
                        ProfileInfoWithChannelInfo backgroundInfo = (ProfileInfoWithChannelInfo) tmpList.get(0);
                        if (backgroundInfo != null && bottomOverlay != null) {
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
                    // Event info is replaced only when the session id matches the current one; the
                    // like count and views are then refreshed.
                    if (eventInfoUpdated != null && eventInfo != null
                            && !CommonUtils.isNullOrEmpty(eventInfoUpdated.video_session_id)
                            && eventInfoUpdated.video_session_id.equals(eventInfo.video_session_id)) {
                        eventInfo = eventInfoUpdated;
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

    @Override
    public final int getHeight() {
        // Height available to the vote dialog: the screen below the video and the status bar, or
        // the screen width in landscape full screen. For example, 1280 - 405 - 50 = 825 px.
        int height = screenHeight - topOffset - CommonUtils.getStatusBarHeight(this);
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            height = screenWidth;
        }
        return height;
    }

    @Override
    public final int getWidth() {
        // -1 outside landscape full screen, where the screen width is used.
        int width = -1;
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            width = screenWidth;
        }
        return width;
    }

    final void exitActivity() {
        // A direct entry returns to the main screen in a new task. isQuit stops the polls that
        // check it.
        if (isDirectEntry) {
            Intent intent = new Intent(this, MainDrawerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        isQuit = true;
        finish();
    }

    public final void scheduleRefresh() {
        // Rebuilds the share content after 10 ms, posted at the front of the queue.
        new WeakTask(new TaskHandler() {
            @Override
            public void handlerTask(int msgId, int arg0, int arg1, Object msgDtl) {
                prepareShareContent(ChatPublicBroadcastActivity.this);
            }

        }).postAtFrontDelayed(null, 10L);
    }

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the login helper attached in onCreateCustom.
        loginHelper.onActivityResult(requestCode, resultCode, data);
    }

    private View topRightPanel;
    private ChatUpwardsFragment wideChatFragment;
    private FrameLayout videoContainer2;
    private FrameLayout halfChatContainer;
    private FrameLayout replayFragmentContainer;
    String shareExtra;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int stat_type;
        // Dispatch by view id; every case returns.
        switch (v.getId()) {
            case R.id.page_center_replay_tab:
                // Repeated taps on the active tab change nothing.
                if (this.selectedTab != 1) {
                    this.selectedTab = 1;
                    this.leftTab.setBackgroundResource(R.drawable.left_radius_blue_bg);
                    this.leftTab.setTextColor(Color.parseColor("#ffffff"));
                    this.commentTabView.setBackgroundResource(R.drawable.right_radius_blue_line_bg);
                    this.commentTabView.setTextColor(Color.parseColor("#0db8f6"));
                    // The replay tab hides the banner and shows the replay list; the comment tab does
                    // the reverse.
                    this.bannerLayout.setVisibility(View.GONE);
                    this.replayContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // The exit-full-screen button posts its work as a task instead of running it inline.
            case R.id.bottom_action_min:
                new StrongTask(new TaskHandler() {
                    @Override // fentario.mchatcore.handler.TaskHandler
                    public void handlerTask(int what, int arg1, int arg2, Object obj) {
                        ChatPublicBroadcastActivity.this.onExitFullScreen();
                    }
                }).post(null);
                return;
            // Both like buttons mark the input panel as liked before counting the tap.
            case R.id.bottom_action_like:
            case R.id.page_center_like:
                this.bottomActionPanelFragment.markLiked();
                onLikeClicked();
                return;
            // The host avatar in the intro header opens the owner's profile with an empty uid
            // type.
            case R.id.event_detail_host_info_avatar:
                if (this.broadcast != null) {
                    showUserProfile(Integer.valueOf(this.broadcast.getPublicBroadcastOwnerId()), "");
                    return;
                }
                return;
            case R.id.event_detail_follow:
            case R.id.page_top_half_follow:
            case R.id.page_top_full_follow:
                if (this.broadcast != null) {
                    int anchorId = this.broadcast.getPublicBroadcastOwnerId();
                    // An owner id of 0 or less does nothing. An unfollowed owner gets one follow
                    // request at a time through followRequested; a followed owner only shows the
                    // followed state.
                    if (anchorId > 0) {
                        if (!isOwnerFollowed(this.broadcast)) {
                            if (!this.followRequested) {
                                this.followRequested = true;
                                requestBroadcastUpdate(anchorId);
                                return;
                            }
                            return;
                        }
                        new StrongTask(new TaskHandler() {
                            @Override // fentario.mchatcore.handler.TaskHandler
                            public void handlerTask(int what, int arg1, int arg2, Object obj) {
                                ChatPublicBroadcastActivity.this.showFollowedState();
                            }
                        }).postDelayed(null, 0L);
                        return;
                    }
                    return;
                }
                return;
            case R.id.page_top_screen_control_min:
                // The stat's f value is 0 for vertical-video layouts and ENone, and 1 for
                // landscape-video layouts. Both screen-control buttons do nothing after the end
                // screen.
                if (this.deviceVideoType == TDeviceAndVideoType.ENone || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen || this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    stat_type = 0;
                } else {
                    stat_type = 1;
                }
                StatLoggers.getLoginLogger().log(new StatEvent(242385).put("f", String.valueOf(stat_type)));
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
                // and the activity stays open.
                if (this.panelView != null && this.panelView.getVisibility() == View.VISIBLE) {
                    removeSideFragment();
                    return;
                }
                // The leave stat is live with t=0, or replay with the media id and elapsed time.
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
                // The share request uses the session id as link and the event id as title, with
                // the live or replay source decided by enum order against ELiveEnded.
                if (this.broadcast != null) {
                    id_ = this.broadcast.getPublicBroadcastOwnerId();
                    request = SocialShareDialog.ShareRequest.builder().setLink(this.broadcast.getVideoSessionId()).setContentId(id_).setTitle((this.eventInfo == null || this.eventInfo.event_id == null) ? "" : this.eventInfo.event_id).setSource(this.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) < 0 ? PublicBroadcastManager.SHARE_SOURCE.live : PublicBroadcastManager.SHARE_SOURCE.replay).build();
                }
                if (this.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) < 0) {
                    f = "ch.live";
                } else {
                    f = "ch.replay";
                }
                StatLoggers.getLoginLogger().log(new StatEvent(242354).put("target_id", id_).put("f", f));
                // The dialog is built on the first tap with the share fields as they are then;
                // later taps reuse it.
                if (this.shareDialog2 == null) {
                    this.shareDialog2 = new SocialShareDialog(this, this, this.coverBitmap, this.shareTitle, this.shareContent, this.shareUrl, this.shareText, this.shareImageUrl, false);
                }
                this.shareDialog2.show(request);
                return;
            // Both header avatars open the owner's profile tagged with their source.
            case R.id.page_top_half_watcher_profile_image:
            case R.id.page_top_full_watcher_profile_image:
                if (this.broadcast != null) {
                    showUserProfile(Integer.valueOf(this.broadcast.getPublicBroadcastOwnerId()), "ch.top.user.profile");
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
                    this.bannerLayout.setVisibility(View.VISIBLE);
                    this.replayContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            case R.id.page_wrap_vote:
                // With a vote id, an existing closed dialog is shown again or a new one built.
                // Without a vote id, the button hides itself.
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
                this.backButton.setVisibility(View.GONE);
                return;
            // The ad icon opens the web dialog only while an ad is present.
            case R.id.page_wrap_ad:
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
        String typeText = "mTDeviceAndVideoType:" + this.deviceVideoType;
        // The base class handles the change first.
        super.onConfigurationChanged(newConfig);
        // Rotations requested by the full-screen buttons skip this block. Physical rotation
        // switches between landscape full screen and the landscape-video half screen, and logs f =
        // 1 for landscape-video layouts.
        if (!this.isFullScreenChanging) {
            // In portrait, position is logged as 1.
            // Landscape full screen falls back to the half-screen landscape-video layout.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (this.deviceVideoType != TDeviceAndVideoType.ENone && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "1").put("position", "1"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "0").put("position", "1"));
                }
                // Landscape full screen falls back to the half screen, and toggleLayout re-applies
                // the overlays.
                if (this.deviceVideoType == TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) {
                    updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, false);
                    toggleLayout();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (this.deviceVideoType != TDeviceAndVideoType.ENone && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen && this.deviceVideoType != TDeviceAndVideoType.EVerticalDeviceVerticalVideoHalfScreen) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "1").put("position", "0"));
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242386).put("f", "0").put("position", "0"));
                }
                // Turning a landscape-video half screen sideways enters landscape full screen.
                if (this.deviceVideoType == TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) {
                    updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen, false);
                }
            }
        }
        // The video is resized for the current layout after every change. Landscape full screen
        // passes height and width swapped.
        switch (this.deviceVideoType) {
            case EVerticalDeviceVerticalVideoFullScreen:
                this.bottomBarView2.updateVideoLayout(this.screenWidth, this.screenHeight);
                break;
            case EVerticalDeviceLandscapeVideoHalfScreen:
                this.bottomBarView2.updateVideoLayout(this.screenWidth, this.topOffset);
                if (this.isFullScreenChanging) {
                    // After a button-driven change the sensors are registered, so a later physical
                    // tilt can give orientation control back to the sensor.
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
        // The flag only ever covers the next configuration change.
        this.isFullScreenChanging = false;
    }

    @Override // fentario.mchatcore.ui.BaseActivity
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_chat_public_broadcast_page);
        // "sensor" is the system service name for the SensorManager.
        this.sensorManager = (SensorManager) getSystemService("sensor");
        Intent intent = getIntent();
        // The replay start position must be read before initFragments creates the video fragment.
        if (intent.hasExtra("EXT_REPLAY_START_TIME")) {
            this.initialTime = intent.getLongExtra("EXT_REPLAY_START_TIME", 0L);
        }
        // Fragments are created before the views are found, and the views before the EventBus
        // registration and the measurement in layoutVideoViews.
        initFragments();
        setupViews();
        EventBus.getDefault().register(this);
        layoutVideoViews();
        this.loginHelper = new ThirdPartLoginManager();
        this.loginHelper.attach(this, this, savedInstanceState);
        // Fragments are committed after the views and the login helper are set up.
        commitFragments();
        // ENone is always applied, so the following layout request is never skipped.
        updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ENone, false);
        // Event info decides the like count and isReplay before the initial layout below is
        // applied.
        if (intent.hasExtra("EXT_EVENT_INFO")) {
            this.eventInfo = (EventInfo) intent.getSerializableExtra("EXT_EVENT_INFO");
            if (!(this.eventInfo == null || this.eventInfo.like_count == null)) {
                this.likeCount2 = this.eventInfo.like_count.intValue();
            }
            if (this.eventInfo == null || this.eventInfo.event_status.intValue() != 3) {
                this.isReplay = false;
            } else {
                this.isReplay = true;
            }
        }
        // The initial layout repeats the landscape-video half-screen setup: fixed video height,
        // half chat wired to the input panel, and full-screen containers hidden.
        setVideoFixedHeight();
        this.videoContainer.setAlpha(1.0f);
        this.bottomBarView3.setVisibility(View.GONE);
        this.bottomActionPanelFragment.addListener(this.halfChatFragment);
        this.bottomActionPanelFragment.setInputSubmitListener(this.halfChatFragment);
        this.extraView1.setVisibility(View.GONE);
        this.sideLayout.setVisibility(View.GONE);
        // The banner and input panel show only for a live broadcast that is not pure video.
        if (this.isReplay) {
            this.bannerLayout.setVisibility(View.GONE);
            this.bottomLayer.setVisibility(View.GONE);
        } else if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.bannerLayout.setVisibility(View.GONE);
            this.bottomLayer.setVisibility(View.GONE);
        } else {
            this.bannerLayout.setVisibility(View.VISIBLE);
            this.bottomLayer.setVisibility(View.VISIBLE);
        }
        this.contentView.setVisibility(View.VISIBLE);
        // A replay narrows the half-screen controls to 48dp; live uses the full width.
        if (this.isReplay) {
            ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
            params.width = (int) (48.0f * AppConfig.getScaledDensity());
            this.contentView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params2 = this.contentView.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.contentView.setLayoutParams(params2);
        }
        this.controlView.setVisibility(View.VISIBLE);
        this.extraView2.setVisibility(View.GONE);
        this.footerView2.setVisibility(View.VISIBLE);
        // Pure video puts the replay list under the event details; the other models use the
        // vertical container.
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.bottomLayer.setVisibility(View.GONE);
            moveFragmentToContainer(R.id.event_detail_replay_container, this.replayListView);
            if (this.replayAnchor != null) {
                this.replayListView.replaceHeaderView(this.replayAnchor);
            }
        } else {
            if (!this.isReplay) {
                this.bottomLayer.setVisibility(View.VISIBLE);
            }
            moveFragmentToContainer(R.id.vertical_replay_list_container, this.replayListView);
            if (this.replayAnchor != null) {
                this.replayListView.restoreHeaderView(this.replayAnchor);
            }
        }
        // The details container shows for pure video and event replays. Otherwise the vertical
        // replay list shows after the end screen or on a replay.
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.replayContainer.setVisibility(View.GONE);
            this.bottomContainer2.setVisibility(View.GONE);
            this.chatLayer.setVisibility(View.VISIBLE);
        } else if (this.eventModel2.equals(TEventModel.EEvent) && this.isReplay) {
            this.replayContainer.setVisibility(View.GONE);
            this.bottomContainer2.setVisibility(View.GONE);
            this.chatLayer.setVisibility(View.VISIBLE);
        } else if (this.forceLandscape) {
            this.replayContainer.setVisibility(View.VISIBLE);
            this.bottomContainer2.setVisibility(View.GONE);
        } else if (this.isReplay) {
            this.replayContainer.setVisibility(View.VISIBLE);
            this.bottomContainer2.setVisibility(View.GONE);
        } else {
            this.replayContainer.setVisibility(View.GONE);
            this.bottomContainer2.setVisibility(View.GONE);
        }
        // The detail overlay is shown only for pure video.
        if ((!this.isReplay || !this.eventModel2.equals(TEventModel.EEvent)) && this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.bottomOverlay.setVisibility(View.VISIBLE);
        } else {
            this.bottomOverlay.setVisibility(View.GONE);
        }
        // The fan list shows for YY unless a replay reports no fans.
        moveFragmentToContainer(R.id.page_center_fans_container, this.fansFragment);
        if (this.eventModel2 == TEventModel.EYYShow) {
            if (!this.isReplay || this.adCountdown != 0) {
                this.fanContainer.setVisibility(View.VISIBLE);
            } else {
                this.fanContainer.setVisibility(View.GONE);
            }
            this.giftLayer.setVisibility(View.GONE);
        } else {
            this.fanContainer.setVisibility(View.GONE);
            this.giftLayer.setVisibility(View.GONE);
        }
        this.extraView2.setVisibility(View.VISIBLE);
        this.contentView2.setVisibility(View.GONE);
        if (this.eventModel2.equals(TEventModel.EPureVideo)) {
            this.eventDetailView.setVisibility(View.GONE);
        } else if (!this.eventModel2.equals(TEventModel.EEvent)) {
            this.eventDetailView.setVisibility(View.VISIBLE);
        } else if (this.isReplay) {
            this.eventDetailView.setVisibility(View.GONE);
        } else {
            this.eventDetailView.setVisibility(View.VISIBLE);
        }
        // If already ended, the live layer shows and the orientation is locked.
        if (this.forceLandscape) {
            this.liveLayer.setVisibility(View.VISIBLE);
            this.endLayer.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        // Same footer, close-layer and gift-area geometry as the half-screen case of the layout
        // switch.
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) this.footerView.getLayoutParams();
        params3.setMargins(0, this.topOffset - ((int) (82.0f * AppConfig.getScaledDensity())), 0, 0);
        this.footerView.setLayoutParams(params3);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) this.closeButtonLayer.getLayoutParams();
        params4.setMargins(0, (int) (4.0f * AppConfig.getScaledDensity()), (int) (4.0f * AppConfig.getScaledDensity()), 0);
        params4.height = this.topOffset + 0 + ((int) (32.0f * AppConfig.getScaledDensity())) + (-4);
        params4.gravity = Gravity.RIGHT;
        this.closeButtonLayer.setLayoutParams(params4);
        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) this.bottomBar.getLayoutParams();
        params5.height = (int) (110.0f * AppConfig.getScaledDensity());
        this.bottomBar.setLayoutParams(params5);
        if (this.eventModel2.equals(TEventModel.EYYShow)) {
            if (!this.isReplay || this.adCountdown != 0) {
                this.fanContainer.setVisibility(View.VISIBLE);
            } else {
                this.fanContainer.setVisibility(View.GONE);
            }
        }
        // The login manager is initialised before the intent is read.
        LoginManager2.getInstance().init();
        // notifyChanged needs CoreApp initialised. Otherwise the activity registers as a listener
        // and notifyChanged runs on the callback; onDestroy removes the listener.
        if (CoreApp.isInitComplete()) {
            notifyChanged();
        } else {
            CoreApp.addListener((ChangeListener) this);
        }
    }
    private View topBarView;
    private View overlayView;
    private View coverView;
    private View infoView;
    private View topFansView;

    @Override
    protected void onResume() {
        super.onResume();

        // After onStop, the window flags, orientation and containers of the current layout are
        // applied again.
        if (!hasResumed) {
            updateDeviceAndVideoTypeAndFragmentLayout(deviceVideoType, true);
        }
        hasResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A live session returns to EDefault when stopped, and a replay keeps its status. The
        // fragments are not told of this change.
        if (replayUrls == null || replayUrls.length == 0) {
            this.playStatus = TChatBroadcastPlayStatus.EDefault;
        }
        hasResumed = false;
    }

    @Override
    protected void onPause() {
        // The stream view is paused only when one exists.
        if (streamPlayView != null) streamPlayView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unless ended, message 2027 re-runs the gate and playback after 100 ms, and the broadcast
        // details are refreshed.
        if (!forceLandscape) {
            new StrongTask(this, 2027).postDelayed(null, 100L);
            if (broadcast != null) {
                PublicBroadcastManager.getInstance().fetchBroadcastDetails(null, false, broadcast.getPublicBroadcastId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only a live broadcast is left on destruction.
        if (!isReplay) {
            if (broadcast != null) {
                PublicBroadcastManager.getInstance().leaveBroadcast(null, true, broadcast.getPublicBroadcastId());
            }
        }

        // The share dialog drops its thumbnail before the cover bitmap is recycled below.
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

        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        coverBitmap = null;
        if (likeAnimationView != null) {
            likeAnimationView.release();
            likeAnimationView = null;
        }
        // The timer handlers are dropped and their message ids removed, so queued like-sync,
        // online-count and animation ticks do not fire after destruction.
        likeCountTask = null;
        delayTaskHandler = null;
        onlineCountTask = null;

        CoreApp.getInstance().removeUiMessages(2028);
        CoreApp.getInstance().removeBgMessages(2031);
        CoreApp.getInstance().removeUiMessages(2029);

        // The CoreApp change listener added in onCreateCustom is removed.
        CoreApp.removeListener(this);

        if (cachedViews != null) {
            cachedViews.clear();
        }

        // Fragment references are nulled before the reflective sweep, which also nulls any
        // remaining view, fragment and handler fields after super.onDestroy.
        bottomActionPanelFragment = null;
        upwardsFragment = null;
        halfChatFragment = null;
        replayListView = null;
        commentManager = null;
        bottomBarView2 = null;
        fansFragment = null;

        // Sensors are unregistered before the manager reference is dropped.
        unregisterSensors();
        sensorManager = null;
        super.onDestroy();
        clearViewReferences(this);
        // The fragment list returned by the manager is cleared before the manager reference is
        // dropped.
        if (fragmentManager != null) {
            fragmentManager.getFragments().clear();
        }
        fragmentManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The input panel gets the key first; if it consumes it, nothing else happens.
        if (bottomActionPanelFragment.handleBackKey(keyCode)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes, in order: the profile panel, the share dialog, then the watching-code
            // dialog. Only when none is open does it log the leave stat and exit.
            if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                removeSideFragment();
                return true;
            } else if (shareDialog2 != null && shareDialog2.isShowing()) {
                shareDialog2.dismissAfterTask();
                return true;
            } else if (watchingCodeDialog != null && watchingCodeDialog.isShowing()) {
                // After closing the watching-code dialog, the key still goes on to
                // super.onKeyDown.
                CommonUtils.hideSoftKeyboard(this);
                watchingCodeDialog.dismiss();
                watchingCodeDialog.dismissAndRelease();
                watchingCodeDialog = null;
            } else {
                if (isLive()) {
                    StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "1").put("t", "0");
                    StatLoggers.getLoginLogger().log(statEvent);
                } else {
                    StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "0").put("vid", replayMediaId).put("t", "" + getElapsedTime());
                    StatLoggers.getLoginLogger().log(statEvent);
                }
                exitActivity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button logs the same leave stat as back and exits.
        if (item.getItemId() == android.R.id.home) {
            if (isLive()) {
                StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "1").put("t", "0");
                StatLoggers.getLoginLogger().log(statEvent);
            } else {
                StatEvent statEvent = new StatEvent(242391).put("ch", broadcast.getPublicBroadcastId()).put("sid", broadcast.getVideoSessionId()).put("is_live", "0").put("vid", replayMediaId).put("t", "" + getElapsedTime());
                StatLoggers.getLoginLogger().log(statEvent);
            }
            exitActivity();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Replay, broadcast and event data are saved under the same keys the launch intent uses.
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
            outState.putSerializable("EXT_EVENT_INFO", eventInfo);
        }
        super.onSaveInstanceState(outState);
        // The login helper's state is stored after the base class has saved its own.
        loginHelper.onRestoreState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isReplayMode delays the next 2027 message by 500 ms. isBackPressed suppresses the end
        // screen until playback or a swipe clears it. isAutoRotate is cleared so the playback stat
        // logs again.
        isReplayMode = true;
        isBackPressed = true;
        isAutoRotate = false;

        // Only intents carrying a broadcast are taken; others are ignored.
        if (intent.hasExtra("EXT_CHAT_PUBLIC_BROADCAST_INFO")) {
            setIntent(intent);
            // Fragments are rebuilt only when onDestroy has already dropped them.
            if (bottomBarView2 == null) {
                initFragments();
                layoutVideoViews();
                commitFragments();
            }
            // The layout is reset through ENone before the new intent is read, and message 2024
            // then starts playback.
            updateDeviceAndVideoTypeAndFragmentLayout(TDeviceAndVideoType.ENone, false);
            notifyChanged();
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
            // The first broadcast with the current id is posted as 2026 to update the screen. This
            // compares against this.broadcast, so a broadcast must be set.
            case 54: {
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
                // Each matching builder's values are applied onto the current broadcast object,
                // which is then posted as 2026.
                if (args[0] instanceof ArrayList<?>) {
                    ArrayList<PublicBroadcastBuilder> list = (ArrayList<PublicBroadcastBuilder>) args[0];
                    for (PublicBroadcastBuilder group : list) {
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
                // The channel id is posted as 2020 to refresh the follow panels.
                final int deletedChannelId = (Integer) args[0];

                new WeakTask(this, 2020).post(deletedChannelId);
            }
            break;
            // The fan list is reloaded on the next task.
            case 76:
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
        // After login the live stat is refreshed, and the broadcast is left and entered again.
        new WeakTask(this, 2016).post(null);

        if (broadcast != null) {
            PublicBroadcastManager.getInstance().leaveBroadcast(null, true, broadcast.getPublicBroadcastId());
            requestBroadcastDetail(broadcast.getPublicBroadcastId());
        }
        super.onLoginSuccess(isAutoLogin);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Orientation tracking stops once the end screen is up.
        if (forceLandscape) {
            return;
        }

        // The latest reading of each sensor is kept; the orientation is computed only after both
        // have reported.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues = event.values;
        }
        if (accelerometerValues != null && geomagneticValues != null) {
            float[] R = new float[9];
            // getRotationMatrix fills R from gravity and magnetic readings and reports false when
            // it cannot. getOrientation then gives azimuth, pitch and roll in radians, and only
            // pitch is used.
            if (SensorManager.getRotationMatrix(R, new float[9], accelerometerValues, geomagneticValues)) {
                float[] values = new float[3];
                SensorManager.getOrientation(R, values);
                Math.toDegrees(values[0]);
                float pitch = (float) Math.toDegrees(values[1]);
                Math.toDegrees(values[2]);

                // once the device pitch leaves the middle range, let the sensor drive the orientation
                if (pitch > -20) {
                    // A pitch above -20 degrees in landscape full screen, or below -75 degrees in
                    // the landscape-video half screen, gives orientation control back to the
                    // sensor. Either threshold unregisters the listener, so this acts once per
                    // registration.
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
        // In the full-screen layouts a visible frame more than 200dp shorter than the screen is
        // read as an open keyboard. For example, a 1280 px tall screen with r.bottom 700 at a
        // density of 2 gives 580 > 400, so the input closes instead of the overlays toggling.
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
            if (isExpanded) {
                isPaused = false;
                bottomActionPanelFragment.handleBackKey(KeyEvent.KEYCODE_BACK);
                CommonUtils.hideSoftKeyboard(this);
                return;
            }
        }

        // If the input panel was open, the tap only closes it.
        if (bottomActionPanelFragment.handleBackKey(KeyEvent.KEYCODE_BACK)) {
            CommonUtils.hideSoftKeyboard(this);
            isPaused = false;
            return;
        }
        // The flag flips even after the end screen, but the views change only before it.
        isFullLandscape = isFullLandscape ? false : true;
        if (forceLandscape) {
            return;
        }

        // Hiding removes the top bar, event info, chat lists, gift area, close layer and controls,
        // plus the bottom bars for the layout, and hides the seek bar.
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
            // Showing brings back the close layer, controls and gift area. The seek bar returns
            // only on a replay.
            closeButtonLayer.setVisibility(View.VISIBLE);
            controlView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            if (isReplay && bottomBarView2 != null) {
                bottomBarView2.showSeekBar();
            }

            // Portrait full screen: pure video and event replays show the bottom action bar;
            // otherwise the chat shows with the input panel when live or the action bar on a
            // replay.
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
                // Half screen: event info shows except for pure video and event replays. The
                // banner shows for a live YY or event broadcast.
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

    public final boolean isLive() {
        // Live means no replay URLs: null or an empty array returns true, and any URL makes it a
        // replay.
        return replayUrls == null || replayUrls.length == 0;
    }

    @Override
    public final String getUrl2() {
        // Builds the ad link with user, host, channel, session and ad id, and returns "" when
        // there is no ad.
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
                + channel_id + "&" + "sid=" + session_id + "&" + "ad=" + adInfo.id;
        String newUrl;
        // "&" joins the parameters when the URL already has "?" after its first character.
        // Otherwise "?" starts them, so an ad URL ".../page" becomes ".../page?userId=...".
        if (adurl.indexOf("?") > 0) {
            newUrl = adurl + "&" + adParams;
        } else {
            newUrl = adurl + "?" + adParams;
        }
        // Each call also sends a stats request with the same parameters, passing an
        // IgnoredResponseListener.
        String statsUrl = "http://stats.example/di/stats?event=ad.banner&" + adParams;
        new RawUrlRequest(statsUrl, new IgnoredResponseListener(this)).execute();
        return newUrl;
    }

    @Override
    public final int getHeight2() {
        // Web dialog height: the screen width minus the status bar and 30dp in landscape full
        // screen. Otherwise the screen height minus the status bar and 260dp; for example, 1280 -
        // 50 - 520 = 710 px at a density of 2.
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            return screenWidth - CommonUtils.getStatusBarHeight(this)
                    - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 30);
        }
        return screenHeight - CommonUtils.getStatusBarHeight(this)
                - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 260);
    }

    @Override
    public final int getWidth2() {
        // Web dialog width: the screen height minus 260dp in landscape full screen. Otherwise the
        // screen width minus 30dp, which is 720 - 60 = 660 px at a density of 2.
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)) {
            return screenHeight - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 260);
        }
        return screenWidth - CommonUtils.dpToPx(ChatPublicBroadcastActivity.this, 30);
    }

    @Override
    public final void onClose2() {
        // Closing the ad dialog drops it and posts a FloatValue of 1, which
        // onEventWebViewSetVolumnEvent here passes to the video fragment's volume.
        if (adDialog != null) {
            adDialog.dismiss2();
            adDialog.clear();
            adDialog = null;
        }
        EventBus.getDefault().post(new FloatValue(1f));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopFanAccountEvent(GetTopFanAccountEvent event) {
        // The fans are reloaded only while the top-fan strip is visible.
        if (topFansView.getVisibility() == View.VISIBLE) {
            fansFragment.reloadFans();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWebViewSetVolumnEvent(FloatValue floatValue) {
        // Receives volume values posted on the EventBus, including the 1f from onClose2, and
        // applies them to the video fragment while it exists.
        if (bottomBarView2 != null) {
            bottomBarView2.setVolume(floatValue.value);
        }
    }

}
