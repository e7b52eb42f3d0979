/*
 * Contract by which FollowingFragment pushes filter ids and sort orders to its child pages.
 */
package fentario.mchatcore.ui.main.liveplay;

import java.util.List;

import fentario.mchatcore.logic.enumtype.TSortOrderType;

public interface SortableFragment {

    public void setFilters(List<Integer> filter);

    public void setSortOrder(TSortOrderType sort);

}
