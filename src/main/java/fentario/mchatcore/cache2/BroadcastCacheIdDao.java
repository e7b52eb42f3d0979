/*
 * Reads every row of the _public_broadcast_main_cache_data table and returns its
 * public_broadcast_id values as a list, in the order the cursor yields them. The read holds
 * ChatDatabaseHelper.lock, so it does not overlap other database work guarded by that lock.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

/**
 * 获取缓存的broadcastIdArray
 */
public final class BroadcastCacheIdDao {

    private static BroadcastCacheIdDao instance;
    private BroadcastCacheIdDao() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static BroadcastCacheIdDao getInstance() {
        if(instance == null) {
            instance = new BroadcastCacheIdDao();
        }
        return instance;
    }

    public final ArrayList<Integer> loadCachedBroadcastIds() {
        Log.d("db_thread", "57" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<Integer> allCacheBroadcastIdList = new ArrayList<>();
        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            try {
                c = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_public_broadcast_main_cache_data", null, null, null, null, null, null, null);
                while (c.moveToNext()) {
                    int primary_id = c.getInt(c.getColumnIndex("primary_id"));
                    int publicbroadcastId = c.getInt(c.getColumnIndex("public_broadcast_id"));
                    allCacheBroadcastIdList.add(publicbroadcastId);
                }
            } catch (Exception e) {
                String log = "loadAllCacheBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(c);
            }

            // If the query or a read throws, the exception is caught and the ids gathered so far
            // are returned, so the caller can get a partial or empty list.
            return allCacheBroadcastIdList;
        }
    }
}
