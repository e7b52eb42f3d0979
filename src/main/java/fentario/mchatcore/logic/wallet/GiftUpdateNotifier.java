package fentario.mchatcore.logic.wallet;

import fentario.mchatcore.event.EventDispatcher;

/**
 * Singleton that tells the gift panels (event 67) that the gift list was reloaded.
 */
public final class GiftUpdateNotifier extends EventDispatcher {
  private static GiftUpdateNotifier instance = null;

  public static synchronized GiftUpdateNotifier getInstance() {
    if (instance == null) {
      instance = new GiftUpdateNotifier();
    }
    return instance;
  }

  public final void notifyGiftsUpdated() {
    // An empty argument array is sent; listeners learn only that the list changed.
    notifyListenersFrom(this, 67, new Object[]{});
  }
}
