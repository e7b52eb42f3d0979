// Stand-in for HockeyApp's obfuscated CrashManager (net.hockeyapp.android.b_2): register keeps the
// key and listener; no crash reports are sent.
package net.hockeyapp.android;

import android.content.Context;

public final class b_2 {
    private static String appKey;
    private static c_2 listener;

    public static void a(Context context, String key, c_2 crashListener) {
        appKey = key;
        listener = crashListener;
    }
}
