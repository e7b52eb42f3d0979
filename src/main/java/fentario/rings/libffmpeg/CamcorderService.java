/*
 * Runs a bound Android service that pulls a stream from a URL through a native player and sends it
 * to a destination obtained from a streamer, while the device serves a Wi‑Fi hotspot and the
 * process is bound to a cellular network. Clients bind, get a LocalBinder, register a
 * StreamCallback with addListener, which brings the hotspot up and reports its SSID, key and IP,
 * and then call startStreaming. Native events arrive at MessageHandler as messages, which move the
 * state between IDLE, CONNECTING, STREAMING and ERROR and pass results to the single registered
 * callback. Wake and Wi‑Fi locks are taken when streaming starts and are swapped or dropped on
 * error, close and stop. The service stops itself through a delayed message once no listener
 * remains and nothing is streaming.
 */
package fentario.rings.libffmpeg;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Surface;

import com.fentario.moplayer.MoListener;
import com.fentario.rings.JNIStreamer;
import com.fentario.rings.WifiApControl;

import java.net.Inet4Address;
import java.security.SecureRandom;
import java.util.Random;

import fentario.rings.R;

public class CamcorderService extends Service {

    /**
     * Callbacks are invoked from MessageHandler or from binder calls, so the handler's calls run
     * on the main thread, where onCreate created the handler.
     */
    public static interface StreamCallback {
        void onStreamError();
        /**
         * apEnabled can be false when the report comes after the readiness checks run out; ssid,
         * key and ip then hold the last known values, which may be null.
         */
        void onApReady(boolean apEnabled, String ssid, String key, String ip);
        void onStreamReady();
        void onStreamClosed();
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * IDLE and ERROR are the only states in which startStreaming is accepted and in which the
     * delayed stop actually stops the service; CONNECTING lasts from startStreaming until the open
     * result arrives.
     */
    public static enum State {
        IDLE, CONNECTING, STREAMING, ERROR;
    };

    public final class LocalBinder extends Binder {
        private CamcorderService service = null;

        public LocalBinder() {
            super();

            service = CamcorderService.this;
        }

        /**
         * Wraps the texture in a new Surface only when it differs from the one already attached,
         * so repeated calls with the same texture do not give the player a fresh Surface each
         * time; nothing happens before the player exists.
         */
        public void attachSurface(SurfaceTexture st) {
            if (service.player != null && service.surfaceTexture != st) {
                Log.i("CamcorderService", "====== attaching surface ======");
                service.surfaceTexture = st;
                service.player.setSurface(new Surface(service.surfaceTexture));
            }
        }
        /**
         * Detaches only if the given texture is the one currently attached, so a caller holding an
         * old texture cannot tear down a surface that another caller attached later.
         */
        public void detachSurface(SurfaceTexture st) {
            if (service.player != null && service.surfaceTexture == st) {
                Log.i("CamcorderService", "====== detaching surface ======");
                service.player.detachSurface();
                service.surfaceTexture = null;
            }
        }

