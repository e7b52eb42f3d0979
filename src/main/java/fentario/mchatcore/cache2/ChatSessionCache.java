/*
 * Stores chat sessions in the session table of the shared chat database, each row holding an
 * integer session type and a serialized blob, and gives back the row's _id as the session's local
 * id. Every database step runs inside synchronized (ChatDatabaseHelper.lock), the same monitor the
 * other cache2 singletons take, so their reads and writes never interleave. Inserts write the row
 * and then copy its _id onto the ChatSessionUpdate. Updates and deletes find the row by that local
 * id, so a session must be inserted before it can be updated or deleted. Loading rebuilds sessions
 * through ChatSessionManager.createSession and removes rows it cannot rebuild.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.logic.notification.ChatSessionManager;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionUpdate;
import fentario.mchatcore.model.chatsession.TSessionType;

public final class ChatSessionCache {
    /**
     * Set only by getInstance, on its first call.
     */
    private static ChatSessionCache instance;

    private ChatSessionCache() {
    }

    /**
     * Creation and return both happen while the class monitor is held, so concurrent first calls
     * still yield a single instance.
     */
    public static synchronized ChatSessionCache getInstance() {
        ChatSessionCache chatSessionCache;
        synchronized (ChatSessionCache.class) {
            if (instance == null) {
                instance = new ChatSessionCache();
            }
            chatSessionCache = instance;
        }
        return chatSessionCache;
    }

    private void insertSessions(List<? extends ChatSessionUpdate> sessions) {

        // Records the calling thread's id and name under the tag db_thread, to trace which threads
        // reach the database.
        Log.d("db_thread", "79thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDbR = null;
            Cursor cursor = null;
            try {
                mDbR = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Each session has its own try, so if one session fails to serialize or insert,
                // its local id stays as it was and the loop moves on to the next.
                for (ChatSessionUpdate session : sessions) {
                    try {
                        // SQLiteDatabase.insert returns the new ROWID, or -1 when the row could
                        // not be written; only a real ROWID leads to the lookup below.
                        long rowID = mDbR.insert("session", null, toContentValues(session.getSession()));
                        if (rowID != -1) {
                            // Reads the _id of the row just written, found by its ROWID; e.g. an
                            // insert returning 12 runs SELECT _id FROM session WHERE ROWID=12; and
                            // the first _id found becomes the session's local id.
                            cursor = mDbR.rawQuery("SELECT " + "_id" + " FROM " + "session" + " WHERE ROWID=" + rowID + ";", null);
                            if (cursor.moveToNext()) {
                                int localID = cursor.getInt(0);
                                session.setLocalId(localID);
                            }
                        }
                    } catch (Exception e) {
                        String message = "insertAndSetLocalId : " + session.getSession().getName() + " : " + e.toString();
                    } finally {
                        // Closes this iteration's cursor before the next session opens another.
                        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
                    }
                }
            } catch (Exception e) {
                String message = "insertAndSetLocalId: " + e.toString();
            }
        }
    }

    public final void deleteSession(int localId) {
        Log.d("db_thread", "83thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Removes only the row whose _id equals localId; an id with no row deletes nothing
                // and raises no error.
                mDatabase.delete("session", "_id=" + localId, null);
            } catch (Exception e) {
                String message = "delete: " + e.toString();
            }
        }
    }

    public final void updateSession(ChatSessionBase session) {
        Log.d("db_thread", "85thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            SQLiteDatabase mDatabase = null;
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                // Rewrites session_type and session_bob of the row matching the session's local
                // id; if no row has that id, zero rows change and nothing is inserted.
                mDatabase.update("session", toContentValues(session), "_id=" + session.getLocalID(), null);
            } catch (Exception e) {
                String message = "update: " + e.toString();
            }
        }
    }

    public final void insertSession(ChatSessionUpdate session) {
        Log.d("db_thread", "80thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // Wraps the single session in a list so insertSessions can handle it, which sets its local
        // id on success.
        List<ChatSessionUpdate> list = new ArrayList();
        list.add(session);
        insertSessions(list);
    }

    public final List<ChatSessionUpdate> loadAllSessions() {
        Log.d("db_thread", "81thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            List<ChatSessionUpdate> sessions = new ArrayList();
            SQLiteDatabase mDatabase = null;
            Cursor cursor = null;
            // Ids are collected during the scan and deleted only after it, so the table is not
            // changed while the cursor walks it.
            ArrayList<Integer> invalidIds = new ArrayList<>();
            try {
                mDatabase = ChatDatabaseManager.getInstance().helper.getReadableDatabase();
                cursor = mDatabase.rawQuery("SELECT * FROM " + "session" + ";", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int sessionLocalID = cursor.getInt(cursor.getColumnIndex("_id"));
                        int sessionType = cursor.getInt(cursor.getColumnIndex("session_type"));
                        byte[] bytes = cursor.getBlob(cursor.getColumnIndex("session_bob"));
                        // The stored integer goes back through TSessionType.parseInt and the blob
                        // goes to ChatSessionManager.createSession; a null result marks the row as
                        // unusable.
                        ChatSessionUpdate chatSession = ChatSessionManager.createSession(sessionLocalID, TSessionType.parseInt(sessionType), bytes);
                        if (chatSession != null) {
                            sessions.add(chatSession);
                        } else {
                            invalidIds.add(sessionLocalID);
                        }
                    }
                }

                // Rows that could not be turned into a session are removed
                for (Integer invalidId : invalidIds) {
                    mDatabase.delete("session", "_id=" + invalidId, null);
                }
            } catch (Exception e) {
                String message = "getChatSessionAll: " + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            // If the scan throws, the list holds the sessions built before the failure, and none
            // of the invalid-row deletes run.
            return sessions;
        }
    }

    /**
     * Maps a session to the two stored columns; an IOException from serialize propagates, and
     * insertSessions catches it for that one session while updateSession catches it for the whole
     * call.
     */
    private static ContentValues toContentValues(ChatSessionBase session) throws IOException {
        ContentValues contentValues = new ContentValues();
        contentValues.put("session_type", session.getSessionType().getIntValue());
        contentValues.put("session_bob", session.serialize());
        return contentValues;
    }
}
