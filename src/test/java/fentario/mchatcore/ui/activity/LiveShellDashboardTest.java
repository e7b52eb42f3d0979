/*
 * Signs in as a host and opens the drawer page holding the RiBox button, then taps it twice. With
 * no device registered, a dialog explains there is none. After a device is registered on the
 * backend for the same user, the button starts LiveShellDashboardActivity instead. That screen is
 * built from the captured intent, and its texts are checked for the device id and two RTMP address
 * shapes.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.activity.goLive.GoLiveTestSupport;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** Settings, RiBox: no box gives its message; with a box the dashboard shows its RTMP addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LiveShellDashboardTest {

    @Test
    public void noBoxThenTheBoxsDashboard() throws Exception {
        MainDrawerActivity drawer = GoLiveTestSupport.startAsHost();
        // This navigation must bring up the page holding settings_bt_ribox, which the next click
        // needs.
        drawer.navigateTo(-3);
        GoLiveTestSupport.later(500);

        drawer.findViewById(R.id.settings_bt_ribox).performClick();
        AlertDialog none = GoLiveTestSupport.nextDialog(null);
        // The dialog message doubles as the failure text, so a wrong message shows in the report.
        assertTrue(GoLiveTestSupport.message(none), GoLiveTestSupport.message(none).contains("don't have any Ribox"));

        // Registers a device for the signed-in user, so the same button now opens the dashboard.
        Backend.start().registerDevice(AppConfig.getUserId(), "Stage box", "dev-test-1");
        drawer.findViewById(R.id.settings_bt_ribox).performClick();
        Intent dashboard = GoLiveTestSupport.started(drawer, LiveShellDashboardActivity.class);
        // Built by hand from the captured intent, since the started activity is only recorded.
        LiveShellDashboardActivity screen = Robolectric.buildActivity(LiveShellDashboardActivity.class, dashboard).setup().get();
        List<String> texts = AppTestSupport.texts(screen);
        assertTrue(texts.toString(), texts.contains("Device: dev-test-1"));
        // Host and port may vary; the ingest address must end in /live, and the watch address must
        // add /live_adapter/ and a non-blank suffix.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("RTMP address: rtmp://[^/]+:\\d+/live")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("Watch at: rtmp://[^/]+:\\d+/live_adapter/\\S+")));
    }
}
