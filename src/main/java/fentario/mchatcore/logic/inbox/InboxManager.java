package fentario.mchatcore.logic.inbox;

import android.support.pathutil.PathParser;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.InboxMsgDao;
import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.inbox.MoInboxMsgBase;
import fentario.mchatcore.model.inbox.OperationInboxMsg;
import fentario.mchatcore.net.monet.task.ClearInboxMsgTask;
import fentario.mchatcore.net.monet.task.GetInboxMsgTask;

/**
 * The inbox: fetches the newest messages from the server (INBOX CMD_GET_INBOX_MSG) and keeps
 * those newer than the newest one already stored in InboxMsgDao, then pages them out to the inbox
 * screen. Results go to the caller's task as 18245 (a page, newest first) or 18246 (the fetch
 * failed). Task 22341 (a pushed inbox notice, or the link coming up) fetches without a caller;
 * when that stores new messages, event 82 tells the open inbox.
 */
public final class InboxManager extends EventDispatcher implements TaskHandler, EventObserver {
  private static final int TASK_FETCH = 22341;
  private static final int TASK_FETCHED = 22342;
  private static final int TASK_LOAD = 22343;
  private static final int TASK_FETCH_FAILED = 22344;
  private static final int TASK_DELETE = 22345;
  private static final int TASK_MARK_READ = 22346;
  private static final int TASK_CLEAR = 22347;

  private static InboxManager instance = null;
  private volatile int unreadCount = 0;

  private InboxManager() {
  }

  public static synchronized InboxManager getInstance() {
    if (instance == null) {
      instance = new InboxManager();
    }
    return instance;
  }

  /**
   * The first page; unless offline, new messages are fetched from the server first.
   */
  public final void loadMessages(MessageTask task, int count, boolean isUI, boolean isOffline) {
    // Offline skips the server. Timestamp 0 asks for the first page, as after a fetch.
    if (isOffline) {
      loadMessagesFrom(task, 0, count, isUI, true);
      return;
    }
    // The array is read by index later (0 task, 1 count, 2 isUI), so keep the order.
    fetch(new Object[]{task, count, isUI});
  }

  /**
   * A page of stored messages older than the given timestamp.
   */
  public final void loadMessagesFrom(MessageTask task, long timestamp, int count, boolean isUI, boolean isOffline) {
    // TASK_LOAD reads this as 0 task, 1 timestamp (Long), 2 count (Integer), 3 isUI. Other box
    // types fail its casts.
    new StrongTask(this, TASK_LOAD).postAtFront(new Object[]{task, timestamp, count, isUI});
  }

  /**
   * Removes one message here and on the server.
   */
  public final void deleteMessage(MoInboxMsgBase message) {
    new StrongTask(this, TASK_DELETE).postAtFront(message);
  }

  /**
   * Takes an opened message out of the unread ones.
   */
  public final void deleteMessageById(long localId) {
    new StrongTask(this, TASK_MARK_READ).postAtFront(localId);
  }

  /**
   * After "Clear All": the given messages leave the store and the server.
   */
  public final void replaceMessages(List<MoInboxMsgBase> messages) {
    new StrongTask(this, TASK_CLEAR).postAtFront(messages);
  }

  public final void refreshUnreadCount() {
    unreadCount = InboxMsgDao.getInstance().getUnreadCount();
  }

  private void fetch(final Object[] request) {
    new GetInboxMsgTask(new GetInboxMsgTask.GetInboxMsgCallback() {
      @Override
      public void onError(int errno) {
        new StrongTask(InboxManager.this, TASK_FETCH_FAILED).postAtFront(request);
      }

      @Override
      public void onSuccess(int errno, String message, ArrayList<MoInboxMsgBase> list) {
        // A reply with a non-zero errno counts as a failure, so the caller gets 18246.
        if (errno != 0) {
          onError(errno);
          return;
        }
        // The result is posted back so store updates run through handlerTask like every other
        // inbox change.
        new StrongTask(InboxManager.this, TASK_FETCHED).postAtFront(new Object[]{request, list});
      }

      @Override
      public void onTimeOut() {
        new StrongTask(InboxManager.this, TASK_FETCH_FAILED).postAtFront(request);
      }
    }, 0L, 0).start();
  }

