/*
 * Lists photo albums and sends the user into PhotoChooseActivity for the album picked, in one of
 * two modes set by EXT_IS_SELECT_MULTI_PICTURE. In single mode a tap opens the album with request
 * 1, and the node that comes back is returned as PHOTO_NODE_KEY before finishing. In multi mode
 * request 2 carries the shared selection list and limit out and copies the updated list back. The
 * bottom bar shows the count, and OK or a returned EXT_MULTI_SELECT_OVER flag sends the selection.
 * When an album node is passed in at start, that album opens at once.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class PhotoAlbumChooseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private MoListView listView = null;
	private AlbumAdapter albumAdapter = null;
	private boolean multiSelect = false;
	/**
	 * In multi mode replaced by the caller's list; later updates are made in place with clear and
	 * addAll.
	 */
	private ArrayList<GalleryPhotoNode> selectedPhotos = new ArrayList<GalleryPhotoNode>();
	private GalleryPhotoAlbumNode albumNode = null;

	/**
	 * Only forwarded to PhotoChooseActivity; nothing here enforces it.
	 */
	private int maxSelectCount = 10;

	// ////////////////////////// private methods ////////////////////////////////
	private void updateBottomBar() {
		// OK is enabled only with at least one photo, e.g. an empty list shows "0 selected" with
		// OK disabled.
		Button showMorePicButton = (Button) findViewById(R.id.next_button);
		((Button) findViewById(R.id.next_button)).setText(Localizer.translate("OK"));
		((TextView) findViewById(R.id.select_counter)).setText(String.format(Localizer.translate("%s selected"), selectedPhotos.size()));
		showMorePicButton.setEnabled(selectedPhotos.size() > 0);
	}

	/**
	 * A result is set only in multi mode with sendMedia; otherwise the activity finishes without
	 * one, so the caller gets RESULT_CANCELED.
	 */
	private void finishWithResult(boolean sendMedia) {
		if (multiSelect && sendMedia) {
			Intent intent = new Intent();
			intent.putExtra("EXT_SELECT_MULTI_PICTURE_DATA", selectedPhotos);
			if (albumNode != null) {
				intent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
			}

			this.setResult(RESULT_OK, intent);
		}
		this.finish();
	}

	///////////////////////////////// overrides /////////////////////////////

	@Override
	protected View getCustomTitle() {
		return null;
	}

	@Override
	protected String getMainTitle() {
		return Localizer.translate("Choose Photo");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored and the album list stays open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) { // single photo chosen in PhotoChooseActivity
				GalleryPhotoNode tmpNode = (GalleryPhotoNode) data.getSerializableExtra("PHOTO_NODE_KEY");
				// In multi mode this request finishes without setting a result.
				if (!multiSelect) {
					final Intent intent = new Intent();
					intent.putExtra("PHOTO_NODE_KEY", tmpNode);
					if (albumNode != null) {
						intent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);

					}
					this.setResult(RESULT_OK, intent);
				}
				finish();

			} else if (requestCode == 2) { // multiple selection for PhotoChooseActivity
				// True means the photo chooser wants the selection sent right away, not just
				// recorded.
				boolean sendMessage = data.getBooleanExtra("EXT_MULTI_SELECT_OVER", false);

				// extract selection and update bottom bar
				ArrayList<GalleryPhotoNode> selected = (ArrayList<GalleryPhotoNode>) data.getSerializableExtra("EXT_SELECT_MULTI_PICTURE_DATA");
				// Copies in place so the list passed to the next album launch carries the updated
				// selection.
				selectedPhotos.clear();
				selectedPhotos.addAll(selected);

				if (sendMessage) {
					finishWithResult(true);
				} else {
					// update selection information
					updateBottomBar();
					albumAdapter.notifyDataSetChanged();
				}
			} else {
				AppConfig.isTestMode();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The double-click guard prevents finishing twice.
		if (v.getId() == R.id.next_button && !CommonUtils.isDoubleClick()) {
			finishWithResult(true);
		}
	}

	@Override
	protected void onCreateCustom(Bundle savedInstanceState) {
		setContentView(R.layout.pg_choose_album);

		listView = (MoListView) findViewById(R.id.pg_pull_refresh_list);
		View emptyView = findViewById(R.id.list_empty_view);
		CommonUtils.showBlankPlaceholder(emptyView, R.drawable.ic_no_profile_pictures, Localizer.translate("Your photo gallery is empty."));
		listView.setEmptyView(emptyView);

		multiSelect = this.getIntent().getBooleanExtra("EXT_IS_SELECT_MULTI_PICTURE", false);
		albumNode = (GalleryPhotoAlbumNode) this.getIntent().getSerializableExtra("ALBUM_NODE_DATA_KEY");

		if (multiSelect) {
			selectedPhotos = (ArrayList<GalleryPhotoNode>) this.getIntent().getSerializableExtra("EXT_SELECT_MULTI_PICTURE_DATA");
			maxSelectCount = this.getIntent().getIntExtra("EXT_MAX_PHOTO_COUNTER", 10);
		}

		if (multiSelect) {
			TextView view = new TextView(this);
			int heightInDp = 49;
			// Converts 49 dp to pixels with rounding, e.g. density 1.5 gives 73.5 + 0.5 = 74.
			int pixel = (int) (getResources().getDisplayMetrics().density * heightInDp + 0.5f);
			view.setHeight(pixel);
			// Blank, non-selectable footer of that height, added in multi mode only.
			listView.addFooterView(view, null, false);
			listView.setFooterDividersEnabled(false);
		}

		if (multiSelect) {
			findViewById(R.id.send_operation_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.next_button).setOnClickListener(this);
			updateBottomBar();
		} else {
			findViewById(R.id.send_operation_layout).setVisibility(View.GONE);
		}

		albumAdapter = new AlbumAdapter(this, listViewProvider);
		ArrayList<GalleryPhotoAlbumNode> albums = GalleryPhotoUtils.loadAlbums();
		albumAdapter.addAlbums(albums);
		listView.setAdapter(albumAdapter);
		listView.setOnItemClickListener(this);

		// A preset album skips the list and opens that album directly, in the same mode as a tap
		// would.
		if (albumNode != null) {
			if (multiSelect) {
				final Intent intent = new Intent(this, PhotoChooseActivity.class);
				intent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", multiSelect);
				intent.putExtra("EXT_SELECT_MULTI_PICTURE_DATA", selectedPhotos);
				intent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
				intent.putExtra("EXT_MAX_PHOTO_COUNTER", maxSelectCount);
				startActivityForResult(intent, 2);
			} else {
				final Intent intent = new Intent(this, PhotoChooseActivity.class);
				intent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public CharSequence onCreateDescription() {
		return super.onCreateDescription();
	}

	@Override
	protected void onDestroy() {
		albumAdapter.releaseResources();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted past header views, and taps on a header give a negative value and
		// are ignored.
		position = position - listView.getHeaderViewsCount();
		if (position >= 0) {
			final GalleryPhotoAlbumNode albumNodeSelected = (GalleryPhotoAlbumNode) albumAdapter.getItem(position);
			if (albumNodeSelected != null) {

				// Remembered so that every result path returns the album last opened.
				albumNode = albumNodeSelected;
				if (multiSelect) {
					final Intent intent = new Intent(this, PhotoChooseActivity.class);
					intent.putExtra("EXT_IS_SELECT_MULTI_PICTURE", multiSelect);
					intent.putExtra("EXT_SELECT_MULTI_PICTURE_DATA", selectedPhotos);
					intent.putExtra("ALBUM_NODE_DATA_KEY", albumNode);
					intent.putExtra("EXT_MAX_PHOTO_COUNTER", maxSelectCount);
					startActivityForResult(intent, 2);
				} else {
					final Intent intent = new Intent(this, PhotoChooseActivity.class);
					intent.putExtra("ALBUM_NODE_DATA_KEY", albumNodeSelected);
					startActivityForResult(intent, 1);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back discards: the activity finishes without setting a result.
			finishWithResult(false);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finishWithResult(false);
			break;
		}
		return true;
	}

	///////////////////////////////// interface implementations /////////////////////////////
	private final AlbumAdapter.ListViewProvider listViewProvider = new AlbumAdapter.ListViewProvider() {
		@Override
		public final ListView getListView() {
			return listView;
		}
	};
}
