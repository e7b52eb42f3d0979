/*
 * Drives MediaProxyPhotoMultiActivity, limited to two photos, through the album list, the photo
 * grid and its preview pager. The first pick is single choice. The add control then opens the
 * chooser in multiple choice mode with the earlier photo already ticked, and one more is added to
 * reach the limit. One photo is deleted in the preview, and send returns the remaining one as a
 * file that exists. Every intent passed between screens goes through viaSystem, so each screen
 * reads a parcelled copy. pickInGrid handles the grid step both passes share.
 */
package fentario.mchatcore.ui.galleryphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fentario.mchatcore.model.gallery.PhotoData;
import fentario.rings.R;

/** The multi-photo preview: pick one in the album grid, add more (multiple choice there), delete one, send the rest. */
@RunWith(RobolectricTestRunner.class)
public class MediaProxyPhotoMultiActivityTest {

    @Test
    public void pickAddDeleteSend() throws Exception {
        MediaStoreRows media = MediaStoreRows.register();
        // Three 800 x 600 pictures, all in the one Camera album, so the album list has a single
        // entry at position 0.
        for (int i = 0; i < 3; i++) {
            media.add(1, "Camera", 800, 600);
        }
        // EXT_MAX_PHOTO_COUNTER is 2, so at most two photos may be chosen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MediaProxyPhotoMultiActivity.class).putExtra("EXT_MAX_PHOTO_COUNTER", 2);
        MediaProxyPhotoMultiActivity activity = Robolectric.buildActivity(MediaProxyPhotoMultiActivity.class, start).setup().get();

        // single choice: album list, album, one photo
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        PhotoAlbumChooseActivity albums = Robolectric.buildActivity(PhotoAlbumChooseActivity.class, viaSystem(chooser.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = albums.findViewById(R.id.pg_pull_refresh_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // In single choice the grid finishes on the tap, so pickInGrid skips the OK button.
        pickInGrid(albums, 0);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, viaSystem(shadowOf(albums).getResultIntent()));
        ViewPager pager = activity.findViewById(R.id.album_photo_view_group);
        assertEquals(1, pager.getAdapter().getCount());

        // add more: the last album's grid opens with the first photo ticked; one more fits (2 at most), OK
        ((ViewGroup) activity.findViewById(R.id.horizontallistview)).getChildAt(1).performClick();
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(chooser.intent.getBooleanExtra("EXT_IS_SELECT_MULTI_PICTURE", false));
        // No album is tapped in this pass; the album list opens the grid on its own, and
        // pickInGrid takes that started intent.
        albums = Robolectric.buildActivity(PhotoAlbumChooseActivity.class, viaSystem(chooser.intent)).setup().get();
        // Cell 0 is already ticked, so tapping cell 1 reaches the limit of two. The tap on cell 2
        // goes past it, and the counter still reading 2 shows that tap was refused.
        PhotoChooseActivity grid = pickInGrid(albums, 1, 2);
        assertEquals("2 selected", ((TextView) grid.findViewById(R.id.select_counter)).getText().toString());
        assertTrue(albums.isFinishing());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, viaSystem(shadowOf(albums).getResultIntent()));
        assertEquals(2, pager.getAdapter().getCount());

        // Measuring and laying out the pager makes it create its page views. Without that step
        // findViewById would find no delete button.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1500);
        // The first delete button found belongs to the page being shown, which removes one of the
        // two photos.
        pager.findViewById(R.id.delete_imageview).performClick();
        assertEquals(1, pager.getAdapter().getCount());

        activity.findViewById(R.id.button_send).performClick();
        assertTrue(activity.isFinishing());
        // The result carries the remaining photos as a list of PhotoData under
        // EXT_MULTI_PHOTO_PATH.
        ArrayList<?> sent = (ArrayList<?>) shadowOf(activity).getResultIntent().getSerializableExtra("EXT_MULTI_PHOTO_PATH");
        assertEquals(1, sent.size());
        assertTrue(new File(((PhotoData) sent.get(0)).mPhotoPath).exists());
    }

    /** Opens the photo grid the album list started, taps those cells (then OK, when it chooses several) and hands its answer back. */
    private static PhotoChooseActivity pickInGrid(PhotoAlbumChooseActivity albums, int... cells) {
        // Takes the grid intent the album list started, whether it came from a tap in the list or
        // from the list opening the grid on its own.
        ShadowActivity.IntentForResult started = shadowOf(albums).getNextStartedActivityForResult();
        PhotoChooseActivity grid = Robolectric.buildActivity(PhotoChooseActivity.class, viaSystem(started.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView view = grid.findViewById(R.id.albumGridView);
        for (int cell : cells) {
            // Each cell index is passed as position and as id.
            view.performItemClick(view.getChildAt(cell), cell, cell);
        }
        // A single choice grid finishes on its tap. A multiple choice grid waits for next_button,
        // so the button is pressed only when the grid is still open.
        if (!grid.isFinishing()) {
            grid.findViewById(R.id.next_button).performClick();
        }
        shadowOf(albums).receiveResult(started.intent, Activity.RESULT_OK, viaSystem(shadowOf(grid).getResultIntent()));
        return grid;
    }

    /** The copy the other screen gets: the system hands intents over in parcels, never the sender's objects. */
    private static Intent viaSystem(Intent intent) {
        // Writes the intent to a parcel and reads a new one back, the way intents pass between
        // activities.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must restart at position 0; without the rewind, createFromParcel would start at
        // the end of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();
        return copy;
    }
}
