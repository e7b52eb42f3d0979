package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.TextMsg;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AvatarUploadRequest;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.CameraManager;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/**
 * The device and host around a go-live test: a phone with a back and a front camera, the ingest end
 * of the RTMP address (the backend stand-in runs no media server), the streamer service bound as the
 * system binds it, and a signed-in host who can go live.
 */
public final class GoLiveTestSupport {

    /** Connections the streamer opened to the ingest address (one listener per JVM, kept across sandboxes). */
    public static List<Socket> ingest;
    /** The live screen as the host runs it (pause, resume). */
    static org.robolectric.android.controller.ActivityController<GoliveActivity> screen;
    /** The streamer service the app is bound to. */
    static StreamerService streamer;

    /**
     * Static helpers only.
     */
    private GoLiveTestSupport() {
    }


    /** App started, a guest signed in, the main screen shown; cameras present, ingest listening. */
    static MainDrawerActivity startSignedIn() throws Exception {
        NetTestSupport.signIn();
        // Cameras from earlier tests are cleared; id 0 is the back camera at 90 degrees, id 1 the
        // front at 270.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        // The port is open before the app runs, so the streamer's connection is accepted.
        listenForIngest();
        return Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static void listenForIngest() throws Exception {
        // Locking the properties makes the check-and-create atomic.
        synchronized (System.getProperties()) {
            ingest = (List<Socket>) System.getProperties().get("E.ingest");
            if (ingest != null) {
                synchronized (ingest) {
                    // Connections from an earlier test are closed and dropped, so the list holds
                    // only this test's connections.
                    for (Socket old : ingest) {
                        old.close();
                    }
                    ingest.clear();
                }
                return;
            }
            // A synchronized list, because the accept thread adds to it while tests read it.
            ingest = java.util.Collections.synchronizedList(new ArrayList<>());
            ServerSocket server = new ServerSocket(Backend.RTMP_PORT);
            // The thread keeps adding to this list even after a later sandbox rewrites the static
            // field.
            List<Socket> accepted = ingest;
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        // A failed accept ends the loop.
                        Socket s = server.accept();
                        accepted.add(s);
                        // Each connection is drained on its own thread, so the streamer's writes
                        // never stall on a full socket buffer.
                        new Thread(() -> drain(s)).start();
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // A daemon thread does not keep the JVM alive.
            t.setDaemon(true);
            t.start();
            System.getProperties().put("E.ingest", ingest);
        }
    }

    /**
     * Reads until end of stream and discards the bytes; an error, such as the socket closed by
     * listenForIngest, ends it quietly.
     */
    private static void drain(Socket s) {
        byte[] buf = new byte[8192];
        try (InputStream in = s.getInputStream()) {
            while (in.read(buf) >= 0) {
            }
        } catch (Exception ignored) {
        }
    }

    /** The user picks a profile photo (what the 410 dialog asks for); it is uploaded. */
    static void uploadProfilePhoto() throws Exception {
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Replies arrive on another thread; the queue hands them to the test thread.
        BlockingQueue<Object> replies = new ArrayBlockingQueue<>(4);
        new AvatarUploadRequest(new ResponseListener() {
            @Override
            public void onStatus(int requestId, int status, int code) {
            }

            @Override
            public void onResponse(int requestId, int status, Object response, AARequestWrapper request) {
                replies.add(response);
            }
        }, photo.getPath()).execute();
        // Waits up to 20 s; with no reply, poll gives null and the test fails with a
        // NullPointerException.
        assertNotNull(((JSONObject) replies.poll(20, TimeUnit.SECONDS)).getString("avatar"));
    }

    /** Taps go-live on the main screen, grants camera and microphone when asked. */
    static void requestGoLive(MainDrawerActivity drawer) {
        drawer.onGoLiveRequested();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Permissions are granted and reported only when the app actually asked.
        if (shadowOf(drawer).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            drawer.onRequestPermissionsResult(32898, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
    }

    /** The next dialog the app shows (a new one, after the given one). */
    public static AlertDialog nextDialog(AlertDialog previous) {
        // Compared by identity: the dialog must be a different object and showing.
        NetTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** A host allowed to go live: photo uploaded and an Enterprise account. */
    public static MainDrawerActivity startAsHost() throws Exception {
        MainDrawerActivity drawer = startSignedIn();
        uploadProfilePhoto();
        Backend.start().grantEnterprise(AppConfig.getUserId());
        return drawer;
    }

    /** Goes live from the main screen up to the intent that opens the live screen. */
    static Intent goLiveIntent(MainDrawerActivity drawer) {
        requestGoLive(drawer);
        AlertDialog shown = null;
        // Every dialog on the way is accepted until the live screen's intent appears.
        while (true) {
            Intent started = nextStarted(drawer, shown);
            if (started != null) {
                return started;
            }
            // The new dialog nextStarted stopped on.
            shown = ShadowAlertDialog.getLatestAlertDialog();
            // the guidelines (AGREE) and the data usage reminder (Proceed anyway)
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
    }

    private static Intent nextStarted(MainDrawerActivity drawer, AlertDialog previous) {
        Intent[] started = new Intent[1];
        // 60 s of wall-clock time before the test fails.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            Intent next;
            // All started intents are drained; only one for GoliveActivity is kept.
            while ((next = shadowOf(drawer).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(GoliveActivity.class.getName())) {
                    started[0] = next;
                }
            }
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Gives null when a new dialog shows instead, so the caller accepts it.
            if (started[0] != null || (d != null && d != previous && d.isShowing())) {
                return started[0];
            }
            assertTrue("no live screen; toast " + toast() + ", dialog " + (d == null ? null : message(d)),
                    System.currentTimeMillis() < end);
            // Device time moves 20 ms and the thread sleeps 20 ms, so both app timers and replies
            // from other threads can progress.
            later(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Binds StreamerService (the one the app started) for the app as the system does. */
    static StreamerService bindStreamer() {
        // The service the app started is reused; only if there is none is one created.
        StreamerService service = fentario.mchatcore.AppTestSupport.service(StreamerService.class);
        if (service == null) {
            service = Robolectric.buildService(StreamerService.class).create().get();
        }
        streamer = service;
        // Binding the service's binder makes the app's bindService reach this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), StreamerService.class), service.onBind(null));
        return service;
    }

    /** A host on the live screen, streamer bound and the camera's preview surface shown. */
    static GoliveActivity openLiveScreen() throws Exception {
        MainDrawerActivity drawer = startAsHost();
        Intent intent = goLiveIntent(drawer);
        bindStreamer();
        screen = Robolectric.buildActivity(GoliveActivity.class, intent).setup();
        GoliveActivity live = screen.get();
        // The camera's TextureView is added to the layout later, not at setup.
        NetTestSupport.waitFor(() -> cameraView(live) != null);
        TextureView preview = cameraView(live);
        // The preview surface never becomes available by itself here, so the listener is called by
        // hand with 480x640.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        NetTestSupport.waitFor(() -> CameraManager.getInstance().getCameraDevice() != null);
        return live;
    }

    static TextureView cameraView(GoliveActivity live) {
        ViewGroup layout = live.findViewById(R.id.camera_view_layout);
        return layout.getChildCount() > 0 ? (TextureView) layout.getChildAt(0) : null;
    }

    /** The camera delivers a preview frame. */
    static void frame() {
        Camera camera = CameraManager.getInstance().getCameraDevice();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer is width times height times 3/2, e.g. 640x480 gives 460800 bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    /** Types a title, taps Start, and the camera and microphone run until the host is live. */
    static void startLive(GoliveActivity live, String title) {
        ((EditText) live.findViewById(R.id.start_broadcast_title)).setText(title);
        live.findViewById(R.id.start_broadcast_start_bt).performClick();
        // A frame on every poll: the host goes live only while frames arrive.
        NetTestSupport.waitFor(() -> {
            frame();
            return text(live, R.id.go_live_step_text).equals("You are LIVE now");
        });
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (its own toast layout, or a plain one). */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView own = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        // The app's own toast layout shows its text in toast_text; a plain toast falls back to its
        // text.
        return own != null ? own.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static StreamerService.StreamerState streamerState() {
        // The state is read through the binder, as the app reads it.
        return ((StreamerService.StreamerBinder) streamer.onBind(null)).getStreamerState();
    }

    /** A viewer on another phone writes in the host's channel. */
    static void viewerSays(int channel, String text) throws Exception {
        // The nanoTime suffix gives each call a new guest account.
        JSONObject account = NetTestSupport.registerGuest("viewer-" + System.nanoTime());
        int uid = account.getInt("userId");
        // A raw connection of its own, apart from the app's; closed once the message is sent.
        try (Socket s = NetTestSupport.rawLogin(uid, account.getString("pwd"))) {
            NetTestSupport.rawRequest(s, uid, "BROADCAST_MSG", new ReqMsg.Builder().req_send_msg(new ReqSendMsg.Builder().sender(uid)
                    .target_id(java.util.Collections.singletonList(channel)).msg_id(1L).timestamp(System.currentTimeMillis() / 1000)
                    .msg_body(new MsgBody.Builder().text_msg(new TextMsg.Builder().text(text).build()).build()).build())
                    .build());
        }
    }

    /** Time passes on the device (the app's timers run). */
    public static void later(long millis) {
        // Moves the main looper's clock and runs the delayed tasks falling due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The next activity the given screen starts of that class (others it starts are passed over). */
    public static Intent started(android.app.Activity from, Class<?> cls) {
        // The lambda cannot assign a local, so the result is passed out through an array.
        Intent[] found = new Intent[1];
        NetTestSupport.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void idle() {
        // Runs only tasks already due; device time does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
