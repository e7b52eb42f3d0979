/*
 * Keeps peer contact records in _monet_peers, one row per user_id. insertOrUpdatePeers is the
 * write path: inside one transaction it checks each peer's user_id and inserts or updates the row.
 * getAllPeers reads every row back as a MonetPeer2. All database work holds
 * ChatDatabaseHelper.lock.
 */
package fentario.mchatcore.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.model.contact.MonetPeer2;

public final class MonetPeerDao {
    private static MonetPeerDao instance;

    private MonetPeerDao() {
    }

    public static synchronized MonetPeerDao getInstance() {
        MonetPeerDao monetPeerDao;
        synchronized (MonetPeerDao.class) {
            if (instance == null) {
                instance = new MonetPeerDao();
            }
            monetPeerDao = instance;
        }
        return monetPeerDao;
    }

    /**
     * Updates only, so a peer with no row for its user_id stays absent, and an empty list returns
     * before the database is opened.
     */
    private void updatePeers(List<MonetPeer2> peers) {
        Log.d("db_thread", "45thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            if (peers.size() != 0) {
                try {
                    SQLiteDatabase db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                    for (MonetPeer2 peer : peers) {
                        db.update("_monet_peers", peer.toContentValues(), "user_id=" + peer.getMonetId(), null);
                    }
                } catch (Exception e) {
                    String message = "update:" + e.toString();
                }
            }
        }
    }

    /**
     * An empty list returns without opening the database or starting a transaction.
     */
    public final void insertOrUpdatePeers(List<MonetPeer2> peers) {
        Log.d("db_thread", "46thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            if (peers.size() != 0) {
                SQLiteDatabase db = null;
                Cursor cursor = null;
                try {
                    db = ChatDatabaseManager.getInstance().helper.getWritableDatabase();
                    // setTransactionSuccessful runs only after the loop, so an exception on any
                    // peer makes endTransaction in finally roll back all of them. For three peers
                    // where the second fails, none is written.
                    db.beginTransaction();
                    for (MonetPeer2 peer : peers) {
                        // One SELECT per peer on user_id decides the branch: no matching row
                        // inserts, and any matching row updates.
                        cursor = db.rawQuery("SELECT * FROM _monet_peers WHERE user_id=" + peer.getMonetId() + ";", null);
                        if (cursor == null || cursor.getCount() <= 0) {
                            db.insert("_monet_peers", null, peer.toContentValues());
                        } else {
                            db.update("_monet_peers", peer.toContentValues(), "user_id=" + peer.getMonetId(), null);
                        }
                        // Closing and nulling the cursor each round keeps at most one cursor open,
                        // and leaves finally only the cursor of a peer whose work threw.
                        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
                        cursor = null;
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    String message = "insertOrUpdate" + e.toString();
                    e.printStackTrace();
                } finally {
                    if (db != null) {
                        db.endTransaction();
                    }
                    ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
                }
            }
        }
    }

    /**
     * Upserts one peer through insertOrUpdatePeers, so a peer not yet stored is inserted.
     */
    public final void insertOrUpdatePeer(MonetPeer2 peer) {
        Log.d("db_thread", "44thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        List<MonetPeer2> list = new ArrayList();
        list.add(peer);
        insertOrUpdatePeers(list);
    }

    /**
     * Builds the list with no ORDER BY, so the order is SQLite's; on an exception the peers parsed
     * so far are returned.
     */
    public final ArrayList<MonetPeer2> getAllPeers() {
        Cursor cursor = null;
        Log.d("db_thread", "42thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        synchronized (ChatDatabaseHelper.lock) {
            ArrayList<MonetPeer2> result = new ArrayList();
            try {
                cursor = ChatDatabaseManager.getInstance().helper.getReadableDatabase().rawQuery("SELECT * FROM _monet_peers;", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        result.add(MonetPeer2.parseCursor(cursor));
                    }
                }
            } catch (Exception e) {
                String message = "getAllMonetPeers:" + e.toString();
            } finally {
                ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
            }
            return result;
        }
    }
}
