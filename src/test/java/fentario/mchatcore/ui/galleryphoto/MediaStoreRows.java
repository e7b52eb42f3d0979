package fentario.mchatcore.ui.galleryphoto;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store for tests (Robolectric has none): image rows in an in-memory table
 * under the "media" authority, queried, inserted and deleted the way the app asks, with real
 * picture files behind them.
 */
public class MediaStoreRows extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers the store; the rows it holds are what the gallery screens list. */
    public static MediaStoreRows register() {
        return Robolectric.setupContentProvider(MediaStoreRows.class, "media");
    }

    /** Adds one picture of that size in that album, newest last; returns its row id. */
    public long add(long bucket, String album, int width, int height) throws Exception {
        ContentValues row = new ContentValues();
        // The name comes from nanoTime so pictures never overwrite each other.
        row.put("_data", picture(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"),
                "p" + System.nanoTime() + ".jpg").getPath(), width, height));
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", album);
        // nanoTime rises with each add, so a later row counts as newer.
        row.put("datetaken", System.nanoTime());
        row.put("mime_type", "image/jpeg");
        return db.insert("images", null, row);
    }

    /** Writes a JPEG of that size there (grainy, so it does not shrink to nothing), as a camera or a cropper does. */
    public static String picture(String file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Seeding with the width makes the same size always give the same picture.
        java.util.Random random = new java.util.Random(width);
        // Random noise in every fourth pixel keeps the JPEG from compressing to almost nothing, so
        // the byte limits are really tested.
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The file path of a row (MediaStore's DATA column). */
    public String path(Uri row) {
        try (Cursor c = query(row, new String[] {"_data"}, null, null, null)) {
            // null once the row has been deleted.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public boolean onCreate() {
        // An in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, datetaken INTEGER, mime_type TEXT, _size INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("images", projection, where(uri, selection), args(uri, args), null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The app inserts a row for the camera without a path. The store gives it a file in the
        // Pictures folder, as the camera's target.
        if (!row.containsKey("_data")) {
            row.put("_data", new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"),
                    "IMG_" + System.nanoTime() + ".jpg").getPath());
        }
        return ContentUris.withAppendedId(uri, db.insert("images", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", where(uri, selection), args(uri, args));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, where(uri, selection), args(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** A row's uri (…/media/ID) narrows the selection to that row. */
    private static String where(Uri uri, String selection) {
        // For example, .../media/7 with "x=?" becomes "_id=? AND (x=?)" with args ["7", ...]. A
        // null selection gives just "_id=?".
        return !isRow(uri) ? selection : "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] args) {
        if (!isRow(uri)) {
            return args;
        }
        // The row id goes first, to match the leading "_id=?".
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getLastPathSegment();
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    private static boolean isRow(Uri uri) {
        // Only a last segment made entirely of digits counts as a row id.
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
