/*
 * Stores chat messages in the SQLite table _messages and turns rows back into message objects,
 * with session-specific columns and selections built only for public broadcast sessions. Every
 * database access runs inside synchronized(ChatDatabaseHelper.lock) and takes its database from
 * ChatDatabaseManager's helper, so calls from different threads are serialized on one shared lock.
 * Writes turn a message into column values through toContentValues. Reads walk a cursor through
 * readMessagesOrdered, which calls parseMessage for each row. Each public method catches its own
 * exceptions, so callers see a null list, a default number or an unchanged table instead of an
 * exception.
 */
package fentario.mchatcore.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.database.base.DatabaseHelper;
import fentario.mchatcore.model.chatsession.ChatSessionBase;
import fentario.mchatcore.model.chatsession.ChatSessionPublicBroadcast;
import fentario.mchatcore.model.chatsession.TSessionType;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatSystemMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.model.msg.owner.MsgOwnerPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvInputStream;

public final class MessageDao {

  /**
   * Lazily created by getInstance and kept for the life of the process.
   */
  private static MessageDao instance;

  private MessageDao() {
  }

  /**
   * Static synchronized, so two threads calling at once cannot each create their own instance.
   */
  public static synchronized MessageDao getInstance() {
    if (instance == null) {
      instance = new MessageDao();
    }
    return instance;
  }

  private static List<AChatMessage2> readMessages(Cursor cursor) {
    return readMessagesOrdered(cursor, false);
  }

  /**
   * Rows that parseMessage returns null for are skipped, so the list can be shorter than the
   * cursor, and an empty cursor gives an empty list. With daoFlip true each row is inserted at
   * index 0, reversing cursor order: rows read as ids 9, 8, 7 end up as 7, 8, 9.
   */
  private static List<AChatMessage2> readMessagesOrdered(Cursor cursor, boolean daoFlip) {
    List<AChatMessage2> messageList = new ArrayList<AChatMessage2>();
    while (cursor.moveToNext()) {
      AChatMessage2 message = parseMessage(cursor);
      if (message == null) {
        continue;
      }
      if (daoFlip) {
        // put the earliest in the beginning of the list
        messageList.add(0, message);
      } else {
        messageList.add(message);
      }
    }
    return messageList;
  }

  /**
   * Add the status flag 128 to the messages with the specified flag filter
   *
   * @param flagfilter: message status flag filter
   * @param flag:       ignored
   */
  public void addStateFlag(int flagfilter, int flag) {
    // "state&" + flagfilter + "=" + flagfilter 指 当前state中 含有flagfilter 的msg
    updateState(128, "state&" + flagfilter + "=" + flagfilter);
  }

