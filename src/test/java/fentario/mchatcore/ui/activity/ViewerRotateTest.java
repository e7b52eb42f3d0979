/*
 * Checks how a live viewer reacts to taps and turns. Each tap on the video switches four control
 * views between GONE and VISIBLE. Rotating to landscape keeps the same activity and enters
 * full-screen landscape, and rotating back returns to half screen. The test then adds an
 * accelerometer and a magnetic sensor to the shadow sensor manager, taps the full-screen button
 * and sends readings, after which the activity lets the sensor decide the orientation.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/** A tap on the video hides and shows the controls; turning the device switches full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerRotateTest {

    @Test
    public void tapOnTheVideoHidesTheControlsAndTurningTheDeviceSwitchesFullScreen() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        View video = ViewerScreen.find(activity.getWindow().getDecorView(), FFMPEGPlayer.class);
        int[] controls = {R.id.page_top_info_container, R.id.half_screen_control_wrap, R.id.page_top_screen_control_full, R.id.page_top_close_image_button};
        // The first tap must hide all four controls and the second must show them again, so GONE
        // has to come before VISIBLE. The resource entry name in each assert names the view that
        // failed.
        for (int visibility : new int[] {View.GONE, View.VISIBLE}) {
            video.performClick();
            for (int id : controls) {
                assertEquals(activity.getResources().getResourceEntryName(id), visibility, activity.findViewById(id).getVisibility());
            }
        }

        AppTestSupport.rotate("+land");
        // assertSame shows the rotation was handled inside the same activity rather than by
        // recreating it.
        assertSame(activity, AppTestSupport.top());
        assertEquals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen, activity.getDeviceAndVideoType());
        AppTestSupport.rotate("+port");
        assertEquals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, activity.getDeviceAndVideoType());

        // full screen turns the screen to landscape; held sideways, the sensors let the device turn it back
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager device = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are in place before the full-screen tap below, so they exist whenever the
        // activity looks for them after it.
        device.addSensor(accelerometer);
        device.addSensor(compass);
        activity.findViewById(R.id.page_top_screen_control_full).performClick();
        // The full-screen button first asks for reverse landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        AppTestSupport.rotate("+land");
        // 9.8 on the x axis is gravity along the device's x axis, as when the device is held
        // sideways; the compass reading gives the orientation calculation a field to combine with
        // it.
        device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0, 0}).build(), accelerometer);
        device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {0, 20, -40}).build(), compass);
        // After the readings the request is FULL_SENSOR, which lets the turn to portrait below
        // leave full screen and return to half screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        AppTestSupport.rotate("+port");
        assertEquals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen, activity.getDeviceAndVideoType());
    }
}
