/*
 * Shows a web page in a dialog anchored to the bottom of the screen. The constructor inflates a
 * layout holding a WebViewWidgetApi, attaches it to the hosting Activity with a callback that
 * ignores its events, loads the VoteInfo URL and sizes the window from VoteInfo. show, isShowing
 * and dismiss forward to the Dialog while it exists. After release clears it, show and dismiss do
 * nothing and isShowing returns false.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import fentario.mchatcore.ui.webview.WebViewCallback;
import fentario.mchatcore.ui.webview.WebViewWidgetApi;
import fentario.rings.R;

public final class VoteDialog
{
    private Dialog dialog;
    private WebViewWidgetApi webView = null;
    private VoteInfo voteInfo = null;

    /**
     * Ignores load, close and share events and reports itself inactive.
     */
    private WebViewCallback webViewCallback = new WebViewCallback()
    {

        @Override
        public void onUrlLoaded(String url)
        {
        }

        @Override
        public void onClose()
        {
        }

        @Override
        public void shareToSns(String eventCode, String message, String extraJson, String url, String requestData)
        {
        }

        @Override
        public String getCurrentUrl()
        {
            return "";
        }

        @Override
        public boolean isCallbackActive()
        {
            return false;
        }

    };

    /**
     * The width and height go straight to Window.setLayout, so they are pixel sizes or
     * LayoutParams constants.
     */
    public interface VoteInfo
    {
        String getUrl();

        int getHeight();

        int getWidth();

        void onClose();
    }

    public VoteDialog(Context context, VoteInfo voteInfo)
    {
        this.voteInfo = voteInfo;

        View view = LayoutInflater.from(context).inflate(R.layout.vote_dialog_layout, null);
        webView = (WebViewWidgetApi) view.findViewById(R.id.web_view_widget);
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        webView.attach((Activity) context, webViewCallback);

        if (null != this.voteInfo)
        {
            // The URL is passed through SendUtil.addCommonParams before loading; with no VoteInfo,
            // nothing is loaded.
            String url = fentario.mchatcore.util.SendUtil.addCommonParams(this.voteInfo.getUrl(), true, true, true);
            webView.loadUrl(url);
        }

        dialog = new Dialog(context, R.style.voteDialog);
        dialog.setContentView(view);
        Window voteDialogWindow = dialog.getWindow();
        voteDialogWindow.setGravity(Gravity.BOTTOM);

        // Without VoteInfo the window fills the screen in both directions; for example, a height
        // of 600 and a width of MATCH_PARENT give a full-width panel 600 pixels tall at the
        // bottom.
        int height = LayoutParams.MATCH_PARENT;
        if (null != this.voteInfo)
        {
            height = this.voteInfo.getHeight();
        }

        int width = LayoutParams.MATCH_PARENT;
        if (null != this.voteInfo)
        {
            width = this.voteInfo.getWidth();
        }
        voteDialogWindow.setLayout(width, height);
        voteDialogWindow.setWindowAnimations(R.style.bottomDialog);
    }

    public void show()
    {
        if (null != dialog)
        {
            dialog.show();
        }
    }

    public boolean isShowing()
    {
        boolean isShowing = false;
        if (null != dialog)
        {
            isShowing = dialog.isShowing();
        }
        return isShowing;
    }

    public void dismiss()
    {
        if (null != dialog)
        {
            dialog.dismiss();
        }
    }

    public void release()
    {
        // Only the references are cleared and the dialog is not dismissed, so a showing dialog
        // should be dismissed before release, since dismiss() does nothing afterwards.
        dialog = null;
        voteInfo = null;
    }
}
