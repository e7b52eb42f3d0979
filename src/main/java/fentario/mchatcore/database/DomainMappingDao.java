/*
 * Stores domain mapping records in the _domain_mapping table, keyed by the triple of network type,
 * network subtype and domain type. save passes one record to the private upsert, deleteAll removes
 * rows by the same triple, and loadAll reads every row back into a SparseArray keyed by each
 * record's hash. Every method takes SharedDataOpenHelper.LOCK around its database work and
 * swallows exceptions, so callers get no failure signal. DatabaseManager.init must have set the
 * helper before any call.
 */
package fentario.mchatcore.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

import fentario.mchatcore.model.domain.DomainRecord;

public final class DomainMappingDao {
    private static DomainMappingDao _instance;

    public static synchronized DomainMappingDao getInstance() {
        if (_instance == null) {
            _instance = new DomainMappingDao();
        }
        return _instance;
    }

    /**
     * Updates the row matching each record's key triple, or inserts a new one. Writes run outside
     * a transaction, so an exception partway leaves earlier records written and skips the rest.
     */
    private void upsertAll(ArrayList<DomainRecord> domainRecordList) {
        Cursor tmpCursorq = null;
        Log.d("db_thread",
                ("9thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                SQLiteDatabase tmpDBq = DatabaseManager.getInstance().helper.getWritableDatabase();
                for (DomainRecord record : domainRecordList) {
                    // For network type 1, subtype 2 and domain type 3 this gives network_type=1
                    // AND network_sub_type=2 AND domain_type=3; the values are concatenated, not
                    // bound as arguments.
                    String selection = "network_type=" + record.getNetworkType() + " AND network_sub_type="
                            + record.getNetworkSubType() + " AND domain_type="
                            + record.getDomainType().getIntValue();
                    String key = "getNetworkType = " + record.getNetworkType() + "; getNetworkSubType = " + record
                            .getNetworkSubType()
                            + "; getDomainType = " + record.getDomainType()
                            .getIntValue() + "; getDomainObjectBase = " + record.getDomainObject();
                    // records whose domain object is empty are not stored
                    if (record.getDomainObject() == null) {
                        continue;
                    }
                    tmpCursorq = tmpDBq.query("_domain_mapping", null, selection, null, null,
                            null, null);
                    // A matching row is overwritten with the record's values and otherwise a new
                    // row is added, so repeated saves of one triple don't pile up rows.
                    if (tmpCursorq != null && tmpCursorq.moveToNext()) {
                        tmpDBq.update("_domain_mapping", DomainRecord.toContentValues(record), selection, null);
                    } else {
                        tmpDBq.insert("_domain_mapping", null, DomainRecord.toContentValues(record));
                    }
                }
            } catch (Exception e) {
                String key = "loadAllData " + e.toString();
            } finally {
                DatabaseManager.getInstance().helper.closeCursor(tmpCursorq);
            }
        }
    }

    /**
     * Deletes every row whose triple matches a given record, whatever domain object is stored; an
     * exception stops the loop, and deletions already made are kept.
     */
    public final void deleteAll(ArrayList<DomainRecord> domainRecords) {
        Log.d("db_thread",
                ("10thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                SQLiteDatabase tmpDB = DatabaseManager.getInstance().helper.getWritableDatabase();
                for (DomainRecord record : domainRecords) {
                    String selection = "network_type=" + record.getNetworkType() + " AND network_sub_type="
                            + record.getNetworkSubType() + " AND domain_type="
                            + record.getDomainType().getIntValue();
                    String key = "getNetworkType = " + record.getNetworkType() + "; getNetworkSubType = " + record
                            .getNetworkSubType()
                            + "; getDomainType = " + record.getDomainType()
                            .getIntValue() + "; getDomainObjectBase = " + record.getDomainObject();
                    tmpDB.delete("_domain_mapping", selection, null);
                }
            } catch (Exception e) {
                String key = "loadAllData " + e.toString();
            }
        }
    }

    /**
     * Single-record form of the upsert; like it, a record with a null domain object is silently
     * skipped.
     */
    public final void save(DomainRecord domainRecord) {
        Log.d("db_thread",
                ("8thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        ArrayList<DomainRecord> domainRecordList = new ArrayList<>();
        domainRecordList.add(domainRecord);
        upsertAll(domainRecordList);
    }

    /**
     * Reads the whole table under the lock and rebuilds each row with DomainRecord.fromCursor. An
     * exception ends the scan and returns the rows gathered so far, and an empty table gives an
     * empty array.
     */
    public final SparseArray<DomainRecord> loadAll() {
        Log.d("db_thread",
                ("7thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        SparseArray<DomainRecord> list = new SparseArray<DomainRecord>();
        synchronized (SharedDataOpenHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = DatabaseManager.getInstance().helper.getReadableDatabase().query("_domain_mapping", null, null, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        DomainRecord _orig_model = DomainRecord.fromCursor(cursor);
                        String key =
                                "getNetworkType = " + _orig_model.getNetworkType() + "; getNetworkSubType = " + _orig_model
                                        .getNetworkSubType()
                                        + "; getDomainType = " + _orig_model.getDomainType()
                                        .getIntValue() + "; getDomainObjectBase = " + _orig_model.getDomainObject()
                                        .toString();
                        // Rows are keyed by getHash, so when two rows share a hash only the later
                        // one is in the result.
                        list.put(_orig_model.getHash(), _orig_model);
                    }
                }
            } catch (Exception e) {
                String msg = "loadAllData " + e.toString();
            } finally {
                DatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
        return list;
    }
}
