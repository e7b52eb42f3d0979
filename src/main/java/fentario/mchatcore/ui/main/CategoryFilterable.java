package fentario.mchatcore.ui.main;

import java.util.List;

/**
 * A page that shows the events of chosen categories (the drawer's category entries).
 */
public interface CategoryFilterable {
    /**
     * Category ids whose events the page shows.
     */
    void setCategoryIds(List<Integer> ids);

    void setQuery(String query);

    /**
     * Index of the tab to show.
     */
    void loadPage(int index);
}
