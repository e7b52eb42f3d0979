package android.support.app.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own settings: which device features the app may use, and vibration. Each setting is
 * a boolean in its own preferences file, like the other prefs of the app.
 */
public final class UserPreferences {

    private UserPreferences() {
    }

    /**
     * Each setting sits in a preferences file named after its own key, so reading one loads no
     * other. A null context gives back the caller's default instead of failing.
     */
    private static boolean get(Context context, String name, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(name, defaultValue);
    }

    public static boolean isCameraAllowed(Context context, boolean defaultValue) {
        return get(context, "KEY_ALLOW_CAMERA", defaultValue);
    }

    public static boolean isMicrophoneAllowed(Context context, boolean defaultValue) {
        return get(context, "KEY_ALLOW_MICROPHONE", defaultValue);
    }

    public static boolean isLocationAllowed(Context context, boolean defaultValue) {
        return get(context, "KEY_ALLOW_LOCATION", defaultValue);
    }

    public static boolean isStorageAllowed(Context context, boolean defaultValue) {
        return get(context, "KEY_ALLOW_STORAGE", defaultValue);
    }

    public static boolean isContactsAllowed(Context context, boolean defaultValue) {
        return get(context, "KEY_ALLOW_CONTACTS", defaultValue);
    }

    /**
     * A null context stores nothing. apply() updates the in-memory copy at once and writes the
     * file later, so a read straight after already sees the new value.
     */
    public static void setVibrateEnabled(Context context, boolean enabled) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("KEY_VIBRATE_ENABLED", Context.MODE_PRIVATE).edit();
            editor.putBoolean("KEY_VIBRATE_ENABLED", enabled);
            editor.apply();
        }
    }

    /**
     * Where LogcatDumper writes the log; empty means no dump.
     */
    public static String getLogFilePath() {
        return "";
    }
}
