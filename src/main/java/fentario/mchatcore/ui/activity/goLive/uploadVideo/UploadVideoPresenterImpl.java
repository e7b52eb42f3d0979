/*
 * Runs a live-broadcast screen against a bound background streaming service. Calling
 * setIsFromHomePage binds the service, and onServiceConnected reads its state to either reset it
 * or reattach to a broadcast already in progress, restoring orientation, title and elapsed time.
 * User actions arrive as EventBus events and are forwarded to the view or to the binder. Status
 * and errors come back through the service listener and the record-view listener and are re-posted
 * as EventBus events such as EndLiveEvent. setMoLiveStreamingInfo and setOrientation must run
 * before a start, because startPreview and startService read the info and quality they set.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.Surface;

import com.fentario.proto.broadcast.session.SessionStatistics;
import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentRecordType;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.activity.goLive.event.EndLiveEvent;
import fentario.mchatcore.ui.activity.goLive.event.FlashEvent;
import fentario.mchatcore.ui.activity.goLive.event.GetDurationFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.GetStateFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.GetTitleFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.GotEndDataEvent;
import fentario.mchatcore.ui.activity.goLive.event.SwitchCameraEvent;
import fentario.mchatcore.ui.activity.goLive.event.TapStartGoLiveEvent;
import fentario.mchatcore.ui.activity.goLive.event.UploadVideoStatusChangeEvent;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoPresenterImpl implements EventObserver, TaskHandler, StreamerService.OnStreamerEventListener,
        UploadVideoContract.Presenter {
    /**
     * Message id for the go-live timeout posted through WeakTask in the start handler; handlerTask
     * reacts to it, and reaching EConnected removes it.
     */
    private static final int MSG_ON_GO_LIVE_TIME_OUT = 0x201525;

    /**
     * Four fixed presets. Landscape and portrait pairs differ only by swapping the first two
     * arguments, and each HD variant differs only in the fifth argument (1080 * 1024 = 1105920
     * versus 1044480); setOrientation picks one.
     */
    private static final MoVideoQuality VIDEO_QUALITY_LANDSCAPE = new MoVideoQuality(640, 480, 20, 44100, 1044480, 614400, 256 * 1200, 64 * 1000, "veryfast");
    private static final MoVideoQuality VIDEO_HD_QUALITY_LANDSCAPE = new MoVideoQuality(640, 480, 20, 44100, 1080 * 1024, 614400, 256 * 1200, 64 * 1000, "veryfast");
    private static final MoVideoQuality VIDEO_QUALITY = new MoVideoQuality(480, 640, 20, 44100, 1044480, 614400, 256 * 1200, 64 * 1000, "veryfast");
    private static final MoVideoQuality VIDEO_HD_QUALITY = new MoVideoQuality(480, 640, 20, 44100, 1080 * 1024, 614400, 256 * 1200, 64 * 1000, "veryfast");

    final String TAG = "UploadVideoPresenterImpl";
    UploadVideoContract.View mView;
    MoLiveStreamingInfo mMoLiveStreamingInfo;
    MoVideoQuality mTargetMoVideoQuality;
    OnStreamRecordViewListener mOnStreamRecordViewListener;
    String mTitle;
    /**
     * Defaults until onSetupPreviewCallback supplies the real preview size; startService copies
     * them into the context, swapped for 90 or 270 degrees.
     */
    private int mPreviewWidth = 320;
    private int mPreviewHeight = 240;
    /**
     * Degrees reported by the preview callback; stored as the context orientation, which
     * onServiceConnected later compares against 0 and 180.
     */
    private int mDisplayOrientation = 0;

    private StreamerService.StreamerBinder mStreamerBinder;
    /**
     * Becomes true once a broadcast connects or is reattached; it gates the resume path in
     * onSetupPreviewCallback.
     */
    private boolean mIsInBroadcastState = false;
    /**
     * Frame size handed to startRecording; stays 1024 until the service supplies one on connect or
     * reattach.
     */
    private int mPreferAudioFrameSize = 1024;

    @Override
    public StreamerService.StreamerBinder getStreamerBinder() {
        return mStreamerBinder;
    }

    /**
     * Describes the current broadcast. It is built fresh in startService, or read from the binder
     * when reattaching, and onNotify fills its session statistics.
     */
    StreamerService.StreamerContext mStreamerContext;

    /**
     * Keeps onServiceConnected from starting the preview a second time once startPreview has run.
     */
    boolean mAlreadyStartPreview = false;
    /**
     * Set only on service connection; startPreview does nothing until it is true. A disconnect
     * does not clear it.
     */
    boolean mRecorderServiceReady = false;
    /**
     * Set by onPause and read and cleared by onResume, so the resume work runs only after a real
     * pause.
     */
    private boolean mIsInBackground = false;
    Activity mActivity;
    /**
     * When true, the service is reset on connection before its state is read.
     */
    boolean mIsFromPage = false;

    /**
     * Registers with both event systems at once; clear() is the only place that undoes both
     * registrations.
     */
    public UploadVideoPresenterImpl(Activity pActivity) {
        this.mActivity = pActivity;
        EventRegistration.register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setView(UploadVideoContract.View pView) {
        mView = pView;
    }

    /**
     * Receives the binder asynchronously after bindService and decides between starting fresh and
     * reattaching.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Assumes the bound service returns a StreamerBinder; any other binder type throws
            // ClassCastException here.
            mStreamerBinder = (StreamerService.StreamerBinder) binder;
            if (mIsFromPage) {
                // The reset happens before the state is read, so currentState below reflects the
                // state after the reset.
                mStreamerBinder.reset();
            }
            StreamerService.StreamerState currentState = StreamerService.StreamerState.idle;
            currentState = mStreamerBinder.getStreamerState();
            mStreamerBinder.setOnStreamerEventListener(UploadVideoPresenterImpl.this);
            mRecorderServiceReady = true;
            // The preview is started at most once, even if the service reconnects.
            if (!mAlreadyStartPreview) {
                startPreview();
            }
            // A finished session posts its statistics, or null without a context, before the
            // service is reset.
            if (currentState.equals(StreamerService.StreamerState.end)) {
                if (AppConfig.isTestMode()) {
                }
                mStreamerContext = mStreamerBinder.getStreamerContext();
                SessionStatistics sessionStatistics = mStreamerContext != null ? mStreamerContext.sessionStatistics : null;
                EventBus.getDefault().post(new EndLiveEvent(false, sessionStatistics));
                mStreamerBinder.reset();
            }
            // Reattach path: a broadcast that is still running or leaving is picked up again by
            // this screen.
            if (currentState.equals(StreamerService.StreamerState.broadcasting) || currentState.equals(StreamerService.StreamerState.leaving)) {
                if (AppConfig.isTestMode()) {
                }
                mStreamerContext = mStreamerBinder.getStreamerContext();
                if (mStreamerContext != null) {
                    // Maps the current display to a screen orientation: landscape at ROTATION_270
                    // gives reverse landscape, any other landscape gives landscape, and everything
                    // else gives portrait.
                    int rotateRate = mActivity.getWindowManager().getDefaultDisplay().getRotation();
                    int currentInterfaceOrientation;
                    if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (rotateRate == Surface.ROTATION_270)
                            currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        else
                            currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    // A broadcast stored at 0 degrees needs landscape. If the interface differs,
                    // it is requested and the method returns, so title, duration, recording and
                    // the state event are skipped in this call.
                    if ((mStreamerContext.orientation == 0) && (currentInterfaceOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        return;
                    }
                    // The same early return for a broadcast stored at 180 degrees, which needs
                    // reverse landscape.
                    if ((mStreamerContext.orientation == 180) && (currentInterfaceOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        return;
                    }
                    mActivity.setRequestedOrientation(currentInterfaceOrientation);
                    // Elapsed time since startTime; for example, a broadcast started 90,000 ms ago
                    // yields a duration of 90000.
                    long duration = System.currentTimeMillis() - mStreamerContext.startTime;
                    if (!CommonUtils.isNullOrEmpty(mStreamerContext.title)) {
                        mTitle = mStreamerContext.title;
                        EventBus.getDefault().post(new GetTitleFromServiceEvent(mStreamerContext.title));
                    }
                    EventBus.getDefault().post(new GetDurationFromServiceEvent(duration));
                    mIsInBroadcastState = true;
                    mPreferAudioFrameSize = mStreamerBinder.getPreferAudioFrameSize();
                    // Recording resumes with the frame size the service prefers, the same value
                    // onConnectSucceed would supply.
                    mView.startRecording(mPreferAudioFrameSize);
                }
            } else {
                if (AppConfig.isTestMode()) {
                }
                // Any state other than broadcasting or leaving, end included, is reset here.
                mStreamerBinder.reset();
            }
            // Posted on every path except the two early orientation returns above.
            EventBus.getDefault().post(new GetStateFromServiceEvent(currentState));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is dropped; mRecorderServiceReady and mStreamerContext keep their
            // values.
            mStreamerBinder = null;
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the result reaches conn later.
     */
    private void bindService() {
        if (mActivity != null) {
            Intent serviceIntent = new Intent(mActivity, StreamerService.class);
            mActivity.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    private void unBindService() {
        if (mActivity != null) {
            // Pairs with the bindService done by setIsFromHomePage, through the same conn
            // instance.
            mActivity.unbindService(conn);
        }
    }

    /**
     * Builds a new context from the title, quality, orientation, preview size and RTMP link, then
     * starts the service. It needs a connected binder and mMoLiveStreamingInfo already set.
     */
    private void startService() {
        mStreamerContext = new StreamerService.StreamerContext();
        mStreamerContext.title = this.mTitle;
        mStreamerContext.videoQuality = this.mTargetMoVideoQuality;
        // Base time for the elapsed duration computed when another connection reattaches.
        mStreamerContext.startTime = System.currentTimeMillis();
        mStreamerContext.orientation = mDisplayOrientation;
        mStreamerContext.fixRTMPUrl = this.mMoLiveStreamingInfo.toMoLiveInfo().getRTMPLink(TCurrentRecordType.EAudioAndVideo);
        // width and height are swapped when the display is rotated by 90 or 270 degrees
        if (mDisplayOrientation == 90 || mDisplayOrientation == 270) {
            mStreamerContext.previewHeight = mPreviewWidth;
            mStreamerContext.previewWidth = mPreviewHeight;
        } else {
            mStreamerContext.previewHeight = mPreviewHeight;
            mStreamerContext.previewWidth = mPreviewWidth;
        }

        String rtmpUrl = mStreamerContext.fixRTMPUrl;
        if (AppConfig.isTestMode()) {
        }
        // Returns at once; the outcome arrives through onConnectSucceed, onConnectFailed or the
        // other listener callbacks.
        mStreamerBinder.startAsync(mStreamerContext);
    }


    @Override
    public void handlerTask(int msg, int arg1, int arg2, Object obj) {
        switch (msg) {
            case MSG_ON_GO_LIVE_TIME_OUT: {
                if (mView != null) {
                    mView.showGoliveTips(false);
                }
                break;
            }
        }
    }

    @Override
    public void setMoLiveStreamingInfo(MoLiveStreamingInfo moLiveStreamingInfo) {
        this.mMoLiveStreamingInfo = moLiveStreamingInfo;
    }

    @Override
    public void setIsFromHomePage(boolean bool) {
        // Setting the flag also binds the service, so this call starts the whole connection
        // sequence.
        this.mIsFromPage = bool;
        bindService();
    }

    /**
     * Only EConnected is acted on; every other callback is empty and isStartFinish always reports
     * false.
     */
    private OnStreamRecordViewListener genOnStreamRecordViewListener() {
        return new OnStreamRecordViewListener() {

            @Override
            public void onRecordStatusChanged(TCurrentRecordStatus pTCurrentRecordStatus) {
                String tag = "onRecordStatusChanged:" + pTCurrentRecordStatus;
                if (AppConfig.isTestMode()) {
                }
                // Connecting shows the success tip and cancels the pending timeout, so handlerTask
                // will not report failure.
                if (pTCurrentRecordStatus.equals(TCurrentRecordStatus.EConnected)) {
                    //连接服务器成功
                    mView.showGoliveTips(true);
                    CoreApp.getInstance().removeUiMessages(MSG_ON_GO_LIVE_TIME_OUT);
                }
                // Every status, EConnected included, is re-posted for other subscribers.
                EventBus.getDefault().post(new UploadVideoStatusChangeEvent(pTCurrentRecordStatus));
            }

            @Override
            public void onFlashStatusChanged(TCurrentFlashStatus pTCurrentFlashStatus) {
            }

            @Override
            public void onTakePictureStepChanged(TCurrentTakePictureStatus pTCurrentTakePictureStatus, byte[] data) {
            }

            @Override
            public boolean isStartFinish() {
                return false;
            }

            @Override
            public void onErrorCameraAlreadyInUse(String pCameraID) {

            }

            @Override
            public void onErrorFailedToWriteStream() {

            }

            @Override
            public void onCameraChanged(int pCurrentCameraID) {

            }

            @Override
            public void logError(String error) {

            }

            @Override
            public void onErrorConnectFailed(String reason) {

            }

            @Override
            public void onSpeedTestResult(ArrayList<String> mUrlFirst, ArrayList<String> mBackUpUrl, ArrayList<Long> mTime) {

            }

            @Override
            public void onFailedToStartAEC() {

            }

            @Override
            public void onAECStarted() {

            }

            @Override
            public void onAECStopped() {

            }
        };
    }

    @Override
    public void clear() {
        if (mView != null) {
            mView.clear();
        }
        EventRegistration.unregister(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(63);
        return list;
    }

    @Override
    public void onNotify(Object pSource, int pEventID, Object... pObjArgs) {
        // Statistics are stored only once the service has ended, the first argument is a
        // SessionStatistics and a context exists; otherwise the event is ignored.
        switch (pEventID) {
            case 63:
                if (mStreamerBinder != null) {
                    if (mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.end)) {
                        if (pObjArgs[0] != null && pObjArgs[0] instanceof SessionStatistics && mStreamerContext != null) {
                            mStreamerContext.sessionStatistics = (SessionStatistics) pObjArgs[0];
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchCamera(SwitchCameraEvent pSwitchCameraEvent) {
        if (mView != null) {
            mView.switchCamera();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TapStartGoLiveEvent pTapStartGoLiveEvent) {
        if (mActivity != null) {
            mTitle = pTapStartGoLiveEvent.title;
            int currentInterfaceOrientation;
            int rotateRate = mActivity.getWindowManager().getDefaultDisplay().getRotation();
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (rotateRate == Surface.ROTATION_270)
                    currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                else
                    currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                currentInterfaceOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            mActivity.setRequestedOrientation(currentInterfaceOrientation);
            startService();
            if (mView != null) {
                mView.showPreparingTips();
                new WeakTask(this, MSG_ON_GO_LIVE_TIME_OUT).postDelayed(null, 30000L);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFlash(FlashEvent pFlashEvent) {
        if (mView != null)
            mView.toggleFlash();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGotEndDataEvent(GotEndDataEvent pGotEndDataEvent) {
        if (mStreamerBinder != null) {
            mStreamerBinder.stop();
            mStreamerBinder.reset();
        }
        if (mView != null)
            mView.end();
    }

    @Override
    public void startPreview() {

        // Needs both a view and a connected service; onServiceConnected calls this again once the
        // service is ready.
        if (mView != null && mRecorderServiceReady) {
            mAlreadyStartPreview = true;
            // The same listener instance is reused across calls through the lazy getter below.
            mView.initAndStartPreview(mMoLiveStreamingInfo, mTargetMoVideoQuality, getOnOnStreamRecordViewListener());
        }
    }

    private OnStreamRecordViewListener getOnOnStreamRecordViewListener() {
        if (mOnStreamRecordViewListener == null) {
            mOnStreamRecordViewListener = genOnStreamRecordViewListener();
        }
        return mOnStreamRecordViewListener;
    }

    @Override
    public void setOrientation(EVideoType pVideoOrientation) {
        // A Wi-Fi connection picks the HD preset for the chosen orientation; anything else gets
        // the standard one.
        if (pVideoOrientation.equals(EVideoType.ELandscape)) {
            mTargetMoVideoQuality = NetworkMonitor.isWifiConnected() ? VIDEO_HD_QUALITY_LANDSCAPE : VIDEO_QUALITY_LANDSCAPE;
        } else {
            mTargetMoVideoQuality = NetworkMonitor.isWifiConnected() ? VIDEO_HD_QUALITY : VIDEO_QUALITY;
        }
    }

    @Override
    public void onSetupPreviewCallback(int pPreviewWidth, int pPreviewHeight, int pDisplayOrientation, boolean pIsMirror) {
        if (AppConfig.isTestMode()) {

        }
        mPreviewWidth = pPreviewWidth;
        mPreviewHeight = pPreviewHeight;
        mDisplayOrientation = pDisplayOrientation;
        if (mIsInBroadcastState) {
            if (mView != null) {
                if (mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.broadcasting) || mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.leaving)) {
                    if (AppConfig.isTestMode()) {
                    }
                    if (AppConfig.isTestMode()) {
                    }
                    mStreamerBinder.resume();
                    mView.startRecording(mPreferAudioFrameSize);

                } else if (mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.end) || mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.idle)) {
                    EventBus.getDefault().post(new EndLiveEvent(true, null));
                }
            }
        }
    }

    @Override
    public void onConnectSucceed(int pPreferAudioFrameSize) {
        if (AppConfig.isTestMode()) {
        }
        mIsInBroadcastState = true;
        mPreferAudioFrameSize = pPreferAudioFrameSize;
        mView.startRecording(mPreferAudioFrameSize);
    }

    @Override
    public void onDestroy() {
        // Releases the binding made in setIsFromHomePage; the binder field is not cleared here.
        unBindService();
    }

    @Override
    public void onPause() {
        if (AppConfig.isTestMode()) {
        }
        mIsInBackground = true;
        if (mView != null) {
            mView.stopAudioRecord();
        }
        if (mStreamerBinder != null && mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.broadcasting)) {
            mStreamerBinder.pause();
        }
    }

    @Override
    public void onResume() {
        if (AppConfig.isTestMode()) {
        }
        if (mIsInBackground) {
            if (mStreamerBinder != null) {
                if (mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.broadcasting) || mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.leaving)) {
                    if (AppConfig.isTestMode()) {
                    }
                    mStreamerBinder.resume();
                } else if (mStreamerBinder.getStreamerState().equals(StreamerService.StreamerState.end)) {

                }
            }
        }
        if (mIsInBackground) {
            if (mView != null) {
                mView.startPreview();
                mView.startRecording(mPreferAudioFrameSize);
            }
        }
        mIsInBackground = false;
    }

    @Override
    public void onConnectFailed(String reason) {
        if (AppConfig.isTestMode()) {
        }
        //showTips
        EventBus.getDefault().post(new EndLiveEvent(true, null));
        CoreApp.showToast(Localizer.translate("No Internet Connection"));
    }

    @Override
    public void onWriteDataError(String reason) {
        if (AppConfig.isTestMode()) {
        }
        //showTips
        EventBus.getDefault().post(new EndLiveEvent(true, null));
        CoreApp.showToast(Localizer.translate("No Internet Connection"));
    }

    @Override
    public void onConnectLost(String reason) {
        if (AppConfig.isTestMode()) {
        }
        //showTips
        EventBus.getDefault().post(new EndLiveEvent(true, null));
        CoreApp.showToast(Localizer.translate("No Internet Connection"));
    }

}
