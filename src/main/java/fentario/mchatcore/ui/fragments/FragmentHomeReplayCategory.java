/*
 * Shows the home screen's list of top replays, fetched through RecommendManager and handed back
 * later to handlerTask through a WeakTask. Setup waits for CoreApp to finish initializing:
 * onViewCreated calls notifyChanged at once or registers as a listener, and notifyChanged builds
 * the adapter and starts the first load. loadState guards loading, where 0 is idle and 1 means a
 * load was started, and refresh starts one only from 0. A successful fresh load schedules a reload
 * with task id 489219 after replayCacheMs, and visibility or lifecycle changes reload once the
 * last load is older than staleAfterMs. On failure, an offline empty view is shown when no rows
 * are listed and no cached replay file exists; when rows are already listed, a toast is shown
 * instead.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentario.proto.event.CategoryInfoMini;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.RespGetTopShowReplayList;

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
import fentario.mchatcore.logic.enumtype.TCommonTabInnateType;
import fentario.mchatcore.logic.enumtype.TPageType;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.prefs.PageTracker;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.FeatureReplay.FeatureReplayActivity;
import fentario.mchatcore.ui.adapter.replay.CategoryReplayAdapter;
import fentario.mchatcore.ui.adapter.replay.ReplayClickListener;
import fentario.mchatcore.ui.callback.BooleanCallback;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainPageCallbacks;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class FragmentHomeReplayCategory extends LazyLoadFragment implements ChangeListener, EventObserver, TaskHandler, MainPageCallbacks, SortableFragment {
    private String logTag;
    /**
     * Set only by notifyChanged; until then onViewCreated defers to notifyChanged and visibility
     * changes never trigger a reload.
     */
    private boolean initialized;
    private CategoryReplayAdapter adapter;
    private View rootView;
    private ReplayClickListener replayListener;
    private View.OnClickListener mButtonOnClickListener;
    /**
     * Reset to 0 before each load and incremented for each response with task id 1996832793.
     */
    private int responseCount;
    /**
     * Told false when this page becomes visible and true when it is hidden.
     */
    private BooleanCallback callback;
    private TaskHandler taskHandler;
    /**
     * 1800000 ms is 30 minutes, the delay before the scheduled reload after a fresh load.
     */
    private long replayCacheMs;
    /**
     * Minimum age of the last load, 5000 ms, before start or visibility changes refresh the list.
     */
    private long staleAfterMs;
    /**
     * 0 means never loaded, so any age check against staleAfterMs passes.
     */
    private long lastLoadTime;
    private boolean userVisible;
    private int loadState;
    @BindView(R.id.home_replay_list_empty_view)
    public View mEmptyView;
    @BindView(R.id.home_replay_list)
    public RecyclerView mList;

    public FragmentHomeReplayCategory() {
        TSortOrderType sortOrder = TSortOrderType.ERecommendation;
        this.logTag = "FragmentHomeReplay";
        this.responseCount = 0;
        this.replayCacheMs = 1800000;
        this.staleAfterMs = 5000;
        this.lastLoadTime = 0;
        this.userVisible = false;
        this.loadState = 0;
        // Periodic reload once the cached replay list expires
        this.taskHandler = new TaskHandler() {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object data) {
                // Sets loadState to 1 without checking it, so this reload runs even while another
                // load is in flight.
                FragmentHomeReplayCategory.this.responseCount = 0;
                FragmentHomeReplayCategory.this.loadState = 1;
                FragmentHomeReplayCategory.this.loadReplays();
            }
        };
        this.initialized = false;
    }

    @Override
    public final void setFilters(List<Integer> filters) {
    }

    @Override
    public final void setSortOrder(TSortOrderType sortBy) {
        // sortBy is ignored, and nothing happens while a load is in flight because refresh needs
        // loadState 0.
        refresh();
    }

    public final void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void release() {
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
        CoreApp.getInstance().removeBgMessages(489219);
        if (this.adapter != null) {
            this.adapter.clearCombos();
        }
    }

    @Override
    public final void refreshContent() {
        StatLoggers.getLoginLogger().log(new StatEvent(242405).put("f", "replay"));
        if (this.mList != null) {
            this.mList.smoothScrollToPosition(0);
        }
    }

    private static void showEmptyState(View emptyView, TEmptyState emptyState) {
        // Any other state leaves the view as it was.
        switch (emptyState) {
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, fentario.rings.R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                return;
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, fentario.rings.R.drawable.ic_blank_replay, Localizer.translate("No videos here"), Localizer.translate("Explore live show or register upcoming events"));
                return;
            default:
                return;
        }
    }

    private void refresh() {
        // Skips the request while a load is in flight, so repeated triggers do not stack requests.
        if (this.loadState == 0) {
            String tag = this.logTag;
            boolean isTestMode = AppConfig.isTestMode();
            this.loadState = 1;
            this.responseCount = 0;
            loadReplays();
        }
    }

    private void loadReplays() {
        // Offline, the failure is handled synchronously; online, the result arrives later in
        // handlerTask.
        if (!NetworkMonitor.isNetworkConnected()) {
            this.loadState = 0;
            onLoadFailed();
            return;
        }
        RecommendManager.getInstance().getTopShowReplayList(new WeakTask(this), true);
    }

    private void onLoadFailed() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
        this.loadState = 0;
        // With no rows and a cached replay file present, nothing is shown, so the current view
        // stays unchanged.
        if (this.adapter == null || this.adapter.isEmpty()) {
            if (!FileCache.getInstance().exists(FileCache.replayFileName)) {
                if (this.mEmptyView != null) {
                    showEmptyState(this.mEmptyView, TEmptyState.EOFFLINE);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        // Rows are already listed, so they stay and only a toast reports the failure.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void notifyChanged() {
        this.initialized = true;
        // getActivity() is dereferenced, so this must run only while the fragment is attached.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        // Reuses the view from onCreateView when it exists, so the go-live button listener set
        // there is kept.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(fentario.rings.R.layout.fragment_home_category_replay, null);
        }
        ButterKnife.bind(this, this.rootView);
        this.mEmptyView = this.rootView.findViewById(fentario.rings.R.id.home_replay_list_empty_view);
        // Starts with the no-data view; handlerTask sets its visibility once a response arrives.
        showEmptyState(this.mEmptyView, TEmptyState.ENULLDATA);
        // The adapter is created once and kept across view recreation, so earlier rows survive.
        if (this.adapter == null) {
            this.adapter = new CategoryReplayAdapter(getActivity());
            this.adapter.setClickListener(this.replayListener);
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        this.mList.setLayoutManager(llm);
        this.mList.setAdapter(this.adapter);
        PageTracker.getInstance().trackPage(TPageType.EHome, getActivity());
        // Same guard as refresh: the first load starts only if none is in flight.
        if (this.loadState == 0) {
            String tag = this.logTag;
            boolean isTestMode = AppConfig.isTestMode();
            this.loadState = 1;
            this.responseCount = 0;
            loadReplays();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String tag = this.logTag;
        super.onViewCreated(view, savedInstanceState);
        if (this.initialized) {
            // For example, coming back 6000 ms after the last load passes the 5000 ms check and
            // refreshes.
            if (System.currentTimeMillis() - this.lastLoadTime > this.staleAfterMs) {
                refresh();
            }
        } else if (CoreApp.isInitComplete()) {
            notifyChanged();
        } else {
            // notifyChanged runs later through this listener, once CoreApp initialization
            // completes.
            CoreApp.addListener(this);
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // The ids returned here are the events handled in onNotify.
        ArrayList<Integer> eventIds = new ArrayList<>();
        eventIds.add(Integer.valueOf(1));
        eventIds.add(Integer.valueOf(43));
        return eventIds;
    }

    @Override
    public void onNotify(Object sender, int event, Object... args) {
        switch (event) {
            // Event 1 forces a reload, whatever the loadState.
            case 1:
                this.responseCount = 0;
                this.loadState = 1;
                loadReplays();
                return;
            case 43:
                // When online, reloads only if the adapter exists and is empty; a null adapter
                // means setup has not run, so nothing happens.
                if (NetworkMonitor.isNetworkConnected()) {
                    if (this.adapter != null && this.adapter.isEmpty()) {
                        this.responseCount = 0;
                        this.loadState = 1;
                        loadReplays();
                        return;
                    }
                    return;
                }
                onLoadFailed();
                return;
            default:
                return;
        }
    }

    @Override
    public void handlerTask(int taskId, int arg, int respCode, Object obj) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
        switch (taskId) {
            case 1996832793:
                String tag = this.logTag;
                boolean isTestMode = AppConfig.isTestMode();
                this.responseCount++;
                if (obj instanceof RespGetTopShowReplayList) {
                    RespGetTopShowReplayList responseObj = (RespGetTopShowReplayList) obj;

                    // A load started through loadState 1 records the load time and reschedules the
                    // timed reload; any other response only replaces the rows.
                    if (this.loadState == 1) {
                        if (responseObj.top_show_replay.size() == 0) {
                            showEmptyState(this.mEmptyView, TEmptyState.ENULLDATA);
                        }
                        android.support.pathutil.PathParser.PathSegment.clearEventIds(getActivity(), AppConfig.getUserId());
                        this.lastLoadTime = System.currentTimeMillis();
                        // Removing before posting keeps at most one timed reload pending.
                        CoreApp.getInstance().removeBgMessages(489219);
                        new WeakTask(this.taskHandler, 489219).postDelayed(null, this.replayCacheMs);
                        // Needs notifyChanged to have created the adapter first.
                        this.adapter.setCombos(responseObj.top_show_replay, true);
                        int replayChannels = responseObj.top_show_replay.size();
                        TCommonTabInnateType tabType = TCommonTabInnateType.EReplay;
                        markLoaded();
                    } else {
                        this.adapter.setCombos(responseObj.top_show_replay, true);
                    }
                    // The empty view shows only while there are no rows.
                    this.mEmptyView.setVisibility(this.adapter.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // Reset even when obj is not a RespGetTopShowReplayList, so later refreshes are
                // not blocked.
                this.loadState = 0;
                break;
            case 1996832794:
                this.loadState = 0;
                // When rows are listed they stay and only a toast reports the failure.
                if (!this.adapter.isEmpty()) {
                    CoreApp.showToast(Localizer.translate("No Internet Connection"));
                    break;
                } else {
                    // With a cached replay file present, the empty view is left unchanged.
                    if (!FileCache.getInstance().exists(FileCache.replayFileName)) {
                        showEmptyState(this.mEmptyView, TEmptyState.EOFFLINE);
                    }
                    return;
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and event registration are created only once per instance; release undoes the
        // registration.
        if (this.rootView == null) {
            EventRegistration.register(this);
            // Clearing the load time makes the next staleness check pass, so the first visible
            // start loads data.
            this.lastLoadTime = 0;
            this.rootView = inflater.inflate(fentario.rings.R.layout.fragment_home_category_replay, null);
            // mButtonOnClickListener is already set because instance initializers run before this
            // method can be called.
            this.rootView.findViewById(R.id.go_live_button).setOnClickListener(this.mButtonOnClickListener);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        String tag = this.logTag;
        // Reloads only when init is done, the data is stale and the page is visible, before
        // super.onStart runs.
        if (CoreApp.isInitComplete() && System.currentTimeMillis() - this.lastLoadTime > this.staleAfterMs && this.userVisible) {
            refresh();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        String tag = this.logTag;
        super.onStop();
    }

    @Override
    public void onPause() {
        String tag = this.logTag;
        super.onPause();
    }

    @Override
    public void onResume() {
        String tag = this.logTag;
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.userVisible = visible;
        if (this.userVisible) {
            // Reloads only once set up and when the last load is older than staleAfterMs.
            if (this.initialized && System.currentTimeMillis() - this.lastLoadTime > this.staleAfterMs) {
                refresh();
            }
            if (this.callback != null) {
                this.callback.onChanged(false);
            }
        } else if (this.callback != null) {
            this.callback.onChanged(true);
        }
        String tag = this.logTag;
    }

    {
        AbsListView.OnScrollListener mOnYrScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                String tag = FragmentHomeReplayCategory.this.logTag;
            }
        };
        // Built in the initializer so it exists before notifyChanged hands it to a new adapter.
        this.replayListener = new ReplayClickListener() {
            @Override
            public final void onChannelClick(int userId, int sourceID) {
                // Ids of 0 or less open nothing.
                if (userId > 0) {
                    ChannelProfileActivity.launch(FragmentHomeReplayCategory.this.getActivity(), userId, sourceID);
                    FragmentHomeReplayCategory.this.getActivity().overridePendingTransition(fentario.rings.R.anim.push_left_in, fentario.rings.R.anim.push_left_out);
                }
            }

            @Override
            public final void onCategoryClick(CategoryInfoMini category) {
                if (FragmentHomeReplayCategory.this.getActivity() != null) {
                    FeatureReplayActivity.launch(FragmentHomeReplayCategory.this.getActivity(), category.id.intValue(), category.name);
                }
            }

            @Override
            public final void onReplayClick(EventInfo channel) {
                // Opens the event page with the source label "home-replay".
                CommonUtils.openEventPage(FragmentHomeReplayCategory.this.getActivity(), channel, "home-replay", false);
            }
        };
        this.mButtonOnClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                switch (v.getId()) {
                    case R.id.go_live_button:
                        // Prefers the shared MainDrawerActivity instance and otherwise casts the
                        // host activity, which must then be a MainDrawerActivity.
                        if (MainDrawerActivity.getInstance() != null) {
                            MainDrawerActivity.getInstance().onGoLiveRequested();
                            return;
                        } else if (FragmentHomeReplayCategory.this.getActivity() != null) {
                            ((MainDrawerActivity) FragmentHomeReplayCategory.this.getActivity()).onGoLiveRequested();
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        };
    }
}
