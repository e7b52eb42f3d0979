/*
 * Tracks the user's coin count and wallet items, keeps them in step with the wallet service, and
 * shows a toast for wallet update alerts. Network tasks for balance, notify messages, store items
 * and top-up report through callbacks. Balances from those callbacks and from postBalance are
 * posted as STATUS_GET_BALANCE tasks to this handler. Its handlerTask updates the count, saves it
 * through PathParser.PathSegment and WalletItemStore, and fires WalletNotifier events. As an
 * EventObserver it reacts to four events: 1 marks it ready, 2 clears state, and 36 and 37 track
 * page visibility, so notify messages are fetched only while it is both ready and visible.
 */
package fentario.mchatcore.logic.wallet;

import android.support.pathutil.PathParser;
import android.view.View;
import android.widget.TextView;

import com.fentario.proto.wallet.GoogleWalletInfo;
import com.fentario.proto.wallet.ProductItem;
import com.fentario.proto.wallet.WalletBalance;
import com.fentario.proto.wallet.WalletItem;
import com.fentario.proto.wallet.WalletUpdateAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.WalletItemStore;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.gift.MoWalletItem;
import fentario.mchatcore.model.gift.TTopUpType;
import fentario.mchatcore.net.monet.task.WalletGetBalanceTask;
import fentario.mchatcore.net.monet.task.WalletGetNotifyMsgTask;
import fentario.mchatcore.net.monet.task.WalletGetStoreItemsTask;
import fentario.mchatcore.net.monet.task.WalletTopUpTask;
import fentario.rings.R;

public final class CoinManager implements EventObserver, TaskHandler {
  /**
   * Result codes this class posts to itself with StrongTask and handles in handlerTask.
   */
  private final static int STATUS_GET_BALANCE = 26217;
  private final static int STATUS_GET_NOTIFY = 26216;

  private static CoinManager instance;
  /**
   * Items keyed by item id. The map is replaced wholesale on each balance and cleared on event 2
   * when certain flag bits are set.
   */
  private final Map<String, MoWalletItem> walletItems = Collections
      .synchronizedMap(new HashMap<String, MoWalletItem>());
  private int coins = 0;
  private boolean pageVisible = false;
  /**
   * Set by event 1 and cleared by event 2; it gates the notify request when a page becomes
   * visible.
   */
  private boolean ready = false;

  private CoinManager() {
  }

  public synchronized static CoinManager getInstance() {
    if (instance == null) {
      instance = new CoinManager();
    }
    return instance;
  }

  /**
   * Hands the balance to handlerTask through a posted task rather than applying it directly.
   */
  public final void postBalance(WalletBalance balance) {
    new StrongTask(this, STATUS_GET_BALANCE).post(balance);
  }

  /**
   * Purchase-in-progress flag, set by markPurchaseStarted and cleared by cancelTopUp. It is
   * volatile so that isPurchaseInProgress, which is not synchronized, sees the latest write.
   */
  private volatile boolean locked;

  public final synchronized void cancelTopUp() {
    locked = false;
  }

  public final synchronized void markPurchaseStarted() {
    locked = true;
  }

  public final boolean isPurchaseInProgress() {
    return locked;
  }

  public final int getCoins() {
    return coins;
  }

  /**
   * Asks for alerts newer than the stored sequence number, and on success moves that number
   * forward so the same alerts are not fetched again.
   */
  private void requestNotifyMessages(final MessageTask task, boolean retry) {
    new WalletGetNotifyMsgTask(new WalletGetNotifyMsgTask.NotifyMsgCallback() {
      public void onSuccess(int err_no, String err_msg, int seq, List<WalletUpdateAlert> alerts) {
        if (err_no == 0) {
          final int DefaultValue = 0;
          int notifySeq = PathParser.PathSegment.getWalletUpdateAlertSeq(CoreApp.getInstance(), DefaultValue);
          // Only a strictly newer seq counts. With 5 stored, a reply of seq 5 changes nothing and
          // sends the task no result, while seq 6 stores 6, posts any alerts and sends result
          // 22087.
          if (notifySeq < seq) {
            PathParser.PathSegment.setWalletUpdateAlertSeq(CoreApp.getInstance(), seq);
            if (alerts != null && alerts.size() > 0) {
              // The false flag tells handlerTask not to apply the alert's own balance, since a
              // fresh balance is requested right after.
              new StrongTask(CoinManager.this, STATUS_GET_NOTIFY).post(new Object[] { alerts, false });
              CoinManager.this.requestBalance(null, false);
            }
            // Sent even when the alert list is null or empty, as long as the sequence advanced.
            MessageTask.sendResult(task, false, 22087, alerts);
          }
        } else {
          String msg = "WalletNotifyMsg err_no = " + err_no + " err_msg " + err_msg;
          AppConfig.isTestMode();
          // Error replies, timeouts and failed requests all report 22088.
          MessageTask.sendResult(task, false, 22088, null);
        }
      }

      @Override
      public void onTimeOut() {
        AppConfig.isTestMode();
        MessageTask.sendResult(task, false, 22088, null);
      }

      @Override
      public void onFailed(int errorCode) {
        String msg = "WalletNotifyMsg Failed err_no = " + errorCode;
        AppConfig.isTestMode();
        MessageTask.sendResult(task, false, 22088, null);
      }
    }, PathParser.PathSegment.getWalletUpdateAlertSeq(CoreApp.getInstance(), 0)).start();
  }