        /**
         * Registering replaces any previous listener, because there is only one callback field. It
         * cancels a pending self-stop and removes the foreground notification, since a client is
         * present again. A null listener changes nothing.
         */
        public void addListener(StreamCallback listener, String notificationTitle, PendingIntent pi) {
            if (listener != null) {
                service.callback = listener;
                service.notificationTitle = notificationTitle;
                service.notificationIntent = pi;
                service.handler.removeMessages(MESSAGE_STOP_SELF);
                service.stopForeground(true);

                // While a stream is connecting or running the hotspot is left alone, so
                // registering again during a stream does not restart it.
                if (service.state != State.CONNECTING && service.state != State.STREAMING) {
                    if (service.wifiApControl == null) {
                        service.wifiApControl = WifiApControl.getInstance(service);
                        service.createAp();
                    } else if (!service.wifiApControl.isEnabled()) {
                        service.createAp();
                    } else {
                        // Reports at once only if an address is found; otherwise no report is sent
                        // and no polling is scheduled.
                        if (service.findLocalAddress() != null) {
                            Inet4Address ip = service.findLocalAddress();
                            WifiConfiguration config = service.wifiApControl.getWifiApConfiguration();

                            // A missing configuration or address keeps the previous cached value,
                            // so a null never overwrites a known one.
                            service.apSsid = config == null ? service.apSsid : config.SSID;
                            service.apKey = config == null ? service.apKey : config.preSharedKey;
                            service.apIp = ip == null ? service.apIp : ip.getHostAddress();
                            Log.i("CamcorderService", "====== AP ready: SSID: " + service.apSsid + ", IP: " + service.apIp);
                            service.callback.onApReady(service.wifiApControl.isWifiApEnabled(), service.apSsid, service.apKey, service.apIp);
                        }
                    }
                }
            }
        }
        /**
         * Only the listener currently registered can unregister; any other argument is ignored.
         * Playback is resumed, which undoes a pauseStreaming the client may have left in place.
         * When idle or in error, a stop is scheduled 1 s later and runs only if no listener has
         * registered by then. Otherwise the stream keeps running with a notification that reopens
         * the client through the stored PendingIntent.
         */
        public void removeListener(StreamCallback listener) {
            if (service.callback != null && service.callback == listener) {
                service.callback = null;

                if (service.player != null) {
                    service.player.resumePlayback();
                }
                if (service.state == State.IDLE || service.state == State.ERROR) {
                    service.handler.removeMessages(MESSAGE_STOP_SELF);
                    service.handler.sendEmptyMessageDelayed(MESSAGE_STOP_SELF, 1000);
                } else {
                    if (service.notificationIntent != null) {
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service);
                        notificationBuilder.setWhen(System.currentTimeMillis())
                                .setContentTitle(service.notificationTitle != null ? service.notificationTitle : service.getText(R.string.app_name))
                                .setContentText("Camcorder streaming...")
                                .setTicker("Camcorder streaming...")
                                .setContentIntent(service.notificationIntent)
                                .setSmallIcon(R.drawable.chat_icon)
                                .setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.logo))
                                .setStyle(new NotificationCompat.BigTextStyle().bigText("Camcorder streaming..."))
                                .setOngoing(true);

                        // Going foreground raises the service's priority while it streams with no
                        // client; the stopForeground(true) in addListener removes this
                        // notification again.
                        service.startForeground(100, notificationBuilder.build());
                    } else {
                        Log.w("CamcorderService", "cannot show notification: no pi");
                    }
                }
            }
        }

        /**
         * Returns false with no side effects unless the service is idle or in error, all three
         * strings are non-empty, a cellular network is bound and the hotspot is enabled. On
         * success it only starts the open; the outcome comes later as the open-result message,
         * which sets STREAMING or ERROR. So true means the request was issued, not that streaming
         * works.
         */
        public boolean startStreaming(String url, String sid, String key) {
            boolean result = false;

            if ((service.state == State.IDLE || service.state == State.ERROR)
                    && url != null && url.length() != 0
                    && sid != null && sid.length() != 0
                    && key != null && key.length() != 0
                    && service.networkCallback != null && service.networkCallback.network != null
                    && service.wifiApControl != null && service.wifiApControl.isEnabled()) {
                // Any lock left over from an earlier run is released first, so at most one lock of
                // each kind is held.
                service.releaseWifiLock();
                service.wifiLock = service.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "CamcorderService");
                service.wifiLock.acquire();

                service.releaseWakeLock();
                PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                service.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK |
                        PowerManager.ON_AFTER_RELEASE, "CamcorderService");
                // The wake lock ends by itself after 60 000 ms (60 * 1000), so a stalled connect
                // cannot keep the CPU awake without limit.
                service.wakeLock.acquire(60 * 1000L);

                // State is set before open is called, so a second startStreaming that arrives in
                // the meantime is rejected.
                service.state = State.CONNECTING;
                // The streamer turns the session id and key into a destination handle, and the
                // player receives it before open so that its output goes there.
                long dest = service.streamer.getInStreamListener(sid, key);
                service.player.setStreamDestination(dest);
                service.player.open(url, 0L, 3, 0, 0, 1024000, 5000000);
                result = true;
            }

            return result;
        }
        /**
         * Pause and resume reach only the player; state and locks stay as they are.
         */
        public void pauseStreaming() {
            if (service.player != null) {
                service.player.pausePlayback();
            }
        }
        public void resumeStreaming() {
            if (service.player != null) {
                service.player.resumePlayback();
            }
        }
        /**
         * Closes the player, drops both locks and schedules a stop check in 1 s. State is not
         * changed here; it becomes IDLE when the closed message arrives with arg1 equal to 0.
         */
        public void stopStreaming() {
            service.player.close();
            service.releaseWifiLock();
            service.releaseWakeLock();
            service.handler.removeMessages(MESSAGE_STOP_SELF);
            service.handler.sendEmptyMessageDelayed(MESSAGE_STOP_SELF, 1000);
        }

        /**
         * These getters return the values cached at the last hotspot report and are null until a
         * report has been made.
         */
        public String getSsid() {
            return service.apSsid;
        }
        public String getPreSharedKey() {
            return service.apKey;
        }
        public String getIpAddress() {
            return service.apIp;
        }
        /**
         * True only when the platform supports hotspot control and a control instance exists.
         */
        public boolean isApSupported() {
            return WifiApControl.isSupported() && service.wifiApControl != null;
        }
        /**
         * Matches the cellular-network condition that startStreaming checks.
         */
        public boolean isNetworkBound() {
            return service.networkCallback != null && service.networkCallback.network != null;
        }
        public boolean isApEnabled() {
            return service.wifiApControl != null && service.wifiApControl.isWifiApEnabled();
        }
        public State getState() {
            return service.state;
        }
    }

    /**
     * Receives player events; only video size changes are acted on, and every other event is
     * ignored.
     */
    final class StreamListener implements MoListener {
        private CamcorderService service = CamcorderService.this;

        public final void onPlayEvent() {
        }

        public final void onPauseEvent() {
        }

        public final void onResumeEvent() {
        }

        public final void onErrorEvent() {
        }

        public final void onStopEvent() {
        }

        public final void onEndEvent() {
        }

        public final void onDidLatencyOptimization(int result, long latency) {
        }

        public final void onBufferingEvent(float percentage) {
        }

        public final void onReportStalled() {
        }

        public final void onReportIntermission(long bytes, long startTime, int totalBytes, int nowTotal) {
        }

        public final void onPlayTimeEvent(long timeStamp) {
        }

        /**
         * Posts the size to the handler instead of calling the callback directly, so the callback
         * runs on the handler's thread whatever thread the player calls from. sar is dropped. The
         * null check covers events that arrive after onDestroy has cleared the handler.
         */
        public final void onVideoSizeChangedEvent(int width, int height, int sar) {
            if (service.handler != null) {
                service.handler.obtainMessage(MESSAGE_VIDEO_SIZE_CHANGED, width, height).sendToTarget();
            }
        }

        public final void onDebug(String message) {
        }
    }

    /**
     * Bound to the looper of the thread that created it in onCreate; the service changes state and
     * calls its callback only from here and from binder calls.
     */
    final class MessageHandler extends Handler {
        private CamcorderService service = CamcorderService.this;

        @Override
        public final void handleMessage(Message m) {
            switch (m.what) {
                // streamer reported an error
                case 17476 :
                    Log.e("CamcorderService", "====== on error ======");

                    // After an error, the current wake lock is replaced by a full wake lock that
                    // also turns the screen on and lasts at most 60 s, and the player is closed.
                    // ERROR then allows a new startStreaming.
                    service.state = State.ERROR;
                    if (service.callback != null) service.callback.onStreamError();

                    service.releaseWakeLock();
                    PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                    service.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "CamcorderService");
                    service.wakeLock.acquire(60 * 1000L);

                    service.player.close();

                    break;
                case MESSAGE_VIDEO_SIZE_CHANGED :
                    if (service.callback != null) {
                        service.callback.onVideoSizeChanged(m.arg1, m.arg2);
                    }

                    break;
                // Stops only when no listener is registered and nothing is connecting or
                // streaming, so a delayed stop does nothing if a client has bound in the meantime.
                // The cellular binding is undone before stopSelf.
                case MESSAGE_STOP_SELF :
                    if (service.callback == null && (service.state == State.IDLE || service.state == State.ERROR)) {
                        service.releaseNetworkCallback();
                        stopSelf();
                    }

                    break;
                // Polls once per second until the hotspot is on and has an address. Trace:
                // createAp resets the counter and posts the first check at 1 s; each failed check
                // with fewer than 10 retries adds one and posts again, so the check at about 11 s,
                // with the counter at 10, reports whatever state exists, possibly with apEnabled
                // false.
                case MESSAGE_CHECKING_AP :
                    // Removing pending copies first keeps a single chain of checks when createAp
                    // and a repost overlap.
                    service.handler.removeMessages(MESSAGE_CHECKING_AP);
                    if (service.wifiApControl == null) {
                        // No hotspot control on this device: the hotspot is reported off.
                        if (service.callback != null) {
                            Log.i("CamcorderService", "====== AP not supported: SSID: " + service.apSsid + ", IP: " + service.apIp);
                            service.callback.onApReady(false, service.apSsid, service.apKey, service.apIp);
                        }
                    } else {
                        if (!service.wifiApControl.isWifiApEnabled() || service.findLocalAddress() == null) {
                            if (service.apCheckRetries < 10) {
                                service.apCheckRetries += 1;
                                service.handler.sendEmptyMessageDelayed(MESSAGE_CHECKING_AP, 1000);
                            } else {
                                if (service.callback != null) {
                                    Inet4Address ip = service.findLocalAddress();
                                    WifiConfiguration config = service.wifiApControl.getWifiApConfiguration();

                                    service.apSsid = config == null ? service.apSsid : config.SSID;
                                    service.apKey = config == null ? service.apKey : config.preSharedKey;
                                    service.apIp = ip == null ? service.apIp : ip.getHostAddress();
                                    Log.i("CamcorderService", "====== AP ready: SSID: " + service.apSsid + ", IP: " + service.apIp);
                                    service.callback.onApReady(service.wifiApControl.isWifiApEnabled(), service.apSsid, service.apKey, service.apIp);
                                }
                            }
                        } else {
                            if (service.callback != null) {
                                service.apCheckRetries = 0;
                                Inet4Address ip = service.findLocalAddress();
                                WifiConfiguration config = service.wifiApControl.getWifiApConfiguration();

                                service.apSsid = config == null ? service.apSsid : config.SSID;
                                service.apKey = config == null ? service.apKey : config.preSharedKey;
                                service.apIp = ip == null ? service.apIp : ip.getHostAddress();
                                Log.i("CamcorderService", "====== AP ready: SSID: " + service.apSsid + ", IP: " + service.apIp);
                                service.callback.onApReady(service.wifiApControl.isWifiApEnabled(), service.apSsid, service.apKey, service.apIp);
                            } else {
                                // Without a listener nothing is reported; the next addListener
                                // finds the hotspot enabled and reports it itself.
                                Log.i("CamcorderService", "====== ap ready but no listener ======");
                            }
                        }
                    }

                    break;
                // source and destination open result: arg1 = source, arg2 = destination
                case 17477 :
                    // A result of 0 in either argument moves to ERROR; the source is checked
                    // first, so when both fail only the source failure is logged.
                    if (m.arg1 == 0) {
                        Log.i("CamcorderService", "====== failed on opening source ======");

                        service.state = State.ERROR;
                        if (service.callback != null) service.callback.onStreamError();
                    } else if (m.arg2 == 0) {
                        Log.i("CamcorderService", "====== failed on open dest ======");

                        service.state = State.ERROR;
                        if (service.callback != null) service.callback.onStreamError();
                    } else {
                        Log.i("CamcorderService", "====== on open succeeded ======");

                        service.state = State.STREAMING;
                        // The capacity is read only once the stream is open; before that the field
                        // holds its initial value of 1.
                        service.packetBufferCapacity = service.streamer.getPacketBufferCapacity();
                        if (service.callback != null) service.callback.onStreamReady();
                    }

                    break;
                // stream closed
                case 17478 :
                    Log.i("CamcorderService", "====== on closed ====== " + m.arg1);

                    // Only arg1 equal to 0 counts as a finished close; any other value is logged
                    // and leaves the state unchanged. A finished close swaps the wake lock for a
                    // 60 s full wake lock that turns the screen on.
                    if (m.arg1 == 0) {
                        service.state = State.IDLE;
                        if (service.callback != null) service.callback.onStreamClosed();

                        service.releaseWakeLock();
                        PowerManager pm1 = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                        service.wakeLock = pm1.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "CamcorderService");
                        service.wakeLock.acquire(60 * 1000L);
                    }

                    break;
                case 17479 :
                    int percentage = m.arg1;
                    if (service.callback != null) {
                    }

                    break;
                default :
                    super.handleMessage(m);
            }
        }
    }

    /**
     * Tracks a requested cellular network and binds the whole process to it, so the process's
     * sockets go over cellular while the Wi‑Fi radio serves the hotspot.
     */
    @TargetApi(21)
    final class MobileNetworkCallback extends ConnectivityManager.NetworkCallback {
        private CamcorderService service = CamcorderService.this;
        /**
         * Non-null only while a connected mobile network is bound; startStreaming and
         * isNetworkBound test it.
         */
        private Network network = null;

        public final void onAvailable(Network network) {
            super.onAvailable(network);

            ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getNetworkInfo(network);

            Log.i("CamcorderService", "====== onAvailable: " + network + ", " + (ni == null ? "unknown" : ni.getTypeName()));
            // Networks that are not connected mobile networks are ignored and leave the field
            // unchanged. bindProcessToNetwork is used on API 23 and later, and the older static
            // setProcessDefaultNetwork on API 21 and 22.
            if (ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                this.network = network;
                boolean binded = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binded = cm.bindProcessToNetwork(this.network);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binded = ConnectivityManager.setProcessDefaultNetwork(this.network);
                }
                Log.i("CamcorderService", "====== bind4G: " + ni.getTypeName() + " : " + binded);
            }
        }

        public final void onLost(Network network) {
            super.onLost(network);

            ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getNetworkInfo(network);

            Log.i("CamcorderService", "====== onLost: " + network + ", " + (ni == null ? "unknown" : ni.getTypeName()));
            // Unbinding goes through unbindNetwork, which does nothing when no network is bound.
            unbindNetwork();
        }

        /**
         * Passing null restores default routing for the process. The binding is undone only if the
         * system still returns info for the network, but the field is cleared in every case, so
         * callers then see no bound network.
         */
        private void unbindNetwork() {
            if (network != null) {
                ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getNetworkInfo(network);

                if (ni != null) {
                    boolean unbinded = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        unbinded = cm.bindProcessToNetwork(null);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        unbinded = ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                    Log.i("CamcorderService", "====== unbind4G: " + ni.getTypeName() + " : " + unbinded);
                }

                this.network = null;
            }
        }
    }

    /**
     * Local message codes; they must stay different from the streamer's codes, which the handler's
     * switch checks as literal values on the same handler.
     */
    private final static int
            MESSAGE_CHECKING_AP = 258,
            MESSAGE_STOP_SELF = 256,
            MESSAGE_VIDEO_SIZE_CHANGED = 257;

    private LocalBinder binder = null;
    private StreamCallback callback = null;
    private StreamListener streamListener;
    /**
     * Changed only on the handler's thread and by binder calls.
     */
    private State state = State.IDLE;
    private MessageHandler handler = null;
    private WifiManager wifiManager = null;
    private WifiApControl wifiApControl = null;
    private MobileNetworkCallback networkCallback = null;
    /**
     * Counts readiness checks that found the hotspot not ready; createAp resets it.
     */
    private int apCheckRetries = 0;
    private String apSsid = null, apKey = null, apIp = null;
    /**
     * Each release helper sets its lock field to null, so every acquire creates a fresh lock.
     */
    private PowerManager.WakeLock wakeLock = null;
    private WifiManager.WifiLock wifiLock = null;
    /**
     * Needed for the foreground notification in removeListener; without it no notification is
     * shown and the service stays in the background.
     */
    private PendingIntent notificationIntent = null;
    private String notificationTitle = null;

    private FfmpegPlayer player = null;
    private SurfaceTexture surfaceTexture = null;
    private JNIStreamer streamer = null;
    /**
     * Starts at 1 and is refreshed from the streamer each time an open succeeds.
     */
    private int packetBufferCapacity = 1;

    /**
     * Turns client Wi-Fi off before starting the hotspot. If the stored configuration is missing
     * or lacks WPA, it is rebuilt with WPA protocol and WPA2-PSK key management. An empty SSID
     * gets a random digit suffix, for example "RingsTV7", and an empty key gets 16 random letters
     * and digits. Polling for readiness always starts.
     */
    private void createAp() {
        if (wifiApControl != null) {
            wifiManager.setWifiEnabled(false);
            WifiConfiguration config = wifiApControl.getConfiguration();
            // A stored configuration that already allows WPA is used as it is.
            if (config != null && config.allowedProtocols.get(WifiConfiguration.Protocol.WPA)) {
                wifiApControl.enable();
            } else {
                Log.i("CamcorderService", "====== null config or not support WPA ======");
                // An existing configuration is edited in place and keeps any SSID or key it
                // already has; only empty values are generated.
                WifiConfiguration temp = config != null ? config : new WifiConfiguration();
                if (temp.SSID == null || temp.SSID.length() == 0) {
                    // java.util.Random gives one digit from 0 to 9, so only ten generated SSIDs
                    // are possible.
                    temp.SSID = "RingsTV" + (new Random()).nextInt(10);
                }
                if (temp.preSharedKey == null || temp.preSharedKey.length() == 0) {
                    StringBuilder skey = new StringBuilder();
                    // The key comes from SecureRandom: 16 picks from 62 characters, about 95 bits.
                    Random r = new SecureRandom();
                    String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
                    for (int i = 0; i < 16; i += 1) {
                        skey.append(chars.charAt(r.nextInt(chars.length())));
                    }

                    temp.preSharedKey = skey.toString();
                }

                // If the reflective field lookup throws, key management falls back to 4.
                int k = 4;
                try {
                    k = WifiConfiguration.KeyMgmt.class.getField("WPA2_PSK").getInt(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the sets before setting the bits ensures that only WPA and the chosen
                // key management remain allowed.
                temp.allowedAuthAlgorithms.clear();
                temp.allowedProtocols.clear();
                temp.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                temp.allowedKeyManagement.clear();
                temp.allowedKeyManagement.set(k);

                wifiApControl.setEnabled(temp, true);
            }
            wifiApControl.enable();
        }

        // Polling starts even when wifiApControl is null; the first check then reports the hotspot
        // as off.
        apCheckRetries = 0;
        handler.removeMessages(MESSAGE_CHECKING_AP);
        handler.sendEmptyMessageDelayed(MESSAGE_CHECKING_AP, 1000);
    }

    /**
     * Asks the control for an IPv4 address with no interface name, then for the named interface if
     * that returns null. wifiApControl must be non-null.
     */
    private Inet4Address findLocalAddress() {
        Inet4Address addr = wifiApControl.getInet4Address(null);
        return addr != null ? addr : wifiApControl.getInet4Address("swlan0");
    }

    @TargetApi(21)
    private void releaseNetworkCallback() {
        if (networkCallback != null) {
            networkCallback.unbindNetwork();

            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            networkCallback = null;
        }
    }

    /**
     * Releasing a wake lock that is not held throws, and a timed lock may already have expired, so
     * isHeld is checked; the field is set to null either way.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            wakeLock = null;
        }
    }

    /**
     * Same pattern for the Wi‑Fi lock.
     */
    private void releaseWifiLock() {
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                try {
                    wifiLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            wifiLock = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("CamcorderService", "onStartCommand");
        handler.removeMessages(MESSAGE_STOP_SELF);
        handler.sendEmptyMessageDelayed(MESSAGE_STOP_SELF, 5000);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        // Order matters: the handler must exist before the streamer, which receives it as the
        // target for its messages, and the listener must exist before the player that reports to
        // it.
        super.onCreate();

        handler = new MessageHandler();
        binder = new LocalBinder();
        streamListener = new StreamListener();
        player = new FfmpegPlayer(this, streamListener);
        player.start();
        player.configureBuffers(10000000, 3000000, 6000000, 1000000, 2);
        streamer = player.createStreamer(handler);
        streamer.setOutQueueConfigs(640, 1, 0);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiApControl = WifiApControl.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the handler drops pending checks and stop messages and makes later size events
        // from the player do nothing. The hotspot is turned off here, so it lasts only as long as
        // the service.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(MESSAGE_CHECKING_AP);
            handler.removeMessages(MESSAGE_STOP_SELF);
            handler = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        surfaceTexture = null;
        releaseWifiLock();
        releaseWakeLock();
        releaseNetworkCallback();
        if (wifiApControl != null) {
            wifiApControl.disable();
            wifiApControl = null;
        }
        binder = null;
        notificationIntent = null;
        wifiManager = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (networkCallback == null || networkCallback.network == null) {
            releaseNetworkCallback();

            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            try {
                networkCallback = new MobileNetworkCallback();
                cm.requestNetwork(builder.build(), networkCallback);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        return binder;
    }

    /**
     * Passes a Surface to the player given at construction; with a null player, setSurface does
     * nothing.
     */
    public static class SurfaceForwarder {
        private FFMPEGPlayer player;

        SurfaceForwarder(FFMPEGPlayer player) {
            super();

            this.player = player;
        }

        public void setSurface(Surface surface) {
            if (player != null) {
                player.setSurface(surface);
            }
        }

    }

}
