/*
 * Handles a failed share to a social network. It hides the widget's progress indicator, builds a
 * JSON result with status false and a type name, and shows a localized toast. If a callback name
 * was supplied, it passes that JSON to the page's JavaScript function. All inputs are fixed in the
 * constructor, and handlerTask ignores its what, arg and obj parameters.
 */
package fentario.mchatcore.ui.webview;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SendUtil;

import org.json.JSONException;
import org.json.JSONStringer;

final class ShareFailedHandler implements TaskHandler {
    private String callbackName;
    private SendUtil.TSendStatus status;
    private CommonWebViewWidget widget;
    private CommonWebViewWidget.TShareType type;


    ShareFailedHandler(CommonWebViewWidget widget, CommonWebViewWidget.TShareType type, SendUtil.TSendStatus status,
            String callbackName) {
        this.widget = widget;
        this.type = type;
        this.status = status;
        this.callbackName = callbackName;
    }

    @Override
    public final void handlerTask(int what, int arg1, int arg2, Object obj) {
        this.widget.hideProgress();
        String result = null;
        JSONStringer stringer = new JSONStringer();
        String appName = null;
        try {
            // For example, TWITTER produces {"status":false,"type":"Twitter"}. Any other type
            // produces the type "story" and leaves appName null.
            stringer.object();
            stringer.key("status").value(false);
            switch (type) {
            case FACEBOOK:
                appName = "Facebook";
                stringer.key("type").value("Facebook");
                appName = "Facebook";
                break;
            case TWITTER:
                appName = "Twitter";
                stringer.key("type").value("Twitter");
                appName = "Twitter";
                break;
            case INSTAGRAM:
                appName = "Instagram";
                stringer.key("type").value("Instagram");
                appName = "Instagram";
                break;
            default:
                stringer.key("type").value("story");
                break;
            }
            stringer.endObject();
            result = stringer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The "not installed" message needs both a named app and the EAppNoExist status; enum
        // compareTo returns 0 only for the same constant. A story share, or any other status, gets
        // the generic message.
        if ((!CommonUtils.isNullOrEmpty(appName)) && (status.compareTo(SendUtil.TSendStatus.EAppNoExist) == 0)) {
            CoreApp.showToastMessage(String.format(Localizer.translate("Sorry, you have not installed %s on your phone."), new Object[] { appName }));
        } else {
            CoreApp.showToastMessage(Localizer.translate("Oops, event cannot be shared at the moment,Please try again later."));
        }
        if (!CommonUtils.isNullOrEmpty(callbackName)) {
            // For example, callback "onShare" with a Facebook failure loads
            // javascript:onShare({"status":false,"type":"Facebook"}); into the widget.
            String script = "javascript:" + callbackName + "(" + result + ");";
            widget.loadUrl(script);
        }
    }
}
