/*
 * Keeps how far each media item has been played in the _play_record table, looked up by media_id.
 * One method reads the stored played_time and the other writes it, and both run under
 * ChatDatabaseHelper.lock.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class PlayRecordDao {
    private static PlayRecordDao instance = null;

    private PlayRecordDao() {
    }

    public synchronized static PlayRecordDao getInstance() {
        if(instance == null) {
            instance = new PlayRecordDao();
        }
        return instance;
    }

    /**
     * Reads played_time from the first matching row. With no row, or if the query throws, it
     * returns 0, so callers cannot tell an unplayed item from a failed read.
     */
    public final long getPlayedTime(long mediaId) {
        synchronized(ChatDatabaseHelper.lock) {
            String where = "media_id=" + mediaId;
            Cursor cursor = null;
            long playedTime = 0;
            try {
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_play_record", null, where, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    playedTime = cursor.getLong(cursor.getColumnIndexOrThrow("played_time"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }

            return playedTime;
        }
    }

    public final void savePlayedTime(long mediaId, long time) {
        synchronized(ChatDatabaseHelper.lock) {
            try {
                SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("media_id", mediaId);
                values.put("played_time", time);
                // CONFLICT_REPLACE removes any row that clashes on a unique constraint and then
                // inserts the new one. If the table's schema makes media_id unique, a repeat save
                // for the same media overwrites the earlier time.
                db.insertWithOnConflict("_play_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(null);
            }
        }
    }
}
