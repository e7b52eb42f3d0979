/*
 * Signs a user in with Twitter. startLogin hands the activity to a TwitterAuthClient. The
 * authorization callback or a deferred task then calls fetchProfile, which stores the session
 * token and secret, asks the account service to verify credentials and turns the returned user
 * into a LoginRingProfile for the login callback. setActivity must run before startLogin because
 * it creates authClient, and the hosting activity must forward its onActivityResult to
 * onActivityResult2. The callbackPending flag is shared between the SDK callback and handlerTask,
 * so the deferred task skips the fetch when the SDK callback has already handled the result.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.util.Localizer;

/**
 * Performs twitter login function. Call those methods in this order:
 * <br>
 * startLogin();
 * onActivityResult2(int requestCode, int resultCode, Intent data)
 */
final class TwitterLogin extends LoginWayBase implements TaskHandler {
	/**
	 * Stays null until setActivity runs; both startLogin and onActivityResult2 dereference it, so
	 * setActivity has to be called first.
	 */
	private TwitterAuthClient authClient = null;
	private Activity activity = null;
	/**
	 * Is false only between onActivityResult2 and whichever comes first of callback2 or the posted
	 * 8192 task; true means the current activity result has already been handled.
	 */
	private boolean callbackPending = true;

	public TwitterLogin(LoginWayBase.LoginCallback callback, boolean showProgress) {
		super(TLoginType.ELoginByTwitter, callback, false);
	}
	
