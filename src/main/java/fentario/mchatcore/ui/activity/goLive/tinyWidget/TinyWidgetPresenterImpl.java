/*
 * Runs the small on-screen panel of a live broadcast for the host. It tracks the session step, the
 * elapsed broadcast time, likes, viewers, coins and top fans, and builds share text. Events from
 * the recording flow arrive on the EventBus and switch the panel between start, recording and end.
 * Once the upload connects, three self-rescheduling message chains start: a stat poll every five
 * seconds, a clock tick roughly every second, and a like-animation drip paced from the like delta.
 * Server replies for fans and stats come back through handlerTask, while share details go through
 * a separate handler. The owner must call setView before recording events arrive and clear when
 * done, which unregisters and cancels the chains.
 */
package fentario.mchatcore.ui.activity.goLive.tinyWidget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fentario.proto.broadcast.info.FanInfo;
import com.fentario.proto.broadcast.session.RespHostGetBroadcastStat;
import com.fentario.proto.event.EventInfo;
import com.fentario.recordinterface.status.TCurrentFlashStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.notification.ChatSessionManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.systemconfig.ConfigBroadcastChannelObject;
import fentario.mchatcore.ui.activity.goLive.ECurrentStep;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.activity.goLive.event.EndLiveEvent;
import fentario.mchatcore.ui.activity.goLive.event.FlashEvent;
import fentario.mchatcore.ui.activity.goLive.event.GetDurationFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.GetTitleFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.SwitchCameraEvent;
import fentario.mchatcore.ui.activity.goLive.event.TapStartGoLiveEvent;
import fentario.mchatcore.ui.activity.goLive.event.UploadVideoStatusChangeEvent;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.CameraManager;
import fentario.mchatcore.ui.adapter.TopFansAdapter;
import fentario.mchatcore.ui.dialog.SocialShareDialog;
import fentario.mchatcore.ui.main.FragmentViewProfile;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter, the EventBus subscriber, the receiver of notify ids through
 * EventRegistration, the TaskHandler for fan and stat replies, and the click listener for the
 * top-fans list, all at once.
 */
public class TinyWidgetPresenterImpl implements EventObserver, TaskHandler, TinyWidgetContract.Presenter, TopFansAdapter.OnFanClickListener
{
    final String TAG = "TinyWidgetPresenterImpl";

    /**
     * Shared by the like-animation pacing jitter and the random animation durations.
     */
    private static final Random RNG = new Random();

    /**
     * Zero until setChannelId is called; share() does nothing while it is not positive.
     */
    private int mChannelId = 0;

    private EVideoType mEVideoType = EVideoType.EVertical;

    /**
     * Set when a fan reload is requested in onNotify and cleared by either fan reply, so at most
     * one fan-list request from onNotify is in flight.
     */
    private boolean mIsLoadingTopFansList = false;

    Activity mActivity;

    private TopFansAdapter mTopFansAdapter;

    TinyWidgetContract.View mView;

    /**
     * Becomes true only on the first connected upload status; onNotify ignores fan reload
     * notifications until then.
     */
    private boolean mAlreadyStartRecord = false;

    private String mBroadcastTitle;

    /**
     * Decides whether tryClose asks for confirmation (ERecording) or just finishes the activity.
     */
    private ECurrentStep mECurrentStep = ECurrentStep.EStart;

    /**
     * Video session id passed to each stat poll; it can stay null if no owned broadcast exists
     * yet, and onNotify retries filling it.
     */
    private String mSessionId = null;


    // auto refresh info Handler
    private final int mAutoRefreshInfoTimeInterval = 5000;

    /**
     * Message ids let removeUiMessages and removeBgMessages cancel pending posts of one chain
     * without touching the others.
     */
    private final int MSG_ON_AUTO_REFRESH_INFO = 4547685;
    private final int MSG_ON_PLAY_LIKE_ANIMATION = 4547686;
    private final int MSG_ON_AUTO_REFRESH_TIME = 4547687;