  /**
   * Builds the statement by string concatenation, so selection must be a ready SQL fragment. For
   * addStateFlag(4, x) the SQL is "UPDATE _messages set state=state|128 where state&4=4": every
   * row already holding bit 4 gains bit 128 and keeps its other bits. Because it is a bitwise OR,
   * running it twice leaves the same state.
   */
  private void updateState(int flag, String selection) {
    Log.d("db_thread", "128" + "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    synchronized (ChatDatabaseHelper.lock) {
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String updateSQL = "UPDATE _messages set state=state|" + flag + " where " + selection;
        db.execSQL(updateSQL);
      } catch (Exception e) {
        // An exception is kept only in this local string and not rethrown, so the caller cannot
        // tell whether any row changed.
        String error = "updateState: " + e.toString();
      }
    }
  }

  /**
   * Add some flags (status) to the message with the specified protocol id
   *
   * @param protocolId
   * @param flag:     message status flag
   */
  public void addStateByProtocolId(long protocolId, int flag, boolean incoming) {
    Log.d("db_thread", "124" + "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    String where;
    // just update outbound messages
    where = "protocol_id" + "=" + protocolId + " AND " + "direction" + "=" + 0;
    // Only rows with direction 0 match, and the flag is OR-ed in. Example: protocolId 55 and flag
    // 2 give state=state|2 for rows with protocol_id=55 AND direction=0.
    updateState(flag, where);
  }

  /**
   * save a message in cache: insert a new message or update an existing one
   *
   * @param message
   */
  public void saveMessage(AChatMessage2 message) {
    Log.d("db_thread", "122" + "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    // Wraps the single message in a list so it goes through the same insert-or-update path as a
    // batch.
    List<AChatMessage2> messageList = new ArrayList<AChatMessage2>();
    messageList.add(message);
    saveMessages(messageList);
  }

  /**
   * Uses message_id as the upsert key: a query finds whether a row exists, then the row is
   * inserted or fully overwritten. The lock is held for the whole batch, so no other locked writer
   * can add the same id between the check and the write. Each message has its own try, so one
   * failing message does not stop the rest.
   */
  private void saveMessages(List<AChatMessage2> messageList) {
    Log.d("db_thread", "123"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    synchronized (ChatDatabaseHelper.lock) {
      Cursor cursor = null;
      for (AChatMessage2 message : messageList) {
        String where = "message_id" + "=" + message.getMsgId();
        try {
          DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          cursor = db.query("_messages", null, where, null, null, null, null);
          if (cursor == null || !cursor.moveToNext()) {
            db.insert("_messages", null, toContentValues(message));
          } else {
            db.update("_messages", toContentValues(message), where, null);
          }
        } catch (Exception e) {
          String error = "insertOrUpdateMessage: " + e.toString();
        } finally {
          // Runs on every loop pass, so each message's cursor is closed before the next query
          // reuses the variable.
          ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
        }
      }
    }
  }

  /**
   * Reads every column by name. It builds an owner only for public broadcast sessions, then makes
   * a typed message for text, system and gift rows and fills its body by decoding the content blob
   * through TlvInputStream. Any other message type leaves message null, and readMessagesOrdered
   * then drops the row.
   */
  private static AChatMessage2 parseMessage(Cursor cursor) {
    if (cursor == null) {
      return null;
    }

    AChatMessage2 message = null;
    int msgId = cursor.getInt(cursor.getColumnIndex("message_id"));
    int monetId = cursor.getInt(cursor.getColumnIndex("monet_id"));
    long sessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
    int serviceInt = cursor.getInt(cursor.getColumnIndex("service_type"));
    TSessionType sessionType = TSessionType.parseInt(serviceInt);
    int msgTypeInt = cursor.getInt(cursor.getColumnIndex("type"));
    TMessageType msgType = TMessageType.parseInt(msgTypeInt);
    // Any nonzero direction counts as incoming, matching the 1 and 0 that toContentValues writes.
    boolean isIncoming = cursor.getInt(cursor.getColumnIndex("direction")) != 0;
    String senderName = cursor.getString(cursor.getColumnIndex("attachment"));
    byte[] content = cursor.getBlob(cursor.getColumnIndex("content"));
    String keywords = cursor.getString(cursor.getColumnIndex("keywords"));
    int sentState = cursor.getInt(cursor.getColumnIndex("state"));
    long protocolId = cursor.getLong(cursor.getColumnIndex("protocol_id"));
    int extra = cursor.getInt(cursor.getColumnIndex("extra"));
    long msgSeq = cursor.getLong((cursor.getColumnIndex("msg_seq")));
    int msgLike = cursor.getInt((cursor.getColumnIndex("msg_like")));

    MsgOwnerPublicBroadcast msgOwner = null;
    switch (sessionType) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        // Incoming rows use the stored monet_id as the owner; outgoing rows use the current user
        // id from AppConfig. The long session id is narrowed to int.
        msgOwner = new MsgOwnerPublicBroadcast((int) sessionId, isIncoming ? monetId : AppConfig.getUserId());
        break;
      default:
        break;
    }

    try {
      switch (msgType) {
      	case TEXT_MESSAGE:
      	  message = new MoChatTextMessage(msgId, msgOwner, keywords, protocolId,extra);
      	  TlvInputStream tlvInput = new TlvInputStream(content);
      	  message.fillWith(tlvInput);
      	  tlvInput.closeQuietly();
      	  break;
      	case SYSTEM_MSG:
          message = new MoChatSystemMessage(msgId, msgOwner, keywords, protocolId,extra);
          tlvInput = new TlvInputStream(content);
          message.fillWith(tlvInput);
          tlvInput.closeQuietly();
          break;
      	case GIFT_MSG:
      	  message = new MoChatGiftMessage(msgId, msgOwner, protocolId,extra);
      	  tlvInput = new TlvInputStream(content);
      	  message.fillWith(tlvInput);
      	  tlvInput.closeQuietly();
        default:
          break;
          }
    } catch (ParseException e) {
        e.printStackTrace();
    }

    // Status, sequence and like count come from their own columns and are applied after the body,
    // so they replace anything fillWith set for them.
    if (message != null) {
      message.updateStatus(sentState);
      message.setSeq(msgSeq);
      message.setLike(msgLike);
    }
    return message;
  }

  /**
   * Mirrors the columns parseMessage reads. monet_id and session_id are put only for public
   * broadcast sessions; for other types they are absent from the values, so an update leaves them
   * as stored. message.serialize() can throw IOException, which each caller catches.
   */
  private static ContentValues toContentValues(AChatMessage2 message) throws IOException {
    ContentValues values = new ContentValues();
    values.put("message_id", message.getMsgId());
    values.put("service_type", message.getSessionType().getIntValue());
    switch (message.getSessionType()) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        MsgOwnerPublicBroadcast msgOwner = (MsgOwnerPublicBroadcast) message.getMsgOwner();
        values.put("monet_id", msgOwner.getMsgOwnerMonetId());
        values.put("session_id", msgOwner.getPublicBroadcastId());
        break;
      default:
        break;
    }
    values.put("type", message.getMessageType().getIntValue());
    values.put("direction", message.isIncoming() ? 1 : 0);
    values.put("attachment", message.getAttachment());
    values.put("content", message.serialize());
    values.put("keywords", message.getKeywords());
    values.put("state", message.getStatus());
    values.put("protocol_id", message.getProtocolMsgId());
    values.put("extra", message.getExtra());
    values.put("msg_seq", message.getSeq());
    values.put("msg_like", message.getLike());
    return values;
  }

  // 返回会话中最新的一条消息
  public final List<AChatMessage2> getMessages(int fromMsgId, ChatSessionBase session, int count, boolean newToOld) {
    Log.d("db_thread", "132" + "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    // Selection stays empty for sessions other than public broadcast, and the method then returns
    // null without touching the database.
    String selection = "";
    switch (session.getSessionType()) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        ChatSessionPublicBroadcast sessionGroupChat = (ChatSessionPublicBroadcast) session;
        selection = "service_type" + "=" + session.getSessionType().getIntValue();
        selection += " AND " + "session_id" + "=" + sessionGroupChat.getPublicBroadcastId();
        // Leaves out any row whose message_id equals Integer.MAX_VALUE.
        selection += " AND " + "message_id" + "<" + Integer.MAX_VALUE;
        break;
      default:
        break;
    }

    String sortOrder = "message_id" + " DESC";
    // Limit "0,1" with the descending sort returns at most one row, the highest message_id in the
    // session. After the flip in readMessagesOrdered the result holds zero or one message.
    String limitInt = 0 + "," + 1;

    Cursor cursor = null;
    List<AChatMessage2> messageList = null;
    if (!CommonUtils.isNullOrEmpty(selection)) {
      synchronized (ChatDatabaseHelper.lock) {
        try {
          DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
          SQLiteDatabase db = dbHelper.getReadableDatabase();
          cursor = db.query("_messages", null, selection, null, null, null, sortOrder, limitInt);
          messageList = readMessagesOrdered(cursor, true);
        } catch (Exception e) {
          String error = "getMessages: " + e.toString();
        } finally {
          ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
        }
      }
    }
    // Null when no selection was built or the query threw; an empty list when the session has no
    // stored rows.
    return messageList;
  }

  /**
   * Get the outbound messages by the message protocol ID
   *
   * @return the messages
   */

  public final List<AChatMessage2> getMessagesByProtocolId(long protocolId, boolean outbound) {
    Log.d("db_thread", "133thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    // Matches rows by protocol_id and direction 0 through a raw query and returns them in cursor
    // order, or null if the query throws.
    synchronized (ChatDatabaseHelper.lock) {
      List<AChatMessage2> messageList = null;
      String where = "";
      where = "protocol_id" + "=" + protocolId;
      where += " AND " + "direction" + "=" + 0;
      Cursor cursor = null;
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM " + "_messages" + " WHERE " + where + ";", null);
        messageList = readMessages(cursor);
      } catch (Exception e) {
        String error = "getMessages: " + e.toString();
      } finally {
        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
      }
      return messageList;
    }
  }

  /* get messages and delete them. */
  public final List<AChatMessage2> fetchAndDeleteMessages(ChatSessionBase session) {
    // Reads and then deletes the same selection while holding the lock once, so no other locked
    // writer can add a matching row in between. The cursor is fully read before the delete runs. A
    // row that parseMessage drops is still deleted, so it is missing from the returned list yet
    // gone from the table.
    Log.d("db_thread", "140"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    String selection = "";
    switch (session.getSessionType()) {
      case SESSION_TYPE_PUBLIC_BROADCAST:
        ChatSessionPublicBroadcast sessionGroupChat = (ChatSessionPublicBroadcast) session;
        selection = "service_type" + "=" + session.getSessionType().getIntValue();
        selection += " AND " + "session_id" + "=" + sessionGroupChat.getPublicBroadcastId();
        break;
      default:
        break;
    }
    Cursor cursor = null;
    List<AChatMessage2> messageList = null;
    // Non-broadcast sessions produce no selection, so nothing is read or deleted and null is
    // returned.
    if (!CommonUtils.isNullOrEmpty(selection)) {
      synchronized (ChatDatabaseHelper.lock) {
        try {
          DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
          SQLiteDatabase db = dbHelper.getWritableDatabase();
          cursor = db.query("_messages", null, selection, null, null, null, null);
          messageList = readMessages(cursor);
          db.delete("_messages", selection, null);
        } catch (Exception e) {
          String error = "deleteMessage: " + e.toString();
        } finally {
          ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
        }
      }
    }
    return messageList;
  }

  public final void deleteMessageByLocalId(int localID) {
    Log.d("db_thread", "142"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    // Deletes at most the rows carrying this exact local id; an unknown id deletes nothing.
    String where = "message_id" + "=" + localID;
    synchronized (ChatDatabaseHelper.lock) {
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("_messages", where, null);
      } catch (Exception e) {
        String error = "deleteMessageByLocalId: " + e.toString();
      }
    }
  }

  /**
   * Returns the largest stored message_id without adding to it, or 1 when the table is empty or
   * the query throws. Example: stored ids 3, 7 and 5 give 7.
   */
  public final int getNextLocalId() {
    Log.d("db_thread", "144"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    int ID = 1;
    synchronized (ChatDatabaseHelper.lock) {
      Cursor cursor = null;
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Fetches only the message_id column, sorted descending with limit "0, 1", so at most one
        // row comes back.
        cursor = db.query("_messages", new String[]{"message_id"}
            , null, null, null, null, "message_id" + " DESC", "0, 1");
        if (cursor != null && cursor.moveToNext()) {
          ID = cursor.getInt(0);
        }
      } catch (Exception e) {
        String error = "getNextLocalID: " + e.toString();
      } finally {
        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
      }
    }
    return ID;
  }

  /**
   * Looks for an existing row for the same broadcast message by protocol id, session type,
   * broadcast id, owner monet id and direction. It returns the message_id of the first match.
   */
  public final int getExistLocalId(AChatMessage2 message) {
    Log.d("db_thread", "141"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    synchronized (ChatDatabaseHelper.lock) {
      String where = "";
      switch (message.getSessionType()) {
        case SESSION_TYPE_PUBLIC_BROADCAST:
          MsgOwnerPublicBroadcast msgOwner = (MsgOwnerPublicBroadcast)message.getMsgOwner();
          where = "protocol_id" + "=" + message.getProtocolMsgId();
          where += " AND " + "service_type" + "=" + msgOwner.getSessionType().getIntValue();
          where += " AND " + "session_id" + "=" + msgOwner.getPublicBroadcastId();
          where += " AND " + "monet_id" + "=" + message.getMsgOwnerMonetId();
          where += " AND " + "direction" + "=" + (message.isIncoming() ? 1 : 0);
          break;
        default:
          break;
      }
      if (CommonUtils.isNullOrEmpty(where)) {
        // Sessions other than public broadcast return here, before any database access.
        return -999;
      }
      Cursor cursor = null;
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.query("_messages", new String[]{"message_id"}, where, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
          return cursor.getInt(0);
        }
      } catch (Exception e) {
        String error = "getExistLocalID: " + e.toString();
      } finally {
        ChatDatabaseManager.getInstance().helper.closeCursor(cursor);
      }
      // -999 means no matching row, and it is also returned when the query throws or when the
      // message is not a public broadcast message.
      return -999;
    }
  }

  /**
   * Overwrites every column in rows matching local id, owner monet id and direction; if none
   * match, nothing changes. toContentValues also writes message_id, so the matched row takes
   * message.getMsgId() as its id.
   */
  public final void updateMessageByLocalId(AChatMessage2 message, long localId, boolean incoming) {
    Log.d("db_thread", "131"+ "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    synchronized (ChatDatabaseHelper.lock) {
      String where = "";
      where = "message_id" + "=" + localId;
      where += " AND " + "monet_id" + "=" + message.getMsgOwnerMonetId();
      where += " AND " + "direction" + "=" + (incoming ? 1 : 0);
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("_messages", toContentValues(message), where, null);
      } catch (Exception e) {
        String error = "updateMessageByLocalID: " + e.toString();
      }
    }
  }

  /**
   * The selection always starts with protocol_id. For public broadcast messages it is narrowed to
   * the session type, the broadcast id, the owner monet id and direction 0. For other session
   * types every row with that protocol id is overwritten.
   */
  public final void updateMessageByProtocolId(AChatMessage2 message, long protocolMsgId, boolean outbound) {
    Log.d("db_thread", "130" + "thread id = " + Thread.currentThread().getId()+ "thread name = " + Thread.currentThread().getName());
    synchronized (ChatDatabaseHelper.lock) {
      String where = "protocol_id" + "=" + protocolMsgId;
      switch (message.getSessionType()) {
        case SESSION_TYPE_PUBLIC_BROADCAST:
          MsgOwnerPublicBroadcast msgOwner = (MsgOwnerPublicBroadcast) message.getMsgOwner();
          where += " AND " + "service_type" + "=" + message.getSessionType().getIntValue();
          where += " AND " + "session_id" + "=" + msgOwner.getPublicBroadcastId();
          where += " AND " + "monet_id" + "=" + msgOwner.getMsgOwnerMonetId();
          where += " AND " + "direction" + "=" + 0;
          break;
        default:
          break;
      }
      try {
        DatabaseHelper dbHelper = ChatDatabaseManager.getInstance().helper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Writes message_id as well, so a matched row's local id is replaced by
        // message.getMsgId().
        db.update("_messages", toContentValues(message), where, null);
      } catch (Exception e) {
        String error = "updateMessageByProtocolID: " + e.toString();
      }
    }
  }
}
