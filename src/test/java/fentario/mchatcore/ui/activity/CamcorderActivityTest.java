package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.goLive.GoLiveTestSupport;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;
import fentario.rings.libffmpeg.CamcorderService;

/** Settings, Camcorder: the hotspot comes up and the camcorder's stream is relayed to the live's RTMP address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CamcorderActivityTest {

    @Test
    public void hotspotThenRelayGoesLive() throws Exception {
        MainDrawerActivity drawer = GoLiveTestSupport.startAsHost();
        drawer.navigateTo(-3);
        GoLiveTestSupport.later(500);
        drawer.findViewById(R.id.settings_bt_camcorder).performClick();
        AlertDialog guidelines = GoLiveTestSupport.nextDialog(null);
        guidelines.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = GoLiveTestSupport.started(drawer, CamcorderActivity.class);
        assertTrue(intent.getStringExtra(CamcorderActivity.EXT_RTMP_URL).startsWith("rtmp://"));

        Context app = RuntimeEnvironment.getApplication();
        CamcorderService service = Robolectric.buildService(CamcorderService.class).create().get();
        // Registers the created service's binder for this component, so a bindService call for
        // CamcorderService receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CamcorderService.class), service.onBind(null));
        CamcorderActivity screen = Robolectric.buildActivity(CamcorderActivity.class, intent).setup().get();
        // Each poll also calls later(1000), so the screen's timed steps can advance while the info
        // text is checked.
        NetTestSupport.waitFor(() -> {
            GoLiveTestSupport.later(1000);
            // (?s) lets .* cross newlines, and the password must be exactly 16 letters or digits.
            return GoLiveTestSupport.text(screen, R.id.camcorder_info).matches("(?s)Hotspot: RingsTV\\d\\nPassword: [A-Za-z0-9]{16}\\n.*rtmp://.*");
        });

        // the phone's mobile data comes up; the service binds the process to it
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network mobile = ShadowNetwork.newInstance(7);
        shadowOf(cm).addNetwork(mobile, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Each registered callback is told about the new network here by hand.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(mobile);
        }

        screen.findViewById(R.id.camcorder_start_bt).performClick();
        NetTestSupport.waitFor(() -> GoLiveTestSupport.text(screen, R.id.camcorder_status).equals("You are LIVE now"));
        // ingest must hold at least one item, so data was relayed and not only the status text
        // changed.
        assertTrue(GoLiveTestSupport.ingest.size() > 0);
    }
}
