/*
 * Opens a channel's profile from the main screen and checks it step by step. The header name must
 * load, and the follow button must toggle to Following and back. The vote button must become
 * visible, and each tab must list a row from the server. Midway the socket service restarts; once
 * the login event and one category answer arrive, the broadcast tab must still list this channel's
 * row. A second profile opened from the first is checked on its following tab. showsRow clicks a
 * tab and polls texts, which flattens every TextView in a view tree into one string.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.net.NetTestSupport.Events;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChannelProfileActivityTest {

    @Test
    public void profileHeaderLoadsAndFollowToggles() {
        MainDrawerActivity home = MainScreen.open();
        ChannelProfileActivity.launch(home, 1001, 2001);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChannelProfileActivity);
        ChannelProfileActivity profile = (ChannelProfileActivity) AppTestSupport.top();
        TextView name = profile.findViewById(R.id.channel_profile_name);
        AppTestSupport.runUntil(() -> "Nora Stage".equals(name.getText().toString()));
        TextView follow = profile.findViewById(R.id.channel_profile_btn_follow);
        assertEquals("Follow", follow.getText().toString());
        // Each click waits for its label before the next click, so the second click acts on the
        // followed state and both directions of the toggle are checked.
        follow.performClick();
        AppTestSupport.runUntil(() -> "Following".equals(follow.getText().toString()));
        follow.performClick();
        AppTestSupport.runUntil(() -> "Follow".equals(follow.getText().toString()));
        // the server has a vote for this host: its button shows
        AppTestSupport.runUntil(() -> profile.findViewById(R.id.channel_profile_vote).getVisibility() == View.VISIBLE);
        // each tab lists its rows from the server
        ViewGroup tabs = profile.findViewById(R.id.channel_profile_header);
        showsRow(profile, tabs, 0, R.id.channel_profile_broadcast_list, "Friday acoustic night");
        // the link logs in again: the tab reloads this channel's broadcasts, not the user's own
        Events login = new Events(1);
        // The observer was registered on the line above, before the restart, so the login event
        // that follows cannot be missed.
        CoreApp.restartMonetService();
        login.next();
        Results later = new Results();
        // One category request is made and its answer awaited, which shows the new session serves
        // requests before the list is checked.
        CategoryManager.getInstance().loadCategories(later.task(), false, false, "categories");
        later.next();
        MainScreen.idle();
        // The tab is not clicked again here, so the list checked is the one reloaded after the new
        // login.
        assertTrue(texts(profile.findViewById(R.id.channel_profile_broadcast_list)).contains("Friday acoustic night"));
        showsRow(profile, tabs, 1, R.id.channel_profile_follower_list, "Omar Goals");
        ChannelProfileActivity.launch(profile, 1004, 0);
        AppTestSupport.runUntil(() -> AppTestSupport.top() != profile);
        ChannelProfileActivity fan = (ChannelProfileActivity) AppTestSupport.top();
        showsRow(fan, fan.findViewById(R.id.channel_profile_header), 2, R.id.channel_profile_following_list, "Nora Stage");
    }

    /**
     * Clicks child number tab of the header, then waits until the given list exists, is shown and
     * contains row anywhere in its text.
     */
    private static void showsRow(ChannelProfileActivity profile, ViewGroup tabs, int tab, int list, String row) {
        tabs.getChildAt(tab).performClick();
        AppTestSupport.runUntil(() -> {
            View page = profile.findViewById(list);
            // isShown needs the list and all its ancestors to be visible, so a matching row in a
            // hidden tab does not count.
            return page != null && page.isShown() && texts(page).contains(row);
        });
    }

    private static String texts(View view) {
        // A TextView adds its text plus a newline, and a ViewGroup's children are added
        // depth-first. For a list of two text rows, the result is both texts, each ending in a
        // newline.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
