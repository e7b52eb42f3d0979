/*
 * Finishes an unsuccessful social share. It hides the bridge's progress indicator and shows a
 * toast explaining the failure. When the page supplied a callback name, it also calls that name
 * with a JSON object describing the share. The object has status false and a type naming the
 * target app, or "story" for any other share type.
 */
package fentario.mchatcore.ui.main.action;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.ui.webview.RingsWebViewWidget;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SendUtil;

import org.json.JSONException;
import org.json.JSONStringer;

final class SocialShareTaskHandler implements TaskHandler {

    private WebJsBridge owner;
    private RingsWebViewWidget.TShareType shareType;
    private SendUtil.TSendStatus status;
    private String callback;

    SocialShareTaskHandler(WebJsBridge owner, RingsWebViewWidget.TShareType shareType,
                           SendUtil.TSendStatus status, String callback) {
        this.owner = owner;
        this.shareType = shareType;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void handlerTask(int type, int subType, int param, Object input) {
        if (owner.widget != null) {
            owner.widget.hideProgress();
        }

        String appName = null;
        String data = null;
        JSONStringer jsonData = new JSONStringer();
        try {
            jsonData.object();
            // status is written only as false, so every share reported here reads as unsuccessful.
            jsonData.key("status").value(false);

            // appName is set only for the three named apps. For other types it stays null, which
            // steers the toast below to the generic message.
            switch (shareType) {
                case FACEBOOK:
                    appName = "Facebook";
                    jsonData.key("type").value("Facebook");
                    break;
                case TWITTER:
                    appName = "Twitter";
                    jsonData.key("type").value("Twitter");
                    break;
                case INSTAGRAM:
                    appName = "Instagram";
                    jsonData.key("type").value("Instagram");
                    break;
                default:
                    jsonData.key("type").value("story");
            }

            jsonData.endObject();
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The app-specific "not installed" toast is chosen only when appName is known and status
        // equals EAppNoExist. For example, TWITTER with EAppNoExist gives "Sorry, you have not
        // installed Twitter on your phone.", while TWITTER with any other status gets the generic
        // message.
        if (CommonUtils.isNullOrEmpty(appName) || status.compareTo(SendUtil.TSendStatus.EAppNoExist) != 0) {
            CoreApp.showToastMessage(Localizer.translate("Oops, event cannot be shared at the moment,Please try again later."));
        } else {
            CoreApp.showToastMessage(String.format(Localizer.translate("Sorry, you have not installed %s on your phone."), appName));
        }

        if (!CommonUtils.isNullOrEmpty(callback)) {
            // Builds a javascript: URL such as javascript:cb({"status":false,"type":"Facebook"});
            // and runs it on the page. If building the JSON failed, data is null and the call
            // receives the literal null.
            String jsFuncCall = "javascript:" + callback + "(" + data + ");";
            owner.executeJs(jsFuncCall);
        }

    }
}
