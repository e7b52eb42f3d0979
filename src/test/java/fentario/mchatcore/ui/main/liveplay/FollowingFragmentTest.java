package fentario.mchatcore.ui.main.liveplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** Job 4: the Following page of a user who follows no host yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FollowingFragmentTest {

    @Test
    public void followingWithNoHostsOffersRecommendedChannels() {
        MainDrawerActivity activity = MainScreen.open();
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 1, 1);
        Fragment page = MainScreen.page(activity);
        assertTrue(page instanceof FollowingFragment);
        activity.findViewById(R.id.view_recommend_channels_btn).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ReChooseRecommendChannelActivity"));
    }
}