  public final void requestBalance(final MessageTask task, boolean retry) {
    // results are always reported without a task
    new WalletGetBalanceTask(new WalletGetBalanceTask.BalanceCallback() {
      @Override
      public void onTimeOut() {
        AppConfig.isTestMode();
        MessageTask.sendResult(null, false, 22086, null);
      }

      @Override
      public void onSuccess(int err_no, String err_msg, WalletBalance balance) {
        // On success the balance goes to handlerTask and result 22085 is sent; a timeout, a
        // failure or a nonzero err_no sends 22086.
        if (err_no == 0) {
          new StrongTask(CoinManager.this, STATUS_GET_BALANCE).post(balance);
          MessageTask.sendResult(null, false, 22085, balance);
        } else {
          String msg = "WalletGetBalance err_no = " + err_no + " err_msg " + err_msg;
          AppConfig.isTestMode();
          MessageTask.sendResult(null, false, 22086, null);
        }
      }

      @Override
      public void onFailed(int errorCode) {
        String msg = "WalletGetBalance Failed err_no = " + errorCode;
        AppConfig.isTestMode();
        MessageTask.sendResult(null, false, 22086, null);
      }
    }).start();
  }

  public final void requestProducts(final MessageTask task, boolean retry, int count) {
    // the store item request always starts with 0
    new WalletGetStoreItemsTask(new WalletGetStoreItemsTask.StoreItemsCallback() {
      @Override
      public void onTimeOut() {
        AppConfig.isTestMode();
        MessageTask.sendResult(task, true, 22090, null);
      }

      @Override
      public void onSuccess(int err_no, String err_msg, int ret_count, List<ProductItem> products) {
        if (err_no == 0) {
          // 22089 carries an array of the returned count and the product list; every other outcome
          // sends 22090.
          MessageTask.sendResult(task, true, 22089, new Object[] { ret_count, products });
        } else {
          String msg = "getStoreItems err_no = " + err_no + " err_msg " + err_msg;
          AppConfig.isTestMode();
          MessageTask.sendResult(task, true, 22090, null);
        }
      }

      @Override
      public void onFailed(int errorCode) {
        String msg = "getStoreItems Failed err_no = " + errorCode;
        AppConfig.isTestMode();
        MessageTask.sendResult(task, true, 22090, null);
      }
    }, 0).start();
  }

  public final void topUp(final MessageTask task, boolean retry, TTopUpType topUpType, GoogleWalletInfo googlePlayInfo, final String orderID) {
    new WalletTopUpTask(new WalletTopUpTask.TopUpCallback() {
      @Override
      public void onTimeOut() {
        AppConfig.isTestMode();
        MessageTask.sendResult(task, true, 22092, null);
      }

      @Override
      public void onSuccess(int err_no, String err_msg, int status, WalletBalance balance) {
        if (err_no == 0) {
          // Status 0 applies the returned balance and reports 22091 with the order id. Status 3001
          // also reports 22091 but leaves the balance as it is. Any other status, error, timeout
          // or failure reports 22092.
          if (status == 0) {
            new StrongTask(CoinManager.this, STATUS_GET_BALANCE).post(balance);
            MessageTask.sendResult(task, true, 22091, orderID);
          } else if (status == 3001) {
            MessageTask.sendResult(task, true, 22091, orderID);
          } else {
            String msg = "topUpCoins err_no = " + err_no + " err_msg " + err_msg + "; status = " + status;
            AppConfig.isTestMode();
            MessageTask.sendResult(task, true, 22092, null);
          }
        } else {
          String msg = "topUpCoins err_no = " + err_no + " err_msg " + err_msg;
          AppConfig.isTestMode();
          MessageTask.sendResult(task, true, 22092, null);
        }
      }

      @Override
      public void onFailed(int errorCode) {
        String msg = "topUpCoins Failed err_no = " + errorCode;
        AppConfig.isTestMode();
        MessageTask.sendResult(task, true, 22092, null);
      }
    }, topUpType, googlePlayInfo).start();
  }

