/*
 * Caches gift items in the _gift_item_local_data table as one snapshot. overwriteGiftItems empties
 * the table and refills it from the free list and then the paid list, and loadAllGiftItems turns
 * every stored row back into a GiftObject. Both methods hold ChatDatabaseHelper.lock, the monitor
 * the other DAOs here also use, so a load never overlaps a rewrite made by another caller using
 * that lock.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.gift.GiftObject;

public final class GiftItemDao {
    private static GiftItemDao instance;

    private GiftItemDao() {
    }

    /**
     * Lazily creates the single instance; the synchronized method and the inner block both lock
     * GiftItemDao.class, so two first callers get the same object.
     */
    public static synchronized GiftItemDao getInstance() {
        GiftItemDao giftItemDao;
        synchronized (GiftItemDao.class) {
            if (instance == null) {
                instance = new GiftItemDao();
            }
            giftItemDao = instance;
        }
        return giftItemDao;
    }

    /**
     * Runs without a transaction, so if an insert throws, the table keeps the rows written so far
     * and the method still returns normally.
     */
    public final void overwriteGiftItems(ArrayList<GiftObject> newFreeGifts, ArrayList<GiftObject> newPaidGifts) {
        Log.d("db_thread", "78thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            try {
                SQLiteDatabase sqLiteDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                sqLiteDatabase.delete("_gift_item_local_data", null, null);
                for (GiftObject loop : newFreeGifts) {
                    sqLiteDatabase.insert("_gift_item_local_data", null, loop.toContentValues());
                }
                for (GiftObject loop2 : newPaidGifts) {
                    sqLiteDatabase.insert("_gift_item_local_data", null, loop2.toContentValues());
                }
            } catch (Exception e) {
                String message = "overWriteCachedGiftItemArray " + e.toString();
            }
        }
    }

    /**
     * No order is requested, so rows come back in SQLite's scan order; on an exception the items
     * parsed so far are returned and the cursor is still closed in finally.
     */
    public final ArrayList<GiftObject> loadAllGiftItems() {
        Log.d("db_thread", "77thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<GiftObject> resultArrayList = new ArrayList();
        Cursor cursor = null;
        synchronized (ChatDatabaseHelper.lock) {
            try {
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_gift_item_local_data", null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    resultArrayList.add(GiftObject.cursor2GiftObject(cursor));
                }
            } catch (Exception e) {
                String message = "loadAllGiftItem " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return resultArrayList;
        }
    }
}
