// Stand-in helper shared by the sign-in SDK stand-ins: the one local account that every provider
// hands back (stable id per provider), and delivery of SDK answers on the main thread.
package fentario.standin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class LocalAccount {

    private LocalAccount() {
    }

    /** Numeric user id of the local account at the given provider; the same on every run. */
    public static String id(String provider) {
        return Long.toString(100000L + (provider.hashCode() & 0x7fffffffL) % 900000L);
    }

    public static String name(String provider) {
        return "Local " + provider + " user";
    }

    public static String token(String provider) {
        return provider + "-token-" + id(provider);
    }

    /** Runs the answer later on the main looper, as an SDK answers asynchronously. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
