/*
 * Shows a paged, pull-to-refresh list of replay events, filtered by the first id in eventIds and
 * ordered by sortOrder. The views are wired up in notifyChanged, which runs once CoreApp reports
 * init complete, either directly from onViewCreated or later through the CoreApp listener. Every
 * fetch goes through loadEvents, which asks RecommendManager for 20 items at an offset and keeps
 * the returned request id. handlerTask drops replies carrying any other id, then replaces or
 * appends adapter rows depending on loadState. loadState allows one request at a time: a refresh
 * or load-more starts only while it is 0, and each reply handlerTask accepts sets it back to 0.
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
import fentario.mchatcore.cache.FileCache;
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
import fentario.mchatcore.ui.adapter.live.UserClickListener;
import fentario.mchatcore.ui.adapter.replay.VerticalReplayAdapter;
import fentario.mchatcore.ui.fragments.LazyLoadFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Takes CoreApp readiness through notifyChanged, bus events through onNotify, and request replies
 * through handlerTask, all on the same shared loadState, pageIndex and requestId.
 */
public final class FollowingReplayFragment extends LazyLoadFragment implements ChangeListener, EventObserver, TaskHandler, SortableFragment {
    private View contentView;
    private PtrClassicFrameLayout ptrLayout;
    private MoListView listView;
    private View emptyView;
    private VerticalReplayAdapter adapter;
    /**
     * Filter ids set by setFilters; only the first element is sent with a request. setFilters,
     * setSortOrder and notifyChanged start a load only when this list is non-empty, but a
     * pull-to-refresh or event code 1 loads even while it is null, sending a null event id.
     */
    private List<Integer> eventIds;
    private String tag = "FragmentFollowingReplay";
    private boolean initialized = false;
    /**
     * Pages received since the last refresh. A load-more requests offset pageIndex * 20, so after
     * two pages the next request starts at item 40.
     */
    private int pageIndex = 0;
    private boolean hasNextPage = false;
    /**
     * Id returned by the latest RecommendManager call; handlerTask ignores any reply whose arg1
     * differs.
     */
    private int requestId = 0;
    private int loadState = 0; // 0: off; 1: refresh/replace all the data; 2: load more data
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;
    /**
     * Opens the channel profile of a tapped user with a slide-in transition; user ids of zero or
     * below are ignored.
     */
    private UserClickListener itemActionListener = new UserClickListener() {
        @Override
        public void onUserClick(int userId, int pageId) {
            if (userId > 0) {
                ChannelProfileActivity.launch(getActivity(), userId, pageId);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };

    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshData();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Allows a pull only when the list is already at its top, so dragging down in the
            // middle of the list scrolls it instead of refreshing.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }
    };

    /**
     * hasMore returns the negation of hasNextPage, so the list view receives true until a
     * response reports the last page.
     */
    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public boolean hasMore() {
            return !hasNextPage;
        }

        @Override
        public void onLoadMore() {
            StatLoggers.getLoginLogger().log(new StatEvent(242401));
            // With no network, closes the load-more footer at once; showNetworkError has already
            // reset loadState to 0.
            if (!NetworkMonitor.isNetworkConnected()) {
                showNetworkError();
                finishRefreshOrLoad(false, false);
            } else {
                // A load-more that arrives while a refresh or another load-more is running is
                // dropped. The offset pageIndex * 20 matches the page size of 20 used in
                // loadEvents.
                if (loadState == 0) {
                    loadState = 2;
                    loadEvents(pageIndex * 20);
                }
            }
        }
    };

