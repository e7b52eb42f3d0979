/*
 * Stores one watching code per session id in the _watching_code_session table and answers whether
 * a session has one. Both operations hold ChatDatabaseHelper.lock around their query so they are
 * serialized with the other stores that lock on it, and both need ChatDatabaseManager to be opened
 * first. createTable builds the table from a passed database handle.
 */
package fentario.mchatcore.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fentario.mchatcore.cache2.ChatDatabaseHelper;
import fentario.mchatcore.cache2.ChatDatabaseManager;
import fentario.mchatcore.util.CommonUtils;

public final class WatchingCodeStore {
    private static WatchingCodeStore instance;

    private WatchingCodeStore() {
    }

    public static synchronized WatchingCodeStore getInstance() {
        if (instance == null) {
            instance = new WatchingCodeStore();
        }
        return instance;
    }

    /**
     * Insert-if-absent: when a row for the session already exists, the stored code is kept and the
     * new one is dropped, so the first saved code wins.
     */
    public void saveWatchingCode(String sessionId, String watchingCode) {
        synchronized (ChatDatabaseHelper.lock) {
            // Matching uses LIKE, so % and _ in the session id act as wildcards and ASCII letters
            // match regardless of case.
            String selection = WatchingCodeSessionHandler.sessionId + " like ?";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // String.valueOf turns a null sessionId into the text "null" for the lookup, while
                // the insert below stores an actual null.
                cursor = database.query(WatchingCodeSessionHandler.TABLE_NAME, null, selection, new String[]{String.valueOf(sessionId)}, null, null, null);

                if (cursor != null && cursor.moveToNext()) {
                    // Returning inside the try still runs the finally block, so the cursor is
                    // closed and the lock released.
                    return;
                }

                ContentValues cv = new ContentValues();
                cv.put(WatchingCodeSessionHandler.sessionId, sessionId);
                cv.put(WatchingCodeSessionHandler.watchingCode, watchingCode);
                // Because session_id is the primary key, a conflicting insert makes insert return
                // -1 instead of adding a second row.
                database.insert(WatchingCodeSessionHandler.TABLE_NAME, null, cv);
            } catch (Exception e) {
                String error = "addData: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * A null or empty id returns false without touching the database or taking the lock; any query
     * error also yields false.
     */
    public boolean hasWatchingCode(String sessionId) {
        if (CommonUtils.isNullOrEmpty(sessionId)) {
            return false;
        }
        boolean result = false;
        synchronized (ChatDatabaseHelper.lock) {
            String selection = WatchingCodeSessionHandler.sessionId + " like ?";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                cursor = database.query(WatchingCodeSessionHandler.TABLE_NAME, null, selection, new String[]{sessionId}, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    result = true;
                }

            } catch (Exception e) {
                String error = "addData: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
        return result;
    }

    /**
     * Failures are caught and ignored so a caller building several tables goes on to the next one.
     */
    public static void createTable(SQLiteDatabase db) {
        try {//session table
            String createTable = "CREATE TABLE IF NOT EXISTS " + WatchingCodeSessionHandler.TABLE_NAME + " (" + WatchingCodeSessionHandler.sessionId + " TEXT PRIMARY KEY ," + WatchingCodeSessionHandler.watchingCode + " TEXT" + ");";
            db.execSQL(createTable);
        } catch (Exception e) {
            String error = e.toString();
        }
    }

    /**
     * Single source of the table and column names, shared by the queries and the CREATE statement
     * so they stay in step.
     */
    static class WatchingCodeSessionHandler {
        static final String TABLE_NAME = "_watching_code_session";
        static final String sessionId = "session_id";
        static final String watchingCode = "watching_code";
    }
}
