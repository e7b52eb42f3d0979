// Stand-in for Fabric's obfuscated static entry (b.a.a.a.b_2): f() gives the logger, whose
// a(tag, message) logs an error.
package b.a.a.a;

import android.util.Log;

public final class b_2 {
    private static final b_2 LOGGER = new b_2();

    public static b_2 f() {
        return LOGGER;
    }

    public void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
