/*
 * Shows a paged, pull-to-refresh list of live events for the id filters given to setFilters, in
 * the chosen sort order. The list, the pull header and the adapter are wired in notifyChanged.
 * That runs from onViewCreated once core initialisation is complete, or later through the CoreApp
 * listener. Pages of 20 are requested from RecommendManager at offset pageIndex * 20, with
 * loadState (0 idle, 1 first page, 2 load more) guarding against overlapping loads. Replies that
 * do not match requestId are dropped. Global events 1 and 43 can also trigger reloads, and a
 * failure shows either an offline blank view or a toast.
 */
package fentario.mchatcore.ui.fragments.following;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.live.LiveEventAdapter;
import fentario.mchatcore.ui.adapter.live.UserClickListener;
import fentario.mchatcore.ui.fragments.LazyLoadFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowingLiveFragment extends LazyLoadFragment implements ChangeListener, EventObserver, TaskHandler, SortableFragment {

    private View rootView;
    private MoListView eventList;
    private View emptyView;
    private LiveEventAdapter liveAdapter;
    /**
     * These are the filter ids from setFilters, and only the first is sent with each request.
     * notifyChanged and setSortOrder start a load only when the list is non-empty.
     */
    private List<Integer> eventIds;
    private PtrClassicFrameLayout ptrLayout;
    private String logTag = "FragmentFollowingLive";
    /**
     * This is set once notifyChanged has run, so onViewCreated does not wire the views a second
     * time.
     */
    private boolean loaded2 = false;
    /**
     * This counts success replies since the last reset; the next load-more offset is pageIndex *
     * 20.
     */
    private int pageIndex = 0;
    /**
     * It is taken from a reply's taskType, and any non-zero value makes hasMore report that no
     * further pages exist.
     */
    private boolean noMoreData = false;
    /**
     * This holds the id of the latest request; handlerTask ignores replies with any other task id.
     */
    private int requestId = 0;
    private int loadState = 0;
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;

    public FollowingLiveFragment() {

    }

    /**
     * The index is an item offset, not a page number. Without the list view, loadState goes back
     * to 0 so that a later refresh or load more is not blocked. When offline, the method shows the
     * error and closes both the list footer and the pull header.
     */
    private void requestEvents(int index) {
        if (this.eventList == null) {
            this.loadState = 0;
            return;
        }
        if (NetworkMonitor.isNetworkConnected()) {
            if (this.eventList != null) {
                this.eventList.setLoading(true);
            }
            Integer recNumber = null;
            if (!(this.eventIds == null || this.eventIds.size() <= 0 || this.eventIds == null)) {
                // Only the first filter id is sent, and null is sent when there are no filters.
                recNumber = this.eventIds.get(0);
            }
            // Each request asks for 20 items; after two success replies, a load more asks from
            // offset 40.
            this.requestId = RecommendManager.getInstance().getSortedEventList(new WeakTask(this), true, index, 20, AppConfig.getUserId(), recNumber, this.sortOrder, false, "");
            return;
        }
        this.loadState = 0;
        showNetworkError();
        stopLoading(false, false);
        stopLoading(true, false);
    }

    /**
     * EOFFLINE shows the no-internet image, and ENULLDATA shows the empty-live image with a hint.
     * Any other state leaves the view unchanged.
     */
    private static void showEmptyState(View view, TEmptyState state) {
        switch (state) {
            case EOFFLINE:
                CommonUtils.setBlankView(view, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                return;
            case ENULLDATA:
                CommonUtils.setBlankView(view, R.drawable.ic_blank_live, Localizer.translate("No live show"), Localizer.translate("Explore previous videos or register upcoming events"));
                return;
            default:
                return;
        }
    }

    /**
     * With updatePull true the method ends the pull header's refresh; with false it hides the list
     * footer, passing setEnd through.
     */
    private void stopLoading(boolean updatePull, boolean setEnd) {
        if (updatePull) {
            if (this.ptrLayout != null) {
                this.ptrLayout.refreshComplete();
            }
        } else if (this.eventList != null) {
            this.eventList.hideFooter(setEnd);
        }
    }

    private void showNetworkError() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
        this.loadState = 0;
        // With nothing listed, the offline blank view replaces the list. Otherwise the loaded
        // events stay visible and only a toast is shown.
        if (this.liveAdapter == null || this.liveAdapter.isEmpty()) {
            if (this.emptyView != null) {
                showEmptyState(this.emptyView, TEmptyState.EOFFLINE);
            }
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This starts a first-page load only from idle. A pull made during a running load does nothing
     * here, and its header closes when that load's reply arrives.
     */
    private void refresh() {
        if (this.loadState == 0) {
            if (AppConfig.isTestMode()) {
                String str = this.logTag;
            }
            this.loadState = 1;
            this.pageIndex = 0;
            requestEvents(this.pageIndex * 20);
        }
    }

    /**
     * Forcing loadState to 0 lets a new filter or sort start even while a request is running. The
     * older reply is then dropped because requestId has changed.
     */
    private void resetAndRefresh() {
        this.loadState = 0;
        refresh();
    }

    @Override
    public void setFilters(List<Integer> eventIds) {
        markUnloaded();
        // A null or empty list keeps the previous filters and starts no refresh.
        if (eventIds != null && eventIds.size() > 0) {
            this.eventIds = eventIds;
            // The reload runs from the posted task rather than inside this call.
            new WeakTask(new TaskHandler() {
                @Override
                public final void handlerTask(int command, int taskId, int taskType, Object data) {
                    FollowingLiveFragment.this.resetAndRefresh();
                }
            }).post(null);
        }
    }

    @Override
    public void setSortOrder(TSortOrderType sortOrder) {
        if (sortOrder != null) {
            this.sortOrder = sortOrder;
            // Without filters, the order is only stored and is used by the next load.
            if (this.eventIds != null && this.eventIds.size() > 0) {
                resetAndRefresh();
            }
        }
    }

    @Override
    public void notifyChanged() {
        this.loaded2 = true;
        if (this.rootView == null) {
            // The view is inflated here if onCreateView has not already built it.
            this.rootView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.fragment_category_live, null);
        }
        this.emptyView = this.rootView.findViewById(R.id.category_live_empty_view);
        this.ptrLayout = (PtrClassicFrameLayout) this.rootView.findViewById(R.id.category_live_material_style_ptr_frame);
        PtrClassicFrameLayout frame = this.ptrLayout;
        PtrHandler pullHandler = this.pullHandler;
        Context context = frame.getContext();
        frame.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
        int[] colorResIds = context.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The top and bottom padding of 15 and 10 are scaled by density, so a density of 2 gives
        // 30 and 20 pixels.
        header.setPadding(0, (int) (15.0f * AppConfig.getScaledDensity()), 0, (int) (10.0f * AppConfig.getScaledDensity()));
        header.setPtrFrameLayout(frame);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(300);
        frame.setHeaderView((View) header);
        frame.addPtrUIHandler((PtrUIHandler) header);
        frame.setPtrHandler(pullHandler);
        this.eventList = (MoListView) this.rootView.findViewById(R.id.category_live_list);
        this.eventList.setLeftScrollbar(AppConfig.isRtl());
        if (this.liveAdapter == null) {
            this.liveAdapter = new LiveEventAdapter(getActivity());
            this.liveAdapter.setUserClickListener(this.userClickListener);
        }
        this.eventList.setLoadMoreListener(this.loadMoreListener);
        this.eventList.setAdapter(this.liveAdapter);
        // The adapter's emptiness decides when the empty view shows, and it starts in the
        // no-live-show state.
        this.eventList.setEmptyView(this.emptyView);
        showEmptyState(this.emptyView, TEmptyState.ENULLDATA);
        this.eventList.setOnItemClickListener(this.itemClickListener);
        // The first page is requested only when filters exist and no load is running.
        if (this.eventIds != null && this.eventIds.size() > 0 && this.loadState == 0) {
            if (AppConfig.isTestMode()) {
                String str = this.logTag;
            }
            this.loadState = 1;
            this.pageIndex = 0;
            requestEvents(0);
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // The list returns codes 1 and 43, the same two event codes that onNotify handles.
        ArrayList<Integer> array = new ArrayList<>();
        array.add(Integer.valueOf(1));
        array.add(Integer.valueOf(43));
        return array;
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        // Event 1 always reloads the first page. Event 43 reloads only when online and the adapter
        // exists but is empty, and shows the network error when offline.
        switch (event) {
            case 1:
                this.pageIndex = 0;
                this.loadState = 1;
                requestEvents(0);
                return;
            case 43:
                if (NetworkMonitor.isNetworkConnected()) {
                    if (this.liveAdapter != null && this.liveAdapter.isEmpty()) {
                        this.pageIndex = 0;
                        this.loadState = 1;
                        requestEvents(0);
                        return;
                    }
                    return;
                }
                showNetworkError();
                return;
            default:
                return;
        }
    }

    @Override
    public void handlerTask(int command, int taskId, int taskType, Object data) {
        // Replies after detach, or for any request but the latest, are ignored.
        if (!isDetached() && this.requestId == taskId) {
            String str;
            switch (command) {
                case 1996832781:
                    if (AppConfig.isTestMode()) {
                        str = this.logTag;
                    }
                    this.eventList.hideFooter(true);
                    this.ptrLayout.refreshComplete();
                    // pageIndex grows on every success reply, even when the data is not a List.
                    this.pageIndex++;
                    if (data instanceof List) {
                        List eventList = (List) data;
                        this.noMoreData = taskType != 0;
                        // On a first-page load, an empty reply switches the blank view to
                        // no-live-show, the events are added with false, and the fragment is
                        // marked loaded. On a load more, the events are added with true.
                        if (this.loadState == 1) {
                            if (eventList.size() == 0) {
                                showEmptyState(this.emptyView, TEmptyState.ENULLDATA);
                            }
                            this.liveAdapter.addEvents(eventList, false);
                            this.ptrLayout.refreshComplete();
                            markLoaded();
                        } else {
                            this.liveAdapter.addEvents(eventList, true);
                        }
                    }
                    // Every success reply returns the fragment to idle, so the next pull or load
                    // more can start.
                    this.loadState = 0;
                    return;
                case 1996832782:
                    // On failure the footer and header are closed and the state reset. With an
                    // empty adapter the offline blank view shows; otherwise a toast shows if the
                    // activity is attached.
                    this.eventList.hideFooter(false);
                    this.ptrLayout.refreshComplete();
                    stopLoading(false, false);
                    this.loadState = 0;
                    if (this.liveAdapter.isEmpty()) {
                        showEmptyState(this.emptyView, TEmptyState.EOFFLINE);
                        return;
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (AppConfig.isTestMode()) {
            String str = this.logTag;
        }
        super.onViewCreated(view, savedInstanceState);
        // If core initialisation has not finished, this fragment registers as a listener so that
        // notifyChanged runs later.
        if (!this.loaded2) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            // Event registration happens only with the first inflate and is undone in onDestroy.
            EventRegistration.register(this);
            this.rootView = inflater.inflate(R.layout.fragment_category_live, null);
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        if (AppConfig.isTestMode()) {
            String str = this.logTag;
        }
        super.onPause();
        if (this.liveAdapter != null) {
            // The adapter reports its session ids on every pause.
            this.liveAdapter.reportSessionIds();
        }
    }

    @Override
    public void onResume() {
        if (AppConfig.isTestMode()) {
            String str = this.logTag;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        if (AppConfig.isTestMode()) {
            String str = this.logTag;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (AppConfig.isTestMode()) {
            String str = this.logTag;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventRegistration.unregister(this);
        super.onDestroy();
    }

    private UserClickListener userClickListener = new UserClickListener() {
        @Override
        public void onUserClick(int userId, int channelId) {
            if (userId > 0) {
                ChannelProfileActivity.launch(FollowingLiveFragment.this.getActivity(), userId, channelId);
                FollowingLiveFragment.this.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };
    private PtrHandler pullHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout pullFrame) {
            FollowingLiveFragment.this.refresh();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout pullFrame, View content, View header) {
            // A pull may start only when the list content cannot scroll further up, that is, when
            // it is at the top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }
    };
    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public boolean hasMore() {
            return !FollowingLiveFragment.this.noMoreData;
        }

        @Override
        public void onLoadMore() {
            // Stat event 242401 is logged on every load-more attempt, including offline or busy
            // ones.
            StatLoggers.getLoginLogger().log(new StatEvent(242401));
            if (NetworkMonitor.isNetworkConnected()) {
                // A load more starts only from idle; it sets state 2 and asks from the current
                // page offset.
                if (FollowingLiveFragment.this.loadState == 0) {
                    if (AppConfig.isTestMode()) {
                        String str = FollowingLiveFragment.this.logTag;
                    }
                    FollowingLiveFragment.this.loadState = 2;
                    FollowingLiveFragment.this.requestEvents(FollowingLiveFragment.this.pageIndex * 20);
                    return;
                }
                return;
            }
            // When offline, the error is shown and the footer is hidden without marking the end.
            FollowingLiveFragment.this.showNetworkError();
            FollowingLiveFragment.this.stopLoading(false, false);
        }
    };
    private android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The raw list position goes to getEvent, and only EventInfo items open, with the
            // home.live source tag.
            Object object = FollowingLiveFragment.this.liveAdapter.getEvent(position);
            if (object != null && (object instanceof EventInfo)) {
                EventInfo event = (EventInfo) object;
                CommonUtils.openEventPage(FollowingLiveFragment.this.getActivity(), event, "home.live", false);
            }
        }
    };
}