  /**
   * Only OperationInboxMsg entries reach the server; others leave the local store only. Types are
   * deduplicated but ids are not: types 5, 5, 7 give [5, 7] with three ids.
   */
  private static ClearInboxMsgTask clearTask(List<MoInboxMsgBase> messages) {
    List<Integer> types = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    for (MoInboxMsgBase message : messages) {
      if (message instanceof OperationInboxMsg) {
        if (!types.contains(message.getType().getTypeIntValue())) {
          types.add(message.getType().getTypeIntValue());
        }
        ids.add(((OperationInboxMsg) message).getMessageId());
      }
    }
    return new ClearInboxMsgTask(null, types, ids);
  }

  @Override
  public void handlerTask(int what, int arg1, int arg2, Object data) {
    switch (what) {
      case TASK_FETCH:
        // There is no caller here. A failure is dropped, and success only raises event 82 when
        // something new was stored.
        fetch(null);
        break;
      case TASK_FETCHED: {
        Object[] params = (Object[]) data;
        ArrayList<MoInboxMsgBase> list = (ArrayList<MoInboxMsgBase>) params[1];
        long stored = PathParser.PathSegment.getInboxLastTimestamp(CoreApp.getInstance(), 0L);
        List<MoInboxMsgBase> fresh = new ArrayList<>();
        long newest = stored;
        for (MoInboxMsgBase message : list) {
          // Only strictly newer messages are kept. With 1000 stored, fetched 900, 1000, 1200 and
          // 1100 keep 1200 and 1100, and newest becomes 1200. The stored mark never moves back.
          if (message.getTimestamp() > stored) {
            fresh.add(message);
            newest = Math.max(newest, message.getTimestamp());
          }
        }
        if (!fresh.isEmpty()) {
          InboxMsgDao.getInstance().addInboxMsgs(fresh);
          PathParser.PathSegment.setInboxLastTimestamp(CoreApp.getInstance(), newest);
        }
        refreshUnreadCount();
        Object[] request = (Object[]) params[0];
        if (request != null) {
          // The page is served inline on this thread so it already holds what was just stored.
          // Event 82 is skipped in this case.
          handlerTask(TASK_LOAD, 0, 0, new Object[]{request[0], 0L, request[1], request[2]});
        } else if (!fresh.isEmpty()) {
          notifyListeners(82);
        }
        break;
      }
      case TASK_FETCH_FAILED: {
        Object[] request = (Object[]) data;
        if (request != null) {
          // There is no fallback to stored messages: the caller gets 18246 with no data.
          MessageTask.postResult((MessageTask) request[0], (Boolean) request[2], 18246, null);
        }
        break;
      }
      case TASK_LOAD: {
        Object[] params = (Object[]) data;
        ArrayList<MoInboxMsgBase> page = InboxMsgDao.getInstance().loadInboxMsgs((Long) params[1], (Integer) params[2]);
        MessageTask.postResult((MessageTask) params[0], (Boolean) params[3], 18245, page);
        break;
      }
      case TASK_DELETE: {
        MoInboxMsgBase message = (MoInboxMsgBase) data;
        // The message is removed locally first. The server only hears of it for an
        // OperationInboxMsg.
        InboxMsgDao.getInstance().deleteInboxMsg(message.getLocalId());
        List<MoInboxMsgBase> one = new ArrayList<>();
        one.add(message);
        clearTask(one).start();
        refreshUnreadCount();
        break;
      }
      case TASK_MARK_READ:
        InboxMsgDao.getInstance().markInboxMsgRead((Long) data);
        refreshUnreadCount();
        break;
      case TASK_CLEAR: {
        List<MoInboxMsgBase> messages = (List<MoInboxMsgBase>) data;
        // This clears every stored message, not just the given ones. The list only decides what
        // the server is told.
        InboxMsgDao.getInstance().clearAllInboxMsgs();
        clearTask(messages).start();
        refreshUnreadCount();
        break;
      }
      default:
        break;
    }
  }

  /**
   * Event 1 (a login on the link): new messages are fetched.
   */
  @Override
  public ArrayList<Integer> getEventArrayList() {
    ArrayList<Integer> events = new ArrayList<>();
    events.add(1);
    return events;
  }

  @Override
  public void onNotify(Object sender, int eventId, Object... args) {
    if (eventId == 1) {
      new StrongTask(this, TASK_FETCH).postAtFront(null);
    }
  }
}
