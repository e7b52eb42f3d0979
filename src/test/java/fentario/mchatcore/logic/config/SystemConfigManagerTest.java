/*
 * The test puts a checkversion setting into the Backend and waits for sign-in and event 30. It
 * then opens the main drawer screen and checks the latest AlertDialog's two buttons and its
 * back-key handling. The finally block writes a setting with a higher version and status 0 even
 * when an assertion fails, so tests that run later against the same Backend do not inherit the
 * forced update.
 */
package fentario.mchatcore.logic.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.ui.activity.ChooseCategoryActivity;
import fentario.mchatcore.ui.activity.SplashActivity;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.standin.backend.Backend;

/** A forced update from the system config offers only "Update Now" or "Exit". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SystemConfigManagerTest {

    @Test
    public void forcedUpdateOffersOnlyUpdateOrExit() {
        // This is the same start call the application makes in onCreate; the setting must be in
        // place before the launch below.
        Backend backend = Backend.start();
        backend.putSetting("{\"settingId\":\"checkversion\",\"version\":100,\"status\":2,\"latestVersion\":\"99.0\",\"description\":\"Please update\",\"url\":\"http://localhost:18701/app\"}");
        try {
            final ArrayList<Object> versions = new ArrayList<>();
            // Registered before the launch, so an event 30 sent during start-up is not missed; the
            // observer keeps only args[0] of each notification.
            EventRegistration.register(new EventObserver() {
                @Override
                public void onNotify(Object sender, int what, Object... args) {
                    versions.add(args[0]);
                }

                @Override
                public ArrayList<Integer> getEventArrayList() {
                    return new ArrayList<>(Collections.singletonList(30));
                }
            });
            AppTestSupport.reset();
            AppTestSupport.launch(SplashActivity.class, null);
            // All three must hold together: the category screen in front, socket login, and at
            // least one event 30 recorded.
            AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn() && !versions.isEmpty());

            // The dialog is expected on MainDrawerActivity; step() runs the looper so it is shown
            // before ShadowAlertDialog is asked.
            AppTestSupport.launch(MainDrawerActivity.class, null);
            AppTestSupport.step();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            // A back press would close a dismissible dialog, so the assertion below requires the
            // dialog to still be showing.
            dialog.onBackPressed();
            assertTrue("a forced update cannot be dismissed", dialog.isShowing());
        } finally {
            backend.putSetting("{\"settingId\":\"checkversion\",\"version\":101,\"status\":0,\"latestVersion\":\"1.0\",\"description\":\"\",\"url\":\"\"}");
        }
    }
}
