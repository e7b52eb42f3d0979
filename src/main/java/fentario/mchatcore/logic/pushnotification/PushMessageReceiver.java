package fentario.mchatcore.logic.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push service delivers the app's push messages here (com.google.android.c2dm.intent.RECEIVE).
 * The "message" extra holds the push as JSON (type, alert, extra), which PushClient dispatches.
 */
public class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra gives null when "message" is missing, and that null is passed on as is.
		PushClient.getInstance().handlePushResult2(intent.getStringExtra("message"));
	}
}
