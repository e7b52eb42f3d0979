// Stand-in for the native encoder and RTMP muxer (libffmpeg/x264 through JNI), which cannot be had
// here. It does no encoding: start() opens a TCP connection to the host and port of the rtmp:// URL
// and every accepted audio or video frame is announced on it by a small record (kind, pts, size). With
// no server listening there (the backend stand-in runs no media server; tests listen themselves),
// start() fails as an unreachable ingest does; a broken socket gives the write failure the callers
// handle.
package com.fentario.rings;

import android.os.Handler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.Buffer;

public class JNIStreamer {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler handler;
    private String url;
    private int width, height, sampleRate;
    private int queueCapacity = 1;
    private Socket socket;
    private DataOutputStream out;
    private long listener = 0;

    public JNIStreamer(Handler handler) {
        this.handler = handler;
    }

    public void setOutQueueConfigs(int capacity, int lowWater, int highWater) {
        queueCapacity = Math.max(1, capacity);
    }

    public void open(String url, int width, int height, int fps, int gop, int audioChannels, int sampleRate) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.sampleRate = sampleRate;
    }

    /**
     * Connects to the ingest address of the URL given to open(); a negative result means the host
     * could not be reached.
     */
    public synchronized int start(String muxer, String preset, int videoBitrate, int audioBitrate) {
        try {
            URI uri = URI.create(url);
            int port = uri.getPort() > 0 ? uri.getPort() : 1935;
            Socket s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT_MS);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
            out.writeUTF(muxer + " " + uri.getPath() + " " + width + "x" + height + " " + sampleRate);
            out.flush();
            return 0;
        } catch (Exception e) {
            destroy();
            return -1;
        }
    }

    public int getPacketBufferCapacity() {
        return queueCapacity;
    }

    /** Samples per audio frame that the AAC encoder takes. */
    public int getSubmitSampleSize() {
        return 1024;
    }

    public int onVideoFrame(int format, Buffer data, int size, long pts, int[] outValues) {
        return write('V', size, pts, outValues);
    }

    public int onAudioFrame(Buffer data, int samples, int sampleRate, int channels, long pts, int[] outValues) {
        return write('A', samples * channels * 2, pts, outValues);
    }

    private synchronized int write(char kind, int size, long pts, int[] outValues) {
        if (out == null) {
            outValues[0] = -2;
            return -1;
        }
        try {
            out.writeByte(kind);
            out.writeLong(pts);
            out.writeInt(size);
            out.flush();
            outValues[0] = 0;
            outValues[1] = 0;
            return 1;
        } catch (IOException e) {
            outValues[0] = -2;
            return -1;
        }
    }

    public void removeFramesInQueue(int streamIndex, int keep) {
    }

    public void changeVideoCodec(String preset, int bitrate, int fps) {
    }

    /**
     * Camcorder mode: a player relays its source into this streamer. The destination URL is kept
     * for start(); the result is the handle the player is given as its destination.
     */
    public long getInStreamListener(String destinationUrl, String format) {
        url = destinationUrl;
        listener = System.identityHashCode(this);
        return listener;
    }

    public synchronized void destroy() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
    }
}
