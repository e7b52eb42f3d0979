/*
 * Builds the drawer list from four fixed titles plus the categories that loadCategories keeps, and
 * maps positions to titles: 0 to 3 are fixed pages, 4 onward are categories, and -2 to -4 are the
 * separate rows. selectItem records the position (except 2 and 3), checks its list row, closes the
 * drawer and forwards the position to the host's navigateTo. The position is saved with the
 * instance state. Between onCreate and onDestroy it observes CategoryTaskSender and rebuilds the
 * list on the UI thread when event 78 arrives. setUp must follow onCreateView to link the
 * DrawerLayout and toolbar.
 */
package fentario.mchatcore.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentario.proto.category.EventCategoryInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.category.CategoryTaskSender;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.fragments.UserProfileFragment;
import fentario.mchatcore.ui.fragments.following2.FollowingLiveFragment;
import fentario.mchatcore.ui.fragments.following2.FollowingLiveFragment2;
import fentario.mchatcore.ui.fragments.following2.FollowingReplayFragment;
import fentario.mchatcore.ui.main.liveplay.FollowingFragment;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The main screen's drawer. Its list holds the fixed pages (Home, Following, Channels,
 * Interests) followed by the user's categories; the rows above and below the list open My
 * Profile (-4), Inbox (-2) and More (-3). A choice goes to the activity's navigateTo.
 */
public class MainNavigationDrawerFragment extends Fragment implements EventObserver {

    /**
     * Implemented by the host activity and picked up in onAttach; it receives every selected
     * position, including -2 to -4.
     */
    public interface DrawerItemListener {
        void navigateTo(int position);
    }

    /**
     * Bundle key for currentPosition across recreation.
     */
    private static final String STATE_POSITION = "drawer_position";
    /**
     * Untranslated titles of list positions 0 to 3; getTitleForPosition translates them.
     */
    private static final String[] PAGE_TITLES = {"Home", "Following", "Channels", "Interests"};

    /** Slots of the pages array after the fixed pages and the shared category page. */
    public static final int inboxIndex = PAGE_TITLES.length + 1;
    /**
     * With four titles these are 5, 6 and 7, so createPages makes an array of 8.
     */
    public static final int moreIndex = PAGE_TITLES.length + 2;
    public static final int profileIndex = PAGE_TITLES.length + 3;

    /**
     * Null when the host does not implement DrawerItemListener; selections then only update the
     * drawer.
     */
    private DrawerItemListener listener;
    private DrawerLayout drawerLayout;
    private View containerView;
    private ListView listView;
    private ArrayAdapter<String> listAdapter;
    /**
     * Categories in list order: list position getPageCount() + i shows categories.get(i).
     */
    private final List<EventCategoryInfo> categories = new ArrayList<>();
    /**
     * Last selected position. It may be -2 to -4 for the separate rows, and selectItem(int) never
     * sets it to 2 or 3.
     */
    private int currentPosition = 0;

    /**
     * The pages the drawer leads to, indexed by position: Home, Following, two activities (no
     * page), the shared category page at getPageCount(), then Inbox, More and My Profile.
     */
    public static Fragment[] createPages() {
        // Slots 2 and 3 are left null.
        Fragment[] pages = new Fragment[profileIndex + 1];
        pages[0] = new HomeSearchFragment();
        List<Fragment> following = new ArrayList<Fragment>(Arrays.asList(
                new FollowingLiveFragment(), new FollowingLiveFragment2(), new FollowingReplayFragment()));
        // Titles pair with the following pages by index.
        List<String> titles = Arrays.asList(Localizer.translate("LIVE"), Localizer.translate("UPCOMING"), Localizer.translate("REPLAY"));
        pages[1] = new FollowingFragment(null, TSortOrderType.ERecommendation, following, titles);
        pages[getPageCount()] = new CategoryPageFragment();
        pages[inboxIndex] = new InboxFragment();
        pages[moreIndex] = new SettingsFragment();
        pages[profileIndex] = new UserProfileFragment();
        return pages;
    }

