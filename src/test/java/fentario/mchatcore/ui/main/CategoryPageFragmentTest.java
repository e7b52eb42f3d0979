/*
 * Opens the main screen and picks the first drawer row after the fixed pages, which must open a
 * `CategoryPageFragment`. The live and replay child fragments of that page are found by type. The
 * test reads a like count from a row of the live list. It then switches the replay list between
 * two filters back to back and checks that no event from the first filter is left in it. It reuses
 * the `row` wait from `HomeSearchFragmentTest`.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.fragments.following.FollowingLiveFragment;
import fentario.mchatcore.ui.fragments.following.FollowingReplayFragment;
import fentario.rings.R;

/** The page of a drawer category lists that category's events, and the latest category's alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CategoryPageFragmentTest {

    @Test
    public void categoryPageListsThatCategorysEvents() {
        MainDrawerActivity activity = MainScreen.open();
        ListView drawer = activity.findViewById(R.id.navigation_drawer_list);
        // The drawer has more rows than the fixed pages only once at least one category row has
        // been added after them.
        AppTestSupport.runUntil(() -> drawer.getCount() > MainNavigationDrawerFragment.getPageCount());
        // Position `getPageCount()` is the first row after the fixed pages, so this opens the
        // first category.
        drawer.performItemClick(null, MainNavigationDrawerFragment.getPageCount(), 0);
        Fragment page = MainScreen.page(activity);
        assertTrue(page instanceof CategoryPageFragment);
        FollowingLiveFragment live = null;
        FollowingReplayFragment replays = null;
        // If either child fragment is absent, its variable stays null and the `getView()` calls
        // below throw.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowingLiveFragment) {
                live = (FollowingLiveFragment) f;
            } else if (f instanceof FollowingReplayFragment) {
                replays = (FollowingReplayFragment) f;
            }
        }
        ListView list = live.getView().findViewById(R.id.category_live_list);
        // Waits until the list holds this event and returns its position.
        int position = HomeSearchFragmentTest.row(list, "Friday acoustic night");
        // Passing a null `convertView` makes the adapter build a fresh row for that position.
        TextView likes = list.getAdapter().getView(position, null, list).findViewById(R.id.channel_like_count);
        assertEquals("12", likes.getText().toString());

        // a second category chosen before the first one's replays arrive shows only its own
        ListView replayList = replays.getView().findViewById(R.id.category_replay_list);
        HomeSearchFragmentTest.row(replayList, "Rainy day songs");
        // The second `setFilters` follows at once, so a reply for filter 2 can arrive after filter
        // 3 has been chosen.
        replays.setFilters(Arrays.asList(2));
        replays.setFilters(Arrays.asList(3));
        // The list must reach an event of filter 3 before the check.
        HomeSearchFragmentTest.row(replayList, "Ask me anything");
        // Lets pending work finish, so a late reply for filter 2 would already have landed in the
        // list when the rows are scanned.
        MainScreen.idle();
        for (int i = 0; i < replayList.getCount(); i++) {
            Object item = replayList.getItemAtPosition(i);
            assertFalse(item instanceof EventInfo && "Cup final review".equals(((EventInfo) item).event_title));
        }
    }
}
