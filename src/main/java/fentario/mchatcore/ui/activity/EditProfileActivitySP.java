/*
 * Lets the signed-in user edit their own name, gender, birthday, status line and avatar on a
 * working copy (peerBuild) of the stored peer, then saves it with a profile request. Setup waits
 * for the core: onCreateCustom registers as a listener, and notifyChanged fills the views once the
 * core is ready. Results from child screens and the photo picker are parked in pendingRequest and
 * applied by uploadPendingPhoto. Network callbacks, dialog choices and events are posted as
 * WeakTask codes that handlerTask acts on. Before saving or leaving, collectInputs copies view
 * text into peerBuild and hasChanges compares it with originalPeer.
 */
package fentario.mchatcore.ui.activity;

import android.content.Intent;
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
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.friend.ContactsManager;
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

public class EditProfileActivitySP extends BaseActivity
  implements View.OnClickListener, ChangeListener, TaskHandler, ResponseListener
{
  private ImageView avatarView;
  /**
   * Its visibility doubles as a busy flag: onClick ignores taps on the avatar row while it is
   * visible, so a second upload cannot start during one in progress.
   */
  private ProgressBar avatarLoadingBar = null;
  /**
   * Kept apart from statusView because that view shows a prompt when the status is empty;
   * collectInputs and the status editor read this field, never the view text.
   */
  private String tagLine = "";
  /**
   * The avatar url currently shown. Cases 8199 and 8204 compare new urls against it so the same
   * image is not reloaded.
   */
  private String avatarUrl = "";
  /**
   * Stored peer as loaded in notifyChanged, the baseline hasChanges compares against;
   * finishEditing clears it.
   */
  private MonetPeer2 originalPeer = null;
  /**
   * Working copy of the profile. It stays null until notifyChanged runs, which is why
   * confirmDiscardChanges, onOptionsItemSelected and onSaveInstanceState check it first.
   */
  private MonetPeerBuild peerBuild = null;
  private TextView nameView;
  private TextView genderView;
  private TextView birthdayView;
  private TextView statusView;
  /**
   * Id of the profile save in flight, or -1 when none; onStatus and onResponse ignore any other
   * id, and onStop cancels it.
   */
  private int requestId = -1;
  /**
   * Request code of the last RESULT_OK activity result still to be applied, or -1 when there is
   * none.
   */
  private int pendingRequest = -1;
  private String photoPath;
  private String pendingText;
  /**
   * Set with savedPeer from saved instance state, so notifyChanged rebuilds from the edited copy
   * rather than the stored peer.
   */
  private boolean recycled = false;
  private MonetPeer2 savedPeer = null;

  // The view tag holds the loaded image uri; the placeholder is only shown while nothing has loaded yet
  private final ImageLoadingListener imageLoadListener = new ImageLoadingListener()
  {
    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
      if (view.getTag() == null)
        ((ImageView)view).setImageResource(R.drawable.profile_avatar);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
      // The tag is set only on success, so a later failed or cancelled load keeps the last loaded
      // image instead of switching back to the placeholder.
      view.setTag(imageUri);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
      if (view.getTag() == null)
        ((ImageView)view).setImageResource(R.drawable.profile_avatar);
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
    }
  };

  /**
   * Returns true only when the discard dialog was shown; the dialog carries code 8194, which
   * handlerTask maps to finishEditing. Before notifyChanged has run there is nothing to compare,
   * so it returns false and the caller leaves directly.
   */
  private boolean confirmDiscardChanges()
  {
    if (this.peerBuild == null)
      return false;
    // Must run before hasChanges so peerBuild reflects what the views currently show.
    collectInputs();
    boolean changed = hasChanges();
    if (changed)
      new ConfirmDialog(this, 8194, 0, 0, 0, null).showDialog(this, Localizer.translate("Confirm"), Localizer.translate("You have unsaved changes. Leave this page?"), Localizer.translate("Leave"), Localizer.translate("Cancel"), null);
    return changed;
  }

  private void finishEditing()
  {
    this.originalPeer = null;
    finish();
  }

  /**
   * Field-by-field comparison of peerBuild against originalPeer. Name and tag line treat null and
   * empty as equal, so an original null tag line against an edited "" counts as unchanged.
   * Birthday compares raw values, and any avatar difference alone makes the result true.
   */
  private boolean hasChanges()
  {
    boolean changed = false;
    if (!isSameString(this.peerBuild.getMonetPeer2().getName(), this.originalPeer.getName()))
      changed = true;
    if (this.peerBuild.getMonetPeer2().getGender() != this.originalPeer.getGender())
      changed = true;
    if (this.peerBuild.getMonetPeer2().getBirthday() != this.originalPeer.getBirthday())
      changed = true;
    if (CommonUtils.isNullOrEmpty(this.peerBuild.getMonetPeer2().getTagLine()))
    {
      if (!CommonUtils.isNullOrEmpty(this.originalPeer.getTagLine()))
        changed = true;
    }
    else if (!this.peerBuild.getMonetPeer2().getTagLine().equals(this.originalPeer.getTagLine()))
      changed = true;
    boolean sameAvatar = CommonUtils.isNullOrEmpty(this.peerBuild.getMonetPeer2().getAvatarUrl())
        ? CommonUtils.isNullOrEmpty(this.originalPeer.getAvatarUrl())
        : this.peerBuild.getMonetPeer2().getAvatarUrl().equals(this.originalPeer.getAvatarUrl());
    return sameAvatar ? changed : true;
  }

  /**
   * Null and empty both count as empty, so (null, "") gives true and ("a", null) gives false;
   * otherwise the strings must match exactly.
   */
  private static boolean isSameString(String first, String second)
  {
    if (CommonUtils.isNullOrEmpty(first))
      return CommonUtils.isNullOrEmpty(second);
    return (!CommonUtils.isNullOrEmpty(second)) && (first.compareTo(second) == 0);
  }

  // Handles a result that arrived before the core was ready, e.g. a picked photo to upload
  private void uploadPendingPhoto()
  {
    // Keeps pendingRequest, photoPath and pendingText until the core is ready; notifyChanged
    // calls this again once it is.
    if ((!CoreApp.isInitComplete()) || (this.pendingRequest < 0))
      return;
    // The cases use the request codes from onActivityResult: 8192 for a picked photo, 3085 for the
    // name editor and 3185 for the status editor.
    switch (this.pendingRequest)
    {
    case 8192:
    {
      String path = this.photoPath;
      // Code 8200 shows the avatar spinner before the upload starts. The listener posts 8205 on a
      // status callback and 8204 with the finished request on a response.
      new WeakTask(this, 8200).post(null);
      new AvatarUploadRequest(new ResponseListener()
      {
        @Override
        public final void onStatus(int id, int status, int code)
        {
          new WeakTask(EditProfileActivitySP.this, 8205).post(null);
        }

        @Override
        public final void onResponse(int id, int status, Object result, AARequestWrapper request)
        {
          AvatarUploadRequest upload = (AvatarUploadRequest)request;
          new WeakTask(EditProfileActivitySP.this, 8204).post(upload);
        }
      }, path).schedule(20000L);
      break;
    }
    case 3085:
      this.nameView.setText(this.pendingText);
      SmileyHelper.setSmileyText(this.nameView);
      break;
    case 3185:
      // An empty status result puts the prompt text back in statusView.
      if (CommonUtils.isNullOrEmpty(this.pendingText))
      {
        this.statusView.setText(Localizer.translate("What's on your mind?"));
        break;
      }
      this.tagLine = this.pendingText;
      this.statusView.setText(this.tagLine);
      SmileyHelper.setSmileyText(this.statusView);
      break;
    default:
      break;
    }
    // Cleared after handling so a later notifyChanged call does not apply the same result twice.
    this.pendingText = null;
    this.photoPath = null;
    this.pendingRequest = -1;
  }

  @Override
  public final void onStatus(int id, int status, int code)
  {
    // Status callback for the profile save; code 8192 hides the loading bar and reports the
    // failure.
    if (this.requestId != id)
      return;
    this.requestId = -1;
    new WeakTask(this, 8192).post(null);
  }

  @Override
  public final void onResponse(int id, int status, Object result, AARequestWrapper request)
  {
    if (this.requestId != id)
      return;
    this.requestId = -1;
    // The edited peer is pushed into ContactsManager before code 8193 closes the screen.
    ContactsManager.getInstance().updatePeer(this.peerBuild, true);
    new WeakTask(this, 8193).post(this.peerBuild);
  }

  @Override
  public final void notifyChanged()
  {
    // Called from onCreateCustom, or later when the core finishes starting. With no stored peer
    // for the current user the screen closes with RESULT_CANCELED.
    this.originalPeer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
    if (this.originalPeer == null)
    {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    // After recreation, editing resumes from the copy saved in onSaveInstanceState, with
    // originalPeer still the baseline.
    if (this.recycled)
      this.peerBuild = new MonetPeerBuild(this.savedPeer);
    else
      this.peerBuild = new MonetPeerBuild(this.originalPeer);
    this.avatarUrl = this.peerBuild.getMonetPeer2().getAvatarUrl();
    TextView labelView = (TextView)findViewById(R.id.sp_pg_edit_profile_photo_text);
    labelView.setText(Localizer.translate("Profile Photo"));
    findViewById(R.id.avatar_layout).setOnClickListener(this);
    this.avatarView = ((ImageView)findViewById(R.id.avatar));
    this.avatarView.setOnClickListener(this);
    this.avatarLoadingBar = ((ProgressBar)findViewById(R.id.upload_avatar_loading));
    View itemView = findViewById(R.id.sp_edit_profile_input_name);
    labelView = (TextView)itemView.findViewById(R.id.text_main);
    this.nameView = ((TextView)itemView.findViewById(R.id.text_sub));
    itemView.setOnClickListener(this);
    labelView.setText(Localizer.translate("Name"));
    this.nameView.setVisibility(View.VISIBLE);
    this.nameView.setText(this.peerBuild.getMonetPeer2().getName());
    SmileyHelper.setSmileyText(this.nameView);
    itemView = findViewById(R.id.sp_edit_profile_input_gender);
    labelView = (TextView)itemView.findViewById(R.id.text_main);
    this.genderView = ((TextView)itemView.findViewById(R.id.text_sub));
    itemView.setOnClickListener(this);
    labelView.setText(Localizer.translate("Gender"));
    this.genderView.setVisibility(View.VISIBLE);
    // collectInputs reads this label back to decide the gender, so the texts set here must be the
    // same translated strings it compares against.
    if (this.peerBuild.getMonetPeer2().getGender() == TMonetPeerGender.EGENDER_MALE)
      this.genderView.setText(Localizer.translate("Male"));
    else if (this.peerBuild.getMonetPeer2().getGender() == TMonetPeerGender.EGENDER_FEMALE)
      this.genderView.setText(Localizer.translate("Female"));
    else
      this.genderView.setText(Localizer.translate("Unknown"));
    itemView = findViewById(R.id.sp_edit_profile_input_birthday);
    labelView = (TextView)itemView.findViewById(R.id.text_main);
    this.birthdayView = ((TextView)itemView.findViewById(R.id.text_sub));
    itemView.setOnClickListener(this);
    labelView.setText(Localizer.translate("Birthday"));
    this.birthdayView.setVisibility(View.VISIBLE);
    ((TextView)findViewById(R.id.sp_edit_profile_label_city)).setText(Localizer.translate("City"));
    ((TextView)findViewById(R.id.sp_edit_profile_label_university)).setText(Localizer.translate("University"));
    ((TextView)findViewById(R.id.sp_edit_profile_label_relationship)).setText(Localizer.translate("Relationship Status"));
    // A birthday of 0 means not set.
    if (this.peerBuild.getMonetPeer2().getBirthday() != 0L)
      this.birthdayView.setText(DateUtil.formatUsDate(this.peerBuild.getMonetPeer2().getBirthday()));
    else
      this.birthdayView.setText(Localizer.translate("Not Set"));
    itemView = findViewById(R.id.sp_edit_profile_input_status);
    labelView = (TextView)itemView.findViewById(R.id.text_main);
    this.statusView = ((TextView)itemView.findViewById(R.id.text_sub));
    itemView.setOnClickListener(this);
    labelView.setText(Localizer.translate("Status"));
    this.statusView.setVisibility(View.VISIBLE);
    if (CommonUtils.isNullOrEmpty(this.peerBuild.getMonetPeer2().getTagLine()))
    {
      this.statusView.setText(Localizer.translate("What's on your mind?"));
    }
    else
    {
      this.tagLine = this.peerBuild.getMonetPeer2().getTagLine();
      this.statusView.setText(this.tagLine);
      SmileyHelper.setSmileyText(this.statusView);
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // The avatar loads through code 8196 after a 200 ms delay rather than inline.
    new WeakTask(this, 8196).postDelayed(null, 200L);
    // Applies any activity result that arrived before the core was ready.
    uploadPendingPhoto();
  }

  @Override
  protected View getCustomTitle()
  {
    return null;
  }

  @Override
  public ArrayList<Integer> getEventArrayList()
  {
    // Event 23 is handled in onNotify, which passes args[0] on as a peer to code 8199 to refresh
    // the avatar.
    ArrayList<Integer> events = super.getEventArrayList();
    events.add(Integer.valueOf(23));
    return events;
  }

  @Override
  protected String getMainTitle()
  {
    return Localizer.translate("Edit Profile");
  }

  @Override
  public void handlerTask(int what, int arg1, int arg2, Object data)
  {
    // Code 8192 follows a failed save; 8193 follows a successful save; 8194 is the discard
    // confirmation; 8195 carries the picked birthday. The 8196–8205 codes drive the avatar, the
    // photo choices, the gender choices and upload results.
    switch (what)
    {
    case 8192:
      dismissLoadingBar();
      StatLoggers.getLoginLogger().log(new StatEvent(15117));
      CoreApp.showToastMessage(Localizer.translate("Failed to set profile"));
      break;
    case 8193:
      finishEditing();
      break;
    case 8194:
      finishEditing();
      break;
    case 8195:
    {
      // Picked birthday as {year, month, day}
      int[] dateParts = (int[])data;
      // GregorianCalendar months are zero-based, matching the Calendar.get(2) value onClick hands
      // to the picker, so month 0 is January.
      Date birthday = new GregorianCalendar(dateParts[0], dateParts[1], dateParts[2]).getTime();
      this.peerBuild.setBirthday(birthday.getTime());
      if (this.peerBuild.getMonetPeer2().getBirthday() != 0L)
        this.birthdayView.setText(DateUtil.formatUsDate(this.peerBuild.getMonetPeer2().getBirthday()));
      else
        this.birthdayView.setText(Localizer.translate("Please select your gender"));
      StatLoggers.getLoginLogger().log(new StatEvent(15122));
      break;
    }
    // An empty url or one ending in "unknown.png" cancels any load still running on the view and
    // shows the placeholder instead.
    case 8196:
      if (this.avatarView != null)
      {
        if ((!CommonUtils.isNullOrEmpty(this.avatarUrl)) && (!this.avatarUrl.endsWith("unknown.png")))
        {
          ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, this.avatarUrl, this.avatarView, R.drawable.profile_avatar, this.imageLoadListener, Bitmap.Config.ARGB_8888);
          break;
        }
        ImageLoaderProxy.getInstance().cancelDisplay(this.avatarView);
        this.avatarView.setImageResource(R.drawable.profile_avatar);
      }
      break;
    case 8197:
      // Take photo
      PathSegment.startSnapshotCrop(this, AppConfig.getMaxPreviewSize(), SystemConfigManager.getInstance().getGeneralConfig().getMaxUploadPhotoSize(), AppConfig.getMinPreviewSize());
      break;
    case 8198:
      // Choose existing photo
      PathSegment.startSelectImageCrop(this, AppConfig.getMaxPreviewSize(), AppConfig.getMaxPreviewSize(), SystemConfigManager.getInstance().getGeneralConfig().getMaxUploadPhotoSize(), AppConfig.getMinPreviewSize());
      break;
    case 8199:
    {
      // Arrives from event 23; it reloads only when the peer has a non-empty avatar url that
      // differs from the one shown.
      MonetPeer2 peer = (MonetPeer2)data;
      if ((peer != null) && (!CommonUtils.isNullOrEmpty(peer.getAvatarUrl())) && (!peer.getAvatarUrl().equals(this.avatarUrl)))
      {
        this.avatarUrl = peer.getAvatarUrl();
        new WeakTask(this, 8196).postDelayed(null, 200L);
      }
      break;
    }
    case 8200:
      this.avatarLoadingBar.setVisibility(View.VISIBLE);
      break;
    case 8201:
      this.avatarLoadingBar.setVisibility(View.INVISIBLE);
      break;
    case 8202:
      this.genderView.setText(Localizer.translate("Male"));
      break;
    case 8203:
      this.genderView.setText(Localizer.translate("Female"));
      break;
    case 8204:
    {
      // After a successful upload the new url goes into peerBuild. A separate build holding only
      // the user id and avatar is pushed to ContactsManager, so the avatar is stored without
      // waiting for Save.
      AvatarUploadRequest upload = (AvatarUploadRequest)data;
      if ((!CommonUtils.isNullOrEmpty(upload.avatarUrl)) && (!upload.avatarUrl.equals(this.avatarUrl)))
      {
        this.avatarUrl = upload.avatarUrl;
        new WeakTask(this, 8196).postDelayed(null, 200L);
      }
      this.peerBuild.setAvatarUrl(this.avatarUrl);
      MonetPeerBuild selfBuild = new MonetPeerBuild(AppConfig.getUserId());
      selfBuild.setAvatarUrl(this.avatarUrl);
      ContactsManager.getInstance().updatePeer(selfBuild, true);
      new WeakTask(this, 8201).post(null);
      break;
    }
    case 8205:
      // Upload failures show a toast and hide the spinner through code 8201.
      CoreApp.showToastMessage(Localizer.translate("Fail to upload picture. Please try again later."));
      new WeakTask(this, 8201).post(null);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only RESULT_OK results are handled. requestCode is remembered so that
    // uploadPendingPhoto can act on it now or after the core is ready.
    if (resultCode != RESULT_OK)
      return;
    this.pendingRequest = requestCode;
    switch (requestCode)
    {
    case 3085:
    case 3185:
      // Both editors return their text under "EXT_TEXT"; uploadPendingPhoto decides by request
      // code whether it is the name or the status.
      this.pendingText = data.getExtras().getString("EXT_TEXT");
      break;
    case 8192:
      this.photoPath = ((PhotoData)data.getExtras().getSerializable("EXT_PHOTO_PATH")).mPhotoPath;
      break;
    default:
      break;
    }
    uploadPendingPhoto();
  }

  @Override
  public void onClick(View view)
  {
    // With no birthday stored, the picker opens on the defaults year 1990, month 0, day 1.
    int day = 1;
    int id = view.getId();
    if (id == R.id.sp_edit_profile_input_birthday)
    {
      int year = 1990;
      int month;
      if (this.peerBuild.getMonetPeer2().getBirthday() != 0L)
      {
        month = 0;
        try
        {
          Date date = new Date(this.peerBuild.getMonetPeer2().getBirthday());
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(date);
          // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
          year = calendar.get(1);
          month = calendar.get(2);
          day = calendar.get(5);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        month = 0;
      }
      DateSelectDialog dialog = new DateSelectDialog(this, 8195, 0);
      dialog.setMaxDate(CommonUtils.getDateSeventeenYearsAgo(17));
      dialog.setMinDate(CommonUtils.getDateEightyYearsAgo(80));
      dialog.showDatePicker(this, Localizer.translate("Birthday"), year, month, day, null, null);
    }
    else if (id == R.id.avatar_layout)
    {
      // A photo can be chosen only when no upload is running, storage is mounted and the network
      // is connected; codes 8197 and 8198 take the choice to handlerTask.
      if (this.avatarLoadingBar.getVisibility() != View.VISIBLE)
      {
        if (StorageManager.isMounted())
        {
          if (NetworkMonitor.isNetworkConnected())
            new ItemListDialog(this, null).showItems(this, Localizer.translate("Set profile picture"), new String[] { Localizer.translate("Take Photo"), Localizer.translate("Choose Existing") }, new int[] { 8197, 8198 });
          else
            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
        }
        else
        {
          CoreApp.showToastMessage(Localizer.translate("Please disconnect USB connection in order to use this feature"));
        }
      }
    }
    else if (id == R.id.avatar)
    {
      // Tapping the avatar image opens the full-size avatar in the media viewer.
      if (!CommonUtils.isNullOrEmpty(this.avatarUrl))
      {
        ArrayList<MediaViewObject> list = new ArrayList<MediaViewObject>();
        MediaViewObject mediaObject = new MediaViewObject();
        mediaObject.setType(1);
        mediaObject.setUrl(MonetPeerBuild.getFullAvatarUrl(this.avatarUrl));
        list.add(mediaObject);
        MediaViewActivity.start(this, 0, list, MediaViewActivity.TListFrom.LIST_FROM_PROFILE);
      }
    }
    else if (id == R.id.sp_edit_profile_input_gender)
    {
      // Codes 8202 and 8203 only change the label; collectInputs turns it into a gender value when
      // saving or checking changes.
      new ItemListDialog(this, null).showItems(this, Localizer.translate("Select your gender"), new String[] { Localizer.translate("Male"), Localizer.translate("Female") }, new int[] { 8202, 8203 });
    }
    else if (id == R.id.sp_edit_profile_input_name)
    {
      if (NetworkMonitor.isNetworkConnected())
      {
        if (this.peerBuild.getMonetPeer2() != null)
        {
          Intent intent = new Intent(this, EditNameActivity.class);
          // The current name goes out trimmed; the result comes back through onActivityResult with
          // code 3085.
          intent.putExtra("EXT_TEXT", this.nameView.getText().toString().trim());
          startActivityForResult(intent, 3085);
        }
      }
      else
      {
        CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
      }
    }
    else if (id == R.id.sp_edit_profile_input_status)
    {
      if (NetworkMonitor.isNetworkConnected())
      {
        if (this.peerBuild.getMonetPeer2() != null)
        {
          Intent intent = new Intent(this, EditStatusActivity.class);
          // Passes tagLine, not the view text, so the prompt shown for an empty status is never
          // sent to the editor as a status.
          intent.putExtra("EXT_TEXT", this.tagLine);
          startActivityForResult(intent, 3185);
        }
      }
      else
      {
        CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
      }
    }
  }

  @Override
  protected void onCreateCustom(Bundle bundle)
  {
    setContentView(R.layout.pg_edit_profile);
    ((MoScrollView)findViewById(R.id.sp_edit_profile_scroll_view)).setRtl(AppConfig.isRtl());
    ((LinearLayout)findViewById(R.id.content_layout)).addView(CoreApp.inflateLayout(this, AppConfig.isRtl() ? R.layout.pg_edit_profile_content_rtl : R.layout.pg_edit_profile_content));
    // The "KEY_RECYCLE" and "KEY_MONET_PEER_EDITING" keys are the ones written by
    // onSaveInstanceState.
    if ((bundle != null) && (bundle.getBoolean("KEY_RECYCLE")))
    {
      this.recycled = true;
      this.savedPeer = ((MonetPeer2)bundle.getSerializable("KEY_MONET_PEER_EDITING"));
    }
    // Registering first means that if the core is not ready yet, notifyChanged is called later;
    // onDestroy removes the listener.
    CoreApp.addListener(this);
    if (CoreApp.isInitComplete())
      notifyChanged();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_ok, menu);
    menu.findItem(R.id.dj_menu_ok).setTitle(Localizer.translate("Save"));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy()
  {
    CoreApp.removeListener(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is consumed only when the discard dialog was shown.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (confirmDiscardChanges()))
      return true;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onNotify(Object sender, int event, Object... args)
  {
    switch (event)
    {
    case 23:
      new WeakTask(this, 8199).post(args[0]);
      break;
    default:
      super.onNotify(sender, event, args);
      break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.dj_menu_ok)
    {
      // Until notifyChanged has built peerBuild, Save does nothing but still consumes the item.
      if (this.peerBuild == null)
        return true;
      collectInputs();
      // When the name fails validation nothing is saved and the screen stays open.
      if (CoreApp.validateNickname(this, this.peerBuild.getMonetPeer2().getName()))
      {
        if (!hasChanges())
        {
          // With nothing changed, the screen closes without a request.
          finish();
        }
        else if (!NetworkMonitor.isNetworkConnected())
        {
          CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
          StatLoggers.getLoginLogger().log(new StatEvent(15117));
        }
        else
        {
          // One stat event is logged for each changed field before the save is sent.
          if (!isSameString(this.peerBuild.getMonetPeer2().getName(), this.originalPeer.getName()))
            StatLoggers.getLoginLogger().log(new StatEvent(15118));
          if (this.peerBuild.getMonetPeer2().getGender() != this.originalPeer.getGender())
            StatLoggers.getLoginLogger().log(new StatEvent(15119));
          if (this.peerBuild.getMonetPeer2().getBirthday() != this.originalPeer.getBirthday())
            StatLoggers.getLoginLogger().log(new StatEvent(15122));
          // requestId is stored so onStatus and onResponse can match this save; the loading bar is
          // dismissed in code 8192 or in onStop.
          this.requestId = new ProfileSaveTask(this, this.peerBuild).schedule(20000L);
          showLoadingBar(Localizer.translate("Processing..."));
        }
      }
    }
    else if ((item.getItemId() == android.R.id.home) && (!confirmDiscardChanges()))
    {
      finishEditing();
    }
    return true;
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
  }

  @Override
  protected void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    // Saves the edited copy, not originalPeer, so onCreateCustom can restore unsaved edits.
    if (this.peerBuild == null)
      return;
    collectInputs();
    bundle.putBoolean("KEY_RECYCLE", true);
    bundle.putSerializable("KEY_MONET_PEER_EDITING", this.peerBuild.getMonetPeer2());
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @Override
  protected void onStop()
  {
    // A save still in flight is cancelled and requestId cleared, so late callbacks for it are
    // ignored.
    if (this.requestId != -1)
    {
      HttpRequestManager.cancelRequest(this.requestId);
      this.requestId = -1;
    }
    dismissLoadingBar();
    super.onStop();
  }

  /**
   * Copies the view-backed fields into peerBuild; birthday and avatar are written to peerBuild
   * directly when chosen, so they are not read here.
   */
  private void collectInputs()
  {
    // The name is trimmed, so surrounding spaces never count as a change.
    String name = this.nameView.getText().toString().trim();
    this.peerBuild.setName(name);
    // "Unknown" stays unknown while the stored gender is unknown; any other label than the
    // translated "Male" is stored as female.
    TMonetPeerGender gender = this.genderView.getText().toString().equals(Localizer.translate("Male"))
        ? TMonetPeerGender.EGENDER_MALE : TMonetPeerGender.EGENDER_FEMALE;
    if (this.genderView.getText().toString().equals(Localizer.translate("Unknown")) && this.originalPeer.getGender() == TMonetPeerGender.EGENDER_UNKNOWN)
      gender = TMonetPeerGender.EGENDER_UNKNOWN;
    this.peerBuild.setGender(gender);
    this.peerBuild.setTagLine(this.tagLine);
  }
}
