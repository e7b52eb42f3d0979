// Stand-in for the native video player view (libffmpeg through JNI, RTMP/HLS decoding and
// rendering), which cannot be had here: it decodes and draws nothing. It is a plain View that
// reports to its PlayerListener the states the player code waits for: startPlayer with addresses
// reports preparing (1), prepared (2), the video size and playing (3); with no address it reports
// error (-1). pause/resume report 4/3, stopPlayer reports stopping (5) then idle (0). The play
// position runs with the clock while playing, starts at seekToStart and moves on seekToPosition;
// a stream plays until it is stopped (no stream is read, so none ends by itself) or until
// streamLost() says that it stopped arriving, as the network or its publisher would.
package fentario.rings.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import java.nio.ByteBuffer;

public class FFMPEGPlayer extends View {

    public interface PlayerListener {
        void onStateChanged(int state);
        void onVideoSizeChanged(int width, int height);
        void onBufferingUpdate(float progress);
        void onCompletion();
        void onClicked();
        void onDidLatencyOptimization(int type, long latency);
        void onReportIntermission(long startTime, long duration, int count, int threshold);
    }

    public enum RenderMode {
        ENORMAL, ENORMAL_TEXTURE_VIEW, ESTITCHED_SPHERICAL, ESINGLE_FISH_EYE, ESINGLE_FISH_EYE_UPSIDE_DOWN
    }

    public static final class ScaleType {
        public static final int FIT = 0;
        public static final int FILL = 1;
    }

    public static final class VideoLayout {
        public static final int FIT_SCREEN = 0;
    }

    /** Size reported for every stream: the stand-in reads no stream header. */
    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;
    private String[] urls;
    private int state = 0;
    private long position = 0;
    private long playingSince = -1;
    private float volume = 1f;
    private boolean mediaControllerVisible;

    public FFMPEGPlayer(Context context) {
        super(context);
    }

    public FFMPEGPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
    }

    public static void onActivityStart() {
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
    }

    private void report(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public void startPlayer(String[] urls, RenderMode renderMode, long overrideDuration, long seekToStart,
                            int streamType, int audioChannels, int sampleRate, int reportIntermissionThreshold) {
        handler.removeCallbacksAndMessages(null);
        this.urls = urls;
        this.position = Math.max(0, seekToStart);
        this.playingSince = -1;
        if (urls == null || urls.length == 0 || urls[0] == null || urls[0].isEmpty()) {
            report(-1);
            return;
        }
        report(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(2);
                if (listener != null) {
                    listener.onVideoSizeChanged(VIDEO_WIDTH, VIDEO_HEIGHT);
                    listener.onBufferingUpdate(100f);
                }
                startClock();
            }
        });
    }

    private void startClock() {
        playingSince = SystemClock.uptimeMillis();
        report(3);
    }

    private void stopClock() {
        if (playingSince >= 0) {
            position += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public long getCurrentTime() {
        return playingSince >= 0 ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    public String[] getUrls() {
        return urls;
    }

    public void seekToPosition(long newPosition) {
        boolean playing = playingSince >= 0;
        stopClock();
        position = Math.max(0, newPosition);
        if (playing) {
            startClock();
        }
    }

    public void togglePlayAndPause() {
        if (state == 3) {
            onPause();
        } else if (state == 4) {
            onResume();
        }
    }

    public void onPause() {
        if (state == 3) {
            stopClock();
            report(4);
        }
    }

    public void onResume() {
        if (state == 4) {
            startClock();
        }
    }

    public void stopPlayer() {
        if (state != 0) {
            stopClock();
            report(5);
            report(0);
        }
    }

    /** The stream stops arriving (network drop, or its publisher stopped): the player stops and reports idle (0). */
    public void streamLost() {
        if (state == 3 || state == 4) {
            stopClock();
            report(0);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setMediaControllerVisible(boolean visible) {
        mediaControllerVisible = visible;
    }

    public boolean isMediaControllerVisible() {
        return mediaControllerVisible;
    }

    public void setMediaControllerLeftMargin(int margin) {
    }

    public void setMediaControllerRightMargin(int margin) {
    }

    public void setVideoLayout(int layoutMode, boolean keepAspectRatio) {
    }

    public void setStreamType(int streamType) {
    }

    public void setLoop(boolean loop) {
    }

    public void setLatencyOptimization(int mode, int minLatency, int maxLatency, int threshold, int interval) {
    }

    public int openAcousticEchoCancelation(int sampleRate, int channels, int frameSize, int filterLength, int delay) {
        return 0;
    }

    public void closeAcousticEchoCancelation() {
    }

    public void speexAECCapture(ByteBuffer captured, int length, ByteBuffer output) {
        output.put(captured);
    }

    public void speexAECReset() {
    }
}
