/*
 * Starts the app fresh from its launch screen and follows a new user through onboarding. One
 * category is picked and saved locally, and the server, when asked for the user's categories, must
 * return it first. Every recommended channel is then followed, and Done must lead to the main
 * screen, started exactly once. Host ids are then refreshed until the local follow cache holds
 * every followed id. laidOut forces a layout pass so that each RecyclerView creates its row views.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentario.proto.category.EventCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.cache2.FollowUserIdCache;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.adapter.RecommendChannelAdapter;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;

/** A new user's onboarding, from the app's start to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChooseCategoryActivityTest {

    @Test
    public void categoriesThenRecommendedChannelsThenMain() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity);
        ChooseCategoryActivity choose = (ChooseCategoryActivity) AppTestSupport.top();
        RecyclerView categories = choose.findViewById(R.id.category_list);
        // A RecyclerView creates no child rows until it is measured and laid out, so laidOut is
        // needed. More than one row is required because row 1 is clicked.
        AppTestSupport.runUntil(() -> laidOut(categories) > 1);
        categories.getChildAt(1).performClick();
        // The selection is copied into a new list, so later changes to the adapter's selection do
        // not affect the comparisons below.
        List<Integer> selected = new ArrayList<>(choose.categoryAdapter.getSelectedIds());
        assertEquals(1, selected.size());
        choose.findViewById(R.id.next).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseRecommendChannelActivity);
        // List equality is ordered, so the saved ids must also match the order of the adapter's
        // selection.
        assertEquals(selected, CategoryManager.loadSelectedIds());

        // the server keeps the choice: the user's categories as the app loads them
        NetTestSupport.Results results = new NetTestSupport.Results();
        // The answer arrives in Results as {what, arg1, arg2, data}, so index 3 below holds the
        // category list.
        CategoryManager.getInstance().fetchCategoryList(results.task(), true);
        Object[] answer = results.next();
        assertEquals(30723, answer[0]);
        assertEquals(selected.get(0), ((EventCategoryInfo) ((List<?>) answer[3]).get(0)).id);

        ChooseRecommendChannelActivity channels = (ChooseRecommendChannelActivity) AppTestSupport.top();
        RecyclerView list = channels.findViewById(R.id.recommend_list);
        View followAll = channels.findViewById(R.id.follow_all);
        // Waits for both the rows and the follow-all button, because the button is clicked right
        // after.
        AppTestSupport.runUntil(() -> laidOut(list) > 0 && followAll.getVisibility() == View.VISIBLE);
        followAll.performClick();
        List<Integer> followed = ((RecommendChannelAdapter) list.getAdapter()).getFollowedUserIds();
        assertFalse(followed.isEmpty());
        channels.findViewById(R.id.done).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof MainDrawerActivity);
        // Counts the MainDrawerActivity launches among all intents that AppTestSupport recorded,
        // so starting the main screen twice fails the test.
        assertEquals(1, count(MainDrawerActivity.class));
        AppTestSupport.runUntil(() -> {
            // Host ids are refreshed on every poll, and the follow cache is read again after each
            // refresh until it contains all followed ids.
            PublicBroadcastManager.getInstance().refreshHostIds(null, true);
            return FollowUserIdCache.getInstance().loadAllFollowUserIds().containsAll(followed);
        });
    }

    private static int count(Class<? extends Activity> cls) {
        int n = 0;
        for (Intent intent : AppTestSupport.launched) {
            // Matches by class name, so each recorded intent must carry a component.
            n += cls.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        return n;
    }

    /** Lays the list out at a phone's size and returns its shown rows. */
    static int laidOut(RecyclerView list) {
        // Measures with EXACTLY at 1080 by 1920 pixels, so the list takes that size whatever its
        // layout params are.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }
}
