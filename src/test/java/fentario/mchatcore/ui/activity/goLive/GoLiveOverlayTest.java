/*
 * Goes live and sends three likes to the session from the host's own client. It polls until the
 * overlay shows 3 likes while coins stay 0, and checks that the watcher count and the clock are
 * well formed. Flash is refused with a toast on the first camera; after switching to the back
 * camera, flash turns the torch on.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.CameraManager;
import fentario.rings.R;

/** The overlay polls watchers, likes and coins, runs the clock, and its flash and camera buttons act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveOverlayTest {

    @Test
    public void statsClockFlashAndSwitchCamera() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Overlay show");
        int channel = ((MoLiveStreamingInfo) live.getIntent().getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO)).getPublicBroadcastId();
        Results details = new Results();
        PublicBroadcastManager.getInstance().fetchBroadcastDetails(details.task(), true, channel);
        // The fourth details value (index 3) gives the session id that sendSessionLike needs.
        String session = ((MoPublicBroadcast) details.next()[3]).getVideoSessionId();

        // This call's results are never read; the overlay's polling must pick up the likes on its
        // own.
        PublicBroadcastManager.getInstance().sendSessionLike(new Results().task(), true, session, 3);
        NetTestSupport.waitFor(() -> {
            // Each poll advances one second of device time so the overlay's periodic stats refresh
            // can run.
            GoLiveTestSupport.later(1000);
            return GoLiveTestSupport.text(live, R.id.broadcast_like_count).equals("3");
        });
        assertEquals("0", GoLiveTestSupport.text(live, R.id.broadcast_coin_count));
        assertTrue(GoLiveTestSupport.text(live, R.id.broadcast_live_count).matches("\\d+"));
        assertTrue(GoLiveTestSupport.text(live, R.id.broadcast_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        live.findViewById(R.id.bottom_action_flash).performClick();
        // String.valueOf turns a missing toast into "null", so the check is false instead of
        // throwing while no toast has shown yet.
        NetTestSupport.waitFor(() -> String.valueOf(GoLiveTestSupport.toast()).startsWith("Cannot use"));
        live.findViewById(R.id.bottom_action_switch_camera).performClick();
        // The back camera was registered first, at index 0, in startSignedIn. Once the switch is
        // done, the camera index is CAMERA_FACING_BACK and a camera device is open.
        NetTestSupport.waitFor(() -> CameraManager.getInstance().getCameIndex() == Camera.CameraInfo.CAMERA_FACING_BACK
                && CameraManager.getInstance().getCameraDevice() != null);
        // Gives the switched camera a second of device time before flash is tapped again.
        GoLiveTestSupport.later(1000);
        live.findViewById(R.id.bottom_action_flash).performClick();
        // The flash mode is read from the open camera's parameters, so the check sees what the app
        // set on the device.
        NetTestSupport.waitFor(() -> Camera.Parameters.FLASH_MODE_TORCH.equals(
                CameraManager.getInstance().getCameraDevice().getParameters().getFlashMode()));
    }
}
