/*
 * Base fragment whose view comes from the subclass's createView. When the view is destroyed, it
 * removes that view from its parent and clears the reference, so the next onCreateView builds a
 * fresh one.
 */
package fentario.mchatcore.ui.widget.SwitchBanner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BannerFragment extends Fragment {

    private View view;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = createView();
        return view;
    }

    public abstract View createView();

    @Override
    public final void onDestroyView() {
        if (view != null) {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
                view = null;
            }
        }
        super.onDestroyView();
    }
}
