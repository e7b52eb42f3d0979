/*
 * Hosts the camera preview and microphone capture for a live stream and pushes both into the
 * presenter's streamer binder. Camera callbacks size the frame buffers, then rotate or mirror each
 * NV21 preview frame. Audio callbacks forward 16-bit PCM, passing it through the echo canceller
 * when that is enabled. Record status is a state machine changed only through resetRecordStatus.
 * The status reaches EConnected only after MyHandler, on the view's thread, has received the audio
 * (and for audio+video, video) init-success messages. Callers must run init or initFromGuestVideo
 * before onStart, startPreview or startRecording, because those read the listener, quality and
 * activity set there.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentario.libstreamplay.IAcousticEchoCanceler;
import com.fentario.recordinterface.model.MoLiveInfo;
import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentRecordType;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public class StreamRecordView extends LinearLayout implements StreamRecordViewInterface {
    private static final String TAG = "StreamRecordView";
    private static final String LOG_TAG = StreamRecordView.class.getSimpleName();
    /**
     * Created lazily by startRecording and set back to null by stopRecording and stopAudioRecord.
     * Whether it exists at stop time decides if MSG_ON_AUDIO_RECORD_STOPPED is posted, and that
     * message is what completes the EStopping and EUnstableNetworking transitions.
     */
    private AudioRecordManager mAudioRecordManager = null;
    private MyHandler mMyHandler = null;
    private CameraView cameraView;
    private Activity mActivity = null;
    private FrameLayout mCameraViewLayout;
    /*AEC回声消除器*/
    private IAcousticEchoCanceler mAcousticEchoCanceler = null;
    /**
     * Changed only by resetAcousticEchoCancelation and onDestroy. Captured audio goes through the
     * canceller only when this flag is true and mAcousticEchoCanceler is non-null.
     */
    private boolean mAECEnabled = false;
    /**
     * These defaults are overwritten by setYuvIplImage once the camera reports its preview setup.
     * The display size is the preview size with width and height swapped for 90 and 270 degree
     * orientations.
     */
    private int mPreviewWidth = 320;
    private int mPreviewHeight = 240;
    private int mDisplayWidth = 320;
    private int mDisplayHeight = 240;
    /*是否镜像*/
    private boolean mIsInMirror = false;
    private int mDisplayOrientation = 0;
    /**
     * Both are sized by setYuvIplImage to hold one NV21 frame at display size. mNV21Buffer is the
     * scratch target for rotation and mirroring; mYuvImageBuffer is the direct buffer handed to
     * the streamer binder.
     */
    private ByteBuffer mYuvImageBuffer = null;
    private byte[] mNV21Buffer = null;
    /**
     * Remembered from the last startRecording call that entered EConnecting, so the
     * EUnstableNetworked reconnect restarts audio with the same frame size.
     */
    private int mPreferAudioFrameSize = 1024;
    /**
     * Multiplies the expected video width and height reported to the camera. At 1, the camera is
     * asked for exactly the quality's own size.
     */
    private int m_preview_multipal = 1;
    private TCurrentRecordStatus mCurrentRecordStatus = TCurrentRecordStatus.EStopped;
    /**
     * Arbitrates camera use: a photo can start only from ENone, switching cameras is blocked
     * during ETakePicture, and recording needs ENone or ERecordVideo. The task returns to ENone
     * after the picture callback or when the status becomes EStopped.
     */
    private StreamRecordView.TCurrentTask mCurrentTask = TCurrentTask.ENone;
    private OnStreamRecordViewListener mOnStreamRecordViewListener = null;
    private TCurrentRecordType mCurrentRecordType = TCurrentRecordType.EAudioAndVideo;
    private MoVideoQuality mExpectVideoQuality = null;
    private MoVideoQuality mRecordQuality = null;
    /**
     * Makes resetCameraViewSize take effect only once per view instance. The flag is set even when
     * no camera view existed at the time of the call.
     */
    boolean mAlreadyResetCameraViewSize = false;
    boolean mIsGuestVideo = false;
    private UploadVideoContract.Presenter mUploadVideoPresenter;

    /**
     * These are written on the handler thread and read from the camera and audio callback threads,
     * so they are volatile to keep each thread's view current.
     */
    private volatile boolean mHasInitVideoSuccess = false;
    private volatile boolean mHasInitAudioSuccess = false;
    /**
     * Bridges CameraView events to this view: it supplies the expected capture size and rate from
     * mExpectVideoQuality, relays camera and flash events to mOnStreamRecordViewListener, and
     * turns preview frames into streamer input.
     */
    private CameraView.OnCameraViewListener mOnCameraViewListener = new CameraView.OnCameraViewListener() {
        @Override
        public int getExpectVideoHeight() {
            // Example: a quality height of 640 with the multiplier at 1 asks the camera for 640.
            return mExpectVideoQuality.getVideoHeight() * m_preview_multipal;
        }

        @Override
        public int getExpectVideoWidth() {
            return mExpectVideoQuality.getVideoWidth() * m_preview_multipal;
        }

        @Override
        public int getFrameRate() {
            return mExpectVideoQuality.getFrameRate();
        }

        @Override
        public void onErrorCameraAlreadyInUse(String what) {
            mOnStreamRecordViewListener.onErrorCameraAlreadyInUse(what);
        }

        @Override
        public void onCameraChanged(int cameraID) {
            if (cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Log.d(LOG_TAG, "onCameraChange cameIndex = Camera.CameraInfo.CAMERA_FACING_FRONT");
            } else if (cameraID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Log.d(LOG_TAG, "onCameraChange cameIndex = Camera.CameraInfo.CAMERA_FACING_BACK");
            } else {
                Log.d(LOG_TAG, "onCameraChange cameIndex = unknown");
            }
            mOnStreamRecordViewListener.onCameraChanged(cameraID);
        }

        @Override
        public void onFlashStatusChanged(TCurrentFlashStatus what) {
            Log.d(LOG_TAG, "onFlashStatusChanged = " + what);
            mOnStreamRecordViewListener.onFlashStatusChanged(what);
        }

        @Override
        public void onCameraStatusChanged(CameraManager.TCurrentCameraStatus what) {
        }

        // Runs when the camera has chosen its preview size. It tells the presenter, reallocates
        // the frame buffers for the new size and orientation, and for guest video re-fits the
        // on-screen preview to the camera's aspect ratio.
        @Override
        public void onSetupPreview(int previewWidth, int previewHeight, int displayOrientation, boolean isInMirror) {
            if (mUploadVideoPresenter != null) {
                mUploadVideoPresenter.onSetupPreviewCallback(previewWidth, previewHeight, displayOrientation, isInMirror);
            }
            setYuvIplImage(previewWidth, previewHeight, displayOrientation, isInMirror);
            if (mIsGuestVideo) {
                resetCameraViewSize(previewWidth, previewHeight, displayOrientation);
            }
        }

        // A frame is used only once audio capture exists and has signalled success. During
        // EConnecting it only announces that video works; frames are sent only in EConnected. So
        // in audio+video mode, video readiness is always reported after audio readiness.
        @Override
        public void onPreviewFrameListener(byte[] data) {
            if (mAudioRecordManager != null && mAudioRecordManager.getAudioRecord() != null && mHasInitAudioSuccess) {
                if (mCurrentRecordStatus == TCurrentRecordStatus.EConnecting ||
                        mCurrentRecordStatus == TCurrentRecordStatus.EConnected) {

                    // Many frames can post this before the handler runs. The handler's own check
                    // of mHasInitVideoSuccess turns the extra messages into no-ops.
                    if (!mHasInitVideoSuccess) {
                        mMyHandler.sendEmptyMessage(MSG_ON_INIT_VIDEO_SUCCESS);
                    }

                    if (mCurrentRecordStatus == TCurrentRecordStatus.EConnected) {
                        updateVideoDataToService(data);
                    }
                }
            }

        }

        // Picture events are forwarded only while a photo task is active. On the final
        // EPictureCallback step, the task is released so another photo or a recording can start,
        // and a delayed message is queued for 5000 ms.
        @Override
        public void onTakePictureStepChanged(TCurrentTakePictureStatus what, byte[] com) {
            if (mCurrentTask == TCurrentTask.ETakePicture) { // Send take photo Event to Activity
                mOnStreamRecordViewListener.onTakePictureStepChanged(what, com);
                switch (what) {
                    case EPictureCallback:
                        mMyHandler.sendEmptyMessageDelayed(MSG_ON_SET_BACK_VOLUME, 5000);
                        mCurrentTask = TCurrentTask.ENone;
                        break;
                }
            }
        }
    };
    /**
     * Runs on the audio record thread. It keeps views of the capture buffer and a same-size output
     * buffer for the echo canceller, so each update can be handed on without allocating.
     */
    private AudioRecordManager.OnAudioRecordThreadListener mOnAudioRecordThreadListener = new AudioRecordManager.OnAudioRecordThreadListener() {
        private ByteBuffer mOriginalByteBuffer = null;
        private ShortBuffer mOriginalShortBuffer = null;
        private ByteBuffer mAECOutputBuffer = null;
        private ShortBuffer mAECedShortBuffer = null;
        // Defaults used until onAudioRecordStart supplies the real sample rate and channel count.
        private int mSampleRate = 44100;
        private int mChannelCount = 1;

        @Override
        public void onAudioRecordStart(ByteBuffer buffer, int sampleRate, int channelCount) {
            Log.d(LOG_TAG, "public void onAudioRecordStart() { thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());

            mSampleRate = sampleRate;
            mChannelCount = channelCount;
            // asShortBuffer gives a view that shares the byte buffer's content, so samples written
            // by the recorder are visible through mOriginalShortBuffer without copying.
            mOriginalByteBuffer = buffer;
            mOriginalShortBuffer = mOriginalByteBuffer.asShortBuffer();

            mAECOutputBuffer = ByteBuffer.allocateDirect(buffer.capacity());
            mAECedShortBuffer = mAECOutputBuffer.asShortBuffer();

            // A new recording brings a new audio session, so the canceller is reopened against it
            // whenever AEC is on.
            if (mAECEnabled && mAcousticEchoCanceler != null) {
                resetAcousticEchoCancelation(true);
            }

            if (!mHasInitAudioSuccess) {
                mMyHandler.sendEmptyMessage(MSG_ON_INIT_AUDIO_SUCCESS);
            }
        }

        // totalSamples counts 16-bit samples in the capture buffer. Nothing is sent unless
        // recording is EConnected and a streamer binder is available. With AEC on, the canceller
        // writes into mAECOutputBuffer, and its short view is sent in place of the raw samples.
        @Override
        public void onUpdateAudioData(int totalSamples) {
            if (mCurrentRecordStatus == TCurrentRecordStatus.EConnected &&
                    totalSamples > 0 && mUploadVideoPresenter != null && mUploadVideoPresenter.getStreamerBinder() != null) {
                if (mAECEnabled && mAcousticEchoCanceler != null) {
                    mAcousticEchoCanceler.speexAECCapture(mOriginalByteBuffer, totalSamples, mAECOutputBuffer);
                    mUploadVideoPresenter.getStreamerBinder().recordAudioData(mAECedShortBuffer, totalSamples, mSampleRate, mChannelCount);
                } else {
                    mUploadVideoPresenter.getStreamerBinder().recordAudioData(mOriginalShortBuffer, totalSamples, mSampleRate, mChannelCount);
                }
            }
        }

        @Override
        public void onFailedReadAudioData() {
        }
    };
    private boolean mIsNeedReconnect = false;

    /**
     * Every constructor calls initUI, so mCameraViewLayout and mMyHandler exist before any other
     * method runs.
     */
    public StreamRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public StreamRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public StreamRecordView(Context context) {
        super(context);
        initUI(context);
    }

    /**
     * Inflates with no parent; the caller supplies layout params through addView.
     */
    private static View Inflate(Context context, int viewId) {

        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(viewId, null);
    }

    @Override
    public TCurrentRecordStatus getCurrentRecordStatus() {
        return mCurrentRecordStatus;
    }

    /**
     * Promotes EConnecting to EConnected only once every required source is ready: both audio and
     * video for EAudioAndVideo, and audio alone for EAudioOnly. Any other record type is left
     * unchanged.
     */
    private void checkVideoRecordStatus() {
        //TCurrentRecordType.EAudioAndVideo的状态变更要等音频和视频都初始化好了才能变更
        switch (mCurrentRecordType) {
            case EAudioAndVideo: {
                if (mCurrentRecordStatus == TCurrentRecordStatus.EConnecting) {
                    if (mHasInitVideoSuccess && mHasInitAudioSuccess) {
                        resetRecordStatus(TCurrentRecordStatus.EConnected);
                    }
                }
                break;
            }
            case EAudioOnly: {
                if (mCurrentRecordStatus == TCurrentRecordStatus.EConnecting) {
                    if (mHasInitAudioSuccess) {
                        resetRecordStatus(TCurrentRecordStatus.EConnected);
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores the collaborators and quality that later callbacks read. videoQuality must be
     * non-null because it is cloned here. The camera preview is built immediately for audio+video
     * when none exists yet; otherwise the preview area is hidden.
     */
    @Override
    public void init(Activity activity, OnStreamRecordViewListener onStreamRecordViewListener, TCurrentRecordType recordType, MoLiveInfo liveInfo, MoVideoQuality videoQuality, UploadVideoContract.Presenter uploadVideoPresenter) {
        mOnStreamRecordViewListener = onStreamRecordViewListener;
        mCurrentRecordType = recordType;
        mExpectVideoQuality = videoQuality;
        mRecordQuality = videoQuality.clone();
        mActivity = activity;
        mUploadVideoPresenter = uploadVideoPresenter;

        if (mCurrentRecordType == TCurrentRecordType.EAudioAndVideo && cameraView == null) {
            mCameraViewLayout.setVisibility(VISIBLE);
            initPreviewUI();
        } else {
            mCameraViewLayout.setVisibility(GONE);
        }
    }

    /**
     * Guest mode always records audio and video and sets no presenter. It does not build the
     * camera view; startPreview does that later. mIsGuestVideo makes onSetupPreview re-fit the
     * preview once its size is known.
     */
    public void initFromGuestVideo(Activity activity, OnStreamRecordViewListener onStreamRecordViewListener, MoVideoQuality videoQuality) {
        mIsGuestVideo = true;

        mOnStreamRecordViewListener = onStreamRecordViewListener;
        mCurrentRecordType = TCurrentRecordType.EAudioAndVideo;
        mExpectVideoQuality = videoQuality;
        mRecordQuality = videoQuality.clone();
        mActivity = activity;

        mCameraViewLayout.setVisibility(VISIBLE);
    }

    void initUI(Context context) {

        addView(Inflate(context, R.layout.view_mo_live_streaming), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCameraViewLayout = (FrameLayout) findViewById(R.id.camera_view_layout);
        // The handler binds to the constructing thread's looper and holds this view only weakly,
        // so delayed messages do not keep a destroyed view alive.
        mMyHandler = new MyHandler(new WeakReference<>(this));
    }

    /**
     * Sizes the preview container to cover the screen below the status bar at the video's aspect
     * ratio, centred, then creates the camera view inside it. It does nothing when a camera view
     * already exists or the mode is audio only.
     */
    private void initPreviewUI() {
        //Get status bar height
        if (mCurrentRecordType == TCurrentRecordType.EAudioAndVideo &&
                cameraView == null) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);

            // android实际像素
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels - statusBarHeight;
            Log.d(TAG, "initCameraPreviewLayout aaa statusBarHeight = " + statusBarHeight + "; outSize.x = " + outSize.x
                    + "; outSize.y = " + outSize.y + "; displayMetrics.widthPixels = " + displayMetrics.widthPixels + "; displayMetrics.heightPixels = " + displayMetrics.heightPixels);

            // 预览尺寸和实际Android机显示像素按照比例调整
            double scale1 = (double) width / mExpectVideoQuality.getVideoWidth();
            // The larger scale is chosen so the preview covers the area. Example: a 1080x1860 area
            // and a 360x640 video give 3.0 and about 2.906, so 3.0 is used and the preview becomes
            // 1080x1920.
            double scale2 = (double) height / mExpectVideoQuality.getVideoHeight();
            double showScale;
            if (scale1 < scale2) showScale = scale2;
            else showScale = scale1;

            int previewWidth = (int) (mExpectVideoQuality.getVideoWidth() * showScale);
            int previewHeight = (int) (mExpectVideoQuality.getVideoHeight() * showScale);
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) mCameraViewLayout.getLayoutParams();
            layoutParam.width = previewWidth;
            layoutParam.height = previewHeight;
            // Continuing the example, topMargin is (1860-1920)/2 = -30 and leftMargin is 0, so the
            // overflow is split evenly off both edges.
            layoutParam.topMargin = (height - previewHeight) / 2;
            layoutParam.leftMargin = (width - previewWidth) / 2;

            Log.d(TAG, "initCameraPreviewLayout width = " + width + "; height = " + height +
                    "layoutParam.width = " + layoutParam.width + "; layoutParam.height = " + layoutParam.height
                    + "; layoutParam.topMargin = " + layoutParam.topMargin + "; layoutParam.leftMargin = " + layoutParam.leftMargin);
            mCameraViewLayout.setLayoutParams(layoutParam);

            cameraView = new CameraView(getContext());
            cameraView.init(mActivity, mOnCameraViewListener);
            mCameraViewLayout.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void toggleFlash() {
        if (cameraView != null) {
            cameraView.toggleFlash();
        }
    }

    @Override
    public void translateCamera() {
        // Switching cameras is refused while a photo is being taken.
        if (mCurrentTask != TCurrentTask.ETakePicture &&
                cameraView != null) {
            cameraView.translateCamera();
        }
    }

    @Override
    public void takePhotoAsync() {
        // Asks for a square photo whose edge is the smaller view dimension; a 1080x1860 view gives
        // 1080x1080. The task flag blocks overlapping photos and recording start until the picture
        // callback clears it.
        if (mCurrentTask == TCurrentTask.ENone && cameraView != null) {
            mCurrentTask = TCurrentTask.ETakePicture;
            int edge = this.getWidth() < this.getHeight() ? this.getWidth() : this.getHeight();
            cameraView.takePhotoAsync(edge, edge);
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // Clearing the flag makes the next preview frame announce video readiness again.
        if (cameraView != null) {
            cameraView.stopPreview();
            mHasInitVideoSuccess = false;
        }
    }

    public void startPreview() {
        // The first call for audio+video builds a full-size camera view (the guest path relies on
        // this). Later calls restart the preview on the existing view.
        if (mCurrentRecordType == TCurrentRecordType.EAudioAndVideo && cameraView == null) {
            //TCurrentRecordType.EAudioAndVideo表示要显示摄像头预览
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) mCameraViewLayout.getLayoutParams();
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mCameraViewLayout.setLayoutParams(layoutParam);
            mCameraViewLayout.setVisibility(VISIBLE);
            cameraView = new CameraView(getContext());
            cameraView.init(mActivity, mOnCameraViewListener);
            mCameraViewLayout.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            cameraView.startPreview();
        }
    }

    /**
     * Returns true only when the call moved recording into EConnecting and started audio capture.
     * When the camera is not ready in audio+video mode, it parks in EWaitingForCamera and returns
     * false. EConnected itself is reached later, through the init-success messages.
     */
    @Override
    public boolean startRecording(int preferAudioFrameSize) {
        boolean ret = false;
        // Routes camera preview frames into the camera view, which feeds onPreviewFrameListener.
        if (CameraManager.getInstance().getCameraDevice() != null) {
            CameraManager.getInstance().getCameraDevice().setPreviewCallbackWithBuffer(cameraView);
        }
        if (mAudioRecordManager == null) {
            mAudioRecordManager = new AudioRecordManager(mOnAudioRecordThreadListener, mRecordQuality.getSampleAudioRateInHz());
        }
        if (mCurrentTask == TCurrentTask.ENone || mCurrentTask == TCurrentTask.ERecordVideo) {
            mCurrentTask = TCurrentTask.ERecordVideo;
            if (mCurrentRecordType == TCurrentRecordType.EAudioAndVideo &&
                    (cameraView == null ||
                            cameraView.getCurrentCameStatus() != CameraManager.TCurrentCameraStatus.EReadied)) {
                resetRecordStatus(TCurrentRecordStatus.EWaitingForCamera);
            } else {
                int retCode;
                // Already connected but without a live AudioRecord, for example after
                // stopAudioRecord: audio capture is restarted without changing status.
                if (mCurrentRecordStatus == TCurrentRecordStatus.EConnected &&
                        mAudioRecordManager.getAudioRecord() == null) {
                    mAudioRecordManager.start(preferAudioFrameSize);
                }

                // These are the states from which a fresh connection may begin. EStopping,
                // EUnstableNetworking and EConnected fall through and return false.
                if (mCurrentRecordStatus == TCurrentRecordStatus.EStopped ||
                        mCurrentRecordStatus == TCurrentRecordStatus.EUnstableNetworked ||
                        mCurrentRecordStatus == TCurrentRecordStatus.EWaitingForCamera ||
                        mCurrentRecordStatus == TCurrentRecordStatus.EConnecting) {

                    resetRecordStatus(TCurrentRecordStatus.EConnecting);
                    mPreferAudioFrameSize = preferAudioFrameSize;

                    mAudioRecordManager.start(preferAudioFrameSize);
                    // The canceller is opened with the new record's session and sizes, and the
                    // outcome is reported to the listener as onFailedToStartAEC or onAECStarted.
                    if (mAECEnabled && mAcousticEchoCanceler != null) {
                        int sessionId = 0;
                        // On versions before JELLY_BEAN the session id stays 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            sessionId = mAudioRecordManager.getAudioRecordSessionId();
                        }
                        retCode = mAcousticEchoCanceler.openAcousticEchoCancelation(sessionId,
                                mRecordQuality.getSampleAudioRateInHz(),
                                mAudioRecordManager.getFrameSize(),
                                mAudioRecordManager.getFilterLength(),
                                mAudioRecordManager.getBufferSize());
                        if (retCode < 0) {
                            if (mOnStreamRecordViewListener != null) {
                                mOnStreamRecordViewListener.onFailedToStartAEC();
                            }
                        } else {
                            if (mOnStreamRecordViewListener != null) {
                                mOnStreamRecordViewListener.onAECStarted();
                            }
                        }
                    }

                    ret = true;
                }
            }
        }
        return ret;
    }

    public void stopAudioRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stop();
            mAudioRecordManager = null;
        }
    }

    /**
     * The status is set on the camera thread, where preview frames are delivered, and then the
     * binder is stopped and reset. The field is written directly, so no listener callback or
     * timeout cleanup runs.
     */
    public void stopInCameraThread(StreamerService.StreamerBinder binder) {
        CameraManager.getInstance().postToCameraThread(new Runnable() {
            @Override
            public void run() {
                mCurrentRecordStatus = TCurrentRecordStatus.EStopped;
                if (binder != null) {
                    binder.stop();
                    binder.reset();
                }
            }
        });
    }

    @Override
    public void stopRecording() {
        stopRecording(false);
    }

    /**
     * Audio readiness is cleared first, so frames and audio stop flowing at once. A live
     * connection goes to EStopping, and the posted MSG_ON_AUDIO_RECORD_STOPPED finishes it as
     * EStopped. With isNeedReconnect true, the unstable-network states are left alone so that
     * message can move EUnstableNetworking to EUnstableNetworked.
     */
    private void stopRecording(boolean isNeedReconnect) {
        mHasInitAudioSuccess = false;
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stop();
            mAudioRecordManager = null;
            // The message is posted only when a recorder existed; otherwise nothing completes a
            // later EStopping transition.
            mMyHandler.sendEmptyMessage(MSG_ON_AUDIO_RECORD_STOPPED);
        }

        if (mCurrentRecordStatus == TCurrentRecordStatus.EConnecting ||
                mCurrentRecordStatus == TCurrentRecordStatus.EConnected) {
            resetRecordStatus(TCurrentRecordStatus.EStopping);
        } else {
            if (!isNeedReconnect) {
                if (mCurrentRecordStatus == TCurrentRecordStatus.EUnstableNetworked) {//网络已经恢复，但是马上要停下来，所以表现为正常停止，而不是Unstable
                    resetRecordStatus(TCurrentRecordStatus.EStopped);
                } else if (mCurrentRecordStatus == TCurrentRecordStatus.EUnstableNetworking) {
                    resetRecordStatus(TCurrentRecordStatus.EStopping);
                }
            }
        }
    }

    /**
     * Example: a 640x480 preview at orientation 90 gives a 480x640 display. Each buffer is
     * 480*640*3/2 = 460800 bytes, because NV21 stores a full-size Y plane followed by interleaved
     * VU at half size.
     */
    private void setYuvIplImage(int previewWidth, int previewHeight, int displayOrientation, boolean isInMirror) {
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mDisplayOrientation = displayOrientation;
        mIsInMirror = isInMirror;

        if (mDisplayOrientation == 90 || mDisplayOrientation == 270) {
            mDisplayWidth = mPreviewHeight;
            mDisplayHeight = mPreviewWidth;
        } else {
            mDisplayWidth = mPreviewWidth;
            mDisplayHeight = mPreviewHeight;
        }

        mYuvImageBuffer = ByteBuffer.allocateDirect(mDisplayWidth * mDisplayHeight * 3 / 2);
        mNV21Buffer = new byte[mDisplayWidth * mDisplayHeight * 3 / 2];
    }

    /**
     * Rotates the frame by the display orientation, applies a horizontal flip when mirrored, and
     * copies the result into the direct buffer for the binder. Mirroring is paired with the
     * opposite rotation (270 for 90, 90 for 270) before the flip.
     */
    private void updateVideoDataToService(byte[] data) {
        if (mUploadVideoPresenter != null && mUploadVideoPresenter.getStreamerBinder() != null) {
            try {
                if (mDisplayOrientation == 90) {
                    // In the mirrored branches, the flip writes its result back into the camera's
                    // own array, so data already holds the final frame. The plain branches instead
                    // point data at the scratch buffer.
                    if (mIsInMirror) {
                        YuvHelper.rotateNV21Degree270(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        YuvHelper.nv21HorizontalMirrorChange(mNV21Buffer, data, mDisplayWidth, mDisplayHeight);
                    } else {
                        YuvHelper.rotateNV21Degree90(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        data = mNV21Buffer;
                    }
                } else if (mDisplayOrientation == 180) {
                    if (mIsInMirror) {
                        YuvHelper.rotateNV21Degree180(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        YuvHelper.nv21HorizontalMirrorChange(mNV21Buffer, data, mDisplayWidth, mDisplayHeight);
                    } else {
                        YuvHelper.rotateNV21Degree180(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        data = mNV21Buffer;
                    }
                } else if (mDisplayOrientation == 270) {
                    if (mIsInMirror) {
                        YuvHelper.rotateNV21Degree90(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        YuvHelper.nv21HorizontalMirrorChange(mNV21Buffer, data, mDisplayWidth, mDisplayHeight);
                    } else {
                        YuvHelper.rotateNV21Degree270(data, mNV21Buffer, mPreviewWidth, mPreviewHeight);
                        data = mNV21Buffer;
                    }
                } else {
                    // At orientation 0 or any other value, the frame is only flipped when mirrored
                    // and is otherwise sent as captured.
                    if (mIsInMirror) {
                        YuvHelper.nv21HorizontalMirrorChange(data, mNV21Buffer, mDisplayWidth, mDisplayHeight);
                        data = mNV21Buffer;
                    }
                }

                // 这个Buffer直接发给服务就好了
                mYuvImageBuffer.position(0);
                mYuvImageBuffer.put(data);
                mUploadVideoPresenter.getStreamerBinder().recordVideoData(26, mYuvImageBuffer, mYuvImageBuffer.capacity());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Opens or closes the canceller against the current recorder and reports the result to the
     * listener; without a recorder, only the flag changes. A failed open is only logged, with no
     * listener call.
     */
    public void resetAcousticEchoCancelation(boolean isEnabled) {
        if (mAudioRecordManager != null) {
            int retCode;
            if (isEnabled && mAcousticEchoCanceler != null) {
                int sessionId = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    sessionId = mAudioRecordManager.getAudioRecordSessionId();
                }
                retCode = mAcousticEchoCanceler.openAcousticEchoCancelation(sessionId, mRecordQuality.getSampleAudioRateInHz(),
                        mAudioRecordManager.getFrameSize(),
                        mAudioRecordManager.getFilterLength(),
                        mAudioRecordManager.getBufferSize());
                if (retCode < 0) {
                    Log.i(LOG_TAG, "failed to open aec while reset ");
                } else {
                    if (mOnStreamRecordViewListener != null) {
                        mOnStreamRecordViewListener.onAECStarted();
                    }
                }
            } else {
                if (mAcousticEchoCanceler != null) {
                    mAcousticEchoCanceler.closeAcousticEchoCancelation();
                    if (mOnStreamRecordViewListener != null) {
                        mOnStreamRecordViewListener.onAECStopped();
                    }
                }
            }
        }
        mAECEnabled = isEnabled;
    }

    /**
     * Resizes the camera view to cover its parent at the preview's aspect ratio, centred. Example:
     * a 1080x1920 view and a 640x480 preview at 90 degrees give 480x640. The ratios are about
     * 0.444 and 0.333, and the smaller one is used, so the new size is about 1440x1920.
     */
    public void resetCameraViewSize(int expectedWidth, int expectedHeight, int displayOrientation) {
        if (!mAlreadyResetCameraViewSize && cameraView != null) {
            int currentWidth = cameraView.getMeasuredWidth();
            int currentHeight = cameraView.getMeasuredHeight();
            int parentWidth = ((View) cameraView.getParent()).getMeasuredWidth();
            int parentHeight = ((View) cameraView.getParent()).getMeasuredHeight();
            int previewWidth = expectedWidth;
            int previewHeight = expectedHeight;
            if (displayOrientation == 90 || displayOrientation == 270) {
                previewWidth = expectedHeight;
                previewHeight = expectedWidth;
            }

            float scaleRatioOfWidth = (float) previewWidth / currentWidth;
            float scaleRatioOfHeight = (float) previewHeight / currentHeight;
            // Dividing by the smaller ratio guarantees both new dimensions are at least the
            // current ones, which yields cover rather than fit.
            float expectRatio = scaleRatioOfWidth < scaleRatioOfHeight ? scaleRatioOfWidth : scaleRatioOfHeight;

            int expectWidth = (int) (previewWidth / expectRatio);
            int expectHeight = (int) (previewHeight / expectRatio);

            Log.d(LOG_TAG, "currentWidth:" + currentWidth);
            Log.d(LOG_TAG, "currentHeight:" + currentHeight);
            Log.d(LOG_TAG, "previewWidth:" + previewWidth);
            Log.d(LOG_TAG, "previewHeight:" + previewHeight);
            Log.d(LOG_TAG, "scaleRatioOfWidth:" + scaleRatioOfWidth);
            Log.d(LOG_TAG, "scaleRatioOfHeight:" + scaleRatioOfHeight);
            Log.d(LOG_TAG, "expectRatio:" + expectRatio);
            Log.d(LOG_TAG, "expectWidth:" + expectWidth);
            Log.d(LOG_TAG, "expectHeight:" + expectHeight);
            Log.d(LOG_TAG, "parentWidth:" + parentWidth);
            Log.d(LOG_TAG, "parentHeight:" + parentHeight);

            ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                layoutParams.width = expectWidth;
                layoutParams.height = expectHeight;

                // Continuing the example with a 1080x1920 parent, the left margin is about -180
                // and the top margin 0, so the view is cropped evenly on both sides.
                int topMargin = (int) ((parentHeight - expectHeight) / 2f);
                int leftMargin = (int) ((parentWidth - expectWidth) / 2f);

                ((FrameLayout.LayoutParams) layoutParams).setMargins(leftMargin, topMargin, 0, 0);
                cameraView.setLayoutParams(layoutParams);

                Log.d(LOG_TAG, "marginTop:" + topMargin);
                Log.d(LOG_TAG, "marginLeft:" + leftMargin);
            }
        }

        // Set unconditionally, so a call made before the camera view exists also uses up the
        // single resize.
        mAlreadyResetCameraViewSize = true;
    }

    public void setFixRTMPUploadLink(String linkStr) {
    }

    /**
     * Cancels a pending delayed preview build so it cannot recreate the camera after teardown. It
     * then releases the camera, stops capture, forces EStopped (which notifies the listener and
     * clears the task) and drops the echo canceller.
     */
    @Override
    public void onDestroy() {
        mMyHandler.removeMessages(MSG_ON_INIT_PREVIEW_UI);
        if (cameraView != null) {
            cameraView.resetCameraManagerStatusAsync();
            cameraView.release();
            cameraView.clear();
        }
        mCameraViewLayout.removeView(cameraView);
        cameraView = null;

        stopRecording();

        resetRecordStatus(TCurrentRecordStatus.EStopped);

        mAECEnabled = false;
        mAcousticEchoCanceler = null;
    }

    @Override
    public void onRestart() {
        initPreviewUI();
    }

    /**
     * The preview build is delayed 400 ms, and any earlier pending build is removed first, so
     * repeated onStart calls schedule only one. onRestart builds it immediately instead.
     */
    @Override
    public void onStart() {
        if (mCurrentRecordType == TCurrentRecordType.EAudioAndVideo && cameraView == null) {
            //TCurrentRecordType.EAudioAndVideo表示要显示摄像头预览
            mMyHandler.removeMessages(MSG_ON_INIT_PREVIEW_UI);
            mMyHandler.sendEmptyMessageDelayed(MSG_ON_INIT_PREVIEW_UI, 400);
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * Setting the current status again is a no-op, so listeners see each change once. Each change
     * also does the side work for that state: a network drop stops audio and starts the timeout,
     * and most other states cancel it.
     */
    private void resetRecordStatus(TCurrentRecordStatus currentStatus) {
        if (mCurrentRecordStatus != currentStatus) {
            Log.e(TAG, currentStatus.toString());
            mCurrentRecordStatus = currentStatus;
            mOnStreamRecordViewListener.onRecordStatusChanged(mCurrentRecordStatus);
            Log.d(LOG_TAG, "onRecordStatusChanged = " + currentStatus);
            if (currentStatus != TCurrentRecordStatus.EConnected && currentStatus != TCurrentRecordStatus.EStopped) {
            }

            switch (currentStatus) {
                // Audio is stopped in reconnect mode and a 5 second timeout is armed. If the
                // network has not recovered by then, the timeout stops recording.
                case EUnstableNetworking: {
                    stopRecording(true);
                    mMyHandler.sendEmptyMessageDelayed(MSG_ON_UNSTABLE_NETWORKING_TIMEOUT, UNSTABLE_NETWORKING_TIMEOUT_INTERVAL);
                }
                break;
                // Recording restarts with the remembered audio frame size only when a reconnect
                // was requested, and the request is then cleared.
                case EUnstableNetworked: {
                    if (mIsNeedReconnect) {
                        startRecording(mPreferAudioFrameSize);
                        mIsNeedReconnect = false;
                    }
                }
                break;
                case EConnecting:
                case EStopping: {
                    mMyHandler.removeMessages(MSG_ON_UNSTABLE_NETWORKING_TIMEOUT);
                }
                break;
                case EConnected:
                case EStopped: {
                    mMyHandler.removeMessages(MSG_ON_UNSTABLE_NETWORKING_TIMEOUT);
                }
                break;
            }

            // Reaching EStopped frees the camera for photos or another recording.
            if (currentStatus == TCurrentRecordStatus.EStopped) {
                mCurrentTask = TCurrentTask.ENone;
            }
        }
    }

    /**
     * The camera activity currently holding the camera, which decides whether photos, camera
     * switches and recording may start.
     */
    enum TCurrentTask {
        ERecordVideo,
        ETakePicture,
        ENone,
    }

    /**
     * What codes for MyHandler. Init, stop and timeout events from the camera and audio threads
     * are posted here so that status changes happen on the handler's thread.
     */
    private static final int MSG_ON_INIT_VIDEO_SUCCESS = 0x2000;
    private static final int MSG_ON_INIT_AUDIO_SUCCESS = 0x2001;
    private static final int MSG_ON_AUDIO_RECORD_STOPPED = 0x2002;
    private static final int MSG_ON_UNSTABLE_NETWORKING_TIMEOUT = 0x2003;
    private static final int MSG_ON_INIT_PREVIEW_UI = 0x2004;
    private static final int MSG_ON_SET_BACK_VOLUME = 0x2005;

    /**
     * Time in milliseconds from EUnstableNetworking to the forced stop.
     */
    private static final int UNSTABLE_NETWORKING_TIMEOUT_INTERVAL = 5000;//5秒后断开

    /**
     * Applies posted events to the view if it is still reachable; messages that arrive after the
     * view has been collected are ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<StreamRecordView> mMoLiveStreamingViewWeakReference = null;

        public MyHandler(WeakReference<StreamRecordView> streamRecordViewWeakReference) {
            mMoLiveStreamingViewWeakReference = streamRecordViewWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mMoLiveStreamingViewWeakReference != null) {
                StreamRecordView moLiveStreamingView = mMoLiveStreamingViewWeakReference.get();
                if (moLiveStreamingView != null) {
                    switch (msg.what) {
                        case MSG_ON_INIT_PREVIEW_UI: {
                            moLiveStreamingView.initPreviewUI();
                        }
                        break;
                        // A readiness message counts only while connecting, and only once. Stale
                        // messages that arrive after a stop or an earlier success change nothing.
                        case MSG_ON_INIT_VIDEO_SUCCESS: {
                            if (moLiveStreamingView.mCurrentRecordStatus == TCurrentRecordStatus.EConnecting &&
                                    !moLiveStreamingView.mHasInitVideoSuccess) {
                                moLiveStreamingView.mHasInitVideoSuccess = true;
                                moLiveStreamingView.checkVideoRecordStatus();
                            }
                        }
                        break;

                        case MSG_ON_INIT_AUDIO_SUCCESS: {
                            if (moLiveStreamingView.mCurrentRecordStatus == TCurrentRecordStatus.EConnecting &&
                                    !moLiveStreamingView.mHasInitAudioSuccess) {
                                moLiveStreamingView.mHasInitAudioSuccess = true;
                                moLiveStreamingView.checkVideoRecordStatus();
                            }
                        }
                        break;

                        // Completes the transition begun by stopRecording: EStopping becomes
                        // EStopped, and EUnstableNetworking becomes EUnstableNetworked, which may
                        // trigger a reconnect.
                        case MSG_ON_AUDIO_RECORD_STOPPED: {
                            if (moLiveStreamingView.mCurrentRecordStatus == TCurrentRecordStatus.EStopping) {
                                moLiveStreamingView.resetRecordStatus(TCurrentRecordStatus.EStopped);
                            } else if (moLiveStreamingView.mCurrentRecordStatus == TCurrentRecordStatus.EUnstableNetworking) {
                                moLiveStreamingView.resetRecordStatus(TCurrentRecordStatus.EUnstableNetworked);
                            }
                        }
                        break;
                        // The network did not recover within the timeout, so the unstable-network
                        // state is turned into a normal stop.
                        case MSG_ON_UNSTABLE_NETWORKING_TIMEOUT: {
                            moLiveStreamingView.stopRecording();
                        }
                        break;
                    }
                }
            }
        }
    }
}
