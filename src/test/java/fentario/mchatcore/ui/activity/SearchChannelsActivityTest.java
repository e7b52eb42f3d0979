/*
 * Opens search from the main toolbar and builds SearchChannelsActivity from the recorded intent.
 * Go with an empty keyword must leave the results pager hidden. "goal" must return more than one
 * channel, with Omar Goals first, and the keyword must be stored in the home search history.
 * Tapping the first result's follow icon must end with that channel marked as followed.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fentario.proto.event.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.support.pathutil.PathParser.PathSegment;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

/** Search from the Home toolbar: an empty keyword does nothing, a keyword finds channels, is kept, and a result can be followed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SearchChannelsActivityTest {

    @Test
    public void keywordFindsChannelsAndIsKept() {
        MainDrawerActivity main = MainScreen.open();
        main.findViewById(R.id.menu_search).performClick();
        // The toolbar button only records the start, so the search screen is built from the intent
        // here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchChannelsActivity search = Robolectric.buildActivity(SearchChannelsActivity.class, intent).setup().get();

        search.findViewById(R.id.search_channels_go).performClick();
        // An empty keyword starts no search, so the results pager stays GONE.
        assertEquals(View.GONE, search.findViewById(R.id.search_channels_pager).getVisibility());

        ((EditText) search.findViewById(R.id.search_channels_input)).setText("goal");
        search.findViewById(R.id.search_channels_go).performClick();
        // The list view may not exist until results arrive, so it is looked up and null-checked on
        // every poll.
        AppTestSupport.runUntil(() -> {
            ListView list = search.findViewById(R.id.search_channel_list);
            return list != null && list.getCount() > 1;
        });
        ListView channels = search.findViewById(R.id.search_channel_list);
        assertEquals("Omar Goals", ((Channel) channels.getItemAtPosition(0)).user_name);
        // The searched keyword must be in the history that getHomeSearchHistories reads for this
        // context.
        assertTrue(PathSegment.getHomeSearchHistories(search).contains("goal"));

        // A row view for position 0 is made from the adapter to reach its follow icon; the follow
        // must then show on the list item.
        channels.getAdapter().getView(0, null, channels).findViewById(R.id.sc_channel_follow_icon).performClick();
        // Boolean.TRUE.equals also covers a null flag while the follow is pending.
        AppTestSupport.runUntil(() -> Boolean.TRUE.equals(((Channel) channels.getItemAtPosition(0)).is_followed_by_user));
    }
}
