/*
 * Signs a user in with Sina Weibo in two asynchronous steps. startLogin runs SSO authorization
 * through SsoHandler, and on success the listener fetches the user's profile with UsersAPI, whose
 * reply goes to requestListener to build a LoginRingProfile. The accessToken and userId fields
 * carry the result of the first step into the second. setActivity must come before startLogin, and
 * the hosting activity must forward onActivityResult so the SSO handler receives the authorization
 * reply.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.contact.TMonetPeerGender;
import fentario.mchatcore.util.Localizer;

final class WeiboLogin extends LoginWayBase
{
	/**
	 * An interface field is implicitly static final, so the app key is read from AppConfig once,
	 * when the interface is first used.
	 */
	public interface WeiboAppKeyHolder {
		final String appKey = AppConfig.getWeiboAppId();
	}

	private Activity activity = null;
	private SsoHandler ssoHandler = null;
	private AuthInfo authInfo = null;
	/**
	 * Set in WeiboAuthListener2.onComplete and read later by requestListener to get the token for
	 * the profile.
	 */
	Oauth2AccessToken accessToken = null;
	/**
	 * Remains 0 until a uid is parsed; requestListener refuses to report success while it is 0.
	 */
	private long userId = 0;
	
	public WeiboLogin(LoginWayBase.LoginCallback callback, boolean showProgress)
	{
		super(TLoginType.ELoginBySinaWeibo, callback, false);
	}
	
	public final void startLogin()
	{
		callback.showLoading(loginType);
		callback.prepareLogin(loginType);
		
		// When offline, the error is shown and ENetworkError is reported before any Weibo object
		// is created, so ssoHandler stays null.
		if (NetworkMonitor.isNetworkConnected() == true) {} 
		else {
			callback.showError(loginType, "offline");
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ENetworkError,"",null); }
			else if (callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.ENetworkError; }
			
			return;
		}
		
		callback.showMessage(Localizer.translate("Logging in..."));
		
		// The scopes are joined into one comma-separated string that is passed together with the
		// app key and the redirect URL.
		authInfo = new AuthInfo(activity, WeiboAppKeyHolder.appKey, "http://www.chatapp.example/", "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write");
		
		ssoHandler = new SsoHandler(activity, authInfo);
		ssoHandler.authorize(new WeiboAuthListener2());
	}
	
	/**
	 * Handles the SSO result; weiboLogin holds the enclosing WeiboLogin, so it reaches the same
	 * callback and loginType as the outer code.
	 */
	final class WeiboAuthListener2 implements WeiboAuthListener
	{
		private WeiboLogin weiboLogin;

		public WeiboAuthListener2() {	
			weiboLogin = WeiboLogin.this;
		}
		
		@Override
		public final void onCancel() {		
			// On cancel the callback is reset first, then ELoginFailed is reported.
			weiboLogin.callback.init();
			if (weiboLogin.callback instanceof LoginResultCallback) { ((LoginResultCallback) weiboLogin.callback).onLoginResult(weiboLogin.loginType, false, TLoginReason.ELoginFailed,"",null); }
			else if (weiboLogin.callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.ELoginFailed; }
		}

		@Override
		public final void onComplete(Bundle bundle) {
			accessToken = Oauth2AccessToken.parseAccessToken(bundle);
			
			// Only a valid session moves on to the profile request; otherwise ELoginFailed is
			// reported without calling init.
			if (accessToken.isSessionValid()) {

				UsersAPI mUsersAPI = new UsersAPI(activity, WeiboAppKeyHolder.appKey, accessToken);
				// The uid string must be numeric, for example "1404376560" gives 1404376560L; any
				// other text throws NumberFormatException.
				userId = Long.parseLong(accessToken.getUid());
				
	    		mUsersAPI.show(userId, requestListener);
	    		
			} else {
				Log.e("LoginWayByWeibo","Error code:" + bundle.getString("code", ""));
				if (weiboLogin.callback instanceof LoginResultCallback) { ((LoginResultCallback) weiboLogin.callback).onLoginResult(weiboLogin.loginType, false, TLoginReason.ELoginFailed,"",null); }
				else if (weiboLogin.callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.ELoginFailed; }
				
			}
		}

		/**
		 * SDK errors during authorization report ELoginFailed with an empty message and do not
		 * reset the callback.
		 */
		@Override
		public final void onWeiboException(WeiboException wbException) { 
			ErrorInfo info = ErrorInfo.parse(wbException.getMessage());
			if (weiboLogin.callback instanceof LoginResultCallback) { ((LoginResultCallback) weiboLogin.callback).onLoginResult(weiboLogin.loginType, false, TLoginReason.ELoginFailed,"",null); }
			else if (weiboLogin.callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.ELoginFailed; }
		}
	}
	
	/**
	 * Receives the UsersAPI.show reply. Both handlers call init before anything else.
	 */
	private RequestListener requestListener = new RequestListener() {
		
		@Override
		public final void onWeiboException(WeiboException exception) {
			callback.init();
			ErrorInfo info = ErrorInfo.parse(exception.getMessage());
			if (callback instanceof LoginResultCallback) {
				((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null);
			}
			else if (callback instanceof SimpleLoginCallback) {
				TLoginReason reason = TLoginReason.EGetProfileFailed;
			}
		}
		
		@Override
		public final void onComplete(String response) {			
			callback.init();
			// An empty response, or one that does not parse into a User, ends after init with no
			// login result reported.
			if (!TextUtils.isEmpty(response)) {
				User user = User.parse(response);
				if (user != null) {
					String mAvatar = user.avatar_large;
					String mUserName = user.name;
					
					String token = "";
	                if (accessToken != null) { token = accessToken.getToken(); }
	                
	                TMonetPeerGender gender = TMonetPeerGender.EGENDER_UNKNOWN;
					// "m" maps to male and "f" to female; any other value, including null, stays
					// unknown.
					if ("m".equals(user.gender)) { gender = TMonetPeerGender.EGENDER_MALE; }
					else if ("f".equals(user.gender)) { gender = TMonetPeerGender.EGENDER_FEMALE; }

					// Success needs a nonzero userId and the token taken from accessToken; the id
					// is sent as a string, for example 1404376560 gives "1404376560".
					if (userId != 0 && token != "") {
						Log.e("LoginWayByWeibo","mAvatar: "+mAvatar);
						Log.e("LoginWayByWeibo","mUserName: "+mUserName);
						
						Log.e("LoginWayByWeibo","mAvatar: "+mAvatar);
						Log.e("LoginWayByWeibo","gender: "+user.gender);
						if (callback instanceof LoginResultCallback) {
							((LoginResultCallback) callback).onLoginResult(loginType, true, null,"",
								new LoginRingProfile(loginType, token, "" + userId, mUserName, mAvatar, gender, "",""));
						}
						else if (callback instanceof SimpleLoginCallback) {
							BindAccountProfile bindAccountProfile = new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, token, "" + userId);
						}
					}
					else
					{
						if (callback instanceof LoginResultCallback) {
							((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null);
						}
						else if (callback instanceof SimpleLoginCallback) {
							TLoginReason reason = TLoginReason.EGetProfileFailed;
						}
					}
				}
			}
		}
	};
	
	/**
	 * Forwards the activity result to the SSO handler; nothing happens if startLogin never created
	 * one, for example when it returned early while offline.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	public final void setActivity(Activity activity)
	{
		this.activity = activity;
		Log.e("LoginWayByWeibo",AppConfig.getQqAppId());
	}
}