    /**
     * Last like total seen from the server; the difference from the next total sets how many
     * animations to play.
     */
    private int mCurrentLikeCount = 0;
    /**
     * Likes still waiting to be animated; each tick of the like chain takes one off.
     */
    private int mPlayLikeAnimationLeftCount = 0;
    /**
     * Base delay between like animations, recomputed on each stat reply and never set below 100
     * ms.
     */
    private int mPlayLikeAnimationInterval = 100;
    /**
     * Broadcast start time in epoch milliseconds, with -1 meaning unset; it is written from the
     * background event thread and read by the clock tick, hence volatile.
     */
    private volatile Long mStartTime = -1L;

    private TaskHandler mGetShareDependInfoHandler, mPlayLikeAnimationHandler, mAutoRefreshInfoHandle, mAutoRefreshTimeHandle;

    /**
     * Default share strings, used until the constructor fills in the user's name or doShare
     * overwrites them from server config.
     */
    private String mShareTitle = Localizer.translate("LIVE NOW! %s is broadcasting");
    private String mShareContent = Localizer.translate("\"%s\" Watch on Rings now!");
    private String mShareLink = "https://www.live-app.example/";
    private String mFullText = Localizer.translate("Watch on Rings now! https://www.rings.tv/");
    private String mShareImageUrl = "https://www.live-app.example/img/logo/icon.png";


