/*
 * Walks a single photo pick through three activities by hand. MediaProxyPhotoActivity starts
 * PhotoAlbumChooseActivity for a result, and that starts PhotoChooseActivity. Each result intent
 * is handed back with receiveResult, innermost screen first. MediaStoreRows supplies the albums
 * and their picture files. The final PhotoData must point at a non-empty file scaled to fit within
 * the 400 x 400 the intent asks for.
 */
package fentario.mchatcore.ui.galleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.rings.R;

/** The user opens the album list, picks an album, picks a photo; it comes back within the size asked for. */
@RunWith(RobolectricTestRunner.class)
public class MediaProxyPhotoActivityTest {

    @Test
    public void albumThenPhotoComesBackScaled() throws Exception {
        // Two Camera rows with bucket 1 and one Holiday row with bucket 2. The album list groups
        // rows by bucket, which gives the counts 2 and 1.
        MediaStoreRows media = MediaStoreRows.register();
        media.add(1, "Camera", 1200, 1600);
        media.add(2, "Holiday", 1600, 1200);
        media.add(1, "Camera", 600, 800);

        // Action 1 makes the activity open the album chooser, as the next assertion shows.
        // EXT_PHOTO_OUT_X and EXT_PHOTO_OUT_Y set the 400 x 400 box.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaProxyPhotoActivity.class)
                .putExtra("EXT_PHOTO_ACTION", 1).putExtra("EXT_PHOTO_OUT_X", 400).putExtra("EXT_PHOTO_OUT_Y", 400);
        MediaProxyPhotoActivity activity = Robolectric.buildActivity(MediaProxyPhotoActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoAlbumChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());

        // the album list: newest album first, each with its count
        PhotoAlbumChooseActivity albums = Robolectric.buildActivity(PhotoAlbumChooseActivity.class, chooser.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = albums.findViewById(R.id.pg_pull_refresh_list);
        // The last Camera row was added after the Holiday row, so Camera's newest picture is the
        // newest overall and Camera is listed first.
        assertEquals("Camera(2)", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Holiday(1)", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Position 1 is Holiday, so the grid holds just its one 1600 x 1200 picture.
        list.performItemClick(list.getChildAt(1), 1, 0);

        // the album's photo grid shows its thumbnail; one tap picks
        ShadowActivity.IntentForResult grid = shadowOf(albums).getNextStartedActivityForResult();
        PhotoChooseActivity photos = Robolectric.buildActivity(PhotoChooseActivity.class, grid.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView cells = photos.findViewById(R.id.albumGridView);
        assertEquals(1, cells.getAdapter().getCount());
        ImageView thumbnail = cells.getChildAt(0).findViewById(R.id.ablumPhotoItem);
        AppTestSupport.runUntil(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() > 24); // not the 24 px loading icon
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        assertTrue(photos.isFinishing());
        // Results are handed back by hand, since the started activities were built separately
        // rather than launched by the caller.
        shadowOf(albums).receiveResult(grid.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        assertTrue(albums.isFinishing());

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        assertTrue(activity.isFinishing());
        PhotoData photo = (PhotoData) shadowOf(activity).getResultIntent().getSerializableExtra("EXT_PHOTO_PATH");
        assertTrue(new File(photo.mPhotoPath).length() > 0);
        // Holiday's 1600 x 1200 fits the 400 x 400 box at scale 400 / 1600 = 0.25, which gives 400
        // x 300.
        assertEquals(400, photo.mImageWidth);
        assertEquals(300, photo.mImageHeight);
    }
}
