package fentario.mchatcore.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.Channel;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.callback.Marker;
import fentario.mchatcore.ui.fragments.ChannelSearchFragment;
import fentario.mchatcore.ui.fragments.SearchEventsFragment;
import fentario.mchatcore.ui.history.SearchHistory;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Search: channels and events matching a keyword, one tab each, with the recent keywords listed
 * while nothing is searched. An empty keyword does nothing.
 */
public final class SearchChannelsActivity extends BaseActivity implements TaskHandler, Marker {

    /**
     * Both fragments are created once. The pager adapter always returns these same instances:
     * channels at position 0, events at 1.
     */
    private final ChannelSearchFragment channelFragment = new ChannelSearchFragment();
    private final SearchEventsFragment eventsFragment = new SearchEventsFragment();
    private final SearchHistory history = new SearchHistory();
    /**
     * This list backs historyAdapter. It is refilled in place and never replaced, so the adapter
     * keeps pointing at it.
     */
    private final ArrayList<String> recent = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    private EditText input;
    private ListView historyList;
    private ViewPager pager;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_channels);
        input = (EditText) findViewById(R.id.search_channels_input);
        input.setHint(Localizer.translate("Search name or title"));
        // Any editor action runs a search, not only the search key, and returning true consumes
        // the action.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                return true;
            }
        });
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        findViewById(R.id.search_channels_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString());
            }
        });

        historyList = (ListView) findViewById(R.id.search_channels_history);
        history.load(this);
        history.copyTo(recent);
        historyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, recent);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen keyword is put in the input box and searched, so the box shows what
                // the results are for.
                input.setText(recent.get(position));
                search(recent.get(position));
            }
        });

        channelFragment.onResult(this);
        eventsFragment.onResult(this);
        pager = (ViewPager) findViewById(R.id.search_channels_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? channelFragment : eventsFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return Localizer.translate(position == 0 ? "Channels" : "Events");
            }
        });
    }

    /**
     * Trims the keyword. Null or blank input returns before the history or any view changes.
     */
    private void search(String keyword) {
        String word = keyword == null ? "" : keyword.trim();
        if (word.length() == 0) {
            return;
        }
        history.add(this, word);
        // The list is rebuilt from the history after the add, so it follows the history's own
        // order.
        recent.clear();
        history.copyTo(recent);
        historyAdapter.notifyDataSetChanged();
        // Once a search starts, the history list is hidden and the result tabs are shown; nothing
        // here shows the history again.
        historyList.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        showLoadingBar();
        PublicBroadcastManager.getInstance().getEventAndChannelList(new WeakTask(this), true, word);
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        // The loading bar is dismissed for every reply, whatever its code.
        dismissLoadingBar();
        if (what == 8213) {
            // shown events?, events, shown channels?, channels, keyword
            Object[] result = (Object[]) obj;
            // Both tabs take the keyword from the reply, not from the input box, so results stay
            // paired with the word that was searched.
            String word = (String) result[4];
            channelFragment.showResults(word, (Boolean) result[2], (List<Channel>) result[3]);
            eventsFragment.showSearchResult(word, (Boolean) result[0], (List<EventInfo>) result[1]);
        } else if (what == 8214) {
            // Any code other than these two only dismisses the loading bar.
            showToast(Localizer.translate("No Internet Connection"));
        }
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Search");
    }
}
