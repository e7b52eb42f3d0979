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

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Backend {

    public static final int HTTP_PORT = 18701;
    public static final int MONET_PORT = 18700;
    /** Port named in stream URLs; no media server runs here (the player and streamer are stand-ins). */
    public static final int RTMP_PORT = 18702;

    private static Backend instance;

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

    private Backend() throws Exception {
        org.json.JSONObject seed = Store.loadSeed();
        countryCode = seed.optString("countryCode", "US");
        store = new Store(seed, httpBase);
        monet = new MonetServer(this);
        rpc = new Rpc(this);
        http = new HttpApi(this);
    }

    /** Starts the stand-in once per JVM; later calls return the running one. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                Backend b = new Backend();
                b.monet.start(MONET_PORT);
                try {
                    b.http.start(HTTP_PORT);
                } catch (Exception e) {
                    b.monet.stop();
                    throw e;
                }
                instance = b;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return instance;
    }

    /** Marks a purchase token as paid (only a test's own call does this; nothing else verifies payments). */
    public void verifyPurchase(String purchaseToken) {
        synchronized (store.lock) {
            store.verifiedPurchases.add(purchaseToken);
        }
    }

    /** Sends a new inbox message to one user (0 = everyone) and pushes INBOX_NOTIFICATION. */
    public void postInbox(int userId, String sender, String title, String body) {
        final com.squareup.wire.Message note = new com.fentario.proto.inbox_notify.InboxNotification.Builder()
                .notify_new_msg(new com.fentario.proto.inbox_notify.NotifyNewMsg.Builder()
                        .timestamp(System.currentTimeMillis() / 1000L).build()).build();
        synchronized (store.lock) {
            Store.InboxMsg m = new Store.InboxMsg();
            m.id = "msg-" + System.nanoTime();
            m.userId = userId;
            m.timestamp = System.currentTimeMillis() / 1000L;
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
        synchronized (store.lock) {
            Store.User u = store.users.get(userId);
            if (u == null) {
                return;
            }
            u.bannedUntil = untilEpochSeconds;
        }
        monet.kick(userId, 3);
    }

    /** The operator signs a user out everywhere (BROADCAST_NOTIFY cmd 11) and drops the user's token. */
    public void forceLogout(int userId) {
        synchronized (store.lock) {
            store.dropTokens(userId);
        }
        monet.push(userId, "BROADCAST_NOTIFY", 11, new com.fentario.proto.broadcast.notification.BroadcastNotification.Builder()
                .notify_force_user_logout(new com.fentario.proto.broadcast.notification.NotifyForceUserLogout.Builder()
                        .target_id(userId).build()).build());
    }

    /** The operator's in-app push inviting a user into a channel (BROADCAST_NOTIFY cmd 5). */
    public boolean inAppPush(int userId, int channelId, String text) {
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
