/*
 * Runs a background Android service that keeps one socket session to the chat server: it picks
 * server domains, connects, authenticates with the stored user id and password, keeps a ping
 * heartbeat, reconnects after failures, holds outgoing packets until login succeeds, and routes
 * incoming packets by their app id. Static entry points either post a message to the running
 * instance's handler or, when no instance exists, start the service with an intent action that
 * onStartCommand turns into the same handler message. Most connection work runs on one
 * HandlerThread through MonetHandler, so the pending-packet queue and the session state change in
 * message order there. updateConnectionState tears the socket down and may report to
 * LoginManager2, while connectAsync starts a new attempt whose socket results come back as handler
 * messages.
 */
package fentario.mchatcore.net.monet;

import android.support.pathutil.PathParser;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.domain.DomainManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.login2.LoginManager2;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.network.NetworkStateObject;
import fentario.mchatcore.model.domain.DomainMonetObject;
import fentario.mchatcore.model.monet.MonetAccount;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.net.monet.request.MonetNotifyDispatcher;
import fentario.mchatcore.net.monet.request.MonetPacketFactory;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.tlv.TlvInputStream;

/**
 * Implements EventObserver so that, once onCreate registers it, onNotify receives the event ids
 * returned by getEventArrayList.
 */
public class MonetService extends Service implements EventObserver{
    // intent actions handled by the service
    private final static String PREFIX = "MonetService.";
    /**
     * Extras for ACTION_SET_USER are only used when no instance is running; a running instance
     * gets the same values through a SET_USER message instead.
     */
    private final static String ACTION_SET_USER = PREFIX + "ACTION_SET_USER";
    private final static String EXTRA_USER_ID = PREFIX + "EXTRA_USER_ID";
    private final static String EXTRA_PASSWORD = PREFIX + "EXTRA_PASSWORD";

    private final static String ACTION_LOGOUT = PREFIX + "ACTION_LOGOUT";

    // send packets
    private final static String ACTION_SEND_PACKET = PREFIX + "ACTION_SEND_PACKET";
    /**
     * The packet is put in the intent as a Parcelable and read back with getParcelableExtra in
     * onStartCommand.
     */
    private final static String EXTRA_PACKET = PREFIX + "EXTRA_PACKET";

    // send ping-pong packet
    private final static String ACTION_SEND_PING_PONG = PREFIX + "ACTION_SEND_PING_PONG";

    // send auth response
    private final static String ACTION_ON_AUTH = PREFIX + "ACTION_ON_AUTH";
    /**
     * Read back in onStartCommand with a default of 0 when the extra is missing.
     */
    private final static String EXTRA_AUTH_RESPONSE_CODE = PREFIX + "EXTRA_AUTH_RESPONSE_CODE";

    // login immediately
    private static final String ACTION_LOGIN_NOW = PREFIX + "ACTION_LOGIN_NOW";

    // empty action, just to start the service
    private static final String INIT = PREFIX + "INIT";

	/**
	 * Set in onCreate after messageHandler exists and cleared in onDestroy; every static entry
	 * point checks it to choose between posting to the handler and starting the service with an
	 * intent.
	 */
	private static MonetService sInstance = null;

	/**
	 * These seven fields hold service ids read from AppConfig in onCreate; RECEIVED_MONET_PACKET
	 * compares packet.appId against them in a fixed order to choose where each incoming packet
	 * goes, and they stay 0 until onCreate runs.
	 */
	private int loginPattern = 0;
    private int chatPattern = 0;
    private int friendPattern = 0;
    private int systemPattern = 0;
    private int monetPattern = 0;
    private int roomPattern = 0;
    private int chatRoomPattern = 0;

    /**
     * Volatile because loginNow reads it on the caller's thread while the handler thread writes
     * it.
     */
    private volatile TCurrentStatus connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;

    /**
     * Credentials for the auth packet; connectAsync will not connect unless userId is above 0 and
     * password is non-empty, and LOGOUT resets them to 0 and "".
     */
    private int userId = 0;
    private String password = "";
    /**
     * FIFO of packets waiting for a logged-in connection; in this class it is only touched inside
     * handleMessage, so it needs no lock.
     */
    private final LinkedList<MonetPacket> pendingPackets = new LinkedList<>();
    private MonetHandler messageHandler = null;
    private HandlerThread handlerThread = null;
    /**
     * Starts at -1 and is set in onCreate and on NETWORK_CHANGED; connectAsync requires a value of
     * 0 or more.
     */
    private int networkState = -1;
    /**
     * Measured with SystemClock.elapsedRealtime; starting at Long.MAX_VALUE makes
     * elapsedRealtime() minus this value negative, so HEARTBEAT_TIME_OUT never forces a reconnect
     * before the first pong is recorded.
     */
    private volatile long lastPingTime = Long.MAX_VALUE;
    /**
     * Wall-clock milliseconds of the last received packet; the initial 0 makes SCREEN_ON see a
     * huge gap and reconnect if nothing has arrived yet.
     */
    private volatile long lastPacketTime = 0;
    private final MonetConnection connection = new MonetConnection();

