/*
 * Shows a set of child fragments in a ViewPager under a scrollable tab header, with a toolbar
 * whose sort button opens a drop-down of three sort orders. The header bar is handed this fragment
 * as its OverlayController and calls back into it to switch pages, recolor tabs and scroll itself,
 * while the pager's scroll events flow back to the header bar. Picking a sort option pushes the
 * order to each child that implements SortableFragment and stores it in PageSortStore under the
 * following page type. The pager adapter is detached in onStop and reattached in onStart,
 * returning to the page that was showing. getToolbarView relies on the activity captured in
 * onAttach, so it must run after attach.
 */
package fentario.mchatcore.ui.main.liveplay;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.enumtype.TPageType;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.prefs.PageSortStore;
import fentario.mchatcore.ui.SortOrderAdapter;
import fentario.mchatcore.ui.activity.SearchChannelsActivity;
import fentario.mchatcore.ui.callback.OverlayController;
import fentario.mchatcore.ui.main.BaseFragment;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.view.DropDownListView;
import fentario.mchatcore.ui.view.FragHomeHeaderBarLayout;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowingFragment extends BaseFragment implements OverlayController, SortableFragment {

    /**
     * Child pages in tab order, shared by reference with the pager adapter, which reads its size
     * live as the page count; tabs are built from titles separately from this list.
     */
    private List<Fragment> fragments;
    private HorizontalScrollView headerScrollView;
    private FragHomeHeaderBarLayout headerBar;
    private ViewPager pager;
    private List<String> titles;

    private FollowingPagerAdapter pagerAdapter;

    /**
     * Page index recorded in onStop and restored in onStart; -1 means nothing has been saved yet,
     * so onStart leaves the pager on its default page.
     */
    private int savedPageIndex = -1;
    private View toolBarView;
    private DropDownListView sortDropDown;
    private ListView sortListView;
    private SortOrderAdapter sortAdapter;
    private View sortDropDownWrapper;

    private GestureDetectorCompat gestureDetector;
    /**
     * Replaced in onCreateView by the order stored in PageSortStore before the sort adapter is
     * built from it.
     */
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;

    private Activity activity;

    /**
     * The no-argument constructor starts with an empty fragments list, so such an instance shows
     * no pages.
     */
    public FollowingFragment()
    {
        fragments = new ArrayList<>();
    }

    /**
     * Keeps the given lists themselves rather than copies, and forwards sortOrder to each sortable
     * child before any view exists.
     */
    public FollowingFragment(List<Integer> filters, TSortOrderType sortOrder, List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        setFilters(null);
        setSortOrder(sortOrder);
    }

    /**
     * Keeps the header bar's indicator in step with swipes; it relies on headerBar, which is set
     * in onCreateView before this listener is registered.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            headerBar.onPageScrolled(arg0, arg1);
        }

        @Override
        public void onPageSelected(int index) {
            headerBar.onPageSelected(index);
        }

    };

    /**
     * The sort button toggles the drop-down, and the search button opens the channel search
     * screen.
     */
    private View.OnClickListener menuClickListener = (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId())
            {
                case R.id.following_menu_sort_type:
                    // The wrapper's visibility acts as the open flag: it is made visible before
                    // expanding and hidden only in onCollapsed, so a drop-down that is still
                    // collapsing counts as open and a second tap calls collapse again.
                    if (sortDropDownWrapper.getVisibility() == View.VISIBLE) {
                        sortDropDown.collapse();
                    } else {
                        sortDropDownWrapper.setVisibility(View.VISIBLE);
                        // The expanded height is three rows of 48 dp converted to pixels, one row
                        // for each of the three sort options built in onCreateView.
                        sortDropDown.expand(3 * CommonUtils.dpToPx(getActivity(), 48));
                    }
                    break;
                case R.id.following_menu_search:
                    startActivity(new Intent(getActivity(), SearchChannelsActivity.class));
                    break;
            }
        }

    });

    /**
     * Fades the dimming backdrop along with the animation using alpha = 127.5 * percentage; for
     * example 0.5 gives alpha 63, and 1.0 gives 127, about half opaque. Collapsing runs the same
     * scale in reverse.
     */
    private DropDownListView.DropDownListener sortDropDownCallback = new DropDownListView.DropDownListener() {
        @Override
        public void onExpanding(float percentage) {
            sortDropDownWrapper.setBackgroundColor(Color.argb((int)(127.5 * percentage), 43, 42, 52));
        }

        @Override
        public void onCollapsing(float percentage) {
            sortDropDownWrapper.setBackgroundColor(Color.argb((int)(127.5 * (1.0f - percentage)), 43, 42, 52));
        }

        @Override
        public void onCollapsed() {
            // Hiding the wrapper only after collapse finishes keeps the backdrop on screen through
            // the whole animation.
            sortDropDownWrapper.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Builds one TextView per title with width 0 and weight 1, so the tabs split the header row
     * equally; null titles give an empty list. The text color comes from getActivity(), so this
     * must run while attached.
     */
    private List<View> createTabViews(List<String> titles) {
        List<View> tabs = new ArrayList<>();
        if (titles != null) {
            for (String title : titles) {
                TextView tab = new TextView(CoreApp.getInstance());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1f;
                tab.setLayoutParams(params);
                tab.setTextSize(14);
                tab.setTextColor(getActivity().getResources().getColor(R.color.main_gray));
                tab.setText(title);
                tab.setGravity(Gravity.CENTER);
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * Called when a header tab is chosen; an index at or past the page count is ignored.
     */
    @Override
    public void setVisibilityState(int index) {
        if (index < pagerAdapter.getCount()) {
            pager.setCurrentItem(index);
        }
    }

    /**
     * Gives the tab the dark color, while showViewAt gives it back the gray one; the cast holds
     * for tabs made by createTabViews.
     */
    @Override
    public void setViewAt(int index, View view) {
        ((TextView) view).setTextColor(getActivity().getResources().getColor(R.color.main_dark));
    }

    /**
     * Scrolls the header over 500 ms so that rect lies fully in view. For example, with scrollX 0,
     * width 300 and rect 250..400, the left edge is visible but 400 > 300, so the header scrolls
     * to 400 - 300 = 100. A rect starting left of scrollX scrolls to its left edge instead.
     */
    @Override
    public void setBounds(Rect rect) {
        int scrollX = headerScrollView.getScrollX();
        int screenWidth = headerScrollView.getWidth();
        if (rect.left < scrollX) {
            ObjectAnimator.ofInt(headerScrollView, "scrollX", rect.left).setDuration(500).start();
        } else {
            if (rect.right > scrollX + screenWidth) {
                ObjectAnimator.ofInt(headerScrollView, "scrollX", rect.right - screenWidth).setDuration(500).start();
            }
        }
    }

    @Override
    public void setupMenu(Menu menu) {

    }

    /**
     * Passes the filter ids to each child implementing SortableFragment; other children are
     * skipped.
     */
    @Override
    public void setFilters(List<Integer> filter) {
        for (Fragment item : fragments) {
            if (item instanceof SortableFragment) {
                ((SortableFragment) item).setFilters(filter);
            }
        }

    }


    @Override
    public void setSortOrder(TSortOrderType sort) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SortableFragment) {
                ((SortableFragment) fragment).setSortOrder(sort);
            }
        }
    }

    @Override
    public boolean showHistorySuggestions() {
        return false;
    }

    /**
     * A view counts as a tab when it is a TextView, which matches what createTabViews produces.
     */
    @Override
    public boolean isAttached(View view) {
        return view instanceof TextView;
    }

    @Override
    public void showViewAt(int index, View view) {
        ((TextView)view).setTextColor(getActivity().getResources().getColor(R.color.main_gray));
    }

    @Override
    public int getHeaderOffset() {
        return 0;
    }

    /**
     * Inflated once and cached, so the click listeners are attached only once; inflation uses the
     * activity from onAttach.
     */
    @Override
    public View getToolbarView() {
        if (toolBarView == null) {
            toolBarView = LayoutInflater.from(activity).inflate(R.layout.following_page_tool_bar, null, false);
            ((TextView)toolBarView.findViewById(R.id.following_menu_title)).setText(Localizer.translate("Following"));
            toolBarView.findViewById(R.id.following_menu_sort_type).setOnClickListener(menuClickListener);
            toolBarView.findViewById(R.id.following_menu_search).setOnClickListener(menuClickListener);
        }

        return toolBarView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * The sort order is read from the store before the SortOrderAdapter is built, so the list
     * starts out showing the saved choice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle store) {
        View view = inflater.inflate(R.layout.fragment_following, container, false);

        Map<String, Object> argMap = new HashMap<>();

        headerScrollView = (HorizontalScrollView)view.findViewById(R.id.following_header_scrollview);
        headerBar = (FragHomeHeaderBarLayout) view.findViewById(R.id.following_header);
        headerBar.setOverlayController(this);
        headerBar.setTabs(0, createTabViews(titles));

        pager = (ViewPager) view.findViewById(R.id.following_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FollowingPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(pageChangeListener);
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // pages none is destroyed while swiping.
        pager.setOffscreenPageLimit(3);
        pager.setDrawingCacheEnabled(true);

        sortOrder = PageSortStore.getInstance().getSortOrder(TPageType.EFollowing, getActivity());

        // A confirmed single tap on the backdrop collapses an open drop-down; onSingleTapConfirmed
        // fires only once a double tap has been ruled out.
        gestureDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                if (sortDropDown.isExpanded()) {
                    sortDropDown.collapse();
                }

                return true;
            }
        });

        sortListView = (ListView)view.findViewById(R.id.following_sort_list_view);
        List<String> options = new ArrayList<>();
        options.add(Localizer.translate("Sort by recommendation"));
        options.add(Localizer.translate("Sort by popularity"));
        options.add(Localizer.translate("Sort by time"));
        sortAdapter = new SortOrderAdapter(options, sortOrder);
        sortListView.setAdapter(sortAdapter);
        // The list position maps to a sort order, and that order is pushed to the children, the
        // adapter and the store in turn.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sortDropDown.isExpanded()) {
                    sortDropDown.collapse();
                }

                // Positions 0, 1 and 2 must stay in the same order as the options added above; any
                // other position falls back to recommendation.
                TSortOrderType sort = TSortOrderType.ERecommendation;
                switch (position) {
                    case 0:
                        sort = TSortOrderType.ERecommendation;
                        break;
                    case 1:
                        sort = TSortOrderType.EPopular;
                        break;
                    case 2:
                        sort = TSortOrderType.ETime;
                        break;
                }

                for (Fragment fragment : fragments) {
                    if (fragment instanceof SortableFragment) {
                        ((SortableFragment) fragment).setSortOrder(sort);
                    }
                }
                sortAdapter.setSortOrder(sort);
                PageSortStore.getInstance().setSortOrder(TPageType.EFollowing, sort, getActivity());
            }
        });

        // Assigned after the listeners that use it are created; those listeners only run on later
        // touches, by which time this field is set.
        sortDropDown = (DropDownListView)view.findViewById(R.id.following_sort_drop_down);
        sortDropDown.setListener(sortDropDownCallback);

        sortDropDownWrapper = view.findViewById(R.id.following_sort_drop_down_warpper);
        // Returning true consumes every touch on the backdrop, so the pager beneath gets none
        // while the drop-down is visible; the gesture detector decides whether a touch was a tap.
        sortDropDownWrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        return view;
    }

    /**
     * The pager is null until the first onCreateView, so the adapter is only restored once views
     * exist; the saved page is applied after the adapter is set.
     */
    @Override
    public void onStart()
    {
        if(pager != null && pagerAdapter != null)
        {
            pager.setAdapter(pagerAdapter);

            if(savedPageIndex >= 0)
                pager.setCurrentItem(savedPageIndex);
        }

        super.onStart();
    }

    /**
     * Records the current page and then detaches the adapter, which makes the pager destroy the
     * pages it holds until onStart attaches it again.
     */
    @Override
    public void onStop()
    {
        if(pager != null)
        {
            savedPageIndex = pager.getCurrentItem();

            pager.setAdapter(null);
        }

        super.onStop();
    }

    /**
     * Only a MainDrawerActivity host is asked to refresh its action bar; other hosts are left
     * alone.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        if(getActivity() != null && getActivity() instanceof MainDrawerActivity)
            ((MainDrawerActivity) getActivity()).updateActionBar2();
    }
    /**
     * Reads the owner's fragments list on every call, so the count follows changes to that list,
     * and getItem returns null for a position past its end.
     */
    final class FollowingPagerAdapter extends FragmentStatePagerAdapter {

        private FollowingFragment owner;

        public FollowingPagerAdapter(FragmentManager fm) {
            super(fm);
            owner = FollowingFragment.this; 
        }

        @Override
        public int getCount() {
            return owner.fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return pos < owner.fragments.size()? owner.fragments.get(pos) : null;
        }
    }

}
