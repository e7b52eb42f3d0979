/*
 * Shows a channel's broadcast events in a pull-to-refresh list that loads 20 events per page. The
 * views are set up in notifyChanged, which runs once app init completes, either directly or
 * through a CoreApp listener. That setup wires the pull header, list, adapter and listeners, then
 * starts the first load. Each load goes through loadBroadcasts to RecommendManager with a WeakTask
 * around this fragment, and handlerTask fills the adapter and resets loadState. loadState keeps
 * loads from overlapping: a refresh replaces the list and a load-more appends to it. A host can
 * supply a header view, a scroll offset and the channel id through ScrollableChild and
 * PageStateListener.
 */
package fentario.mchatcore.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastTasks;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.adapter.broadcast.BroadcastListAdapter;
import fentario.mchatcore.ui.callback.PageStateListener;
import fentario.mchatcore.ui.scroll.OnScrollListener;
import fentario.mchatcore.ui.scroll.ScrollableChild;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.ChangeListener;
import fentario.rings.R;

public final class ChannelBroadcastFragment extends BaseEventFragment implements ChangeListener, TaskHandler, ScrollableChild
{
    /**
     * Load states: IDLE lets a new load start, REFRESH marks a first-page load that replaces the
     * list and closes the pull header, and LOADING marks a load-more page that is appended.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_LOADING = LOAD_REFRESH + 1;
    /**
     * Set once notifyChanged has built the views; after that, view recreation and onStart only
     * refresh.
     */
    private boolean initialized = false;
    /**
     * Kept across view destruction, so onCreateView and notifyChanged reuse the same inflated
     * tree.
     */
    private View rootView;
    private PtrClassicFrameLayout ptrLayout;
    MoListView listView;
    BroadcastListAdapter adapter;
    private int loadState = LOAD_IDLE;
    private String tag = "FragmentProfileChannelBroadcast";
    private View emptyStateView;
    /**
     * onStart reloads only if more than this many milliseconds have passed since the last
     * successful page.
     */
    private long refreshIntervalMs = 5000;
    /**
     * Time of the last page result; 0 makes the onStart check pass once the fragment is
     * initialized.
     */
    private long lastLoadTime = 0;
    /**
     * True after a page whose end flag (the task index) was nonzero; loadMoreListener.hasMore
     * returns its negation.
     */
    private boolean hasNextPage = false;
    /**
     * Header supplied by the host through setHeaderViews; it is added at once if the list exists,
     * otherwise in notifyChanged.
     */
    private View headerView;
    /**
     * Offset handed to the adapter as available height after the next layout pass.
     */
    private int headerOffset;
    OnScrollListener scrollCallback;
    /**
     * When set, it supplies the channel id ahead of the hosting activity.
     */
    private PageStateListener profileProvider;
    /**
     * Offset asked for by scrollTo before listView existed; -1 means none, and notifyChanged
     * applies only positive values.
     */
    private int pendingScrollOffset = -1;

