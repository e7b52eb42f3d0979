package fentario.mchatcore.ui.galleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.rings.R;

/** Job 4: the multi-photo preview: pick one, add more, delete one, send the rest. */
@RunWith(RobolectricTestRunner.class)
public class MediaProxyPhotoMultiActivityTest {

    @Test
    public void pickAddDeleteSend() throws Exception {
        GalleryPhotoAlbumNode album = new GalleryPhotoAlbumNode(1, "Camera", 2);
        GalleryPhotoNode first = new GalleryPhotoNode(album, 1, picture("a.jpg"), 0);
        GalleryPhotoNode second = new GalleryPhotoNode(album, 2, picture("b.jpg"), 0);
        MediaProxyPhotoMultiActivity activity = Robolectric.buildActivity(MediaProxyPhotoMultiActivity.class).setup().get();

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("PHOTO_NODE_KEY", first));
        ViewPager pager = activity.findViewById(R.id.album_photo_view_group);
        assertEquals(1, pager.getAdapter().getCount());

        View strip = activity.findViewById(R.id.horizontallistview);
        ((android.view.ViewGroup) strip).getChildAt(1).performClick();
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(chooser.intent.getBooleanExtra("EXT_IS_SELECT_MULTI_PICTURE", false));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXT_SELECT_MULTI_PICTURE_DATA", new ArrayList<>(Arrays.asList(first, second))));
        assertEquals(2, pager.getAdapter().getCount());

        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1500);
        pager.findViewById(R.id.delete_imageview).performClick();
        assertEquals(1, pager.getAdapter().getCount());

        activity.findViewById(R.id.button_send).performClick();
        assertTrue(activity.isFinishing());
        ArrayList<?> sent = (ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra("EXT_MULTI_PHOTO_PATH");
        assertEquals(1, sent.size());
        assertTrue(new File(((PhotoData) sent.get(0)).mPhotoPath).exists());
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
