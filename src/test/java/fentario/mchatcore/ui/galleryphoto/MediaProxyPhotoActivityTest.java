package fentario.mchatcore.ui.galleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.model.gallery.PhotoData;

/** Job 4: a picture chosen in the album comes back compressed within the size asked for. */
@RunWith(RobolectricTestRunner.class)
public class MediaProxyPhotoActivityTest {

    @Test
    public void chosenPictureIsScaledToTheAskedSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaProxyPhotoActivity.class)
                .putExtra("EXT_PHOTO_ACTION", 1).putExtra("EXT_PHOTO_OUT_X", 400).putExtra("EXT_PHOTO_OUT_Y", 400);
        MediaProxyPhotoActivity activity = Robolectric.buildActivity(MediaProxyPhotoActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoAlbumChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());

        GalleryPhotoNode node = new GalleryPhotoNode(new GalleryPhotoAlbumNode(1, "Camera", 1), 7, picture.getPath(), 0);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("PHOTO_NODE_KEY", node));
        assertTrue(activity.isFinishing());
        PhotoData photo = (PhotoData) shadowOf(activity).getResultIntent().getSerializableExtra("EXT_PHOTO_PATH");
        assertTrue(new File(photo.mPhotoPath).length() > 0);
        assertTrue(Math.max(photo.mImageWidth, photo.mImageHeight) <= 400);
    }
}
