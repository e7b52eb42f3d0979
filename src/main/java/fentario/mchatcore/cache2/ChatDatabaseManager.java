/*
 * Keeps a single process-wide holder of the chat database helper and swaps it when a different
 * database name is requested. Store classes read its helper field directly, so open must run
 * before they query.
 */
package fentario.mchatcore.cache2;

import android.content.Context;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.database.base.DatabaseHolder;

public final class ChatDatabaseManager extends DatabaseHolder {
    private static ChatDatabaseManager instance;

    public static synchronized ChatDatabaseManager getInstance() {
        if (instance == null) {
            instance = new ChatDatabaseManager();
        }
        return instance;
    }

    /**
     * Reuses the current helper when the name matches; otherwise it closes the old helper before
     * creating the new one, so two chat databases are never held at once. A null tableName throws
     * here.
     */
    public void open(Context context, String tableName) {
        if (helper == null || !tableName.equals(helper.databaseName)) {
            if (helper != null) {
                helper.close();
                helper = null;
            }
            helper = new ChatDatabaseHelper(context, tableName);
            // Runs only when a new helper was made, not on repeated opens of the same database.
            AppConfig.loadCurrentMsgId();
        }
    }

}
