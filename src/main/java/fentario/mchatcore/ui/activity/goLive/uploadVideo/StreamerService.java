/*
 * Runs live streaming as a bound Android service: callers use the binder to start an asynchronous
 * connect, push audio and video frames, and pause, resume, stop or reset the stream.
 * StartRecordThread opens the native JNIStreamer under the shared ReentrantLock and moves
 * currentState to broadcasting, or to leaving if a pause arrived while connecting. While leaving,
 * WatchDog pushes a placeholder image and a zero-filled audio buffer on two scheduled tasks and a
 * foreground notification is shown; a one-minute countdown then ends the stream unless resume
 * clears it first. Every mFPS video frames adjustBitrate reads queue usage and retunes the
 * encoder, and listener events are posted as WeakTasks and dispatched in handlerTask.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.fentario.proto.broadcast.session.SessionStatistics;
import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.rings.JNIStreamer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.pushnotification.PushClient;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * onCreate builds the lock, binder and watch dog, so every other member assumes onCreate has run;
 * onBind hands out the single StreamerBinder.
 */
public class StreamerService extends Service implements TaskHandler {

    private static final String TAG = "StreamerService";
    private static final String TAG_SPE = "StreamerServiceSpe";

    /**
     * Bits OR-ed into recordFlag while a frame push is in progress, one per stream, so audio and
     * video pushes can overlap without clearing each other's mark.
     */
    private static final int FLAG_RECORD_VIDEO = 0x01;
    private static final int FLAG_RECORD_AUDIO = 0x02;

    /**
     * Slots of mIsReady, also passed as the stream index to removeFramesInQueue.
     */
    private static final int IDX_AUDIO = 0;
    private static final int IDX_VIDEO = 1;

    /**
     * Task ids carried by WeakTask and switched on in handlerTask.
     */
    private static final int MSG_ON_CONNECT_SUCCEED = 1;
    private static final int MSG_ON_CONNECT_FAILED = 2;
    private static final int MSG_ON_CONNECT_LOST = 3;
    private static final int MSG_ON_WRITE_DATA_ERROR = 4;
    private static final int MSG_ON_WATCH_DOG_COUNT_DOWN_END = 5;

    /**
     * Slots of mOutValues, which each onVideoFrame and onAudioFrame call is given and which the
     * code reads afterwards: push status at 0, queue usage at 1.
     */
    private static final int OV_IDX_STATUS = 0;
    private static final int OV_IDX_USED = 1;

    /**
     * Packet queue size handed to the streamer and the default for mPktBufCapacity; adjustBitrate
     * measures usage against the capacity the streamer reports back.
     */
    private static final int PACKET_QUEUE_CAPACITY = 128;
    private static final int KEEP_VIDEO_PKTS_WHEN_FULL = 1;
    private static final int KEEP_AUDIO_PKTS_WHEN_FULL = 11;

    private static final long WATCH_DOG_DURATION = 60 * 1000;  // watch dog will end up in 1 minute.

    private WeakReference<OnStreamerEventListener> onStreamerEventListener;

    /**
     * idle means no stream or a connect in progress, broadcasting means the caller's frames are
     * pushed, leaving means paused with the watch dog pushing, end means the countdown expired.
     */
    public enum StreamerState {
        idle, broadcasting, leaving, end;

    }

    /**
     * Start parameters supplied by the caller; the last two fields are rewritten by adjustBitrate
     * on every check while the stream runs.
     */
    public static class StreamerContext {
        public int previewWidth;
        public int previewHeight;
        public int orientation;
        public SessionStatistics sessionStatistics;
        public String title;
        public String fixRTMPUrl;
        public MoVideoQuality videoQuality;

        public Object reserveObject;
        public long startTime;

        public int mCurrVideoBitrate;
        public int mBoostupReqCount;
    }

    /**
     * Events are delivered through handlerTask, not on the thread that detected them.
     */
    public interface OnStreamerEventListener {
        void onConnectSucceed(int aframeSize);

        void onConnectFailed(String reason);

        void onConnectLost(String reason);

        void onWriteDataError(String reason);
    }

    /**
     * Keeps the stream alive while paused by pushing a still image at a fixed frame rate and a
     * zeroed PCM buffer at the audio frame period, both on a two-thread scheduled pool, one thread
     * per task.
     */
    class WatchDog {
        private static final int VIDEO_FPS = 15;

