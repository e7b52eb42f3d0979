/*
 * Shows one album's photos in a grid and returns the user's choice to the calling activity.
 * onCreateCustom reads the album node from the intent and queries its images newest first. In
 * multi-select mode it also marks photos already in the passed-in selection and shows a bottom bar
 * with a counter and an OK button. In single mode a tap returns that photo under PHOTO_NODE_KEY.
 * In multi mode taps toggle photos in selectedPhotos up to maxSelectCount, and OK, back or home
 * return the whole list with a flag saying whether OK ended the choice.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class PhotoChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView gridView = null;
    private PhotoGridAdapter adapter = null;
    private GalleryPhotoAlbumNode album = null;
    /**
     * Replaced by the query result in onCreateCustom.
     */
    private ArrayList<GalleryPhotoNode> photos = new ArrayList<>();
    private boolean multiSelect = false;
    /**
     * In multi-select mode this is replaced by the list passed in the intent, and it is the list
     * returned to the caller.
     */
    private ArrayList<GalleryPhotoNode> selectedPhotos = new ArrayList<>();
    private int maxSelectCount = 10;

    /**
     * OK is enabled only while at least one photo is selected; after translation the counter
     * reads, for example, "3 selected".
     */
    private void updateBottomBar() {
        ((Button)findViewById(R.id.next_button)).setText(Localizer.translate("OK"));

        ((TextView)findViewById(R.id.select_counter)).setText(String.format(Localizer.translate("%s selected"),
                selectedPhotos.size()));
        findViewById(R.id.next_button).setEnabled(selectedPhotos.size() > 0);
    }

    /**
     * multiSelectOver is true only from the OK button and false from back or home. In single mode
     * the activity just finishes, because onItemClick has already set any result.
     */
    private void finishWithResult(boolean multiSelectOver) {
        if (multiSelect) {
            Intent intent = new Intent();
            intent.putExtra("EXT_MULTI_SELECT_OVER", multiSelectOver);
            intent.putExtra("EXT_SELECT_MULTI_PICTURE_DATA", selectedPhotos);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            PhotoChooseActivity.this.finish();
        }
    }

    public PhotoChooseActivity() {
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.pg_choose_photo);

        Intent intent = getIntent();
        if (intent.hasExtra("ALBUM_NODE_DATA_KEY")) {
            album = (GalleryPhotoAlbumNode)intent.getSerializableExtra("ALBUM_NODE_DATA_KEY");
        }

        // Without an album node there is nothing to show, so the activity closes before querying.
        if (album == null) {
            finish();
            return;
        }

        // Query the album's images, newest first
        ArrayList<GalleryPhotoNode> albumPhotos = new ArrayList<>();
        final ContentResolver cr = CoreApp.getInstance().getContentResolver();
        final String[] imageProjection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN
        };
        // The first argument binds bucket_id as a string; the next four bind the mime_type
        // alternatives in the selection.
        final String[] selectionArgs = { "" + album.mBucketId, "image/jpeg", "image/bmp", "image/png", "png" };
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                "bucket_id=? AND ( mime_type=? or mime_type=? or mime_type=? or mime_type=? )", selectionArgs,
                "datetaken DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                // Rows with a null or empty file path are dropped, so the grid and the title count
                // only photos that have a path.
                if (!CommonUtils.isNullOrEmpty(dataPath)) {
                    albumPhotos.add(new GalleryPhotoNode(album, imageId, dataPath, dateTaken));
                }
            }
            cursor.close();
        }
        photos = albumPhotos;

        multiSelect = intent.getBooleanExtra("EXT_IS_SELECT_MULTI_PICTURE", false);
        if (multiSelect) {
            selectedPhotos = (ArrayList<GalleryPhotoNode>) intent.getSerializableExtra("EXT_SELECT_MULTI_PICTURE_DATA");
            // The query builds new node objects, so selection state is restored by matching each
            // one against the passed-in list with equals.
            for (GalleryPhotoNode photoNode : photos) {
                photoNode.mIsSelected = false;
                for (GalleryPhotoNode selected : selectedPhotos) {
                    if (photoNode.equals(selected)) {
                        photoNode.mIsSelected = true;
                        break;
                    }
                }
            }

            // Read only in multi mode, defaulting to 10.
            maxSelectCount = getIntent().getIntExtra("EXT_MAX_PHOTO_COUNTER", 10);
        }

        if (multiSelect) {
            findViewById(R.id.send_operation_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.next_button).setOnClickListener(this);
            updateBottomBar();
        } else {
            findViewById(R.id.send_operation_layout).setVisibility(View.GONE);
        }

        gridView = (GridView)findViewById(R.id.albumGridView);
        gridView.setOnItemClickListener(this);

        View emptyView = findViewById(R.id.list_empty_view);
        CommonUtils.showBlankPlaceholder(emptyView, R.drawable.ic_no_profile_pictures, Localizer.translate("No Photos"));
        gridView.setEmptyView(emptyView);

        adapter = new PhotoGridAdapter(this, multiSelect, photos, gridViewProvider);
        gridView.setAdapter(adapter);
    }

    @Override
    protected String getMainTitle() {
        // The title is the album name with the photo count, such as "Camera(42)", or empty when no
        // album was loaded.
        if (album != null && photos != null){
            return String.format("%s(%d)", album.mBucketDisplayName, photos.size());
        } else {
            return "";
        }

    }

    @Override
    protected View getCustomTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release its images before the activity is torn down.
        if (adapter != null) {
            adapter.clearImages();
        }
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.next_button) {
            if (CommonUtils.isDoubleClick()) {
                return;
            }
            
            finishWithResult(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GalleryPhotoNode node = (GalleryPhotoNode) adapter.getItem(position);
        if (node != null) {
            if (!multiSelect) {
                if (!multiSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("PHOTO_NODE_KEY", node);
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else {
                // Deselecting removes the first equal entry from selectedPhotos. The break ends
                // the for-each loop right after the removal, because continuing over the changed
                // list would make it fail.
                if (node.mIsSelected) {
                    node.mIsSelected = false;
                    for (GalleryPhotoNode select : selectedPhotos) {
                        if (select.equals(node)) {
                            selectedPhotos.remove(select);
                            break;
                        }
                    }
                } else {
                    // At the limit the tap is refused with a dialog and nothing changes; with the
                    // default of 10, an eleventh selection is refused.
                    if(selectedPhotos.size() >= maxSelectCount) {
                        CoreApp.showDialog(this, null,
                                String.format(Localizer.translate("You can send a maximum of %s photos!"), maxSelectCount),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, null);
                        return;
                    }

                    node.mIsSelected = true;
                    selectedPhotos.add(node);
                }

                // Redraws the grid so the toggled check state shows, then refreshes the counter
                // and the OK button.
                adapter.notifyDataSetChanged();
                updateBottomBar();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through finishWithResult(false) in either mode and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return true;
        }
        
        return super.onKeyDown(keyCode, event); 
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult(false);
                break;
                
            default:
                break;
        }
        
        // Returns true for every item, including ones not handled here.
        return true;
    }

    /**
     * Reads the gridView field on each call. This field is set when the activity is constructed,
     * but the adapter still gets the view that onCreateCustom assigns later.
     */
    private final PhotoGridAdapter.GridViewProvider gridViewProvider = new PhotoGridAdapter.GridViewProvider() {
        @Override
        public GridView getGridView() {
            return gridView;
        }
    };
}
