/*
 * Stand-in for the app's own backend (which cannot be had): a small working replacement on this
 * machine. It speaks the Monet socket protocol on 127.0.0.1:MONET_PORT and the HTTP API on
 * 127.0.0.1:HTTP_PORT, as the client code speaks them, with its state in memory seeded from
 * stubs/fentario/standin/backend/seed.json (or -Dstandin.seed=PATH). The app's resources
 * (strings_backend.xml, integers_backend.xml) point at these ports.
 *
 * start() is idempotent and runs the servers on daemon threads in the calling JVM (tests and the
 * app's start command); main() runs them standalone until killed (org.json comes from android-all,
 * so put that jar on the class path).
 */
package fentario.standin.backend;

import java.io.IOException;
import java.net.BindException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

public final class Backend {

    public static final int HTTP_PORT = 18701;
    public static final int MONET_PORT = 18700;
    /** Port named in stream URLs; no media server runs here (the player and streamer are stand-ins). */
    public static final int RTMP_PORT = 18702;

    /** System property under which the running stand-in's control entry is kept for the whole JVM. */
    private static final String CONTROL_KEY = "fentario.standin.backend.control";

    private static Backend instance;

    /** -Dstandin.log=true prints each call the stand-in serves. */
    static final boolean LOG = Boolean.getBoolean("standin.log");

    static void log(String line) {
        if (LOG) {
            System.out.println("[backend] " + line);
        }
    }

    final int httpPort = HTTP_PORT;
    final int rtmpPort = RTMP_PORT;
    final String httpBase = "http://localhost:" + HTTP_PORT + "/";
    final String httpIpBase = "http://127.0.0.1:" + HTTP_PORT + "/";
    final String countryCode;
    final Store store;
    final MonetServer monet;
    final Rpc rpc;
    final HttpApi http;
    final Set<Integer> foreground = Collections.synchronizedSet(new HashSet<Integer>());
    /** Set when the stand-in runs under another class loader of this JVM (another Robolectric sandbox). */
    private final Function<Object[], Object> remote;

    private Backend() throws Exception {
        java.io.File seedFile = Store.seedFile();
        org.json.JSONObject seed = Store.loadSeed(seedFile);
        countryCode = seed.optString("countryCode", "US");
        store = new Store(seed, httpBase);
        store.loadPhotos(new java.io.File(seedFile.getParentFile(), "photos"));
        monet = new MonetServer(this);
        rpc = new Rpc(this);
        http = new HttpApi(this);
        remote = null;
    }

    private Backend(Function<Object[], Object> remote) {
        countryCode = null;
        store = null;
        monet = null;
        rpc = null;
        http = null;
        this.remote = remote;
    }

