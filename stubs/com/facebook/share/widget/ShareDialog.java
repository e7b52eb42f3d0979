// Stand-in for the Facebook SDK's ShareDialog: showing link content posts it for the local account
// and answers the registered callback with success; content without a link fails.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import fentario.standin.sdk.LocalAccount;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        new ShareDialog(activity).show(content);
    }

    /**
     * No dialog is shown. Content with a link succeeds at once and never cancels, whereas the
     * SDK's dialog waits for the user, who may cancel.
     */
    public void show(final ShareLinkContent content) {
        LocalAccount.post(new Runnable() {
            @Override
            public void run() {
                if (content.getContentUrl() == null) {
                    if (callback != null) {
                        callback.onError(new FacebookException("no link to share"));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(new Sharer.Result(LocalAccount.id("Facebook") + "_" + System.currentTimeMillis()));
                }
            }
        });
    }

}
