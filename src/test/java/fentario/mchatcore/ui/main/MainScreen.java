package fentario.mchatcore.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ui.activity.ChooseCategoryActivity;
import fentario.mchatcore.ui.activity.SplashActivity;

/**
 * The main-screen tests start the app from its launcher (with @Config(application = StandInApp.class));
 * once the guest account is made, the main screen opens as after the interests are chosen.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainDrawerActivity open() {
        // Static state from an earlier test is cleared before the launch.
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        // The splash makes the guest account and goes on to choosing interests; instead of
        // choosing, the main screen is launched directly.
        AppTestSupport.runUntil(() -> CoreApp.isLoggedIn() && AppTestSupport.top() instanceof ChooseCategoryActivity);
        MainDrawerActivity activity = AppTestSupport.launch(MainDrawerActivity.class, null);
        // Queued work runs so the first page's fragments are attached before callers look them up.
        idle();
        return activity;
    }

    /** The page the main screen shows. */
    public static android.support.v4.app.Fragment page(MainDrawerActivity activity) {
        // Pending fragment transactions, for example after a drawer click, are committed before
        // the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(fentario.rings.R.id.main_drawer_activity_container);
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
