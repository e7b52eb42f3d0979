package fentario.mchatcore.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.net.monet.request.MonetPacketFactory;
import fentario.mchatcore.util.tlv.MonetPacketReader;
import fentario.mchatcore.util.tlv.MonetPacketWriter;
import fentario.mchatcore.util.tlv.TlvOutputStream;
import fentario.mchatcore.ui.activity.SplashActivity;
import fentario.standin.backend.Backend;

/** Signs the app in against the backend stand-in and collects what the app reports back. */
public final class NetTestSupport {

    private NetTestSupport() {
    }

    /** Starts the app from its launcher screen, which signs in as a guest; waits for the socket login. */
    public static void signIn() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(CoreApp::isLoggedIn);
        assertTrue(AppConfig.getUserId() > 0);
    }

    /** A guest account made straight on the stand-in, for a second client: {userId, pwd, ...}. */
    public static JSONObject registerGuest(String deviceId) throws Exception {
        return register("guest", deviceId);
    }

    /** An account made straight on the stand-in for a sign-in (tpId "guest", "facebook", ...): {userId, pwd, ...}. */
    public static JSONObject register(String tpId, String tpUserId) throws Exception {
        // tpId and tpUserId are pasted into the JSON unescaped, so they must hold no quote or
        // backslash.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.HTTP_PORT + "/account/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"tpId\":\"" + tpId + "\",\"tpUserId\":\"" + tpUserId + "\",\"name\":\"Other\"}").getBytes("UTF-8"));
        }
        // The "\A" delimiter makes next() return the whole body as one token; an empty body throws
        // NoSuchElementException.
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** A second client's socket, logged in with the app's own AUTH packet; returns it open. */
    public static Socket rawLogin(int userId, String accountToken) throws Exception {
        Socket s = new Socket("127.0.0.1", Backend.MONET_PORT);
        // The AUTH packet comes from the app's own builder, so a change to its layout shows up in
        // this second client too.
        new MonetPacketWriter(s.getOutputStream()).writePacket(MonetPacketFactory.buildAuthPacket(String.valueOf(userId), accountToken));
        // Only the reply's channel is checked, not the login level in its payload; callers that
        // need the login to have succeeded must check that themselves.
        assertTrue(new MonetPacketReader(s.getInputStream()).readPacket(null).channel == 4);
        return s;
    }

    /** Sends one request on a second client's socket, framed as the app frames it; returns the reply packet. */
    public static MonetPacket rawRequest(Socket s, int userId, String service, Message request) throws Exception {
        // seq is fixed at 1 and the next packet read is taken as the reply, so call this only
        // while nothing else can arrive on s first.
        byte[] head = new MoHead.Builder().seq(1).ver(0).name(service).cmd(1).uid(userId).build().toByteArray();
        byte[] body = request.toByteArray();
        TlvOutputStream payload = new TlvOutputStream();
        // Payload layout: head length, body length, head bytes, body bytes. A 12-byte head and a
        // 5-byte body give the two ints followed by 17 bytes.
        payload.writeInt(head.length);
        payload.writeInt(body.length);
        payload.write(head, 0, head.length);
        payload.write(body, 0, body.length);
        MonetPacket packet = new MonetPacket(0);
        packet.appId = 7;
        packet.payload = payload.toByteArray();
        new MonetPacketWriter(s.getOutputStream()).writePacket(packet);
        return new MonetPacketReader(s.getInputStream()).readPacket(null);
    }

    /** Runs the app until the condition holds (60 s at most: a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because each step advances real time and app time
        // together.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            // Checked before every step, so a condition that already holds returns without
            // advancing time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Lets real and app time pass together, so the app's delayed posts come due. */
    private static void step() {
        // Advances the main looper's clock by 20 ms and runs what came due; the sleep gives socket
        // and worker threads the same 20 ms of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    /** Results posted to a task: each one as {what, arg1, arg2, data}. */
    public static final class Results implements TaskHandler {
        /**
         * Unbounded and in arrival order; next() returns the oldest result.
         */
        private final BlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

        /**
         * Every call wraps the same queue, so several requests can report into one Results.
         */
        public StrongTask task() {
            return new StrongTask(this);
        }

        @Override
        public void handlerTask(int what, int arg1, int arg2, Object data) {
            // what, arg1 and arg2 are boxed to Integer, so assertEquals against an int literal
            // compares equal values.
            queue.add(new Object[]{what, arg1, arg2, data});
        }

        public Object[] next() {
            return poll(queue);
        }
    }

    /** Notifications of the given events: each one as its arguments. */
    public static final class Events implements EventObserver {
        private final ArrayList<Integer> events;
        private final BlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

        public Events(Integer... events) {
            this.events = new ArrayList<>(Arrays.asList(events));
            // Registers at construction, so only events fired after it are queued.
            EventRegistration.register(this);
        }

        @Override
        public void onNotify(Object sender, int what, Object... args) {
            // Only args are kept, not what; to tell events apart, look at the argument types or
            // use one Events per event.
            queue.add(args);
        }

        @Override
        public ArrayList<Integer> getEventArrayList() {
            return events;
        }

        public Object[] next() {
            return poll(queue);
        }
    }

    /**
     * Polls instead of blocking on take(): the app's posts run only when step() advances the
     * looper, and a blocking wait would stall them. Throws after 60 s of wall-clock time.
     */
    private static Object[] poll(BlockingQueue<Object[]> queue) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            Object[] item = queue.poll();
            if (item != null) {
                return item;
            }
            step();
        }
        throw new AssertionError("nothing arrived");
    }
}
