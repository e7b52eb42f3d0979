/*
 * Lazily built singleton holding the helper each DAO below reads; init must run with a Context
 * first, and repeat init calls keep the first helper.
 */
package fentario.mchatcore.database;

import android.content.Context;

import fentario.mchatcore.database.base.DatabaseHolder;

public final class DatabaseManager extends DatabaseHolder {
    private static DatabaseManager _instance;

    public static synchronized DatabaseManager getInstance() {
        if (_instance == null) {
            _instance = new DatabaseManager();
        }
        return _instance;
    }

    public final void init(Context context) {
        if (this.helper == null) {
            this.helper = new SharedDataOpenHelper(context);
        }
    }
}
