/*
 * Shows a paged list of a channel's followers inside a pull-to-refresh frame, requesting 20
 * entries at a time through PublicBroadcastManager.getReplayMediaList and receiving the replies in
 * handlerTask. Views are built in notifyChanged, either right away from onViewCreated or later,
 * once CoreApp reports through the ChangeListener callback that its initialization is complete. A
 * single loadState field sequences the loads: pull-to-refresh, the first build and event 1 start
 * first-page loads that replace the adapter contents, load-more starts paging loads that append,
 * and each reply sets the state back to idle. A host screen drives scrolling and a shared header
 * view through the ScrollableChild methods, and replies to follow and unfollow taps come back
 * through a separate handler that redraws the adapter.
 */
package fentario.mchatcore.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.session.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.FollowerAdapter;
import fentario.mchatcore.ui.callback.PageStateListener;
import fentario.mchatcore.ui.scroll.OnScrollListener;
import fentario.mchatcore.ui.scroll.ScrollableChild;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Acts as the ChangeListener for CoreApp start-up, as the TaskHandler for follower-page replies
 * and for its own redraw tasks, and as a ScrollableChild for the host screen.
 */
public final class ChannelFollowersFragment extends BaseEventFragment implements ChangeListener, TaskHandler, ScrollableChild {
    private View rootView;
    private View emptyView;

    private View headerView;

    private FollowerAdapter adapter;
    MoListView listView;

    private PtrClassicFrameLayout refreshLayout;

    private boolean initialized = false;

    /**
     * 0 means idle, 1 means a first-page load is running, and 2 means a paging load is running.
     * New requests start only from 0, except for event 1 in onNotify.
     */
    private int loadState = 0;

    private String tag = "FragmentProfileChannelFollowers";

    /**
     * Set from each page reply and read by the load-more listener's hasMore, so the list stops
     * asking for pages once it is true.
     */
    private boolean reachedEnd = false;

    /**
     * Scroll amount passed in with the shared header and handed to the adapter as the list height
     * after the next layout pass.
     */
    private int headerPosition;
    private PageStateListener channelProvider;
    private ProfileActionListener pageListener;
    private OnScrollListener scrollListener;
    /**
     * -1 means no scroll is pending. scrollTo stores a value here while the list does not exist
     * yet, and notifyChanged applies it only when it is greater than zero.
     */
    private int pendingScrollOffset = -1;

    private void loadFollowers(int offset) {
        // When offline, the request is dropped: loadState goes back to idle so that a later
        // attempt can start, and the refresh header is closed so the spinner does not stay open.
        if (!NetworkMonitor.isNetworkConnected()) {
            showNoNetwork();
            loadState = 0;
            if (refreshLayout != null) refreshLayout.refreshComplete();
            return;
        }
        // The offset is the number of rows to skip and 20 is the page size; the reply arrives
        // asynchronously in handlerTask.
        PublicBroadcastManager.getInstance().getReplayMediaList(new WeakTask(this), true, resolveChannelId(), offset, 20);
    }

    private int resolveChannelId() {
        // Prefers the page-state provider, then the hosting ChannelProfileActivity, and otherwise
        // 0. An id of 0 falls back to the logged-in user, so with no provider and some other
        // activity the user's own followers are loaded.
        int id = channelProvider != null? channelProvider.getState()
                : ((getActivity() != null && getActivity() instanceof ChannelProfileActivity)?
                ((ChannelProfileActivity)getActivity()).getState() : 0);
        return id == 0? AppConfig.getUserId() : id;
    }

    private void showNoNetwork() {
        // With nothing listed, the offline blank view takes the place of the list; when rows are
        // already shown they stay, and only a toast is raised.
        if (adapter.isEmpty()) {
            showEmptyState(TEmptyState.EOFFLINE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        }
    }

    private void showEmptyState(TEmptyState reason) {
        showEmptyState(emptyView, reason);
    }

    private static void showEmptyState(View emptyView, TEmptyState reason) {
        // Only the offline and no-data reasons fill in the blank view; any other reason leaves it
        // as it was.
        switch (reason) {
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                break;
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, R.drawable.blank_profile_follower, Localizer.translate("No Result Found."), "");
                break;
            default:
                break;
        }
    }

