package android.support.app.storage;

import android.content.Context;
import android.support.pathutil.PathParser;

/**
 * Sign-in records kept across starts: the last third-party login profile and whether the account
 * has registered.
 */
public final class Prefs {

    private Prefs() {
    }

    public static void saveLoginProfile(Context context, String profile) {
        PathParser.PathSegment.setLoginRingProfile(context, profile);
    }

    /**
     * Same one-file-per-key layout as UserPreferences. A null context stores nothing, and apply()
     * writes the file in the background.
     */
    public static void setRegistered(Context context, boolean registered) {
        if (context != null) {
            context.getSharedPreferences("KEY_REGISTERED", Context.MODE_PRIVATE).edit().putBoolean("KEY_REGISTERED", registered).apply();
        }
    }
}
