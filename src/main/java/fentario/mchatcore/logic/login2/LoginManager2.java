/*
 * Runs login, logout and post-login steps as one singleton task handler. The public methods post
 * StrongTasks carrying codes 2000 to 2011 back to this object. handlerTask then performs each
 * step: it shows or dismisses the progress dialog, logs out, tracks which user is logged in, and
 * reports errors, bans and cancels through LoginNotifier. requestLogin sends a RegisterRequest. On
 * success it stores the credentials and token, opens the databases and queues a build of the
 * user's own peer. The caller's MessageTask receives 2003 once that build is handled, or 2004 on
 * failure.
 */
package fentario.mchatcore.logic.login2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.WakeLockManager;
import fentario.mchatcore.cache.CachePaths;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.auth.TokenManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.LoginRingResult;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.HttpSession;
import fentario.mchatcore.net.http.fun.LogoutRequest;
import fentario.mchatcore.net.http.fun.RegisterRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.login.ThirdPartLoginManager;
import fentario.mchatcore.util.Localizer;

public final class LoginManager2 implements TaskHandler {
   private static LoginManager2 instance = null;
   /**
    * Holds 0 when no login has been handled yet. Otherwise it is the AppConfig user id recorded by
    * the last 2005 step, and a 2006 error with flag 4 or 2 sets it back to 0.
    */
   private int loginState = 0;
   /**
    * Set by the 2000 step and dismissed and cleared by 2001, so a second 2001 does nothing to the
    * dialog.
    */
   private ProgressDialog progressDialog = null;

   public static synchronized LoginManager2 getInstance() {
      if (instance == null) {
         instance = new LoginManager2();
      }

      return instance;
   }

   /**
    * Saves the account and token, opens the databases and caches the user's own peer before the
    * peer build is queued. The 2003 success with the result is dispatched only when that build's
    * StrongTask runs, so listeners hear of the login after the build step.
    */
   private void completeLogin(final MessageTask task, final boolean notify, final LoginRingResult result) {
      AppConfig.setAccount(result.getUserId(), result.getPwd());
      TokenManager.getInstance().setToken(result.getToken());
      CoreApp.initDatabases();
      MonetPeer2 self = result.getMonetPeerBuild().getMonetPeer2();
      ContactsManager.getInstance().putPeer(result.getUserId(), self);
      StrongTask taskPeerBuilt = new StrongTask(new TaskHandler() {
         public final void handlerTask(int what, int from, int resultCode, Object param) {
            MessageTask.dispatch(task, notify, 2003, result);
         }
      });
      ContactsManager.getInstance().enqueuePeerBuild(taskPeerBuilt, false, result.getMonetPeerBuild(), false);
   }

   /**
    * Posts 2000 to show a progress dialog on the given context. Offline, it posts 2002 to the
    * front of the queue after 300 ms, which calls CoreApp.logout locally. Online, a LogoutRequest
    * is sent, and both its reply and its status callback call CoreApp.logout for request id 3, so
    * a local logout follows whether or not the server answers.
    */
   public final void startLogin(Context context) {
      (new StrongTask(this, 2000)).post(context);
      if (!NetworkMonitor.isNetworkConnected()) {
         (new StrongTask(this, 2002)).postAtFrontDelayed((Object)null, 300L);
      } else {
         (new LogoutRequest(new ResponseListener() {
            public final void onResponse(int method, int requestId, Object response, AARequestWrapper wrapper) {
               // Only request id 3 is handled here, and only a reply also clears the address-book
               // upload flag.
               if (requestId == 3) {
                  android.support.pathutil.PathParser.PathSegment.setAddressBookUploadSuccess(CoreApp.getInstance(), false);
                  CoreApp.logout();
               }

            }

            public final void onStatus(int method, int requestId, int errType) {
               if (requestId == 3) {
                  CoreApp.logout();
               }

            }
         })).schedule(30000L);
      }

      // The third-party login manager needs a live, non-finishing activity to attach to. It is
      // logged out, created and registered for events only in that case.
      if (BaseActivity.getCurrentActivity() != null && !BaseActivity.getCurrentActivity().isFinishing()) {
         ThirdPartLoginManager thirdPartLoginManager = new ThirdPartLoginManager();
         thirdPartLoginManager.attach(BaseActivity.getCurrentActivity(), BaseActivity.getCurrentActivity(), null);
         thirdPartLoginManager.logout();
         thirdPartLoginManager.onCreate();
         EventRegistration.register(thirdPartLoginManager);
      }

   }