    /**
     * Starts the stand-in once per JVM; later calls return the running one. A class loader other
     * than the one that started it (each Robolectric sandbox has its own) gets a handle that
     * forwards the operator actions below to the running servers.
     */
    @SuppressWarnings("unchecked")
    public static Backend start() {
        synchronized (System.getProperties()) {
            if (instance != null) {
                return instance;
            }
            Object running = System.getProperties().get(CONTROL_KEY);
            if (running instanceof Function) {
                instance = new Backend((Function<Object[], Object>) running);
                return instance;
            }
            try {
                Backend b = new Backend();
                // the ports are fixed (the app's resources name them); while another process on
                // this machine holds them (another test run), wait for it to let go (up to ten minutes)
                long giveUp = System.currentTimeMillis() + 600000L;
                boolean told = false;
                while (true) {
                    try {
                        b.monet.start(MONET_PORT);
                        try {
                            b.http.start(HTTP_PORT);
                        } catch (IOException e) {
                            b.monet.stop();
                            throw e;
                        }
                        break;
                    } catch (BindException e) {
                        if (System.currentTimeMillis() > giveUp) {
                            throw e;
                        }
                        if (!told) {
                            System.out.println("[backend] ports " + MONET_PORT + "/" + HTTP_PORT + " are held by another process; waiting");
                            told = true;
                        }
                        Thread.sleep(500);
                    }
                }
                System.getProperties().put(CONTROL_KEY, (Function<Object[], Object>) b::control);
                instance = b;
                return b;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
    }

    /** The operator actions by name, with JDK-typed arguments only (they cross class loaders). */
    private Object control(Object[] call) {
        switch ((String) call[0]) {
            case "verifyPurchase":
                verifyPurchase((String) call[1]);
                return null;
            case "postInbox":
                postInbox((Integer) call[1], (String) call[2], (String) call[3], (String) call[4]);
                return null;
            case "ban":
                ban((Integer) call[1], (Long) call[2]);
                return null;
            case "forceLogout":
                forceLogout((Integer) call[1]);
                return null;
            case "grantEnterprise":
                grantEnterprise((Integer) call[1]);
                return null;
            case "registerDevice":
                registerDevice((Integer) call[1], (String) call[2], (String) call[3]);
                return null;
            case "dropLinks":
                return dropLinks((Integer) call[1]);
            case "putSetting":
                putSetting((String) call[1]);
                return null;
            case "inAppPush":
                return inAppPush((Integer) call[1], (Integer) call[2], (String) call[3]);
            default:
                throw new IllegalArgumentException(String.valueOf(call[0]));
        }
    }

    /** The operator upgrades a user to an Enterprise account, which the go-live gate asks for. */
    public void grantEnterprise(int userId) {
        if (remote != null) {
            remote.apply(new Object[] {"grantEnterprise", userId});
            return;
        }
        synchronized (store.lock) {
            Store.User u = store.users.get(userId);
            if (u != null) {
                u.enterprise = true;
            }
        }
    }

    /** The operator registers a streaming box (Ribox / LiveShell) to a user, with its dashboard account. */
    public void registerDevice(int userId, String name, String deviceId) {
        if (remote != null) {
            remote.apply(new Object[] {"registerDevice", userId, name, deviceId});
            return;
        }
        synchronized (store.lock) {
            try {
                store.devices.add(new org.json.JSONObject().put("userId", userId).put("name", name).put("deviceId", deviceId)
                        .put("secretId", "sid-" + deviceId).put("secretKey", Store.md5Hex(deviceId + userId).substring(0, 12)));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Marks a purchase token as paid (only a test's own call does this; nothing else verifies payments). */
    public void verifyPurchase(String purchaseToken) {
        if (remote != null) {
            remote.apply(new Object[] {"verifyPurchase", purchaseToken});
            return;
        }
        synchronized (store.lock) {
            store.verifiedPurchases.add(purchaseToken);
        }
    }

    /** Sends a new inbox message to one user (0 = everyone) and pushes INBOX_NOTIFICATION. */
    public void postInbox(int userId, String sender, String title, String body) {
        if (remote != null) {
            remote.apply(new Object[] {"postInbox", userId, sender, title, body});
            return;
        }
        final com.squareup.wire.Message note = new com.fentario.proto.inbox_notify.InboxNotification.Builder()
                .notify_new_msg(new com.fentario.proto.inbox_notify.NotifyNewMsg.Builder()
                        .timestamp(System.currentTimeMillis()).build()).build();
        synchronized (store.lock) {
            Store.InboxMsg m = new Store.InboxMsg();
            m.id = "msg-" + System.nanoTime();
            m.userId = userId;
            m.timestamp = System.currentTimeMillis();
            m.sender = sender;
            m.title = title;
            m.body = body;
            store.inbox.add(m);
        }
        for (Integer uid : monet.onlineUsers()) {
            if (userId == 0 || uid == userId) {
                monet.push(uid, "INBOX_NOTIFICATION", 0, note);
            }
        }
    }

    /** The operator bans a user until the given epoch second: live links are kicked, logins refused. */
    public void ban(int userId, long untilEpochSeconds) {
        if (remote != null) {
            remote.apply(new Object[] {"ban", userId, untilEpochSeconds});
            return;
        }
        synchronized (store.lock) {
            Store.User u = store.users.get(userId);
            if (u == null) {
                return;
            }
            u.bannedUntil = untilEpochSeconds;
        }
        monet.kick(userId, 3);
    }

    /** The operator signs a user out everywhere (BROADCAST_NOTIFY cmd 11) and drops the user's tokens. */
    public void forceLogout(int userId) {
        if (remote != null) {
            remote.apply(new Object[] {"forceLogout", userId});
            return;
        }
        synchronized (store.lock) {
            store.dropTokens(userId);
        }
        monet.push(userId, "BROADCAST_NOTIFY", 11, new com.fentario.proto.broadcast.notification.BroadcastNotification.Builder()
                .notify_force_user_logout(new com.fentario.proto.broadcast.notification.NotifyForceUserLogout.Builder()
                        .target_id(userId).build()).build());
    }

    /** The operator publishes a system setting (JSON with its settingId and a higher version), e.g. checkversion. */
    public void putSetting(String settingJson) {
        if (remote != null) {
            remote.apply(new Object[] {"putSetting", settingJson});
            return;
        }
        try {
            org.json.JSONObject setting = new org.json.JSONObject(settingJson);
            synchronized (store.lock) {
                store.settings.put(setting.optString("settingId").toLowerCase(java.util.Locale.ROOT), setting);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Closes the user's socket links without a word, as a network drop would; returns how many. */
    public int dropLinks(int userId) {
        if (remote != null) {
            return (Integer) remote.apply(new Object[] {"dropLinks", userId});
        }
        int n = 0;
        for (MonetServer.Conn c : monet.conns) {
            if (c.uid == userId) {
                c.close();
                n++;
            }
        }
        return n;
    }

    /** The operator's in-app push inviting a user into a channel (BROADCAST_NOTIFY cmd 5). */
    public boolean inAppPush(int userId, int channelId, String text) {
        if (remote != null) {
            return (Boolean) remote.apply(new Object[] {"inAppPush", userId, channelId, text});
        }
        com.fentario.proto.broadcast.notification.PushGotoChannel go;
        synchronized (store.lock) {
            Store.Channel c = store.channels.get(channelId);
            if (c == null) {
                return false;
            }
            Store.User h = store.users.get(c.hostId);
            go = new com.fentario.proto.broadcast.notification.PushGotoChannel.Builder().host_name(h != null ? h.name : "")
                    .host_avatar(h != null ? h.avatar : "").push_content_en(text).push_content_ar(text).channel_id(channelId).build();
        }
        return monet.push(userId, "BROADCAST_NOTIFY", 5, new com.fentario.proto.broadcast.notification.BroadcastNotification.Builder()
                .notify_in_app_push(new com.fentario.proto.broadcast.notification.NotifyInAppPush.Builder().push_goto_channel(go).build()).build());
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in: monet socket://127.0.0.1:" + MONET_PORT + ", http://127.0.0.1:" + HTTP_PORT + "/");
        Thread.currentThread().join();
    }
}
