/*
 * Runs three WeChat HTTP calls and reports each result to a MessageTask. Each method builds a
 * request with a ResponseListener and executes it. The listener maps a status callback to the
 * failure code with a -1 "Net Failed" object, and maps a response to the success code when its
 * errCode is 0, or to the failure code otherwise. The code pairs are 12804/12805 for the account
 * call, 12800/12801 for the access token and 12806/12807 for user info.
 */
package fentario.mchatcore.logic.wechat;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.model.auth.AccessToken2;
import fentario.mchatcore.model.auth.ApiResult;
import fentario.mchatcore.model.auth.UserInfo2;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.WeChatAccessTokenRequest;
import fentario.mchatcore.net.http.fun.WeChatAuthRequest;
import fentario.mchatcore.net.http.fun.WeChatUserInfoRequest;
import fentario.rings.R;

public final class WeChatAuthManager {
    private static WeChatAuthManager instance = null;
    /**
     * Set only by loadAppConfig; requestWeChatLogin reads them when it builds its request, so it
     * must run after loadAppConfig to use the configured values.
     */
    private String appId = "";
    private String appSecret = "";

    public static synchronized WeChatAuthManager getInstance() {
        if (instance == null) {
            instance = new WeChatAuthManager();
        }
        return instance;
    }


    public final void requestWeChatAccount(final MessageTask task,
                                           boolean notifyCaller,
                                           final AccessToken2 token) {
        WeChatAuthRequest http = new WeChatAuthRequest(new ResponseListener() {

            @Override
            public void onStatus(int status,
                                 int connectStatus,
                                 int authStatus) {
                // Any status callback counts as a network failure; the token is wrapped into the
                // ApiResult so the caller still has it.
                MessageTask.sendResult(
                        task,
                        true,
                        12805,
                        new ApiResult(-1, "Net Failed", token));

            }

            @Override
            public void onResponse(int status, int connectStatus,
                                   Object response, AARequestWrapper aio) {
                // The response is cast to ApiResult, so the request must deliver that type;
                // errCode 0 is the only success.
                ApiResult result = (ApiResult) response;
                if (result.errCode == 0) {
                    MessageTask.sendResult(
                            task,
                            true,
                            12804,
                            result);
                } else {
                    MessageTask.sendResult(
                            task,
                            true,
                            12805,
                            result);
                }
            }
        }, token);
        // send request
        http.execute();
    }

    // GET accessToken
    public final void requestWeChatLogin(final MessageTask task,
                                         boolean notifyCaller,
                                         final SendAuth.Resp resp) {
        // The request combines appId and appSecret with the authorization response resp.
        WeChatAccessTokenRequest http = new WeChatAccessTokenRequest(new ResponseListener() {

            @Override
            public void onStatus(int status,
                                 int connectStatus,
                                 int authStatus) {
                // No token exists yet on this path, so the failure is reported with a new
                // AccessToken2 holding -1 and the message.
                MessageTask.sendResult(
                        task,
                        true,
                        12801,
                        new AccessToken2(-1, "Net Failed"));

            }

            @Override
            public void onResponse(int status, int connectStatus,
                                   Object response, AARequestWrapper aio) {
                AccessToken2 token = (AccessToken2) response;
                if (token.errCode == 0) {
                    MessageTask.sendResult(
                            task,
                            true,
                            12800,
                            token);
                } else {
                    MessageTask.sendResult(
                            task,
                            true,
                            12801,
                            token);
                }
            }
        }, appId, appSecret, resp);
        // send request
        http.execute();
    }

    public final void requestWeChatPayment(final MessageTask task,
                                           boolean notifyCaller,
                                           final AccessToken2 token) {
        // The request sent here is WeChatUserInfoRequest for the given token, and both replies
        // carry a UserInfo2.
        WeChatUserInfoRequest http = new WeChatUserInfoRequest(new ResponseListener() {

            @Override
            public void onStatus(int status,
                                 int connectStatus,
                                 int authStatus) {
                MessageTask.sendResult(
                        task,
                        true,
                        12807,
                        new UserInfo2(-1, "Net Failed", token));

            }

            @Override
            public void onResponse(int status, int connectStatus,
                                   Object response, AARequestWrapper aio) {
                UserInfo2 user = (UserInfo2) response;
                // errCode 0 gives 12806; any other value sends the same UserInfo2 with 12807.
                if (user.errCode == 0) {
                    MessageTask.sendResult(
                            task,
                            true,
                            12806,
                            user);
                } else
                    MessageTask.sendResult(
                            task,
                            true,
                            12807,
                            user);
            }
        }, token);
        // send request
        http.execute();
    }

    public void loadAppConfig(){
        // Starts false, so a failed lookup falls through to the debug-sign strings.
        boolean is_release_sign = false;
        try {
            ApplicationInfo applicationInfo = CoreApp.getInstance().getPackageManager().getApplicationInfo(CoreApp.getInstance().getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getBoolean returns false when the key is missing, which also selects the
            // debug-sign values.
            is_release_sign = applicationInfo.metaData.getBoolean("is_release_sign");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The flag picks one of two string-resource pairs, and appId and appSecret are always set
        // together.
        if (is_release_sign) {
            appId = CoreApp.getInstance().getResources().getString(R.string.wechat_app_id_release_sign);
            appSecret = CoreApp.getInstance().getResources().getString(R.string.wechat_app_sceret_release_sign);
        } else {
            appId = CoreApp.getInstance().getResources().getString(R.string.wechat_app_id_debug_sign);
            appSecret = CoreApp.getInstance().getResources().getString(R.string.wechat_app_sceret_debug_sign);
        }
    }

    public String getAppId() {
        // Returns whatever loadAppConfig last set, or the initial value before it runs.
        return appId;
    }

}
