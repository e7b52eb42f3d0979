/*
 * Starts a WeChat authorization and reacts to the step results that reach handlerTask as numbered
 * commands. startLogin checks connectivity, creates the IWXAPI client for the configured app id
 * and sends a SendAuth request; setActivity must come first because the client and the toast are
 * built from activity. In handlerTask, commands 12800, 12802 and 12804 pass their data on to the
 * next WeChatAuthManager request, 12806 delivers the final user info, and each odd command resets
 * the callback, shows an error and reports EGetProfileFailed.
 */
package fentario.mchatcore.ui.login;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.wechat.WeChatAuthManager;
import fentario.mchatcore.model.BindAccountProfile;
import fentario.mchatcore.model.LoginRingProfile;
import fentario.mchatcore.model.TLoginType;
import fentario.mchatcore.model.auth.AccessToken2;
import fentario.mchatcore.model.auth.ApiResult;
import fentario.mchatcore.model.auth.UserInfo2;
import fentario.mchatcore.util.Localizer;

public final class WeChatLogin extends LoginWayBase implements TaskHandler {
	
	private Activity activity = null;
	
	private IWXAPI wxApi;

	public WeChatLogin(LoginCallback callback, boolean showProgress) {
		super(TLoginType.ELoginByWeChat, callback, false);
	}
	
	public final void startLogin() {
		callback.showLoading(loginType);
		callback.prepareLogin(loginType);
		
		// When offline, the error is shown and ENetworkError is reported, and the method returns
		// before any WeChat call is made.
		if (NetworkMonitor.isNetworkConnected() == true) {}
		else {
			callback.showError(loginType, "offline");
			if (callback instanceof LoginResultCallback) {
				((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.ENetworkError,"",null);
			}
			else if (callback instanceof SimpleLoginCallback) {
				TLoginReason reason = TLoginReason.ENetworkError;
			}
			
			return;
		}
		
		callback.showMessage(Localizer.translate("Logging in..."));
		
		wxApi = WXAPIFactory.createWXAPI(activity, WeChatAuthManager.getInstance().getAppId(), true);
		// Without the WeChat app installed, a toast is shown and the callback is reset, but no
		// login result is reported.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(activity, Localizer.translate("Sorry , you must install WeChat first!"), Toast.LENGTH_LONG).show();
			
			callback.init();
			
			return;
		}
		
		SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks for access to the user's profile; WeChat returns the state string
		// unchanged in its auth response.
		req.scope = "snsapi_userinfo";
		req.state = "fentario_rings_wechat_sdk_login";
		wxApi.sendReq(req);
	}
	
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handlerTask(int command, int arg1, int arg2, Object data) {
		switch (command) {
		case 12800:
		{
			// Each case casts data to the type its command carries; data of any other type throws
			// ClassCastException.
			AccessToken2 accessToken2 = (AccessToken2)data;
			// A new WeakTask around this handler is passed with each request, which keeps
			// handlerTask as the target for the next step.
			WeChatAuthManager.getInstance().requestWeChatAccount(new WeakTask(this), true, accessToken2);
		}
			break;
		case 12801:
			callback.init();
			callback.showError(loginType, "get profile failed");
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null); }
			else if (callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.EGetProfileFailed; }
			break;
		case 12802:
		{
			AccessToken2 accessToken2 = (AccessToken2)data;
			WeChatAuthManager.getInstance().requestWeChatPayment(new WeakTask(this), true, accessToken2);
		}
			break;
		case 12803:
			callback.init();
			callback.showError(loginType, "get profile failed");
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null); }
			else if (callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.EGetProfileFailed; }
			break;
		case 12804:
		{
			ApiResult apiResult = (ApiResult)data;
			// Like 12802, this calls requestWeChatPayment, but here the token is taken from the
			// ApiResult instead of being passed in directly.
			WeChatAuthManager.getInstance().requestWeChatPayment(new WeakTask(this), true, apiResult.token);
		}
			break;
		case 12805:
			callback.init();
			callback.showError(loginType, "get profile failed");
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null); }
			else if (callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.EGetProfileFailed; }
			break;
		case 12806:
		{
			UserInfo2 userInfo2 = (UserInfo2)data;
			callback.init();
			// The profile uses the WeChat access token, the openId as the user id, the nickname,
			// the avatar URL and the gender as WeChat supplied them; the last two fields are
			// empty.
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, true, null,"",new LoginRingProfile(loginType, userInfo2.token.accessToken, userInfo2.openId, userInfo2.nickname, userInfo2.headImgUrl, userInfo2.gender, "","")); }
			else if (callback instanceof SimpleLoginCallback) { BindAccountProfile bindAccountProfile = new BindAccountProfile(CoreApp.getHashedDeviceId(), AppConfig.getUserId(), loginType, userInfo2.token.accessToken, userInfo2.openId); }
		}
			break;
		case 12807:
			callback.init();
			callback.showError(loginType, "get profile failed");
			if (callback instanceof LoginResultCallback) { ((LoginResultCallback) callback).onLoginResult(loginType, false, TLoginReason.EGetProfileFailed,"",null); }
			else if (callback instanceof SimpleLoginCallback) { TLoginReason reason = TLoginReason.EGetProfileFailed; }
			break;
		default:
			break;
		}
	}
}
