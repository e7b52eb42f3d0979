/*
 * Persists quality records in the quality table, keyed by the text primary_id. addOrUpdateAll
 * merges each incoming record with the stored one through QualityRecord.mergeFrom inside a single
 * transaction. loadAll rebuilds records from three columns, and removeAll and clearAll delete
 * selected rows or all rows. Every method locks on SharedDataOpenHelper.LOCK and swallows
 * exceptions, and each relies on DatabaseManager having been initialised.
 */
package fentario.mchatcore.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.QualityRecord;

public final class QualityLogDao {
    private static QualityLogDao _instance;

    public static synchronized QualityLogDao getInstance() {
        if (_instance == null) {
            _instance = new QualityLogDao();
        }
        return _instance;
    }

    private QualityLogDao() {
    }

    /**
     * For each record, reads the stored row with the same primary_id, lets the incoming record
     * merge the stored values, and writes the merged record back; an empty list commits an empty
     * transaction.
     */
    public final void addOrUpdateAll(List<QualityRecord> qualityRecords) {
        Log.d("db_thread",
                ("13thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        synchronized (SharedDataOpenHelper.LOCK) {
            Cursor cursor = null;
            SQLiteDatabase tmpDB = null;
            try {
                tmpDB = DatabaseManager.getInstance().helper.getWritableDatabase();
                tmpDB.beginTransaction();
                for ( QualityRecord qualityRecord : qualityRecords) {
                    String sqlWhere = "primary_id=?";
                    // The id is bound as a query argument, so ids containing quotes need no
                    // escaping.
                    String[] whereArgs = new String[]{String.valueOf(qualityRecord.getPrimaryId())};
                    cursor = tmpDB.query("quality", null, sqlWhere, whereArgs, null, null, null);
                    boolean isExistSameRecord = false;
                    if (cursor != null && cursor.moveToNext()) {
                        int index_id = cursor.getColumnIndex("primary_id");
                        int index_qualityType = cursor.getColumnIndex("qulity_type");
                        int index_qualityString = cursor.getColumnIndex("qulity_string");
                        // A row lacking any of the three columns counts as no match and falls
                        // through to the insert.
                        if (index_id >= 0 && index_qualityType >= 0 && index_qualityString >= 0) {
                            QualityRecord tmpRecord = new QualityRecord();
                            tmpRecord.setPrimaryId(cursor.getString(index_id));
                            tmpRecord.setQualityString(cursor.getString(index_qualityString));
                            tmpRecord.setQualityType(cursor.getInt(index_qualityType));
                            // mergeFrom decides whether the stored row is combined into this
                            // record. When it returns true the merged values replace the row;
                            // otherwise an insert is tried, and SQLiteDatabase.insert reports -1
                            // rather than throwing if that primary_id already exists.
                            isExistSameRecord = qualityRecord.mergeFrom(tmpRecord);
                            if (isExistSameRecord) {
                                tmpDB.update("quality", qualityRecord.toContentValues(), sqlWhere, whereArgs);
                            }
                        }
                    }
                    if (!isExistSameRecord) {
                        tmpDB.insert("quality", null, qualityRecord.toContentValues());
                    }
                    // Closed on each pass because the next iteration reassigns the variable.
                    DatabaseManager.getInstance().helper.closeCursor(cursor);
                }
                // Reached only if no record threw; otherwise endTransaction below rolls back every
                // write made in this call.
                tmpDB.setTransactionSuccessful();
            } catch (Exception e) {
                String msg = "addOrUpdate " + e.toString();
            } finally {
                // tmpDB is still null when getWritableDatabase threw, and in that case no
                // transaction was begun.
                if (tmpDB != null) {
                    tmpDB.endTransaction();
                }
                DatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * Returns an empty list for a null cursor or an empty table, and null when a required column
     * is missing. If an exception interrupts the loop, it returns the rows read so far.
     */
    public final List<QualityRecord> loadAll() {
        Log.d("db_thread",
                ("14thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        List<QualityRecord> list = new ArrayList<QualityRecord>();
        Cursor cursor = null;
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                cursor = DatabaseManager.getInstance().helper.getReadableDatabase().query("quality", null, null, null, null, null, null);
                if (cursor == null) {
                    return list;
                }
                int index_id = cursor.getColumnIndex("primary_id");
                int index_qualityType = cursor.getColumnIndex("qulity_type");
                int index_qualityString = cursor.getColumnIndex("qulity_string");
                // Callers must handle this null; every other path returns a list.
                if (index_id < 0 || index_qualityType < 0 || index_qualityString < 0) {
                    return null;
                }
                while (cursor.moveToNext()) {
                    QualityRecord qualityRecord = new QualityRecord();
                    qualityRecord.setPrimaryId(cursor.getString(index_id));
                    qualityRecord.setQualityString(cursor.getString(index_qualityString));
                    qualityRecord.setQualityType(cursor.getInt(index_qualityType));
                    list.add(qualityRecord);
                }
            } catch (Exception e) {
                String msg = "loadAllData " + e.toString();
            } finally {
                DatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return list;
        }
    }

    /**
     * Deletes the given records where their rows are still as read, so a row merged since then
     * stays; failures are swallowed and leave rows in place.
     */
    public final void removeAll(List<QualityRecord> qualityRecords) {
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                SQLiteDatabase db = DatabaseManager.getInstance().helper.getWritableDatabase();
                // No transaction wraps the loop, so an exception keeps the deletions already made
                // and skips the remaining records.
                for (QualityRecord qualityRecord : qualityRecords) {
                    ContentValues values = qualityRecord.toContentValues();
                    db.delete("quality", "primary_id=? AND qulity_string=?", new String[]{values.getAsString("primary_id"), values.getAsString("qulity_string")});
                }
            } catch (Exception e) {
                String msg = "removeQualityLogs: " + e.toString();
            }
        }
    }

    /**
     * Deletes every row of the quality table; a null where clause matches all rows.
     */
    public final void clearAll() {
        Log.d("db_thread",
                ("15thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                DatabaseManager.getInstance().helper.getWritableDatabase().delete("quality", null, null);
            } catch (Exception e) {
                String msg = "clearAllQualityLog: " + e.toString();
            }
        }
    }
}
