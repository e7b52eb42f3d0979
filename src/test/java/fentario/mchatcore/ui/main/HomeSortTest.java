/*
 * Picks the third Home sort option and checks that Home's saved order becomes ETime while
 * Following keeps ERecommendation, so the choice is stored per page.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.enumtype.TPageType;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.prefs.PageSortStore;
import fentario.rings.R;

/** The sort drop-down of the Home page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class HomeSortTest {

    @Test
    public void sortChoiceIsSavedForHomeOnly() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.menu_interested_categoty).performClick();
        ListView sorts = activity.findViewById(R.id.home_sort_list_view);
        // No row view is passed; position 2 must map to ETime for the first assertion to hold.
        sorts.performItemClick(null, 2, 2);
        assertEquals(TSortOrderType.ETime, PageSortStore.getInstance().getSortOrder(TPageType.EHome, activity));
        assertEquals(TSortOrderType.ERecommendation, PageSortStore.getInstance().getSortOrder(TPageType.EFollowing, activity));
    }
}
