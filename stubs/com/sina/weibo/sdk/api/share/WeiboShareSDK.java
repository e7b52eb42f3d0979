// Stand-in for Sina Weibo SDK's WeiboShareSDK: the share API accepts a request with text and
// reports it sent; nothing leaves the device.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public final class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                return request != null && request.multiMessage != null && request.multiMessage.textObject != null;
            }
        };
    }
}
