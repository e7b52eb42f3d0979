/*
 * Base for the app's SQLite open helpers: it records the database file name and offers a column
 * migration helper. addColumn uses columnExists to add a column only when it is missing.
 * Subclasses supply the schema hooks and closeCursor.
 */
package fentario.mchatcore.database.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept so ChatDatabaseManager can compare names and decide whether the open helper already
     * points at the requested file.
     */
    public final String databaseName;

    protected DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, null, version);
        this.databaseName = databaseName;
    }

    /**
     * Because the column is added only when absent, a migration step that repeats for a table
     * already at the new shape does not fail on a duplicate column.
     */
    public static void addColumn(SQLiteDatabase db, String tableName, String columnName) {
        if (!DatabaseHelper.columnExists(db, tableName, columnName)) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + "  INTEGER");
        }
    }

    private static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean result = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names,
            // which is all the check needs.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            // If the table does not exist, rawQuery throws, the error is swallowed and the result
            // stays false.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            String error = "checkColumnExists1..." + e.getMessage();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Subclasses decide how to close a cursor; callers rely on it accepting null.
     */
    public abstract void closeCursor(Cursor cursor);
}
