package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.ui.fragments.following.FollowingLiveFragment;
import fentario.mchatcore.ui.main.liveplay.FollowingFragment;
import fentario.rings.R;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;

/** Jobs 4 and 5: the Following page and a drawer category's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FollowingAndCategoryTest {

    @Test
    public void followingWithNoHostsOffersRecommendedChannels() {
        MainDrawerActivity activity = MainScreen.open();
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 1, 1);
        Fragment page = MainDrawerActivityTest.page(activity);
        assertTrue(page instanceof FollowingFragment);
        activity.findViewById(R.id.view_recommend_channels_btn).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ReChooseRecommendChannelActivity"));
    }

    @Test
    public void categoryPageListsThatCategorysEvents() {
        MainDrawerActivity activity = MainScreen.open();
        ListView drawer = activity.findViewById(R.id.navigation_drawer_list);
        AppTestSupport.runUntil(() -> drawer.getCount() > MainNavigationDrawerFragment.getPageCount());
        drawer.performItemClick(null, MainNavigationDrawerFragment.getPageCount(), 0);
        Fragment page = MainDrawerActivityTest.page(activity);
        assertTrue(page instanceof CategoryPageFragment);
        FollowingLiveFragment live = null;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof FollowingLiveFragment) {
                live = (FollowingLiveFragment) f;
            }
        }
        ListView list = live.getView().findViewById(R.id.category_live_list);
        HomeSearchFragmentTest.row(list, "Friday acoustic night");
    }
}
