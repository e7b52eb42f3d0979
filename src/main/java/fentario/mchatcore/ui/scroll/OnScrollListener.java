package fentario.mchatcore.ui.scroll;

import android.widget.ListView;

/**
 * Implemented by the host of several scrollable pages so that one page's scroll can move a shared
 * header.
 */
public interface OnScrollListener
{
    /**
     * Called when the given list view of a scrollable child has scrolled.
     */
    void onScrolled(ListView listView);
}
