package fentario.mchatcore.ui.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a drawer item click to the fragment, passing the clicked position.
 */
final class MainNavigationDrawerFragmentClosure implements AdapterView.OnItemClickListener {
    private MainNavigationDrawerFragment fragment;

    MainNavigationDrawerFragmentClosure(MainNavigationDrawerFragment mainNavigationDrawerFragment) {
        this.fragment = mainNavigationDrawerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position includes any header views of the list, so selectItem has to allow for them.
        this.fragment.selectItem(i);
    }
}