    public TinyWidgetPresenterImpl(Activity activity)
    {
        // Receives fetchBroadcastDetails results started by share(); only a MoPublicBroadcast
        // payload leads to the share dialog, and anything else shows a connection toast.
        mGetShareDependInfoHandler = new TaskHandler()
        {
            @Override
            public void handlerTask(int what, int input1, int input2, Object obj)
            {
                switch (what)
                {
                    // broadcast details loaded
                    case 9494:
                        if (obj != null && obj instanceof MoPublicBroadcast)
                        {
                            MoPublicBroadcast mpb = (MoPublicBroadcast) obj;
                            doShare(mpb);
                        } else
                        {
                            CoreApp.showToast(Localizer.translate("No Internet Connection"));
                        }

                        break;

                    // broadcast details failed
                    case 9495:
                        CoreApp.showToast(Localizer.translate("No Internet Connection"));
                        break;

                    default:
                        break;
                }
            }
        };

        // Plays one like animation per tick and reposts itself while likes remain, so a burst of
        // likes is spread out instead of shown at once.
        mPlayLikeAnimationHandler = new TaskHandler()
        {
            @Override
            public void handlerTask(int what, int input1, int input2, Object obj)
            {

                // Zero means nothing is pending, so the chain stops here without reposting.
                if (mPlayLikeAnimationLeftCount != 0)
                {
                    mPlayLikeAnimationLeftCount--;

                    playLikeAnimation();

                    if (mPlayLikeAnimationLeftCount < 0)
                    {
                        mPlayLikeAnimationLeftCount = 0;
                    }

                    if (mPlayLikeAnimationLeftCount > 0)
                    {
                        // Drops any already queued tick so a stat reply that restarted the chain
                        // and this repost never run two chains side by side.
                        CoreApp.getInstance().removeUiMessages(MSG_ON_PLAY_LIKE_ANIMATION);
                        // Jitters the delay to between interval-100 and interval+99 ms; at the 100
                        // ms floor that is 0 to 199 ms.
                        int interval = mPlayLikeAnimationInterval - 100 + RNG.nextInt(200);
                        MessageTask msg = new StrongTask(mPlayLikeAnimationHandler, MSG_ON_PLAY_LIKE_ANIMATION);
                        msg.postDelayed(null, interval);
                    }
                }
            }
        };

        mAutoRefreshInfoHandle = new TaskHandler()
        {
            @Override
            public void handlerTask(int what, int input1, int input2, Object obj)
            {
                switch (what)
                {
                    case MSG_ON_AUTO_REFRESH_INFO:
                        startAutoRefreshInfo();
                        break;

                    default:
                        break;
                }
            }
        };

        // Clock chain: each tick refreshes the elapsed-time label and reposts itself 990 ms later
        // until clear() removes it.
        mAutoRefreshTimeHandle = new TaskHandler()
        {
            @Override
            public void handlerTask(int what, int input1, int input2, Object obj)
            {
                switch (what)
                {
                    case MSG_ON_AUTO_REFRESH_TIME:
                        // Falls back to now if no start time was set by the connect event or by
                        // the service duration, so the clock starts at 00:00:00.
                        if (mStartTime < 0)
                        {
                            mStartTime = System.currentTimeMillis();
                        }
                        // Integer division drops partial seconds; 125,400 ms elapsed shows as 125
                        // s, which is 00:02:05.
                        Long nSecond = (System.currentTimeMillis() - mStartTime) / 1000;
                        if (mView != null)
                        {
                            mView.setBroadcastTime(toStringTime(nSecond.intValue()));
                        }
                        MessageTask msg = new StrongTask(mAutoRefreshTimeHandle, MSG_ON_AUTO_REFRESH_TIME);
                        msg.postDelayed(null, 990);
                        break;

                    default:
                        break;
                }
            }
        };

        mActivity = activity;

        mTopFansAdapter = new TopFansAdapter();
        mTopFansAdapter.enableDarkTheme(true);
        mTopFansAdapter.setOnItemClickListener(this);

        // Both registrations must be undone by clear(), or this presenter keeps receiving events
        // after the screen is gone.
        EventBus.getDefault().register(this);
        EventRegistration.register(this);

        // Picks up the session id of a broadcast the user already owns; any failure in the lookup
        // chain leaves mSessionId null.
        ChatSessionPublicBroadcast chatSession = ChatSessionManager.getInstance().getOwnedBroadcast();
        if (chatSession != null)
        {
            try
            {
                mSessionId = chatSession.getMoPublicBroadcast().getVideoSessionId();
            } catch (Exception e)
            {
            }
        }

        // With no contact entry for the current user, the generic defaults above stay in place and
        // mBroadcastTitle stays null.
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer != null)
        {
            mBroadcastTitle = String.format(Localizer.translate("%s's live"), peer.getName());
            mShareTitle = String.format(Localizer.translate("LIVE NOW! %s is broadcasting"), peer.getName());
            mShareContent = String.format(Localizer.translate("\"%s\" Watch on Rings now!"), mBroadcastTitle);
        }
    }

    /**
     * Fills the share fields from the broadcast and the server share templates, then preloads the
     * cover image and opens the share dialog with whichever bitmap it ends up with.
     */
    private void doShare(final MoPublicBroadcast mpb)
    {
        ConfigBroadcastChannelObject broadcastConfig = SystemConfigManager.getInstance().getBroadcastConfig();
        String username = "Live User";
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer != null) {
            username = peer.getName();
        }

        if (broadcastConfig != null && mpb != null)
        {
            // Image preference is the title cover, then the big cover, then the fixed icon URL
            // below.
            mShareImageUrl = mpb.getCoverTitleUrl();
            if (CommonUtils.isNullOrEmpty(mShareImageUrl))
            {
                mShareImageUrl = mpb.getCoverBigUrl();
            }

            // The link is the configured base URL with the broadcast id and the video session id
            // appended, joined by a slash.
            mShareLink = broadcastConfig.getShareSessionUrl() + mpb.getPublicBroadcastId() + "/" + mpb.getVideoSessionId();
            String title = Localizer.translate("No title");
            if (mpb.getTitle() != null) {
                title = mpb.getTitle();
            }

            // If the title template has a %s marker, toLowerCase also lets %S match, and all three
            // templates are treated as positional formats; content gets the username and full text
            // gets the username then the link.
            if (broadcastConfig.getShareLiveTitle() != null && broadcastConfig.getShareLiveTitle().toLowerCase().contains("%s")){
                mShareTitle = String.format(broadcastConfig.getShareLiveTitle(), mpb.getTitle());
                mShareContent = String.format(broadcastConfig.getShareLiveContent(), username).trim();
                mFullText = String.format(broadcastConfig.getShareLiveText(), username, mShareLink);
            } else {
                // literal replacement, so titles and names containing '$' or '\' are safe
                if (broadcastConfig.getShareLiveText() != null) {
                    // Token mode: each of %TITLE%, %USERNAME% and %LINK% is replaced in whichever
                    // templates are non-null; a null template leaves the earlier value of that
                    // field unchanged.
                    mFullText = broadcastConfig.getShareLiveText().replace("%TITLE%", title).replace("%USERNAME%", username).replace("%LINK%", mShareLink);
                }
                if (broadcastConfig.getShareLiveTitle() != null) {
                    mShareTitle = broadcastConfig.getShareLiveTitle().replace("%TITLE%", title);
                    mShareTitle = mShareTitle.replace("%USERNAME%", username);
                    mShareTitle = mShareTitle.replace("%LINK%", mShareLink);
                }

                if (broadcastConfig.getShareLiveContent() != null) {
                    mShareContent = broadcastConfig.getShareLiveContent().replace("%TITLE%", title);
                    mShareContent = mShareContent.replace("%USERNAME%", username);
                    mShareContent = mShareContent.replace("%LINK%", mShareLink);
                }
            }


            if (CommonUtils.isNullOrEmpty(mShareImageUrl))
            {
                mShareImageUrl = "https://www.live-app.example/img/logo/icon.png";
            }

            // The dialog is shown from the loader callback, so it appears only after the image
            // load finishes, fails or is cancelled.
            ImageLoaderProxy.getInstance().preload(ImageLoaderProxy.TUrlType.ENetUrl, mShareImageUrl, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener()
            {
                @Override
                public void onLoadingStarted(String s, View view)
                {
                }

                @Override
                public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
                {
                    // On failure the bundled icon is used as the bitmap, while mShareImageUrl is
                    // still passed along unchanged.
                    Bitmap liveBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon);
                    SocialShareDialog ssd = new SocialShareDialog(mActivity, mActivity, liveBitmap, mShareTitle, mShareContent, mShareLink, mFullText, mShareImageUrl, false);
                    ssd.showDefault();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap)
                {
                    SocialShareDialog ssd = new SocialShareDialog(mActivity, mActivity, bitmap, mShareTitle, mShareContent, mShareLink, mFullText, mShareImageUrl, false);
                    ssd.showDefault();
                }

                @Override
                public void onLoadingCancelled(String s, View view)
                {
                    Bitmap liveBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon);
                    SocialShareDialog ssd = new SocialShareDialog(mActivity, mActivity, liveBitmap, mShareTitle, mShareContent, mShareLink, mFullText, mShareImageUrl, false);
                    ssd.showDefault();
                }
            });

        } else
        {
            CoreApp.showToast(Localizer.translate("Error happens, please try again later"));
        }
    }


    // interface API
    @Override
    public ArrayList<Integer> getEventArrayList()
    {
        // Subscribes this presenter to notify id 76 only, which onNotify handles.
        ArrayList<Integer> events = new ArrayList<>();
        // notification that triggers a top fans reload
        events.add(76);
        return events;
    }

    @Override
    public void handlerTask(int msgType, int param1, int param2, Object obj)
    {
        switch (msgType)
        {
            // fan list loaded
            case 8217:
                mIsLoadingTopFansList = false;
                if (obj != null && obj instanceof List<?>)
                {
                    // Unchecked cast: only the list type is checked, and elements are assumed to
                    // be FanInfo.
                    List<FanInfo> fanList = (List<FanInfo>) obj;
                    // An empty reply keeps the fans already shown rather than clearing the list.
                    if (fanList.size() > 0)
                    {
                        mTopFansAdapter.setFans(fanList);
                    }
                }
                break;

            // fan list failed
            case 8218:
                mIsLoadingTopFansList = false;
                break;

            // host broadcast stat loaded
            case 8228:
                // Reached on each successful stat poll; it refreshes the counters, queues like
                // animations for new likes, then schedules the next poll.
                if (obj != null && obj instanceof RespHostGetBroadcastStat)
                {
                    RespHostGetBroadcastStat broadcastStat = (RespHostGetBroadcastStat) obj;

                    updateBroadcastStatToUi(broadcastStat);

                    int oldCount = mCurrentLikeCount;
                    mCurrentLikeCount = (broadcastStat.like_count != null ? broadcastStat.like_count : 0);

                    // Worked example: old total 10, new 15 gives 5 new likes; with 5 pending, the
                    // interval is 5000 / 5 = 1000 ms, so they spread over one poll period. With 80
                    // pending, 5000 / 80 = 62 is raised to 100 ms. On the first reply old is 0, so
                    // every existing like is queued.
                    int startCount = mCurrentLikeCount - oldCount;
                    if (startCount > 0)
                    {
                        mPlayLikeAnimationLeftCount += startCount;

                        if (mPlayLikeAnimationLeftCount > 0)
                        {
                            mPlayLikeAnimationInterval = mAutoRefreshInfoTimeInterval / mPlayLikeAnimationLeftCount;

                            if (mPlayLikeAnimationInterval < 100)
                            {
                                mPlayLikeAnimationInterval = 100;
                            }

                            CoreApp.getInstance().removeUiMessages(MSG_ON_PLAY_LIKE_ANIMATION);
                            MessageTask msgTask = new StrongTask(mPlayLikeAnimationHandler, MSG_ON_PLAY_LIKE_ANIMATION);
                            msgTask.postDelayed(null, mPlayLikeAnimationInterval);
                        }
                    }
                }

                // Cancels any queued poll before posting the next one five seconds ahead, keeping
                // a single polling chain.
                CoreApp.getInstance().removeBgMessages(MSG_ON_AUTO_REFRESH_INFO);
                MessageTask msgTask = new StrongTask(mAutoRefreshInfoHandle, MSG_ON_AUTO_REFRESH_INFO);
                msgTask.postAtFrontDelayed(null, mAutoRefreshInfoTimeInterval);

                break;

            // host broadcast stat failed
            case 8229:
                // A failed poll still schedules the next attempt, so polling continues through
                // temporary errors.
                CoreApp.getInstance().removeBgMessages(MSG_ON_AUTO_REFRESH_INFO);
                msgTask = new StrongTask(mAutoRefreshInfoHandle, MSG_ON_AUTO_REFRESH_INFO);
                msgTask.postAtFrontDelayed(null, mAutoRefreshInfoTimeInterval);
                break;

            default:
                break;
        }
    }

    /**
     * Switches to recording and shows the panels; mView is used without a null check, so setView
     * must have been called first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TapStartGoLiveEvent tapStartGoLiveEvent)
    {
        mECurrentStep = ECurrentStep.ERecording;
        mView.setTopInfoContainerStatus(true);
        mView.setBottomActionContainerStatus(true);
        mView.setActivityCloseButtonStatus(true);
        mView.setLikeAnimationStatus(true);

        // An empty title from the event keeps the name-based default from the constructor.
        if (!CommonUtils.isNullOrEmpty(tapStartGoLiveEvent.title)) {
            mBroadcastTitle = tapStartGoLiveEvent.title;
        }
    }

    /**
     * Runs on a background thread; only the EConnected status does anything here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UploadVideoStatusChangeEvent uploadVideoStatusChangeEvent)
    {
        if (mActivity == null)
        {
            return;
        }

        switch (uploadVideoStatusChangeEvent.tCurrentRecordStatus)
        {

            case EConnected:
                // Starts the stat polling chain and the first fan-list load, and opens the gate
                // for fan reloads from onNotify.
                startAutoRefreshInfo();
                PublicBroadcastManager.getInstance().getFanList(new StrongTask(this), true, mChannelId, null);
                mAlreadyStartRecord = true;

                // Keeps a start time that a service duration event may already have set, so
                // reconnecting does not reset the clock.
                if (mStartTime < 0)
                {
                    mStartTime = System.currentTimeMillis();
                }
                // Each connected status posts a new clock tick without removing queued ones first.
                MessageTask msg = new StrongTask(mAutoRefreshTimeHandle, MSG_ON_AUTO_REFRESH_TIME);
                msg.postDelayed(null, 990);
                break;

            default:
                break;
        }
    }

    /**
     * Moves to the end step, so a later tryClose finishes the activity directly; mView must be
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEndLive(EndLiveEvent endLiveEvent)
    {
        mECurrentStep = ECurrentStep.EEnd;
        mView.setTopInfoContainerStatus(false);
        mView.setBottomActionContainerStatus(false);
        mView.setLikeAnimationStatus(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGeTitleFromService(GetTitleFromServiceEvent getTitleFromServiceEvent)
    {
        if (!CommonUtils.isNullOrEmpty(getTitleFromServiceEvent.title)) {
            mBroadcastTitle = getTitleFromServiceEvent.title;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetDurationFromService(GetDurationFromServiceEvent getDurationFromServiceEvent)
    {
        // Backdates the start so the clock shows the service's elapsed time; the duration is
        // subtracted from milliseconds, so a duration of 65000 makes the next tick show 00:01:05.
        if (getDurationFromServiceEvent.duration > 0)
        {
            mStartTime = System.currentTimeMillis() - getDurationFromServiceEvent.duration;
        }
    }

    @Override
    public void onItemClick(View v, final FanInfo fan)
    {
        // Ignores clicks on entries without a positive user id.
        if (fan != null && fan.user_id > 0)
        {
            showProfileDialog(fan.user_id);
        }
    }

    @Override
    public void onNotify(Object sender, int id, Object... args)
    {
        switch (id)
        {
            case 76:
                // Reloads fans only after recording has started and when no fan request is
                // pending.
                if (mAlreadyStartRecord && !mIsLoadingTopFansList)
                {
                    mIsLoadingTopFansList = true;
                    // Fills mSessionId now if the constructor found no owned broadcast, so later
                    // stat polls can send it.
                    if (mSessionId == null)
                    {
                        ChatSessionPublicBroadcast chatSession = ChatSessionManager.getInstance().getOwnedBroadcast();
                        if (chatSession != null)
                        {
                            try
                            {
                                mSessionId = chatSession.getMoPublicBroadcast().getVideoSessionId();
                            } catch (Exception e)
                            {
                            }
                        }
                    }
                    PublicBroadcastManager.getInstance().getFanList(new StrongTask(this), true, mChannelId, null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setChannelId(int channelId)
    {
        mChannelId = channelId;
    }

    /**
     * Only affects how long each like animation runs.
     */
    @Override
    public void setOrientation(EVideoType type)
    {
        mEVideoType = type;

    }

    /**
     * Does nothing until setView has supplied a view.
     */
    @Override
    public void setTopFansAdapterToView()
    {
        if (mView != null)
        {
            mView.setTopFansAdapter(mTopFansAdapter);
        }
    }

    @Override
    public void setView(TinyWidgetContract.View view)
    {
        mView = view;
    }

    /**
     * Unregisters both event sources and cancels the three queued message ids; it must be called
     * when the screen closes, since the chains otherwise keep reposting themselves.
     */
    @Override
    public void clear()
    {
        EventBus.getDefault().unregister(this);
        EventRegistration.unregister(this);

        CoreApp.getInstance().removeBgMessages(MSG_ON_AUTO_REFRESH_INFO);
        CoreApp.getInstance().removeUiMessages(MSG_ON_PLAY_LIKE_ANIMATION);
        CoreApp.getInstance().removeUiMessages(MSG_ON_AUTO_REFRESH_TIME);
        if (mTopFansAdapter != null)
        {
            mTopFansAdapter.clear();
        }

        // Clearing the handlers after the removals means any like or poll tick still queued with
        // them has no handler to repost through.
        mPlayLikeAnimationHandler = null;
        mAutoRefreshInfoHandle = null;
        if (mView != null)
        {
            mView.clear();
        }
    }

    @Override
    public void flash()
    {
        // The camera manager reports EDisable, for example on the front camera; in every other
        // state a FlashEvent is posted and its subscriber applies the change.
        TCurrentFlashStatus status = CameraManager.getInstance().getCurrentFlashStatus();
        if (status == TCurrentFlashStatus.EDisable)
        {
            // flash is unavailable
            CoreApp.showToastMessage(Localizer.translate("Cannot use \"flash button\" for front camera"));
        } else
        {
            // tell us update settings
            EventBus.getDefault().post(new FlashEvent(true));
        }

    }

    @Override
    public void switchCamera()
    {
        // tell us use other cameraIndex
        EventBus.getDefault().post(new SwitchCameraEvent(CameraManager.getInstance().getCameIndex()));
    }


    @Override
    public void showProfileDialog(int userId)
    {
        // Casts the host activity, so this presenter must be built with a FragmentActivity.
        FragmentViewProfile.showProfileDialogWithListener(userId, (FragmentActivity) mActivity, new FragmentViewProfile.ReplayClickListener()
        {
            @Override
            public void onReplayClick(EventInfo event)
            {
                // currently not support
            }
        });
    }

    @Override
    public void tryClose()
    {
        // While recording, closing needs confirmation and posts EndLiveEvent instead of finishing;
        // the end handler then sets the step to EEnd.
        if (mECurrentStep.equals(ECurrentStep.ERecording))
        {
            CoreApp.showDialogWithLabels(mActivity, "", Localizer.translate("Are you sure to end broadcast?"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    EventBus.getDefault().post(new EndLiveEvent(true, null));
                }
            }, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            }, Localizer.translate("End"), Localizer.translate("Cancel"));
        } else
        {
            mActivity.finish();
        }
    }

    @Override
    public void share()
    {
        // The details arrive at mGetShareDependInfoHandler, which calls doShare.
        if (mChannelId > 0)
        {
            PublicBroadcastManager.getInstance().fetchBroadcastDetails(new StrongTask(mGetShareDependInfoHandler), true, mChannelId);
        }
    }

    /**
     * One stat request whose reply goes to handlerTask, which schedules the next call.
     */
    private void startAutoRefreshInfo()
    {
        PublicBroadcastManager.getInstance().getHostBroadcastStat(new StrongTask(this), true, mChannelId, mSessionId);
    }

    private void startAutoRefreshLike()
    {
        PublicBroadcastManager.getInstance().sendSessionLike(new StrongTask(this), true, mSessionId, 0);
    }

    // start animation
    private void playLikeAnimation()
    {
        // Landscape uses shorter durations; nextInt(1000) excludes 1000, so the longest values are
        // 2499 and 2999 ms.
        if (mView != null)
        {
            if (mEVideoType.equals(EVideoType.ELandscape))
            {
                // 1500 - 2500
                int duration = RNG.nextInt(1000) + 1500;
                mView.playLikeAnimation(duration);
            } else
            {
                // 2000 - 3000
                int duration = RNG.nextInt(1000) + 2000;
                mView.playLikeAnimation(duration);
            }
        }
    }

    /**
     * Caps at 30 days, 2,592,000 s, which is shown as 720:00:00; hours are not wrapped into days,
     * so they can exceed two digits. For example, 3725 s becomes 01:02:05.
     */
    private String toStringTime(int s)
    {
        if (s > 30 * 24 * 3600)
        {
            s = 30 * 24 * 3600;
        }
        long hours = s / 3600;
        long minutes = (s / 60) % 60;
        long seconds = s % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    // ui

    private void updateBroadcastStatToUi(RespHostGetBroadcastStat broadcastStat)
    {
        // Null counters from the server are shown as 0, and nothing is updated without a view or a
        // response.
        if (mView != null)
        {
            if (broadcastStat != null)
            {
                if (broadcastStat.like_count == null)
                {
                    mView.setLike(0);
                } else
                {
                    mView.setLike(broadcastStat.like_count);
                }

                if (broadcastStat.watched_pvs == null)
                {
                    mView.setWatcherCount(0);
                } else
                {
                    mView.setWatcherCount(broadcastStat.watched_pvs);
                }

                if (broadcastStat.received_coins == null)
                {
                    mView.setCoin(0);
                } else
                {
                    mView.setCoin(broadcastStat.received_coins);
                }

            }
        }
    }
}
