/*
 * Reads the ids of all blocked users from the _block_user table through the helper held by
 * ChatDatabaseManager, which must be opened first. Access goes through one lazily created
 * instance.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

public final class BlockedUserDao {
    private static BlockedUserDao instance;

    private BlockedUserDao() {}

    public static synchronized BlockedUserDao getInstance() {
        if(instance == null) {
            instance = new BlockedUserDao();
        }
        return instance;
    }

    /**
     * Returns ids in cursor order; if the query or a read throws, the list keeps whatever rows
     * were read before the failure, possibly none.
     */
    public ArrayList<Integer> loadBlockedUserIds() {
        Log.d("db_thread", "24" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());

        ArrayList<Integer> rows = new ArrayList<>();
        Cursor cursor = null;

        try {
            // With no selection, grouping or order given, this reads every row and every column of
            // the table.
            cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_block_user", null, null,
                    null, null, null, null, null);

            while (cursor.moveToNext()) {
                int user_id = cursor.getInt(cursor.getColumnIndex("block_data_user_id"));
                rows.add(user_id);
            }
        } catch (Exception e) {
            String error = "loadAllData: " + e.toString();
        } finally {
            // Close the Cursor object after processing
            ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
        }
        return rows;
    }
}
