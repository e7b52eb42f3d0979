/*
 * Creates the msg_seq_table schema and adds its msg_clear_seq column on a database the caller
 * passes in. Both helpers are static and act only on that SQLiteDatabase, so the singleton
 * instance plays no part in them.
 */
package fentario.mchatcore.cache2;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import fentario.mchatcore.database.base.DatabaseHelper;

/**
 * Handle messages' sequence number table
 */
public class MsgSeqDb {
    private static MsgSeqDb instance;

    private MsgSeqDb() {
    }

    public static MsgSeqDb getInstance() {
        synchronized (MsgSeqDb.class) {
            if(instance == null) {
                instance = new MsgSeqDb();
            }
        }
        return instance;
    }

    public static void createMsgSeqTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls leave an existing table and its rows untouched.
        // session_id is declared REAL, while the other numeric columns are INTEGER.
        String CREATE_TABLE_MSG_SEQ = "CREATE TABLE IF NOT EXISTS "
                + "msg_seq_table (primary_id  INTEGER PRIMARY KEY, "
                + "service_type INTEGER, "
                + "session_id REAL, "
                + "msg_seq INTEGER, "
                + "msg_start_seq INTEGER, "
                + "msg_clear_seq INTEGER"
                + ");";
        db.execSQL(CREATE_TABLE_MSG_SEQ);
    }

    public static void resetMsgClearSeq(SQLiteDatabase db) {
        Log.d("db_thread", "49" + "thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        DatabaseHelper.addColumn(db, "msg_seq_table", "msg_clear_seq");
    }
}
