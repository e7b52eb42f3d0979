/*
 * Keeps the ids of followed users in the _public_broadcast_my_follow_user_data table, one user_id
 * per row, using the same scheme as the broadcast follow cache. Every method runs under
 * ChatDatabaseHelper.lock, so its steps do not interleave with other cache2 database work. A user
 * id is added only when no row already holds it, and removals go by value. A whole list can
 * replace the table, and loading returns all stored ids.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public final class FollowUserIdCache {
    private static FollowUserIdCache instance;

    private FollowUserIdCache() {
    }

    /**
     * The instance is made on the first call under the class monitor and reused afterwards.
     */
    public static synchronized FollowUserIdCache getInstance() {
        FollowUserIdCache followBroadcastIdCache;
        synchronized (FollowUserIdCache.class) {
            if (instance == null) {
                instance = new FollowUserIdCache();
            }
            followBroadcastIdCache = instance;
        }
        return followBroadcastIdCache;
    }

    public final void addFollowUserId(Integer followUserID) {
        // Logs the calling thread's id and name under the db_thread tag.
        Log.d("db_thread", "59thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Checks for a row with this user id first, so repeated adds have no further
                // effect: adding 7 twice stores 7 once.
                cursor = mDatabase.query("_public_broadcast_my_follow_user_data", null, "user_id=" + followUserID, null, null, null, null);
                if (cursor == null || !cursor.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("user_id", followUserID);
                    mDatabase.insert("_public_broadcast_my_follow_user_data", null, contentValues);
                }
            } catch (Exception e) {
                String message = "addFollowBroadcastID " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    public final void overwriteAllFollowUserIds(ArrayList<Integer> followUsers) {
        Log.d("db_thread", "58thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Empties the table before writing the new list, all under one hold of the lock,
                // so no other locked reader sees the gap; an empty list leaves no followed users.
                mDatabase.delete("_public_broadcast_my_follow_user_data", null, null);
                // Each id is inserted as given, with no duplicate check, so the stored rows mirror
                // the list, repeats included.
                for (Integer id : followUsers) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("user_id", id);
                    mDatabase.insert("_public_broadcast_my_follow_user_data", null, contentValues);
                }
            } catch (Exception e) {
                String message = "overWriteCacheBroadcastIdArray " + e.toString();
            }
        }
    }

    public final ArrayList<Integer> loadAllFollowUserIds() {
        Log.d("db_thread", "57thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            ArrayList<Integer> followUserIds = new ArrayList<>();
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                // Reads every row with no filter or ORDER BY; the result comes in the order SQLite
                // returns.
                cursor = mDatabase.query("_public_broadcast_my_follow_user_data", null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    cursor.getInt(cursor.getColumnIndex("primary_id"));
                    int userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                    followUserIds.add(userId);
                }
            } catch (Exception e) {
                String message = "loadAllCacheBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return followUserIds;
        }
    }

    public final void removeFollowUserId(Integer followUserID) {
        Log.d("db_thread", "60thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Removes all rows with this user id, whether one or several; an unknown id
                // changes nothing.
                mDatabase.delete("_public_broadcast_my_follow_user_data", "user_id=" + followUserID, null);
            } catch (Exception e) {
                String message = "removeFollowBroadcastID " + e.toString();
            }
        }
    }
}
