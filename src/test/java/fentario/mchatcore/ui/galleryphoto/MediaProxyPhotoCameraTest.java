/*
 * Covers MediaProxyPhotoActivity's camera actions: 3 is camera only and 4 is camera followed by
 * crop. Each case goes through start, which also sets a 20000 byte limit and quality 80. No camera
 * or cropper runs; the test writes JPEG files at the paths their intents name and then hands back
 * the results. MediaStoreRows acts as the media provider, so the gallery row the activity inserts
 * for the shot can be looked up and seen to be removed.
 */
package fentario.mchatcore.ui.galleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fentario.mchatcore.model.gallery.PhotoData;

/** A snapshot from the camera comes back resized within the limits, or goes through the crop step first; a cancelled one leaves nothing. */
@RunWith(RobolectricTestRunner.class)
public class MediaProxyPhotoCameraTest {

    @Test
    public void snapshotWithoutAndWithCrop() throws Exception {
        // The provider must be registered before any activity starts, because the activity inserts
        // the shot's row when it launches the camera.
        MediaStoreRows media = MediaStoreRows.register();

        // the camera is left without a shot: the gallery entry prepared for it goes, nothing comes back
        MediaProxyPhotoActivity cancelled = start(3, 400, 400);
        Intent camera = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The row for the shot exists as soon as the camera intent is sent, before any result.
        assertNotNull(media.path(shot));
        shadowOf(cancelled).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getResultIntent());
        assertNull(media.path(shot));

        // camera only: the shot comes back within 400 x 400 and 20 kB; no copy is left in the pictures folder or the gallery
        MediaProxyPhotoActivity plain = start(3, 400, 400);
        camera = shadowOf(plain).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1600 x 1200 picture is written at the row's path, where the camera would save its
        // shot.
        String shotFile = MediaStoreRows.picture(media.path(shot), 1600, 1200);
        shadowOf(plain).receiveResult(camera, Activity.RESULT_OK, null);
        PhotoData photo = (PhotoData) shadowOf(plain).getResultIntent().getSerializableExtra("EXT_PHOTO_PATH");
        // 1600 x 1200 fits the 400 x 400 box at scale 400 / 1600 = 0.25, which gives 400 x 300.
        assertEquals(400, photo.mImageWidth);
        assertEquals(300, photo.mImageHeight);
        assertTrue(new File(photo.mPhotoPath).length() > 0 && new File(photo.mPhotoPath).length() <= 20000);
        // The shot's gallery row is removed after the resized copy is made.
        assertNull(media.path(shot));
        // The shot's folder holds nothing else in this test, so zero entries means the shot file
        // was deleted and no other file was left there.
        assertEquals(0, new File(shotFile).getParentFile().list().length);

        // camera then crop at 640 x 480: the cropper is asked for 4:3, and its picture comes back
        MediaProxyPhotoActivity cropping = start(4, 640, 480);
        camera = shadowOf(cropping).getNextStartedActivityForResult().intent;
        MediaStoreRows.picture(media.path(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 1600, 1200);
        shadowOf(cropping).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(cropping).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(4, crop.getIntExtra("aspectX", 0));
        assertEquals(3, crop.getIntExtra("aspectY", 0));
        assertEquals(640, crop.getIntExtra("outputX", 0));
        String cropped = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The cropped picture is written at the cropper's output path before its result is handed
        // back.
        MediaStoreRows.picture(cropped, 640, 480);
        shadowOf(cropping).receiveResult(crop, Activity.RESULT_OK, null);
        photo = (PhotoData) shadowOf(cropping).getResultIntent().getSerializableExtra("EXT_PHOTO_PATH");
        // The crop output file itself is returned, not a copy of it.
        assertEquals(cropped, photo.mPhotoPath);
        assertEquals(640, photo.mImageWidth);
        assertTrue(new File(cropped).length() <= 20000);
    }

    /**
     * Builds the activity with the given action and output box, a 20000 byte limit and quality 80,
     * and runs it through setup so its first intent has already been started.
     */
    private static MediaProxyPhotoActivity start(int action, int width, int height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaProxyPhotoActivity.class)
                .putExtra("EXT_PHOTO_ACTION", action).putExtra("EXT_PHOTO_OUT_X", width).putExtra("EXT_PHOTO_OUT_Y", height)
                .putExtra("EXT_PHOTO_MAX_SIZE", 20000).putExtra("EXT_PHOTO_MAX_QUALITY", 80);
        return Robolectric.buildActivity(MediaProxyPhotoActivity.class, intent).setup().get();
    }
}
