package fentario.mchatcore.ui.main;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;

/**
 * Base of the pages shown in MainDrawerActivity. The activity asks the topmost page for its
 * toolbar menu (getMenuResId, then setupMenu on the inflated menu) and for a custom title view
 * (getToolbarView); a page without either keeps the plain title.
 */
public class BaseFragment extends Fragment {

    /**
     * Menu resource shown in the toolbar for this page; zero or below means no menu.
     */
    public int getMenuResId() {
        return 0;
    }

    /**
     * Receives the menu inflated from getMenuResId; the default leaves it untouched.
     */
    public void setupMenu(Menu menu) {
    }

    /**
     * Null keeps the plain title.
     */
    public View getToolbarView() {
        return null;
    }

    public int getHeaderOffset() {
        return 0;
    }
}
