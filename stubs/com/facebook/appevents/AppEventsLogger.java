// Stand-in for the Facebook SDK's AppEventsLogger: app activation events are not sent anywhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Sends nothing, unlike the SDK, which logs an app activation.
     */
    public static void activateApp(Context context, String applicationId) {
    }

    public static void deactivateApp(Context context, String applicationId) {
    }
}
