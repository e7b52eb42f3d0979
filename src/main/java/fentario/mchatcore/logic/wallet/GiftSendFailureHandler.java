package fentario.mchatcore.logic.wallet;

/**
 * Handles a gift message the server refused (403, not enough coins): the sender has already marked
 * the message failed; the balance is fetched again so the coin count the UI shows matches the
 * server.
 */
public final class GiftSendFailureHandler {
  private static GiftSendFailureHandler instance = null;

  public static synchronized GiftSendFailureHandler getInstance() {
    if (instance == null) {
      instance = new GiftSendFailureHandler();
    }
    return instance;
  }

  public final void onGiftRejected(long protocolMsgId) {
    // With a null task and false, no caller is told of the result; the fetch only refreshes the
    // balance.
    CoinManager.getInstance().requestBalance(null, false);
  }
}
