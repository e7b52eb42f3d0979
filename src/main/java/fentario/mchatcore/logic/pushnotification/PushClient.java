/*
 * Receives push deliveries and turns them into app actions. onReceive forwards each received
 * intent to SplashActivity. JSON payloads arrive through handlePushResult2 or the pendingPushes
 * queue drained by notifyChanged. dispatchPush switches on their "type" field to a
 * NotificationHelper call or a MonetService ping. startWorker runs the registrar on a new thread,
 * gated by nextAllowedTime.
 */
package fentario.mchatcore.logic.pushnotification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;

import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.WakeLockManager;
import fentario.mchatcore.net.monet.MonetService;
import fentario.mchatcore.ui.activity.SplashActivity;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.ListMultiMap;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.CommonUtils;

import org.json.JSONObject;

public class PushClient extends BroadcastReceiver implements Runnable, ChangeListener {
	private final com.google.android.gcm.a_2 registrar = new com.google.android.gcm.a_2();
	private static PushClient instance = null;
	/**
	 * Starts at Long.MIN_VALUE so the first isAllowed check passes for any elapsed time;
	 * markRunning then raises it to Long.MAX_VALUE, which blocks later starts.
	 */
	private volatile long nextAllowedTime = Long.MIN_VALUE;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both paths copy the incoming extras and action onto a SplashActivity intent with
		// FLAG_ACTIVITY_CLEAR_TOP and fire it through a PendingIntent. Request code 0 with
		// FLAG_UPDATE_CURRENT makes a repeat push replace the extras of the existing
		// PendingIntent.
		if ((1 == (flags & 1)) && CoreApp.isInitComplete()) {
			Intent i = new Intent(context, SplashActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtras(intent);
			i.setAction(intent.getAction());

			PendingIntent pi = PendingIntent.getActivity(context, 0,
					i, PendingIntent.FLAG_UPDATE_CURRENT);
			// A cancelled PendingIntent is only logged; the push is then dropped.
			try {
				pi.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
		else {
			Intent i = new Intent(context, SplashActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtras(intent);
			i.setAction(intent.getAction());

			PendingIntent pi = PendingIntent.getActivity(context, 0,
			                                   i, PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				pi.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		registrar.a();
	}

	private synchronized void markRunning(long time) {
		nextAllowedTime = Long.MAX_VALUE;
	}

	/**
	 * Holds the instance lock for the whole dispatch, so pushes from notifyChanged and
	 * handlePushResult2 run one at a time. The wake lock is taken before the switch, so types that
	 * do nothing still acquire it for 50 * 1000 = 50000.
	 */
	private synchronized void dispatchPush(JSONObject last) {
		WakeLockManager.getInstance().acquire(50 * 1000);
		NotificationHelper.ensureManager();

		// optInt yields 0 for a missing or non-numeric type, which falls to the default case and
		// shows the generic jump-to-app push with true; type 24 makes the same call with false.
		int type = last.optInt("type");
		String alert = last.optString("alert", "");
		JSONObject extra = last.optJSONObject("extra");

		FileUtil.appendLog("", "private synchronized void UpdateNotification(JSONObject last) {" + "type = " + type);
		switch (type) {
		// Types 11, 22 and 27 only log and hold the wake lock.
		case 11:
			break;
		case 21: {
			int userId = extra.optInt("friendId", 0);
			String msg = extra.optString("msg", Localizer.translate("Congratulations! new stickers have been unlocked! Invite friends to unlock more!"));
			return;
		}
		case 22:
			break;
		case 27: {
			break;
		}
		case 24: {
			NotificationHelper.showJumpToAppPush(alert, extra, false);
			break;
		}
		// Types 1 and 2 answer with a ping to the service instead of showing a notification.
		case 1: {
			MonetService.sendPingPong();
			break;
		}
		case 2: {
			MonetService.sendPingPong();
			break;
		}
		case 26: {
			NotificationHelper.handlePushType26();
			break;
		}
		case 28: {
			NotificationHelper.handlePushType28();
			break;
		}
		case 30: {
			NotificationHelper.showHostBroadcastPush(alert, extra);
			break;
		}

		case 31: {
			NotificationHelper.showHostNewMessagePush(extra);
			break;
		}

		case 32: {
			NotificationHelper.showOperationBroadcastPush(extra);
			break;
		}

		case 33: {
			NotificationHelper.showOperationEventPush(extra);
			break;
		}

		case 35: {
			NotificationHelper.showUpcomingReadyPush(alert, extra);
			break;
		}

		case 36: {
			NotificationHelper.showMainAppPush(alert, extra);
			break;
		}

		case 37: {
			NotificationHelper.showMainAppAlert(alert, extra);
			break;
		}

		case 34: {
			NotificationHelper.showTaskCompletedPush(extra);
			break;
		}
		default:
			NotificationHelper.showJumpToAppPush(alert, extra, true);
			break;
		}
	}

	public static synchronized PushClient getInstance() {
		if (instance == null)
			instance = new PushClient();

		return instance;
	}

	/**
	 * startWorker passes SystemClock.elapsedRealtime here, compared against the time set by
	 * markRunning.
	 */
	private synchronized boolean isAllowed(long time) {
		return (time >= nextAllowedTime);
	}

	/**
	 * Sets bit 1 of the static flags byte, the bit onReceive tests; being static, it is shared by
	 * every instance.
	 */
	public synchronized void setForeground(byte isForeground) {
		flags |= 1;
	}

	/**
	 * Payloads are grouped by integer key. notifyChanged dispatches every list, skipping null
	 * ones, and then clears the map.
	 */
	private final ListMultiMap<Integer, JSONObject> pendingPushes = new ListMultiMap<Integer, JSONObject>();

	@Override
	public void notifyChanged() {
		for (ArrayList<JSONObject> arr : pendingPushes.values()) {
			if (arr != null) {
				for (JSONObject jsonObject : arr) {
					dispatchPush(jsonObject);
				}
			}
		}
		pendingPushes.clear();
	}

	private static byte flags = 0;

	public synchronized void onRegistrationIdReceived(String id) {
		// A null id or one equal to the literal "YOUR_GCM_SENDER_ID" is ignored.
		if ((id != null) && !id.equals("YOUR_GCM_SENDER_ID")) {
			registrar.b();
		}
	}

	public void resetRegistrar() {
		registrar.b();
	}

	public void handlePushResult2(String str) {
		FileUtil.appendLog("", "PushClient public void handlePushResult(String str) { str = " + str);

		// Null or empty strings are ignored. Any parse or dispatch failure is caught and only
		// logged, so a bad payload never reaches the caller.
		if (!CommonUtils.isNullOrEmpty(str)) {
			try {
				JSONObject json = new JSONObject(str);
				dispatchPush(json);
			} catch (Throwable e) {
				FileUtil.appendLog("", "PushClient public void handlePushResult(String str) {} catch (Throwable e) {");
			}
		}
	}

	public synchronized void startWorker() {
		// The check and the mark happen within one synchronized call, so two concurrent callers
		// cannot both start a thread.
		if (!isAllowed(SystemClock.elapsedRealtime())) {
			return;
		}

		// The thread runs the singleton's run method, which may not be the instance startWorker
		// was called on.
		Thread thread = new Thread(PushClient.getInstance());
		markRunning(Long.MAX_VALUE);
		thread.start();
	}

	public String getRegistrationId() {
		return registrar.c();
	}
}
