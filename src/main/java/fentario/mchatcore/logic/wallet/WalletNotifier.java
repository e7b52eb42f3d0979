/*
 * Singleton dispatcher for wallet events. Event 64 carries the new coin count as an Integer, 66
 * carries a balance as a Long, and 65 signals a refresh with no data.
 */
package fentario.mchatcore.logic.wallet;

import fentario.mchatcore.event.EventDispatcher;

public final class WalletNotifier extends EventDispatcher {
  private static WalletNotifier instance = null;

  public static synchronized WalletNotifier getInstance() {
    if (instance == null) {
      instance = new WalletNotifier();
    }
    return instance;
  }

  public final void notifyCoinsChanged(int coins) {
    notifyListenersFrom(this, 64, new Object[] { coins });
  }

  public final void notifyBalanceChanged(long balance) {
    notifyListenersFrom(this, 66, new Object[] { balance });
  }

  public final void notifyWalletRefresh() {
    notifyListenersFrom(this, 65, new Object[]{});
  }
}
