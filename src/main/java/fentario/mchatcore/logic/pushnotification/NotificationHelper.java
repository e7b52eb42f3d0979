/*
 * Builds and posts system notifications for each push kind through one private show method. show
 * wraps the push type and its extra JSON in a broadcast intent to PushClient, with action
 * ACTION_PUSH_CLICK. The NotificationManager is fetched lazily, and on Android O and later the
 * single channel is created at the same moment, so each path that touches the manager calls
 * ensureManager first. Notification text comes from the push alert, else the extra's "msg" field,
 * else a translated default. Most kinds share one notification id and replace each other; new
 * inbox messages use their own id so they can be cancelled alone.
 */
package fentario.mchatcore.logic.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import org.json.JSONObject;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.net.monet.MonetService;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Shows the pushes that PushClient dispatches as notifications. A tap goes back to PushClient
 * (action ACTION_PUSH_CLICK, with the push type and its extra), which hands it to SplashActivity
 * to open the screen the push names.
 */
public final class NotificationHelper {
    public static final String ACTION_PUSH_CLICK = "fentario.android.sys.PushClient.push.onClick";
    /**
     * Keys of the tap intent's extras: the push type as an int, and the extra JSON as a string,
     * which is empty when there was no extra.
     */
    public static final String EXTRA_PUSH_TYPE = "EXTRA_PUSH_TYPE";
    public static final String EXTRA_PUSH_EXTRA = "EXTRA_PUSH_EXTRA";

    /**
     * The same id is used when creating the channel and when building each notification; the
     * channel's display name is the product name.
     */
    private static final String CHANNEL_ID = "pushes";
    /** Notification ids: general pushes, and the host's new inbox messages. */
    private static final int ID_PUSH = 4101;
    private static final int ID_INBOX = 4102;

    /**
     * Null until ensureManager first runs; every other use depends on that call having happened.
     */
    private static NotificationManager manager = null;

    private NotificationHelper() {
    }

    /**
     * Synchronized, so two threads cannot both fetch the manager and create the channel.
     */
    public static synchronized void ensureManager() {
        if (manager == null) {
            manager = (NotificationManager) CoreApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from API 26. On older versions, the compat
                // builder ignores the channel id.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, AppConfig.getProductName(), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public static void clearAll() {
        ensureManager();
        // Removes every notification this app has posted, the inbox one included.
        manager.cancelAll();
    }

    /**
     * Removes the notification of new inbox messages once the inbox is open.
     */
    public static void cancelPendingPush() {
        ensureManager();
        // Only the inbox notification is removed; general pushes stay.
        manager.cancel(ID_INBOX);
    }

    private static void show(int id, int type, String title, String text, JSONObject extra) {
        ensureManager();
        Context context = CoreApp.getInstance();
        // An explicit intent aimed at the PushClient receiver, sent as a broadcast through
        // getBroadcast below.
        Intent intent = new Intent(context, PushClient.class);
        intent.setAction(ACTION_PUSH_CLICK);
        intent.putExtra(EXTRA_PUSH_TYPE, type);
        // A null extra becomes an empty string, so the receiver always gets a string.
        intent.putExtra(EXTRA_PUSH_EXTRA, extra == null ? "" : extra.toString());
        // The notification id doubles as the request code, so each id has one PendingIntent.
        // FLAG_UPDATE_CURRENT replaces its extras with the newest push, and FLAG_IMMUTABLE stops
        // others filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.chat_icon);
        // A null or empty title falls back to the product name. Every caller here passes null, so
        // the title is always the product name.
        builder.setContentTitle(title == null || title.length() == 0 ? AppConfig.getProductName() : title);
        builder.setContentText(text);
        builder.setTicker(text);
        builder.setWhen(System.currentTimeMillis());
        // A tap both fires the intent and removes the notification.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        // Posting with an id that is already shown replaces that notification, so a second general
        // push overwrites the first.
        manager.notify(id, builder.build());
    }

    /**
     * Example: alert null with extra {"msg":"Hi"} gives "Hi", and alert "Go" gives "Go" whatever
     * the extra holds. optString returns "" for a missing key, so it never returns null here.
     */
    private static String text(String alert, JSONObject extra, String fallback) {
        if (alert != null && alert.length() > 0) {
            return alert;
        }
        if (extra != null && extra.optString("msg").length() > 0) {
            return extra.optString("msg");
        }
        return Localizer.translate(fallback);
    }

    /**
     * isFallback marks a push of a type this version does not know; it still opens the app.
     */
    public static void showJumpToAppPush(String alert, JSONObject extra, boolean isFallback) {
        // A known kind is tagged type 24 and an unknown one type 0; both use the same default
        // text.
        show(ID_PUSH, isFallback ? 0 : 24, null, text(alert, extra, "Open the app to see what's new."), extra);
    }

    /**
     * Types 26 and 28 only tell that something waits on the server; the socket is woken to fetch it.
     */
    public static void handlePushType26() {
        // No notification is shown for these types.
        MonetService.sendPingPong();
    }

    public static void handlePushType28() {
        MonetService.sendPingPong();
    }

    public static void showHostBroadcastPush(String alert, JSONObject extra) {
        show(ID_PUSH, 30, null, text(alert, extra, "A host you follow is live now."), extra);
    }

    public static void showHostNewMessagePush(JSONObject extra) {
        // Uses ID_INBOX, so cancelPendingPush can remove it alone. No alert is taken; only the
        // extra's msg or the default is used.
        show(ID_INBOX, 31, null, text(null, extra, "You have a new message."), extra);
    }

    public static void showOperationBroadcastPush(JSONObject extra) {
        show(ID_PUSH, 32, null, text(null, extra, "Watch this live now."), extra);
    }

    public static void showOperationEventPush(JSONObject extra) {
        show(ID_PUSH, 33, null, text(null, extra, "Don't miss this event."), extra);
    }

    public static void showUpcomingReadyPush(String alert, JSONObject extra) {
        show(ID_PUSH, 35, null, text(alert, extra, "An event you follow is starting."), extra);
    }

    public static void showMainAppPush(String alert, JSONObject extra) {
        show(ID_PUSH, 36, null, text(alert, extra, "Open the app to see what's new."), extra);
    }

    public static void showMainAppAlert(String alert, JSONObject extra) {
        show(ID_PUSH, 37, null, text(alert, extra, ""), extra);
    }

    public static void showTaskCompletedPush(JSONObject extra) {
        // The tap carries type 34.
        show(ID_PUSH, 34, null, text(null, extra, "Your task is completed."), extra);
    }
}
