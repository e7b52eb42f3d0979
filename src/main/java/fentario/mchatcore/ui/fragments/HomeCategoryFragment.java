/*
 * Builds one web view with JavaScript and DOM storage on the first onCreateView and loads the url
 * argument into it. Later calls hand back that same view, and refreshContent reloads it.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fentario.mchatcore.ui.main.MainPageCallbacks;
import fentario.mchatcore.ui.view.MoWebView;

/**
 * A Home tab that the server adds: the web page at the "url" argument.
 */
public final class HomeCategoryFragment extends Fragment implements MainPageCallbacks {

    private MoWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the built view keeps the loaded page instead of loading it again.
        if (webView == null) {
            webView = new MoWebView(getActivity());
            webView.configure(getActivity());
            webView.enableJavaScript(true);
            webView.enableDomStorage(true);
            // Without arguments or a url key, the view stays blank.
            String url = getArguments() == null ? null : getArguments().getString("url");
            if (url != null) {
                webView.loadUrl(url);
            }
        }
        return webView;
    }

    @Override
    public void refreshContent() {
        // Before the first onCreateView there is nothing to reload.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void release() {
    }
}
