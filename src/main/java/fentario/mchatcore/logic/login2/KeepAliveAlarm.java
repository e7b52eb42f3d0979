/*
 * Keeps one wake-up broadcast alarm to FentarioReceiver set or cleared in response to login and
 * app events. getEventArrayList names the four event codes this observer takes (36, 37, 1 and 2),
 * and onNotify maps each to an action. Each branch first cancels any pending alarm, and only
 * events 1 and 37 may set it again. Setting and cancelling both build the intent from the same
 * action string, so a cancel matches the alarm set earlier.
 */
package fentario.mchatcore.logic.login2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.ArrayList;

import fentario.mchatcore.ActivityTimer;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.FentarioReceiver;
import fentario.mchatcore.event.EventObserver;

public final class KeepAliveAlarm implements EventObserver {
   private static KeepAliveAlarm instance = null;

   private KeepAliveAlarm() {
   }

   public static synchronized KeepAliveAlarm getInstance() {
      if (instance == null) {
         instance = new KeepAliveAlarm();
      }

      return instance;
   }

   /**
    * The intent always targets FentarioReceiver with request code 0 and the given action.
    * AlarmManager matches alarms by intent equality, so the PendingIntent built in cancelAlarm
    * matches the one passed to set in scheduleAlarm. FLAG_CANCEL_CURRENT drops any earlier
    * PendingIntent for the same intent before returning a new one.
    */
   private static PendingIntent buildPendingIntent(String action) {
      Intent intent = new Intent(CoreApp.getInstance(), FentarioReceiver.class);
      intent.setAction(action);
      return PendingIntent.getBroadcast(CoreApp.getInstance(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
   }

   public final synchronized void scheduleAlarm(long delayInMillis, String action) {
      PendingIntent pIntent = buildPendingIntent(action);
      AlarmManager am = (AlarmManager)CoreApp.getInstance().getSystemService("alarm");
      // The delay argument is not used; the alarm always fires 15 minutes (900000 ms) from now, in
      // wall-clock time.
      long triggerTime = System.currentTimeMillis() + 900000L;
      am.set(AlarmManager.RTC_WAKEUP, triggerTime, pIntent);
   }

   public final void cancelAlarm(String action) {
      PendingIntent pIntent = buildPendingIntent(action);
      AlarmManager am = (AlarmManager)CoreApp.getInstance().getSystemService("alarm");
      am.cancel(pIntent);
   }

   public final ArrayList<Integer> getEventArrayList() {
      ArrayList<Integer> events = new ArrayList<Integer>();
      events.add(36);
      events.add(37);
      events.add(1);
      events.add(2);
      return events;
   }

   /**
    * Event 2 carries an Integer flag word in args[0]; the other events read no arguments.
    */
   public final void onNotify(Object object, int event, Object... args) {
      switch (event) {
         case 1:
            this.cancelAlarm("fentario.deja.keep.alive");
            ActivityTimer.getInstance();
            // The alarm is set again only while the app is in the background, so in the foreground
            // the cancel above leaves no alarm pending.
            if (!ActivityTimer.isAppInForeground()) {
               this.scheduleAlarm(900000L, "fentario.deja.keep.alive");
            } else {
               AppConfig.isTestMode();
            }
            break;
         case 2:
            int flags = (Integer)args[0];
            // The alarm is cleared when flag bit 4 or bit 2 is set, or when neither CoreApp nor
            // AppConfig reports a login but a nonzero user id is stored. For example, flags 6
            // cancels it, while flags 1 with a live login leaves it pending.
            if ((flags & 4) == 4 || (flags & 2) == 2 || !CoreApp.isLoggedIn() && !AppConfig.isLoggedIn() && AppConfig.getUserId() != 0) {
               this.cancelAlarm("fentario.deja.keep.alive");
            }
            break;
         case 36:
            this.cancelAlarm("fentario.deja.keep.alive");
            break;
         case 37:
            this.cancelAlarm("fentario.deja.keep.alive");
            // Event 37 sets the alarm again only while CoreApp reports a login, so after a logout
            // the alarm stays cleared.
            if (CoreApp.isLoggedIn()) {
               this.scheduleAlarm(900000L, "fentario.deja.keep.alive");
            } else {
               AppConfig.isTestMode();
            }
      }

   }
}
