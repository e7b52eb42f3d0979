/*
 * Sends login and gift events to registered listeners through fixed event codes, as one shared
 * dispatcher. Cancel (3), error (2), WeChat auth (72) and ban (74) go out with this dispatcher as
 * source. Login change (1), gift load (46) and gift refresh (47) go through notifyListeners. Codes
 * 1 and 2 are the ones KeepAliveAlarm and GiftManager list in getEventArrayList. Only
 * notifyWechatAuth is public; LoginManager2 calls the others from within the package.
 */
package fentario.mchatcore.logic.login2;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import fentario.mchatcore.event.EventDispatcher;

public final class LoginNotifier extends EventDispatcher {
   private static LoginNotifier instance = null;

   public static synchronized LoginNotifier getInstance() {
      if (instance == null) {
         instance = new LoginNotifier();
      }

      return instance;
   }

   final void notifyCancel(int reason) {
      this.notifyListenersFrom((EventDispatcher)this, 3, new Object[]{reason});
   }

   /**
    * Observers read args[0] as the flag word, so errType must stay first.
    */
   final void notifyError(int errType, String errMsg) {
      this.notifyListenersFrom((EventDispatcher)this, 2, new Object[]{errType, errMsg});
   }

   public final void notifyWechatAuth(SendAuth.Resp resp) {
      this.notifyListenersFrom((EventDispatcher)this, 72, new Object[]{resp});
   }

   final void notifyBanned(String message) {
      this.notifyListenersFrom((EventDispatcher)this, 74, new Object[]{message});
   }

   final void notifyLoginChanged(boolean changed) {
      this.notifyListeners(1, new Object[]{changed});
   }

   final void notifyLoadGifts() {
      this.notifyListeners(46, new Object[0]);
   }

   final void notifyRefreshGifts() {
      this.notifyListeners(47, new Object[0]);
   }
}
