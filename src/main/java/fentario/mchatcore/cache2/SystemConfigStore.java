/*
 * Saves and reloads system configuration objects in the _system_config2 table, one row per setting
 * type. Both methods hold the ChatDatabaseHelper lock that the other stores also use, so database
 * work done through these stores runs one call at a time. saveAll updates or inserts row by row,
 * and loadAll turns every row back into a ConfigBaseObject. Each method catches its own
 * exceptions, so callers never see them, and loadAll returns whatever it had read before a
 * failure.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import fentario.mchatcore.model.systemconfig.ConfigBaseObject;

public final class SystemConfigStore{

    private SystemConfigStore() {
    }

    private static SystemConfigStore instance;
    public static synchronized SystemConfigStore getInstance(){
        if(instance == null){
            instance = new SystemConfigStore();
        }
        return instance;
    }

    // Updates the row of each setting type, inserting it when it is missing.
    public final void saveAll(ArrayList<ConfigBaseObject> configArray) {
        Log.d("db_thread", "116" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase mDb = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                if (configArray != null) {
                    for (Object object : configArray) {
                        ConfigBaseObject configObject = (ConfigBaseObject) object;
                        // The setting type's int value becomes the whole WHERE clause, e.g. a
                        // value of 3 gives "setting_type=3". Two objects with the same type in one
                        // list hit the same row, so the later one wins.
                        String selection = "setting_type=" + configObject.getSystemConfigSettingType().getIntValue();
                        cursor = mDb.query("_system_config2", null, selection, null, null, null, null);
                        // If a row for this type already exists it is updated with the object's
                        // values; otherwise the object is inserted.
                        if (cursor != null && cursor.moveToNext()) {
                            mDb.update("_system_config2", configObject.toContentValues(), selection, null);
                        } else {
                            mDb.insert("_system_config2", null, configObject.toContentValues());
                        }
                        // Each cursor is closed before the next item's query, and nulling it keeps
                        // the finally block from closing it a second time.
                        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
                        cursor = null;
                    }
                }
            } catch (Exception e) {
                String log = "addOrUpdate " + e.toString();
            } finally {
                // This also closes a cursor left open when an exception is thrown between the
                // query and the in-loop close.
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
    }

    public final ArrayList<ConfigBaseObject> loadAll() {
        Log.d("db_thread", "117" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        ArrayList<ConfigBaseObject> cachedConfigArray = new ArrayList<>();
        synchronized (ChatDatabaseHelper.lock) {
            Cursor cursor = null;
            try {
                SQLiteDatabase mDb = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                cursor = mDb.query("_system_config2", null, null, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Rows are converted in order. If a conversion throws, the loop stops and
                        // the rows converted so far are still returned.
                        ConfigBaseObject cachedConfig = ConfigBaseObject.cursor2ConfigBaseObject(cursor);
                        cachedConfigArray.add(cachedConfig);
                    }
                }
            } catch (Exception e) {
                String log = "loadAllData " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
        }
        return cachedConfigArray;
    }

}
