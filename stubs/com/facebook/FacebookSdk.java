// Stand-in for the Facebook SDK's FacebookSdk: initialisation flag and application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Gives null before sdkInitialize here; the SDK throws instead.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
