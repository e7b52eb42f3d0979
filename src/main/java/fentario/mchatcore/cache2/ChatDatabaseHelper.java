/*
 * Defines the chat database schema and its migrations on top of the shared DatabaseHelper base.
 * onCreate builds every table for a fresh database at schema version 12, while onUpgrade brings an
 * older file forward step by step. Before each table is created, the matching store's singleton is
 * touched, and some stores create their own tables from the passed database. All table creation
 * uses IF NOT EXISTS, so a table made in one path is skipped in another. The static lock is shared
 * with the stores that serialize their reads and writes on it.
 */
package fentario.mchatcore.cache2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fentario.mchatcore.database.base.DatabaseHelper;

public final class ChatDatabaseHelper extends DatabaseHelper {
    /**
     * Monitor that store classes such as ContactDao and WatchingCodeStore synchronize on, so their
     * cursor work on this database does not interleave.
     */
    public static final Object lock = new Object();

    public ChatDatabaseHelper(Context context, String tableName) {
        // Version 12 is the schema version; opening a file stamped 1 to 11 runs onUpgrade, and a
        // new file runs onCreate.
        super(context, tableName, null, 12);
    }

    @Override
    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MonetPeerDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _monet_peers (user_id INTEGER PRIMARY KEY, _name TEXT, remark_name TEXT, _gender INTEGER, _friend_ship INTEGER, _country_id TEXT, pic_count INTEGER, _ts TEXT DEFAULT '0', _avatar TEXT, _full_avatar TEXT, _tag_line TEXT, caps INTEGER, _email TEXT,_phone_number TEXT,_raw_number TEXT,_local_delete INTEGER,_blockstatus INTEGER,_blob BLOB);");
        CacheStore.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS youtube (_id  INTEGER primary key autoincrement, url TEXT, timestamp TEXT, duration INTEGER, title TEXT, video_id TEXT, thumbnail TEXT, description TEXT);");
        ChatSessionCache.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS session (_id INTEGER PRIMARY KEY AUTOINCREMENT, session_type INTEGER, session_bob BLOB);");
        BlockedUserDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _block_user (block_data_user_id INTEGER);");
        ContactDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _add_friend_harass (primary_id  INTEGER PRIMARY KEY, _monet_id INTEGER, _has_send_friend_request INTEGER, _date TEXT, _counter INTEGER);");
        // InboxMsgDao and MsgSeqDb create their tables themselves from this database handle, since
        // the helper is still inside onCreate.
        InboxMsgDao.getInstance().createTable(db);
        MsgSeqDb.getInstance().createMsgSeqTable(db);
        SystemConfigStore.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _system_config2 (primary_id  INTEGER PRIMARY KEY, setting_type INTEGER, version INTEGER, _blob BLOB);");
        MessageDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _messages (message_id  INTEGER PRIMARY KEY, monet_id INTEGER, session_id REAL, service_type INTEGER, type INTEGER NOT NULL, direction INTEGER, attachment TEXT, content BLOB, keywords TEXT, state INTEGER, protocol_id INTEGER, extra INTEGER, msg_seq INTEGER, msg_like INTEGER );");
        PublicBroadcastDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _publicbroadcast_local_data (public_broadcast_id  INTEGER PRIMARY KEY, public_broadcast_blob BLOB);");
        BroadcastCacheIdDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_main_cache_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
        MyBroadcastIdDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _publicbroadcast_mine_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
        GiftItemDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _gift_item_local_data (primary_id  INTEGER PRIMARY KEY, gift_item_id TEXT, gift_item_coins INTEGER, gift_item_eng_name TEXT, gift_item_ar_name TEXT,gift_item_type INTEGER, gift_image_type TEXT, gift_type INTEGER, gift_english_text TEXT, gift_arabic_text TEXT, gift_chinese_text TEXT );");
        WalletItemStore.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _wallet_item_local_data (primary_id  INTEGER PRIMARY KEY, gift_item_id TEXT, gift_item_count INTEGER );");
        SilenceInfoCache.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_silence_data (primary_id  INTEGER PRIMARY KEY, channel_id INTEGER, user_id INTEGER, data_refresh_time NUMBER, time_left NUMBER);");
        FollowBroadcastIdCache.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_my_follow_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
        LiveStreamingInfoDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_live_info_data (public_broadcast_channel_id  INTEGER PRIMARY KEY, public_broadcast_live_info_blob BLOB);");
        FollowUserIdCache.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_my_follow_user_data (primary_id  INTEGER PRIMARY KEY, user_id INTEGER);");
        InboxMsgDao.getInstance().createTable(db);

        LikeSessionDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _like_session (session_id TEXT PRIMARY KEY);");
        PlayRecordDao.getInstance();
        db.execSQL("CREATE TABLE IF NOT EXISTS _play_record (media_id INTEGER PRIMARY KEY, played_time INTEGER);");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // each case falls through so that every later migration step runs too
        switch (oldVersion) {
            case 1: {
                // Case 1 creates the gift table with all its current columns; later steps 8 and 9
                // still run for it, but addColumn finds each column present and skips it.
                PublicBroadcastDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _publicbroadcast_local_data (public_broadcast_id  INTEGER PRIMARY KEY, public_broadcast_blob BLOB);");
                MyBroadcastIdDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _publicbroadcast_mine_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
                GiftItemDao.getInstance();//new table
                db.execSQL("CREATE TABLE IF NOT EXISTS _gift_item_local_data (primary_id  INTEGER PRIMARY KEY, gift_item_id TEXT, gift_item_coins INTEGER, gift_item_eng_name TEXT, gift_item_ar_name TEXT,gift_item_type INTEGER, gift_image_type TEXT, gift_type INTEGER, gift_english_text TEXT, gift_arabic_text TEXT, gift_chinese_text TEXT );");
                WalletItemStore.getInstance();//new table
                db.execSQL("CREATE TABLE IF NOT EXISTS _wallet_item_local_data (primary_id  INTEGER PRIMARY KEY, gift_item_id TEXT, gift_item_count INTEGER );");
            }
            case 2:{
                BroadcastCacheIdDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_main_cache_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
            }
            case 3:{
                SilenceInfoCache.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_silence_data (primary_id  INTEGER PRIMARY KEY, channel_id INTEGER, user_id INTEGER, data_refresh_time NUMBER, time_left NUMBER);");
                FollowBroadcastIdCache.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_my_follow_data (primary_id  INTEGER PRIMARY KEY, public_broadcast_id INTEGER);");
            }
            case 4:{
                // Version 4 files have their message clear sequence reset through MsgSeqDb on this
                // upgrading database.
                MsgSeqDb msgSeqDb = MsgSeqDb.getInstance();
                msgSeqDb.resetMsgClearSeq(db);
                MsgSeqDb.getInstance().resetMsgClearSeq(db);
            }
            case 5:{
                InboxMsgDao.getInstance().createTable(db);
            }
            case 6:{
                LiveStreamingInfoDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_live_info_data (public_broadcast_channel_id  INTEGER PRIMARY KEY, public_broadcast_live_info_blob BLOB);");
            }
            case 7:{
                FollowUserIdCache.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _public_broadcast_my_follow_user_data (primary_id  INTEGER PRIMARY KEY, user_id INTEGER);");
            }
            case 8:{
                GiftItemDao.getInstance();
                // addColumn checks for the column first, so this step leaves tables that already
                // have it unchanged.
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_item_type");
            }
            case 9:{
                GiftItemDao.getInstance();
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_image_type");
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_type");
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_english_text");
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_arabic_text");
                DatabaseHelper.addColumn(db, "_gift_item_local_data", "gift_chinese_text");
            }
            case 10:{
                LikeSessionDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _like_session (session_id TEXT PRIMARY KEY);");
            }
            // The last migration step ends with break, so control does not fall into default.
            case 11:
                PlayRecordDao.getInstance();
                db.execSQL("CREATE TABLE IF NOT EXISTS _play_record (media_id INTEGER PRIMARY KEY, played_time INTEGER);");
                break;
            // Any stored version outside 1 to 11 runs no migration step.
            default:
                break;
        }
    }
}
