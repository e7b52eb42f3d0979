/*
 * Builds the host's live screen from five view and presenter pairs that share one root view: start
 * page, tiny widget overlay, chat, end page and video upload. onCreate takes the streaming info
 * from the intent, or else from the static copy kept by an earlier launch. It wires each pair the
 * same way: presenter and view linked both ways, orientation set, views bound under the root,
 * onConfigFinish, then the pair's own data such as the channel id. Lifecycle calls go to the
 * upload presenter, back presses to the tiny widget presenter, and onDestroy clears every
 * presenter.
 */
package fentario.mchatcore.ui.activity.goLive;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.goLive.chat.ChatPresenterImpl;
import fentario.mchatcore.ui.activity.goLive.chat.ChatViewImpl;
import fentario.mchatcore.ui.activity.goLive.endPage.EndPagePresenterImpl;
import fentario.mchatcore.ui.activity.goLive.endPage.EndPageViewImpl;
import fentario.mchatcore.ui.activity.goLive.startPage.StartPagePresenterImpl;
import fentario.mchatcore.ui.activity.goLive.startPage.StartPageViewImpl;
import fentario.mchatcore.ui.activity.goLive.tinyWidget.TinyWidgetPresenterImpl;
import fentario.mchatcore.ui.activity.goLive.tinyWidget.TinyWidgetViewImpl;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.UploadVideoPresenterImpl;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.UploadVideoViewImpl;
import fentario.rings.R;

/**
 * The host's live screen. It joins the start page (title, start), the camera upload, the overlay
 * (stats, fans, actions), the chat panel and the end page, which talk to each other over the
 * EventBus. Opened from the home page with the streaming info in EXT_MOLIVE_STREAMINFO; opened
 * again while a live runs (EXT_IS_FROM_HOME_PAGE false) it takes the running broadcast back from
 * StreamerService.
 */
public class GoliveActivity extends BaseActivity {

    public static final String EXT_MOLIVE_STREAMINFO = "EXT_MOLIVE_STREAMINFO";
    public static final String EXT_IS_FROM_HOME_PAGE = "EXT_IS_FROM_HOME_PAGE";

    /** The live being broadcast, for reopening the screen while the stream runs. */
    private static MoLiveStreamingInfo sStreamingInfo;

    private StartPagePresenterImpl mStartPresenter;
    private UploadVideoPresenterImpl mUploadPresenter;
    private TinyWidgetPresenterImpl mTinyPresenter;
    private ChatPresenterImpl mChatPresenter;
    private EndPagePresenterImpl mEndPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for the whole broadcast, even without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_go_live);
        View root = findViewById(R.id.go_live_root);

        // An intent carrying info stores it in the static field. One without it, such as the
        // reopen from the host-leaving notification in SplashActivity, falls back to the info
        // stored by an earlier launch.
        MoLiveStreamingInfo info = (MoLiveStreamingInfo) getIntent().getSerializableExtra(EXT_MOLIVE_STREAMINFO);
        if (info != null) {
            sStreamingInfo = info;
        } else {
            info = sStreamingInfo;
        }
        // With no info from either source the screen closes before any presenter is made; the null
        // checks in onResume, onPause, onBackPressed and onDestroy cover this case.
        if (info == null) {
            finish();
            return;
        }
        // Defaults to true, so only an intent that sets the extra to false counts as a reopen of a
        // running live.
        boolean isFromHomePage = getIntent().getBooleanExtra(EXT_IS_FROM_HOME_PAGE, true);
        // The orientation of the current configuration picks the video type once; every view and
        // the tiny and upload presenters receive this same value.
        EVideoType videoType = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? EVideoType.ELandscape : EVideoType.EVertical;

        StartPageViewImpl startView = new StartPageViewImpl(this);
        mStartPresenter = new StartPagePresenterImpl(this);
        startView.setPresenter(mStartPresenter);
        mStartPresenter.setView(startView);
        startView.setOrientation(videoType);
        startView.bindView(root);
        startView.onConfigFinish();
        mStartPresenter.setMoLiveStreamingInfo(info);

        TinyWidgetViewImpl tinyView = new TinyWidgetViewImpl(this);
        mTinyPresenter = new TinyWidgetPresenterImpl(this);
        tinyView.setPresenter(mTinyPresenter);
        mTinyPresenter.setView(tinyView);
        tinyView.setOrientation(videoType);
        tinyView.bindView(root);
        tinyView.onConfigFinish();
        // The tiny, chat and end presenters all take the same channel id, the info's public
        // broadcast id.
        mTinyPresenter.setChannelId(info.getPublicBroadcastId());
        mTinyPresenter.setOrientation(videoType);
        mTinyPresenter.setTopFansAdapterToView();
        // The overlay's top info, bottom actions, close button and like animation all start
        // hidden.
        tinyView.setTopInfoContainerStatus(false);
        tinyView.setBottomActionContainerStatus(false);
        tinyView.setActivityCloseButtonStatus(false);
        tinyView.setLikeAnimationStatus(false);

        ChatViewImpl chatView = new ChatViewImpl(this);
        mChatPresenter = new ChatPresenterImpl();
        // The chat presenter gets its channel id first and its view only after onConfigFinish,
        // because ChatPresenterImpl.setView hands the message adapter to the view at once, so the
        // adapter reaches a view whose views are already bound.
        mChatPresenter.setChannelId(info.getPublicBroadcastId());
        chatView.setPresenter(mChatPresenter);
        chatView.setOrientation(videoType);
        chatView.bindView(root);
        chatView.onConfigFinish();
        mChatPresenter.setView(chatView);

        EndPageViewImpl endView = new EndPageViewImpl(this);
        mEndPresenter = new EndPagePresenterImpl(this);
        endView.setPresenter(mEndPresenter);
        mEndPresenter.setView(endView);
        endView.setOrientation(videoType);
        endView.bindView(root);
        endView.onConfigFinish();
        mEndPresenter.setChannelId(info.getPublicBroadcastId());

        UploadVideoViewImpl uploadView = new UploadVideoViewImpl(this);
        mUploadPresenter = new UploadVideoPresenterImpl(this);
        uploadView.setPresenter(mUploadPresenter);
        mUploadPresenter.setView(uploadView);
        uploadView.setOrientation(videoType);
        uploadView.bindView(root);
        uploadView.onConfigFinish();
        mUploadPresenter.setMoLiveStreamingInfo(info);
        // The video quality follows the orientation and must be set before the service is bound.
        mUploadPresenter.setOrientation(videoType);
        mUploadPresenter.setIsFromHomePage(isFromHomePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null only when onCreate finished early for lack of streaming info.
        if (mUploadPresenter != null) {
            mUploadPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The upload presenter pauses before the activity's own onPause runs.
        if (mUploadPresenter != null) {
            mUploadPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the tiny widget's tryClose instead of closing the activity directly; the
        // default applies only when onCreate finished early.
        if (mTinyPresenter != null) {
            mTinyPresenter.tryClose();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mUploadPresenter is assigned last in onCreate, so when it is set all five presenters are
        // set. Each is cleared, which for ChatPresenterImpl also unregisters it from
        // EventRegistration, before the upload presenter's onDestroy.
        if (mUploadPresenter != null) {
            mStartPresenter.clear();
            mTinyPresenter.clear();
            mChatPresenter.clear();
            mEndPresenter.clear();
            mUploadPresenter.clear();
            mUploadPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
