/*
 * Shows a pull-to-refresh list of live events, fetched from RecommendManager twenty at a time,
 * with a load-more footer and empty-state views for no data and for no network. One-time setup
 * happens in notifyChanged. It is called straight from onViewCreated when CoreApp has finished
 * initializing, or deferred through the CoreApp listener when it has not. Setup wires the header,
 * list, adapter and listeners, then starts the first load. Every request goes through loadEvents,
 * and the result arrives asynchronously in handlerTask, which passes the rows to the adapter,
 * advances pageIndex and returns loadState to idle. loadState is the shared guard: lifecycle,
 * refresh, sort and load-more requests start only while it is 0, but the two event-bus
 * notifications reset it and load anyway.
 */
package fentario.mchatcore.ui.fragments.following2;

import android.content.Context;
import android.content.Intent;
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
import fentario.mchatcore.logic.enumtype.TEventStatus;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.ReChooseRecommendChannelActivity;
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
    private String logTag = "FragmentFollowingLive";
    /**
     * Set by notifyChanged, so when the view is created again the wiring and the CoreApp listener
     * registration are not repeated.
     */
    private boolean initialized = false;
    private View contentView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private MoListView listView;
    private View emptyView;
    /**
     * Number of pages received since the last first-page request. Multiplied by 20 it gives the
     * offset of the next page; for example, two pages received gives offset 40.
     */
    private int pageIndex = 0;
    /**
     * Taken from the end flag of each successful response and read by the load-more listener.
     */
    private boolean hasMore = false;
    // 0 idle, 1 loading the first page, 2 loading more
    private int loadState = 0;
    /**
     * Created once in notifyChanged and kept, so rows already loaded survive view recreation. It
     * is null until setup runs, which is why the other methods null-check it.
     */
    private LiveEventAdapter eventAdapter;
    /**
     * Sent with every request. setSortOrder changes it and reloads only when no load is running.
     */
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;

    public FollowingLiveFragment() {
    }

    private View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.view_recommend_channels_btn) {
                startActivity(new Intent(getActivity(), ReChooseRecommendChannelActivity.class));
            }
        }
    };

    private UserClickListener channelClickListener = new UserClickListener() {

        @Override
        public void onUserClick(int channelId, int userId) {
            // Channel ids of zero or below are ignored, so such rows open nothing.
            if(channelId > 0) {
                ChannelProfileActivity.launch(getActivity(), channelId, userId);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept across view recreation. Registration for events is
        // renewed each time, since onDestroy unregisters and the same instance may be added again.
        EventRegistration.register(this);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_following_live, null);
        }

        return contentView;
    }

    /**
     * Removes the event-bus registration made in onCreateView and the CoreApp listener that
     * onViewCreated adds while initialization is still pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(43);
        return list;
    }

    /**
     * Event 43 reloads only when the network is connected and the adapter exists and is empty, so
     * a populated list keeps its rows. When offline it shows the network error instead. Event 1
     * always restarts from offset 0 and does not check loadState first.
     */
    @Override
    public void onNotify(Object sender, int eventId, Object... args) {
        switch (eventId) {
            case 43:
                if (!NetworkMonitor.isNetworkConnected()) {
                    showNetworkError();
                } else {
                    if (eventAdapter != null && eventAdapter.isEmpty()) {
                        pageIndex = 0;
                        loadState = 1;
                        loadEvents(pageIndex * 20);
                    }
                }
                break;
            case 1:
                pageIndex = 0;
                loadState = 1;
                loadEvents(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (eventAdapter != null) {
            eventAdapter.reportSessionIds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadFirstPage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        }
    }

    @Override
    public void notifyChanged() {
        initialized = true;
        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.fragment_following_live, null);
        }
        emptyView = contentView.findViewById(R.id.following_live_empty_view);
        ptrFrameLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.following_live_material_style_ptr_frame);
        Context context = ptrFrameLayout.getContext();
        ptrFrameLayout.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
        context.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 15 dp above and 10 dp below, converted to pixels with the screen density; at
        // density 2.0 this gives 30 px and 20 px.
        header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setDurationToClose(200);
        ptrFrameLayout.setDurationToCloseHeader(300);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(ptrHandler);

        listView = (MoListView) contentView.findViewById(R.id.following_live_list);
        listView.setLeftScrollbar(AppConfig.isRtl());
        if (eventAdapter == null) {
            eventAdapter = new LiveEventAdapter(getActivity());
            eventAdapter.setUserClickListener(channelClickListener);
        }
        listView.setLoadMoreListener(loadMoreListener);
        listView.setAdapter(eventAdapter);
        // The list shows emptyView while the adapter has no rows. showEmptyState chooses which
        // message that view carries.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(itemClickListener);

        contentView.findViewById(R.id.view_recommend_channels_btn).setOnClickListener(recommendClickListener);

        // Loads only when idle. If a request is already in flight, its response fills the adapter
        // that was just attached.
        if (loadState == 0) {
            loadState = 1;
            pageIndex = 0;
            loadEvents(0);
        }
    }

    @Override
    public void setFilters(List<Integer> filters) {

    }

    @Override
    public void setSortOrder(TSortOrderType sortOrder) {
        this.sortOrder = sortOrder;
        loadFirstPage();
    }


    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public boolean hasMore() {
            return !hasMore;
        }

        // Logs a stat event on every trigger. It then requests offset pageIndex times 20 only when
        // idle. When offline it closes the footer and shows the network error instead.
        @Override
        public void onLoadMore() {
            StatLoggers.getLoginLogger().log(new StatEvent(242401));
            if (!NetworkMonitor.isNetworkConnected()) {
                showNetworkError();
                updateLoadingState(false, false);
            } else {
                if (loadState == 0) {
                    loadState = 2;
                    // After the first page pageIndex is 1, so the first load-more asks for offset
                    // 20 and the next one for offset 40.
                    loadEvents(pageIndex * 20);
                }
            }
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
            // Pull-to-refresh is allowed only when the list cannot scroll further up, that is,
            // when it sits at its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(view);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            loadFirstPage();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = eventAdapter.getEvent(position);
            // Only rows whose item is an EventInfo open the event page; null items and other types
            // are ignored.
            if(item != null && item instanceof EventInfo){
                CommonUtils.openEventPage(getActivity(), (EventInfo) item, "home.live",false);
            }
        }
    };


    @Override
    public void handlerTask(int taskFlag, int arg1, int arg2, Object obj) {

        switch (taskFlag) {
            // event list loaded
            case 1996832779:
                // If the list view has not been set up yet, the response is dropped and loadState
                // is reset so that setup can start its own load.
                if (listView == null) {
                    loadState = 0;
                } else {
                    listView.hideFooter(true);
                    // The page is counted before the payload type is checked.
                    pageIndex++;
                    if (obj instanceof List) {
                        List list = (List) obj;
                        // arg2 is the task's end flag, non-zero after a short page.
                        hasMore = arg2 != 0;
                        // A first-page response passes false to addEvents, closes the pull header
                        // and calls markLoaded. A load-more response passes true.
                        if (loadState == 1) {
                            if (list.size() == 0) {
                                // An empty first page switches the empty view to the no-live-show
                                // message.
                                showEmptyState(emptyView, TEmptyState.ENULLDATA);
                            }
                            eventAdapter.addEvents(list, false);
                            ptrFrameLayout.refreshComplete();
                            markLoaded();
                        } else {
                            eventAdapter.addEvents(list, true);
                        }
                        loadState = 0;
                    }
                }
                break;
            // event list request failed
            case 1996832780:
                // Both indicators are closed because the failed request may have been either a
                // first-page or a load-more request.
                updateLoadingState(true, false);
                updateLoadingState(false, false);
                loadState = 0;
                // With no rows, the empty view switches to the offline message. When rows exist
                // they stay visible and a toast reports the failure instead.
                if (eventAdapter == null || eventAdapter.isEmpty()) {
                    if (emptyView != null) {
                        showEmptyState(emptyView, TEmptyState.EOFFLINE);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Resets paging and requests offset 0 only when idle, so repeated triggers from onStart,
     * pull-to-refresh and setSortOrder produce a single request.
     */
    private void loadFirstPage() {
        if (loadState == 0) {
            loadState = 1;
            pageIndex = 0;
            loadEvents(0);
        }
    }

    /**
     * Returns to idle and closes the host's loading bar, the footer and the pull header that a
     * pending load may have opened. The host activity is cast to BaseActivity for this. The error
     * then appears as a toast if rows exist, or as the offline empty view if not. Each view is
     * null-checked, so this can run before setup.
     */
    private void showNetworkError() {
        if (getActivity()!=null){
            ((BaseActivity)getActivity()).dismissLoadingBar();
        }
        loadState = 0;
        if (listView != null) {
            listView.hideFooter(false);
        }
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (eventAdapter != null && !eventAdapter.isEmpty()) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"),
                        Toast.LENGTH_LONG).show();
        } else if (emptyView != null) {
            showEmptyState(emptyView, TEmptyState.EOFFLINE);
        }
    }

    /**
     * true closes the pull-to-refresh header; false hides the list footer, passing hasMore on to
     * hideFooter.
     */
    private void updateLoadingState(boolean firstLoading, boolean hasMore) {
        if (firstLoading) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        } else {
            if (listView != null) {
                listView.hideFooter(hasMore);
            }
        }
    }


    /**
     * Sets the icon and text of the given view for the offline and no-data states. Any other state
     * leaves the view unchanged.
     */
    private static void showEmptyState(View emptyView, TEmptyState emptyState) {
        switch (emptyState) {
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                break;
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_live, Localizer.translate("No live show"), Localizer.translate("Explore previous videos or register upcoming events"));
                break;
        }
    }

    /**
     * Every request goes through here. When offline it resets loadState and shows the error
     * without contacting the server. When online it turns on the list's loading indicator and asks
     * RecommendManager for 20 live events starting at index, in the current sort order. The result
     * comes back to handlerTask through a WeakTask that wraps this fragment.
     */
    private void loadEvents(int index) {
        if (!NetworkMonitor.isNetworkConnected()) {
            loadState = 0;
            showNetworkError();
            updateLoadingState(false, false);
        } else {
            if (listView != null) {
                listView.setLoading(true);
            }
            RecommendManager.getInstance().getEventListByStatus(new WeakTask(this), true, index, 20, TEventStatus.ELive, sortOrder, false, "null");
        }
    }
}
