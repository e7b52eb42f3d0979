/*
 * Loads the rows of the _add_friend_harass table as MonetPeerRow objects through the helper held
 * by ChatDatabaseManager, which must be opened first. The read holds ChatDatabaseHelper.lock so it
 * does not interleave with other stores that lock on it. Access goes through one lazily created
 * instance.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.contact.MonetPeerRow;

public final class ContactDao {
    private static ContactDao instance;

    private ContactDao() {
    }

    public static synchronized ContactDao getInstance() {
        if (instance == null) {
            instance = new ContactDao();
        }
        return instance;
    }


    /**
     * Returns an empty list when the table is empty or the query throws; a failure mid-read keeps
     * the rows already added.
     */
    public ArrayList<MonetPeerRow> loadContacts() {
        Log.d("db_thread", "19" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());

        ArrayList<MonetPeerRow> rows = new ArrayList<>();
        // The lock is held from the query until the cursor is closed, so the whole read is one
        // serialized step.
        synchronized (ChatDatabaseHelper.lock) {
            Cursor cursor = null;

            try {
                // All-null arguments select every column and every row with no ordering, so rows
                // come back in SQLite's own order.
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_add_friend_harass", null, null,
                        null, null, null, null);

                if (cursor != null) {
                    // Every row is read and added to the result.
                    while (cursor.moveToNext()) {
                        MonetPeerRow item = MonetPeerRow.fromCursor(cursor);
                        rows.add(item);
                    }
                }
            } catch (Exception e) {
                String error = "loadAllData: " + e.toString();
            } finally {
                // Close the Cursor object after processing
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
        return rows;
    }}
