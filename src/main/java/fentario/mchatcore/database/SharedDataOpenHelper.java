/*
 * Defines the shared_data.db schema at version 2, plus the lock that DomainMappingDao,
 * QualityLogDao and SystemConfigDao hold while using it. onCreate builds all the tables, while
 * onUpgrade only adds the WatchingCodeStore table for databases still at version 1.
 */
package fentario.mchatcore.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fentario.mchatcore.database.base.DatabaseHelper;

final class SharedDataOpenHelper extends DatabaseHelper {

    /**
     * Held by every method of those DAOs, so their reads and writes run one at a time across
     * threads.
     */
    public static final Object LOCK = new Object();

    public SharedDataOpenHelper(Context context) {
        super(context, "shared_data.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        DomainMappingDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _domain_mapping (primary_id  INTEGER PRIMARY KEY, network_type INTEGER, network_sub_type INTEGER, domain_type INTEGER, domain_content TEXT );");
        QualityLogDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS pv (primary_id  INTEGER PRIMARY KEY autoincrement, setting_type TEXT, _blob BLOB);");

        // primary_id is text here, unlike the integer keys of the other tables, so QualityLogDao
        // binds ids as strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS quality (primary_id  TEXT PRIMARY KEY, qulity_type INTEGER, qulity_string TEXT, _blob BLOB);");

        SystemConfigDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _system_config (primary_id  INTEGER PRIMARY KEY, setting_type INTEGER, version INTEGER, _blob BLOB);");

        WatchingCodeStore.getInstance();
        WatchingCodeStore.createTable(db);
    }

    @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing happens for oldVersion 2 or later, where onCreate already made the table.
        switch(oldVersion) {
            case 1:
                WatchingCodeStore.getInstance();
                WatchingCodeStore.createTable(db);
                break;
        }
    }

    @Override
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
