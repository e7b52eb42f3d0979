// Stand-in for the Twitter SDK kit (com.twitter.sdk.android.Twitter): the session manager and log-out.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

public class Twitter extends io.fabric.sdk.android.Kit {

    private static final SessionManager<TwitterSession> SESSIONS = new SessionManager<TwitterSession>();
    private static Twitter instance;
    private final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
        instance = this;
    }

    /**
     * Makes a kit with null config if none exists; the real one needs Fabric set up first.
     */
    public static Twitter getInstance() {
        if (instance == null) {
            instance = new Twitter(null);
        }
        return instance;
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return SESSIONS;
    }

    public static void logOut() {
        SESSIONS.clearActiveSession();
    }
}