    /**
     * The adapter's item listener is built here so each callback can wrap this fragment in a
     * WeakTask, and the results come back to handlerTask.
     */
    public ChannelBroadcastFragment()
    {
        final ChannelBroadcastFragment fragment = this;
        adapterListener = new BroadcastListAdapter.ItemListener()
        {
            @Override
            public void onUnregister(String eventId)
            {
                StatLoggers.getLoginLogger().log(new StatEvent(242406).put("eid", eventId).put("f", "profile"));
                PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new WeakTask(fragment), true, eventId);
            }

            @Override
            public void onRemind(String eventId, EventInfo info)
            {
                StatLoggers.getLoginLogger().log(new StatEvent(242402).put("eid", eventId).put("f", "profile"));
                // Before registering the reminder, the channel owner is followed unless that user
                // is the host user; a missing channel or user id skips the follow.
                if(info.channel != null && info.channel.user_id != null && !PublicBroadcastManager.getInstance().isHostUser(info.channel.user_id.intValue()))
                {
                    PublicBroadcastManager.getInstance().followChannel(null, false, info.channel.user_id.intValue());
                }
                PublicBroadcastManager.getInstance().registerUpcomingEvent(new WeakTask(fragment), true, eventId);
            }
        };
    }

    /**
     * Separate handler for the delete-replay task started by DeleteConfirmListener, so its codes
     * stay apart from the list-loading codes in the fragment's own handlerTask.
     */
    TaskHandler taskListener = new TaskHandler()
    {
        @Override
        public void handlerTask(int err, int cmd, int index, Object data)
        {
            switch (err)
            {
                // deleting the archived broadcast failed
                case 8196:
                    Toast.makeText(getActivity(), Localizer.translate("Unable to delete archived broadcast? Please try later"), Toast.LENGTH_LONG).show();
                    break;

                // archived broadcast deleted: {channel id, media id}
                case 8197:
                    Object[] dat = (Object[]) data;
                    if(dat != null && dat.length == 2)
                    {
                        // dat[1] is the media id to remove and dat[0] the channel id; the casts
                        // expect an Integer and a Long.
                        adapter.removeReplay((Long) dat[1]);
                        PublicBroadcastTasks.getInstance().updateBroadcastTime(((Integer) dat[0]).intValue(), ((Long) dat[1]).longValue());
                    }
                    break;
            }
        }
    };

    /**
     * Receives results of tasks started with a WeakTask around this fragment: reminder updates
     * (8206 to 8209) and event list pages.
     */
    @Override
    public void handlerTask(int err, int cmd, int index, Object data)
    {
        switch (err)
        {
            case 8207:
                // Reads the event id from values[0] and the action from values[2] and passes true;
                // 8209 below reads the action from values[1] and passes false.
                if(data instanceof Object[])
                {
                    Object[] values = (Object[]) data;
                    String eventId = (String) values[0];
                    int action = (Integer) values[2];
                    if(adapter != null)
                        adapter.updateUpcoming(eventId, true, action);
                }
                break;
            case 8206:
                adapter.notifyDataSetChanged();
                break;
            case 8209:
                if(data instanceof Object[])
                {
                    Object[] values = (Object[]) data;
                    String eventId = (String) values[0];
                    int action = (Integer) values[1];
                    if(adapter != null)
                        adapter.updateUpcoming(eventId, false, action);
                }
                break;
            case 8208:
                adapter.notifyDataSetChanged();
                break;

            // loading the event list failed
            case 1996832774:
                // The footer is hidden with false here and with true on success; the pull header
                // needs closing only when a refresh started the load.
                listView.hideFooter(false);
                if(loadState == LOAD_REFRESH)
                    ptrLayout.refreshComplete();
                // Going back to IDLE lets a later refresh or load-more start.
                loadState = LOAD_IDLE;
                break;

            // event list page loaded
            case 1996832773:
                listView.hideFooter(true);
                // A nonzero index is the task's end flag (a short page); it ends load-more.
                hasNextPage = index != 0;
                // Stamped on every success, empty pages included, so onStart skips reloads within
                // refreshIntervalMs.
                lastLoadTime = System.currentTimeMillis();
                if(data instanceof List)
                {
                    List<EventInfo> events = (List<EventInfo>) data;
                    // A refresh replaces the list (append flag false) and shows the no-result view
                    // for an empty page, while a load-more appends (true). Example: a refresh
                    // returning 0 events shows the blank view, and one returning 20 hides it.
                    if(loadState == LOAD_REFRESH)
                    {
                        if(events.size() == 0)
                        {
                            showEmptyState(emptyStateView, TEmptyState.ENULLDATA);
                            emptyStateView.setVisibility(View.VISIBLE);
                        }
                        else
                            emptyStateView.setVisibility(View.GONE);
                        adapter.setEvents(events, false);
                        ptrLayout.refreshComplete();
                    }
                    else
                        adapter.setEvents(events, true);
                    // If data is not a List, loadState is left as it was.
                    loadState = LOAD_IDLE;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated only once and reused when the fragment's view is recreated.
        if(rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_profile_channel_broadcast, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The first view creation waits for app init, either by running notifyChanged now or by
        // registering with CoreApp so it runs later. Later view creations only refresh.
        if(!initialized)
        {
            if(CoreApp.isInitComplete())
            {
                notifyChanged();
            }
            else
                CoreApp.addListener(this);
        }
        else
        {
            refresh();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Reloads when the fragment returns more than refreshIntervalMs (5000 ms) after the last
        // page; for example, a return after 6 s reloads and one after 3 s does not.
        if(initialized && System.currentTimeMillis() - lastLoadTime > refreshIntervalMs)
        {
            refresh();
        }
    }

    @Override
    public void onNotify(Object source, int id, Object... args)
    {
        switch (id)
        {
            // Id 1 is the only id that getEventArrayList lists.
            case 1:
                if(NetworkMonitor.isNetworkConnected())
                {
                    // Reloads this channel's first page when no load is running.
                    refresh();
                }
                else
                    showNoInternet();
                break;
        }
    }

    private void loadBroadcasts(int offset)
    {
        // When offline, the state resets to IDLE so the load can be retried, the offline state is
        // shown, and the pull header is closed.
        if(!NetworkMonitor.isNetworkConnected())
        {
            loadState = LOAD_IDLE;
            showNoInternet();
            ptrLayout.refreshComplete();
        }
        else
        {
            // Requests 20 events starting at offset for the current channel; the result arrives in
            // this fragment's handlerTask.
            RecommendManager.getInstance().getEventList(new WeakTask(this), true, getChannelId(), offset, 20);
        }
    }

    /**
     * Fills the blank view with an icon and message for the given state; any other state leaves it
     * unchanged.
     */
    private static void showEmptyState(View mView, TEmptyState emptyState)
    {
        switch (emptyState)
        {
            case EOFFLINE:
                CommonUtils.setBlankView(mView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                break;
            case ENULLDATA:
                CommonUtils.setBlankView(mView, R.drawable.blank_profile_broadcast, Localizer.translate("No Result Found."), "");
                break;
        }
    }

    /**
     * Builds and wires all views and starts the first load. It runs on the first view creation or
     * from CoreApp once init completes; if the view was not yet inflated, it inflates it through
     * the activity and zeroes lastLoadTime.
     */
    @Override
    public void notifyChanged()
    {
        if(rootView == null)
        {
            rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_profile_channel_broadcast, null);
            lastLoadTime = 0;
        }
        emptyStateView = rootView.findViewById(R.id.channel_profile_broadcast_list_empty_view);
        ptrLayout = ((PtrClassicFrameLayout) rootView.findViewById(R.id.channel_profile_broadcast_material_style_ptr_frame));

        // pull-to-refresh header
        Context context = ptrLayout.getContext();
        // Horizontal drags do not start a pull-to-refresh.
        ptrLayout.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
        context.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The 15 dp top and 10 dp bottom padding are converted to pixels with the display density;
        // at density 3 they become 45 and 30 px.
        header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
        header.setPtrFrameLayout(ptrLayout);
        header.setTitleLoadingListener(titleListener);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(300);
        ptrLayout.setHeaderView((View) header);
        ptrLayout.addPtrUIHandler((PtrUIHandler) header);
        ptrLayout.setPtrHandler(ptrHandler);

        listView = (MoListView) rootView.findViewById(R.id.channel_profile_broadcast_list);
        // The scrollbar goes on the left in right-to-left layouts.
        listView.setLeftScrollbar(AppConfig.isRtl());
        // The adapter is created only once, so its items survive repeated notifyChanged calls.
        if(adapter == null)
        {
            adapter = new BroadcastListAdapter(getActivity());
            adapter.setListener(adapterListener);
        }
        listView.setLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(longClickListener);

        // A header set by the host before the list existed is attached now.
        if(headerView != null)
        {
            listView.addHeaderView(headerView);
            restoreScrollPosition();
        }

        // Applies a scroll requested before the list existed: an offset of 120 places item 0's top
        // 120 px above the list top.
        if(pendingScrollOffset > 0)
        {
            listView.setSelectionFromTop(0, -pendingScrollOffset);
        }

        listView.setOnScrollListener(new ListScrollListener(this));
        // Starts the first page only when no load is running; a load already in flight keeps its
        // state.
        if(loadState == LOAD_IDLE)
        {
            loadState = LOAD_REFRESH;
            loadBroadcasts(0);
        }
        initialized = true;
    }

    /**
     * Waits for the next layout pass, then gives the adapter the header offset as available
     * height. The listener removes itself, so this runs once per call.
     */
    private void restoreScrollPosition()
    {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter.setAvailableHeight(headerOffset);
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Flushes stats the adapter has queued before the fragment leaves the screen.
        if(adapter != null)
            adapter.flushPendingStats();
    }

    /**
     * Takes the channel id from the page state listener if one is set, else from a
     * ChannelProfileActivity host, else returns 0.
     */
    final int getChannelId()
    {
        int channelId = 0;
        if(profileProvider != null)
            channelId = profileProvider.getState();
        else if(getActivity() != null && getActivity() instanceof ChannelProfileActivity)
            channelId = ((ChannelProfileActivity) getActivity()).getState();
        return channelId;
    }

    /**
     * Returns the single id 1, which is the id that onNotify handles.
     */
    @Override
    public ArrayList<Integer> getEventArrayList()
    {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(Integer.valueOf(1));

        return list;
    }

    private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener()
    {
        @Override
        public boolean hasMore()
        {
            // True while the last page's end flag was zero.
            return !hasNextPage;
        }

        @Override
        public void onLoadMore()
        {
            // When offline, the footer is hidden as on a failed load and loadState is not changed.
            if(!NetworkMonitor.isNetworkConnected())
            {
                showNoInternet();
                if(listView != null)
                    listView.hideFooter(false);
            }
            else if(loadState == LOAD_IDLE)
            {
                loadState = LOAD_LOADING;
                loadBroadcasts(adapter.getCount());
            }
        }
    };

    private void showNoInternet()
    {
        // With an empty list, the blank view shows the offline state; otherwise a toast appears
        // and the shown items stay visible.
        if(adapter.isEmpty())
        {
            showEmptyState(emptyStateView, TEmptyState.EOFFLINE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
        else
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
    }

    private BroadcastListAdapter.ItemListener adapterListener;
    private PtrHandler ptrHandler = new PtrHandler()
    {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
        {
            // Pull-to-refresh is allowed only when the list cannot scroll further up, that is,
            // when it is at its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame)
        {
            refresh();
        }
    };

    @Override
    public void resetScroll()
    {
        if(headerView != null)
        {
            if(headerView.findViewById(R.id.double_scroll_loading_icon) != null)
                ((BallPulseLoadingView) headerView.findViewById(R.id.double_scroll_loading_icon)).release();
        }
    }

    /**
     * Starts a first-page reload from IDLE. During a load-more it only closes the pull header, and
     * during a running refresh it does nothing, so a second pull does not send a second request.
     */
    public void refresh()
    {
        if(loadState == LOAD_IDLE)
        {
            loadState = LOAD_REFRESH;
            loadBroadcasts(0);
        }
        else if(loadState == LOAD_LOADING)
            ptrLayout.refreshComplete();
    }

    /**
     * Handles long presses that offer to delete an archived broadcast.
     */
    private AdapterView.OnItemLongClickListener longClickListener = new ItemLongClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // List positions include header views, so the header count is subtracted and taps on
            // headers, which give a negative index, are ignored.
            final int headCount = ((MoListView) parent).getHeaderViewsCount();
            final int idx = position - headCount;
            if(idx < 0)
                return;
            Object obj = adapter.getItem(idx);
            if(obj == null)
                return;
            if(obj instanceof EventInfo)
            {
                final EventInfo info = (EventInfo) obj;
                // Status 2 or 3 opens the event page through CommonUtils, status 1 opens it in
                // WebViewActivity and logs a stat, and any other status does nothing.
                if(info.event_status.intValue() == 2 || info.event_status.intValue() == 3)
                    CommonUtils.openEventPage(getActivity(), info, "channel.profile", false);
                else if(info.event_status.intValue() == 1)
                {
                    WebViewActivity.openEventPage(getActivity(), info, false);
                    StatLoggers.getLoginLogger().log(new StatEvent(242403).put("eid", info.event_id));
                }
            }
        }
    };

    /**
     * Mirrors the pull header's loading animation on the host header's loading icon, when a header
     * is set.
     */
    private CustomPtrTitleNewView.TitleLoadingListener titleListener = new CustomPtrTitleNewView.TitleLoadingListener()
    {
        @Override
        public void onLoadingStart()
        {
            if(headerView != null)
            {
                BallPulseLoadingView loadingView = (BallPulseLoadingView) headerView.findViewById(R.id.double_scroll_loading_icon);
                loadingView.startAnimations();
            }
        }

        @Override
        public void onLoadingStop()
        {
            if(headerView != null)
            {
                BallPulseLoadingView loadingView = (BallPulseLoadingView) headerView.findViewById(R.id.double_scroll_loading_icon);
                loadingView.stopAnimations();
            }
        }
    };

    @Override
    public void setHeaderViews(View oldHeader, View header, int offset)
    {
        // Stored first so that notifyChanged can attach the header later if the list does not
        // exist yet.
        headerOffset = offset;
        headerView = header;
        if(listView != null)
        {
            // Removes the previous header so the list never holds two; afterwards the available
            // height is recomputed after layout.
            if(oldHeader != null)
                listView.removeHeaderView(oldHeader);
            listView.addHeaderView(header);
            restoreScrollPosition();
        }
    }

    @Override
    public void setScrollListener(OnScrollListener listener)
    {
        scrollCallback = listener;
    }

    public void setPageStateListener(PageStateListener provider)
    {
        profileProvider = provider;
    }

    /**
     * True only when the given view is this fragment's own list.
     */
    @Override
    public boolean isAtTop(ListView view)
    {
        return listView != null && listView == view;
    }

    /**
     * Scrolls so that item 0's top sits offset px above the list top; before the list exists, the
     * offset is stored for notifyChanged.
     */
    @Override
    public void scrollTo(int offset)
    {
        if(listView != null)
        {
            listView.setSelectionFromTop(0, -offset);
        }
        else
        {
            pendingScrollOffset = offset;
        }
    }
}
