/*
 * Starts on the main screen with channel 1001 already followed. It reopens the interests chooser
 * from the drawer and picks Music and Sports. A loading dialog must show until the choice is saved
 * and the recommended-channels screen opens. On that screen, 1001 is unfollowed and 1002 followed,
 * and Done must open a fresh main screen that clears the task. Last, the followed-host cache is
 * refreshed until it shows the change.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.cache2.FollowUserIdCache;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.dialog.LoadingDialog;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** From the drawer: the interests chosen again (loading shown while they are saved), one channel followed and one dropped, back on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ReChooseCategoryActivityTest {

    @Test
    public void drawerInterestsFollowOneUnfollowOneThenMain() {
        MainDrawerActivity home = MainScreen.open();
        NetTestSupport.Results followed = new NetTestSupport.Results();
        // Follows 1001 beforehand so its button starts as "Following" and can be tapped to drop
        // it; the first value of the first result must be 9515.
        PublicBroadcastManager.getInstance().followChannel(followed.task(), true, 1001);
        assertEquals(9515, followed.next()[0]);

        ((ListView) home.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 3, 3);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ReChooseCategoryActivity);
        ReChooseCategoryActivity choose = (ReChooseCategoryActivity) AppTestSupport.top();
        RecyclerView categories = choose.findViewById(R.id.category_list);
        // laidOut returns the laid-out row count; the wait ends once more than two rows exist, so
        // row() can find them.
        AppTestSupport.runUntil(() -> ChooseCategoryActivityTest.laidOut(categories) > 2);
        row(categories, R.id.name, "Music").performClick();
        // Lays the list out again after the first tap, so the second lookup sees current rows.
        ChooseCategoryActivityTest.laidOut(categories);
        row(categories, R.id.name, "Sports").performClick();
        choose.findViewById(R.id.next).performClick();
        // The latest dialog right after Next must be the loading dialog, still showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseRecommendChannelActivity);
        assertFalse("gone once the server has the choice", loading.isShowing());
        // The two picks leave category ids 1 and 2 stored, in that order.
        assertEquals(Arrays.asList(1, 2), CategoryManager.loadSelectedIds());

        ChooseRecommendChannelActivity channels = (ChooseRecommendChannelActivity) AppTestSupport.top();
        RecyclerView list = channels.findViewById(R.id.recommend_list);
        AppTestSupport.runUntil(() -> ChooseCategoryActivityTest.laidOut(list) > 3);
        // Follow buttons are tagged with their channel id; 1001 reads "Following" from the earlier
        // follow, so the tap drops it and the tap on 1002 adds it.
        TextView nora = list.findViewWithTag(1001);
        assertEquals("Following", nora.getText().toString());
        nora.performClick();
        ((TextView) list.findViewWithTag(1002)).performClick();
        channels.findViewById(R.id.done).performClick();
        // Waits for a new MainDrawerActivity, not the original home instance.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof MainDrawerActivity && AppTestSupport.top() != home);
        assertTrue(choose.isFinishing());
        Intent main = AppTestSupport.launched.get(AppTestSupport.launched.size() - 1);
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags and comparing to both requires NEW_TASK and CLEAR_TASK together
        // on the last launched intent.
        assertEquals("the old main screen is not left below", cleared, main.getFlags() & cleared);

        // Each poll reloads host ids from the server, then checks the cache has 1002 and no longer
        // has 1001.
        AppTestSupport.runUntil(() -> {
            PublicBroadcastManager.getInstance().refreshHostIds(null, true);
            List<Integer> hosts = FollowUserIdCache.getInstance().loadAllFollowUserIds();
            return hosts.contains(1002) && !hosts.contains(1001);
        });
    }

    /** The shown row whose text view of that id reads the text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Looks only at attached children, so the wanted row must be laid out; a missing row fails
        // with its text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
