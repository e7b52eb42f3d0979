/*
 * Stand-in for the app's own backend (which cannot be had): the in-memory state of the
 * replacement server, seeded from seed.json beside this file. Users, channels, events, chat,
 * gifts, coin products, inbox messages and wallets live here; the socket and HTTP front ends
 * (MonetServer, HttpApi) and the RPC services read and change it under the store's lock.
 */
package fentario.standin.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final int UPCOMING = 1;
    static final int LIVE = 2;
    static final int REPLAY = 3;

    static final class User {
        int id;
        String pwd;
        String name = "";
        String avatar = "";
        int gender;
        String birthday = "";
        String tagline = "";
        String pin = "";
        String tpKey;
        boolean enterprise;
        long bannedUntil;
        int coins;
        final Map<String, Integer> items = new LinkedHashMap<>();
        final List<Integer> followCategories = new ArrayList<>();
        final Set<String> clearedInbox = new HashSet<>();
        final List<JSONObject> walletAlerts = new ArrayList<>();
        long ts = System.currentTimeMillis() / 1000L;
        String deviceToken = "";
    }

    static final class Category {
        int id;
        String name;
        String color;
        String pic;
        int weight;
    }

    static final class Channel {
        int id;
        int hostId;
        String title = "";
        String description = "";
        String cover1 = "";
        String cover2 = "";
        String tags = "";
        int categoryId;
        final Set<Integer> followers = new LinkedHashSet<>();
        final Set<Integer> viewers = new LinkedHashSet<>();
        final Map<Integer, Long> silenced = new LinkedHashMap<>(); // user id -> silenced until (epoch ms)
        String liveEventId;
        final List<Chat> chat = new ArrayList<>();
        long nextSeq = 1;
        // per live session: gift coins per sender, likes, viewers seen, new fans, gifts count
        final Map<Integer, Integer> sessionFans = new LinkedHashMap<>();
        final Set<Integer> sessionViewers = new HashSet<>();
        int sessionGifts;
        int sessionCoins;
        int sessionNewFans;
        int receivedCoins;
    }

    static final class Chat {
        long seq;
        int sender;
        long msgId;
        long timestamp;
        String text;
        String giftId;
        String sessionId;
        Object body; // the MsgBody as sent
        boolean deleted;
    }

    static final class Event {
        String id;
        int channelId;
        int status;
        String title = "";
        String description = "";
        String poster = "";
        String language = "en";
        String location = "";
        String tags = "";
        int categoryId;
        long start;
        long end;
        String sessionId = "";
        long mediaId;
        long duration;
        int watched;
        int likes;
        boolean ticketed;
        String priceId = "";
        String accessCode = "";
        final Set<Integer> registered = new LinkedHashSet<>();
        final List<Integer> timePoints = new ArrayList<>();
        final Set<Integer> shares = new HashSet<>();
        boolean deleted;
    }

    static final class Gift {
        String id;
        int coins;
        int type;
        String en = "";
        String ar = "";
        String zh = "";
        String imageType = "png";
    }

    static final class Product {
        String id;
        int coins;
        String price = "";
        String en = "";
        String enDesc = "";
        String ar = "";
        String arDesc = "";
        String pic = "";
    }

    static final class InboxMsg {
        String id;
        int userId; // 0 = every user
        long timestamp; // epoch ms, as the app's inbox counts it
        String sender = "";
        String title = "";
        String body = "";
        String url = "";
        String icon = "";
    }

    final Object lock = new Object();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> usersByTp = new HashMap<>();
    /** Per user: token -> time issued (ms). Each token is good for 45 minutes or until logout. */
    final Map<Integer, Map<String, Long>> tokens = new HashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Channel> channels = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<InboxMsg> inbox = new ArrayList<>();
    final Map<String, byte[]> photos = new HashMap<>();
    final List<JSONObject> ads = new ArrayList<>();
    /** Ads booked per host (EmbeddedAdInfo: id, host, icon, url), shown in the host's live and replays. */
    final List<JSONObject> embeddedAds = new ArrayList<>();
    final List<JSONObject> tabs = new ArrayList<>();
    final List<JSONObject> devices = new ArrayList<>();
    final List<JSONObject> votes = new ArrayList<>();
    final Map<String, JSONObject> settings = new LinkedHashMap<>();
    /** Purchase tokens whose payment was verified; the stand-in verifies none by itself. */
    final Set<String> verifiedPurchases = new HashSet<>();
    /** Ticket access codes issued per event id; the stand-in issues none. */
    final Map<String, Set<String>> issuedTickets = new HashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    int giftVersion = 1;
    int storeVersion = 1;
    int newUserCoins;
    private int nextUserId = 5001;
    private int nextChannelId = 9001;
    private long nextMediaId = 70001;
    private final SecureRandom random = new SecureRandom();

    Store(JSONObject seed, String httpBase) throws Exception {
        long now = System.currentTimeMillis() / 1000L;
        newUserCoins = seed.optInt("newUserCoins", 0);
        JSONArray a = seed.optJSONArray("categories");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Category c = new Category();
            c.id = o.optInt("id");
            c.name = o.optString("name");
            c.color = o.optString("color");
            c.pic = expand(o.optString("pic"), httpBase);
            c.weight = o.optInt("weight");
            categories.put(c.id, c);
        }
        a = seed.optJSONArray("users");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            User u = new User();
            u.id = o.optInt("id");
            u.pwd = o.optString("pwd", newSecret());
            u.name = o.optString("name");
            u.avatar = expand(o.optString("avatar"), httpBase);
            u.gender = o.optInt("gender");
            u.tagline = o.optString("tagline");
            u.pin = o.optString("pin", String.valueOf(u.id));
            u.enterprise = o.optBoolean("enterprise");
            u.coins = o.optInt("coins");
            u.tpKey = o.optString("tp", null);
            users.put(u.id, u);
            if (u.tpKey != null) {
                usersByTp.put(u.tpKey, u);
            }
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        a = seed.optJSONArray("channels");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Channel c = new Channel();
            c.id = o.optInt("id");
            c.hostId = o.optInt("host");
            c.title = o.optString("title");
            c.description = o.optString("description");
            c.cover1 = expand(o.optString("cover"), httpBase);
            c.cover2 = c.cover1;
            c.tags = o.optString("tags");
            c.categoryId = o.optInt("category");
            JSONArray f = o.optJSONArray("followers");
            for (int j = 0; f != null && j < f.length(); j++) {
                c.followers.add(f.optInt(j));
            }
            JSONObject fans = o.optJSONObject("fans"); // coins each fan gave in the last session
            for (java.util.Iterator<String> k = fans == null ? null : fans.keys(); k != null && k.hasNext(); ) {
                String fan = k.next();
                c.sessionFans.put(Integer.valueOf(fan), fans.optInt(fan));
            }
            channels.put(c.id, c);
            nextChannelId = Math.max(nextChannelId, c.id + 1);
        }
        a = seed.optJSONArray("events");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Event e = new Event();
            e.id = o.optString("id");
            e.channelId = o.optInt("channel");
            e.status = o.optInt("status");
            e.title = o.optString("title");
            e.description = o.optString("description");
            e.poster = expand(o.optString("poster"), httpBase);
            e.language = o.optString("language", "en");
            e.location = o.optString("location");
            e.tags = o.optString("tags");
            e.categoryId = o.optInt("category");
            e.start = now + o.optLong("start");
            e.duration = o.optLong("duration", 3600);
            e.end = e.start + e.duration;
            e.sessionId = o.optString("session", "s-" + e.id);
            e.watched = o.optInt("watched");
            e.likes = o.optInt("likes");
            e.ticketed = o.optBoolean("ticketed");
            e.priceId = o.optString("priceId");
            e.accessCode = o.optString("accessCode");
            if (e.status == REPLAY) {
                e.mediaId = o.optLong("media", nextMediaId);
                nextMediaId = Math.max(nextMediaId, e.mediaId + 1);
            }
            JSONArray tp = o.optJSONArray("timePoints");
            for (int j = 0; tp != null && j < tp.length(); j++) {
                e.timePoints.add(tp.optInt(j));
            }
            events.put(e.id, e);
            Channel c = channels.get(e.channelId);
            if (c != null && e.status == LIVE) {
                c.liveEventId = e.id;
            }
        }
        a = seed.optJSONArray("gifts");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Gift g = new Gift();
            g.id = o.optString("id");
            g.coins = o.optInt("coins");
            g.type = g.coins > 0 ? 1 : 0;
            g.en = o.optString("en");
            g.ar = o.optString("ar");
            g.zh = o.optString("zh");
            g.imageType = o.optString("imageType", "png");
            gifts.put(g.id, g);
        }
        a = seed.optJSONArray("products");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Product p = new Product();
            p.id = o.optString("id");
            p.coins = o.optInt("coins");
            p.price = o.optString("price");
            p.en = o.optString("en");
            p.enDesc = o.optString("enDesc");
            p.ar = o.optString("ar");
            p.arDesc = o.optString("arDesc");
            p.pic = o.optString("pic");
            products.put(p.id, p);
        }
        a = seed.optJSONArray("chat");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            Channel c = channels.get(o.optInt("channel"));
            if (c != null) {
                Chat m = addChat(c, o.optInt("sender"), random.nextLong() & Long.MAX_VALUE, o.optString("text"), null);
                Event said = events.get(o.optString("event")); // chat said in a past session, e.g. a replay's
                if (said != null) {
                    m.sessionId = said.sessionId;
                }
            }
        }
        a = seed.optJSONArray("inbox");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            InboxMsg m = new InboxMsg();
            m.id = o.optString("id");
            m.timestamp = (now + o.optLong("time")) * 1000L;
            m.sender = o.optString("sender");
            m.title = o.optString("title");
            m.body = o.optString("body");
            m.url = expand(o.optString("url"), httpBase);
            m.icon = expand(o.optString("icon"), httpBase);
            inbox.add(m);
        }
        addAll(ads, seed.optJSONArray("ads"), httpBase);
        addAll(embeddedAds, seed.optJSONArray("embeddedAds"), httpBase);
        addAll(tabs, seed.optJSONArray("tabs"), httpBase);
        addAll(devices, seed.optJSONArray("devices"), httpBase);
        addAll(votes, seed.optJSONArray("votes"), httpBase);
        JSONArray s = seed.optJSONArray("settings");
        for (int i = 0; s != null && i < s.length(); i++) {
            JSONObject o = new JSONObject(expand(s.optJSONObject(i).toString(), httpBase));
            settings.put(o.optString("settingId").toLowerCase(Locale.ROOT), o);
        }
    }

    private static void addAll(List<JSONObject> into, JSONArray a, String httpBase) throws Exception {
        for (int i = 0; a != null && i < a.length(); i++) {
            into.add(new JSONObject(expand(a.optJSONObject(i).toString(), httpBase)));
        }
    }

    /** Seed values name this server's own HTTP base as "{http}". */
    static String expand(String s, String httpBase) {
        return s == null ? null : s.replace("{http}", httpBase);
    }

    /** seed.json: -Dstandin.seed=PATH, else stubs/fentario/standin/backend/seed.json above the working directory. */
    static File seedFile() {
        String path = System.getProperty("standin.seed");
        File f = path != null ? new File(path) : null;
        if (f == null || !f.isFile()) {
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null) {
                File c = new File(dir, "stubs/fentario/standin/backend/seed.json");
                if (c.isFile()) {
                    return c;
                }
                dir = dir.getParentFile();
            }
        }
        if (f == null || !f.isFile()) {
            throw new IllegalStateException("seed.json not found (set -Dstandin.seed=PATH)");
        }
        return f;
    }

    static JSONObject loadSeed(File f) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** The seed's pictures (photos/ beside seed.json, with its folders) are served under photo/PATH. */
    void loadPhotos(File dir) throws Exception {
        loadPhotos(dir, "");
    }

    private void loadPhotos(File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile()) {
                photos.put(prefix + files[i].getName(), Files.readAllBytes(files[i].toPath()));
            } else if (files[i].isDirectory()) {
                loadPhotos(files[i], prefix + files[i].getName() + "/");
            }
        }
    }

    String newSecret() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 255));
        }
        return sb.toString();
    }

    static String md5Hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte x : md5(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x & 255));
        }
        return sb.toString();
    }

    static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users and tokens (callers hold lock) ----

    User register(String tpId, String tpUserId, String name, int gender, String avatar, String birthday) {
        String key = tpId + ":" + tpUserId;
        User u = tpUserId == null || tpUserId.isEmpty() ? null : usersByTp.get(key);
        if (u != null) {
            return u;
        }
        u = new User();
        u.id = nextUserId++;
        u.pwd = newSecret();
        u.name = name == null || name.isEmpty() ? "User " + u.id : name;
        u.gender = gender;
        u.avatar = avatar == null ? "" : avatar;
        u.birthday = birthday == null ? "" : birthday;
        u.pin = String.valueOf(u.id);
        u.coins = newUserCoins;
        if (tpUserId != null && !tpUserId.isEmpty()) {
            u.tpKey = key;
            usersByTp.put(key, u);
        }
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = newSecret();
        tokens.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(t, System.currentTimeMillis());
        return t;
    }

    /** The user's tokens younger than 45 minutes (older ones are dropped). */
    List<String> liveTokens(int uid) {
        List<String> out = new ArrayList<>();
        Map<String, Long> m = tokens.get(uid);
        if (m != null) {
            m.values().removeIf(at -> System.currentTimeMillis() - at > 45L * 60L * 1000L);
            out.addAll(m.keySet());
        }
        return out;
    }

    void dropTokens(int uid) {
        tokens.remove(uid);
    }

    Channel channelOfHost(int hostId) {
        for (Channel c : channels.values()) {
            if (c.hostId == hostId) {
                return c;
            }
        }
        return null;
    }

    Channel ensureChannel(User host) {
        Channel c = channelOfHost(host.id);
        if (c == null) {
            c = new Channel();
            c.id = nextChannelId++;
            c.hostId = host.id;
            c.title = host.name;
            c.cover1 = host.avatar;
            c.cover2 = host.avatar;
            channels.put(c.id, c);
        }
        return c;
    }

    Event liveEvent(Channel c) {
        return c.liveEventId == null ? null : events.get(c.liveEventId);
    }

    Event startLive(Channel c, String locale) {
        Event e = liveEvent(c);
        if (e != null) {
            return e;
        }
        e = new Event();
        long now = System.currentTimeMillis() / 1000L;
        e.id = "live-" + c.id + "-" + now;
        e.channelId = c.id;
        e.status = LIVE;
        e.title = c.title;
        e.description = c.description;
        e.poster = c.cover1;
        e.tags = c.tags;
        e.categoryId = c.categoryId;
        e.language = locale == null || locale.isEmpty() ? "en" : locale;
        e.start = now;
        e.sessionId = "s-" + c.id + "-" + now;
        events.put(e.id, e);
        c.liveEventId = e.id;
        c.sessionFans.clear();
        c.sessionViewers.clear();
        c.sessionGifts = 0;
        c.sessionCoins = 0;
        c.sessionNewFans = 0;
        return e;
    }

    /** Ends the live session: the event becomes a replay and its statistics are returned. */
    int[] endLive(Channel c, boolean keepReplay) {
        Event e = liveEvent(c);
        c.liveEventId = null;
        if (e == null) {
            return null;
        }
        long now = System.currentTimeMillis() / 1000L;
        e.end = now;
        e.duration = Math.max(0, now - e.start);
        if (keepReplay) {
            e.status = REPLAY;
            e.mediaId = nextMediaId++;
        } else {
            e.deleted = true;
        }
        return new int[] {c.sessionGifts, c.sessionCoins, c.sessionNewFans, c.sessionViewers.size(), (int) e.duration, e.likes};
    }

    Chat addChat(Channel c, int sender, long msgId, String text, String giftId) {
        for (Chat m : c.chat) {
            if (m.sender == sender && m.msgId == msgId) {
                return m; // a resend of the same message
            }
        }
        Chat m = new Chat();
        m.seq = c.nextSeq++;
        m.sender = sender;
        m.msgId = msgId;
        m.timestamp = System.currentTimeMillis() / 1000L;
        m.text = text;
        m.giftId = giftId;
        Event e = liveEvent(c);
        m.sessionId = e != null ? e.sessionId : "";
        c.chat.add(m);
        return m;
    }

    Event eventByMedia(long mediaId) {
        for (Event e : events.values()) {
            if (e.status == REPLAY && e.mediaId == mediaId && !e.deleted) {
                return e;
            }
        }
        return null;
    }

    Event eventBySession(String sessionId) {
        for (Event e : events.values()) {
            if (sessionId != null && sessionId.equals(e.sessionId)) {
                return e;
            }
        }
        return null;
    }

    List<Event> eventsWithStatus(int status) {
        List<Event> out = new ArrayList<>();
        for (Event e : events.values()) {
            if (!e.deleted && (status == 0 || e.status == status)) {
                out.add(e);
            }
        }
        return out;
    }

    static boolean matches(String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }
}