	/**
	 * Registered in onCreate for screen-on broadcasts only and unregistered and nulled in
	 * onDestroy.
	 */
	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // Handing the event to the handler thread keeps it ordered with the other
                // connection messages; it relies on messageHandler being created before
                // registerReceiver in onCreate.
                messageHandler.obtainMessage(MonetHandler.SCREEN_ON, 0, 0, null).sendToTarget();
            }
        }
    };

    /**
     * Runs once immediately in onCreate if CoreApp has finished init, otherwise when CoreApp
     * notifies its listeners.
     */
    private final ChangeListener loginListener = new ChangeListener() {
        @Override
        public final void notifyChanged() {
            if (AppConfig.isLoggedIn()) {
                // The account token is used as the password; setUser and loginNow post SET_USER
                // and then DO_RECONNECT, and the handler processes them in that order so
                // credentials are stored before the reconnect.
                MonetService.setUser(AppConfig.getUserId(), AppConfig.getAccountToken());
                MonetService.loginNow();
            }
        }
    };

    /**
     * Starts the service with INIT, which onStartCommand maps to no action, so only onCreate's
     * setup runs on a first start.
     */
    public static void startService2() {
        final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
        intent.setAction(INIT);
        CoreApp.getInstance().startService(intent);
    }
    
    // -------------------------------------------------------------------
    // public methods -----------------------------------------------------
    // -------------------------------------------------------------------
    public static void sendAuthResponse(int responseCode) {
        // Without a running instance the response code travels as an intent extra; with one it
        // goes straight to the handler as arg1.
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_ON_AUTH);
            intent.putExtra(EXTRA_AUTH_RESPONSE_CODE, responseCode);
            CoreApp.getInstance().startService(intent);
        } else {

            // AUTH_CHANGED_SELF hands the code to LoginManager2 through a StrongTask on the
            // handler thread.
            sInstance.messageHandler.obtainMessage(MonetHandler.AUTH_CHANGED_SELF, responseCode, 0).sendToTarget();
        }
    }

    public static void setUser(int userId, String password) {
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_SET_USER);
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_PASSWORD, password);
            CoreApp.getInstance().startService(intent);
        } else {
            // SET_USER carries the user id in arg1 and the password in obj.
            sInstance.messageHandler.obtainMessage(MonetHandler.SET_USER, userId, 0, password).sendToTarget();
        }
    }

    public static void sendPacket(MonetPacket packet) {
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_SEND_PACKET);
            intent.putExtra(EXTRA_PACKET, packet);
            CoreApp.getInstance().startService(intent);
        } else {
            // arg1 of 0 means the packet is appended to pendingPackets and sent in order once
            // login has succeeded.
            sInstance.messageHandler.obtainMessage(MonetHandler.SEND_PACKET, 0, 0, packet).sendToTarget();
        }
    }

    public static void sendPingPong() {
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_SEND_PING_PONG);
            CoreApp.getInstance().startService(intent);
        } else {
            // DO_PING_PONG does nothing unless the session is logged in.
            sInstance.messageHandler.obtainMessage(MonetHandler.DO_PING_PONG).sendToTarget();
        }
    }

    /**
     * Unlike the other entry points this has no intent fallback, so the call does nothing when the
     * service is not running.
     */
    public static void removePendingPackets(int appId) {
        if (null != sInstance) {
            // The int is boxed into obj; REMOVE_PENDING_PACKETS unboxes it and compares it with
            // each queued packet's code.
            sInstance.messageHandler.sendMessage(sInstance.messageHandler.obtainMessage(MonetHandler.REMOVE_PENDING_PACKETS, appId));
        }
    }
 
    // --------------------------------------------------------------------
    // private methods
    // --------------------------------------------------------------------

    private synchronized void updateConnectionState(int connectFlag, String connectState)
    {
        // With a live socket it disconnects and cancels the login-timeout, ping and
        // heartbeat-timeout messages so none of them fires against the next connection.
        if (connection.getSocket() != null) {
            connection.disconnect(true);
            messageHandler.removeMessages(MonetHandler.NETWORK_lOGIN_TIMEOUT);
            messageHandler.removeMessages(MonetHandler.DO_PING_PONG);
            messageHandler.removeMessages(MonetHandler.HEARTBEAT_TIME_OUT);
        } else if ((connectFlag & 4) != 4) {
            connectFlag = 1;
        }
        // Net effect of both branches: every status except STATE_WRONG_USER_PSW becomes
        // STATE_NOT_CONNECTED, so a rejected password stays recorded across teardowns.
        if (connectionStatus == TCurrentStatus.STATE_CONNECTING) {
            connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
        } else if (connectionStatus != TCurrentStatus.STATE_WRONG_USER_PSW) {
            connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
        }

        // Reports when bit 4 is set or bit 1 is clear: flag 1 stays silent, 2, 8 and 32 report if
        // a socket existed, and 4 or 20 (16 + 4) always report, passing the flag and the optional
        // text.
        if ((connectFlag & 4) == 4 || (connectFlag & 1) != 1) {
           new StrongTask(LoginManager2.getInstance(), 2006).execute(new Object[]{connectFlag, connectState});
        }
    }

    /**
     * LOGOUT clears the credentials first, so no later reconnect can authenticate until setUser
     * supplies new ones.
     */
    public static void logout() {
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_LOGOUT);
            CoreApp.getInstance().startService(intent);
        } else {
            sInstance.messageHandler.sendEmptyMessage(MonetHandler.LOGOUT);
        }
    }

    /**
     * Skipped while a connection attempt is in flight so it is not torn down, and nothing is
     * posted until CoreApp reports init complete.
     */
    public static void loginNow() {
        if (null == sInstance) {
            final Intent intent = new Intent(CoreApp.getInstance(), MonetService.class);
            intent.setAction(ACTION_LOGIN_NOW);
            CoreApp.getInstance().startService(intent);
        } else if (sInstance.connectionStatus != TCurrentStatus.STATE_CONNECTING && CoreApp.isInitComplete()) {
            sInstance.messageHandler.sendEmptyMessage(MonetHandler.DO_RECONNECT);
        }
    }


    /**
     * Starts one connection attempt; the outcome arrives later as handler messages rather than as
     * a return value.
     */
    private synchronized void connectAsync() {
        if (AppConfig.isTestMode()) {
        }
        // Any previous socket is torn down first, so at most one connection exists at a time.
        updateConnectionState(1, null);
        // After the reset above the status can only be STATE_NOT_CONNECTED or
        // STATE_WRONG_USER_PSW, so this check mainly stops retries after a rejected password until
        // SET_USER or LOGOUT clears that state.
        if (connectionStatus != TCurrentStatus.STATE_WRONG_USER_PSW
                && connectionStatus != TCurrentStatus.STATE_CONNECTING
                && connectionStatus != TCurrentStatus.STATE_LOGIN_SUCCEEDED) {
            if (networkState >= 0
                    && userId > 0 && !CommonUtils.isNullOrEmpty(password)) {
                DomainMonetObject[] connectionInformation = null;
                // A last server id of 1 selects the free domain list; every other value selects
                // the charge list.
                if (AppConfig.getLastServerId() == 1) {
                    connectionInformation = DomainManager.getInstance().getFreeSocketDomains();
                } else {
                    connectionInformation = DomainManager.getInstance().getChargeSocketDomains();
                }
                StringBuilder log_msg = new StringBuilder();
                for (DomainMonetObject info:connectionInformation){
                    log_msg.append(info.toString());
                }
                FileUtil.appendLog("", "startNetConnectAsync connectionInformation = " + log_msg.toString());
                // With no domains the service stays disconnected and no retry is scheduled here;
                // the next DO_RECONNECT tries again.
                if (connectionInformation.length == 0) {
                    connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
                } else {
                    connectionStatus = TCurrentStatus.STATE_CONNECTING;
                    // The handler is passed to connect; SOCKET_CONNECTED, SOCKET_CONNECT_FAILED,
                    // SOCKET_CLOSED and RECEIVED_MONET_PACKET are never posted within this class,
                    // and a false return puts the status back to not connected.
                    if (!connection.connect(messageHandler, connectionInformation, NetworkMonitor.getConnectTimeout())) {
                        connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
                    }
                }
            } else {
                connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
            }
        }
    }

    // lifecycle callbacks
    // ---------------------------------------------------------------------------

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can only be started, never bound.
		FileUtil.appendLog("", "MonetService public IBinder onBind(Intent intent) {");
		return null;
	}

	@Override
	public void onCreate() {
        FileUtil.appendLog("", "MonetService public void onCreate() {");

		// The handler thread and messageHandler must exist before the receiver is registered and
		// before sInstance is published, because both post straight to messageHandler.
		handlerThread = new HandlerThread("monet service handler");
		handlerThread.start();
        messageHandler = new MonetHandler(handlerThread.getLooper());
		// register screen receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        // Seeds the network type so connectAsync can pass its networkState check before the first
        // NETWORK_CHANGED event.
        networkState = NetworkMonitor.getNetworkType();
        lastPacketTime = 0;
		// From here static entry points post directly to this instance's handler instead of
		// sending intents.
		sInstance = this;

        loginPattern = AppConfig.getBrowserServiceId();
        chatPattern = AppConfig.getMochatServiceId();
        friendPattern = AppConfig.getRandomChatServiceId();
        systemPattern = AppConfig.getSystemServiceId();
        monetPattern = AppConfig.getSysInfoServiceId();
        roomPattern = AppConfig.getGroupChatServiceId();
        chatRoomPattern = AppConfig.getFriendAirdropServiceId();

        // If init is already complete the listener runs now; otherwise it is registered with
        // CoreApp and an init flag is added.
        if (CoreApp.isInitComplete()) {
            loginListener.notifyChanged();
        } else {
            CoreApp.addListener(loginListener);
            CoreApp.getInstance().addInitFlag((byte) 2);
        }
        // Registration makes onNotify receive the ids from getEventArrayList.
        EventRegistration.register(this);
        String msg = "onCreate. Current network: " + networkState;
        if (AppConfig.isTestMode()) {
        }
        super.onCreate();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileUtil.appendLog("", "MonetService public void onDestroy() {");
        CoreApp.removeListener(loginListener);
        // Cleared early so static calls made during shutdown fall back to starting the service by
        // intent.
        sInstance = null;
		if (null != this.screenReceiver) {
            unregisterReceiver(this.screenReceiver);
			this.screenReceiver = null;
		}
        // Tears down the socket from the main thread; the synchronized method serialises this with
        // the handler thread's own calls.
        updateConnectionState(1, null);
        // DESTROY runs on the handler thread and quits its looper, after which messages still
        // queued behind it are not delivered.
        messageHandler.sendEmptyMessage(MonetHandler.DESTROY);
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // The list holds only event id 43, the one case onNotify handles.
        ArrayList<Integer> events = new ArrayList<>();
        events.add(43);
        return events;
    }

    @Override
    public void onNotify(Object sender, int event_id, Object... args) {
        switch (event_id) {
            // receive network-changed events from EventObserver
            case 43:
                // A null payload is ignored; otherwise the handler casts args[0] to
                // NetworkStateObject.
                if (args[0] != null) {
                    messageHandler.obtainMessage(MonetHandler.NETWORK_CHANGED, args[0]).sendToTarget();
                }
                break;
        }
    }

    // intent action dispatcher
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which is skipped
        // here and only re-runs onCreate's setup.
        if (null != intent) {
            try {
                final int ACT_NONE = 0;
                final int ACT_SET_USER = 1;
                final int ACT_LOGOUT = 2;
                final int ACT_SEND_PACKET = 3;
                final int ACT_SET_AUTH_RESPONSE = 4;
                final int ACT_SEND_PING_PONG = 5;
                final int ACT_LOGIN_NOW = 6;
                final int action;
                final String act = intent.getAction();
                // A null action makes the String switch throw NullPointerException, which the
                // catch below prints and swallows.
                switch (act) {
                    case ACTION_LOGOUT:
                        action = ACT_LOGOUT;
                        break;
                    case ACTION_SEND_PACKET:
                        action = ACT_SEND_PACKET;
                        break;
                    case ACTION_SET_USER:
                        action = ACT_SET_USER;
                        break;
                    case ACTION_ON_AUTH:
                        action = ACT_SET_AUTH_RESPONSE;
                        break;
                    case ACTION_SEND_PING_PONG:
                        action = ACT_SEND_PING_PONG;
                        break;
                    case ACTION_LOGIN_NOW:
                        action = ACT_LOGIN_NOW;
                        break;
                    case INIT:
                        action = ACT_NONE;
                        break;
                    default:
                        // -1 matches no case in the second switch, so an unknown action does
                        // nothing.
                        action = -1;
                        String msg = "unknown action: " + act;
                        if (AppConfig.isTestMode()) {

                        }
                        break;
                }
                switch (action) {
                    case ACT_NONE:
                        // nothing to do
                        break;
                    case ACT_LOGOUT:
                        messageHandler.sendEmptyMessage(MonetHandler.LOGOUT);
                        break;
                    case ACT_SEND_PACKET:
                        // The packet is queued with arg1 0, the same as sendPacket on a running
                        // instance.
                        final MonetPacket packet = intent.getParcelableExtra(EXTRA_PACKET);
                        messageHandler.obtainMessage(MonetHandler.SEND_PACKET, 0, 0, packet).sendToTarget();
                        break;
                    case ACT_SET_USER:
                        // Missing extras give user id 0 and a null password.
                        messageHandler.obtainMessage(MonetHandler.SET_USER, intent.getIntExtra(EXTRA_USER_ID, 0), 0,
                                intent.getStringExtra(EXTRA_PASSWORD)).sendToTarget();
                        break;
                    case ACT_SET_AUTH_RESPONSE:
                        messageHandler.obtainMessage(MonetHandler.AUTH_CHANGED_SELF,
                                intent.getIntExtra(EXTRA_AUTH_RESPONSE_CODE, 0), 0).sendToTarget();
                        break;
                    case ACT_SEND_PING_PONG:
                         messageHandler.obtainMessage(MonetHandler.DO_PING_PONG).sendToTarget();
                        break;
                    case ACT_LOGIN_NOW:
                        messageHandler.obtainMessage(MonetHandler.DO_RECONNECT).sendToTarget();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_STICKY;
    }
    
    // inner types and methods -------------------------------------------------------------------------

    /**
     *
     * Connection states of the service.
     *
     */
    enum TCurrentStatus{
        /**
         * Only the handler thread, connectAsync and updateConnectionState write these states in
         * this class.
         */
        STATE_NOT_CONNECTED,
        STATE_CONNECTING,
        STATE_LOGIN_SUCCEEDED,
        /**
         * updateConnectionState keeps this state instead of resetting it, and connectAsync refuses
         * to connect while it holds.
         */
        STATE_WRONG_USER_PSW,
    }
    
    /**
     * 
     * message handler for {@link fentario.mchatcore.net.monet.MonetService}
     *
     */
    final class MonetHandler extends Handler {
        /**
         * Codes 0 to 14 are posted by this class; the handler's looper is the service's
         * HandlerThread, so every case runs there in posting order.
         */
        private static final int DESTROY = 0;
        private static final int LOGOUT = 1;
        private static final int NETWORK_CHANGED = 2;
        private static final int SET_USER = 3;
        public final static int SEND_PACKET = 4;
        public static final int DO_PING_PONG = 5;
        public static final int NETWORK_lOGIN_TIMEOUT = 6;
        public static final int LOGIN_STATE_CHANGED = 7;
    	private static final int AUTH_CHANGED_SELF = 8;
        public static final int PONG_RECEIVED = 9;
        public static final int KICK_OUT = 10;
        public static final int DO_RECONNECT = 11;
        public static final int REMOVE_PENDING_PACKETS = 12;
        public static final int HEARTBEAT_TIME_OUT = 13;
        public static final int SCREEN_ON = 14;
        /**
         * Socket result codes that this class handles but never posts itself.
         */
        public static final int SOCKET_CONNECTED = 26214;
        public static final int SOCKET_CONNECT_FAILED = 26215;
        public static final int SOCKET_CLOSED = 26216;
        public static final int RECEIVED_MONET_PACKET = 26217;

        // SEND_PACKET flags: send msg.obj directly instead of queueing it; also send before login succeeded
        private static final int FLAG_HANDLE_FIRST = 1;
        /**
         * The check (arg1 & 3) == 3 passes only with both low bits set: arg1 3 passes while arg1 1
         * alone does not, so FLAG_HANDLE_FIRST by itself still needs a logged-in session.
         */
        private static final int FLAG_IGNORE_NETWORK_STATE = 3;

        /**
         * Ping period after login and the age limit for the last packet when the screen turns on.
         */
        private static final long HEARTBEAT_INTERVAL = 120000L;
        /**
         * How long after a ping the pong check runs; a pong older than this triggers a reconnect.
         */
        private static final long HEARTBEAT_TOLERANCE_INTERVAL = 10000L;
        /**
         * Delay before reconnecting after a socket close or a login timeout.
         */
        private static final long RECONNECT_INTERVAL = 5000L;
        /**
         * Time allowed between sending the auth packet and the login result.
         */
        private static final long HEARTBEAT_LOGIN_INTERVAL = 60000L;

        /**
         * Same object as MonetService.this, stored once in the constructor.
         */
        private MonetService service;

        public MonetHandler(Looper looper) {
            super(looper);
            service = MonetService.this;
        }

		// process message codes
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
            	case DESTROY:
					if (AppConfig.isTestMode()) {
					}
                    // Queued packets are dropped because the session will not resume.
                    service.pendingPackets.clear();
                    updateConnectionState(1, null);
                    // Quitting the looper ends the thread; messages still queued are not
                    // delivered.
                    if (service.handlerThread != null) {
                        service.handlerThread.quit();
                        service.handlerThread = null;
                    }
                    break;

                case LOGOUT:
                    // Clearing the credentials makes connectAsync refuse to connect afterwards.
                    service.userId = 0;
                    service.password = "";
                    if (AppConfig.isTestMode()) {
                    }
                	service.pendingPackets.clear();
                    if (service.connection.isConnected()
                                && service.connectionStatus == TCurrentStatus.STATE_LOGIN_SUCCEEDED) {
                        try {
                            // Sent straight through the connection, bypassing the queue, while the
                            // socket is still up; a failure is only printed so logout continues.
                            service.connection.sendPacket(MonetPacketFactory.buildHeartbeatPacket());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (service.connectionStatus == TCurrentStatus.STATE_WRONG_USER_PSW) {
                        // Clears the rejected-password state so a later setUser can connect again.
                        service.connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
                    }

                    // Flag 4 forces the LoginManager2 report even when no socket exists.
                    updateConnectionState(4, null);
                    break;


                case NETWORK_CHANGED:
                    final NetworkStateObject net = (NetworkStateObject) msg.obj;
                    // Stores the new type so connectAsync's network check uses it.
                    service.networkState = net.getNetworkType();
                    String str_msg = "Network status changed: current good network = "
                    		+ service.networkState + "; getIsConnected = " + net.isConnected();
					if (AppConfig.isTestMode()) {

					}
                    // On a usable network the old socket is dropped and a reconnect is posted, but
                    // only if the user is logged in and init is complete.
                    if (service.networkState >= 0
                    		&& net.isConnected()) {
                        updateConnectionState(1, null);
                        if (AppConfig.isLoggedIn() && CoreApp.isInitComplete()) {
                            service.messageHandler.sendEmptyMessageDelayed(MonetHandler.DO_RECONNECT, 0);
                        }
                    } else {
                        // Flag 8 reports to LoginManager2 only if a socket was open; otherwise it
                        // is reduced to 1 and stays silent.
                        updateConnectionState(8, null);
                    }
                    break;

                case SET_USER:
                    int id = msg.arg1;
                    String psw = (String) msg.obj;
                    // Computed before the credentials change: a reconnect below happens only if
                    // the service was connecting or logged in at that moment.
                    boolean sendHb = service.connectionStatus == TCurrentStatus.STATE_CONNECTING
                            || service.connectionStatus == TCurrentStatus.STATE_LOGIN_SUCCEEDED;
                    // Identical credentials are a no-op, so a repeated setUser does not drop the
                    // session.
                    if (id == service.userId && psw.equals(service.password)) {
                        break;
                    }
                    service.userId = id;
                    service.password = psw;
                    if (service.connection.isConnected()
                            && service.connectionStatus == TCurrentStatus.STATE_LOGIN_SUCCEEDED) {
                        try {
                            // Direct send through the connection while the old session is still
                            // logged in, before teardown.
                            service.connection.sendPacket(MonetPacketFactory.buildHeartbeatPacket());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else if (service.connectionStatus == TCurrentStatus.STATE_WRONG_USER_PSW) {
                        service.connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
                    }
					if (AppConfig.isTestMode()) {
                    }
                    // Packets queued for the previous user are discarded.
                    service.pendingPackets.clear();

                    // Drops the old session whether or not a reconnect follows.
                    updateConnectionState(1, null);
                    if (sendHb && id > 0 && !CommonUtils.isNullOrEmpty(psw)) {
                        // When the service was idle no reconnect is posted here; callers such as
                        // loginListener follow with loginNow.
                        service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                        TokenManager.getInstance().requestToken();
                    }
                    break;

                case SEND_PACKET:
                    // When the socket is not connected this resets the status, which the check
                    // below then turns into a reconnect.
                    if (!service.connection.isConnected()) {
                        updateConnectionState(1, null);
                    }
                    // Packets without FLAG_HANDLE_FIRST are appended to the queue; a null obj just
                    // drains what is already queued.
                    if ((msg.arg1 & FLAG_HANDLE_FIRST) != FLAG_HANDLE_FIRST && msg.obj != null) {
                        service.pendingPackets.offer((MonetPacket) msg.obj);
                    }
                    // A disconnected session triggers an immediate reconnect and leaves the packet
                    // queued for after login.
                    if (service.connectionStatus == TCurrentStatus.STATE_NOT_CONNECTED) {
                        service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                    } else if (service.connection.isConnected()
                            && (service.connectionStatus == TCurrentStatus.STATE_LOGIN_SUCCEEDED
                                || (msg.arg1 & FLAG_IGNORE_NETWORK_STATE) == FLAG_IGNORE_NETWORK_STATE)) {
                        // A FLAG_HANDLE_FIRST packet is sent itself, skipping the queue; otherwise
                        // the head of the queue is taken, so queued packets go out in FIFO order.
                        MonetPacket pkt = (msg.arg1 & FLAG_HANDLE_FIRST) == FLAG_HANDLE_FIRST
                                            ? (MonetPacket) msg.obj
                                            : service.pendingPackets.poll();
                        if (pkt != null) {
                            try {
                                service.connection.sendPacket(pkt);

                                // One packet is sent per message; this repost keeps draining the
                                // queue while letting other messages interleave.
                                if (service.pendingPackets.size() > 0) {
                                    service.messageHandler.obtainMessage(SEND_PACKET, 0, 0).sendToTarget();
                                }
                            } catch (Throwable e) {
                                // send failed
                                e.printStackTrace();
                                // A failed send drops the socket, schedules a reconnect after 5000
                                // ms and, if the packet's enabled field is true, puts it back at
                                // the head so it goes first after login, including a
                                // FLAG_HANDLE_FIRST packet.
                                updateConnectionState(1, null);
                                service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 5000);
                                if (pkt.enabled) {
                                    service.pendingPackets.addFirst(pkt);
                                }
                            }
                        }
                    }
                    break;

                case AUTH_CHANGED_SELF:
                    // Passes the auth response code to LoginManager2 with task code 2007.
                    new StrongTask(LoginManager2.getInstance(), 2007).execute(msg.arg1);
                    break;

                case SCREEN_ON:
                    // Reconnects if the socket is down or no packet has arrived for over 120000
                    // ms; otherwise a ping tests the live session.
                    if (!service.connection.isConnected() || System.currentTimeMillis() - service.lastPacketTime > HEARTBEAT_INTERVAL) {
                        service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                    } else {
                        MonetService.sendPingPong();
                    }
                    break;

                case NETWORK_lOGIN_TIMEOUT:
                    // Acts only if still connecting; once login succeeds or fails the leftover
                    // timeout does nothing.
                    if (service.connectionStatus == TCurrentStatus.STATE_CONNECTING) {
                        // Flag 32 reports the timeout to LoginManager2 when a socket existed, then
                        // a retry follows after 5000 ms.
                        updateConnectionState(32, null);
                        service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, RECONNECT_INTERVAL);
                    }
                    break;

                case DO_RECONNECT:
                    updateConnectionState(1, null);
                    // Removing queued duplicates collapses a burst of reconnect requests into this
                    // one attempt.
                    service.messageHandler.removeMessages(DO_RECONNECT);
                    // Without a logged-in user the session simply stays down.
                    if (AppConfig.isLoggedIn()) {
                        connectAsync();
                    }
                    break;

                case HEARTBEAT_TIME_OUT:
                    // Example: a ping at time t schedules this check for t + 10000; a pong at t +
                    // 3000 leaves a gap of 7000 and nothing happens, while a last pong from the
                    // previous round 120000 ms earlier gives about 130000 and forces a reconnect.
                    if (SystemClock.elapsedRealtime() - service.lastPingTime > HEARTBEAT_TOLERANCE_INTERVAL) {
                        service.messageHandler.removeMessages(DO_PING_PONG);
                        service.messageHandler.sendEmptyMessage(DO_RECONNECT);
                    }
                    break;

                case PONG_RECEIVED:
                    // Uses elapsedRealtime, the same clock HEARTBEAT_TIME_OUT compares against.
                    service.lastPingTime = SystemClock.elapsedRealtime();
                    break;

                case DO_PING_PONG:
                        // Pings only a logged-in session; otherwise the ping cycle stops until the
                        // next login success restarts it.
                        if (service.connectionStatus == TCurrentStatus.STATE_LOGIN_SUCCEEDED) {
                            final MonetPacket packet = MonetPacketFactory.getCachedPacket();
                            // FLAG_HANDLE_FIRST sends the cached packet without queueing it behind
                            // other pending packets.
                            service.messageHandler.obtainMessage(SEND_PACKET, FLAG_HANDLE_FIRST, 0, packet).sendToTarget();
                            service.messageHandler.removeMessages(HEARTBEAT_TIME_OUT);
                            // Arms the pong check 10000 ms after this ping and the next ping
                            // 120000 ms later, removing older copies so only one of each is
                            // pending.
                            service.messageHandler.sendEmptyMessageDelayed(HEARTBEAT_TIME_OUT, HEARTBEAT_TOLERANCE_INTERVAL);
                            service.messageHandler.removeMessages(DO_PING_PONG);
                            service.messageHandler.sendEmptyMessageDelayed(DO_PING_PONG, HEARTBEAT_INTERVAL);
                        }
                    break;

                case LOGIN_STATE_CHANGED: // an explicitly ordered login event
                    // Results that arrive when no attempt is in progress are ignored.
                    if (service.connectionStatus == TCurrentStatus.STATE_CONNECTING) {
                        if (msg.arg1 == 0) { // AM_LOGGED_SUCCESSFULLY
                            // Level 0 is login success: LoginManager2 is notified, the first ping
                            // is scheduled after 120000 ms and any queued packets start draining.
                            service.connectionStatus = TCurrentStatus.STATE_LOGIN_SUCCEEDED;
                            new StrongTask(LoginManager2.getInstance(),
                                    2005).execute(null);
                            service.messageHandler.sendEmptyMessageDelayed(MonetHandler.DO_PING_PONG, HEARTBEAT_INTERVAL);
                            if (service.pendingPackets.size() > 0) {
                                service.messageHandler.obtainMessage(MonetHandler.SEND_PACKET, 0, 0).sendToTarget();
                            }
                        } else if (msg.arg1 == 1) { // wrong user password
                            // The state is set before updateConnectionState, which keeps it, so
                            // connectAsync stops retrying these credentials.
                            service.connectionStatus = TCurrentStatus.STATE_WRONG_USER_PSW;
							if (AppConfig.isTestMode()) {
                            }
                            service.pendingPackets.clear();
                            // Flag 20 contains bit 4, so LoginManager2 always gets the report with
                            // the server's text.
                            updateConnectionState(20, (String) msg.obj);
                        } else if (msg.arg1 == 6) { // user is banned, special handling
                            // The fallback text is used only when obj is not a String.
                            String error_msg = (msg.obj instanceof String) ? (String) msg.obj : "You have been baned!";
                            new StrongTask(LoginManager2.getInstance(),
                                    2011).execute(error_msg);
                            // A ban does not block retries the way a wrong password does; the
                            // status becomes not connected.
                            service.connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
							if (AppConfig.isTestMode()) {
                            }
                            service.pendingPackets.clear();
                            updateConnectionState(20, (String) msg.obj);
                        } else {
                            // Any other level is treated as a failed login and reported with flag
                            // 20.
                            service.connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
							if (AppConfig.isTestMode()) {
                            }
                            service.pendingPackets.clear();
                            updateConnectionState(20, (String) msg.obj);
                        }
                    }
                    break;

                case KICK_OUT: {
                    String kickMessage;
                    boolean showMessage = true;
                    switch (msg.arg1) {
                        // Status 1 and 2 carry their own text; statuses other than 1, 2, 5 and 6
                        // fall to the ban text.
                        case 1:
                            kickMessage = Localizer.translate("You have logged in from another device.");
                            break;
                        case 2:
                            kickMessage = Localizer.translate("System under maintenance");
                            break;
                        case 5:
                            // Statuses 5 and 6 only change membership and refresh gift data, then
                            // reconnect silently instead of dropping the session with a message.
                            LoginManager2.getInstance().loadGifts();
                            ContactsManager.getInstance().setMembership(1);
                            showMessage = false;
                            kickMessage = null;
                            break;
                        case 6:
                            LoginManager2.getInstance().getGiftList();
                            ContactsManager.getInstance().setMembership(0);
                            showMessage = false;
                            kickMessage = null;
                            break;
                        default:
                            kickMessage = Localizer.translate("You've been banned, as your inappropriate actions have been reported by other users.");
                            break;
                    }
                    if (AppConfig.isTestMode()) {
                    }
                    service.pendingPackets.clear();
                    if (showMessage) {
                        // Flag 2 lacks bit 1, so the message reaches LoginManager2 if a socket was
                        // open.
                        updateConnectionState(2, kickMessage);
                    } else {
                        service.messageHandler.sendEmptyMessage(DO_RECONNECT);
                    }
                    break;
                }

                case SOCKET_CONNECTED:
                    DomainMonetObject info = (DomainMonetObject) msg.obj;
                    // The domain that accepted the socket is recorded with DomainManager.
                    DomainManager.getInstance().addDomain(info);
                    // Flags 1 and 3 give arg1 3, so the auth packet bypasses the queue and is sent
                    // while the status is still connecting.
                    service.messageHandler.obtainMessage(MonetHandler.SEND_PACKET, FLAG_HANDLE_FIRST | FLAG_IGNORE_NETWORK_STATE,
                            0, MonetPacketFactory.buildAuthPacket(String.valueOf(service.userId), service.password)).sendToTarget();
                    service.messageHandler.removeMessages(NETWORK_lOGIN_TIMEOUT);
                    // Login must finish within 60000 ms or NETWORK_lOGIN_TIMEOUT reconnects;
                    // success does not cancel it, but its case does nothing once the status has
                    // left connecting.
                    service.messageHandler.sendMessageDelayed(service.messageHandler.obtainMessage(NETWORK_lOGIN_TIMEOUT, 0, 0),
                            HEARTBEAT_LOGIN_INTERVAL);
                    break;

                case SOCKET_CONNECT_FAILED:
                    // Set directly so the attempt ends as not connected, then flag 8 reports only
                    // if a socket object exists.
                    service.connectionStatus = TCurrentStatus.STATE_NOT_CONNECTED;
                    updateConnectionState(8, null);
                    break;

                case SOCKET_CLOSED:
                    if (msg.obj instanceof Throwable) {
                        ((Throwable) msg.obj).printStackTrace();
                    }
                    // Tears down and retries after 5000 ms; a Throwable in obj is only printed.
                    updateConnectionState(1, null);
                    service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, RECONNECT_INTERVAL);
                    break;

                case REMOVE_PENDING_PACKETS: // remove all pending packets with the given code
                    int pattern = (int) msg.obj;
                    // Walking backwards means removing index i never shifts an element that has
                    // yet to be checked.
                    for (int i = service.pendingPackets.size() - 1; i >= 0; --i) {
                        if (service.pendingPackets.get(i).code == pattern) {
                            service.pendingPackets.remove(i);
                        }
                    }
                    break;

                case RECEIVED_MONET_PACKET:
                    int packetFlag = msg.arg1;
                    // obj is expected as a two-element array: the packet and a Boolean saying
                    // whether it was encrypted.
                    Object[] packetObj = (Object[]) msg.obj;
                    MonetPacket packet = (MonetPacket) packetObj[0];
                    boolean isEncrypted = (Boolean) packetObj[1];
                    // Any incoming packet refreshes this time, which SCREEN_ON uses to judge
                    // whether the session is still alive.
                    service.lastPacketTime = System.currentTimeMillis();
                    // The first matching id wins, so if two configured ids were equal the earlier
                    // branch would take the packet.
                    if (service.loginPattern == packet.appId) {
                        PathParser.PathSegment.handleMonetPacket(packet);
                    } else if (service.friendPattern == packet.appId) {
                        MonetDispatcher.getInstance().dispatchPacket(packet, isEncrypted);
                    } else if (service.chatPattern == packet.appId) {
                        MonetDispatcher.getInstance().dispatchPacket(packet, isEncrypted);
                    } else if (service.systemPattern == packet.appId) {
                        try {
                            // The system service's channel selects the message type; the finally
                            // block below clears the payload whatever the channel.
                            switch (packet.channel) {
                                case 4: { // login result
                                    // Decodes the payload into a MonetAccount whose level, label
                                    // and count drive the result text below.
                                    MonetAccount rs = PathParser.PathSegment.parseLoginResult(packet.payload);
                                    String loginResult = "";
                                    FileUtil.appendLog("",
                                                "procSystemMessages  case C.SYS_MESSAGE_ID.MESSAGE_LOGIN_RESULT: { rs.status = " + rs.level );
                                    switch (rs.level) {
                                        case 1:
                                            // For levels 1 to 4 the server's label wins and a
                                            // translated default is used only when it is empty.
                                            loginResult = (CommonUtils.isNullOrEmpty(rs.label) ?
                                                    Localizer.translate("Your device needs to be re-verified.\n\nThis is most likely caused by you logging in from another device.") : rs.label);
                                            break;
                                        case 2:
                                            loginResult = (CommonUtils.isNullOrEmpty(rs.label) ?
                                                    Localizer.translate("System under maintenance") : rs.label);
                                            break;
                                        case 3:
                                            loginResult = (CommonUtils.isNullOrEmpty(rs.label) ?
                                                    Localizer.translate("Clients in the domain has reached the maximum") : rs.label);
                                            break;
                                        case 4:
                                            loginResult = (CommonUtils.isNullOrEmpty(rs.label) ?
                                                    Localizer.translate("Banned, you should pay the bill") : rs.label);
                                            break;
                                        case 6:
                                            if (CommonUtils.isNullOrEmpty(rs.label)) {
                                                if (rs.count > 0) {
                                                    // count is treated as seconds and multiplied by 1000
                                                    // for Date's milliseconds; for example a count of 5
                                                    // gives 5000 ms.
                                                    final Date endTime = new Date(1000L * rs.count);
                                                    loginResult = String.format(Localizer.translate(
                                                            "You have been banned until %tF %tR, as your inappropriate actions have been reported by other users."),
                                                            endTime, endTime);
                                                } else {
                                                    loginResult = Localizer.translate("You've been banned, as your inappropriate actions have been reported by other users.");
                                                }
                                            } else {
                                                loginResult = rs.label;
                                            }
                                            break;
                                        // Label order does not matter in a switch, so level 0 and
                                        // any unlisted level reach default and keep loginResult as
                                        // "".
                                        default:
                                            break;
                                        // Levels 7 and 8 change membership and reconnect instead
                                        // of producing a login result.
                                        case 7:
                                            {
                                                ContactsManager.getInstance().setMembership(1);
                                                service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                                            }
                                            break;
                                        case 8:
                                            ContactsManager.getInstance().setMembership(0);
                                            service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                                            break;
                                    }

                                    // Every other level, success level 0 included, goes to
                                    // LOGIN_STATE_CHANGED with the text in obj.
                                    if (rs.level != 7 && rs.level != 8) {
                                        service.messageHandler.obtainMessage(MonetHandler.LOGIN_STATE_CHANGED,
                                                rs.level, 0, loginResult).sendToTarget();
                                    }
                                    break;
                                }

                                case 1: // keep-alive reply
                                    // Records the pong so the pending heartbeat check passes.
                                    service.messageHandler.obtainMessage(PONG_RECEIVED).sendToTarget();
                                    break;
                                case 41:
                                    // Channels 41 and 42 match KICK_OUT statuses 5 and 6: gift
                                    // data refresh, membership change and an immediate reconnect.
                                    LoginManager2.getInstance().loadGifts();
                                    ContactsManager.getInstance().setMembership(1);
                                    service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                                    break;

                                case 42:
                                    LoginManager2.getInstance().getGiftList();
                                    ContactsManager.getInstance().setMembership(0);
                                    service.messageHandler.sendEmptyMessageDelayed(DO_RECONNECT, 0);
                                    break;

                                case 43:
                                    // Channel 43 only triggers SystemConfigManager's config send.
                                    SystemConfigManager.getInstance().sendConfigs(null, false, true, false);
                                    break;

                                case 5: { // close connection
                                    TlvInputStream stream = null;
                                    int status = 0;
                                    FileUtil.appendLog("",
                                                "procSystemMessages  case C.SYS_MESSAGE_ID.MESSAGE_CLOSE_CONNECTION: {");
									if (AppConfig.isTestMode()) {
                                    }
                                    try {
                                        stream = new TlvInputStream(packet.payload);
                                        // If the payload cannot be read, status stays 0, which
                                        // KICK_OUT treats through its default branch.
                                        status = stream.readInt();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            if (null != stream) {
                                                stream.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The read status goes as arg1 and this packet's flag as arg2.
                                    service.messageHandler.obtainMessage(MonetHandler.KICK_OUT,
                                            status, packetFlag).sendToTarget();
                                    break;
                                }
                            }
                        } finally {
                            // Clears the payload once the system packet has been handled, even if
                            // a case threw.
                            packet.payload = null;
                        }
                    } else if (service.monetPattern == packet.appId) {
                        // Packets with this id go to MonetNotifyDispatcher instead of
                        // MonetDispatcher.
                        MonetNotifyDispatcher.dispatchNotify(packet);
                    } else if (service.roomPattern == packet.appId) {
                        // Group packets share MonetDispatcher with the friend, chat and V2 ids,
                        // passing the encryption flag along.
                        MonetDispatcher.getInstance().dispatchPacket(packet, isEncrypted);
                    } else if (service.chatRoomPattern == packet.appId) {
                        // packets of this pattern are ignored
                    } else if (packet.appId == AppConfig.getChatRoomServiceId()) {
                        // These ids are compared against AppConfig on each packet rather than
                        // cached in onCreate; packets with this id are only described in a string.
                        final String one = "chat room packet pattern : " + packet.appId;
                        if (AppConfig.isTestMode()) {
                        }
                    } else if (packet.appId == AppConfig.getV2ServiceId()) {
                        // The V2 service id is also read from AppConfig per packet and routed to
                        // MonetDispatcher.
                        MonetDispatcher.getInstance().dispatchPacket(packet, isEncrypted);
                    } else {
                        // Packets whose id matches nothing are dropped.
                        final String unknown = "Unkown packet pattern : " + packet.appId;
                        if (AppConfig.isTestMode()) {
                        }
                    }
                    break;
            }
        }
	}
}
