/*
 * Stand-in for the app's own backend (which cannot be had): the Monet socket server. Frames are
 * big-endian u32 totalLen (12 + payload), u32 appId, u32 channel, u32 flags, payload, as the
 * client's MonetPacketReader/Writer speak them. System service (appId 0): channel 3 AUTH
 * (md5(accountToken) + loginMode + pad + version + uid), answered on channel 4 with the login
 * result (u32 level, u32 count, u16-length label); channel 1 PING answered on channel 1; channel 5
 * BYE. V2 service (appId 7): u32 headLen, u32 bodyLen, MoHead, body, answered by Rpc; pushes go
 * out the same way with a pushed service name in the head.
 */
package fentario.standin.backend;

import com.fentario.proto.head.MoHead;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class MonetServer {

    static final int SYSTEM_SERVICE = 0;
    static final int SYSINFO_SERVICE = 18;
    static final int V2_SERVICE = 7;

    static final int CH_PING = 1;
    static final int CH_AUTH = 3;
    static final int CH_LOGIN_RESULT = 4;
    static final int CH_BYE = 5;

    final class Conn implements Runnable {
        final Socket socket;
        final OutputStream out;
        volatile int uid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(int appId, int channel, byte[] payload) {
            ByteBuffer b = ByteBuffer.allocate(16 + payload.length);
            b.putInt(12 + payload.length).putInt(appId).putInt(channel).putInt(0).put(payload);
            try {
                synchronized (out) {
                    out.write(b.array());
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int len = in.readInt();
                    if (len < 12 || len > 5 * 1024 * 1024) {
                        break;
                    }
                    int appId = in.readInt();
                    int channel = in.readInt();
                    in.readInt();
                    byte[] payload = new byte[len - 12];
                    in.readFully(payload);
                    onPacket(this, appId, channel, payload);
                }
            } catch (IOException ignored) {
                // peer closed
            } finally {
                Conn me = this;
                close();
                if (uid != 0) {
                    backend.rpc.onDisconnect(me.uid);
                }
            }
        }
    }

    final Backend backend;
    final Wire wire = new Wire();
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    MonetServer(Backend backend) {
        this.backend = backend;
    }

    void start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    s.setTcpNoDelay(true);
                    Conn c = new Conn(s);
                    conns.add(c);
                    Backend.log("link from port " + s.getPort());
                    Thread r = new Thread(c, "standin-monet-conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    if (server.isClosed()) {
                        return;
                    }
                }
            }
        }, "standin-monet-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        if (server == null) {
            return;
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void onPacket(Conn c, int appId, int channel, byte[] payload) throws IOException {
        if (appId == SYSTEM_SERVICE) {
            switch (channel) {
                case CH_AUTH:
                    onAuth(c, payload);
                    break;
                case CH_PING:
                    Backend.log("ping uid " + c.uid);
                    if (c.uid != 0) {
                        c.send(SYSTEM_SERVICE, CH_PING, new byte[] {0x50});
                    }
                    break;
                case CH_BYE:
                    int was = c.uid;
                    c.uid = 0;
                    if (was != 0) {
                        backend.rpc.onDisconnect(was);
                    }
                    break;
                default:
                    break;
            }
        } else if (appId == V2_SERVICE && payload.length >= 8) {
            ByteBuffer b = ByteBuffer.wrap(payload);
            int headLen = b.getInt();
            int bodyLen = b.getInt();
            if (headLen < 0 || bodyLen < 0 || 8 + headLen + bodyLen > payload.length) {
                return;
            }
            MoHead head = wire.parseFrom(Arrays.copyOfRange(payload, 8, 8 + headLen), MoHead.class);
            byte[] body = Arrays.copyOfRange(payload, 8 + headLen, 8 + headLen + bodyLen);
            if (c.uid == 0) {
                // requests are only served on a logged-in link
                reply(c, head, 401, new byte[] {0});
                return;
            }
            Rpc.Reply r = backend.rpc.call(c.uid, head, body);
            if (r != null) {
                reply(c, head, r.headErr, r.body);
            }
        }
    }

    private void onAuth(Conn c, byte[] payload) {
        int level;
        int count = 0;
        String label = "";
        int uid = 0;
        if (payload.length < 24) {
            level = 1;
        } else {
            byte[] digest = Arrays.copyOfRange(payload, 0, 16);
            int idEnd = 24;
            while (idEnd < payload.length && payload[idEnd] != 0) {
                idEnd++;
            }
            String id = new String(payload, 24, idEnd - 24, StandardCharsets.UTF_8).trim();
            try {
                uid = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                uid = 0;
            }
            synchronized (backend.store.lock) {
                Store.User u = backend.store.users.get(uid);
                if (u == null || !Arrays.equals(digest, Store.md5(u.pwd.getBytes(StandardCharsets.UTF_8)))) {
                    level = 1;
                } else if (u.bannedUntil > System.currentTimeMillis() / 1000L) {
                    level = 6;
                    count = (int) u.bannedUntil;
                } else {
                    level = 0;
                }
            }
        }
        if (level == 0) {
            c.uid = uid;
        }
        Backend.log("auth uid " + uid + " -> level " + level);
        byte[] l = label.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(10 + l.length);
        b.putInt(level).putInt(count).putShort((short) l.length).put(l);
        c.send(SYSTEM_SERVICE, CH_LOGIN_RESULT, b.array());
    }

    private void reply(Conn c, MoHead req, int err, byte[] body) {
        MoHead head = new MoHead.Builder().seq(req.seq).ver(0).name(req.name).cmd(req.cmd)
                .uid(req.uid).err_no(err).build();
        c.send(V2_SERVICE, 0, v2Payload(head, body));
    }

    private static byte[] v2Payload(MoHead head, byte[] body) {
        byte[] h = head.toByteArray();
        if (body == null || body.length == 0) {
            body = new byte[] {8, 0}; // err_no = 0 in tag 1: never an empty body
        }
        ByteBuffer b = ByteBuffer.allocate(8 + h.length + body.length);
        b.putInt(h.length).putInt(body.length).put(h).put(body);
        return b.array();
    }

    /** Pushes a notification (MoHead name/cmd, Wire body) to every logged-in link of the user. */
    boolean push(int uid, String name, int cmd, Message body) {
        MoHead head = new MoHead.Builder().seq(0).ver(0).name(name).cmd(cmd).uid(uid).err_no(0).build();
        byte[] payload = v2Payload(head, body.toByteArray());
        boolean sent = false;
        Backend.log("push uid " + uid + " " + name + "/" + cmd);
        for (Conn c : conns) {
            if (c.uid == uid) {
                c.send(V2_SERVICE, 0, payload);
                sent = true;
            }
        }
        return sent;
    }

    /** System-service KICK (channel 5, u32 status) to every link of the user; the links close. */
    void kick(int uid, int status) {
        for (Conn c : conns) {
            if (c.uid == uid) {
                c.send(SYSTEM_SERVICE, CH_BYE, ByteBuffer.allocate(4).putInt(status).array());
                c.uid = 0;
            }
        }
    }

    List<Integer> onlineUsers() {
        List<Integer> ids = new ArrayList<>();
        for (Conn c : conns) {
            if (c.uid != 0 && !ids.contains(c.uid)) {
                ids.add(c.uid);
            }
        }
        return ids;
    }
}
