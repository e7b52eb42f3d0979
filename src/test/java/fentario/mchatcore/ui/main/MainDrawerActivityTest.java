/*
 * Walks the main screen: Home is the first page, its bar shows Sort and Search once each, and Go
 * Live requests a permission. The test then switches to the Inbox and More pages, where back
 * returns to Home, and opens ChannelListActivity from the drawer list. Last, it checks that back
 * with the drawer open keeps the activity alive, while back with the drawer closed on Home
 * finishes it.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.ui.activity.channelList.ChannelListActivity;
import fentario.mchatcore.ui.fragments.FragmentHomeReplayCategory;
import fentario.rings.R;
import fentario.mchatcore.StandInApp;

/** The main screen, its bar, its drawer pages and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MainDrawerActivityTest {

    @Test
    public void drawerPagesAndBack() {
        MainDrawerActivity activity = MainScreen.open();
        assertTrue(MainScreen.page(activity) instanceof HomeSearchFragment);

        // Home's bar shows each action once; Go Live on Home asks for camera and microphone first
        List<String> texts = AppTestSupport.texts(activity);
        // Counting each label catches an action shown twice in the bar.
        assertEquals(1, Collections.frequency(texts, "Sort"));
        assertEquals(1, Collections.frequency(texts, "Search"));
        View goLive = HomeSearchFragmentTest.tab(activity, FragmentHomeReplayCategory.class).getView().findViewById(R.id.go_live_button);
        assertTrue(goLive.isShown());
        goLive.performClick();
        // Only proves some permission was requested; which ones is not checked.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        activity.findViewById(R.id.navigation_drawer_inbox).performClick();
        assertTrue(MainScreen.page(activity) instanceof InboxFragment);
        activity.findViewById(R.id.navigation_drawer_more).performClick();
        assertTrue(MainScreen.page(activity) instanceof SettingsFragment);
        // Back from a drawer page returns to Home rather than leaving the activity.
        activity.onBackPressed();
        assertTrue(MainScreen.page(activity) instanceof HomeSearchFragment);

        ListView list = activity.findViewById(R.id.navigation_drawer_list);
        // Position 2 of the drawer list must start ChannelListActivity; getNextStartedActivity
        // consumes that intent.
        list.performItemClick(null, 2, 2);
        assertEquals(ChannelListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // With the drawer open, back must not finish the activity, and Home stays the page.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(MainScreen.page(activity) instanceof HomeSearchFragment);
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed and Home shown, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
