/*
 * Receives WeChat SDK callbacks: onCreate passes the launching intent to the API, which calls back
 * onReq or onResp. Sign-in responses, whether they succeed or fail, go to LoginNotifier, and
 * successful share results show a toast. The activity finishes after every response.
 */
package fentario.rings.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.login2.LoginNotifier;
import fentario.mchatcore.logic.wechat.WeChatAuthManager;
import fentario.mchatcore.util.Localizer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so it outlives the activity; each sign-in response clears it, and it is set again
	 * only when that response succeeded.
	 */
	private static SendAuth.Resp authResponse = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, WeChatAuthManager.getInstance().getAppId(), true); 
		// handleIntent reads the SDK data in the intent and dispatches it to onReq or onResp on
		// this activity.
		api.handleIntent(getIntent(), this);
	}
	 
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		 switch (req.getType()) {
		}
		// Shows the request type for every request, since the switch above has no cases.
		Toast.makeText(this, "req.getType() = " + req.getType(), Toast.LENGTH_LONG).show();
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp)
		{
			authResponse = null;
		 switch (resp.errCode) {
		 	case BaseResp.ErrCode.ERR_OK:
		 		authResponse = (SendAuth.Resp) resp;
		 		LoginNotifier.getInstance().notifyWechatAuth(authResponse);
		 		break;
			default:
				// A cancel or failure is passed on through LoginNotifier too, so the sign-in ends.
				setResult(RESULT_CANCELED);
				LoginNotifier.getInstance().notifyWechatAuth((SendAuth.Resp) resp);
				break;
			}
		}
		else
		{
			if (resp.errCode == BaseResp.ErrCode.ERR_OK)
				CoreApp.showToast(Localizer.translate("Share success!"));
		}
		// Runs for every response type, so the activity does not stay on screen after a result.
		finish();
	}
}
