/*
 * Caches full public broadcast records in _publicbroadcast_local_data. Loading fetches one row per
 * requested id and converts it with cursor2MoPublicBroadcast. Saving upserts each record keyed by
 * public_broadcast_id, converting it with toContentValues. Both methods run under
 * ChatDatabaseHelper.lock, the same lock the other cache tables in this package use.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;

/**
 * 获取和保存broadcast列表
 */
public final class PublicBroadcastDao {

    private static PublicBroadcastDao instance;
    private PublicBroadcastDao() {
    }

    public synchronized static PublicBroadcastDao getInstance() {
        if(instance == null) {
            instance = new PublicBroadcastDao();
        }
        return instance;
    }



    /**
     * The result follows the order of the id list. Ids without a row are left out, and repeated
     * ids give repeated records: for ids [3, 7, 3] with only 3 stored, it returns two copies of
     * broadcast 3.
     */
    public final ArrayList<MoPublicBroadcast> loadPublicBroadcasts(ArrayList<Integer> publicBroadcastIdList) {
        Log.d("db_thread", "55" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<MoPublicBroadcast> publicBroadcastArrayList = new ArrayList<>();

        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            try {
                SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getReadableDatabase();

                for (int id : publicBroadcastIdList) {
                    String where = "public_broadcast_id" + "=" + id;
                    // Each pass closes its cursor before the next query; finally closes the one left
                    // open if a lookup fails.
                    c = db.query("_publicbroadcast_local_data", null, where, null, null, null, null, null);

                    // Only the first matching row is converted, even if several rows share the id.
                    if (c != null && c.moveToNext()) {
                        MoPublicBroadcast cachePublicBroadcast = MoPublicBroadcast.cursor2MoPublicBroadcast(c);
                        publicBroadcastArrayList.add(cachePublicBroadcast);
                    }
                    ChatDatabaseManager.getInstance().helper.closeCursor(c);
                    // Clearing c after closing it keeps the finally block from closing the same
                    // cursor a second time.
                    c = null;

                }

            } catch (Exception e) {
                // A failed lookup ends the loop, and the records found before it are still
                // returned.
                String log = "loadPublicBroadcastArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(c);
            }

            return publicBroadcastArrayList;
        }
    }

    /**
     * Null entries are skipped. Each record has its own try block, so one failed insert or update
     * does not stop the rest. An existing row is updated with the full content values, which
     * replaces its stored fields; otherwise a new row is inserted.
     */
    public final void savePublicBroadcasts(ArrayList<MoPublicBroadcast> publicBroadcastArrayList) {
        Log.d("db_thread", "56" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            Iterator<MoPublicBroadcast> publicBroadcastIterator = publicBroadcastArrayList.iterator();
            while (publicBroadcastIterator.hasNext()) {
                MoPublicBroadcast publicBroadcast = publicBroadcastIterator.next();
                if (publicBroadcast != null) {
                    String where = "public_broadcast_id" + "=" + publicBroadcast.getPublicBroadcastId();
                    try {
                        SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                        c = db.query("_publicbroadcast_local_data", null, where, null, null, null, null);
                        if (c == null || !c.moveToNext()) {
                            db.insert("_publicbroadcast_local_data", null, MoPublicBroadcast.toContentValues(publicBroadcast));
                        } else {
                            db.update("_publicbroadcast_local_data", MoPublicBroadcast.toContentValues(publicBroadcast), where, null);
                        }
                    } catch (Exception e) {
                        String log = "overWriteCachePublicBroadcastIdArray " + e.toString();
                    } finally {
                        ChatDatabaseManager.getInstance().helper.closeCursor(c);
                    }
                }
            }
        }

    }
}
