/*
 * Keeps the user's own broadcast ids in _publicbroadcast_mine_data. Saving adds only ids that are
 * not already present and stores just public_broadcast_id in each row; loading returns every
 * stored id in cursor order. Both methods hold ChatDatabaseHelper.lock throughout and catch
 * exceptions, so a failure ends the work without being reported to the caller.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;

/**
 * 获取和保存用户的broadcastIdArray
 */
public final class MyBroadcastIdDao {
    private static MyBroadcastIdDao instance;

    private MyBroadcastIdDao() {
    }

    public synchronized static MyBroadcastIdDao getInstance() {
        if(instance == null) {
            instance = new MyBroadcastIdDao();
        }
        return instance;
    }

    /**
     * Nothing is deleted, so ids missing from the argument stay stored. The do-while runs one
     * query per broadcast and keeps looping while a row is found. The first id with no row leaves
     * the inner loop and is inserted, then the outer loop resumes. For input ids [4, 8, 4] with 4
     * already stored, 4 is skipped, 8 is inserted and the second 4 is skipped again.
     */
    public final void saveMyPublicBroadcasts(ArrayList<MoPublicBroadcast> myPublicBroadcastArray) {
        Log.d("db_thread", "65" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            try {
                SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                ContentValues contentValues = null;
                Iterator<MoPublicBroadcast> publicBroadcastIterator = myPublicBroadcastArray.iterator();

                while (true) {
                    String where;
                    MoPublicBroadcast publicBroadcast;
                    // skip broadcasts that are already stored
                    do {
                        if (!publicBroadcastIterator.hasNext()) {
                            // Running out of broadcasts is the method's only normal exit; the
                            // return inside try still runs the finally block.
                            return;
                        }

                        publicBroadcast = publicBroadcastIterator.next();
                        where = "public_broadcast_id" + "=" + publicBroadcast.getPublicBroadcastId();
                        // The earlier cursor is closed before the next query; finally closes the
                        // last one.
                        ChatDatabaseManager.getInstance().helper.closeCursor(c);
                        c = db.query("_publicbroadcast_mine_data", null, where, null, null, null, null);
                    } while (c != null && c.moveToNext());

                    contentValues = new ContentValues();
                    contentValues.put("public_broadcast_id", publicBroadcast.getPublicBroadcastId());
                    db.insert("_publicbroadcast_mine_data", null, contentValues);
                }
            } catch (Exception e) {
                // An exception ends the loop, so broadcasts after the failing one are not saved.
                String log = "overWriteMyPublicBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(c);
            }

        }
    }

    public final ArrayList<Integer> loadMyPublicBroadcastIds() {
        Log.d("db_thread", "64" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<Integer> allMyPublicBroadcastIdList = new ArrayList<>();

        synchronized (ChatDatabaseHelper.lock) {
            Cursor c = null;
            try {
                c = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_publicbroadcast_mine_data", null, null, null, null, null, null, null);
                while (c.moveToNext()) {
                    int primary_id = c.getInt(c.getColumnIndex("primary_id"));
                    int publicbroadcastId = c.getInt(c.getColumnIndex("public_broadcast_id"));
                    allMyPublicBroadcastIdList.add(Integer.valueOf(publicbroadcastId));
                }
            } catch (Exception e) {
                String log = "loadAllMyPublicBroadcastIdArray " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(c);
            }
            // On a failed query or read, the ids collected up to that point are returned.
            return allMyPublicBroadcastIdList;
        }

    }

}
