/*
 * Obtains one image for the caller, by picking from the album, taking a camera picture, or
 * cropping a given file, and returns it as a PhotoData under "EXT_PHOTO_PATH". The
 * EXT_PHOTO_ACTION extra picks the starting TCurrentOperationType. startOperation launches the
 * matching external activity with the operation's int value as request code. onActivityResult maps
 * that code back, deletes leftover temporary files, and then chains to the crop step, shows a
 * preview when EXT_IS_SUPPORT_ROTATING is set, or finishes with the result. The state between
 * launch and result lives in the fields below; onSaveInstanceState stores it and onCreateCustom
 * restores it. While the preview is shown, saveCurrentBitmap writes the displayed, possibly
 * rotated, bitmap back to photoData.mPhotoPath.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.pathutil.PathParser.PathSegment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.SessionCache;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.imageloader.ImageLoaderProxy.TUrlType;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.FileUtil.TFileContentType;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class MediaProxyPhotoActivity extends BaseActivity {
  /**
   * Steps of the flow. Each int value is used both as the activity request code and as the saved
   * state in the instance bundle, so the values must stay distinct.
   */
  public enum TCurrentOperationType {

    SELECT_IMAGE(1), SELECT_IMAGE_WITH_CUT(2), TAKE_SNAPSHOT(3), TAKE_SNAPSHOT_WITH_CUT(4), DEAL_WITH_IMAGE_WITH_CUT(5), SUCCESS(6);

    private final int mIntValue;

    TCurrentOperationType(int intValue) {
      mIntValue = intValue;
    }

    /**
     * Any unknown value, including the 0 default used when an extra or bundle key is missing,
     * falls back to SELECT_IMAGE.
     */
    public static TCurrentOperationType mapIntToValue(final int intValue) {
      for (TCurrentOperationType value : TCurrentOperationType.values()) {
        if (intValue == (value.getIntValue())) {
          return value;
        }
      }
      return SELECT_IMAGE;
    }

    public final int getIntValue() {
      return mIntValue;
    }
  }

  /**
   * Euclid's algorithm; the swap puts the smaller value in a. Example gcd(640, 480): a=480, b=640;
   * 640%480=160 gives b=480, a=160; 480%160=0 returns 160. Both arguments must be positive, since
   * a zero a divides by zero; startOperation calls it only when both are above 0.
   */
  private static int gcd(int a, int b) {
    if (a >= b) {
      int t = a;
      a = b;
      b = t;
    }
    int t;
    while (b % a != 0) {
      t = b % a;
      b = a;
      a = t;
    }
    return a;
  }

  private ImageView previewView;

  /**
   * The step whose result is awaited, or SUCCESS once the preview is shown.
   */
  private TCurrentOperationType currentOperation = TCurrentOperationType.SELECT_IMAGE;
  private PhotoData photoData = new PhotoData();

  /**
   * Where the camera or crop activity is asked to write its output. onActivityResult reads it
   * again to find that file and to delete it if the output went elsewhere or was cancelled.
   */
  private Uri targetUri = null;
  /**
   * Source file handed to the crop activity in DEAL_WITH_IMAGE_WITH_CUT.
   */
  private String dealWithPath = null;
  /**
   * When true, the crop source is a temporary camera file, and it is deleted once the crop result
   * arrives.
   */
  private boolean needDeleteDealWithFile = false;
  /**
   * Taken from FileUtil.getLastImageId before each launch and passed to FileUtil.deleteImageRecord
   * together with every deleted path.
   */
  private int lastGalleryId = 0;

  @Override
  protected View getCustomTitle() {
    return null;
  }

  @Override
  protected String getMainTitle() {
    return Localizer.translate("Photos");
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    String fileName = null;
    String targetPath = null;
    // Decides the ending in every branch: preview with rotation (SUCCESS), or return immediately
    // through finishWithResult.
    boolean isSupportRotating = getIntent().getBooleanExtra("EXT_IS_SUPPORT_ROTATING", false);
    TCurrentOperationType backOperation = TCurrentOperationType.mapIntToValue(requestCode);
    Uri tempUri;
    switch (backOperation) {
    case SELECT_IMAGE:
    case SELECT_IMAGE_WITH_CUT:
      if (resultCode != Activity.RESULT_OK) {
        finish();
      } else {
        // With RESULT_OK the album activity is expected to return an intent holding the chosen
        // node.
        GalleryPhotoNode node = (GalleryPhotoNode) data.getSerializableExtra("PHOTO_NODE_KEY");
        if (node != null) {
          if (backOperation == TCurrentOperationType.SELECT_IMAGE_WITH_CUT) {
            currentOperation = TCurrentOperationType.DEAL_WITH_IMAGE_WITH_CUT;
            dealWithPath = node.mDataPath;
            startOperation();
          } else {
            // compressToCacheFile returns an empty string on failure after showing a dialog that
            // finishes the activity, so nothing more is done here in that case.
            photoData.mPhotoPath = compressToCacheFile(node.mDataPath);
            if (!CommonUtils.isNullOrEmpty(photoData.mPhotoPath)) {
              int[] dimen = new int[2];
              if (PathSegment.getImageSize(photoData.mPhotoPath, dimen)) {
                photoData.setImageSize(dimen);
              }
              if (isSupportRotating) {
                currentOperation = TCurrentOperationType.SUCCESS;
                ImageLoaderProxy.getInstance().display(TUrlType.EFile, photoData.mPhotoPath, previewView);
              } else {
                finishWithResult();
              }
            }
          }
        } else {
          finish();
        }
      }

      break;
    case TAKE_SNAPSHOT:
    case TAKE_SNAPSHOT_WITH_CUT:
      // Resolved before the result check so that a cancelled capture can still remove the prepared
      // target file and its gallery record.
      targetPath = CommonUtils.getFilePathFromUri(MediaProxyPhotoActivity.this, targetUri);
      if (resultCode != Activity.RESULT_OK) {
        FileUtil.deletePath(targetPath);
        FileUtil.deleteImageRecord(this, lastGalleryId, targetPath);
        finish();
        return;
      }
      fileName = targetPath;
      // The camera may report its own Uri; otherwise the output is assumed to be at the
      // EXTRA_OUTPUT target.
      if (data != null) {
        tempUri = data.getData();
        if (tempUri != null) {
          fileName = CommonUtils.getFilePathFromUri(MediaProxyPhotoActivity.this, tempUri);
        }
      }
      // The camera saved elsewhere, so the prepared target file is not needed
      if (!CommonUtils.isNullOrEmpty(targetPath) && !targetPath.equals(fileName)) {
        FileUtil.deletePath(targetPath);
        FileUtil.deleteImageRecord(this, lastGalleryId, targetPath);
      }

      // After processing, the processed copy replaces the camera file, and the camera original is
      // deleted when a separate copy was written.
      if (AppConfig.canUseCamera()) {
        String newFile = processCameraImage(fileName);
        if (!TextUtils.equals(newFile, fileName)) {
          FileUtil.deletePath(fileName);
          FileUtil.deleteImageRecord(this, lastGalleryId, fileName);
        }
        fileName = newFile;
      }

      if (backOperation == TCurrentOperationType.TAKE_SNAPSHOT_WITH_CUT) {
        currentOperation = TCurrentOperationType.DEAL_WITH_IMAGE_WITH_CUT;
        dealWithPath = fileName;
        // With camera processing, the crop source is the upright copy in the session directory and
        // it stays. Without processing, it is the raw camera file and is removed after the crop
        // returns.
        needDeleteDealWithFile = !AppConfig.canUseCamera();
        startOperation();
      } else {
        photoData.mPhotoPath = compressToCacheFile(fileName);
        if (!CommonUtils.isNullOrEmpty(photoData.mPhotoPath)) {
          int[] dimen = new int[2];
          if (PathSegment.getImageSize(photoData.mPhotoPath, dimen)) {
            photoData.setImageSize(dimen);
          }
          // Without processing, the camera original is dropped once its compressed cache copy
          // exists. With processing, fileName is already the upright copy.
          if (!AppConfig.canUseCamera()) {
            FileUtil.deletePath(fileName);
            FileUtil.deleteImageRecord(this, lastGalleryId, fileName);
          }
          if (isSupportRotating) {
            currentOperation = TCurrentOperationType.SUCCESS;
            ImageLoaderProxy.getInstance().display(TUrlType.EFile, photoData.mPhotoPath, previewView);
          } else {
            finishWithResult();
          }
        }
      }
      break;
    case DEAL_WITH_IMAGE_WITH_CUT:
      if (needDeleteDealWithFile) {
        FileUtil.deletePath(dealWithPath);
        FileUtil.deleteImageRecord(this, lastGalleryId, dealWithPath);
      }
      // Here targetUri is the crop output file chosen in startOperation, not the camera target.
      targetPath = CommonUtils.getFilePathFromUri(MediaProxyPhotoActivity.this, targetUri);
      // A cancelled crop removes only the output file; no gallery record was created for it.
      if (resultCode != Activity.RESULT_OK) {
        FileUtil.deletePath(targetPath);
        finish();
        return;
      }
      fileName = targetPath;
      if (data != null) {
        tempUri = data.getData();
        if (tempUri != null) {
          fileName = CommonUtils.getFilePathFromUri(MediaProxyPhotoActivity.this, tempUri);
        }
      }
      if (!CommonUtils.isNullOrEmpty(targetPath) && !targetPath.equals(fileName)) {
        FileUtil.deletePath(targetPath);
        FileUtil.deleteImageRecord(this, lastGalleryId, targetPath);
      }

      // The compressed bytes are copied back over the crop output, so the result keeps that path,
      // for example a caller-given EXT_PHOTO_DEAL_WITH_TARGET_FILE.
      String newFilePath = compressToCacheFile(fileName);
      if (!CommonUtils.isNullOrEmpty(newFilePath)) {
        // Replace the cropped file with its compressed copy
        FileUtil.deletePath(fileName);
        File newFile = new File(newFilePath);
        File targetFile = new File(fileName);
        FileUtil.copyFile(newFile, targetFile);
        FileUtil.deletePath(newFilePath);
        photoData.mPhotoPath = fileName;

        int[] dimen = new int[2];
        if (PathSegment.getImageSize(photoData.mPhotoPath, dimen)) {
          photoData.setImageSize(dimen);
        }
        if (isSupportRotating) {
          currentOperation = TCurrentOperationType.SUCCESS;
          ImageLoaderProxy.getInstance().display(TUrlType.EFile, photoData.mPhotoPath, previewView);
        } else {
          finishWithResult();
        }
      }
      break;
    case SUCCESS:
      break;
    }
  }

  /**
   * "KEY_RECYCLE" marks a recreated activity: its state is restored and no new launch happens,
   * because the pending result still arrives in onActivityResult. On a fresh start, the newest
   * gallery id is recorded before the first launch.
   */
  @Override
  protected void onCreateCustom(final Bundle savedInstanceState) {
    setContentView(R.layout.pg_photo_view);
    previewView = (ImageView) findViewById(R.id.imagePhotoView);
    if ((savedInstanceState != null) && savedInstanceState.getBoolean("KEY_RECYCLE")) {
      targetUri = savedInstanceState.getParcelable("KEY_TARGET_URI");
      photoData = (PhotoData) savedInstanceState.getSerializable("KEY_RESULT_IMAGE_DATA");
      currentOperation = TCurrentOperationType.mapIntToValue(savedInstanceState.getInt("KEY_CURRENT_STATUS", 0));
      dealWithPath = savedInstanceState.getString("KEY_DEAL_WITH_FILE");
      needDeleteDealWithFile = savedInstanceState.getBoolean("KEY_NEED_DELETE_DEAL_WITH_FILE");
      lastGalleryId = savedInstanceState.getInt("KEY_LAST_GALLERY_ID", 0);
      // A restored preview must be displayed again because the view is new.
      if (currentOperation == TCurrentOperationType.SUCCESS) {
        ImageLoaderProxy.getInstance().display(TUrlType.EFile, photoData.mPhotoPath, previewView);
      }
    } else {
      lastGalleryId = FileUtil.getLastImageId(this);
      currentOperation = TCurrentOperationType.mapIntToValue(getIntent().getIntExtra("EXT_PHOTO_ACTION", 0));
      dealWithPath = getIntent().getStringExtra("EXT_PHOTO_DEAL_WITH_FILE");
      startOperation();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_photo_view, menu);
    MenuItem item = menu.findItem(R.id.dj_menu_rotate);
    item.setTitle(Localizer.translate("Rotate"));
    item = menu.findItem(R.id.dj_menu_ok);
    item.setTitle(Localizer.translate("Done"));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    previewView.setImageBitmap(null);
  }

  /**
   * Back restarts the initial operation from the intent instead of closing the activity.
   */
  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      resetOperation();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Later reads of extras, in resetOperation and compressToCacheFile, must see the newest intent.
   */
  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.dj_menu_ok) {
      finishWithResult();
    } else if (id == R.id.dj_menu_rotate) {
      Drawable drawable = previewView.getDrawable();
      if (drawable != null) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap != null) {
          Matrix matrix = new Matrix();
          int width = bitmap.getWidth();
          int height = bitmap.getHeight();
          matrix.setRotate(90);
          Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
          previewView.setImageBitmap(rotatedBitmap);
        }
      }
    } else if (id == android.R.id.home) {
      resetOperation();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Writes the current preview to disk so that a rotation survives the activity being stopped or
   * recreated.
   */
  @Override
  protected void onPause() {
    saveCurrentBitmap();
    super.onPause();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * Every key here must match the ones read in onCreateCustom.
   */
  @Override
  protected void onSaveInstanceState(final Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putBoolean("KEY_RECYCLE", true);
    savedInstanceState.putParcelable("KEY_TARGET_URI", targetUri);
    savedInstanceState.putSerializable("KEY_RESULT_IMAGE_DATA", photoData);
    savedInstanceState.putInt("KEY_CURRENT_STATUS", currentOperation.getIntValue());
    savedInstanceState.putString("KEY_DEAL_WITH_FILE", dealWithPath);
    savedInstanceState.putBoolean("KEY_NEED_DELETE_DEAL_WITH_FILE", needDeleteDealWithFile);
    savedInstanceState.putInt("KEY_LAST_GALLERY_ID", lastGalleryId);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  /**
   * Writes a compressed JPEG of originalPath into the session image directory, named after the
   * current milliseconds, and returns its absolute path. Size, dimension and quality limits come
   * from intent extras, and a missing or non-positive extra falls back to AppConfig. On failure it
   * shows a dialog whose button finishes the activity and returns an empty string, which every
   * caller checks with isNullOrEmpty.
   */
  private String compressToCacheFile(final String originalPath) {
    String outFileName = "" + System.currentTimeMillis();
    File outFile = new File(SessionCache.getImagesDir(), outFileName + TFileContentType.EImage_jpeg.toFileSuffixStr());
    try {
      outFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    outFileName = outFile.getAbsolutePath();
    boolean success = true;
    if (!CommonUtils.isNullOrEmpty(originalPath)) {
      int maxOutX = getIntent().getIntExtra("EXT_PHOTO_OUT_X", 0);
      int maxOutY = getIntent().getIntExtra("EXT_PHOTO_OUT_Y", 0);
      int maxSize = getIntent().getIntExtra("EXT_PHOTO_MAX_SIZE", 0);
      int maxQuality = getIntent().getIntExtra("EXT_PHOTO_MAX_QUALITY", 0);
      byte[] resultData = PathSegment.compressImageFile(originalPath, maxOutX > 0 ? maxOutX : AppConfig.getMaxThumbSize(), maxOutY > 0 ? maxOutY : AppConfig.getMaxThumbSize(), maxSize > 0 ? maxSize : AppConfig.getMaxFileSize(), maxQuality > 0 ? maxQuality : AppConfig.getMinThumbSize());

      if (resultData != null) {
        FileUtil.writeBytes(new File(outFileName), resultData);
      } else {
        success = false;
      }
    } else {
      success = false;
    }
    if (!success) {
      CoreApp.showDialog(this, null, Localizer.translate("Failed to access this file."), new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
          finish();
        }
      }, null);
      return "";
    } else {
      return outFileName;
    }
  }

  /**
   * The preview is saved first so that a rotation is included in the returned file and its
   * recorded size.
   */
  private void finishWithResult() {
    saveCurrentBitmap();
    Intent resultData = new Intent();
    resultData.putExtra("EXT_PHOTO_PATH", photoData);
    setResult(RESULT_OK, resultData);
    finish();
  }

  /**
   * Repeats the fresh-start setup of onCreateCustom: refresh the gallery id, reread the action and
   * source file from the intent, and launch again.
   */
  private void resetOperation() {
    lastGalleryId = FileUtil.getLastImageId(this);
    currentOperation = TCurrentOperationType.mapIntToValue(getIntent().getIntExtra("EXT_PHOTO_ACTION", 0));
    dealWithPath = getIntent().getStringExtra("EXT_PHOTO_DEAL_WITH_FILE");
    startOperation();
  }

  /**
   * Re-encodes the displayed bitmap into photoData.mPhotoPath and updates the recorded size from
   * the encoded bytes.
   */
  private void saveCurrentBitmap() {
    Drawable drawable = previewView.getDrawable();
    if (drawable != null) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      if (bitmap != null) {
        byte[] outData = PathSegment.compressBitmap(bitmap, 100, TFileContentType.EImage_jpeg);
        int maxSize = getIntent().getIntExtra("EXT_PHOTO_MAX_SIZE", 0);
        int quality = 100;
        // Lower the quality step by step until the data fits the size limit
        while (outData != null && (outData.length > (maxSize > 0 ? maxSize : AppConfig.getMaxFileSize())) && (quality > 10)) {
          quality -= 5;
          outData = PathSegment.compressBitmapJpeg(bitmap, quality);
        }
        FileUtil.writeBytes(new File(photoData.mPhotoPath), outData);
        int[] dimen = new int[2];
        boolean success = true;
        if (outData != null) {
          // inJustDecodeBounds reads only the width and height from the JPEG header, without
          // allocating pixels.
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeByteArray(outData, 0, outData.length, options);
          dimen[0] = options.outWidth;
          dimen[1] = options.outHeight;
        } else {
          success = false;
        }
        if (success) {
          photoData.setImageSize(dimen);
        }
      }
    }
  }

  /**
   * Launches the external step for currentOperation. Its request code is the operation's int
   * value, which onActivityResult maps back; SUCCESS only redisplays the preview.
   */
  private void startOperation() {
    switch (currentOperation) {
    case SELECT_IMAGE:
    case SELECT_IMAGE_WITH_CUT:
      Intent intent = new Intent(this, PhotoAlbumChooseActivity.class);
      startActivityForResult(intent, currentOperation.getIntValue());
      break;
    case TAKE_SNAPSHOT:
    case TAKE_SNAPSHOT_WITH_CUT:
      Intent snapshotIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      targetUri = null;
      ContentValues values = new ContentValues();
      // First asks MediaStore for a new empty image entry to use as the camera target. If that
      // fails or returns null, a temp file in the public Pictures directory is used, but only when
      // some activity can handle the capture intent.
      try {
        targetUri = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
      } catch (IllegalStateException e) {

      }
      if (targetUri == null) {
        if (snapshotIntent.resolveActivity(getPackageManager()) != null) {
          // Create the File where the photo should go
          File photoFile = null;
          try {
            String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            photoFile = File.createTempFile(imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
            );
          } catch (IOException ex) {
            ex.printStackTrace();
            // Error occurred while creating the File
          }
          // Continue only if the File was successfully created
          if (photoFile != null) {
            targetUri = Uri.fromFile(photoFile);
          }
        }
      }

      String phoneBrand = Build.MANUFACTURER;
      String phoneModel = Build.MODEL;
      String phoneOSVertion = Build.VERSION.RELEASE;
      if (phoneBrand.toLowerCase().equals("samsung".toLowerCase()) && phoneModel.toLowerCase().equals("SM-G900F".toLowerCase())) {
        // The Galaxy S5 camera is started without an output Uri
        startActivityForResult(snapshotIntent, currentOperation.getIntValue());
      } else {
        if (targetUri != null) {
          snapshotIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        }
        startActivityForResult(snapshotIntent, currentOperation.getIntValue());
      }

      break;
    case DEAL_WITH_IMAGE_WITH_CUT:
      Intent cropIntent = new Intent("com.android.camera.action.CROP");
      Uri data = Uri.fromFile(new File(dealWithPath));
      cropIntent.setDataAndType(data, "image/*");

      // Requested output size in pixels; 0 means no explicit output size is passed to the crop.
      int outx = getIntent().getIntExtra("EXT_PHOTO_OUT_X", 0);
      int outy = getIntent().getIntExtra("EXT_PHOTO_OUT_Y", 0);

      // Keep the ratio of the requested output size if both sides are given, otherwise crop 1:1
      int radiox = 1;
      int radioy = 1;
      // Example: 640x480 gives gcd 160 and an aspect ratio of 4:3.
      if (outx > 0 && outy > 0) {
        int dv = gcd(outx, outy);
        radiox = outx / dv;
        radioy = outy / dv;
      }

      cropIntent.putExtra("crop", "true");
      cropIntent.putExtra("aspectX", radiox);
      cropIntent.putExtra("aspectY", radioy);
      if (outx > 0) {
        cropIntent.putExtra("outputX", outx);
      }
      if (outy > 0) {
        cropIntent.putExtra("outputY", outy);
      }
      cropIntent.putExtra("scale", true);
      cropIntent.putExtra("return-data", false);
      cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      cropIntent.putExtra("noFaceDetection", false);
      String temppath = "";
      // The crop writes to the caller's target file if given, otherwise to a millisecond-named
      // JPEG path in the session image directory.
      if (getIntent().hasExtra("EXT_PHOTO_DEAL_WITH_TARGET_FILE")) {
        temppath = getIntent().getStringExtra("EXT_PHOTO_DEAL_WITH_TARGET_FILE");
      } else {
        String outFileName = SessionCache.getImagesDir() + "" + System.currentTimeMillis();
        outFileName += TFileContentType.EImage_jpeg.toFileSuffixStr();
        temppath = outFileName;
      }
      targetUri = Uri.fromFile(new File(temppath));
      cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
      startActivityForResult(cropIntent, currentOperation.getIntValue());
      break;
    case SUCCESS:
      ImageLoaderProxy.getInstance().display(TUrlType.EFile, photoData.mPhotoPath, previewView);
      break;
    }
  }

  /**
   * Writes an upright copy of the camera picture (its EXIF rotation applied) into the session image
   * directory and returns the copy's path; the original path when it can't be read.
   */
  private static String processCameraImage(String path) {
    try {
      android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
      if (bitmap == null) {
        return path;
      }
      // Only a non-zero EXIF rotation needs a new bitmap; otherwise the decoded bitmap is
      // re-encoded unchanged.
      int rotation = PathSegment.getExifRotation(new android.media.ExifInterface(path));
      if (rotation != 0) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(rotation);
        bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      }
      // The name is derived from the source file, so "a.jpg" becomes "a.jpg_upright.jpg".
      // Returning the original path on failure makes the caller's TextUtils.equals check keep that
      // original file.
      String newPath = SessionCache.getImagesDir() + new File(path).getName() + "_upright.jpg";
      FileUtil.writeBytes(new File(newPath), PathSegment.compressBitmapJpeg(bitmap, 100));
      return newPath;
    } catch (Exception e) {
      e.printStackTrace();
      return path;
    }
  }
}
