package fentario.mchatcore;

import android.os.SystemClock;

/**
 * Process-wide record of the user's last interaction with the app.
 */
public final class MChatCore {

    /**
     * Volatile, so stamps from any thread are visible. 0 means none yet.
     */
    private static volatile long lastUserInteraction = 0L;

    private MChatCore() {
    }

    /**
     * Stamps the time of the user's last interaction (uptime clock, ms).
     */
    public static void onUserInteraction() {
        // elapsedRealtime counts through deep sleep, and wall-clock changes do not move it.
        lastUserInteraction = SystemClock.elapsedRealtime();
    }
}
