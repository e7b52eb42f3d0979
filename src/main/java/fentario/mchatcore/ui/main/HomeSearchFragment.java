/*
 * Runs the home screen: a ViewPager of three fixed pages plus one category page per server tab
 * config, a header tab strip that follows the pager, a sort drop-down that passes the chosen order
 * to each sortable page, and a search mode that swaps the pager for a pull-to-refresh result list.
 * onCreate starts a tab-list task unless the stored fetch time falls on today. Its callback posts
 * the configs twice to handlerTask, once to cache them as JSON and once to rebuild the pages.
 * Searches go through PublicBroadcastManager, whose results come back to taskListener and fill
 * searchAdapter. onCreateView builds every view once and keeps it in rootView until onDestroy.
 */
package fentario.mchatcore.ui.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.pathutil.PathParser.PathSegment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.replay.MediaInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TPageType;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.prefs.PageSortStore;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.ServerConfig;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.monet.task.HomeTabListTask;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.SortOrderAdapter;
import fentario.mchatcore.ui.activity.SearchChannelsActivity;
import fentario.mchatcore.ui.adapter.ChannelListAdapter;
import fentario.mchatcore.ui.callback.BooleanCallback;
import fentario.mchatcore.ui.callback.OverlayController;
import fentario.mchatcore.ui.fragments.FragmentHomeReplayCategory;
import fentario.mchatcore.ui.fragments.HomeCategoryFragment;
import fentario.mchatcore.ui.fragments.HomeLiveFragment;
import fentario.mchatcore.ui.fragments.HomeReplayFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.DropDownListView;
import fentario.mchatcore.ui.view.FragHomeHeaderBarLayout;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public class HomeSearchFragment extends AbstractSearchFragment implements
        OnClickListener, EventObserver, fentario.mchatcore.handler.TaskHandler,
        BooleanCallback,
        OverlayController,
        BackConsumer {
    private static final String TAG = HomeSearchFragment.class.getSimpleName();

    /**
     * Tab strip of this page; pageChangeListener feeds it scroll offsets and selections, and it
     * calls back into this fragment as its OverlayController.
     */
    private FragHomeHeaderBarLayout headerBarLayout;
    /**
     * Pages that back HomePagerAdapter; the adapter reads this list directly, so replacing it must
     * be followed by notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    /** Fixed fragments in this list */
    private List<Fragment> baseFragments;
    /**
     * Localized titles of the three fixed pages, in the same order as baseFragments.
     */
    private List<String> tabTitles;

    /**
     * The three fixed pages, created once in onCreateView; replayCategoryFragment receives this
     * fragment as its callback.
     */
    private HomeLiveFragment liveFragment;
    private HomeReplayFragment replayFragment;
    private FragmentHomeReplayCategory replayCategoryFragment;

    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    /**
     * Scroller that holds the tab strip; setBounds animates its scrollX.
     */
    private HorizontalScrollView tabScrollView;

    /**
     * Custom bar with the sort and search buttons, inflated by whichever of onCreateView or
     * getToolbarView runs first.
     */
    private View toolBarView;

    /**
     * Menu kept from setupMenu so that expanding or collapsing search can hide or show every other
     * item.
     */
    private Menu optionsMenu;

    private DropDownListView sortDropDown;
    private ListView sortListView;
    private SortOrderAdapter sortAdapter;
    /**
     * Dim overlay behind the sort drop-down: it is made VISIBLE before each expand and set
     * INVISIBLE once the collapse finishes.
     */
    private View sortDropDownWrapper;
    /**
     * Turns touches on the overlay into single taps that close the drop-down.
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * Order read from PageSortStore when the view is built and used to seed sortAdapter; the sort
     * click handler works with a local of the same name, so this field keeps its first value.
     */
    private TSortOrderType sortOrder;

    /**
     * Captured in onAttach so that getToolbarView can get a LayoutInflater from it.
     */
    private Activity hostActivity;
    /**
     * Past queries, newest first; loaded from stored JSON in onActivityCreated, appended to
     * suggestions, and cleared and nulled in onDestroy.
     */
    private ArrayList<String> recentSearches = new ArrayList<String>(5);
    /**
     * Adapter of the search result list, created in onCreate and nulled in onDestroy, so callbacks
     * check it for null first.
     */
    private ChannelListAdapter searchAdapter = null;
    /**
     * Header row of the result list; taskListener sets the visibility of its container.
     */
    private View noResultHeader = null;

    private MenuItem searchMenuItem = null;
    private MenuItem interestedMenuItem = null;

    private View rootView = null;

    /**
     * Visibility given to interestedMenuItem each time findSearchView runs.
     */
    private boolean showInterestedMenu = true;

    /**
     * Receives search and suggestion results through a WeakTask and branches on the task code.
     * Both result branches first end the refresh animation that onQuerySearched started.
     */
    private TaskHandler taskListener = new TaskHandler() {

        @Override
        public final void handlerTask(int task, int errorCode, int page,
                                      Object userObject) {
            PtrClassicFrameLayout ptrFrame = null;
            switch (task) {
                // Clears the list and shows the no-result blank view; userObject is not read on
                // this path.
                case 9520:
                    ptrFrame = getPtrLayout();
                    if (ptrFrame != null) ptrFrame.refreshComplete();
                    if (searchAdapter != null) {
                        noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_container).setVisibility(View.GONE);
                        searchAdapter.clear();
                        showEmptyState(getEmptyView(), TEmptyState.ENULLDATA);
                    }
                    break;

                case 9521:
                    ptrFrame = getPtrLayout();
                    if (ptrFrame != null) ptrFrame.refreshComplete();
                    if (searchAdapter != null) {
                        // userObject is an Object[] with the channel list in slot 0 and the video
                        // list in slot 1; the casts are unchecked.
                        Object[] obs = (Object[]) userObject;
                        List<ChannelInfoSimple> channels = (List<ChannelInfoSimple>) obs[0];
                        List<MediaInfo> videos = (List<MediaInfo>) obs[1];

                        List<MoPublicBroadcast> broadcasts = new ArrayList<MoPublicBroadcast>();
                        // Only channels are turned into MoPublicBroadcast; videos go to setData
                        // unchanged. For example, 2 channels and 0 videos give two broadcasts and
                        // an empty video list.
                        if ((channels != null && channels.size() > 0) || (videos != null && videos.size() > 0)) {
                            noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_container).setVisibility(View.GONE);
                            if (channels != null) {
                                for (ChannelInfoSimple info : channels) {
                                    PublicBroadcastBuilder builder = PublicBroadcastBuilder.fromChannelInfoSimple(info);
                                    MoPublicBroadcast channelInfo = builder.getBroadcast();
                                    broadcasts.add(channelInfo);
                                }
                            }
                        } else {
                            // Both lists are null or empty on this branch, so broadcasts is still
                            // empty, the header container is hidden and the blank view shows the
                            // no-result state.
                            if (broadcasts.size() == 0) {
                                noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_container).setVisibility(View.GONE);
                                showEmptyState(getEmptyView(), TEmptyState.ENULLDATA);
                            } else {
                                noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_container).setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs on both branches, so an empty result still replaces any earlier
                        // rows.
                        searchAdapter.setData(broadcasts, videos);
                    }
                    break;

                case 9523:
                    // Suggestion tags arrive as a List<String> and go to the base class together
                    // with the error code.
                    List<String> tags = (List<String>) userObject;
                    onSuggestionsLoaded(errorCode, tags);
                    break;
                default:
                    break;
            }
        }
    };

    // pull-to-refresh handler; the user can never start a refresh
    private PtrHandler ptrListener = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
        }
    };

    // shows the offline state when more results are requested without a connection
    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onLoadMore() {
            // Only the offline case is handled: it switches the blank view to the offline state
            // and hides the footer. With a connection nothing is loaded.
            if (!NetworkMonitor.isNetworkConnected()) {
                showEmptyState(getEmptyView(), TEmptyState.EOFFLINE);
                MoListView listView = getListView();
                if (listView != null) {
                    listView.hideFooter(false);
                }
            }
        }
    };

    /**
     * Sets the image and text of the blank view for one state. EINIT uses image 0 and empty text
     * to wipe the view before a search. States without a case leave the view unchanged.
     */
    private static void showEmptyState(View emptyView, TEmptyState blankState) {
        switch (blankState) {
            case EINIT:
                CommonUtils.setBlankViewImage(emptyView, 0);
                CommonUtils.setBlankViewText(emptyView, "");
                break;
            case EOFFLINE:
                CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_internet);
                CommonUtils.setBlankViewText(emptyView, Localizer.translate("No Internet Connection"));
                break;
            case ENULLDATA:
                CommonUtils.setBlankViewText(emptyView, Localizer.translate("No Result Found."));
                CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_follow);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a stat event for the tapped result; this handler does not open anything.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ListView listView = (ListView) parent;
            // Positions include the header row, so its count is subtracted and a tap on the header
            // (index -1) is ignored. With one header, position 3 maps to adapter item 2.
            int index = position - listView.getHeaderViewsCount();
            if (index < 0) return;
            ChannelListAdapter.ChannelItem channelItem = searchAdapter.getChannelItem(index);
            if (channelItem.getBroadcast() != null && channelItem.getBroadcast().isBroadcasting()) {
            }
            // An item holds either a live broadcast, logged with is_online 1, or a replay
            // MediaInfo, logged with is_online 0 and its media id.
            if (channelItem.getBroadcast() != null) {
                MoPublicBroadcast channelInfo = channelItem.getBroadcast();
                StatLoggers.getLoginLogger().log(new StatEvent(242357)
                        .put("ch", channelInfo.getPublicBroadcastId())
                        .put("is_online", 1)
                        .put("is_recommend", 0)
                        .put("f", "search")
                        .put("sid", channelInfo.getVideoSessionId()));
            } else {
                MediaInfo mediaInfo = channelItem.getMediaInfo();
                StatLoggers.getLoginLogger().log(new StatEvent(242357)
                        .put("ch", mediaInfo.channel_id)
                        .put("is_online", 0)
                        .put("is_recommend", 0)
                        .put("f", "search")
                        .put("sid", mediaInfo.video_session_id)
                        .put("vid", mediaInfo.media_id));
            }
        }
    };

    /**
     * Switches between the home pager and the search results when the search action view opens or
     * closes, and hides every other menu item while search is open.
     */
    private MenuItemCompat.OnActionExpandListener actionExpandListener =
            new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    if (optionsMenu != null) {
                        int count = optionsMenu.size();
                        for (int i=0; i<count; i++) {
                            MenuItem item = optionsMenu.getItem(i);
                            if (item!=menuItem) {
                                item.setVisible(true);
                            }
                        }
                    }
                    // Hides the keyboard and clears the results so that the next search starts
                    // from an empty list.
                    CommonUtils.hideSoftKeyboard(getActivity());
                    if (searchAdapter != null) searchAdapter.clear();
                    if (rootView != null) {
                        rootView.findViewById(R.id.main_home_container_main).setVisibility(View.VISIBLE);
                        PtrClassicFrameLayout ptrFrame = getPtrLayout();
                        if (ptrFrame!=null) {
                            ptrFrame.setVisibility(View.GONE);
                            // Stops any refresh animation still left over from a search that has
                            // not yet returned.
                            ptrFrame.refreshComplete();
                        }
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    if (optionsMenu != null) {
                        int count = optionsMenu.size();
                        for (int i=0; i<count; i++) {
                            MenuItem item = optionsMenu.getItem(i);
                            if (item != menuItem) {
                                item.setVisible(false);
                            }
                        }
                    }
                    StatLoggers.getLoginLogger().log(new StatEvent(242342));
                    if (rootView != null) {
                        // The ptr frame holds the result list; it takes the place of the home
                        // container while search is open.
                        rootView.findViewById(R.id.main_home_container_main).setVisibility(View.GONE);
                        PtrClassicFrameLayout ptrFrame = getPtrLayout();
                        if (ptrFrame!=null) {
                            ptrFrame.setVisibility(View.VISIBLE);
                            ptrFrame.refreshComplete();
                        }
                    }
                    return true;
                }
            };

    /**
     * Selects a page on request from the header bar; positions at or past the page count are
     * ignored.
     */
    @Override
    public void setVisibilityState(int position) {
        if (position < pagerAdapter.getCount()) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * Marks a tab as selected by coloring it main_dark, and showViewAt turns it back to main_gray.
     * The view must be a TextView, as createTabViews makes.
     */
    @Override
    public void setViewAt(int position, View view) {
        TextView tabView = (TextView) view;
        tabView.setTextColor(getActivity().getResources().getColor(R.color.main_dark));
    }

    /**
     * Animates the tab strip over 500 ms so that the rect fits in view. If the rect starts left of
     * the view it aligns the left edge, if it ends past the right edge it aligns the right edge,
     * and otherwise it does nothing. For example, scrollX 0, width 400 and bound 350..480 scroll
     * to 80.
     */
    @Override
    public void setBounds(Rect bound) {
        int scrollX = tabScrollView.getScrollX();
        int visibleWidth = tabScrollView.getWidth();

        if (bound.left < scrollX) {
            ObjectAnimator.ofInt(tabScrollView, "scrollX", bound.left).setDuration(500).start();
        } else if (bound.right > scrollX + visibleWidth) {
            ObjectAnimator.ofInt(tabScrollView, "scrollX", bound.right - visibleWidth).setDuration(500).start();
        }
    }

    @Override
    public void setupMenu(Menu menu) {
        // Kept so that the search action listener can walk every item later; the title is
        // localized before the base class sets up the menu.
        optionsMenu = menu;
        MenuItem searchItem = menu.findItem(R.id.main_drawer_activity_menu_search);
        String strSearch = Localizer.translate("Search");
        searchItem.setTitle(strSearch);
        super.setupMenu(menu);
    }

    /**
     * Moves the query to the front of recentSearches, drops an earlier copy, and removes the last
     * entry when more than five are held, then saves the list as a JSON array. For example,
     * ["a","b"] with query "b" gives count 2, removes index 1, and ends as ["b","a"].
     */
    @Override
    final void onQueryChosen(String query) {
        try {
            int count = recentSearches.size();
            // The trim runs before the duplicate check and removes at most one entry per call.
            if (count > 5) {
                recentSearches.remove(count-1);
                count--;
            }

            for (int i  = 0; i < count; i++) {
                if (recentSearches.get(i).equals(query)) {
                    recentSearches.remove(i);
                    count--;
                    break;
                }
            }

            recentSearches.add(0, query);
            // count is kept equal to the list size so that the JSON loop writes every entry.
            count++;

            JSONStringer json = new JSONStringer();
            json.array();
            for (int i = 0; i < count; i++) {
                json.value(recentSearches.get(i));
            }
            json.endArray();
            PathSegment.setHomeSearchHistories(getActivity(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    final void setSuggestions(ArrayList<String> suggestions) {
        // Changes the list passed in, adding saved queries after whatever the base class put
        // there.
        suggestions.addAll(recentSearches);
    }

    @Override
    public void handlerTask(int task, int errorCode, final int page, Object userObject) {
        switch (task) {
            case 1: {
                List<ServerConfig> configs = excludeStatusTypes((List<ServerConfig>) userObject);
                try {
                    JSONStringer json = new JSONStringer();
                    json.array();
                    for (ServerConfig config : configs) {
                        json.value(config.toJson());
                    }
                    json.endArray();
                    // Stores the JSON and the current time; onCreate checks that time with
                    // DateUtil.isToday to decide whether to fetch again.
                    PathSegment.setCacheHomePageTabs(getActivity(), json.toString());
                    PathSegment.setTimeHomePageTabs(getActivity(), System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                List<ServerConfig> configs = excludeStatusTypes((List<ServerConfig>) userObject);
                // An empty filtered list keeps the current pages.
                if (configs.size() > 0) {
                    setupFragments(configs);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds fragments as the fixed pages followed by one HomeCategoryFragment per config, each
     * given its config url under "url". It then refreshes the adapter and tab strip and returns to
     * page 0.
     */
    private void setupFragments(List<ServerConfig> configs) {
        fragments = new ArrayList<Fragment>();
        fragments.addAll(baseFragments);

        int count = configs == null ? 0 : configs.size();
        for (int i = 0; i < count; i++) {
            HomeCategoryFragment fragment = new HomeCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", configs.get(i).url);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The fixed pages keep their indexes because they are the same instances. Old category
        // pages are no longer in the list and get POSITION_NONE from getItemPosition.
        pagerAdapter.notifyDataSetChanged();

        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < configs.size(); i++) {
            tabs.add(configs.get(i).name);
        }

        // Passes only the config names, with 3 as the first argument; onCreateView passes 0 with
        // the three fixed titles included.
        headerBarLayout.setTabs(3, createTabViews(tabs));
        pager.setCurrentItem(0);
    }

    private PtrClassicFrameLayout getPtrLayout() {
        // Returns null before the view is built and after onDestroy, so callers check the result.
        return (rootView==null) ? null: (PtrClassicFrameLayout) rootView.findViewById(R.id.main_home_search_material_style_ptr_frame);
    }

    /**
     * Makes one equal-weight, centered 14 sp gray TextView per title. It uses the activity's
     * resources, so the fragment must be attached when it runs.
     */
    private List<View> createTabViews(List<String> tabs) {
        List<View> tabViews = new ArrayList<View>();
        for (String tab : tabs) {
            TextView view = new TextView(CoreApp.getInstance());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            p.weight = 1;
            view.setLayoutParams(p);
            view.setTextSize(14);
            view.setTextColor(getActivity().getResources().getColor(R.color.main_gray));
            view.setText(tab);
            view.setGravity(Gravity.CENTER);
            tabViews.add(view);
        }
        return tabViews;
    }

    @Override
    public void showViewAt(int position, View view) {
        TextView tabView = (TextView) view;
        tabView.setTextColor(getActivity().getResources().getColor(R.color.main_gray));
    }

    /**
     * Drops configs whose name is LIVE, UPCOMING or REPLAY in any case and keeps the order of the
     * rest.
     */
    private static List<ServerConfig> excludeStatusTypes(List<ServerConfig> configs) {
        List<ServerConfig> out = new ArrayList<ServerConfig>();
        for (ServerConfig config : configs) {
            if (!config.name.equalsIgnoreCase("LIVE")
                    && !config.name.equalsIgnoreCase("UPCOMING")
                    && !config.name.equalsIgnoreCase("REPLAY")) {
                out.add(config);
            }
        }
        return out;
    }

    private MoListView getListView() {
        return (rootView==null) ? null : (MoListView) rootView.findViewById(R.id.main_home_list_search_channels);
    }

    private View getEmptyView() {
        return (rootView==null) ? null : rootView.findViewById(R.id.main_home_list_search_channels_empty_view);
    }

    /**
     * Parses the cached JSON array, where each element is a config string passed to
     * ServerConfig.fromJson. On a parse error it returns null, which callers count as zero
     * configs.
     */
    private List<ServerConfig> loadChannelTypes() {
        List<ServerConfig> configs;
        try {
            JSONArray jsa = new JSONArray(PathSegment.getCacheHomePageTabs(getActivity()));
            configs = new ArrayList<>();
            for (int i = 0; i < jsa.length(); i++) {
                configs.add(ServerConfig.fromJson(jsa.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            configs = null;
        }
        return configs;
    }

    /**
     * Resets the blank view, sends the query with taskListener wrapped in a WeakTask, and then
     * shows the refresh spinner; taskListener ends the spinner when a result arrives.
     */
    @Override
    final void onQuerySearched(String query) {
        showEmptyState(getEmptyView(), TEmptyState.EINIT);
        PublicBroadcastManager.getInstance().getChannelSimpleList(new WeakTask(taskListener), true, query);
        PtrClassicFrameLayout ptrFrame = getPtrLayout();
        if (ptrFrame != null){
            ptrFrame.autoRefresh(true);
        }
    }

    @Override
    final int fetchSuggestions(String query) {
        // Returns the int from getChannelTags and uses the same weakly held taskListener as
        // searches.
        return PublicBroadcastManager.getInstance().getChannelTags(new WeakTask(taskListener), true, query);
    }

    @Override
    public final boolean isAttached(View view) {
        // True for any TextView, which includes every tab view from createTabViews.
        return view instanceof TextView;
    }

    @Override
    final SearchView findSearchView(Menu menu) {
        searchMenuItem = menu.findItem(R.id.main_drawer_activity_menu_search);
        interestedMenuItem = menu.findItem(R.id.main_drawer_activity_menu_interested_categoty);
        interestedMenuItem.setVisible(showInterestedMenu);
        searchMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(getActivity(), SearchChannelsActivity.class));
                return true;
            }
        });
        interestedMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (sortDropDownWrapper.getVisibility() == View.VISIBLE) {
                    sortDropDown.collapse();
                } else {
                    sortDropDownWrapper.setVisibility(View.VISIBLE);
                    // The height is three 48 dp rows, one for each of the three sort options added
                    // in onCreateView.
                    sortDropDown.expand(CommonUtils.dpToPx(getActivity(), 48) * 3);
                }
                return true;
            }
        });
        return (SearchView) MenuItemCompat.getActionView(searchMenuItem);
    }

    /**
     * Refreshes the visible page only if it implements MainPageCallbacks; the index check guards
     * against a shorter fragments list.
     */
    public final void refreshCurrentPage() {
        int currentPageIndex = pager.getCurrentItem();
        if (currentPageIndex < fragments.size()){
            Fragment currentPage = fragments.get(currentPageIndex);
            if (currentPage instanceof MainPageCallbacks) {
                MainPageCallbacks callback = ((MainPageCallbacks) currentPage);
                callback.refreshContent();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // recentSearches is nulled in onDestroy, so it is made again here before loading.
        if (recentSearches == null) {
            recentSearches = new ArrayList<>(5);
        }
        // History is read only while the list is empty. Entries read before a parse error stay in
        // the list.
        if (recentSearches.size() == 0) {
            try {
                JSONArray jsa = new JSONArray(PathSegment.getHomeSearchHistories(getActivity()));
                int count = jsa.length();
                recentSearches.clear();
                for (int i = 0; i < count; i++) {
                    String str = jsa.getString(i);
                    recentSearches.add(str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here because getActivity returns the host once it is attached.
        hostActivity = getActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views so that onCreateView can give it to the result list.
        if (searchAdapter == null) {
            searchAdapter = new ChannelListAdapter(getActivity());
        }
        // Registers for the events named in getEventArrayList; onDestroy unregisters.
        EventRegistration.register(this);
        // The tab list task runs only when DateUtil.isToday is false for the stored value.
        boolean isNeedLoadHomeTabListTask = DateUtil.isToday(PathSegment.getTimeHomePageTabs(getActivity())) ? false : true;
        if (isNeedLoadHomeTabListTask) {
            new HomeTabListTask(new HomeTabListTask.HomeTabListCallback() {

                @Override
                public void onLoaded(List<ServerConfig> tabs) {
                    // 1 caches the tabs, 2 shows them
                    new WeakTask(HomeSearchFragment.this, 1).post(tabs);
                    new WeakTask(HomeSearchFragment.this, 2).post(tabs);
                }
            }).execute();
        }
        HashMap<String, String> properties = new HashMap<String, String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView lives across view recreation, so all setup runs once per instance and later
        // calls only refresh the action bar and return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_page_home, container, false);
            sortOrder = PageSortStore.getInstance().getSortOrder(TPageType.EHome, getActivity());
            // getToolbarView may already have inflated the bar; the null check stops a second
            // copy.
            if (null== toolBarView) {
                toolBarView = inflater.inflate(R.layout.home_page_tool_bar, null, false);
                toolBarView.findViewById(R.id.menu_interested_categoty).setOnClickListener(toolBarClickListener);
                toolBarView.findViewById(R.id.menu_search).setOnClickListener(toolBarClickListener);
            }
            headerBarLayout = (FragHomeHeaderBarLayout) rootView.findViewById(R.id.home_header);
            headerBarLayout.setOverlayController(this);
            liveFragment = new HomeLiveFragment();
            replayFragment = new HomeReplayFragment();
            replayCategoryFragment = new FragmentHomeReplayCategory();
            replayCategoryFragment.setCallback(this);
            fragments = new ArrayList<>();

            baseFragments = new ArrayList<>();
            baseFragments.add(liveFragment);
            baseFragments.add(replayFragment);
            baseFragments.add(replayCategoryFragment);
            // Fixed pages come first, so tab titles and page indexes line up with the titles added
            // below.
            fragments.addAll(baseFragments);

            int count = 0;
            // Category pages come from the cached configs; when the cache cannot be parsed, only
            // the fixed pages are built.
            List<ServerConfig> configs = loadChannelTypes();
            count = configs == null ? 0 : configs.size();
            for (int i = 0; i < count; i++) {
                HomeCategoryFragment fragment = new HomeCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", configs.get(i).url);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            tabTitles = new ArrayList<>();
            tabTitles.add(Localizer.translate("LIVE"));
            tabTitles.add(Localizer.translate("UPCOMING"));
            tabTitles.add(Localizer.translate("REPLAY"));

            // Tab order matches page order: the three fixed titles, then each config name.
            List<String> tabs = new ArrayList<>();
            tabs.addAll(tabTitles);
            if (configs!=null && configs.size()>0) {
                int total = configs.size();
                for (int i=0; i<total; i++) {
                    tabs.add(configs.get(i).name);
                }
            }
            headerBarLayout.setTabs(0, createTabViews(tabs));
            pager = (ViewPager) rootView.findViewById(R.id.home_pager);
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
            // Keeps up to three pages on each side of the current one alive while swiping.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(pageChangeListener);
            pager.setDrawingCacheEnabled(true);

            tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.home_header_scrollview);

            PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.main_home_search_material_style_ptr_frame);
            final PtrClassicFrameLayout frame = ptrFrame;
            PtrHandler handler = ptrListener;

            // header
            final Context context = frame.getContext();
            // Horizontal drags go to the pager instead of starting a pull.
            frame.disableWhenHorizontalMove(true);
            final CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
            context.getResources().getIntArray(R.array.google_colors);
            header.invalidate();
            PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    header.setLayoutParams(layoutParams);
            // Top and bottom padding of 15 and 10, scaled by AppConfig's density.
            header.setPadding(0, (int) (15 * AppConfig.getScaledDensity()), 0, (int) (10 * AppConfig.getScaledDensity()));
            header.setPtrFrameLayout(frame);

            frame.setDurationToClose(200);
            frame.setDurationToCloseHeader(300);
            frame.setHeaderView((View) header);
            // The header is also a UI handler, so it follows the frame's refresh states.
            frame.addPtrUIHandler((PtrUIHandler) header);
            frame.setPtrHandler(handler);

            MoListView listView = (MoListView) rootView.findViewById(R.id.main_home_list_search_channels);
            // Inflated with the list as parent only for layout params, and added as a header
            // before setAdapter, which older ListView versions require.
            noResultHeader = inflater.inflate(R.layout.item_main_home_search_no_result_header, listView, false);
            TextView txtView1 = (TextView) noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_txt_main);
            txtView1.setText(Localizer.translate("No Result Found."));
            TextView txtView2 = (TextView) noResultHeader.findViewById(R.id.item_main_home_search_no_result_header_txt_secondary);
            txtView2.setText(Localizer.translate("You may like these channels"));
            listView.addHeaderView(noResultHeader);

            listView.setLeftScrollbar(AppConfig.isRtl());
            listView.setLoadMoreListener(loadMoreListener);
            listView.setAdapter(searchAdapter);

            View emptyView = rootView.findViewById(R.id.main_home_list_search_channels_empty_view);
            // Tapping the blank view closes the search action view and brings the home pager back.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchMenuItem != null) MenuItemCompat.collapseActionView(searchMenuItem);
                }
            });
            listView.setEmptyView(emptyView);
            listView.setOnItemClickListener(itemClickListener);

            gestureDetector = new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (sortDropDown.isExpanded()) sortDropDown.collapse();
                    return true;
                }
            });

            sortListView = (ListView) rootView.findViewById(R.id.home_sort_list_view);
            List<String> sortOrders = new ArrayList<>();
            sortOrders.add(Localizer.translate("Sort by recommendation"));
            sortOrders.add(Localizer.translate("Sort by popularity"));
            sortOrders.add(Localizer.translate("Sort by time"));
            sortAdapter = new SortOrderAdapter(sortOrders, sortOrder);
            sortListView.setAdapter(sortAdapter);
            // Maps the row to an order (0 recommendation, 1 popular, 2 time; any other stays
            // recommendation). It passes the order to each SortableFragment, updates the adapter
            // and saves it for the home page.
            sortListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (sortDropDown.isExpanded()) sortDropDown.collapse();
                    TSortOrderType sortOrder = TSortOrderType.ERecommendation;
                    switch (position) {
                    case 0:
                        sortOrder = TSortOrderType.ERecommendation;
                        break;
                    case 1:
                        sortOrder = TSortOrderType.EPopular;
                        break;
                    case 2:
                        sortOrder = TSortOrderType.ETime;
                        break;
                    }
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof SortableFragment) {
                            ((SortableFragment) fragment).setSortOrder(sortOrder);
                        }
                    }
                    sortAdapter.setSortOrder(sortOrder);
                    PageSortStore.getInstance().setSortOrder(TPageType.EHome, sortOrder, getActivity());
                }
            });

            sortDropDown = (DropDownListView) rootView.findViewById(R.id.home_sort_drop_down);
            sortDropDown.setListener(dropDownListener);

            sortDropDownWrapper = rootView.findViewById(R.id.home_sort_drop_down_warpper);
            // Returns true so that touches on the dim area are consumed and only the gesture
            // detector acts on them.
            sortDropDownWrapper.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }

        // Refreshes the host's action bar on every call: an ActionBarHost gets updateActionBar2,
        // and any other activity is cast to BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ActionBarHost) {
            ((ActionBarHost) activity).updateActionBar2();
        } else if (activity != null){
            ((BaseActivity) activity).updateActionBar();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistration.unregister(this);
        for (Fragment fragment : fragments) {
            if (fragment instanceof MainPageCallbacks) {
                MainPageCallbacks callback = (MainPageCallbacks) fragment;
                callback.release();
            }
        }
        searchMenuItem = null;
        interestedMenuItem = null;
        MoListView listView = getListView();
        if (listView != null) {
            listView.setAdapter(null);
            listView.removeHeaderView(noResultHeader);
            listView.setEmptyView(null);
            listView.setOnItemClickListener(null);
        }
        if (searchAdapter!=null) {
            searchAdapter.clear();
            searchAdapter = null;
        }
        if (rootView!=null) rootView = null;
        if (recentSearches != null) {
            recentSearches.clear();
            recentSearches = null;
        }
        if (noResultHeader != null) {
            noResultHeader = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onNotify(Object who, int which, Object... args) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<Integer>();
        events.add(54);
        events.add(55);
        events.add(43);
        return events;
    }

    /**
     * Passes scroll offset and selection to the header bar so that its indicator follows the
     * swipe.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetValue) {
            headerBarLayout.onPageScrolled(position, offset);
        }

        @Override
        public void onPageSelected(int position) {
            headerBarLayout.onPageSelected(position);
        }
    };

    /**
     * Buttons of the custom tool bar: sort toggles the drop-down the same way the menu item does,
     * and search opens SearchChannelsActivity.
     */
    private View.OnClickListener toolBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_interested_categoty:
                    if (sortDropDownWrapper.getVisibility() == View.VISIBLE) {
                        sortDropDown.collapse();
                    } else {
                        sortDropDownWrapper.setVisibility(View.VISIBLE);
                        sortDropDown.expand(CommonUtils.dpToPx(getActivity(), 48) * 3);
                    }
                    break;

                case R.id.menu_search:
                    startActivity(new Intent(getActivity(), SearchChannelsActivity.class));
                    break;
            }
        }
    };

    /**
     * Fades the overlay alpha with the drop-down's progress, from 0 up to 127. For example,
     * yFraction 0.5 gives (int) 63.75 = 63 while expanding. Collapsing uses 1 - yFraction.
     */
    private DropDownListView.DropDownListener dropDownListener = new DropDownListView.DropDownListener() {
        @Override
        public void onExpanding(float yFraction) {
            sortDropDownWrapper.setBackgroundColor(Color.argb((int) (yFraction * 127.5), 43, 42, 52));
        }

        @Override
        public void onCollapsing(float yFraction) {
            sortDropDownWrapper.setBackgroundColor(Color.argb((int) ((1 - yFraction) * 127.5), 43, 42, 52));
        }

        @Override
        public void onCollapsed() {
            sortDropDownWrapper.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public int getMenuResId() {
        // Home's own bar (getToolbarView) holds Sort and Search, so the toolbar menu stays empty.
        return 0;
    }

    /**
     * Inflates the bar on first use from hostActivity, so it needs onAttach to have run.
     */
    @Override
    public View getToolbarView() {
        if (null== toolBarView) {
            toolBarView = LayoutInflater.from(hostActivity).inflate(R.layout.home_page_tool_bar, null, false);
            toolBarView.findViewById(R.id.menu_interested_categoty).setOnClickListener(toolBarClickListener);
            toolBarView.findViewById(R.id.menu_search).setOnClickListener(toolBarClickListener);
        }
        return toolBarView;
    }

    /**
     * Lets the visible page handle back when it is a BackHandler that reports isReady; otherwise
     * it returns false and the host handles back.
     */
    @Override
    public boolean consumesBack() {
        int currentPageIndex = pager.getCurrentItem();
        if (currentPageIndex < fragments.size()){
            Fragment currentPage = fragments.get(currentPageIndex);
            if (currentPage instanceof BackHandler){
                BackHandler backHandler = (BackHandler) currentPage;
                if (backHandler.isReady()){
                    backHandler.activate();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onChanged(boolean isShow) {
        if (isShow){
            toolBarView.findViewById(R.id.menu_interested_categoty).setVisibility(View.VISIBLE);
        } else {
            toolBarView.findViewById(R.id.menu_interested_categoty).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean showHistorySuggestions() {
        return false;
    }

    /**
     * Reads the outer fragments list live, so changes show up after notifyDataSetChanged. getItem
     * returns null for a position past the end.
     */
    final class HomePagerAdapter extends FragmentStatePagerAdapter {

        private HomeSearchFragment owner;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            owner = HomeSearchFragment.this;
        }

        @Override
        public final int getCount() {
            return owner.fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return (position < owner.fragments.size()) ? owner.fragments.get(position) : null;
        }

        @Override
        public int getItemPosition(Object object) {
            int index = owner.fragments.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    }
}