        ScheduledExecutorService executorService;
        ScheduledFuture videoScheduledFuture;
        ScheduledFuture audioScheduledFuture;
        /**
         * Milliseconds between watch-dog audio pushes; renewWatchDog sets it only when it
         * reallocates the audio buffer.
         */
        long audioSchedulePeroid;

        Buffer audioBuffer = null;
        int audioSampleRate = 44100;

        /**
         * Resource id of the image currently held in pngBytes, so renewWatchDog decodes again only
         * when orientation changes the resource.
         */
        int lastPngResId;
        ByteBuffer pngBytes = null;

        WatchDog() {
            executorService = Executors.newScheduledThreadPool(2);
        }

        /**
         * Returns false without scheduling when no image was decoded; startWatchDog then skips the
         * notification and countdown, and StartRecordThread treats it as a failed connect.
         */
        public boolean start() {
            boolean result = false;
            lock.lock();
            try {
                if (null == pngBytes)
                    return false;

                // Cancelling earlier futures first keeps repeated start calls from running two
                // pushers per stream.
                if (null != videoScheduledFuture && !videoScheduledFuture.isCancelled() && !videoScheduledFuture.isDone())
                    videoScheduledFuture.cancel(true);

                if (null != audioScheduledFuture && !audioScheduledFuture.isCancelled() && !audioScheduledFuture.isDone())
                    audioScheduledFuture.cancel(true);

                // Period is 1000 / 15 in integer math, so one frame every 66 ms, regardless of the
                // stream's configured frame rate.
                videoScheduledFuture = executorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {

                        // State is read before and again after setting the flag, so
                        // releaseRecorder, which waits for the flag to clear, either sees this
                        // push in progress or this task sees the changed state and skips.
                        if (currentState == StreamerState.leaving && null != mStreamer) {

                            setFlag(FLAG_RECORD_VIDEO);

                            if (currentState == StreamerState.leaving && mIsReady[IDX_AUDIO]) {
                                // Same pts origin as caller frames: milliseconds since the first
                                // accepted audio frame, so placeholder frames continue the
                                // existing timeline.
                                long pts = (System.nanoTime() - mStartTime) / 1000000;
                                mVideoFrameCount++;

                                int ret = 0;
                                if (!mSuspendPushingPicture) {
                                    // 27: format id of the preset waiting image
                                    ret = mStreamer.onVideoFrame(27, pngBytes, pngBytes.capacity(), pts, mOutValues);
                                    Log.d(TAG, "watch dog keep recording video");
                                }

                                // -2: fatal push error
                                if (mOutValues[OV_IDX_STATUS] == -2) {
                                    stop();
                                    resetImplement();
                                    onWriteDataError("failed to push watchdog: " + mOutValues[OV_IDX_STATUS] + ", used: " + mOutValues[OV_IDX_USED]);
                                } else if (mVideoFrameCount % mFPS == 0) {
                                    adjustBitrate(mOutValues[OV_IDX_USED], mPktBufCapacity);
                                } else if (ret < 0) {
                                    mStreamer.removeFramesInQueue(IDX_VIDEO, KEEP_AUDIO_PKTS_WHEN_FULL);
                                }
                            }

                            removeFlag(FLAG_RECORD_VIDEO);
                        }
                    }
                }, 0, 1000 / VIDEO_FPS, TimeUnit.MILLISECONDS);

