/*
 * Lets the user review a set of chosen photos in a full-size pager with a thumbnail strip, add
 * more through the album chooser, delete them, and send or discard the set. Chooser results arrive
 * in onActivityResult as gallery nodes. applySelection turns them into PhotoData, reusing existing
 * entries or compressing new sources into session cache files through resizeAndSave. refreshViews
 * then keeps pager, strip and action bar in step. selectedPhotos is the one list both adapters
 * read, so it is changed in place and the adapters are notified. Cancel paths delete the
 * compressed files, while send returns the list to the caller.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.support.pathutil.PathParser.PathSegment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.SessionCache;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.widget.HorizontalListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class MediaProxyPhotoMultiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Each PhotoData pairs a compressed cache file with its source gallery node; after
	 * onCreateCustom hands this instance to both adapters it is only changed in place.
	 */
	private ArrayList<PhotoData> selectedPhotos = new ArrayList<PhotoData>();
	/**
	 * Shown page and highlighted thumbnail; refreshViews clamps it into 0..size-1, which leaves -1
	 * when the list is empty.
	 */
	private int currentIndex = 0;
	/**
	 * Read from EXT_MAX_PHOTO_COUNTER (default 10), checked before opening the multi chooser and
	 * forwarded to it.
	 */
	private int maxPhotoCount = 10;

	private ViewPager pager = null;
	private HorizontalListView thumbnailList = null;

	private PhotoPagerAdapter pagerAdapter = null;
	private PhotoStripAdapter stripAdapter = null;
	
	/**
	 * Last album browsed; sent with every chooser launch and every result so the chooser can
	 * reopen it.
	 */
	private GalleryPhotoAlbumNode albumNode = null;

	private final PhotoPagerAdapter.PageDeleteListener deleteListener = new PhotoPagerAdapter.PageDeleteListener() {

		@Override
		public final void onDeleteClicked(int index) {
			// Removes only the list entry; when the last one goes the single picker is reopened
			// with request 2, whose cancel ends this activity.
			if (index >= 0 && index < selectedPhotos.size()) {
				selectedPhotos.remove(index);
				refreshViews(false);
				
				if (selectedPhotos.size() <= 0) {
					Intent activityIntent = new Intent(MediaProxyPhotoMultiActivity.this, PhotoAlbumChooseActivity.class);
					activityIntent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", false);
					if (albumNode!=null){
						activityIntent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
					}
					startActivityForResult(activityIntent, 2);
				}
			}
		}
	};

	/**
	 * Compresses one source image into a new timestamp-named JPEG in the session images directory
	 * and returns its path, or "" on failure after showing a dialog whose dismissal discards the
	 * whole selection.
	 */
	private String resizeAndSave(String oriPath) {
		String compsssedPhoto = "";
		File photoFile = new File(SessionCache.getImagesDir(),
				System.currentTimeMillis() + FileUtil.TFileContentType.EImage_jpeg.toFileSuffixStr());
		try {
			// An IOException here is only logged; the path is still used for writing below.
			photoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		compsssedPhoto = photoFile.getAbsolutePath();

		boolean resizedAndSaved = false;
		if (!CommonUtils.isNullOrEmpty(oriPath)) {
			int outX = this.getIntent().getIntExtra("EXT_PHOTO_OUT_X", 0);
			int outY = this.getIntent().getIntExtra("EXT_PHOTO_OUT_Y", 0);
			int maxSize = this.getIntent().getIntExtra("EXT_PHOTO_MAX_SIZE", 0);
			int quality = this.getIntent().getIntExtra("EXT_PHOTO_MAX_QUALITY", 0);

			// Any extra that is absent or not positive falls back to AppConfig: size limits to
			// getMaxThumbSize/getMaxFileSize and quality to getMinThumbSize, e.g. no
			// EXT_PHOTO_OUT_X gives width getMaxThumbSize().
			byte[] photoBytes = PathSegment.compressImageFile(oriPath, (outX > 0 ? outX : AppConfig.getMaxThumbSize()),
					(outY > 0 ? outY : AppConfig.getMaxThumbSize()), (maxSize > 0 ? maxSize : AppConfig.getMaxFileSize()),
					(quality > 0 ? quality : AppConfig.getMinThumbSize()));
			if (photoBytes != null) {
				FileUtil.writeBytes(new File(compsssedPhoto), photoBytes);
				resizedAndSaved = true;
			}
		}

		if (!resizedAndSaved) {
			CoreApp.showDialog(this, null, Localizer.translate("Failed to access this file."), new DialogInterface.OnClickListener() {

				@Override
				public final void onClick(DialogInterface dialog, int which) {
					completeSelection(false, false);
				}

			}, null);
		}

		return resizedAndSaved ? compsssedPhoto : "";
	}

	/**
	 * Rebuilds the selection in the chooser's order. Example: current {A,B}, chooser returns
	 * {B,C}: B is reused, C is compressed, A's cache file is deleted, result is [B,C].
	 */
	private void applySelection(ArrayList<GalleryPhotoNode> selectedPhotoNodes) {
		ArrayList<PhotoData> selectedList = new ArrayList<PhotoData>();

		// step1 : recycling or not
		boolean hasNewItem = false;
		for (GalleryPhotoNode photoNode : selectedPhotoNodes) {
			PhotoData temp = null;
			for (PhotoData present : selectedPhotos) {
				// Matching is by gallery node equality, so a photo picked again keeps its
				// compressed file and is not recompressed.
				if (present.mGalleryPhotoNode.equals(photoNode)) { // already recycled from present set
					temp = present;
					break; // no need to handle present image
				}
			}

			if (temp != null) {
				selectedList.add(temp);
			} else {
				// A new item makes refreshViews jump to the last photo.
				hasNewItem = true;
				// A failed compression still yields an entry, with an empty path.
				String resizedPhoto = resizeAndSave(photoNode.mDataPath);
				temp = new PhotoData(resizedPhoto);
				temp.setGalleryPhotoNode(photoNode);

				selectedList.add(temp);
			}
		}

		// step2 : drop non-recycled items
		for (PhotoData present : selectedPhotos) {
			// Any previous entry not carried into selectedList loses its compressed file.
			boolean hasXX = false;
			for (PhotoData t : selectedList) {
				if (t.equals(present)) {
					hasXX = true;
					break;
				}
			}
			if (!hasXX) {
				FileUtil.deletePath(present.mPhotoPath);
			}
		}

		// result set
		selectedPhotos.clear();
		// clear and addAll keep the list instance the adapters hold.
		selectedPhotos.addAll(selectedList);
		refreshViews(hasNewItem);
	}

	/**
	 * Notifies both adapters, clamps the index, scrolls the strip so the current thumbnail is
	 * visible, then moves the pager. Example: 3 photos and index 5 gives 2; scrolledRight forces
	 * the last index.
	 */
	private void refreshViews(boolean scrolledRight) {
		pagerAdapter.notifyDataSetChanged();
		stripAdapter.notifyDataSetChanged();

		if (currentIndex < 0) {
			currentIndex = 0;
		}
		if (currentIndex >= selectedPhotos.size()) {
			currentIndex = selectedPhotos.size() - 1;
		}
		if (scrolledRight) {
			currentIndex = selectedPhotos.size() - 1;
		}

		stripAdapter.setSelectedPosition(currentIndex);
		thumbnailList.setSelection(currentIndex);
		int pos = currentIndex;
		// Strip width in pixels: screen width minus 21 dp padding on each side, e.g. 1080 px at
		// density 3 gives 1080 - 126 = 954.
		int totalScrollAmount = (int) (AppConfig.getScreenWidth() - (21 + 21) * AppConfig.getScaledDensity()); // including padding
		// Starts from the last visible item and walks left below to estimate the leftmost fully
		// shown one.
		int curShownLeftIndex = thumbnailList.getLastVisiblePosition();
		View v = thumbnailList.getViewAtPosition(curShownLeftIndex);
		if (v != null) {
			Rect rc = new Rect();
			int curShownRightIndex = curShownLeftIndex;
			// the last visible item is only partly shown
			if (v.getGlobalVisibleRect(rc) && rc.width() < v.getWidth()) {
				// A clipped last item does not count as shown.
				curShownRightIndex--;
			}

			// Width left after the last visible item; each earlier item whose width still fits
			// moves the left bound one step.
			int allocatingLength = totalScrollAmount - rc.width();
			for (int i = curShownLeftIndex - 1; i >= 0; i--) {
				if (allocatingLength - stripAdapter.getItemWidth(i) > 0) {
					allocatingLength -= stripAdapter.getItemWidth(i);
					curShownLeftIndex--;
				} else {
					break;
				}
			}

			// if pos is out-of-left, scroll to the left, give it few extra space for better view
			if (pos < curShownLeftIndex) {
				int scrolledLength = 0;
				for (int i = 0; i < pos - 2; i++) {
					scrolledLength += stripAdapter.getItemWidth(i);
				}
				scrolledLength += stripAdapter.getItemHeight(pos - 2);
				thumbnailList.scrollToOffset(scrolledLength);
			} else if (pos > curShownRightIndex) {
				// Lays out leftward from pos + 2 until the width runs out; the offset then places
				// that item at the right edge, with two items of room right of the target.
				int extra = pos + 2;
				allocatingLength = totalScrollAmount - stripAdapter.getItemHeight(extra);

				int i = 0;
				for (i = extra - 1; i >= 0; i--) {
					if (allocatingLength - stripAdapter.getItemWidth(i) > 0) {
						allocatingLength -= stripAdapter.getItemWidth(i);
					} else {
						break;
					}
				}
				// Clamped so the offset sum starts at the first item when everything fits.
				if (i < 0) {
					i = 0;
				}

				int scrolledLength = 0;
				for (int j = 0; j < i; j++) {
					scrolledLength += stripAdapter.getItemWidth(j);
				}
				scrolledLength = scrolledLength - allocatingLength + stripAdapter.getItemWidth(i);

				thumbnailList.scrollToOffset(scrolledLength);
			}
		}

		// currentIndex already equals the new page, so onPageSelected does not call back into
		// refreshViews.
		pager.setCurrentItem(currentIndex);
		pagerAdapter.notifyDataSetChanged();
		stripAdapter.notifyDataSetChanged();
		updateActionBar();
	}
	
	/**
	 * Commit returns the list and album with RESULT_OK. Otherwise every compressed file is
	 * deleted, then the single picker is reopened or the activity ends with RESULT_OK carrying
	 * only the album.
	 */
	final void completeSelection(boolean commit, boolean goBackToSelect) {
		if (commit) {
			Intent intent = new Intent();
			intent.putExtra("EXT_MULTI_PHOTO_PATH", selectedPhotos);
			if (albumNode !=null){
				intent.putExtra("EXT_LAST_ALBUM_NODE",albumNode);
			}
			
			this.setResult(RESULT_OK, intent);
			this.finish();
		} else {
			for (PhotoData data : selectedPhotos) {
				FileUtil.deletePath(data.mPhotoPath);
			}
			
			if (goBackToSelect) {
				final Intent chooseIntent = new Intent(this, PhotoAlbumChooseActivity.class);
				chooseIntent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", false);
				if (albumNode !=null){
					chooseIntent.putExtra("ALBUM_NODE_DATA_KEY",albumNode);
				}
				startActivityForResult(chooseIntent, 2);
			} else {
				Intent intent = new Intent();
				if (albumNode != null) {
					intent.putExtra("EXT_LAST_ALBUM_NODE", albumNode);
				}
				
				this.setResult(RESULT_OK, intent);
				this.finish();
			}
		}
	}

	@Override
	protected View getCustomTitle() {
		return null;
	}

	@Override
    protected String getMainTitle() {
    	// E.g. currentIndex 1 with 5 pages gives "2 of 5"; null when there are no pages.
    	String title = pagerAdapter.getCount() > 0 ? currentIndex + 1 + " " + Localizer.translate("of") + " " + pagerAdapter.getCount() : null;
    	return title;
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request 1 comes from the strip's add action in multi mode, and request 2 from the
			// single picker.
			case 1: { // multiple pictures chosen
				if (resultCode == RESULT_OK) {
					ArrayList<GalleryPhotoNode> picturePaths = (ArrayList<GalleryPhotoNode>) data.getSerializableExtra("EXT_SELECT_MULTI_PICTURE_DATA");
					applySelection(picturePaths);
					// Album is updated after applySelection, taken from the result.
					albumNode = (GalleryPhotoAlbumNode) data.getSerializableExtra("ALBUM_NODE_DATA_KEY");
				}
				break;
			}
			case 2: { // single picture chosen
				// Cancelling the single picker discards the whole selection and finishes.
				if (resultCode != RESULT_OK) { // user cancel
					completeSelection(false, false);
				} else {
					// A single pick replaces the set; clearing first leaves applySelection nothing
					// to reuse, so the chosen photo is compressed anew.
					selectedPhotos.clear();
					GalleryPhotoNode tmpNode = (GalleryPhotoNode) data.getSerializableExtra("PHOTO_NODE_KEY");
					ArrayList<GalleryPhotoNode> picturePaths = new ArrayList<GalleryPhotoNode>();
					picturePaths.add(tmpNode);
					applySelection(picturePaths);
					albumNode = (GalleryPhotoAlbumNode) data.getSerializableExtra("ALBUM_NODE_DATA_KEY");

				}
				break;
			}
			default: {
				AppConfig.isTestMode();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancel) {
			completeSelection(false, false);
		} else if (v.getId() == R.id.button_send) {
			completeSelection(true, false);
		}
	}

	@Override
	protected void onCreateCustom(Bundle savedInstanceState) {
		setContentView(R.layout.pg_media_proxy_photo_multi);
		int statusBarHeight = CommonUtils.getStatusBarHeight(this);
		// Pager height: screen height minus the status bar minus 171 dp, e.g. 1920 - 50 - 342 =
		// 1528 at density 2.
		int pageHeight = (int) (AppConfig.getScreenHeight() - statusBarHeight - (50f + 120f + 1) * AppConfig.getScaledDensity());

		maxPhotoCount = this.getIntent().getIntExtra("EXT_MAX_PHOTO_COUNTER", 10);
		albumNode=(GalleryPhotoAlbumNode) this.getIntent().getSerializableExtra("EXT_LAST_ALBUM_NODE");

		// Restored only when onSaveInstanceState set KEY_RECYCLE.
		if (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECYCLE")) {
			Object temp = savedInstanceState.getSerializable("KEY_SELECT_DATA");
			if (temp instanceof ArrayList) {
				selectedPhotos = (ArrayList<PhotoData>) temp;
			}
			currentIndex = savedInstanceState.getInt("KEY_CURRENT_INDEX", 0);
			
			temp =savedInstanceState.getSerializable("KEY_LAST_ALBUM_NODE");
			if (temp instanceof GalleryPhotoAlbumNode){
				albumNode=(GalleryPhotoAlbumNode) temp;
			}
		}

		// layout component
		pager = (ViewPager) findViewById(R.id.album_photo_view_group);
		thumbnailList = (HorizontalListView) findViewById(R.id.horizontallistview);
		Button cancel = (Button) findViewById(R.id.button_cancel);
		Button send = (Button) findViewById(R.id.button_send);
		cancel.setText(Localizer.translate("Cancel"));
		send.setText(Localizer.translate("Send"));
		cancel.setOnClickListener(this);
		send.setOnClickListener(this);

		// pager
		pagerAdapter = new PhotoPagerAdapter(this, AppConfig.getScreenWidth(), pageHeight, selectedPhotos);
		// Listeners are wired before setAdapter and the initial setCurrentItem.
		pager.setOnPageChangeListener(pageChangeistener);
		pagerAdapter.setPageListener(deleteListener);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);

		// strip
		stripAdapter = new PhotoStripAdapter(this, selectedPhotos, thumbnailList);
		thumbnailList.setStripAdapter(stripAdapter);
		thumbnailList.setOnItemClickListener(this);

		// nothing selected yet: open the album chooser
		if (selectedPhotos.size() <= 0) {
			Intent activityIntent = new Intent(this, PhotoAlbumChooseActivity.class);
			activityIntent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", false);
			if (albumNode !=null){
				activityIntent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
			}
			startActivityForResult(activityIntent, 2);
		}
	}

	@Override
	protected void onDestroy() {
		// Strip images are released before the base class tears down.
		stripAdapter.clearImages();
		super.onDestroy();
	}

	private final ViewPager.OnPageChangeListener pageChangeistener = new ViewPager.OnPageChangeListener() {
		@Override
		public final void onPageSelected(int position) {
			if (currentIndex != position) {
				currentIndex = position;
				refreshViews(false);
			}
		}

		@Override
		public final void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position inside the list selects that photo; any other position means adding more.
		if (position >= 0 && position < selectedPhotos.size()) {
			if (currentIndex != position) {
				currentIndex = position;
				refreshViews(false);
			}
		} else {
			// At the limit only a message is shown and no chooser opens.
			if (selectedPhotos.size() >= maxPhotoCount) {
				// alert max_photo_constraint
				CoreApp.showDialog(this, null, String.format(Localizer.translate("You can send a maximum of %s photos!"), maxPhotoCount),
						new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(final DialogInterface dialog, final int which) {
								// do nothing
							}
						}, null);
			} else {

				// Current source nodes are sent so the chooser starts with them selected.
				ArrayList<GalleryPhotoNode> picturePaths = new ArrayList<GalleryPhotoNode>();
				for (PhotoData data : selectedPhotos) {
					picturePaths.add(data.mGalleryPhotoNode);
				}

				final Intent intent = new Intent(this, PhotoAlbumChooseActivity.class);
				intent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", true);
				intent.putExtra("EXT_SELECT_MULTI_PICTURE_DATA", picturePaths);
				intent.putExtra("EXT_MAX_PHOTO_COUNTER", maxPhotoCount);
				if (albumNode !=null){
					intent.putExtra("ALBUM_NODE_DATA_KEY",albumNode);
				}
				this.startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with exactly one photo returns to the single picker; otherwise the set is
			// discarded and the activity ends.
			completeSelection(false, selectedPhotos.size() == 1);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			completeSelection(false, selectedPhotos.size() == 1);
			break;
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		// Marker that onCreateCustom checks before reading the other keys.
		outstate.putBoolean("KEY_RECYCLE", true);
		outstate.putSerializable("KEY_SELECT_DATA", selectedPhotos);
		outstate.putInt("KEY_CURRENT_INDEX", currentIndex);
		
		if (albumNode !=null){
			outstate.putSerializable("KEY_LAST_ALBUM_NODE",albumNode);
		}
		super.onSaveInstanceState(outstate);
	}
}