	/**
	 * Receives the outcome of authorize. Success hands off to fetchProfile, which reads the
	 * session from the session manager rather than from the result. Failure reports ELoginFailed
	 * with the exception message.
	 */
	private final Callback<TwitterSession> callback2
		= new Callback<TwitterSession>() {
		
		@Override
		public final void success(Result<TwitterSession> result) {
			// Marking the result handled here makes the queued 8192 task in handlerTask skip its
			// own fetchProfile call.
			callbackPending = true;
			Log.d("LoginWayByTwitter","Callback<TwitterSession> mCallback success");
			fetchProfile();
		}
		
		@Override
		public final void failure(TwitterException exception) {		
			callbackPending = true;
			Log.d("LoginWayByTwitter","Callback<TwitterSession> mCallback failed");
			Log.d("LoginWayByTwitter","exception.getMessage() = " + exception.getMessage());
			if (callback instanceof LoginResultCallback) {
				((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ELoginFailed, exception.getMessage(),null);
			}
			else if (callback instanceof SimpleLoginCallback) {
				TLoginReason reason = TLoginReason.ELoginFailed;
				exception.getMessage();
			}
			// The error is shown for every callback type, after any LoginResultCallback has
			// already received the failure.
			callback.showError(loginType, exception.getMessage());
		}
	};
	/**
	 * Starts the profile step for the active session. If there is no active session,
	 * EGetProfileFailed is reported with an empty message, and neither showError nor init is
	 * called on that path.
	 */
	private void fetchProfile() {
		callback.onLoginStart(loginType);
		Log.d("LoginWayByTwitter","loginButton onsuccess");
		
		TwitterSession twitterSession
				= Twitter.getSessionManager().getActiveSession();
		if (twitterSession == null) {
			if (callback instanceof LoginResultCallback) {
				((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, "", null);
			}
			else if (callback instanceof SimpleLoginCallback) {
				TLoginReason reason = TLoginReason.EGetProfileFailed;
			}
		}
		else {
			TwitterAuthToken authToken = twitterSession.getAuthToken();
			Log.d("LoginWayByTwitter","session.getUserName() = " + twitterSession.getUserName());
			
			// Token and secret are saved against the activity before verifyCredentials, so they
			// stay stored even when the profile request later fails.
			android.support.pathutil.PathParser.PathSegment.setTwitterToken(activity, authToken.token);
			android.support.pathutil.PathParser.PathSegment.setTwitterSecret(activity, authToken.secret);
			
			AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
			callback.showMessage(Localizer.translate("Get Profile"));
			
			accountService.verifyCredentials(
				true/*includeEntities*/,
				false/*skipStatus*/,
				new Callback<User>() {
					@Override
					public final void success(Result<User> result) {
						
						// init runs before the result is reported, in both the success and failure
						// handlers of verifyCredentials.
						callback.init();
						
						Log.d("LoginWayByTwitter","accountService.verifyCredentials success");
						
						User user = result.data;
						Log.d("LoginWayByTwitter","user.createdAt = " + user.createdAt);
						Log.d("LoginWayByTwitter","user.description = " + user.description);
						Log.d("LoginWayByTwitter","user.email = " + user.email);
						Log.d("LoginWayByTwitter","user.favouritesCount = " + user.favouritesCount);
						Log.d("LoginWayByTwitter","user.followersCount = " + user.followersCount);
						Log.d("LoginWayByTwitter","user.friendsCount = " + user.friendsCount);
						Log.d("LoginWayByTwitter","user.id = " + user.id);
						Log.d("LoginWayByTwitter","user.idStr = " + user.idStr);
						Log.d("LoginWayByTwitter","user.lang = " + user.lang);
						Log.d("LoginWayByTwitter","user.listedCount = " + user.listedCount);
						Log.d("LoginWayByTwitter","user.location = " + user.location);
						Log.d("LoginWayByTwitter","user.name = " + user.name);
						Log.d("LoginWayByTwitter","user.profileBackgroundColor = " + user.profileBackgroundColor);
						Log.d("LoginWayByTwitter","user.profileBackgroundImageUrl = " + user.profileBackgroundImageUrl);
						Log.d("LoginWayByTwitter","user.profileBackgroundImageUrlHttps = " + user.profileBackgroundImageUrlHttps);
						Log.d("LoginWayByTwitter","user.profileBannerUrl = " + user.profileBannerUrl);
						Log.d("LoginWayByTwitter","user.profileImageUrl = " + user.profileImageUrl);
						Log.d("LoginWayByTwitter","user.profileImageUrlHttps = " + user.profileImageUrlHttps);
						Log.d("LoginWayByTwitter","user.profileLinkColor = " + user.profileLinkColor);
						Log.d("LoginWayByTwitter","user.profileSidebarBorderColor = " + user.profileSidebarBorderColor);
						Log.d("LoginWayByTwitter","user.profileSidebarFillColor = " + user.profileSidebarFillColor);
						Log.d("LoginWayByTwitter","user.profileTextColor = " + user.profileTextColor);
						Log.d("LoginWayByTwitter","user.screenName = " + user.screenName);
						Log.d("LoginWayByTwitter","user.statusesCount = " + user.statusesCount);
						Log.d("LoginWayByTwitter","user.timeZone = " + user.timeZone);
						Log.d("LoginWayByTwitter","user.url = " + user.url);
						Log.d("LoginWayByTwitter","user.utcOffset = " + user.utcOffset);
						Log.d("LoginWayByTwitter","user.withheldInCountries = " + user.withheldInCountries);
						Log.d("LoginWayByTwitter","user.withheldScope = " + user.withheldScope);
						
						// The numeric id becomes a string, for example 783214 gives "783214". A
						// null email becomes "", and gender is always EGENDER_UNKNOWN because the
						// user model supplies none here.
						if (callback instanceof LoginResultCallback) {
							((LoginResultCallback) callback).onLoginResult(loginType, true, null, "",
								new LoginRingProfile(loginType,
										authToken.token,
										"" + user.id, user.name, user.profileImageUrl, TMonetPeerGender.EGENDER_UNKNOWN, "",
										user.email == null ? "" : user.email));
						}
						else if (callback instanceof SimpleLoginCallback) {
							BindAccountProfile bindAccountProfile = new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, authToken.token, "" + user.id);
						}
						
					}
					
					@Override
					public final void failure(TwitterException error) {
						
						// On failure the error is shown first, then init resets the callback, then
						// EGetProfileFailed is reported with the SDK message.
						callback.showError(loginType, "get profile failed");
						
						callback.init();
					
						Log.d("LoginWayByTwitter","accountService.verifyCredentials failure exception.getMessage() = " + error.getMessage());
						
						if (callback instanceof LoginResultCallback) {
							((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed, error.getMessage(), null);
						}
						else if (callback instanceof SimpleLoginCallback) {
							TLoginReason reason = TLoginReason.EGetProfileFailed;
							error.getMessage();
						}
					}
		
				}
			);
		}
	}
	
	/**
	 * Shows loading and prepares the login before authorize opens the Twitter flow; needs
	 * setActivity to have set activity and authClient.
	 */
	public final void startLogin() {
		callback.showLoading(loginType);
		callback.prepareLogin(loginType);
		
		authClient.authorize(activity, callback2);
	}

	/**
	 * Clears callbackPending before forwarding, so that a callback2 run during
	 * authClient.onActivityResult sets it back to true. The task posted afterwards then acts as a
	 * fallback only when no SDK callback has arrived by the time it runs.
	 */
	public final void onActivityResult2(int requestCode, int resultCode, Intent data) {
		Log.d("LoginWayByTwitter","public void onActivityResult(int requestCode, int resultCode, Intent data) {");
		callbackPending = false;
		authClient.onActivityResult(requestCode, resultCode, data);
		
		// 8192 is the command that handlerTask matches.
		new WeakTask(this,
				8192)
		        .post(null);
		
	}
	
	public final void setActivity(Activity activity) {
		this.activity = activity;
		authClient = new TwitterAuthClient();
	}

	@Override
	public final void handlerTask(int command, int arg1, int arg2, Object data) {
		switch (command) {
		case 8192:
			Log.d("LoginWayByTwitter","onActivityResult async event");
			//WeakTask should be invoke once every onActivityResult.
			if (!callbackPending) {
				// The flag is set before fetching so that a second queued 8192 task does not start
				// another fetch.
				callbackPending = true;
				fetchProfile();
			}
			break;
		default:
			break;
		}
	}
}
