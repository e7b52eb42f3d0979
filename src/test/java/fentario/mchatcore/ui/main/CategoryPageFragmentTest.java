package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.fragments.following.FollowingLiveFragment;
import fentario.rings.R;

/** The page of a drawer category lists that category's events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CategoryPageFragmentTest {

    @Test
    public void categoryPageListsThatCategorysEvents() {
        MainDrawerActivity activity = MainScreen.open();
        ListView drawer = activity.findViewById(R.id.navigation_drawer_list);
        // Category rows come after the fixed pages, so the row at position getPageCount() exists
        // only once the count is past it.
        AppTestSupport.runUntil(() -> drawer.getCount() > MainNavigationDrawerFragment.getPageCount());
        // Position getPageCount() is the first row after the fixed pages, which is the first
        // category.
        drawer.performItemClick(null, MainNavigationDrawerFragment.getPageCount(), 0);
        Fragment page = MainScreen.page(activity);
        assertTrue(page instanceof CategoryPageFragment);
        FollowingLiveFragment live = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowingLiveFragment) {
                live = (FollowingLiveFragment) f;
            }
        }
        // If the page holds no FollowingLiveFragment, live is still null here and the test fails
        // on this line.
        ListView list = live.getView().findViewById(R.id.category_live_list);
        int position = HomeSearchFragmentTest.row(list, "Friday acoustic night");
        // A null convertView makes the adapter bind a fresh row, so the like count comes from the
        // adapter's own binding.
        TextView likes = list.getAdapter().getView(position, null, list).findViewById(R.id.channel_like_count);
        assertEquals("12", likes.getText().toString());
    }
}