   public final void requestLogin(final MessageTask task, final boolean notify, final LoginRingProfile profile) {
      (new RegisterRequest(new ResponseListener() {
         public final void onResponse(int method, int requestId, Object response, AARequestWrapper wrapper) {
            final LoginRingResult result = (LoginRingResult)response;
            // Every path below ends in one dispatch to the caller with notify true: 2003 through
            // completeLogin, or 2004.
            if (result.getErrorNo() == 0) {
               // The HTTP reply does not say whether the account is a guest one; the profile does.
               result.setIsGuestLogin(profile.getLoginType() == TLoginType.ELoginByGuest);
               // A guest account first passes through the login of the LoginManager2 in the
               // logic.login package with its user id. completeLogin runs only when that
               // StrongTask is handled.
               if (result.getIsGuestLogin()) {
                  fentario.mchatcore.logic.login.LoginManager2.getInstance().login(new StrongTask(new TaskHandler() {
                     public final void handlerTask(int what, int from, int resultCode, Object param) {
                        LoginManager2.this.completeLogin(task, true, result);
                     }
                  }), false, result.getUserId());
               } else {
                  LoginManager2.this.completeLogin(task, true, result);
               }
            } else {
               // The failure payload joins the server codes, so error 5 with message "x" gives
               // "err_no = 5; err_msg = x".
               MessageTask.dispatch(task, true, 2004, "err_no = " + result.getErrorNo() + "; err_msg = " + result.getErrorMsg());
            }

         }

         // Transport failures dispatch 2004 with a null payload, so receivers of 2004 must accept
         // both a String and null.
         public final void onStatus(int method, int requestId, int errType) {
            MessageTask.dispatch(task, true, 2004, (Object)null);
         }
      }, profile)).execute();
   }

   /**
    * Runs as step 2008, which LoginNotifier sends out as event 46; getGiftList below does the same
    * with 2009 and event 47.
    */
   public final void loadGifts() {
      (new StrongTask(this, 2008)).postAtFront((Object)null);
   }

   public final void getGiftList() {
      (new StrongTask(this, 2009)).postAtFront((Object)null);
   }

   public final void handlerTask(int what, int from, int result, Object param) {
      Context context;
      switch (what) {
         case 2000:
            context = (Context)param;
            this.progressDialog = ProgressDialog.show(context, "", Localizer.translate("Processing..."), true, false);
            break;
         case 2001:
            if (this.progressDialog != null) {
               this.progressDialog.dismiss();
               this.progressDialog = null;
            }

            CoreApp.getInstance().sendBroadcast(new Intent("ACT_ON_LOGOUT_SUCCEEDED"));
            break;
         case 2002:
            CoreApp.logout();
            break;
         case 2005:
            // True for the first handled login or a switched account. Starting from 0, user 42
            // gives true; 42 again gives false; then 43 gives true.
            boolean changed = this.loginState == 0 || this.loginState != AppConfig.getUserId();

            // Holds a wake lock while post-login work starts, then records the user id so the next
            // 2005 can compare against it.
            WakeLockManager.getInstance().acquire(30000);
            this.loginState = AppConfig.getUserId();
            if (changed) {
               // The cache version is reset only on a new or switched user, and is keyed by that
               // user id.
               CachePaths.setCacheVersion(this.loginState);
            }

            LoginNotifier.getInstance().notifyLoginChanged(changed);
            HttpSession.fetchSettings();
            break;
         case 2006:
            // The payload is [Integer errType, String errMsg]. A null message becomes "" so
            // listeners always get a String.
            Object[] params = (Object[])param;
            int errType = (Integer)params[0];
            String errMsg = (String)params[1];
            if (errMsg == null) {
               errMsg = "";
            }

            // Flag bits 4 or 2 end the session. For a known user the address-book upload flag is
            // cleared, and loginState returns to 0 so the next 2005 reports a change. For example,
            // errType 6 does both.
            if ((errType & 4) == 4 || (errType & 2) == 2) {
               if (AppConfig.getUserId() != 0) {
                  android.support.pathutil.PathParser.PathSegment.setAddressBookUploadSuccess(CoreApp.getInstance(), false);
               }

               this.loginState = 0;
            }

            LoginNotifier.getInstance().notifyError(errType, errMsg);
            break;
         case 2007:
            int reason = (Integer)param;
            LoginNotifier.getInstance().notifyCancel(reason);
            break;
         case 2008:
            LoginNotifier.getInstance().notifyLoadGifts();
            break;
         case 2009:
            LoginNotifier.getInstance().notifyRefreshGifts();
            break;
         case 2010:
            CoreApp.initDatabases();
            break;
         case 2011:
            // Used only when param is not a String, for example null.
            String msg = "You have been baned";
            if (param instanceof String) {
               msg = (String)param;
            }

            LoginNotifier.getInstance().notifyBanned(msg);
      }

   }
}
