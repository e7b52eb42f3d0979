/*
 * Builds its views once and pages upcoming events through load(offset), a cached, sorted list
 * request to RecommendManager for 20 events at that offset. handlerTask receives the pages, the
 * list failure and the registration updates for rows whose remind me or unregister buttons call
 * PublicBroadcastManager. Paging state lives in loadedCount and isEnd. Pull to refresh,
 * refreshContent and setSortOrder restart at 0, and the list end continues from loadedCount. Row
 * clicks open the event page in WebViewActivity; host clicks open the channel profile when there
 * is a channel.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.adapter.home.UpcomingEventAdapter;
import fentario.mchatcore.ui.main.MainPageCallbacks;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Home UPCOMING tab: upcoming events in pages of 20 with remind me / unregister and tickets;
 * pull to refresh, load more at the end; a row opens the event page.
 */
public final class HomeReplayFragment extends Fragment implements TaskHandler, MainPageCallbacks, SortableFragment, UpcomingEventAdapter.UpcomingEventListener {

    /**
     * Kept for reuse on later onCreateView calls, and checked by handlerTask to drop results that
     * arrive before any view exists.
     */
    private View rootView;
    private PtrFrameLayout ptrFrame;
    private MoListView listView;
    private View emptyView;
    /**
     * Null until the first onCreateView; release checks for that.
     */
    private UpcomingEventAdapter adapter;
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;
    /**
     * Count of events shown, which is also the offset for the next page, e.g. 20 after the first
     * full page.
     */
    private int loadedCount = 0;
    /**
     * Copied from each page result; hasMore returns its negation.
     */
    private boolean isEnd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_home_upcoming, container, false);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.home_upcoming_material_style_ptr_frame);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Header padding of 15 above and 10 below, scaled by the screen's scaled density.
        header.setPadding(0, (int) (15 * AppConfig.getScaledDensity()), 0, (int) (10 * AppConfig.getScaledDensity()));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is still running when the page returns, so handlerTask counts it as
                // a first page.
                load(0);
            }
        });

        listView = (MoListView) rootView.findViewById(R.id.home_upcoming_list);
        adapter = new UpcomingEventAdapter(getActivity());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        emptyView = rootView.findViewById(R.id.home_upcoming_empty_view);
        // The list shows this view while the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setLoadMoreListener(new MoListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues where the shown events end.
                load(loadedCount);
            }

            @Override
            public boolean hasMore() {
                return !isEnd;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type check ignores positions whose item is not an event.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EventInfo) {
                    WebViewActivity.openEventPage(getActivity(), (EventInfo) item, false);
                }
            }
        });
        // Loads the first page when the view is built.
        load(0);
        return rootView;
    }

    private void load(int offset) {
        // Asks for 20 events from the given offset in the current sort order; the reply comes back
        // to handlerTask.
        RecommendManager.getInstance().getCachedSortedEventList(new WeakTask(this), true, offset, 20, AppConfig.getUserId(), null, sortOrder, false, "home_upcoming");
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        // No views yet: nothing to update.
        if (rootView == null) {
            return;
        }
        switch (what) {
            case 1996832769: { // upcoming events
                List<EventInfo> events = (List<EventInfo>) obj;
                // A running refresh or an empty count makes this a first page and resets
                // loadedCount. Otherwise the page is added to the count, e.g. 20 loaded plus 20
                // more gives 40.
                boolean first = ptrFrame.isRefreshing() || loadedCount == 0;
                adapter.addEvents(events, !first);
                loadedCount = (first ? 0 : loadedCount) + events.size();
                isEnd = arg2 != 0; // the task reports the end of the list as non-zero
                ptrFrame.refreshComplete();
                listView.hideFooter(true);
                if (adapter.isEmpty()) {
                    CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_live, Localizer.translate("No upcoming events"), "");
                }
                break;
            }
            case 1996832770: // failed
                // A failed page keeps loadedCount and isEnd, so load more repeats the same offset.
                ptrFrame.refreshComplete();
                listView.hideFooter(false);
                if (adapter.isEmpty()) {
                    CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                }
                break;
            case 8207: { // registered: event id, registration count
                Object[] info = (Object[]) obj;
                // true marks the event's row as registered and stores its new registration count.
                adapter.updateUpcoming((String) info[0], true, (Integer) info[1]);
                break;
            }
            case 8209: { // unregistered: event id, registration count
                Object[] info = (Object[]) obj;
                adapter.updateUpcoming((String) info[0], false, (Integer) info[1]);
                break;
            }
            case 8206:
            case 8208:
                // Redraws every row from the adapter's data and asks the user to try again.
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onRemindMe(String eventId, int userId) {
        // The reply returns through this fragment's handlerTask.
        PublicBroadcastManager.getInstance().registerUpcomingEvent(new WeakTask(this), true, eventId);
    }

    @Override
    public void onUnregister(String eventId) {
        PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new WeakTask(this), true, eventId);
    }

    @Override
    public void onUserInfoClick(int userId, int channelId) {
        // Hosts without a channel (zero or below) are ignored.
        if (channelId > 0) {
            ChannelProfileActivity.launch(getActivity(), userId, channelId);
        }
    }

    @Override
    public void refreshContent() {
        if (listView != null) {
            // Goes back to the top, then autoRefresh triggers onRefreshBegin and so load(0).
            listView.setSelection(0);
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void release() {
        if (adapter != null) {
            // Null before the first onCreateView.
            adapter.reportStats();
        }
    }

    @Override
    public void setFilters(List<Integer> filter) {
    }

    @Override
    public void setSortOrder(TSortOrderType sort) {
        sortOrder = sort;
        // Without views only the order is stored, and the first load in onCreateView uses it.
        if (rootView != null) {
            // Reset so the next result counts as a first page.
            loadedCount = 0;
            load(0);
        }
    }
}
