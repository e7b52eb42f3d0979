/*
 * Records which session ids have been liked, as rows in _like_session. addLikeSession inserts an
 * id only when no row matches it, and hasLikeSession reports whether one does. Both match with SQL
 * LIKE and a bound argument, so % and _ inside an id act as wildcards and ASCII letters compare
 * without regard to case. Each call holds ChatDatabaseHelper.lock across its check and any write.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class LikeSessionDao {
    private static LikeSessionDao instance;

    private LikeSessionDao() {
    }

    public static synchronized LikeSessionDao getInstance() {
        LikeSessionDao likeSessionDao;
        synchronized (LikeSessionDao.class) {
            if (instance == null) {
                instance = new LikeSessionDao();
            }
            likeSessionDao = instance;
        }
        return likeSessionDao;
    }

    /**
     * The lookup and the insert happen under one lock, so two callers using that lock cannot both
     * find the id missing and insert it twice. The early return still closes the cursor in
     * finally.
     */
    public final void addLikeSession(String sessionId) {
        synchronized (ChatDatabaseHelper.lock) {
            String selection = "session_id like ?";
            String[] selectionArgs = new String[]{String.valueOf(sessionId)};
            Cursor cursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                cursor = sqLiteDatabase.query("_like_session", null, selection, selectionArgs, null, null, null);
                // Already stored
                if (cursor != null && cursor.moveToNext()) {
                    return;
                }
                Log.d("db_thread", "25thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
                ContentValues value = new ContentValues();
                value.put("session_id", sessionId);
                sqLiteDatabase.insert("_like_session", null, value);
            } catch (Exception e) {
                String message = "addData: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * True when at least one row matches; the query goes through the writable database handle even
     * though it only reads.
     */
    public final boolean hasLikeSession(String sessionId) {
        synchronized (ChatDatabaseHelper.lock) {
            String selection = "session_id like ?";
            String[] selectionArgs = new String[]{String.valueOf(sessionId)};
            Cursor cursor = null;
            try {
                cursor = ChatDatabaseManager.getInstance().helper.getWritableDatabase().query("_like_session", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                String message = "addData: " + e.toString();
                // A failed lookup is reported as found
                return true;
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }
}
