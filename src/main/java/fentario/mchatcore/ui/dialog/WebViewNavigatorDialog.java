/*
 * Shows a web page from a NavigatorHost in a sized dialog with back, forward and exit buttons. The
 * constructor inflates the layout, attaches the web widget with navigatorListener, loads the
 * host's URL with common parameters added, and sizes the window from the host. navigatorListener
 * refreshes the button enabled states whenever a URL loads. The back key and the exit button both
 * dismiss the dialog and then clear the dialog and host references.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import fentario.mchatcore.ui.activity.params.FloatValue;
import fentario.mchatcore.ui.webview.WebViewCallback;
import fentario.mchatcore.ui.webview.WebViewWidgetApi;
import fentario.rings.R;

public final class WebViewNavigatorDialog implements View.OnClickListener
{
    private Dialog dialog;
    private NavigatorHost host;

    private WebViewWidgetApi webView = null;

    private ImageView backwardButton;
    private ImageView forwardButton;
    private ImageView exitButton;
    /**
     * Only onUrlLoaded does any work. The other callbacks return fixed values, reporting the
     * callback as always active and the current URL as empty.
     */
    private WebViewCallback navigatorListener = new WebViewCallback()
    {
        @Override
        public void onUrlLoaded(String url)
        {
            String str = "onWebViewUrlChange:" + url.toString();

            // attach runs in the constructor before the buttons are assigned, so a load callback
            // in that window would otherwise touch null buttons.
            if (webView == null || backwardButton == null || forwardButton == null)
                return;

            if (webView.canGoBack())
                backwardButton.setEnabled(true);
            else
                backwardButton.setEnabled(false);

            if (webView.canGoForward())
                forwardButton.setEnabled(true);
            else
                forwardButton.setEnabled(false);

            String tempStr = "Cangoback:" + webView.canGoBack();

            tempStr = "Cangoforward:" + webView.canGoForward();
        }

        @Override
        public void onClose()
        {

        }

        @Override
        public boolean isCallbackActive()
        {
            return true;
        }

        @Override
        public String getCurrentUrl()
        {
            return "";
        }

        @Override
        public void shareToSns(String url, String msg, String defaultValue,
                                    String extra, String res) {

        }
    };



    public WebViewNavigatorDialog(Context context, NavigatorHost navigatorHost)
    {
        host = navigatorHost;
        View view = LayoutInflater.from(context).inflate(R.layout.webview_with_navigator_layout, null);
        webView = (WebViewWidgetApi) view.findViewById(R.id.web_view_widget);
        // The context must be an Activity, because the cast throws ClassCastException otherwise.
        webView.attach((Activity) context, navigatorListener);
        backwardButton = (ImageView) view.findViewById(R.id.backward_btn);
        backwardButton.setEnabled(false);
        forwardButton = (ImageView) view.findViewById(R.id.forward_btn);
        forwardButton.setEnabled(false);
        exitButton = (ImageView) view.findViewById(R.id.exit_btn);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backwardButton.setEnabled(false);
        forwardButton.setEnabled(false);
        exitButton.setOnClickListener(this);

        // With no host nothing is loaded, and the window later falls back to MATCH_PARENT in both
        // dimensions.
        if (host != null)
            webView.loadUrl(fentario.mchatcore.util.SendUtil.addCommonParams(host.getUrl2(), true, true, true));

        dialog = new Dialog(context, R.style.voteDialog)
        {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event)
            {
                // Runs for every key, not only back, and always returns true, so the dialog
                // consumes all key-down events. It steps back in history when possible; otherwise
                // it posts FloatValue(1.0f), dismisses and clears.
                if (dialog != null && dialog.isShowing() && canGoBack())
                    goBack();
                else
                {
                    EventBus.getDefault().post(new FloatValue(1.0f));
                    dismiss();
                    clear();
                }

                return true;
            }
        };

        dialog.setContentView(view);

        // 修改dialog的位置
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Takes the host's size when there is a host, for example 600 by 800 from getWidth2 and
        // getHeight2; otherwise the window fills its parent.
        int height = (host != null ? host.getHeight2() : WindowManager.LayoutParams.MATCH_PARENT);
        int width = (host != null ? host.getWidth2() : WindowManager.LayoutParams.MATCH_PARENT);
        window.setLayout(width, height);
        window.setWindowAnimations(R.style.bottomDialog);
    }

    public final void show()
    {
        if (dialog != null)
        {
            dialog.show();
        }
    }

    public final boolean isShowing()
    {
        return dialog != null ? dialog.isShowing() : false;
    }

    public final void dismiss2()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * After this, show and dismiss2 do nothing. webView is kept, so canGoBack and goBack still
     * work.
     */
    public final void clear()
    {
        dialog = null;
        host = null;
    }

    public final boolean canGoBack()
    {
        return webView != null ? webView.canGoBack() : false;
    }

    public final void goBack()
    {
        if (webView != null)
            webView.goBack();
    }

    public interface NavigatorHost
    {
        String getUrl2();

        int getWidth2();

        int getHeight2();

        void onClose2();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.backward_btn:
                if (canGoBack())
                    goBack();
                break;

            case R.id.forward_btn:
                // Moves forward only when the web view has forward history.
                if (webView != null ? webView.canGoForward() : false)
                {
                    if (webView != null)
                        webView.goForward();
                }
                break;

            // Exit dismisses and clears without posting the FloatValue event that the key path
            // sends.
            case R.id.exit_btn:
                dismiss2();
                clear();
                break;
        }

    }
}
