/*
 * Records mono 16-bit PCM from the microphone on its own thread and hands each read to a listener.
 * start sizes the frame and buffer, creates a new AudioRecord and launches the thread. The thread
 * starts recording, reports its direct buffer through onAudioRecordStart, then reads into that
 * buffer until runAudioThread turns false. stop clears that flag, waits for the thread, releases
 * the recorder and drops the thread and runnable, so the next start builds new ones. The volatile
 * flag is the only signal passed between the caller's thread and the recording thread.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;

public class AudioRecordManager {

    private static final String LOG_TAG = "AudioRecordManager";
    private AudioRecordRunnable audioRecordRunnable;
    private Thread audioThread;
    /**
     * Volatile so that the reading loop sees a change made by start or stop from another thread.
     */
    volatile boolean runAudioThread = true;
    private AudioRecord mAudioRecord;
    /**
     * mFrameSize counts 16-bit samples, while mBufferSize counts bytes and ends up at least twice
     * the frame.
     */
    private int mFrameSize;
    private int mBufferSize;
    private int mSampleRate = 44100;
    private int mFilterLength;

    /**
     * All three callbacks are made on the recording thread, not on the caller's thread.
     */
    public interface OnAudioRecordThreadListener {
        /**
         * called when audio record start
         * @param previewBuffer audio data.
         * @param sampleRate sample rate.
         * @param channelCount channel count.
         */
        void onAudioRecordStart(ByteBuffer previewBuffer, int sampleRate, int channelCount);

        /**
         * called for each time read audio data.
         * @param readSamples number of bytes read.
         */
        void onUpdateAudioData(int readSamples);

        /**
         * read data failed.
         */
        void onFailedReadAudioData();
    }

    private OnAudioRecordThreadListener mOnAudioRecordThreadListener = null;

    /**
     * Building the manager does not start recording; the thread made here is used by the first
     * start, because it is still NEW.
     */
    public AudioRecordManager(OnAudioRecordThreadListener onAudioRecordThreadListener, int audioSampleRate) {
        mSampleRate = audioSampleRate;
        float ss = ((float) mSampleRate) / 1000;
        // The number of samples in 200 ms: at 48000 Hz, 48.0 * 200 = 9600.
        mFilterLength = (int) (200 * ss);

        audioRecordRunnable = new AudioRecordRunnable();
        audioThread = new Thread(audioRecordRunnable);
        runAudioThread = true;

        mOnAudioRecordThreadListener = onAudioRecordThreadListener;
    }

    private void initAudioRecorder(int desiredFrameBitSize) {
        float ms = ((float) mSampleRate) / 1000;
        int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (desiredFrameBitSize <= 0) {
            // With no desired size, a frame holds 40 ms of samples: at 48000 Hz, 40 * 48 = 1920.
            mFrameSize = (int)(40 * ms);
        } else {
            // Rounds the minimum buffer, turned from bytes into samples, up to a whole number of
            // desired frames: a 3584-byte minimum is 1792 samples, and with 1024 that is
            // ceil(1.75) = 2 frames, so mFrameSize = 2048.
            int frameCount = (int) Math.ceil(minBufferSize / 2.0 / desiredFrameBitSize);
            mFrameSize = frameCount * desiredFrameBitSize;
        }

        // Shifting left by one turns samples into bytes: 2048 samples need 4096 bytes, which meets
        // the 3584 minimum, so that becomes the buffer. A smaller frame is widened to the minimum
        // instead, with the frame set to half of it.
        if ((mFrameSize << 1) >= minBufferSize) {
            mBufferSize = mFrameSize << 1;
        } else {
            mBufferSize = minBufferSize;
            mFrameSize = minBufferSize / 2;
        }

        // A recorder left over from an earlier start is stopped and released before it is
        // replaced.
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
            Log.v(LOG_TAG, "audioRecord released");
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mBufferSize);
    }

    public AudioRecord getAudioRecord() {
        return mAudioRecord;
    }

    /**
     * Works only between start, which creates the recorder, and the point where stop or the
     * thread's exit sets it back to null.
     */
    public int getAudioRecordSessionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return mAudioRecord.getAudioSessionId();
        }
        throw new UnsupportedOperationException("need API 16");
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    public int getFilterLength() {
        return mFilterLength;
    }

    public int getFrameSize() {
        return mFrameSize;
    }

    public void start(int desiredFrameBitSize) {
        //stop last thread
        if (audioThread != null && audioThread.isAlive()) {
            runAudioThread = false;
            try {
                audioThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        runAudioThread = true;
        if (audioRecordRunnable == null) {
            audioRecordRunnable = new AudioRecordRunnable();
        }
        if (audioThread == null || audioThread.getState() != Thread.State.NEW) {
            // After stop the thread is null, and a thread that has already run cannot be started
            // again, so a new one is made here.
            audioThread = new Thread(audioRecordRunnable);
        }

        // The recorder must exist before the thread starts, since run uses mAudioRecord and
        // mBufferSize straight away.
        initAudioRecorder(desiredFrameBitSize);

        try {
            audioThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        // Cleared before the join so that the loop exits and the join can return.
        runAudioThread = false;
        if ((null != audioThread) && audioThread.isAlive()) {
            try {
                audioThread.join();
            } catch (InterruptedException ignored) {
                ignored.printStackTrace();
            }
        }
        // After the join the thread has normally already released the recorder and set it to null;
        // this covers a thread that never ran.
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
            Log.v(LOG_TAG, "audioRecord released");
        }
        // The runnable is dropped too; a later start builds a new one.
        audioRecordRunnable = null;
        audioThread = null;
    }

    class AudioRecordRunnable implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            // The same direct buffer is passed once to onAudioRecordStart and refilled by every
            // read, so the listener must use its contents in onUpdateAudioData before the next
            // read overwrites them.
            ByteBuffer tempBuffer = ByteBuffer.allocateDirect(mBufferSize);

            int readResult;
            Log.d(LOG_TAG, "audioRecord.startRecording()");
            mAudioRecord.startRecording();
            // A channel count of 1 matches CHANNEL_IN_MONO.
            mOnAudioRecordThreadListener.onAudioRecordStart(tempBuffer, mSampleRate, 1);
            while (runAudioThread) {
                if (mAudioRecord != null) {
                    readResult = mAudioRecord.read(tempBuffer, mBufferSize);
                    // Read errors are reported and the loop keeps going; reads that return zero
                    // are skipped.
                    if (readResult == AudioRecord.ERROR_BAD_VALUE || readResult == AudioRecord.ERROR_INVALID_OPERATION) {
                        mOnAudioRecordThreadListener.onFailedReadAudioData();
                    } else if (readResult > 0) {
                        // read returns a byte count, and halving it gives 16-bit samples: 4096
                        // bytes become 2048.
                        mOnAudioRecordThreadListener.onUpdateAudioData(readResult / 2);
                    }
                }
            }

            Log.v(LOG_TAG, "AudioThread Finished, release audioRecord");
            /* release recorder */
            if (mAudioRecord != null) {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
                Log.v(LOG_TAG, "audioRecord released");
            }
        }

    }
}
