/*
 * Opens the main screen and checks the three Home tabs in turn: clicks on the live list, an event
 * in the upcoming list, and rows in the replay tab with no empty-state text over them. `tab` and
 * `row` are public static helpers that other page tests also call. `tab` picks a Home child
 * fragment by class. `row` waits until a `ListView` holds an event with a given title. The last
 * step switches to the replay tab after its load has started. It checks through the field
 * `loadState` that the switch starts no new load.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.ui.fragments.FragmentHomeReplayCategory;
import fentario.mchatcore.ui.fragments.HomeLiveFragment;
import fentario.mchatcore.ui.fragments.HomeReplayFragment;
import fentario.rings.R;
import fentario.mchatcore.StandInApp;

/** The Home tabs with the stand-in's events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class HomeSearchFragmentTest {

    /**
     * Returns the first child fragment of the current main page that is an instance of `type`; it
     * throws `AssertionError` with the class's simple name when none is.
     */
    public static <T extends Fragment> T tab(MainDrawerActivity activity, Class<T> type) {
        Fragment home = MainScreen.page(activity);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for a list row holding an event with this title; returns its position. */
    public static int row(ListView list, String title) {
        // A one-element array lets the lambda store the position, since a captured local cannot be
        // assigned.
        int[] found = {-1};
        // The whole list is scanned again on each step until a row's item is an `EventInfo` with
        // this exact title; the first matching position is kept.
        AppTestSupport.runUntil(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof EventInfo && title.equals(((EventInfo) item).event_title)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void tabsShowTheServersEvents() {
        MainDrawerActivity activity = MainScreen.open();
        ListView live = tab(activity, HomeLiveFragment.class).getView().findViewById(R.id.home_live_list);
        int position = row(live, "Friday acoustic night");
        // Clicking a whole row must open the broadcast screen; the null view still reaches the
        // list's item-click listener.
        live.performItemClick(null, position, 0);
        // `getNextStartedActivity` takes the next recorded start intent, so each assertion sees
        // the activity started by the click just before it.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ChatPublicBroadcastActivity"));
        // A click on the row's user-info area starts the channel profile instead of the broadcast.
        live.getAdapter().getView(position, null, live).findViewById(R.id.channel_user_info_wrap).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ChannelProfileActivity"));

        ListView upcoming = tab(activity, HomeReplayFragment.class).getView().findViewById(R.id.home_upcoming_list);
        row(upcoming, "Derby preview");

        View replayTab = tab(activity, FragmentHomeReplayCategory.class).getView();
        RecyclerView replays = replayTab.findViewById(R.id.home_replay_list);
        AppTestSupport.runUntil(() -> replays.getAdapter().getItemCount() > 0);
        // Once the replay adapter has rows, the empty-state view must not be shown.
        assertFalse("no empty text over the rows", replayTab.findViewById(R.id.home_replay_list_empty_view).isShown());
        // Showing the tab a moment after its load starts no new one.
        ((ViewPager) MainScreen.page(activity).getView().findViewById(R.id.home_pager)).setCurrentItem(2, false);
        // `loadState` is private and read by reflection; it must be 0 after the switch.
        assertEquals(0, (int) ReflectionHelpers.getField(tab(activity, FragmentHomeReplayCategory.class), "loadState"));
    }
}