  /**
   * Adds the stored items to the map without clearing it first, then reads the saved count, which
   * defaults to 0.
   */
  public final void loadCoins() {
    List<MoWalletItem> items = WalletItemStore.getInstance().loadAll();
    for (MoWalletItem item : items) {
      walletItems.put(item.getItemId(), item);
    }
    coins = PathParser.PathSegment.getCurrentCoins(CoreApp.getInstance(), 0);
  }

  @Override
  public final ArrayList<Integer> getEventArrayList() {
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    arrayList.add(1);
    arrayList.add(2);
    arrayList.add(36);
    arrayList.add(37);
    return arrayList;
  }

  @Override
  public final void onNotify(Object sender, final int eventID, final Object... params) {
    switch (eventID) {
      case 1: {
        ready = true;
        // params[0] must be a Boolean; when it is true, a balance refresh is requested.
        boolean showToast = (Boolean) params[0];
        if (showToast) {
          requestBalance(null, false);
        }
        if (pageVisible) {
          requestNotifyMessages(null, false);
        }
        break;
      }
      case 2: {
        ready = false;
        int flinks = (Integer) params[0];
        // Either bit 4 or bit 2 of the flags wipes the cached items and count. For example, flags
        // 6 or 2 clear them while flags 1 do not, and ready is cleared in every case.
        if ((flinks & 4) == 4 || (flinks & 2) == 2) {
          walletItems.clear();
          coins = 0;
        }
        break;
      }
      case 36: {
        pageVisible = true;
        if (ready) {
          requestNotifyMessages(new StrongTask(this), false);
        }
        break;
      }
      case 37: {
        pageVisible = false;
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void handlerTask(int resultCode, int taskId, int status, Object value) {
    switch (resultCode) {
      case STATUS_GET_NOTIFY: {
        Object[] params = (Object[]) value;
        List<WalletUpdateAlert> alerts = (List<WalletUpdateAlert>) params[0];
        boolean isBalance = (Boolean) params[1];
        if (alerts != null && alerts.size() > 0) {
          // Only the last alert in the list is shown.
          WalletUpdateAlert alert = alerts.get(alerts.size() - 1);
          MonetPeer2 self = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
          // No toast is shown for a guest or when the user's own peer is not found.
          if (self != null && !self.getIsGuestJoin()) {
            View view = CoreApp.inflateLayout(CoreApp.getInstance(), R.layout.custom_toast_layout);
            TextView toast_text = (TextView) view.findViewById(R.id.toast_text);
            toast_text.setText(alert.text);
            TextView toast_add_item_text = (TextView) view.findViewById(R.id.toast_add_item_text);
            String num = "+ " + alert.amount;
            toast_add_item_text.setText(num);
            CoreApp.showToastView(view);
          }
          // The alert's balance is applied only when the sender asked for it;
          // requestNotifyMessages posts false.
          if (isBalance) {
            new StrongTask(this, STATUS_GET_BALANCE).post(alert.balance);
          }
        }
        break;
      }
      case STATUS_GET_BALANCE: {
        WalletBalance balance = (WalletBalance) value;
        // The count is saved and announced only when it changes, but the items are always replaced
        // and a refresh event fires for every balance.
        if (coins != balance.coins) {
          coins = balance.coins;
          PathParser.PathSegment.setCurrentCoins(CoreApp.getInstance(), balance.coins);
          WalletNotifier.getInstance().notifyCoinsChanged(coins);
        }
        ArrayList<MoWalletItem> items = new ArrayList<MoWalletItem>();
        for (WalletItem item : balance.wallet_items) {
          MoWalletItem temp = MoWalletItem.doParse(item);
          items.add(temp);
        }
        walletItems.clear();
        for (MoWalletItem item : items) {
          walletItems.put(item.getItemId(), item);
        }
        // The store is overwritten with the same list, so memory and storage hold the same items.
        WalletItemStore.getInstance().overwriteAll(items);
        WalletNotifier.getInstance().notifyWalletRefresh();
        break;
      }
      default:
        break;
    }
  }
}
