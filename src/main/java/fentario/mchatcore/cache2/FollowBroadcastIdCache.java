/*
 * Keeps the set of followed public broadcast ids in the _public_broadcast_my_follow_data table,
 * one public_broadcast_id per row. Each method takes ChatDatabaseHelper.lock, which the other
 * cache2 classes share, so its query-then-insert or delete-then-insert steps run without another
 * of these methods writing in between. A single id is added only when absent and is removed by
 * value. A full list can replace the table's contents in one locked call, and loading returns the
 * ids as a plain list.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public final class FollowBroadcastIdCache {
    private static FollowBroadcastIdCache instance;

    private FollowBroadcastIdCache() {
    }

    /**
     * The class monitor guards creation, so the first concurrent callers all get the same
     * instance.
     */
    public static synchronized FollowBroadcastIdCache getInstance() {
        FollowBroadcastIdCache followBroadcastIdCache;
        synchronized (FollowBroadcastIdCache.class) {
            if (instance == null) {
                instance = new FollowBroadcastIdCache();
            }
            followBroadcastIdCache = instance;
        }
        return followBroadcastIdCache;
    }

    public final void addFollowBroadcastId(Integer broadcastID) {
        Log.d("db_thread", "59thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Looks for an existing row with this id before inserting, so repeated adds of
                // e.g. 42 leave one row for 42.
                cursor = mDatabase.query("_public_broadcast_my_follow_data", null, "public_broadcast_id=" + broadcastID, null, null, null, null);
                // A null cursor is treated like an empty result and also leads to the insert.
                if (cursor == null || !cursor.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("public_broadcast_id", broadcastID);
                    mDatabase.insert("_public_broadcast_my_follow_data", null, contentValues);
                }
            } catch (Exception e) {
                String message = "addFollowBroadcastID " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    public final void overwriteAllFollowBroadcastIds(ArrayList<Integer> allBroadcastIds) {
        Log.d("db_thread", "58thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Clears every row first, so an empty list leaves the table empty. The lock is
                // held from this delete through the last insert, so other locked methods never
                // read a half-written table.
                mDatabase.delete("_public_broadcast_my_follow_data", null, null);
                // Ids are inserted without the existence check that addFollowBroadcastId uses, so
                // duplicates in the list become duplicate rows; e.g. [3, 3, 5] stores three rows.
                for (Integer id : allBroadcastIds) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("public_broadcast_id", id);
                    mDatabase.insert("_public_broadcast_my_follow_data", null, contentValues);
                }
            } catch (Exception e) {
                String message = "overWriteCacheBroadcastIdArray " + e.toString();
            }
        }
    }

    public final ArrayList<Integer> loadAllFollowBroadcastIds() {
        Log.d("db_thread", "57thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            ArrayList<Integer> followBroadcastIds = new ArrayList<>();
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                // No ordering is requested, so the list follows whatever row order SQLite returns.
                cursor = mDatabase.query("_public_broadcast_my_follow_data", null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int primaryID = cursor.getInt(cursor.getColumnIndex("primary_id"));
                    int broadcastID = cursor.getInt(cursor.getColumnIndex("public_broadcast_id"));
                    followBroadcastIds.add(broadcastID);
                }
            } catch (Exception e) {
                String message = "loadAllCacheBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return followBroadcastIds;
        }
    }

    public final void removeFollowBroadcastId(Integer broadcastID) {
        Log.d("db_thread", "60thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Deletes every row holding this id, including duplicates written by the overwrite
                // method; an absent id deletes nothing.
                mDatabase.delete("_public_broadcast_my_follow_data", "public_broadcast_id=" + broadcastID, null);
            } catch (Exception e) {
                String message = "removeFollowBroadcastID " + e.toString();
            }
        }
    }
}
