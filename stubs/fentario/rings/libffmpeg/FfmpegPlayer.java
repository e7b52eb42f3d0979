// Stand-in for the native relay player of camcorder mode (libffmpeg through JNI), which cannot be
// had here: it decodes nothing. open() reports on the streamer's handler what the native player
// reports: 17477 with arg1 = source opened, arg2 = destination opened (the streamer it created
// connects to the destination given through setStreamDestination), and close() reports 17478
// (arg1 0 = normal close). Not the viewer's FFMPEGPlayer.
package fentario.rings.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.fentario.moplayer.MoListener;
import com.fentario.rings.JNIStreamer;

import java.net.URI;

public class FfmpegPlayer {

    private final MoListener listener;
    private Handler handler;
    private JNIStreamer streamer;
    private long destination = 0;
    private boolean opened = false;
    private boolean paused = false;
    private Surface surface;

    public FfmpegPlayer(Context context, MoListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    public void configureBuffers(int a, int b, int c, int d, int e) {
    }

    public JNIStreamer createStreamer(Handler handler) {
        this.handler = handler;
        streamer = new JNIStreamer(handler);
        return streamer;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void detachSurface() {
        surface = null;
    }

    public void pausePlayback() {
        paused = true;
    }

    public void resumePlayback() {
        paused = false;
    }

    public void setStreamDestination(long destination) {
        this.destination = destination;
    }

    /**
     * Opens the source and starts relaying it; the result comes on the handler.
     */
    public void open(final String url, long startTime, int a, int b, int c, int d, int e) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int sourceOk = 0;
                try {
                    sourceOk = URI.create(url).getHost() != null ? 1 : 0;
                } catch (Exception ignored) {
                }
                int destOk = sourceOk == 1 && destination != 0 && streamer != null && streamer.start("flv", "veryfast", 0, 0) >= 0 ? 1 : 0;
                opened = sourceOk == 1 && destOk == 1;
                if (handler != null) {
                    handler.obtainMessage(17477, sourceOk, destOk).sendToTarget();
                }
            }
        }, "FfmpegPlayer-open").start();
    }

    public void close() {
        if (streamer != null) {
            streamer.destroy();
        }
        boolean wasOpened = opened;
        opened = false;
        if (wasOpened && handler != null) {
            handler.obtainMessage(17478, 0, 0).sendToTarget();
        }
    }

    public void release() {
        close();
        handler = null;
    }
}
