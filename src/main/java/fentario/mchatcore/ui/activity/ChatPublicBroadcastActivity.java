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
import fentario.mchatcore.ui.view.CachedViewEntry;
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

/**
 * Screen for one public broadcast, live or replay. It lays out the video, chat, gift, replay and
 * fan fragments and drives the like animation, share text and live viewer counts.
 */
public class ChatPublicBroadcastActivity extends BaseActivity implements View.OnClickListener,
		ChangeListener, TaskHandler,
		WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener
		, MessageBatchListener, SensorEventListener {

	/**
	 * Layout mode of the broadcast; the int values are the wire codes that valueOf maps back.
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
		 * Any code outside 0..2 maps to EUnKnow rather than throwing.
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
	 * Combination of device orientation, video orientation and screen share; it picks the like
	 * animation timing.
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

	static EventPasswordDialog eventPasswordDialog;
	static EventWatchingCodeDialog watchingCodeDialog;
	/**
	 * Static, so the value is shared by every instance of this activity and is not reset when one
	 * instance is recreated.
	 */
	private static boolean isDirectEntry = false;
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
	private TextView likeCountText;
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
	private TextView actionBarTitle;
	private TextView profileNameView;
	RangeHolder rangeHolder;
	private EmbeddedAdInfo adInfo;
	private float[] accelerometerValues;
	private float[] geomagneticValues;
	private VoteDialog voteDialog;
	ImageButton actionButton;
	View backButton;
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
	private View backOverlay;
	private View bottomBar;
	private ChatSessionPublicBroadcast chatSession = null;
	SocialShareDialog shareDialog = null;
	String[] replayUrls = null;
	Long replayMediaId = -1L;
	String replayTitle = null;
	private String replayCoverUrl = null;
	String replayThumbnailUrl = null;
	Long replayDuration = 0L;
	private MoLiveStreamPlayView streamPlayView = null;
	private LoginFlowListener loginHelper = null;
	private SocialShareDialog replayShareDialog = null;
	/**
	 * Synchronized because cached views may be read or written from threads other than the UI
	 * thread.
	 */
	private Map<String, CachedViewEntry> cachedViews = Collections.synchronizedMap(new HashMap<>());
	int pendingCount = 0;
	boolean isPaused = false;
	private TChatBroadcastPlayStatus playStatus = TChatBroadcastPlayStatus.EDefault;
	private boolean isReplay = false;
	private boolean forceLandscape = false;
	private boolean isFullScreenChanging = false;
	private boolean isLiveEnded = false;
	private boolean followRequested = false;
	private long lastEventTime = -1L;
	private int likeCount = 0;
	private boolean isSensorRegistered = false;
	private boolean isAutoRotate;
	private boolean hasLikeSynced;
	private int adCountdown;
	private boolean hasLiked;
	private long onlineCountRetryDelay;
	private int topOffset;
	private int screenWidth;
	private int screenHeight;
	private boolean isKeyboardShown;
	Bitmap coverBitmap;
	String shareTitle;
	String shareContent;
	String shareUrl;
	String shareText;
	String shareImageUrl;
	private boolean hasAd;
	private TDeviceAndVideoType deviceVideoType;
	private TEventModel eventModel;
	private boolean hasResumed;
	private long likeSyncInterval;
	private int errorCount;
	private int retryCount;
	private int likeTotal;
	private int likeInterval;
	private boolean isFullLandscape;
	private boolean isControlsHidden;
	private int currentPage;
	private long initialTime;
	private TaskHandler delayTaskHandler;
	private TaskHandler likeCountTask;
	private TaskHandler onlineCountTask;
	private boolean isFirstLoad;
	private ResponseListener responseListener;
	private boolean isSeeking;
	private GestureDetector gestureDetector;

	public ChatPublicBroadcastActivity() {
		new LinkedList<>();
		isAutoRotate = false;
		hasLikeSynced = false;
		adCountdown = 0;
		hasLiked = false;
		// Default values kept until the layout pass reads the real display metrics.
		onlineCountRetryDelay = 10000L;
		topOffset = 200;
		screenWidth = 720;
		screenHeight = 1920;
		isKeyboardShown = false;
		coverBitmap = null;
		shareTitle = Localizer.translate("NICE Broadcast! %s's broadcast");
		shareContent = Localizer.translate("\"%s\" Watch on Rings now!");
		shareUrl = "https://www.app.example/";
		shareText = Localizer.translate("Watch on Rings now! https://www.rings.tv/");
		shareImageUrl = "https://www.app.example/img/logo/icon.png";
		hasAd = false;
		deviceVideoType = TDeviceAndVideoType.ENone;
		eventModel = TEventModel.EYYShow;
		// Starts true so the first resume is treated as already resumed.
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
		// plays the queued likes one by one, each after a randomized delay
		delayTaskHandler = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				// Each tick consumes one queued like; the counter can drop below zero when the
				// handler fires with nothing left queued.
				likeTotal--;
				showLikeOnLiveView(ChatPublicBroadcastActivity.this, false);

				// A negative count means the queue ran dry, so the like state is sent with a count
				// of 0.
				if (likeTotal < 0) {
					sendLike(ChatPublicBroadcastActivity.this, 0);
				}
				// Rescheduling only while likes remain keeps one pending 2029 message at most; the
				// older one is removed first so two timers never drain the queue together.
				if (likeTotal > 0) {
					CoreApp.getInstance().removeUiMessages(2029);
					// The delay is spread over likeInterval - 100 up to likeInterval + 99 ms; with
					// the default 100 that is 0 to 199 ms between likes.
					int d = likeInterval - 100 + random.nextInt(200);
					new WeakTask(delayTaskHandler, 2029).postDelayed(null, d);
				}
			}
		};
		likeCountTask = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				refreshLikeCount(ChatPublicBroadcastActivity.this);
			}
		};
		// requests the live stat once the broadcast id is known, otherwise retries later
		onlineCountTask = new TaskHandler() {
			@Override
			public void handlerTask(int action, int arg1, int arg2, Object temp) {
				// Only action 2031 is handled; other actions posted to this handler are ignored.
				if (action == 2031) {
					// The stat request needs a positive broadcast id, so the id must be known
					// before it is sent.
					if (broadcast != null && broadcast.getPublicBroadcastId() > 0) {
						PublicBroadcastManager.getInstance().getPoolLiveStat(new WeakTask(ChatPublicBroadcastActivity.this), true, broadcast.getPublicBroadcastId());
					}
					else {
						// Any queued 2031 retry is removed before a new one is posted, so repeated
						// misses leave a single retry, placed at the front after
						// onlineCountRetryDelay (10000 ms by default).
						CoreApp.getInstance().removeBgMessages(2031);
						new WeakTask(onlineCountTask, 2031).postAtFrontDelayed(null, onlineCountRetryDelay);
					}
				}
			}
		};
		isFirstLoad = true;
		responseListener = new BroadcastResponseListener(this);
		isSeeking = false;
		// A single tap anywhere the detector is fed toggles the controls; every callback returns
		// false so the touch is never reported as consumed.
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

	private void layoutVideoViews() {
		DisplayMetrics defaultDisplay = getResources().getDisplayMetrics();
		screenHeight = defaultDisplay.heightPixels;
		screenWidth = defaultDisplay.widthPixels;

		// The video area uses a 16:9 box across the full width, e.g. 720 px wide gives 405 px
		// high; later margins are offsets from this height.
		int newHeight = (int) (defaultDisplay.widthPixels * 9.0f / 16);
		// Stored so setVideoFixedHeight can restore the half-screen height later.
		topOffset = newHeight;

		FrameLayout.LayoutParams newLayout = (FrameLayout.LayoutParams)belowVideoView.getLayoutParams();
		newLayout.setMargins(0, newHeight, 0, 0);
		belowVideoView.setLayoutParams(newLayout);

		if (eventModel == TEventModel.EYYShow) {
			newLayout = (FrameLayout.LayoutParams)bannerLayout.getLayoutParams();
			// Replays leave a 15 sp bottom gap and live broadcasts leave 55 sp; the values are
			// scaled by the display density.
			int bottomMargin = isReplay ? (int) (15.0f * AppConfig.getScaledDensity()) : (int) (55.0f * AppConfig.getScaledDensity());
			int bannerTop = newHeight + CommonUtils.dpToPx(this, 122);
			// In YY show mode the banner sits 182 dp below the video for a replay and 122 dp below
			// it for a live broadcast.
			newLayout.setMargins(0, isReplay ? newHeight + CommonUtils.dpToPx(this, 182) : bannerTop, 0, bottomMargin);
			bannerLayout.setLayoutParams(newLayout);
		} else {
			newLayout = (FrameLayout.LayoutParams)bannerLayout.getLayoutParams();
			int bottomMargin = isReplay ? (int) (15.0f * AppConfig.getScaledDensity()) : (int) (55.0f * AppConfig.getScaledDensity());
			// Other modes place the banner a fixed 72 sp under the video.
			newLayout.setMargins(0, newHeight + (int) (72.0f * AppConfig.getScaledDensity()), 0, bottomMargin);
			bannerLayout.setLayoutParams(newLayout);
		}

		newLayout = (FrameLayout.LayoutParams)contentView.getLayoutParams();
		// The content view starts 60 sp above the video's bottom edge, so the two overlap.
		newLayout.setMargins(0, newHeight - (int) (60.0f * AppConfig.getScaledDensity()), 0, 0);
		contentView.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)bottomOverlay.getLayoutParams();
		// The -1 px pulls the overlay up by one pixel so no gap shows against the view above it.
		newLayout.setMargins(0, newHeight + (int) (56.0f * AppConfig.getScaledDensity()) - 1, 0, 0);
		bottomOverlay.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)videoAreaContainer.getLayoutParams();
		newLayout.height = newHeight;
		videoAreaContainer.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)footerView.getLayoutParams();
		newLayout.setMargins(0, newHeight - (int) (82.0f * AppConfig.getScaledDensity()), 0, 0);
		footerView.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)closeButtonLayer.getLayoutParams();
		newLayout.setMargins(0, (int) (4.0f * AppConfig.getScaledDensity()), (int) (4.0f * AppConfig.getScaledDensity()), 0);
		// The close layer spans the video plus 32 sp; the 4 px subtraction is in raw pixels, not
		// scaled.
		newLayout.height = newHeight + (int) (32.0f * AppConfig.getScaledDensity()) - 4;
		newLayout.gravity = Gravity.RIGHT;
		closeButtonLayer.setLayoutParams(newLayout);

		newLayout = (FrameLayout.LayoutParams)videoOverlayView.getLayoutParams();
		newLayout.height = newHeight;
		videoOverlayView.setLayoutParams(newLayout);
	}

	/**
	 * Builds all fragments and links the input panel and the half chat both ways. The video
	 * fragment is kept if it already exists, so its pending playback position is set only once.
	 */
	private void initFragments() {
		fragmentManager = getSupportFragmentManager();

		bottomActionPanelFragment = new ChatPublicBroadcastInputFragment();
		verticalFullChatFragment = ChatUpwardsFragment.newInstance();
		halfChatFragment = ChatDownFragment.newInstance();

		// The links run both ways, so the input panel reports actions to the half chat and the
		// half chat reports back to the panel.
		bottomActionPanelFragment.addListener((ViewerActionListener) halfChatFragment);
		halfChatFragment.setListener(bottomActionPanelFragment);

		replayListView = new ReplayPanelFragment();
		fansFragment = new TopFansFragment();
		giftOverlayFragment = new GiftOverlayFragment();
		if (publicBroadcastVideoFragment == null) {
			publicBroadcastVideoFragment = new PublicBroadcastVideoFragment();
			publicBroadcastVideoFragment.setPendingPosition(initialTime);
		}
	}

	/**
	 * Requires initFragments first; each fragment replaces whatever occupies its container, so
	 * calling this again swaps in the current instances.
	 */
	private void commitFragments() {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().replace(R.id.full_video_container, publicBroadcastVideoFragment);
		fragmentTransaction.commit();
		fragmentManager.beginTransaction().replace(R.id.full_screen_gift_container, giftOverlayFragment).commit();
		fragmentManager.beginTransaction().replace(R.id.event_detail_replay_container, replayListView).commit();
        // The header can only be handed to the replay list once the list has been placed in its
        // container.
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
		ConfigBroadcastChannelObject config = SystemConfigManager.getInstance().getBroadcastChannelConfig();
		String userName = "App User";
		if (activity.broadcast.getName() != null) {
			userName = activity.broadcast.getName();
		}
		if (activity.playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) <= 0) {
			if (config != null && activity.broadcast != null) {
				activity.shareImageUrl = activity.broadcast.getCoverTitleUrl();
				if (CommonUtils.isEmpty(activity.shareImageUrl)) {
					activity.shareImageUrl = activity.broadcast.getCoverBigUrl();
				}
				activity.shareUrl = config.getShareSessionUrl() + activity.broadcast.getPublicBroadcastId() + "/"
						+ activity.broadcast.getVideoSessionId();
				String title = Localizer.translate("No title");
				if (activity.broadcast.getTitle() != null) {
					title = activity.broadcast.getTitle();
				}
				// A template containing %s is filled positionally with String.format. Any other
				// template gets %TITLE%, %USERNAME% and %LINK% replaced by name instead.
				if (config.getShareLiveTitle() != null && config.getShareLiveTitle().toLowerCase().contains("%s")) {
					activity.shareTitle = String.format(config.getShareLiveTitle(), activity.broadcast.getTitle());
					activity.shareContent = String.format(config.getShareLiveContent(), userName).trim();
					activity.shareText = String.format(config.getShareLiveText(), userName, activity.shareUrl);
				} else {
					activity.shareText = config.getShareLiveText().replace("%TITLE%", title).replace("%USERNAME%", userName)
							.replace("%LINK%", activity.shareUrl);
					activity.shareTitle = config.getShareLiveTitle().replace("%TITLE%", title);
					activity.shareTitle = activity.shareTitle.replace("%USERNAME%", userName);
					activity.shareTitle = activity.shareTitle.replace("%LINK%", activity.shareUrl);
					activity.shareContent = config.getShareLiveContent().replace("%TITLE%", title);
					activity.shareContent = activity.shareContent.replace("%USERNAME%", userName);
					activity.shareContent = activity.shareContent.replace("%LINK%", activity.shareUrl);
				}
			}
		} else {
			// With no replay URL there is nothing to share, so the method returns without touching
			// the share fields.
			if (activity.replayUrls == null || activity.replayUrls.length == 0) {
				return;
			}
			// Missing replay metadata triggers a reload when the media id is known; the values
			// below are still read from the current fields.
			if ((CommonUtils.isEmpty(activity.replayTitle) || CommonUtils.isEmpty(activity.replayThumbnailUrl)) && activity.replayMediaId > 0L) {
				activity.loadReplayInfo(activity.replayMediaId.longValue());
			}
			if (config != null) {
				activity.shareUrl = config.getShareSessionUrl() + activity.broadcast.getPublicBroadcastId() + "/"
						+ activity.broadcast.getVideoSessionId();
				String title;
				// The localized placeholder title is shared as an empty title.
				if (activity.replayTitle.equals(Localizer.translate("No title"))) {
					title = "";
				} else {
					title = activity.replayTitle;
				}
				activity.shareImageUrl = activity.replayThumbnailUrl;
				// The choice between format and placeholders is made from the live title template,
				// even though the replay templates are the ones used.
				if (config.getShareLiveTitle() != null && config.getShareLiveTitle().toLowerCase().contains("%s")) {
					activity.shareText = String.format(config.getShareVodText(), activity.broadcast.getName(),
							config.getShareReplayUrl() + Base64.encodeToString(CommonUtils.toBytes(String.valueOf(activity.replayMediaId)), Base64.NO_WRAP));
					activity.shareTitle = String.format(config.getShareVodTitle(), activity.replayTitle);
					activity.shareContent = String.format(config.getShareVodContent(), userName).trim();
				} else {
					activity.shareText = config.getShareVodText().replace("%TITLE%", title).replace("%USERNAME%", userName)
							.replace("%LINK%", activity.shareUrl);
					activity.shareTitle = config.getShareVodTitle().replace("%TITLE%", title);
					activity.shareTitle = activity.shareTitle.replace("%USERNAME%", userName);
					activity.shareTitle = activity.shareTitle.replace("%LINK%", activity.shareUrl);
					activity.shareContent = config.getShareVodContent().replace("%TITLE%", title);
					activity.shareContent = activity.shareContent.replace("%USERNAME%", userName);
					activity.shareContent = activity.shareContent.replace("%LINK%", activity.shareUrl);
				}
			}
			if (CommonUtils.isEmpty(activity.shareImageUrl)) {
				activity.shareImageUrl = activity.replayCoverUrl;
			}
		}
		if (CommonUtils.isEmpty(activity.shareImageUrl)) {
			// Last fallback so a bitmap load is always attempted with some URL.
			activity.shareImageUrl = "http://share.example/img/logo/icon.png";
		}
		// Loads the cover synchronously on the calling thread before the share-ready task is
		// started.
		activity.coverBitmap = CommonUtils.loadBitmap(activity.shareImageUrl);
		new BackgroundTask(new ShareReadyTask(activity)).execute(null);
	}

	private void startLikeAnimation() {
		int delay;
		// Full-screen vertical video spreads spawns over 2000 to 2999 ms; the other handled types
		// use a fixed delay, and their random draws are discarded.
		// EVerticalDeviceVerticalVideoHalfScreen spawns nothing.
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
		// -1 is MATCH_PARENT, so the video fills its parent in full-screen layouts.
		params.height = -1;
		videoContainer.setLayoutParams(params);
	}
	private void setVideoFixedHeight() {
		ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
		params.height = topOffset;
		videoContainer.setLayoutParams(params);
	}

}
