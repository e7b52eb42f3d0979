package fentario.mchatcore.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import fentario.mchatcore.net.NetTestSupport;

/** Part C's tests start at the main screen, as a signed-in user reaches it. */
final class MainScreen {

    private MainScreen() {
    }

    static MainDrawerActivity open() {
        NetTestSupport.startApp();
        NetTestSupport.signIn();
        MainDrawerActivity activity = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper has queued. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
