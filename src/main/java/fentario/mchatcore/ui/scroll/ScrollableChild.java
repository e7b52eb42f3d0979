package fentario.mchatcore.ui.scroll;

import android.view.View;
import android.widget.ListView;

/**
 * A page whose list view scrolls together with a shared header.
 */
public interface ScrollableChild
{
    /**
     * The header view passed in gets the height of the shared top container, so list content
     * starts below it.
     */
    void setHeaderViews(View topHeader, View topSpaceSize, int emptyHeaderHeight);
    void setScrollListener(OnScrollListener listener);
    /**
     * Used both to test whether a page is the one showing and, in the activity, whether it owns
     * the given list view.
     */
    boolean isAtTop(ListView listView);
    void scrollTo(int x);
    void resetScroll();
}
