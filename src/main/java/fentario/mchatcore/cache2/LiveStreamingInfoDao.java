/*
 * Stores and reads live-streaming records in _public_broadcast_live_info_data. Saving upserts each
 * record: it looks for a row whose public_broadcast_channel_id equals the record's
 * getPublicBroadcastId(), updates that row if found and inserts otherwise. Loading turns every row
 * back into a MoLiveStreamingInfo through cursor2MoLiveStreamingInfo. Both methods hold
 * ChatDatabaseHelper.lock for their whole run, so a save and a load never interleave.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

public final class LiveStreamingInfoDao {
    private static LiveStreamingInfoDao instance = null;

    private LiveStreamingInfoDao() {
    }

    public synchronized static LiveStreamingInfoDao getInstance() {
        if (instance == null) {
            instance = new LiveStreamingInfoDao();
        }
        return instance;
    }

    /**
     * Null entries are skipped. Each record has its own try block, so a failure on one record is
     * caught and the loop goes on with the next. For example, with records for ids 5 and 9 where
     * only 5 already has a row, 5 is updated and 9 is inserted.
     */
    public final void saveLiveStreamingInfos(ArrayList<MoLiveStreamingInfo> moLiveStreamingInfoList) {
        Log.d("db_thread", "56" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            Iterator<MoLiveStreamingInfo> liveInfoIterator = moLiveStreamingInfoList.iterator();
            while (liveInfoIterator.hasNext()) {
                MoLiveStreamingInfo moLiveStreamingInfo = liveInfoIterator.next();
                if (moLiveStreamingInfo != null) {
                    // The id is concatenated into the where clause, and the same clause is reused
                    // as the update's selection, so the update hits the rows the query found.
                    String where = "public_broadcast_channel_id" + "=" + moLiveStreamingInfo.getPublicBroadcastId();
                    try {
                        SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                        c = db.query("_public_broadcast_live_info_data", null, where, null, null, null, null);
                        // A null cursor and a cursor with no rows both mean nothing is stored yet,
                        // so the record is inserted.
                        if (c == null || !c.moveToNext()) {
                            db.insert("_public_broadcast_live_info_data", null, MoLiveStreamingInfo.toContentValues(moLiveStreamingInfo));
                        } else {
                            db.update("_public_broadcast_live_info_data", MoLiveStreamingInfo.toContentValues(moLiveStreamingInfo), where, null);
                        }
                    } catch (Exception e) {
                        String log = "overWriteCachePublicBroadcastLiveStreamingInfo " + e.toString();
                    } finally {
                        ChatDatabaseManager.getInstance().helper.closeCursor(c);
                    }
                }
            }
        }
    }

    public final ArrayList<MoLiveStreamingInfo> loadLiveStreamingInfos() {
        Log.d("db_thread", "55" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<MoLiveStreamingInfo> allMoLiveStreamingInfoList = new ArrayList<>();

        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            try {
                c = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_public_broadcast_live_info_data", null, null, null, null, null, null, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        MoLiveStreamingInfo moLiveStreamingInfo = MoLiveStreamingInfo.cursor2MoLiveStreamingInfo(c);
                        allMoLiveStreamingInfoList.add(moLiveStreamingInfo);
                    }
                }
            } catch (Exception e) {
                String log = "loadAllPublicBroadcastLiveStreamingInfo " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(c);
            }

            // Exceptions are caught, so the returned list holds the rows read before any failure,
            // or is empty.
            return allMoLiveStreamingInfoList;
        }
    }
}
