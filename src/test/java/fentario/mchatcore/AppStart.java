package fentario.mchatcore;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fentario.mchatcore.ui.activity.SplashActivity;

/**
 * Starts the app the way its host does (mvn -B -q test -Dtest=AppStart): the backend stand-in runs,
 * the launcher activity is built, started services are created, and the main looper runs until the
 * first screen settles. Prints that screen's texts and writes its picture to target/start.png (or
 * -Dstart.png=PATH).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        // the launcher screen hands over once the app is initialised and signed in (20 s at most)
        long end = System.currentTimeMillis() + 20000;
        while (AppTestSupport.top() instanceof SplashActivity && System.currentTimeMillis() < end) {
            AppTestSupport.step();
        }
        // Returns once 3 s pass with no activity or service started or finished, so a screen that
        // hands over once more is still caught.
        Activity screen = AppTestSupport.settle(3000);
        // A relative path resolves against the working directory of the test run.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        AppTestSupport.writePng(screen, png);
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
