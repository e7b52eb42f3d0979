package fentario.mchatcore.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Camera helpers.
 */
public class CameraUtils {

    /**
     * The clockwise rotation (0, 90, 180 or 270) that turns the camera's preview upright on the
     * activity's current display, mirrored for a front-facing camera.
     */
    public static int getDisplayRotation(Activity activity, Camera.CameraInfo info) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // ROTATION_0, and any other value, counts as 0 degrees.
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Mirrored for the front camera. For orientation 270 at 90 degrees: (270+90)%360 is 0,
            // and the outer %360 turns 360-0 into 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Adding 360 keeps the result non-negative. For orientation 90 at 270 degrees: 90-270+360
        // gives 180.
        return (info.orientation - degrees + 360) % 360;
    }
}