    public static int getPageCount() {
        return PAGE_TITLES.length;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DrawerItemListener) {
            listener = (DrawerItemListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the last position, defaulting to Home (0).
            currentPosition = savedInstanceState.getInt(STATE_POSITION, 0);
        }
        // Paired with removeObserver in onDestroy; notifications reach onNotify.
        CategoryTaskSender.getInstance().addObserver(78, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CategoryTaskSender.getInstance().removeObserver(78, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_navigation_drawer, container, false);
        listView = (ListView) view.findViewById(R.id.navigation_drawer_list);
        listAdapter = new ArrayAdapter<String>(inflater.getContext(), R.layout.item_navigation_drawer, R.id.navigation_drawer_item_text);
        listView.setAdapter(listAdapter);
        // Single choice lets setItemChecked highlight one row at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new DrawerItemClickListener(this));
        // These rows lie outside the list, so their negative positions are forwarded but never
        // checked in it.
        bindRow(view, R.id.navigation_drawer_profile, -4);
        bindRow(view, R.id.navigation_drawer_inbox, -2);
        bindRow(view, R.id.navigation_drawer_more, -3);
        // Fills the list now that listAdapter exists.
        loadCategories();
        return view;
    }

    private void bindRow(View root, int id, final int position) {
        TextView row = (TextView) root.findViewById(id);
        row.setText(getTitleForPosition(position));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
    }

    /**
     * Shows the categories the user chose, or all of them when none is chosen yet.
     */
    private void loadCategories() {
        categories.clear();
        List<EventCategoryInfo> all = CategoryManager.getInstance().getCategories();
        // An empty selection keeps every category; chosen [3, 7] keeps only the categories with
        // those ids.
        List<Integer> chosen = CategoryManager.loadSelectedIds();
        if (all != null) {
            for (EventCategoryInfo info : all) {
                if (chosen.isEmpty() || chosen.contains(info.id)) {
                    categories.add(info);
                }
            }
        }
        // Before the view exists only the categories list is rebuilt.
        if (listAdapter != null) {
            listAdapter.clear();
            // Rows are the four fixed titles followed by one per category, e.g. seven rows with
            // three categories.
            for (int i = 0; i < getPageCount() + categories.size(); i++) {
                listAdapter.add(getTitleForPosition(i));
            }
            // A separate row (negative position) leaves the list's check as it was.
            if (currentPosition >= 0) {
                listView.setItemChecked(currentPosition, true);
            }
        }
    }

    /**
     * Links the drawer to the activity's DrawerLayout and toolbar, then shows the current page.
     */
    public void setUp(int fragmentId, DrawerLayout drawer, Toolbar toolbar) {
        Activity activity = getActivity();
        // The drawer pane; openDrawer, closeDrawer and isDrawerOpen do nothing until setUp sets
        // it.
        containerView = activity.findViewById(fragmentId);
        drawerLayout = drawer;
        final DrawerToggle toggle = new DrawerToggle(this, activity, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        // Posted so that syncState runs after the current setup work, on a later pass of the UI
        // thread.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                toggle.syncState();
            }
        });
        // Selects the saved position again so the host shows that page once the drawer is linked.
        selectItem(currentPosition);
    }

    public void selectItem(int position) {
        // Positions outside the list, such as -2 to -4, are not checked but are still forwarded.
        if (position >= 0 && listView != null && position < listView.getCount()) {
            listView.setItemChecked(position, true);
        }
        // Channels and Interests open their own screens; the page shown stays the same.
        if (position != 2 && position != 3) {
            currentPosition = position;
        }
        closeDrawer();
        if (listener != null) {
            // The host gets the raw position, so it has to handle negative and category positions.
            listener.navigateTo(position);
        }
    }

    /**
     * Marks the entry with the given title as current; with notify the activity also goes there.
     */
    public void selectItem(String title, boolean notify) {
        int count = getPageCount() + categories.size();
        // Scans upward from -4, skipping -1, which has no entry. The lowest matching position
        // wins, so a category titled like a fixed entry loses to that entry. If nothing matches,
        // nothing changes.
        for (int position = -4; position < count; position++) {
            if (position == -1 || !getTitleForPosition(position).equals(title)) {
                continue;
            }
            if (notify) {
                selectItem(position);
            } else {
                // Unlike selectItem(int), this branch stores 2 or 3 as well, and it neither closes
                // the drawer nor tells the host.
                currentPosition = position;
                if (position >= 0 && listView != null && position < listView.getCount()) {
                    listView.setItemChecked(position, true);
                }
            }
            return;
        }
    }

    public void selectHome() {
        selectItem(0);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getTitleForPosition(int position) {
        switch (position) {
            case -2:
                return Localizer.translate("Inbox");
            case -3:
                return Localizer.translate("More");
            case -4:
                return Localizer.translate("My Profile");
        }
        if (position >= 0 && position < getPageCount()) {
            return Localizer.translate(PAGE_TITLES[position]);
        }
        // Example: with four fixed titles, position 5 shows categories.get(1).
        int index = position - getPageCount();
        if (index >= 0 && index < categories.size()) {
            return categories.get(index).name;
        }
        // Positions with no entry (-1, or past the last category) get this fallback title.
        return Localizer.translate("RINGS.TV");
    }

    /**
     * Category id of a category entry.
     */
    public Integer getPageId(int position) {
        // position must be a category row; smaller or larger values make List.get throw.
        return categories.get(position - getPageCount()).id;
    }

    public boolean isDrawerOpen() {
        // False until setUp has linked the layout and the pane.
        return drawerLayout != null && containerView != null && drawerLayout.isDrawerOpen(containerView);
    }

    public void openDrawer() {
        if (drawerLayout != null && containerView != null) {
            drawerLayout.openDrawer(containerView);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null && containerView != null) {
            drawerLayout.closeDrawer(containerView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putInt(STATE_POSITION, currentPosition);
    }

    @Override
    public void onNotify(Object sender, int what, Object... args) {
        // May come from a network thread: the list is rebuilt on the UI thread.
        View view = getView();
        // Reacts only to event 78, and only while the fragment has a view.
        if (what == 78 && view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached before the posted task runs.
                    if (isAdded()) {
                        loadCategories();
                    }
                }
            });
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        events.add(78);
        return events;
    }

    /**
     * List rows start at position 0, so the click position is passed on unchanged.
     */
    static final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        private MainNavigationDrawerFragment fragment;

        DrawerItemClickListener(MainNavigationDrawerFragment mainNavigationDrawerFragment) {
            this.fragment = mainNavigationDrawerFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            this.fragment.selectItem(i);
        }
    }

    /**
     * Keeps the toolbar in step with the drawer: each open or close asks an ActionBarHost to
     * restore its bar, and any other activity to invalidate its options menu.
     */
    static final class DrawerToggle extends ActionBarDrawerToggle {
        private MainNavigationDrawerFragment fragment;

        DrawerToggle(MainNavigationDrawerFragment mainNavigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int i, int i2) {
            super(activity, drawerLayout, toolbar, R.string.open, R.string.close);
            this.fragment = mainNavigationDrawerFragment;
        }

        @Override
        public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
            // Does nothing once the fragment is detached.
            if (this.fragment.isAdded()) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity == null || !(activity instanceof ActionBarHost)) {
                    if (activity != null) {
                        activity.supportInvalidateOptionsMenu();
                    }
                } else {
                    ((ActionBarHost) activity).restoreActionBar();
                }
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Logs a stat event on every open, before the bar is updated.
            StatLoggers.getLoginLogger().log(new StatEvent(242340));
            if (this.fragment.isAdded()) {
                FragmentActivity activity = this.fragment.getActivity();
                if (activity == null || !(activity instanceof ActionBarHost)) {
                    if (activity != null) {
                        activity.supportInvalidateOptionsMenu();
                    }
                } else {
                    ((ActionBarHost) activity).restoreActionBar();
                }
            }
        }
    }
}
