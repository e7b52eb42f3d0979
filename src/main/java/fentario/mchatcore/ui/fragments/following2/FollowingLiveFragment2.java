/*
 * Shows a pull-to-refresh, paged list of upcoming events, asking RecommendManager for twenty items
 * per page in the current sort order and passing the replies to EventListAdapter. The views are
 * wired in notifyChanged. onViewCreated calls it directly once CoreApp has finished initialising,
 * or else registers the fragment as a CoreApp listener so it is called later. Pull-to-refresh,
 * onStart, sort changes and event notifications restart at page 0, while the list footer asks for
 * the next page. loadState keeps these paths from stacking loads, and all network results come
 * back through handlerTask, which fills the rows, updates remind status or shows an empty or
 * offline state.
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
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TEventStatus;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.ReChooseRecommendChannelActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.adapter.event2.EventListAdapter;
import fentario.mchatcore.ui.fragments.LazyLoadFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowingLiveFragment2 extends LazyLoadFragment
        implements ChangeListener, EventObserver, TaskHandler, SortableFragment {

    private String TAG = "FragmentFollowingLive";
    /**
     * Set by notifyChanged so that onViewCreated wires the views only once per fragment instance;
     * it is never cleared.
     */
    private boolean registered = false;

    private MoListView listView;
    private EventListAdapter adapter;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * Index of the next page to request; requestPage turns it into an offset of page * 20, so page
     * 2 asks for items 40 to 59.
     */
    private int page = 0;
    /**
     * Taken from the sub-result code of the last list reply; while true, hasMore reports false and
     * the footer stops asking for pages.
     */
    private boolean isEnd = false;
    private View emptyView;
    // 0: idle, 1: loading the first page, 2: loading the next page
    private int loadState = 0;

    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;

    private View rootView;

    /**
     * Offline, nothing is sent: state goes idle, the offline feedback is shown and the footer
     * closes. Online, the loading footer is shown and 20 upcoming events are requested from offset
     * page * 20 (offset 20 for page 1), with the reply delivered to handlerTask through a WeakTask
     * built from this fragment.
     */
    private void requestPage(int page) {
        if (!NetworkMonitor.isNetworkConnected()) {
            loadState = 0;
            showNetworkError();
            finishLoading(false, false);
        } else {
            if (listView != null) {listView.setLoading(true);}
            RecommendManager.getInstance().getEventListByStatus(new WeakTask(this), true, page * 20, 20, TEventStatus.EUpcoming, sortOrder, false, "null");
        }
    }


    private View.OnClickListener recommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_recommend_channels_btn) {
                startActivity(new Intent(getActivity(), ReChooseRecommendChannelActivity.class));
            }
        }
    };

    /**
     * Row callbacks for the adapter; remind and unregister requests report back to handlerTask,
     * and a user index of zero or below is ignored.
     */
    private fentario.mchatcore.ui.adapter.event.EventListAdapter.OnEventActionListener actionListener = new fentario.mchatcore.ui.adapter.event.EventListAdapter.OnEventActionListener() {
        @Override
        public void onUserInfoClicked(int userIdx, int source) {
            if (userIdx > 0) {
                ChannelProfileActivity.launch(getActivity(), userIdx, source);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }

        @Override
        public void onRemindClicked(String eventId) {
            PublicBroadcastManager.getInstance().registerUpcomingEvent(new WeakTask(FollowingLiveFragment2.this), true, eventId);
        }

        @Override
        public void onUnregisterClicked(String eventId) {
            PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new WeakTask(FollowingLiveFragment2.this), true, eventId);
        }
    };

    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadFirstPage();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is allowed only when the list content cannot scroll further up, that is when
            // it sits at its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }
    };

    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The stat is logged before any check, so it counts every footer trigger, including
            // offline ones and ones ignored because a load is running.
            StatLoggers.getLoginLogger().log(new StatEvent(242401));
            if (!NetworkMonitor.isNetworkConnected()){
                showNetworkError();
                finishLoading(false, false);
                return;
            }
            // A first-page or next-page load is already in flight, so this trigger is dropped.
            if (loadState != 0) {
                return;
            }
            loadState = 2;
            requestPage(page);
        }

        @Override
        public boolean hasMore() {
            return !isEnd;
        }
    };

    /**
     * Called from onStart, pull-to-refresh and setSortOrder; the idle check stops these from
     * stacking requests, so a call made during a load is ignored.
     */
    private void loadFirstPage() {
        // Send request when in default state
        if (loadState != 0) {return;}
        loadState = 1;
        this.page = 0;
        requestPage(page);
    }

    /**
     * Closes the refresh header when isRefresh is true, otherwise the list footer, passing success
     * to hideFooter.
     */
    private void finishLoading(boolean isRefresh, boolean success) {
        if (isRefresh) {
            if (ptrFrame != null) {ptrFrame.refreshComplete();}

        } else {
            if (listView != null) {listView.hideFooter(success);}
        }
    }

    @Override
    public void setFilters(List<Integer> filters) {

    }

    /**
     * The new order is used by every later request; if a load is running the reload is skipped,
     * and the order takes effect on the next request.
     */
    @Override
    public void setSortOrder(TSortOrderType order) {
        sortOrder = order;
        loadFirstPage();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only EventInfo rows open the event page; other items and null are ignored.
            Object o = adapter.getItem(position);
            if (o != null && o instanceof EventInfo) {
                EventInfo eventInfo = (EventInfo) o;
                WebViewActivity.openEventPage(getActivity(), eventInfo, false);
            }
        }
    };

    // Fills the blank view for the given empty state
    private static void showEmptyState(View emptyView, TEmptyState emptyState) {
        // States other than ENULLDATA and EOFFLINE leave the blank view as it is.
        switch (emptyState) {
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_upcoming,
                        Localizer.translate("No upcoming events"), Localizer.translate("Explore live show or previous videos"));
                break;
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet,
                        Localizer.translate("No Internet"), "");
                break;
        }
    }

    /**
     * Resets to idle and closes both footer and refresh header. When rows are already shown it
     * only toasts so the list stays visible; otherwise the empty view switches to the offline
     * state.
     */
    private void showNetworkError() {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoadingBar();
        }
        loadState = 0;
        if (listView != null) {listView.hideFooter(false);}
        if (ptrFrame != null) {ptrFrame.refreshComplete();}
        if (adapter != null && !adapter.isEmpty()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            if (emptyView != null) {
                showEmptyState(emptyView, TEmptyState.EOFFLINE);
            }
        }
    }

    /**
     * Runs from onViewCreated or from CoreApp once init completes. It inflates the layout itself
     * if onCreateView has not kept one, builds the refresh header, and attaches the adapter, which
     * is created only on the first call so its rows survive view recreation. It ends by loading
     * page 0 when idle.
     */
    @Override
    public void notifyChanged() {
        registered = true;
        if (rootView == null) {
            rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_following_upcoming, null);
        }
        emptyView = rootView.findViewById(R.id.following_upcoming_empty_view);

        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.following_upcoming_material_style_ptr_frame);
        ptrFrame.disableWhenHorizontalMove(true);
        // The header is both the visible view and a UI handler, so it must be passed to
        // setHeaderView and addPtrUIHandler.
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(ptrFrame.getContext());
        ptrFrame.getContext().getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lp);
        // Top and bottom padding of 15 and 10 scaled-density units, for example 30 and 20 pixels
        // at a scaled density of 2.
        header.setPadding(0, (int) (15 * AppConfig.getScaledDensity()), 0, (int) (10 * AppConfig.getScaledDensity()));
        header.setPtrFrameLayout(ptrFrame);
        // Durations are in milliseconds.
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(300);
        ptrFrame.setHeaderView((View) header);
        ptrFrame.addPtrUIHandler((PtrUIHandler) header);
        ptrFrame.setPtrHandler(ptrHandler);

        listView = (MoListView) rootView.findViewById(R.id.following_upcoming_list);
        listView.setLeftScrollbar(AppConfig.isRtl());
        if (adapter == null) {
            adapter = new EventListAdapter(getActivity());
            adapter.setActionListener(actionListener);
        }
        listView.setLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        // The list shows emptyView whenever the adapter has no rows, which is why the empty and
        // offline states are drawn into it.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(itemClickListener);
        rootView.findViewById(R.id.view_recommend_channels_btn).setOnClickListener(recommendClickListener);

        // Same start as loadFirstPage, skipped while a request is in flight.
        if (loadState == 0) {
            loadState = 1;
            page = 0;
            requestPage(page);
        }
    }

    /**
     * Returns the two observer ids, 1 and 43, that onNotify handles.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(1);
        arrayList.add(43);
        return arrayList;
    }

    @Override
    public void handlerTask(int operationId, int resultCode, int subResultCode, Object data) {
        // Every result first dismisses the activity's loading bar when the fragment is attached.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissLoadingBar();
        }
        switch (operationId) {
            case 8207:
                // Expects an Object[] with the event id first and an int status third, and updates
                // that row with the flag true.
                if (data instanceof Object[]) {
                    Object[] infos = ((Object[]) data);
                    String eventId = (String) infos[0];
                    int status = (int) infos[2];
                    if (adapter != null) {
                        adapter.updateUpcomingInfo(eventId, true, status);
                    }
                }
                break;
            case 8206:
                // Redraws the rows and asks the user to retry.
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"),
                        Toast.LENGTH_LONG).show();
                break;
            case 8209:
                // Same shape as above except that the status is the second item, and the row is
                // updated with the flag false.
                if (data instanceof Object[]) {
                    Object[] infos = ((Object[]) data);
                    String eventId = (String) infos[0];
                    int status = (int) infos[1];
                    if (adapter != null) {
                        adapter.updateUpcomingInfo(eventId, false, status);
                    }
                }
                break;
            case 8208:
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"),
                        Toast.LENGTH_LONG).show();
                break;
            case 1996832779:
                // List reply: without a list view the data is dropped and the state returns to
                // idle.
                if (listView == null) {
                    loadState = 0;
                    return;
                }
                listView.hideFooter(true);
                // page advances before the data is checked, so the next footer load asks for the
                // following offset.
                page++;
                if (data != null && data instanceof List) {
                    List<EventInfo> events = (List<EventInfo>)data;
                    // Any nonzero sub-result code marks the last page, for example 1 ends footer
                    // loading.
                    isEnd = subResultCode != 0;
                    // A first-page reply shows the no-data state when empty, sets the rows with
                    // the flag false, closes the refresh header and calls markLoaded; a next-page
                    // reply sets them with the flag true.
                    if (loadState == 1) {
                        if (events.size() == 0) {
                            showEmptyState(emptyView, TEmptyState.ENULLDATA);
                        }
                        adapter.setEvents(events, false);
                        ptrFrame.refreshComplete();
                        markLoaded();
                    } else {
                        adapter.setEvents(events, true);
                    }
                    loadState = 0;
                }
                break;
            case 1996832780:
                // The failed request may have come from either the refresh or the footer path, so
                // both are closed before the same toast-or-offline choice as showNetworkError.
                finishLoading(true, false);
                finishLoading(false, false);
                loadState = 0;
                if (adapter != null && !adapter.isEmpty()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"),
                                Toast.LENGTH_LONG).show();
                    }
                } else if (emptyView != null) {
                    showEmptyState(emptyView, TEmptyState.EOFFLINE);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. Event registration is renewed each time,
        // since onDestroy unregisters and the same instance may be added again.
        EventRegistration.register(this);
        // The root view is inflated only once and returned again on later calls.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_following_upcoming, null);
        }
        return rootView;
    }

    @Override
    public void onNotify(Object subject, int observerId, Object... args) {
        // Observer 1 reloads page 0 without checking loadState, so it runs even during another
        // load. Observer 43 reloads only when online and the list is empty, and offline shows the
        // network error.
        switch (observerId) {
            case 1:
                page = 0;
                loadState = 1;
                requestPage(page);
                break;
            case 43:
                if (NetworkMonitor.isNetworkConnected()) {
                    if (adapter != null && adapter.isEmpty()) {
                        page = 0;
                        loadState = 0;
                        requestPage(page);
                    }
                } else {
                    showNetworkError();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations are undone; removeListener covers the case where onViewCreated waited
        // for CoreApp.
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 0 on each start, subject to the idle check; if the views are not wired yet,
        // requestPage skips the footer call because listView is null.
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Gives the adapter a chance to write out its collected statistics whenever the fragment
        // pauses.
        if (adapter != null) {adapter.flushStatistics();}
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired only once; if CoreApp is still initialising, notifyChanged is deferred
        // until it reports completion.
        if (!registered) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        }
    }

}
