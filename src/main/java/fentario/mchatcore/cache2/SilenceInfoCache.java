/*
 * Stores MoSilenceInfo records in the _public_broadcast_silence_data table, where a record is
 * identified by its channel id and user id pair. MoSilenceInfo supplies the row's column values
 * when writing and rebuilds itself from a cursor row when reading, so the column layout is set by
 * that class. All methods take ChatDatabaseHelper.lock, like the other cache2 classes. A record
 * can be added when its pair is absent or removed by pair, and the table can be replaced wholesale
 * or loaded all at once.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.publicbroadcast.MoSilenceInfo;

public final class SilenceInfoCache {
    private static SilenceInfoCache instance;

    private SilenceInfoCache() {
    }

    /**
     * Lazily creates the single instance while holding the class monitor.
     */
    public static synchronized SilenceInfoCache getInstance() {
        SilenceInfoCache silenceInfoCache;
        synchronized (SilenceInfoCache.class) {
            if (instance == null) {
                instance = new SilenceInfoCache();
            }
            silenceInfoCache = instance;
        }
        return silenceInfoCache;
    }

    public final void overwriteAllSilenceInfos(ArrayList<MoSilenceInfo> allSilenceInfo) {
        Log.d("db_thread", "58thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Deletes all records before inserting the new ones. The lock stays held for the
                // whole rewrite, so other locked callers see either the old or the new contents.
                // An empty list clears the table.
                mDatabase.delete("_public_broadcast_silence_data", null, null);
                // No pair check happens here, so two entries with the same channel and user both
                // become rows.
                for (MoSilenceInfo silenceInfo : allSilenceInfo) {
                    mDatabase.insert("_public_broadcast_silence_data", null, silenceInfo.toContentValues());
                }
            } catch (Exception e) {
                String message = "overWriteCacheBroadcastIdArray " + e.toString();
            }
        }
    }

    public final void addSilenceInfo(MoSilenceInfo silenceInfo) {
        Log.d("db_thread", "58thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Matches on both channel_id and user_id; e.g. channel 4 with user 9 is skipped
                // only if a row already has channel 4 and user 9, while channel 4 with user 10 is
                // still inserted.
                cursor = mDatabase.query("_public_broadcast_silence_data", null, "channel_id=" + silenceInfo.getChannelId() + " AND " + "user_id" + "=" + silenceInfo.getUserId(), null, null, null, null, null);
                if (cursor == null || !cursor.moveToNext()) {
                    mDatabase.insert("_public_broadcast_silence_data", null, silenceInfo.toContentValues());
                }
            } catch (Exception e) {
                String message = "overWriteCacheBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    public final ArrayList<MoSilenceInfo> loadAllSilenceInfos() {
        Log.d("db_thread", "57thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            ArrayList<MoSilenceInfo> result = new ArrayList<>();
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                cursor = mDatabase.query("_public_broadcast_silence_data", null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int primaryID = cursor.getInt(cursor.getColumnIndex("primary_id"));
                    // cursor2MoSilenceInfo reads the current row, so it must run before the next
                    // moveToNext.
                    MoSilenceInfo data = MoSilenceInfo.cursor2MoSilenceInfo(cursor);
                    result.add(data);
                }
            } catch (Exception e) {
                String message = "loadAllData " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return result;
        }
    }

    public final void removeSilenceInfo(MoSilenceInfo data2) {
        Log.d("db_thread", "58thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Deletes by the same channel and user pair that addSilenceInfo checks, so no
                // other field of data2 affects which rows go.
                mDatabase.delete("_public_broadcast_silence_data", "channel_id=" + data2.getChannelId() + " AND " + "user_id" + "=" + data2.getUserId(), null);
            } catch (Exception e) {
                String message = "overWriteCacheBroadcastIdArray " + e.toString();
            }
        }
    }
}