    /**
     * Fills the shared empty view with an icon, title and subtitle for the given state; any other
     * TEmptyState value leaves it unchanged.
     */
    private static void showEmptyState(View emptyView, TEmptyState state){
        switch (state) {
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet,
                        Localizer.translate("No Internet"), "");
                break;
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_replay,
                        Localizer.translate("No videos here"),
                        Localizer.translate("Explore live show or register upcoming events"));
                break;
        }
    }

    /**
     * Ends the progress UI of the finished request: the pull header for a refresh, otherwise the
     * list footer, passing hasNextPageOfLoadMore on to hideFooter. Views that notifyChanged has
     * not yet created are skipped.
     */
    private void finishRefreshOrLoad(boolean isRefresh, boolean hasNextPageOfLoadMore) {
        if (isRefresh) {
            if (ptrLayout != null) {
                ptrLayout.refreshComplete();
            }
        } else {
            if (listView != null) {
                listView.hideFooter(hasNextPageOfLoadMore);
            }
        }
    }

    /**
     * Reports the missing connection and sets loadState back to 0 so a later attempt can start.
     * When the list already has rows, a toast is shown and the rows stay visible; otherwise the
     * empty view switches to the offline message.
     */
    private void showNetworkError() {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoadingBar();
        }

        loadState = 0;
        if (adapter != null && !adapter.isEmpty()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
            }
        } else {
            if (emptyView != null) {
                showEmptyState(emptyView, TEmptyState.EOFFLINE);
            }
        }
    }

    /**
     * Requests one page of 20 items starting at item index. Callers set loadState first, 1 for a
     * refresh and 2 for a load-more; the reply reaches handlerTask later through a WeakTask
     * wrapping this fragment.
     */
    private void loadEvents(int index) {
        // Views are not built yet, so the request is abandoned and loadState is reset; otherwise
        // no later load could ever start.
        if (listView == null) {
            loadState = 0;
            return;
        }

        if (!NetworkMonitor.isNetworkConnected()) {
            // Read before loadState is cleared, so that the matching progress UI, the pull header
            // or the footer, gets closed.
            boolean isRefresh = loadState == 1;
            loadState = 0;
            showNetworkError();
            finishRefreshOrLoad(isRefresh, false);
            return;
        }

        if (listView != null) {
            listView.setLoading(true);
        }

        Integer eventId = null;
        if (eventIds != null && eventIds.size() > 0) {
            eventId = eventIds.get(0);
        }
        // The new id overwrites requestId, so handlerTask drops any reply still pending from an
        // earlier request.
        requestId = RecommendManager.getInstance().getOrderedEventList(new WeakTask(this), true, index, 20, AppConfig.getUserId(), eventId, sortOrder, false, FileCache.replayFileName);
    }

    /**
     * Forces a first-page load even while a request is in flight. Clearing loadState lets
     * refreshData go ahead, and the new requestId makes handlerTask drop the older reply.
     */
    private void reload() {
        loadState = 0;
        refreshData();
    }

    /**
     * Starts a first-page load only when idle. A pull made during a load-more is ignored, and the
     * header closes when that load-more's reply arrives, because handlerTask calls refreshComplete
     * in both branches.
     */
    private void refreshData() {
        if (loadState == 0) {
            loadState = 1;
            pageIndex = 0;
            loadEvents(0);
        }
    }

    @Override
    public void setFilters(List<Integer> eventIds) {
        markUnloaded();
        if (eventIds != null && eventIds.size() > 0) {
            this.eventIds = eventIds;
            reload();
        }
    }

    @Override
    public void setSortOrder(TSortOrderType sortOrder) {
        if (sortOrder != null) {
            this.sortOrder = sortOrder;

            if (eventIds != null && eventIds.size() > 0) {
                reload();
            }
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(1);
        arrayList.add(43);
        return arrayList;
    }

    @Override
    public void notifyChanged() {
        initialized = true;

        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.fragment_category_replay, null);
        }

        emptyView = contentView.findViewById(R.id.category_replay_empty_view);

        ptrLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.category_replay_material_style_ptr_frame);

        // set up the pull-to-refresh header
        Context context = ptrLayout.getContext();
        ptrLayout.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
        context.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Top padding of 15 and bottom padding of 10, scaled by screen density; at density 2.0
        // these become 30 and 20 pixels.
        header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
        header.setPtrFrameLayout(ptrLayout);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(300);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler((PtrUIHandler) header);
        ptrLayout.setPtrHandler(refreshHandler);

        listView = (MoListView) contentView.findViewById(R.id.category_replay_list);

        listView.setLeftScrollbar(AppConfig.isRtl());

        if (adapter == null) {
            adapter = new VerticalReplayAdapter(getActivity());
            adapter.setListener(itemActionListener);
            adapter.setShowFirstHeader(true);
        }
        listView.setLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        // Sets the empty view to the no-data message up front, so a list that is still empty shows
        // it before any reply arrives.
        showEmptyState(emptyView, TEmptyState.ENULLDATA);

        listView.setOnItemClickListener(itemClickListener);

        // Starts the first load only if filters arrived before the views existed and no request is
        // already running.
        if (eventIds != null && eventIds.size() > 0 && loadState == 0) {
            loadState = 1;
            pageIndex = 0;
            loadEvents(0);
        }
    }

    /**
     * Opens the event page for a tapped row when the adapter returns an EventInfo at that
     * position; anything else is ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Object obj = adapter.getReplay(i);

            if (obj != null && (obj instanceof EventInfo)) {
                EventInfo info = (EventInfo) obj;
                CommonUtils.openEventPage(getActivity(), info, "home.live",false);
            }
        }
    };

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        // arg1 is the task id; a reply to an earlier request, superseded by a reload, is dropped.
        if (arg1 != requestId) {
            return;
        }
        // The first code carries a page of EventInfo in obj; the second branch reports a lost
        // connection.
        switch (what) {
            case 1996832785:
                listView.hideFooter(true);
                ptrLayout.refreshComplete();
                // Incremented even when obj is not a List, so the next load-more offset still
                // moves forward by 20.
                pageIndex++;
                if (obj instanceof List) {
                    List<EventInfo> infoList = (List<EventInfo>) obj;

                    // arg2 is the task's end flag: non-zero when the page was shorter than 20.
                    hasNextPage = (arg2 != 0);

                    // A refresh passes false to setReplays and marks the lazily loaded fragment as
                    // loaded; a load-more passes true, so earlier pages are kept.
                    if (loadState == 1) {
                        // An empty first page shows the no-data message again.
                        if (infoList.size() == 0) {
                            showEmptyState(emptyView, TEmptyState.ENULLDATA);
                        }

                        adapter.setReplays(infoList, false);
                        ptrLayout.refreshComplete();

                        markLoaded();
                    } else {
                        adapter.setReplays(infoList, true);
                    }
                }

                // Released after every accepted reply, whether or not obj held a List, so the next
                // refresh or load-more can start.
                loadState = 0;
                break;
            case 1996832786:
                listView.hideFooter(false);
                ptrLayout.refreshComplete();
                finishRefreshOrLoad(false, false);

                loadState = 0;

                // When rows are already shown they stay and a toast reports the problem; when
                // there are none, the empty view shows the offline message.
                if (adapter.isEmpty()) {
                    showEmptyState(emptyView, TEmptyState.EOFFLINE);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls return the same retained view. Registration for events is
        // renewed each time, since onDestroy unregisters and the same instance may be added again.
        EventRegistration.register(this);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_category_replay, null);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!initialized || savedInstanceState != null) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
    }

    @Override
    public void onNotify(Object src, int event, Object... infos) {
        switch (event) {
            case 1:
                pageIndex = 0;
                loadState = 1;
                loadEvents(0);
                break;
            case 43:
                if (NetworkMonitor.isNetworkConnected()) {
                    if (adapter != null && adapter.isEmpty()) {
                        pageIndex = 0;
                        loadState = 1;
                        loadEvents(0);
                    }
                } else {
                    showNetworkError();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.reportPendingSessions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
