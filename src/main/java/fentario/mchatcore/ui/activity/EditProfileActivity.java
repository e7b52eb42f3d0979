/*
 * Lets the user identified by AppConfig.getUserId() edit their own name, gender, birthday, status
 * line and avatar, then save them. Once CoreApp has finished initialising, notifyChanged loads
 * that user's peer from ContactsManager, keeps it as originalPeer and copies it into the editable
 * MonetPeerBuild editingPeer that backs the form. Name and status sub-screens and the photo crop
 * flow report back through onActivityResult, which parks the result until applyPendingResult can
 * apply it to a built form. Network callbacks, dialog choices and permission outcomes are turned
 * into numeric task codes that handlerTask dispatches. Saving diffs editingPeer against
 * originalPeer and sends a ProfileSaveTask, while a new avatar is uploaded and pushed to the
 * contact store on its own.
 */
package fentario.mchatcore.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.pathutil.PathParser.PathSegment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.StorageManager;
import fentario.mchatcore.cache2.MonetPeerDao;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.friend.FriendNotifier;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.HttpRequestManager;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AvatarUploadRequest;
import fentario.mchatcore.net.http.fun.ProfileSaveTask;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.adapter.MediaViewObject;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.ui.dialog.DateSelectDialog;
import fentario.mchatcore.ui.dialog.ItemListDialog;
import fentario.mchatcore.ui.widget.MoScrollView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SmileyHelper;
import fentario.rings.R;

