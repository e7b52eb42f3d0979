/*
 * Keeps a local copy of wallet items in _wallet_item_local_data. overwriteAll replaces the whole
 * table, and loadAll reads it back in full, both under the ChatDatabaseHelper lock shared with the
 * other stores. Each method catches its own exceptions and does not pass them to callers.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.gift.MoWalletItem;

public final class WalletItemStore{

    private WalletItemStore() {
    }

    private static WalletItemStore instance;
    public static synchronized WalletItemStore getInstance(){
        if(instance == null){
            instance = new WalletItemStore();
        }
        return instance;
    }

    // Replaces all cached wallet items with the given list.
    public final void overwriteAll(ArrayList<MoWalletItem> walletItemArray) {
        Log.d("db_thread", "78" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            try {
                SQLiteDatabase mDb = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // All existing rows are deleted before any insert. If an insert throws, the table
                // keeps only the items inserted up to that point, and a null list leaves the table
                // empty.
                mDb.delete("_wallet_item_local_data", null, null);
                for (MoWalletItem walletItem : walletItemArray) {
                    mDb.insert("_wallet_item_local_data", null, walletItem.toContentValues());
                }
            } catch (Exception e) {
                String log = "overWriteCachedWalletItemArray " + e.toString();
            }
        }
    }

    public final ArrayList<MoWalletItem> loadAll() {
        Log.d("db_thread", "77" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<MoWalletItem> walletItemArray = new ArrayList<>();
        synchronized (ChatDatabaseHelper.lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase mDb = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                // The trailing null is the row limit, so every row is read.
                cursor = mDb.query("_wallet_item_local_data", null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    MoWalletItem walletItem = MoWalletItem.cursor2WalletItem(cursor);
                    walletItemArray.add(walletItem);
                }
            } catch (Exception e) {
                String log = "loadAllWalletItem " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
        // The result is never null: an empty table or an early exception gives an empty or partly
        // filled list.
        return walletItemArray;
    }

}