    private void restoreHeaderPosition() {
        // setListHeight must wait until the list has been laid out with its new header, so it runs
        // on the next global layout pass. The listener removes itself at once so that it fires a
        // single time.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter.setListHeight(headerPosition);
            }
        });
    }

    @Override
    public void scrollTo(int scrollTop) {
        if (listView != null) {
            // Keeps the first row at position 0 and shifts it up by scrollTop pixels; for example,
            // 120 places the top of the list 120 pixels above the view's top edge.
            listView.setSelectionFromTop(0, -scrollTop);
        } else {
            pendingScrollOffset = scrollTop;
        }
    }

    @Override
    public void setHeaderViews(View old, View newHeader, int storeScrollY) {
        headerPosition = storeScrollY;
        headerView = newHeader;
        if (listView != null) {
            if (old != null) {
                listView.removeHeaderView(old);
            }
            listView.addHeaderView(newHeader);
            restoreHeaderPosition();
        }
    }

    @Override
    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setPageStateListener(PageStateListener provider) {
        this.channelProvider = provider;
    }

    public void setPageListener(ProfileActionListener listener) {
        this.pageListener = listener;
    }

    @Override
    public boolean isAtTop(ListView list) {
        // True only when the given list is this fragment's own list view.
        return listView != null && listView == list;
    }

    @Override
    public void resetScroll() {
        // Does nothing unless a header is set and it holds the loading icon.
        if (headerView == null || headerView.findViewById(R.id.double_scroll_loading_icon) == null) return;
        ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).release();
    }

    /**
     * Both callbacks choose between unfollow and follow depending on whether isHostUser holds for
     * the tapped id, log a stat event tagged with the list it came from, and route the reply to
     * taskListener rather than to this fragment.
     */
    private FollowerAdapter.FollowerClickListener followerListener = new FollowerAdapter.FollowerClickListener() {
        @Override
        public void onFollowerClicked(FollowerInfo followerInfo) {
            final int userId = followerInfo.user_id;
            int dfg;
            if (!NetworkMonitor.isNetworkConnected()) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
                dfg = -1;
            } else if (PublicBroadcastManager.getInstance().isHostUser(userId)) {// unfollow
                StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", "user.profile.fan_list").put("target_id", userId));
                dfg = PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(taskListener), true, userId);
            } else {// follow
                StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", "user.profile.fan_list").put("target_id", userId));
                dfg = PublicBroadcastManager.getInstance().followChannel(new WeakTask(taskListener), true, userId);
            }
        }

        @Override
        public void onUserClicked(UserInfo userInfo) {
            final int userId = userInfo.user_id;
            int dfg;
            if (!NetworkMonitor.isNetworkConnected()) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
                dfg = -1;
            } else if (PublicBroadcastManager.getInstance().isHostUser(userId)) {// unfollow
                StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", "user.profile.following_list").put("target_id", userId));
                dfg = PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(taskListener), true, userId);
            } else {// follow
                StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", "user.profile.following_list").put("target_id", userId));
                dfg = PublicBroadcastManager.getInstance().followChannel(new WeakTask(taskListener), true, userId);
            }
        }
    };

    /**
     * This is skipped while any load is in flight; a pull-to-refresh during paging only closes the
     * header.
     */
    public void loadFirstPage() {
        // A second call while a load is running never sends a duplicate request. During paging
        // (state 2) it only closes the refresh header; during a first-page load (state 1) it does
        // nothing, because the reply will close the header itself.
        if (loadState == 0) {
            loadState = 1;
            loadFollowers(0);
        } else if (loadState == 2) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void notifyChanged() {
        if (rootView == null) {
            // This can run from the CoreApp listener before onCreateView has inflated the root, so
            // the layout is inflated here as well, and onCreateView then reuses it.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.fragment_profile_channel_followers, null);
        }
        emptyView = rootView.findViewById(R.id.channel_profile_follower_list_empty_view);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.channel_profile_follower_material_style_ptr_frame);
        Context context = refreshLayout.getContext();
        refreshLayout.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
        context.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The header padding is scaled by screen density: 15 top and 10 bottom, so at density 2.0
        // it is 30 and 20 pixels.
        header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
        header.setPtrFrameLayout(refreshLayout);
        header.setTitleLoadingListener(titleListener);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(300);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler((PtrUIHandler) header);
        refreshLayout.setPtrHandler(refreshHandler);
        listView = (MoListView) rootView.findViewById(R.id.channel_profile_follower_list);
        listView.setLeftScrollbar(AppConfig.isRtl());
        // The adapter is created only once, so rows already loaded survive when the views are
        // rebuilt.
        if (adapter == null) {
            adapter = new FollowerAdapter(followerListener);
        }
        listView.setLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // A header that arrived through setHeaderViews before the list existed is attached here.
        if (headerView != null) {
            listView.addHeaderView(headerView);
            restoreHeaderPosition();
        }

        if (pendingScrollOffset > 0) {
            listView.setSelectionFromTop(0, -pendingScrollOffset);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int i, int i1, int i2) {
                // Every scroll is forwarded to the host, which uses it to keep its shared header
                // in step with this list.
                if (scrollListener != null) scrollListener.onScrolled(listView);
            }
        });

        // Only the first build starts a load; if a load is already running, no second request is
        // sent.
        if (loadState == 0) {
            loadState = 1;
            loadFollowers(0);
        }
        initialized = true;
    }

    PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh is allowed only when the list is already scrolled to its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadFirstPage();
        }
    };

    MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {

        @Override
        public boolean hasMore() {
            return !reachedEnd;
        }

        @Override
        public void onLoadMore() {
            // Offline, the footer is hidden and no request is made, so loadState stays idle and a
            // later scroll can try again.
            if (!NetworkMonitor.isNetworkConnected()) {
                showNoNetwork();
                if (listView != null)
                    listView.hideFooter(false);
                return;
            }
            // The offset is the current row count; with 40 rows loaded, the request asks for 20
            // more starting at 40.
            if (loadState == 0) {
                loadState = 2;
                loadFollowers(adapter.getCount());
            }
        }
    };

    private TaskHandler taskListener = new TaskHandler() {

        @Override
        public void handlerTask(int taskId, int arg1, int arg2, Object attendData) {
            // Every reply queues task 257 at the front of this fragment's queue; that task posts
            // 258, which redraws the adapter so follow buttons show the new state.
            new WeakTask(ChannelFollowersFragment.this, 257).postAtFront(null);

            switch (taskId) {
                case 9515:
                    // The page-state provider is told about the reply only when the list shown is
                    // the logged-in user's own and a provider is set.
                    if (resolveChannelId() != AppConfig.getUserId() || channelProvider == null) break;
                    channelProvider.onStart2();
                    break;
                case 9517:
                    if (resolveChannelId() != AppConfig.getUserId() || channelProvider == null) break;
                    channelProvider.onStop2();
                    break;
                default:
                    break;
            }
        }
    };

    private CustomPtrTitleNewView.TitleLoadingListener titleListener = new CustomPtrTitleNewView.TitleLoadingListener() {
        @Override
        public void onLoadingStart() {
            // Start and stop of the refresh title animation are mirrored on the loading icon
            // inside the shared header, if there is one.
            if (headerView != null) ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).startAnimations();
        }

        @Override
        public void onLoadingStop() {
            if (headerView != null) ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).stopAnimations();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions include header rows, so the header count is subtracted; with one
            // header, position 3 maps to follower 2. A tap on a header gives a negative index and
            // is ignored.
            int idx = position - ((MoListView) parent).getHeaderViewsCount();
            if (idx >= 0) {
                FollowerInfo item = adapter.getFollower(idx);
                if (item != null) {
                    // When no page listener is set, the current activity is finished before the
                    // tapped user's profile is launched, so the profiles do not pile up on the
                    // back stack.
                    if (pageListener == null) {
                        getActivity().finish();
                    }
                    ChannelProfileActivity.launch(getActivity(), item.user_id, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation, so the list, adapter and header stay the
        // same objects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile_channel_followers, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first creation builds the views, waiting for CoreApp if it is not ready yet; later
        // creations only ask for a fresh first page.
        if (!initialized) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        } else { // loadFirstPage again
            loadFirstPage();
        }
    }

    @Override
    public void onNotify(Object type, int event, Object... args) {
        switch (event) {
            case 1:
                if (!NetworkMonitor.isNetworkConnected()) {
                    showNoNetwork();
                    return;
                }
                // Event 1 forces a first-page reload of this channel's followers, even while
                // another load is running.
                loadState = 1;
                // The request is sent directly rather than through loadFollowers, so no offline
                // reset happens here; that check is done just above.
                PublicBroadcastManager.getInstance().getReplayMediaList(new WeakTask(this), true, resolveChannelId(), 0, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> eventArrayList = new ArrayList<>();
        // Event 1 is the only event this fragment subscribes to, and it is handled in onNotify.
        eventArrayList.add(1);
        return eventArrayList;
    }

    @Override
    public void handlerTask(int taskId, int arg1, int arg2, Object attendData) {
        switch (taskId) {
            case 257:
                // The redraw is posted as a second task instead of running here, so it happens on
                // a later pass of the queue.
                new WeakTask(this, 258).post(null);
                break;
            case 258:
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case 9537:
                List list;
                listView.hideFooter(true);
                // A nonzero arg2 marks the last page. The footer is hidden and this flag is set
                // before the payload is checked, and only a List payload is applied.
                reachedEnd = arg2 != 0;
                if (attendData instanceof List) {
                    list = (List) attendData;
                } else return;
                // A first-page reply replaces the rows and shows the no-result view when the list
                // is empty; a paging reply appends to the rows already shown.
                if (loadState == 1) {
                    if (list.size() == 0) {
                        showEmptyState(TEmptyState.ENULLDATA);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.updateFollowers(list, false);
                    refreshLayout.refreshComplete();
                } else {
                    adapter.updateFollowers(list, true);
                }
                loadState = 0;
                break;
            case 9536:
                // When this reply arrives, the footer is hidden, the refresh header is closed if a
                // first-page load was running, and the state goes back to idle so that a retry can
                // start.
                listView.hideFooter(false);
                if (loadState == 1) refreshLayout.refreshComplete();
                loadState = 0;
                break;
        }
    }
}