/**
 * Acts as its own ChangeListener (notifyChanged), TaskHandler (handlerTask) and ResponseListener
 * for the profile save request; avatar uploads use the separate AvatarUploadListener below.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ChangeListener, TaskHandler, ResponseListener {
	private TextView nameText, genderText, birthdayText, statusText;
	private ImageView avatarView;
	private ProgressBar avatarProgress = null;
	/**
	 * tagLine holds the real status text and is "" when none is set, because statusText may show a
	 * placeholder instead; pendingPhotoPath and pendingText hold an activity result until
	 * applyPendingResult consumes it.
	 */
	private String tagLine = "", avatarUrl = "", pendingPhotoPath, pendingText;
	
	/**
	 * originalPeer is the stored profile used as the baseline for change detection; editingPeer is
	 * the working copy that the form and the dialogs write into.
	 */
	private MonetPeer2 originalPeer = null;
	private MonetPeerBuild editingPeer = null;
	/**
	 * pendingSaveRequest is the id of the in-flight ProfileSaveTask and pendingRequestCode the
	 * request code of an unapplied successful result; -1 means none in both.
	 */
	private int pendingSaveRequest = -1, pendingRequestCode = -1;
	/**
	 * Set from saved instance state so notifyChanged rebuilds the form from the interrupted edit
	 * rather than from the stored peer.
	 */
	private boolean restoring = false;
	private MonetPeer2 restoredPeer = null;
	
	@Override
	protected String getMainTitle() {
		return Localizer.translate("Edit Profile");
	}
	
	@Override
	protected View getCustomTitle() {
		return null;
	}
	
	/**
	 * Treats null and empty as equal, so (null, "") gives true and ("a", null) gives false;
	 * otherwise the two strings must match exactly.
	 */
	private static boolean isSameText(String s1, String s2) {
		if (CommonUtils.isNullOrEmpty(s1)) {
			return (CommonUtils.isNullOrEmpty(s2));
		}
		else {
			return (!CommonUtils.isNullOrEmpty(s2) && s1.compareTo(s2) == 0);
		}
	}
	
	/**
	 * Returns true only when unsaved edits exist and the discard dialog was shown, so the caller
	 * must not close; the dialog's code 8194 matches the handlerTask case that calls closeEditor.
	 * With no form built yet it returns false and the caller goes ahead.
	 */
	private boolean confirmDiscardChanges() {
		if (editingPeer == null)
			return false;
		// The form is read first so the comparison sees the name and gender currently on screen.
		readFormIntoPeer();
		boolean noChange = hasUnsavedChanges();
		if (noChange) {
			ConfirmDialog dlg = new ConfirmDialog(this, 8194, 0, 0, 0, null);
			dlg.showDialog(this, Localizer.translate("Confirm"),
					Localizer.translate("You have unsaved changes. Leave this page?"), Localizer.translate("Leave"),
					Localizer.translate("Cancel"), null);
		}
		return noChange;
	}
	
	/**
	 * Compares name, gender, birthday, status and avatar URL of the edited copy against
	 * originalPeer. Null and empty count as equal for the status and avatar, so an original status
	 * of null and an edited "" is no change.
	 */
	private boolean hasUnsavedChanges() {
		boolean result = false;
		if (!isSameText(editingPeer.getMonetPeer2().getName(), originalPeer.getName())) {
			result = true;
		}
		if (editingPeer.getMonetPeer2().getGender() != originalPeer.getGender()) {
			result = true;
		}
		if (editingPeer.getMonetPeer2().getBirthday() != originalPeer.getBirthday()) {
			result = true;
		}
		if (CommonUtils.isNullOrEmpty(editingPeer.getMonetPeer2().getTagLine())) {
			if (!CommonUtils.isNullOrEmpty(originalPeer.getTagLine())) {
				result = true;
			}
		}
		else if (!editingPeer.getMonetPeer2().getTagLine().equals(originalPeer.getTagLine())) {
			result = true;
		}
		if (CommonUtils.isNullOrEmpty(editingPeer.getMonetPeer2().getAvatarUrl())) {
			if (!CommonUtils.isNullOrEmpty(originalPeer.getAvatarUrl())) {
				result = true;
			}
		}
		else if (!editingPeer.getMonetPeer2().getAvatarUrl().equals(originalPeer.getAvatarUrl())) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Drops the baseline peer, then finishes with the slide-right transition used by the other
	 * exits.
	 */
	private void closeEditor() {
		originalPeer = null;
		this.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * Copies only the on-screen name, gender and status into editingPeer; birthday and avatar are
	 * set directly by handlerTask cases 8195 and 8204.
	 */
	private void readFormIntoPeer() {
		String name = nameText.getText().toString();
		// Leading and trailing spaces are dropped, so "  Ann " is stored as "Ann".
		name = name.trim();
		editingPeer.setName(name);
		
		String gender = genderText.getText().toString();
		// Gender is recovered from the label text: it stays unknown only if both the label and the
		// original are unknown, "Male" maps to male, and any other label maps to female.
		if (gender.equals(Localizer.translate("Unknown")) && originalPeer.getGender() == TMonetPeerGender.EGENDER_UNKNOWN) {
			editingPeer.setGender(TMonetPeerGender.EGENDER_UNKNOWN);
		}
		else {
			TMonetPeerGender selected = gender.equals(Localizer.translate("Male")) ? TMonetPeerGender.EGENDER_MALE
			        : TMonetPeerGender.EGENDER_FEMALE;
			editingPeer.setGender(selected);
		}
		
		editingPeer.setTagLine(tagLine);
	}
	
	/**
	 * Does nothing until CoreApp is initialised and a result is pending, because the views it
	 * writes are bound in notifyChanged, which calls this again. Codes without a case are still
	 * cleared at the end.
	 */
	private void applyPendingResult() {
		if (!CoreApp.isInitComplete() || pendingRequestCode < 0)
			return;
		switch (pendingRequestCode) {
			case 8192: {
				final String path = pendingPhotoPath;
				// Code 8200 shows the avatar progress bar; AvatarUploadListener later posts 8204
				// on a response or 8205 on a status callback.
				new WeakTask(this, 8200).post(null);
				new AvatarUploadRequest(new AvatarUploadListener(this), path).schedule(20000L);
				break;
			}
			case 3085: {
				nameText.setText(pendingText);
				SmileyHelper.setSmileyText(nameText);
				break;
			}
			case 3185: {
				// An empty result clears tagLine and shows the placeholder only on screen, so
				// readFormIntoPeer never saves the placeholder text.
				if (CommonUtils.isNullOrEmpty(pendingText)) {
					tagLine = "";
					statusText.setText(Localizer.translate("What's on your mind?"));
				}
				else {
					tagLine = pendingText;
					statusText.setText(tagLine);
					SmileyHelper.setSmileyText(statusText);
				}
				break;
			}
		}
		pendingText = null;
		pendingPhotoPath = null;
		pendingRequestCode = -1;
	}
	
	/**
	 * Offers "Take Photo" (8197) and "Choose Existing" (8198), which handlerTask maps to the two
	 * crop flows. Storage must be mounted and the network connected first.
	 */
	private void showAvatarPicker() {
		// A visible progress bar means an avatar upload is still running.
		if (avatarProgress.getVisibility() == View.VISIBLE) {
			// Avoid concurrent requests.
			return;
		}
		if (StorageManager.isMounted()) {
			if (NetworkMonitor.isNetworkConnected()) {
				String[] items = new String[2];
				items[0] = Localizer.translate("Take Photo");
				items[1] = Localizer.translate("Choose Existing");
				int[] ids = new int[2];
				ids[0] = 8197;
				ids[1] = 8198;
				ItemListDialog itemListDlg = new ItemListDialog(this, null);
				itemListDlg.showItems(this, Localizer.translate("Set profile picture"), items, ids);
			}
			else {
				CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
			}
		}
		else {
			CoreApp.showToastMessage(Localizer.translate("Please disconnect USB connection in order to use this feature"));
		}
	}

	/**
	 * Any status callback for the current save request is handled as a failure: the id is cleared
	 * and code 8192 hides the loading bar and shows the error toast.
	 */
	@Override
    public final void onStatus(int requestId, int status, int step) {
		if (pendingSaveRequest == requestId) {
			pendingSaveRequest = -1;
			new WeakTask(this, 8192).post(null);
		}	    
    }

	/**
	 * On a response for the current save request, the edited peer is written to ContactsManager
	 * before code 8193 closes the editor.
	 */
	@Override
    public final void onResponse(int requestId, int status, Object response, AARequestWrapper requestWrapper) {
	    if (pendingSaveRequest == requestId) {
	    	pendingSaveRequest = -1;
	    	ContactsManager.getInstance().updatePeer(editingPeer, true);
			new WeakTask(EditProfileActivity.this, 8193).post(editingPeer);
		}
    }
	
	/**
	 * Opens the picker directly when the camera permission is already held; otherwise it requests
	 * it, and onRequestPermissionsResult continues the flow.
	 */
	public final void requestCameraPermission() {
	    ArrayList<String> permissionArrayList = new ArrayList<String>();
	    if (!PathSegment.hasCameraPermission(EditProfileActivity.this)) {
	    	permissionArrayList.add(Manifest.permission.CAMERA);
	    }
	    if (permissionArrayList.size() > 0) {
	    	// need to request
	    	String[] request = permissionArrayList.toArray(new String[permissionArrayList.size()]);
	    	PathSegment.requestPermissions(EditProfileActivity.this, request);
	    }
	    else {
	    	showAvatarPicker();
	    }
    }
	
	/**
	 * The view tag records the last URI that loaded successfully. On cancel or failure the default
	 * drawable is used only while the tag is still null, so an avatar that loaded earlier stays on
	 * screen.
	 */
	private final ImageLoadingListener avatarLoadingListener = new ImageLoadingListener() {
		
		@Override
		public final void onLoadingCancelled(String imageUri, View view) {
			if (view.getTag() == null)
				((ImageView)view).setImageResource(R.drawable.profile_avatar);
		}
		
		@Override
		public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			view.setTag(imageUri);
		}
		
		@Override
		public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			if (view.getTag() == null)
				((ImageView)view).setImageResource(R.drawable.profile_avatar);
		}
		
		@Override
		public final void onLoadingStarted(String imageUri, View view) {}
	};

	/**
	 * Runs from onCreateCustom when CoreApp is already initialised, and otherwise relies on the
	 * listener registered there. If the user's own peer cannot be found, the activity finishes
	 * with RESULT_CANCELED. Each row layout reuses text_main for its label and text_sub for its
	 * value.
	 */
	@Override
	public final void notifyChanged() {
		originalPeer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
		if (originalPeer == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// After a process restore the edit resumes from the saved copy, but originalPeer is still
		// reloaded, so change detection stays against the stored profile.
		if (restoring)
			editingPeer = new MonetPeerBuild(restoredPeer);
		else
			editingPeer = new MonetPeerBuild(originalPeer);
		
		avatarUrl = editingPeer.getMonetPeer2().getAvatarUrl();
		
		TextView textView = (TextView)findViewById(R.id.sp_pg_edit_profile_photo_text);
		textView.setText(Localizer.translate("Profile Photo"));
		
		findViewById(R.id.avatar_layout).setOnClickListener(this);
		
		avatarView = (ImageView)findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		avatarProgress = (ProgressBar)findViewById(R.id.upload_avatar_loading);
		
		View rootView = findViewById(R.id.sp_edit_profile_input_name);
		textView = (TextView)rootView.findViewById(R.id.text_main);
		nameText = (TextView)rootView.findViewById(R.id.text_sub);
		rootView.setOnClickListener(this);
		
		textView.setText(Localizer.translate("Name"));
		nameText.setVisibility(View.VISIBLE);
		nameText.setText(editingPeer.getMonetPeer2().getName());
		SmileyHelper.setSmileyText(nameText);
		
		rootView = findViewById(R.id.sp_edit_profile_input_gender);
		textView = (TextView)rootView.findViewById(R.id.text_main);
		genderText = (TextView)rootView.findViewById(R.id.text_sub);
		rootView.setOnClickListener(this);
		
		textView.setText(Localizer.translate("Gender"));
		genderText.setVisibility(View.VISIBLE);
		if (editingPeer.getMonetPeer2().getGender() == TMonetPeerGender.EGENDER_MALE) {
			genderText.setText(Localizer.translate("Male"));
		}
		else if (editingPeer.getMonetPeer2().getGender() == TMonetPeerGender.EGENDER_FEMALE) {
			genderText.setText(Localizer.translate("Female"));
		}
		else {
			genderText.setText(Localizer.translate("Unknown"));
		}
		
		rootView = findViewById(R.id.sp_edit_profile_input_birthday);
		textView = (TextView)rootView.findViewById(R.id.text_main);
		birthdayText = (TextView)rootView.findViewById(R.id.text_sub);
		rootView.setOnClickListener(this);
		
		textView.setText(Localizer.translate("Birthday"));
		birthdayText.setVisibility(View.VISIBLE);
		
		textView = (TextView)findViewById(R.id.sp_edit_profile_label_city);
		textView.setText(Localizer.translate("City"));
		
		textView = (TextView)findViewById(R.id.sp_edit_profile_label_university);
		textView.setText(Localizer.translate("University"));
		
		textView = (TextView)findViewById(R.id.sp_edit_profile_label_relationship);
		textView.setText(Localizer.translate("Relationship Status"));
		
		if (editingPeer.getMonetPeer2().getBirthday() != 0) {
			birthdayText.setText(DateUtil.formatUsDate(editingPeer.getMonetPeer2().getBirthday()));
		}
		else {
			birthdayText.setText(Localizer.translate("Not Set"));
		}

		rootView = findViewById(R.id.sp_edit_profile_input_status);
		textView = (TextView)rootView.findViewById(R.id.text_main);
		statusText = (TextView)rootView.findViewById(R.id.text_sub);
		rootView.setOnClickListener(this);
		
		textView.setText(Localizer.translate("Status"));
		statusText.setVisibility(View.VISIBLE);
		
		if (CommonUtils.isNullOrEmpty(editingPeer.getMonetPeer2().getTagLine())) {
			statusText.setText(Localizer.translate("What's on your mind?"));
		}
		else {
			// tagLine is set only for a non-empty status; otherwise it keeps its current value.
			tagLine = editingPeer.getMonetPeer2().getTagLine();
			statusText.setText(tagLine);
			SmileyHelper.setSmileyText(statusText);
		}
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The avatar is loaded through code 8196 after a 200 ms delay, and any result that arrived
		// before the form existed is applied now.
		new WeakTask(this, 8196).postDelayed(null, 200);
		applyPendingResult();
	}

	/**
	 * Builds the layout, restores the editing state only when onSaveInstanceState set KEY_RECYCLE,
	 * and registers for CoreApp changes; onDestroy removes the listener.
	 */
	@Override
	protected void onCreateCustom(Bundle savedInstanceState) {
		setContentView(R.layout.pg_edit_profile);
		((MoScrollView) findViewById(R.id.sp_edit_profile_scroll_view)).setRtl(AppConfig.isRtl());
		LinearLayout layout = (LinearLayout)findViewById(R.id.content_layout);
		layout.addView(CoreApp.inflateLayout(this, R.layout.pg_edit_profile_content));
		if (savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECYCLE")) {
			restoring = true;
			restoredPeer = (MonetPeer2)savedInstanceState.getSerializable("KEY_MONET_PEER_EDITING");
		}
		CoreApp.addListener(this);
		if (CoreApp.isInitComplete()) {
			notifyChanged();
		}
	}

	/**
	 * Name and status need a connection and open their editors with request codes 3085 and 3185,
	 * passing the current text as EXT_TEXT. The avatar image opens a full-size viewer only when a
	 * URL exists, while the surrounding layout starts the permission-then-picker path.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sp_edit_profile_input_gender: {
				String[] titles = new String[2];
				titles[0] = Localizer.translate("Male");
				titles[1] = Localizer.translate("Female");
				int[] ids = new int[2];
				ids[0] = 8202;
				ids[1] = 8203;
				ItemListDialog itemListDlg = new ItemListDialog(this, null);
				itemListDlg.showItems(this, Localizer.translate("Select your gender"), titles, ids);
				break;
			}
			case R.id.sp_edit_profile_input_status: {
				if (NetworkMonitor.isNetworkConnected()) {
					if (editingPeer.getMonetPeer2() != null) {
						Intent intent = new Intent(this, EditStatusActivity.class);
						intent.putExtra("EXT_TEXT", tagLine);
						startActivityForResult(intent, 3185);
					}
				}
				else {
					CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
				}
				break;
			}
			case R.id.sp_edit_profile_input_name: {
				if (NetworkMonitor.isNetworkConnected()) {
					if (editingPeer.getMonetPeer2() != null) {
						Intent intent = new Intent(this, EditNameActivity.class);
						intent.putExtra("EXT_TEXT", nameText.getText().toString().trim());
						startActivityForResult(intent, 3085);
					}
				}
				else {
					CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
				}
				break;
			}
			case R.id.avatar: {
				if (!CommonUtils.isNullOrEmpty(avatarUrl)) {
					ArrayList<MediaViewObject> views = new ArrayList<MediaViewObject>();
					MediaViewObject view = new MediaViewObject();
					view.setType(1);
					String url = MonetPeerBuild.getFullAvatarUrl(avatarUrl);
					view.setUrl(url);
					views.add(view);
					MediaViewActivity.start(this, 0, views, MediaViewActivity.TListFrom.LIST_FROM_PROFILE);
				}
				break;
			}
			case R.id.avatar_layout: {
				requestCameraPermission();
				break;
			}
			case R.id.sp_edit_profile_input_birthday: {
				// month is zero-based like Calendar.MONTH, so the default is 1 January 1990; a
				// stored birthday of 15 March 1992 local time gives year 1992, month 2, day 15.
				int year = 1990, month = 0, day = 1;
				if (editingPeer.getMonetPeer2().getBirthday() != 0) {
					try {
						Date date = new Date(editingPeer.getMonetPeer2().getBirthday());
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						year = calendar.get(Calendar.YEAR);
						month = calendar.get(Calendar.MONTH);
						day = calendar.get(Calendar.DAY_OF_MONTH);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Dialog code 8195 matches the handlerTask case that receives the chosen {year,
				// month, day} array. The latest and earliest selectable dates come from the
				// CommonUtils helpers called with 17 and 80.
				DateSelectDialog dlg = new DateSelectDialog(this, 8195, 0);
				dlg.setMaxDate(CommonUtils.getDateSeventeenYearsAgo(17));
				dlg.setMinDate(CommonUtils.getDateEightyYearsAgo(80));
				dlg.showDatePicker(this, Localizer.translate("Birthday"), year, month, day, null, null);
				break;
			}
		}
	}

	/**
	 * Event 23, added in getEventArrayList, carries a peer in params[0], which code 8199 uses to
	 * refresh the avatar.
	 */
	@Override
	public void onNotify(Object object, int id, Object... params) {
		switch (id) {
			case 23: {
				new WeakTask(EditProfileActivity.this, 8199).post(params[0]);
				break;
			}
			default: {
				super.onNotify(object, id, params);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// The request code is recorded only for successful results. The photo upload, name
			// and status results are acted on later in applyPendingResult, once the form exists.
			pendingRequestCode = requestCode;
			switch (requestCode) {
				case 3085: {
					// Name and status editors return their text under EXT_TEXT.
					Bundle bundle = data.getExtras();
					pendingText = bundle.getString("EXT_TEXT");
					break;
				}
				case 8192: {
					Bundle bundle = data.getExtras();
					// The photo result is a PhotoData; only its path is kept for the upload.
					PhotoData photoData = (PhotoData)bundle.getSerializable("EXT_PHOTO_PATH");
					pendingPhotoPath = photoData.mPhotoPath;
					break;
				}
				case 3185: {
					Bundle bundle = data.getExtras();
					pendingText = bundle.getString("EXT_TEXT");
					break;
				}
				default:
					break;
			}
			applyPendingResult();
		}
	}

	@Override
	protected void onActionBarUpButtonClick() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Back is consumed only while the discard dialog is up; otherwise normal handling closes the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && confirmDiscardChanges())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public ArrayList<Integer> getEventArrayList() {
		// Adds event 23 to the base set so onNotify receives it.
		ArrayList<Integer> result = super.getEventArrayList();
		result.add(23);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save: when nothing changed it just closes. When something changed, the ProfileSaveTask
		// is scheduled only while online, and the activity stays open until onResponse or onStatus
		// reports back.
		if (item.getItemId() == R.id.dj_menu_ok) {
			if (editingPeer == null)
				return true;
			readFormIntoPeer();
			// Nothing further happens unless CoreApp.validateNickname accepts the name.
			if (CoreApp.validateNickname(this, editingPeer.getMonetPeer2().getName())) {
				
				if (!hasUnsavedChanges()) {
					finish();
					overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}
				else {
					if (!NetworkMonitor.isNetworkConnected()) {
						CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
						StatLoggers.getLoginLogger().log(new StatEvent(15117));
					}
					else {
						// One stat event is logged for each of the name, gender and birthday that
						// changed.
						if (!isSameText(editingPeer.getMonetPeer2().getName(), originalPeer.getName())) {
							StatLoggers.getLoginLogger().log(new StatEvent(15118));
						}
						if (editingPeer.getMonetPeer2().getGender() != originalPeer.getGender()) {
							StatLoggers.getLoginLogger().log(new StatEvent(15119));
						}
						if (editingPeer.getMonetPeer2().getBirthday() != originalPeer.getBirthday()) {
							StatLoggers.getLoginLogger().log(new StatEvent(15122));
						}
						// The returned id is what onStatus and onResponse match against.
						pendingSaveRequest = new ProfileSaveTask(this, editingPeer).schedule(20000L);
						showLoadingBar(Localizer.translate("Processing..."));
					}
					// Runs whether or not the save was sent: the edits are merged into the cached
					// own peer, and only when mergeTo returns true is the peer written to
					// MonetPeerDao and announced through FriendNotifier.
					int userId = AppConfig.getUserId();
					MonetPeer2 peer = ContactsManager.getInstance().getPeer(userId);
					if (editingPeer.mergeTo(peer)) {
						MonetPeerDao.getInstance().insertOrUpdatePeer(peer);
						FriendNotifier.getInstance().notifyUpdateMySelf(peer);
					}
				}
			}
			return true;
		}
		// Home leaves directly unless the discard dialog was shown.
		if (item.getItemId() == android.R.id.home) {
			if (!confirmDiscardChanges())
				closeEditor();
			return true;
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ok, menu);
		MenuItem item = menu.findItem(R.id.dj_menu_ok);
		item.setTitle(Localizer.translate("Save"));
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Central dispatcher for the numeric codes posted by WeakTask, StrongTask and the dialogs in
	 * this class.
	 */
	@Override
	public void handlerTask(int type, int arg1, int arg2, Object object) {
		switch (type) {
			// 8194 comes from the discard dialog and 8193 from a successful save; both end the
			// editor the same way.
			case 8194: {
				closeEditor();
				break;
			}
			case 8193: {
				closeEditor();
				break;
			}
			// Save failure posted from onStatus.
			case 8192: {
				dismissLoadingBar();
				StatLoggers.getLoginLogger().log(new StatEvent(15117));
				CoreApp.showToastMessage(Localizer.translate("Failed to set profile"));
				break;
			}
			case 8195: {
				int[] date = (int[])object;
				// Builds midnight local time of the chosen day with a zero-based month, so {1992,
				// 2, 15} becomes 15 March 1992 00:00, stored in epoch milliseconds.
				Date birthday = new GregorianCalendar(date[0], date[1], date[2]).getTime();
				editingPeer.setBirthday(birthday.getTime());
				if (editingPeer.getMonetPeer2().getBirthday() != 0) {
					birthdayText.setText(DateUtil.formatUsDate(editingPeer.getMonetPeer2().getBirthday()));
				}
				else {
					birthdayText.setText(Localizer.translate("Not Set"));
				}
				StatLoggers.getLoginLogger().log(new StatEvent(15122));
				break;
			}
			case 8200: {
				avatarProgress.setVisibility(View.VISIBLE);
				break;
			}
			case 8201: {
				avatarProgress.setVisibility(View.INVISIBLE);
				break;
			}
			case 8204: {
				// Upload response: a non-empty URL that differs from the current one replaces it
				// and reloads the image after 200 ms. An empty URL keeps the previous avatarUrl.
				AvatarUploadRequest newRequest = (AvatarUploadRequest)object;
				if (!CommonUtils.isNullOrEmpty(newRequest.avatarUrl)) {
					if (!newRequest.avatarUrl.equals(avatarUrl)) {
						avatarUrl = newRequest.avatarUrl;
						new WeakTask(this, 8196).postDelayed(null, 200);
					}
				}
				editingPeer.setAvatarUrl(avatarUrl);
				// A build holding only the own user id and the avatar is pushed to
				// ContactsManager, so the new avatar is stored without pressing Save.
				MonetPeerBuild avatarEditing = new MonetPeerBuild(AppConfig.getUserId());
				avatarEditing.setAvatarUrl(avatarUrl);
				ContactsManager.getInstance().updatePeer(avatarEditing, true);
				new WeakTask(EditProfileActivity.this, 8201).post(null);
				break;
			}
			case 8199: {
				// Reacts to event 23 by adopting a different non-empty avatar URL; a null peer or
				// empty URL changes nothing.
				MonetPeer2 newPeer = (MonetPeer2)object;
				if (newPeer != null && !CommonUtils.isNullOrEmpty(newPeer.getAvatarUrl())) {
					if (!newPeer.getAvatarUrl().equals(avatarUrl)) {
						avatarUrl = newPeer.getAvatarUrl();
						new WeakTask(EditProfileActivity.this, 8196).postDelayed(null, 200);
					}
				}
				break;
			}
			// Upload failure from AvatarUploadListener.onStatus; the progress bar is hidden
			// through 8201.
			case 8205: {
				CoreApp.showToastMessage(Localizer.translate("Fail to upload picture. Please try again later."));
				new WeakTask(EditProfileActivity.this, 8201).post(null);
				break;
			}
			case 8196: {
				// Any pending load is cancelled before the default drawable is set, so a late
				// result cannot overwrite it; a URL ending in "unknown.png" is treated like no
				// URL.
				if (avatarView != null) {
					if (CommonUtils.isNullOrEmpty(avatarUrl) || avatarUrl.endsWith("unknown.png")) {
						ImageLoaderProxy.getInstance().cancelDisplay(avatarView);
						avatarView.setImageResource(R.drawable.profile_avatar);
					}
					else {
						ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, avatarUrl, avatarView, R.drawable.profile_avatar,
								avatarLoadingListener, Bitmap.Config.ARGB_8888);
					}
				}
				break;
			}
			// The gender choices change only the label; readFormIntoPeer converts it when the form
			// is read.
			case 8202: {
				genderText.setText(Localizer.translate("Male"));
				break;
			}
			case 8203: {
				genderText.setText(Localizer.translate("Female"));
				break;
			}
			case 8197: {
				// Both crop flows take the preview size limits from AppConfig and the maximum
				// upload size from SystemConfigManager.
				PathSegment.startSnapshotCrop(this, AppConfig.getMaxPreviewSize(),
						SystemConfigManager.getInstance().getGeneralConfig().getMaxUploadPhotoSize(), AppConfig.getMinPreviewSize());
				break;
			}
			case 8198: {
				PathSegment.startSelectImageCrop(this, AppConfig.getMaxPreviewSize(), AppConfig.getMaxPreviewSize(),
						SystemConfigManager.getInstance().getGeneralConfig().getMaxUploadPhotoSize(), AppConfig.getMinPreviewSize());
				break;
			}
			// Shown after the camera permission is refused: OK asks again through
			// requestCameraPermission and Cancel just closes the dialog.
			case 8206: {
		        CoreApp.showDialogWithLabels(this, Localizer.translate("You must accept the authorization to continue"), "",
			            new DialogInterface.OnClickListener() {
			                
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	requestCameraPermission();
			                }
			            }, new DialogInterface.OnClickListener() {
			                
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	dialog.dismiss();
				            }
			            }, Localizer.translate("OK"), Localizer.translate("Cancel"));
				break;
			}
			default:
			    break;
		}
	}

	@Override
	protected void onDestroy() {
		// Balances CoreApp.addListener in onCreateCustom.
		CoreApp.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the soft keyboard hidden whenever the screen becomes visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onStop() {
		// Cancels an in-flight save and forgets its id, so a later callback no longer matches
		// pendingSaveRequest; the local merge done on Save stays in place.
		if (pendingSaveRequest != -1) {
			HttpRequestManager.cancelRequest(pendingSaveRequest);
			pendingSaveRequest = -1;
		}
		dismissLoadingBar();
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The form is read into editingPeer before it is saved, and nothing is saved if the form
		// was never built.
		if (editingPeer != null) {
			readFormIntoPeer();
			outState.putBoolean("KEY_RECYCLE", true);
			outState.putSerializable("KEY_MONET_PEER_EDITING", editingPeer.getMonetPeer2());
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// An empty grantResults leaves allSuccess true and opens the picker; any denied entry
			// posts 8206 through StrongTask.
			case 32898: {
	            boolean allSuccess = true;
	            for (int each : grantResults) {
		            if (each != PackageManager.PERMISSION_GRANTED) {
		            	allSuccess = false;
		            	break;
		            }
	            }
	            if (allSuccess) {
	            	showAvatarPicker();
	            }
	            else {
	            	new StrongTask(EditProfileActivity.this, 8206).post(null);
	            }
	            break;
			}
		}
	}

	/**
	 * Turns avatar upload callbacks into activity tasks: onStatus posts 8205 (failure) and
	 * onResponse posts 8204 with the request, whose avatarUrl carries the new address.
	 */
	static final class AvatarUploadListener implements ResponseListener {
		private EditProfileActivity activity;

		AvatarUploadListener(EditProfileActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onStatus(int requestId, int status, int code) {
			new WeakTask(this.activity, 8205).post(null);
		}

		@Override
		public final void onResponse(int requestId, int status, Object result, AARequestWrapper request) {
			AvatarUploadRequest upload = (AvatarUploadRequest)request;
			new WeakTask(this.activity, 8204).post(upload);
		}
	}
}
