/*
 * Stores system configuration objects in _system_config, keyed by setting type. addOrUpdateAll
 * updates the row for each object's setting type or inserts one. loadAll rebuilds every row with
 * ConfigBaseObject.cursor2ConfigBaseObject. Both hold SharedDataOpenHelper.LOCK and swallow
 * exceptions.
 */
package fentario.mchatcore.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.systemconfig.ConfigBaseObject;

public final class SystemConfigDao {
    private static SystemConfigDao _instance;

    public static synchronized SystemConfigDao getInstance() {
        if (_instance == null) {
            _instance = new SystemConfigDao();
        }
        return _instance;
    }

    private SystemConfigDao() {
    }

    /**
     * A null list does nothing. There is no transaction, so an exception partway keeps earlier
     * writes and skips the rest of the list.
     */
    public final void addOrUpdateAll(ArrayList<ConfigBaseObject> configBaseObjects) {
        Log.d("db_thread",
                ("17thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));

        synchronized (SharedDataOpenHelper.LOCK) {
            Cursor cursor = null;

            try {
                SQLiteDatabase writableDatabase = DatabaseManager.getInstance().helper.getWritableDatabase();
                if (configBaseObjects != null) {
                    for (ConfigBaseObject configBaseObject : configBaseObjects) {
                        // A setting type whose int value is 4 gives setting_type=4, concatenated
                        // rather than bound.
                        String sqlWhere = "setting_type=" + configBaseObject.getSystemConfigSettingType().getIntValue();
                        cursor = writableDatabase.query("_system_config", null, sqlWhere, null, null, null, null);
                        // An existing row is overwritten with the object's values and otherwise a
                        // new row is added, so repeated saves of one type don't add rows.
                        if (cursor != null && cursor.moveToNext()) {
                            writableDatabase.update("_system_config", configBaseObject.toContentValues(), sqlWhere, null);
                        } else {
                            writableDatabase.insert("_system_config", null, configBaseObject.toContentValues());
                        }

                        // Closed on each pass because the next iteration reassigns cursor; the
                        // finally block covers the exception path.
                        DatabaseManager.getInstance().helper.closeCursor(cursor);
                    }
                }
            } catch (Exception e) {
                String msg = "addOrUpdate " + e.toString();
            } finally {
                DatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    /**
     * Returns an empty list for a null cursor or an empty table, and the objects built so far if a
     * conversion throws.
     */
    public final ArrayList<ConfigBaseObject> loadAll() {
        Log.d("db_thread",
                ("18thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName()));
        ArrayList<ConfigBaseObject> list = new ArrayList<ConfigBaseObject>();
        Cursor cursor = null;
        synchronized (SharedDataOpenHelper.LOCK) {
            try {
                cursor = DatabaseManager.getInstance().helper.getReadableDatabase().query("_system_config", null, null, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(ConfigBaseObject.cursor2ConfigBaseObject(cursor));
                    }
                }
            } catch (Exception e) {
                String msg = "loadAllData " + e.toString();
            } finally {
                DatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return list;
        }
    }
}
