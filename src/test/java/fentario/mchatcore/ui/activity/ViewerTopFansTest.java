/*
 * Checks the top-fans list of a replay. The test waits until the list wrapper is visible and has
 * at least one row, checks that the first row names "Sami Viewer", taps it, and waits for a
 * profile card showing that name.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerTopFansTest {

    @Test
    public void topFansAreListedAndTappingOneOpensThatUsersProfileCard() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        View list = activity.findViewById(R.id.top_fan_list_wrap);
        RecyclerView fans = activity.findViewById(R.id.top_fans_list);
        // Both conditions are awaited because the wrapper can show before the rows are laid out.
        AppTestSupport.runUntil(() -> list.getVisibility() == View.VISIBLE && fans.getChildCount() > 0);
        View first = fans.getChildAt(0);
        assertEquals("Sami Viewer", ((TextView) first.findViewById(R.id.fans_name)).getText().toString());
        first.performClick();
        // The name view is looked up again on each pass, since it may only exist once the card is
        // added; isShown also requires all its parents to be visible.
        AppTestSupport.runUntil(() -> {
            TextView name = activity.findViewById(R.id.fragment_view_profile_txt_name);
            return name != null && name.isShown() && name.getText().toString().equals("Sami Viewer");
        });
    }
}
