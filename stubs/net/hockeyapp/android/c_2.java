// Stand-in for HockeyApp's obfuscated CrashManagerListener (net.hockeyapp.android.c_2).
package net.hockeyapp.android;

public abstract class c_2 {
    public boolean a() {
        return false;
    }
}