                // Runs at audioSchedulePeroid; the first audio push sets mStartTime if no frame
                // has set it yet, giving pts 0.
                audioScheduledFuture = executorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {

                        if (currentState == StreamerState.leaving && null != mStreamer) {

                            setFlag(FLAG_RECORD_AUDIO);

                            if (currentState == StreamerState.leaving) {
                                long pts;
                                if (mStartTime < 1) {
                                    mStartTime = System.nanoTime();
                                    pts = 0;
                                } else {
                                    pts = (System.nanoTime() - mStartTime) / 1000000;
                                }

                                // Rewinds the buffer before every push so the native side always
                                // reads the whole buffer from the start.
                                audioBuffer.position(0);
                                // Sample count is bytes / 2 because the buffer holds 16-bit mono
                                // samples, matching the channel count 1 passed here.
                                int ret = mStreamer.onAudioFrame(audioBuffer, audioBuffer.capacity() / 2, audioSampleRate, 1, pts, mOutValues);

                                if (mOutValues[OV_IDX_STATUS] == -2) {
                                    stop();
                                    resetImplement();
                                    onWriteDataError("watch dog audio");
                                }

                                // Audio readiness only ever turns on; once a push returns a
                                // positive value the video task is allowed to push.
                                mIsReady[IDX_AUDIO] |= (ret > 0) ? true : false;
                            }

                            removeFlag(FLAG_RECORD_AUDIO);
                        }
                    }
                }, 0, audioSchedulePeroid, TimeUnit.MILLISECONDS);

                result = true;
            } finally {
                lock.unlock();
            }

            return result;
        }

        /**
         * Only cancels the scheduled tasks; the countdown and notification are cleared by
         * stopWatchDog and the callers.
         */
        public void stop() {
            lock.lock();
            try {
                if (null != videoScheduledFuture && !videoScheduledFuture.isCancelled() && !videoScheduledFuture.isDone())
                    videoScheduledFuture.cancel(true);

                if (null != audioScheduledFuture && !audioScheduledFuture.isCancelled() && !audioScheduledFuture.isDone())
                    audioScheduledFuture.cancel(true);
            } finally {
                lock.unlock();
            }
        }
    }

    public class StreamerBinder extends Binder {

        /**
         * Returns false while a stream is live or paused, or when arg is null; otherwise the
         * connect runs on its own thread and the result arrives later through onConnectSucceed or
         * onConnectFailed.
         */
        public boolean startAsync(StreamerContext arg) {
            boolean result = false;

            lock.lock();
            try {
                if (currentState == StreamerState.leaving || currentState == StreamerState.broadcasting)
                    return result;

                if (null == arg) // no params.
                    return result;

                currentState = StreamerState.idle;

                // The millisecond timestamp tags this start attempt; a later startAsync, stop or
                // reset changes lastStartThreadId, and the older thread then returns under the
                // lock without opening.
                lastStartThreadId = System.currentTimeMillis();
                new StartRecordThread(arg, lastStartThreadId).start();
                result = true;

            } finally {
                lock.unlock();
            }

            return result;
        }

        public StreamerState getStreamerState() {
            StreamerState result;

            lock.lock();
            try {
                result = currentState;
            } finally {
                lock.unlock();
            }

            return result;
        }

        /**
         * Read without the lock; stop, reset and onCountDownEnd may null the field concurrently.
         */
        public StreamerContext getStreamerContext() {
            return streamerContext;
        }

        /**
         * Only a paused stream can resume; the watch dog, countdown and foreground notification
         * are dropped so caller frames take over.
         */
        public boolean resume() {
            lock.lock();
            try {
                if (currentState != StreamerState.leaving)
                    return false;

                currentState = StreamerState.broadcasting;
                stopWatchDog();
                stopForeground(true);
            } finally {
                lock.unlock();
            }

            return true;
        }

        /**
         * While a connect is pending the pause is only recorded, and StartRecordThread finishes in
         * leaving and starts the watch dog itself. Returns false when idle with no connect
         * running, or already leaving or ended.
         */
        public boolean pause() {
            lock.lock();
            try {
                if (currentState == StreamerState.broadcasting) {
                    currentState = StreamerState.leaving;
                    startWatchDog();
                    return true;
                } else if (lastStartThreadId != -1) {
                    pauseOnStartThread = true;
                    return true;
                }   // else do nothing.
            } finally {
                lock.unlock();
            }

            return false;
        }

        /**
         * Clearing lastStartThreadId first makes a pending StartRecordThread abandon its attempt
         * once it gets the lock.
         */
        public void stop() {
            lock.lock();
            try {
                lastStartThreadId = -1;
                currentState = StreamerState.idle;
                pauseOnStartThread = false;
                stopWatchDog();
                stopForeground(true);
                releaseRecorder();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Cleared in finally so the binder's record methods stop forwarding even if
                // releasing threw.
                mStreamer = null;
                streamerContext = null;
                lock.unlock();
            }
        }

        public void reset() {
            resetImplement();
        }

        public int getPreferAudioFrameSize() {
            return mPreferAudioFrameSize;
        }

        /**
         * Held only weakly: the caller must keep its own reference or getCallBack returns null and
         * events are dropped.
         */
        public void setOnStreamerEventListener(OnStreamerEventListener onStreamerEventListener) {
            if (null == onStreamerEventListener) {
                if (StreamerService.this.onStreamerEventListener != null) {
                    StreamerService.this.onStreamerEventListener.clear();
                    StreamerService.this.onStreamerEventListener = null;
                }
            } else {
                StreamerService.this.onStreamerEventListener = new WeakReference<OnStreamerEventListener>(onStreamerEventListener);
            }
        }

        /**
         * Forwards only while broadcasting, so caller audio stops while the watch dog feeds the
         * stream in leaving.
         */
        public void recordAudioData(Buffer data, int nSamples, int sampleRate, int nChannels) {
            if (mStreamer != null && currentState == StreamerState.broadcasting)
                StreamerService.this.recordAudioData(data, nSamples, sampleRate, nChannels);
        }

        public void recordVideoData(int format, Buffer data, int size) {
            if (mStreamer != null && currentState == StreamerState.broadcasting)
                StreamerService.this.recordVideoData(format, data, size);
        }
    }

    /**
     * Connects on a background thread because open and start on the native streamer block; the id
     * ties it to the startAsync call that created it.
     */
    class StartRecordThread extends Thread {
        StreamerContext context;
        long id;

        public StartRecordThread(StreamerContext context, long id) {
            this.context = context;
            this.id = id;
        }

        @Override
        public void run() {
            // A missing URL or quality fails before any native object is made.
            if (TextUtils.isEmpty(context.fixRTMPUrl) || null == context.videoQuality) {
                onConnectFailed("null arg");
                return;
            }

            JNIStreamer streamer = new JNIStreamer(null);
            streamer.setOutQueueConfigs(PACKET_QUEUE_CAPACITY, 50, -1);

            lock.lock();
            try {
                // A stop, reset or newer startAsync since this thread began changes
                // lastStartThreadId, so this attempt quietly ends.
                if (id != lastStartThreadId)
                    return;

                streamer.open(context.fixRTMPUrl, context.previewWidth, context.previewHeight, context.videoQuality.getFrameRate(),
                        context.videoQuality.getFrameRate(), 1, context.videoQuality.getSampleAudioRateInHz());

                final String muxerPrefer = "flv";
                int ret = streamer.start(muxerPrefer, context.videoQuality.getX264Preset(),
                        context.videoQuality.getVideoBitrateHigh(),
                        context.videoQuality.getAudioBitrate());

                // On failure the native object is destroyed and the pending-start markers cleared,
                // leaving state idle so startAsync may be called again.
                if (ret < 0) {
                    streamer.destroy();
                    lastStartThreadId = -1;
                    pauseOnStartThread = false;
                    onConnectFailed("start failed");
                    return;
                }

                // Per-stream counters are reset before mStreamer is published, so frame pushes
                // never see values from an earlier stream.
                mStartTime = 0;
                mOutValues[OV_IDX_STATUS] = 0;
                mOutValues[OV_IDX_USED] = 0;
                mIsReady[IDX_AUDIO] = false;
                mIsReady[IDX_VIDEO] = false;
                mVideoFrameCount = 0;
                mFPS = context.videoQuality.getFrameRate();

                // renewWatchDog reads mPreferAudioFrameSize, so it must follow
                // getSubmitSampleSize.
                mPktBufCapacity = streamer.getPacketBufferCapacity();
                mPreferAudioFrameSize = streamer.getSubmitSampleSize();
                renewWatchDog(context);

                // Publishing mStreamer makes the record paths start pushing once state leaves idle
                // two steps later.
                mStreamer = streamer;
                lastStartThreadId = -1;
                streamerContext = context;
                if (pauseOnStartThread) {
                    currentState = StreamerState.leaving;
                } else {
                    currentState = StreamerState.broadcasting;
                }

                // If the deferred pause cannot start the watch dog, the stream is reset and only a
                // failure is reported.
                if (StreamerState.leaving == currentState && !startWatchDog()) {
                    onConnectFailed("start watch dog failed");
                    resetImplement();
                    return;
                }

                pauseOnStartThread = false;
                onConnectSucceed(mPreferAudioFrameSize);
            } finally {
                lock.unlock();
            }
        }
    }

    private JNIStreamer mStreamer;
    private StreamerBinder streamerBinder;
    private StreamerContext streamerContext;
    private WatchDog watchDog;

    /**
     * Volatile because the audio path sets it from one thread and the video path reads it on
     * another; 0 means no audio frame yet.
     */
    private volatile long mStartTime = 0;
    private int mPktBufCapacity = PACKET_QUEUE_CAPACITY;
    private int mPreferAudioFrameSize = 1024;
    private ReentrantLock lock;
    /**
     * Audio and video readiness; video frames are pushed only after audio has been accepted once.
     */
    private boolean mIsReady[] = new boolean[]{false, false};
    private int mOutValues[] = new int[2];
    private int mVideoFrameCount = 0;
    private int mFPS = 20;
    private boolean mSuspendPushingPicture = false;

    /**
     * Volatile so the record paths can read it without the lock; writers hold the lock.
     */
    private volatile StreamerState currentState;

    private volatile int recordFlag = 0;

    /**
     * -1 means no connect is pending; any other value is the id of the StartRecordThread allowed
     * to finish.
     */
    private volatile long lastStartThreadId = -1;
    private volatile boolean pauseOnStartThread;

    /**
     * The pending countdown; handlerTask ends the stream only for the task that matches this
     * field.
     */
    private WeakTask lastCountDownTask;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG_SPE, "onBind");
        return streamerBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        currentState = StreamerState.idle;
        lock = new ReentrantLock();
        streamerBinder = new StreamerBinder();
        watchDog = new WatchDog();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG_SPE, "onUnbind");
        // Returning true requests onRebind on a later bind.
        return true;
    }

    /**
     * True while any audio or video push holds its flag.
     */
    private boolean isRecording() {
        return recordFlag > 0;
    }

    private synchronized void setFlag(int flag) {
        recordFlag |= flag;
    }

    private synchronized void removeFlag(int flag) {
        recordFlag &= ~flag;
    }

    private synchronized void resetFlag() {
        recordFlag = 0;
    }

    /**
     * Marks video ready on every call, but pushes only after audio is ready, with pts in
     * milliseconds from the first audio frame.
     */
    private void recordVideoData(int format, Buffer data, int size) {
        if (mStreamer != null && (currentState == StreamerState.broadcasting || currentState == StreamerState.leaving)) {
            mIsReady[IDX_VIDEO] = true;
            if (mIsReady[IDX_AUDIO]) {
                long pts = (System.nanoTime() - mStartTime) / 1000000;
                setFlag(FLAG_RECORD_VIDEO);

                // Rechecked after setting the flag so releaseRecorder's wait covers this push or
                // this push is skipped.
                if (mStreamer != null && (currentState == StreamerState.broadcasting || currentState == StreamerState.leaving)) {
                    mVideoFrameCount++;

                    int ret = 0;
                    if (!mSuspendPushingPicture) {
                        ret = mStreamer.onVideoFrame(format, data, size, pts, mOutValues);
                    }

                    // A push status of -2 resets the whole service and reports a write error;
                    // resetImplement takes the lock, so this runs on the caller's thread outside
                    // it.
                    if (mOutValues[OV_IDX_STATUS] == -2) {
                        resetImplement();
                        onWriteDataError("failed to push video: " + mOutValues[OV_IDX_STATUS] + ", used: " + mOutValues[OV_IDX_USED]);
                    } else if (mVideoFrameCount % mFPS == 0) {
                        adjustBitrate(mOutValues[OV_IDX_USED], mPktBufCapacity);
                    } else if (ret < 0) {
                        mStreamer.removeFramesInQueue(IDX_VIDEO, KEEP_AUDIO_PKTS_WHEN_FULL);
                    }
                }

                removeFlag(FLAG_RECORD_VIDEO);
            }
        }
    }

    /**
     * The first frame to arrive here fixes mStartTime as the pts origin for both streams.
     */
    private void recordAudioData(Buffer data, int nSamples, int sampleRate, int nChannels) {
        if (mStreamer != null && (currentState == StreamerState.broadcasting || currentState == StreamerState.leaving)) {
            setFlag(FLAG_RECORD_AUDIO);

            if (mStreamer != null && (currentState == StreamerState.broadcasting || currentState == StreamerState.leaving)) {
                long pts;
                if (mStartTime < 1) {
                    mStartTime = System.nanoTime();
                    pts = 0;
                } else {
                    pts = (System.nanoTime() - mStartTime) / 1000000;
                }
                int ret = mStreamer.onAudioFrame(data, nSamples, sampleRate, nChannels, pts, mOutValues);
                if (mOutValues[OV_IDX_STATUS] == -2) {
                    resetImplement();
                    onWriteDataError("failed to push audio: " + ret);
                }
                // ret > 0 marks audio as accepted; a failed push never clears readiness already
                // gained.
                mIsReady[IDX_AUDIO] |= (ret > 0) ? true : false;
            }

            removeFlag(FLAG_RECORD_AUDIO);
        }
    }

    /**
     * Maps queue usage to a target bitrate: with capacity 128, usage above 64 picks the low
     * bitrate and tripled frame rate, above 102.4 it also suspends video pushes; above 19.2 picks
     * medium, otherwise high.
     */
    private void adjustBitrate(int curUsage, int capacity) {
        int videoBitrate = 0, frameRate = 0;

        if (curUsage > capacity * 0.5f) {
            mSuspendPushingPicture = curUsage > (0.8f * capacity);
            videoBitrate = streamerContext.videoQuality.getVideoBitrateLow();
            frameRate = streamerContext.videoQuality.getFrameRate() * 3;
        } else if (curUsage > capacity * 0.15f) {
            mSuspendPushingPicture = false;
            videoBitrate = streamerContext.videoQuality.getVideoBitrateMedium();
            frameRate = streamerContext.videoQuality.getFrameRate();
        } else {
            mSuspendPushingPicture = false;
            videoBitrate = streamerContext.videoQuality.getVideoBitrateHigh();
            frameRate = streamerContext.videoQuality.getFrameRate();
        }

        // Raising is slow: the counter must exceed 10, so the eleventh consecutive higher target
        // steps up one level, low to medium or medium to high, and the counter restarts.
        if (videoBitrate > streamerContext.mCurrVideoBitrate) {
            streamerContext.mBoostupReqCount++;
            if (streamerContext.mBoostupReqCount > 10) {  // Boost up video quality after consistently has enough bandwidth for 10 times.
                if (streamerContext.mCurrVideoBitrate < streamerContext.videoQuality.getVideoBitrateMedium())
                    changeVideoBitrate(streamerContext, streamerContext.videoQuality.getVideoBitrateMedium(), streamerContext.videoQuality.getFrameRate());
                else if (streamerContext.mCurrVideoBitrate < streamerContext.videoQuality.getVideoBitrateHigh())
                    changeVideoBitrate(streamerContext, streamerContext.videoQuality.getVideoBitrateHigh(), streamerContext.videoQuality.getFrameRate());
                streamerContext.mBoostupReqCount = 0;
            }
        } else if (videoBitrate == streamerContext.mCurrVideoBitrate) {
            streamerContext.mBoostupReqCount = 0;
        } else {
            streamerContext.mBoostupReqCount = 0;
            changeVideoBitrate(streamerContext, videoBitrate, frameRate);
        }

        // While suspended, queued video is trimmed so audio keeps flowing under congestion.
        if (mSuspendPushingPicture)
            mStreamer.removeFramesInQueue(IDX_VIDEO, KEEP_AUDIO_PKTS_WHEN_FULL);
    }

    /**
     * Reconfigures the encoder only when the bitrate differs, recording the new value in the
     * context that adjustBitrate compares against.
     */
    private void changeVideoBitrate(StreamerContext context, int bitrate, int frameRate) {
        if (bitrate != context.mCurrVideoBitrate) {
            mStreamer.changeVideoCodec(context.videoQuality.getX264Preset(), bitrate, frameRate);
            Log.d(TAG, "====== video bitrate changed to " + bitrate);
            context.mCurrVideoBitrate = bitrate;
        }
    }

    /**
     * Sizes the watch-dog audio buffer and period from the sample rate and the streamer's
     * preferred frame size, and loads the placeholder image for the preview orientation.
     */
    private void renewWatchDog(StreamerContext context) {
        watchDog.audioSampleRate = context.videoQuality.getSampleAudioRateInHz();

        float sampleRateKhz = watchDog.audioSampleRate / 1000f;
        int audioMinBufferSize = AudioRecord.getMinBufferSize(watchDog.audioSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int effectAudioBufferSize = audioMinBufferSize;
        int audioFrameSamples;

        // Example: at 44100 Hz with a preferred size of 1024 and a 3584-byte minimum, ceil(3584 /
        // 2 / 1024) = 2 gives 2048 samples, 4096 bytes, period 2048 / 44.1 = 46 ms. With no
        // preferred size it uses 40 ms of samples, 1764 at 44100 Hz.
        if (mPreferAudioFrameSize <= 0)
            audioFrameSamples = (int) (sampleRateKhz * 40);
        else
            audioFrameSamples = mPreferAudioFrameSize * (int) Math.ceil(audioMinBufferSize / 2.0 / mPreferAudioFrameSize);

        // 16-bit mono: two bytes per sample.
        if (audioFrameSamples << 1 >= audioMinBufferSize) {
            effectAudioBufferSize = audioFrameSamples << 1;
        } else {
            // A frame smaller than the minimum buffer is widened to the minimum, leaving the
            // buffer at audioMinBufferSize bytes.
            audioFrameSamples = audioMinBufferSize / 2;
        }

        // Reallocated only when the byte size changes; the buffer is never written, so it keeps
        // the zeros allocateDirect gives it.
        if (watchDog.audioBuffer == null || watchDog.audioBuffer.capacity() != effectAudioBufferSize) {
            watchDog.audioBuffer = ByteBuffer.allocateDirect(effectAudioBufferSize);
            watchDog.audioSchedulePeroid = (int) (audioFrameSamples / sampleRateKhz);
            Log.i(TAG, "++++++ watchdog, frameSize=" + mPreferAudioFrameSize + " audioSchedulePeroid=" + watchDog.audioSchedulePeroid);
        }

        // Load PNG.
        int newPngResId = context.previewWidth > context.previewHeight ? R.raw.waiting_land : R.raw.waiting_port;
        // Decoded only when the wanted resource differs; after a failed decode lastPngResId is
        // unchanged, so the next call tries again.
        if (newPngResId != watchDog.lastPngResId) {
            InputStream inputStream = null;
            Bitmap bitmap = null;
            try {
                inputStream = StreamerService.this.getResources().openRawResource(newPngResId, new TypedValue());
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }

            ByteBuffer pngBytes = null;
            if (null != bitmap) {
                // Holds the bitmap's raw pixels, not the PNG file bytes, rewound so the pusher
                // reads from the start; the bitmap is recycled once copied.
                pngBytes = ByteBuffer.allocateDirect(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(pngBytes);
                pngBytes.position(0).limit(bitmap.getByteCount());
                bitmap.recycle();
            }

            if (null != pngBytes) {
                watchDog.pngBytes = pngBytes;
                watchDog.lastPngResId = newPngResId;
            } else
                watchDog.pngBytes = null;
        }
    }

    /**
     * Only when the watch dog starts does the service go foreground with the reminder and post the
     * countdown; on false nothing else changes.
     */
    private boolean startWatchDog() {
        boolean result = watchDog.start();

        if (result) {
            String tickerText = Localizer.translate("Your streaming will be ended after 1min.");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(Localizer.translate("Reminder:"));
            builder.setContentText(tickerText);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(tickerText));
            builder.setTicker(tickerText);

            builder.setSmallIcon(R.drawable.chat_icon);

            Bitmap bitmap = this == null ? null : BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            builder.setLargeIcon(bitmap);
            Intent intent = new Intent(CoreApp.getInstance(), PushClient.class);
            intent.setAction("fentario.android.sys.PushClient.host_leaving.onClick");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(CoreApp.getInstance(), 267269309, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);

            startForeground(267269309, builder.build());

            // Any earlier countdown is cleared first so only one is ever pending and the minute
            // restarts from this pause.
            clearCountDownTask();
            lastCountDownTask = new WeakTask(this, MSG_ON_WATCH_DOG_COUNT_DOWN_END);
            lastCountDownTask.postDelayed(lastCountDownTask, WATCH_DOG_DURATION);
        }

        return result;
    }

    /**
     * reset and removeUiCallbacks together keep a cleared countdown from running.
     */
    private void clearCountDownTask() {
        if (lastCountDownTask != null) {
            lastCountDownTask.reset();
            CoreApp.getInstance().removeUiCallbacks(lastCountDownTask);
            lastCountDownTask = null;
        }
    }

    private void stopWatchDog() {
        watchDog.stop();
        clearCountDownTask();
    }

    /**
     * Destroys the native streamer when state is end, or when idle with a streamer; it spins until
     * no push holds a record flag so destroy never overlaps a push.
     */
    private void releaseRecorder() {
        if (currentState == StreamerState.end || currentState == StreamerState.idle && null != mStreamer) {
            // wait until no frame is being pushed
            while (isRecording()) {
            }

            mStreamer.destroy();
            mStreamer = null;
        }
    }

    /**
     * Returns the service to idle with no streamer, context, countdown or notification; used by
     * binder reset and after fatal push errors. The lock is reentrant, so callers already holding
     * it may call this.
     */
    private void resetImplement() {
        lock.lock();
        try {
            currentState = StreamerState.idle;
            lastStartThreadId = -1;
            streamerContext = null;
            pauseOnStartThread = false;
            lastCountDownTask = null;
            resetFlag();
            stopWatchDog();
            stopForeground(true);
            releaseRecorder();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mStreamer = null;
            lock.unlock();
        }
    }

    private OnStreamerEventListener getCallBack() {
        return (onStreamerEventListener == null) ? null : onStreamerEventListener.get();
    }

    /**
     * Leaves state at end rather than idle, so startAsync can start again while pause and resume
     * report false.
     */
    private void onCountDownEnd() {
        lock.lock();
        try {
            currentState = StreamerState.end;
            lastStartThreadId = -1;
            pauseOnStartThread = false;
            stopWatchDog();
            releaseRecorder();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mStreamer = null;
            lock.unlock();
        }
    }

    /**
     * The frame size goes in the int argument; the other events pass listener and reason as an
     * Object array, matching the casts in handlerTask.
     */
    private void onConnectSucceed(int frameSize) {
        Log.d(TAG, "onConnectSucceed");
        OnStreamerEventListener callBack = getCallBack();
        if (callBack != null) {
            Log.d(TAG, "onConnectSucceed");

            final WeakTask publishTask = new WeakTask(this, MSG_ON_CONNECT_SUCCEED);
            publishTask.postWithArgs(callBack, frameSize, 0);
        }
    }

    private void onConnectFailed(String reason) {
        OnStreamerEventListener callBack = getCallBack();

        Log.d(TAG, "onConnectFailed");

        if (callBack != null) {
            Log.d(TAG, "onConnectFailed");

            final WeakTask publishTask = new WeakTask(this, MSG_ON_CONNECT_FAILED);
            publishTask.post(new Object[]{callBack, reason});
        }
    }

    private void onConnectLost(String reason) {
        Log.d(TAG, "onConnectLost");

        OnStreamerEventListener callBack = getCallBack();

        if (callBack != null) {
            Log.d(TAG, "onConnectLost");

            final WeakTask publishTask = new WeakTask(this, MSG_ON_CONNECT_LOST);
            publishTask.post(new Object[]{callBack, reason});
        }
    }

    private void onWriteDataError(String reason) {
        OnStreamerEventListener callBack = getCallBack();

        Log.d(TAG, "onWriteDataError " + reason);

        if (callBack != null) {
            Log.d(TAG, "onWriteDataError");

            final WeakTask publishTask = new WeakTask(this, MSG_ON_WRITE_DATA_ERROR);
            publishTask.post(new Object[]{callBack, reason});
        }
    }

    /**
     * Runs each posted event; arg2 holds the listener, or the listener and reason, as packed by
     * the on* methods above.
     */
    @Override
    public void handlerTask(int taskId, int arg0, int arg1, Object arg2) {
        switch (taskId) {
            case MSG_ON_CONNECT_FAILED: {
                Object[] params = (Object[]) arg2;
                ((OnStreamerEventListener) params[0]).onConnectFailed((String) params[1]);
            }
            break;

            case MSG_ON_CONNECT_SUCCEED: {
                ((OnStreamerEventListener) arg2).onConnectSucceed(arg0);
            }
            break;

            case MSG_ON_CONNECT_LOST: {
                Object[] params = (Object[]) arg2;
                ((OnStreamerEventListener) params[0]).onConnectLost((String) params[1]);
            }
            break;

            case MSG_ON_WRITE_DATA_ERROR: {
                Object[] params = (Object[]) arg2;
                ((OnStreamerEventListener) params[0]).onWriteDataError((String) params[1]);
            }
            break;

            case MSG_ON_WATCH_DOG_COUNT_DOWN_END: {
                // Only the current countdown ends the stream; one that was cleared and replaced,
                // or cleared by resume, no longer matches and is ignored.
                if (lastCountDownTask == arg2)
                    onCountDownEnd();
            }
            break;
        }
    }
}
