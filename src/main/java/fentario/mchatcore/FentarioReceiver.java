package fentario.mchatcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fentario.mchatcore.logic.login2.KeepAliveAlarm;
import fentario.mchatcore.net.monet.MonetService;

/**
 * Receives the keep-alive alarm: pings the socket so a dead link is noticed and reconnected, and
 * arms the next alarm.
 */
public final class FentarioReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before CoreApp finishes init, nothing is sent and no next alarm is armed.
        if (CoreApp.getInstance() == null || !CoreApp.isInitComplete()) {
            return;
        }
        MonetService.sendPingPong();
        // 900000 ms is 15 minutes.
        KeepAliveAlarm.getInstance().scheduleAlarm(900000L, intent.getAction());
    }
}
