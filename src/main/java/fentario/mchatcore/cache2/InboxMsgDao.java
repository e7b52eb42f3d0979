/*
 * Stores inbox messages in the _inbox_msg table and serves them to the inbox. createTable defines
 * the schema, addInboxMsgs writes incoming messages, and loadInboxMsgs pages through them newest
 * first. markInboxMsgRead, getUnreadCount, deleteInboxMsg and clearAllInboxMsgs maintain read
 * state and rows. Every method but the static createTable holds ChatDatabaseHelper.lock for all
 * its database work, which serializes it against the other DAOs using that lock. Failures are
 * caught inside each method, so callers get what was gathered so far, zero, or a partial effect
 * instead of an exception.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.inbox.MoInboxMsgBase;

public class InboxMsgDao {
    private static final String TAG = InboxMsgDao.class.getName();
    private static InboxMsgDao instance;

    public static synchronized InboxMsgDao getInstance() {
        InboxMsgDao inboxMsgDao;
        synchronized (InboxMsgDao.class) {
            if (instance == null) {
                instance = new InboxMsgDao();
            }
            inboxMsgDao = instance;
        }
        return inboxMsgDao;
    }

    /**
     * Takes the database from the caller rather than from the helper; IF NOT EXISTS leaves an
     * existing table and its rows untouched. _read holds a TInboxMsgReadStatus int value, and
     * _timestamp drives paging and ordering.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS _inbox_msg (_id  INTEGER PRIMARY KEY AUTOINCREMENT, inbox_msg_type INTEGER, _read INTEGER, _timestamp INTEGER, _blob BLOB, public_group_request_id TEXT, public_group_request_status INTEGER);");
    }

    /**
     * Returns up to numberOfItems messages strictly older than timeStamp, newest first, so passing
     * the oldest timestamp of the previous page fetches the next page. Example: timeStamp 0 and
     * numberOfItems 20 become the selection _timestamp<9223372036854775807 with limit 0,20, giving
     * the 20 newest messages.
     */
    public final ArrayList<MoInboxMsgBase> loadInboxMsgs(long timeStamp, int numberOfItems) {
        Log.d("db_thread", "72thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<MoInboxMsgBase> items = new ArrayList();
        synchronized (ChatDatabaseHelper.lock) {
            Cursor cursor = null;
            try {
                // A zero timestamp means no upper bound
                if (timeStamp == 0) {
                    timeStamp = Long.MAX_VALUE;
                }
                String selection = "_timestamp<" + timeStamp;
                // The limit string is offset,count; the offset stays 0 because the timestamp
                // bound, not an offset, moves the page.
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_inbox_msg", null, selection, null, null, null, "_timestamp DESC", "0," + numberOfItems);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        items.add(MoInboxMsgBase.fromCursor(cursor));
                    }
                }
            } catch (Exception e) {
                String message = "loadInboxMsgFromDB: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return items;
        }
    }

    /**
     * Only a row with this _id that is still unread is selected and then set to read. Since _id is
     * the primary key, at most one row changes, and an id that is already read or missing changes
     * nothing.
     */
    public final void markInboxMsgRead(long msgId) {
        Log.d("db_thread", "70thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            String selection = "_id=" + msgId + " AND " + "_read" + "=" + MoInboxMsgBase.TInboxMsgReadStatus.EUnread.getIntValue();
            String[] projection = new String[]{"_id"};
            Cursor cursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                cursor = sqLiteDatabase.query("_inbox_msg", projection, selection, null, null, null, null);
                if (cursor != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_read", Integer.valueOf(MoInboxMsgBase.TInboxMsgReadStatus.ERead.getIntValue()));
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        sqLiteDatabase.update("_inbox_msg", contentValues, "_id=" + id, null);
                    }
                }
            } catch (Exception e) {
                String message = "setAllRequestsToRead: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * Inserts without a transaction, one row per stored message in list order; if an insert
     * throws, the rest of the list is skipped and earlier rows stay.
     */
    public final void addInboxMsgs(List<MoInboxMsgBase> pMsgs) {
        Log.d("db_thread", "68thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            try {
                SQLiteDatabase sqLiteDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                for (MoInboxMsgBase loop : pMsgs) {
                    // Only operation messages are stored
                    switch (loop.getType()) {
                        case EOperationMsg:
                            sqLiteDatabase.insert("_inbox_msg", null, loop.toContentValues());
                            continue;
                        default:
                            continue;
                    }
                }
            } catch (Exception e) {
                String message = "addInboxMsg " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(null);
            }
        }
    }

    /**
     * Counts unread rows by fetching only _id and taking the cursor's row count. A failed query
     * yields 0, and the cursor is closed in finally after the return value is fixed.
     */
    public final int getUnreadCount() {
        Log.d("db_thread", "71thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            String selection = "_read" + "=" + MoInboxMsgBase.TInboxMsgReadStatus.EUnread.getIntValue();
            String[] projection = new String[]{"_id"};
            Cursor cursor = null;
            try {
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().query("_inbox_msg", projection, selection, null, null, null, null);
                int i = 0;
                if (cursor != null) {
                    i = cursor.getCount();
                }
                return i;
            } catch (Exception e) {
                String message = "setAllRequestsToRead: " + e.toString();
                return 0;
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * Deletes by primary key; an id with no row deletes nothing.
     */
    public final void deleteInboxMsg(long id) {
        synchronized (ChatDatabaseHelper.lock) {
            try {
                ChatDatabaseManager.getInstance().helper.getWritableDatabase().delete("_inbox_msg", "_id=" + id, null);
            } catch (Exception e) {
                String message = "deleteInboxMsg: " + e.toString();
            }
        }
    }

    /**
     * Removes every row but keeps the table; because _id is AUTOINCREMENT, SQLite does not reuse
     * old ids for rows inserted afterwards.
     */
    public final void clearAllInboxMsgs() {
        synchronized (ChatDatabaseHelper.lock) {
            try {
                ChatDatabaseManager.getInstance().helper.getWritableDatabase().delete("_inbox_msg", null, null);
            } catch (Exception e) {
                String message = "clearAllRequests: " + e.toString();
            }
        }
    }
}
