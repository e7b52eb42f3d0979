/*
 * Reads images from the device MediaStore, turns them into album and photo nodes, and builds small
 * thumbnails for them. loadAlbums groups newest-first image rows by bucket into album nodes, each
 * using its bucket's newest image as the cover. loadThumbnail tries the MediaStore mini thumbnail,
 * then the thumbnail embedded in the EXIF data, then a subsampled decode of the file, and rotates
 * the result by the EXIF orientation. loadThumbnailAsync runs that on a StrongTask and posts
 * {node, bitmap} to the caller's MessageTask.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.ContentResolver;
import android.support.pathutil.PathParser.PathSegment;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;

/**
 * A utility class for gallery photo loading.
 */
abstract class GalleryPhotoUtils {
    /** Load all image albums, one node per bucket. */
    public static ArrayList<GalleryPhotoAlbumNode> loadAlbums() {
        ArrayList<GalleryPhotoAlbumNode> result = new ArrayList<>();

        final ContentResolver cr = CoreApp.getInstance().getContentResolver();
        // Newest-first order makes the first row seen for each bucket that bucket's newest image,
        // which becomes its cover.
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " " + "DESC";
        final String[] imageProjection = {
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN
        };
        final String selection = MediaStore.Images.Media.MIME_TYPE + "=?" + " or " +
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? " +
                "or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        final String[] selectionArgs = { "image/jpeg", "image/bmp", "image/png", "png" };
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, selection, selectionArgs, sortOrder);
        // Maps bucket id to its node, so later rows of a known bucket only raise its count; result
        // keeps buckets in the order they were first seen. If the query returns null, the method
        // returns an empty list.
        HashMap<Long, GalleryPhotoAlbumNode> bucketMap = new HashMap<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                if (!bucketMap.containsKey(bucketId)) {
                    long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    // The new node counts the current row as 1; a bucket with three matching
                    // images ends at mCounter 3 after two increments below.
                    GalleryPhotoAlbumNode albumNode = new GalleryPhotoAlbumNode(bucketId, displayName, 1);
                    GalleryPhotoNode node = new GalleryPhotoNode(albumNode, imageId, dataPath, dateTaken);
                    albumNode.mCoverGalleryPhotoNode = node;
                    bucketMap.put(bucketId, albumNode);
                    result.add(albumNode);
                } else {
                    bucketMap.get(bucketId).mCounter++;
                }
            }
            cursor.close();
        }

        return result;
    }

    /** Asynchronously load thumbnail of a gallery photo node. */
    public static void loadThumbnailAsync(final GalleryPhotoNode node, final MessageTask callback) {
        // The handler acts only when what equals the 4096 given to the StrongTask, and the
        // callback receives a two-element array holding the node and the possibly null thumbnail.
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int what, int arg1, int arg2, Object message) {
                final Object[] params = (Object[])message;
                final GalleryPhotoNode nodeData = (GalleryPhotoNode)params[0];
                final MessageTask callbackTask = (MessageTask)params[1];

                switch (what) {
                    case 4096:
                        if (callbackTask != null) {
                            callbackTask.post(new Object[]{nodeData, loadThumbnail(nodeData)});
                        }
                        break;
                }
            }
        }, 4096).postAtFront(new Object[]{node, callback});
    }

    /**
     * Does ContentResolver queries and bitmap decoding on the calling thread; both callers in this
     * package run it inside a StrongTask handler. Returns null when all three sources fail, so
     * callers must handle a null bitmap.
     */
    static Bitmap loadThumbnail(GalleryPhotoNode photoNode) {
        String message = "photoNode = " + photoNode.toString();
        final ContentResolver cr = CoreApp.getInstance().getContentResolver();
        ExifInterface exif;
        // If ExifInterface cannot open the file, exif stays null and the EXIF thumbnail step below
        // is skipped.
        try {
            exif = new ExifInterface(photoNode.mDataPath);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }

        int orientation = PathSegment.getExifRotation(exif);

        BitmapFactory.Options ops = new BitmapFactory.Options();
        // Halves the width and height of the decoded MediaStore thumbnail.
        ops.inSampleSize = 2;
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, photoNode.mId,
                MediaStore.Images.Thumbnails.MINI_KIND, ops);
        // Falls back to the thumbnail embedded in the EXIF data, decoded against the screen width.
        if (bitmap == null && exif != null) {
            byte[] data = exif.getThumbnail();
            if (data != null) {
                bitmap = PathSegment.decodeSampledBytes(data, AppConfig.getScreenWidth());
                if (bitmap != null) {
                    String exifMessage = "get thumbnail success by exif; width = " + bitmap.getWidth() + "; height = " + bitmap.getHeight();
                }
            }
        }

        if (bitmap == null) {
            //load by not read toatal picture
            //check path is valid
            ops = new BitmapFactory.Options();
            // A bounds-only decode reads the image size without allocating pixels; an unreadable
            // path leaves outWidth and outHeight non-positive, so the full decode is skipped.
            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoNode.mDataPath, ops);
            String boundsMessage = "get thumbnail by 3; picture width = " + ops.outWidth + "; height = " + ops.outHeight;
            if (ops.outWidth > 0 && ops.outHeight > 0) {
                ops.inJustDecodeBounds = false;
                int mini = MediaStore.Images.Thumbnails.MINI_KIND;
                // mini is MINI_KIND, so maxPixels is 120. A 4000-pixel-tall photo gives 4000/120 =
                // 33, which the decoder rounds down to the power of two 32. A photo under 120
                // pixels tall gives 0, which is raised to 1.
                int maxPixels = mini == MediaStore.Images.Thumbnails.MICRO_KIND ? 60 : 120;
                int sampleSize = (int) ((float) ops.outHeight / (float) maxPixels);
                ops.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;

                bitmap = BitmapFactory.decodeFile(photoNode.mDataPath, ops);
                if (bitmap != null) {
                    String decodeMessage = "get thumbnail success by decode; width = " + bitmap.getWidth() + "; height = " + bitmap.getHeight();
                }
            }
        }
        if (bitmap == null) {
            String failureMessage = "get thumbnail failure: path = " + photoNode.mDataPath;
        }

        // orientation is the angle in degrees for setRotate; createBitmap builds a new filtered
        // bitmap, and a 90-degree turn swaps its width and height.
        if (bitmap != null && orientation != 0) {
            Matrix mat = new Matrix();
            mat.setRotate(orientation); // 旋转
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        }

        return bitmap;
    }
}
