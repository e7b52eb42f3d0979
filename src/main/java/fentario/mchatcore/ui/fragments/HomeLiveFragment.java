/*
 * Builds its views once and keeps them in rootView. It then pages through events with
 * load(offset), which asks RecommendManager for 20 items at that offset in the current sortOrder.
 * Results and failures come back as messages to handlerTask, which passes pages to the adapter,
 * updates loadedCount and isEnd, and ends the refresh and footer indicators. Pull to refresh,
 * refreshContent and setSortOrder restart at offset 0, while reaching the list end continues from
 * loadedCount. Ads are requested once per build and fill the banner header.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fentario.proto.advertisement.AdvertisementInfo;
import com.fentario.proto.event.EventInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.home.LiveListAdapter;
import fentario.mchatcore.ui.main.MainPageCallbacks;
import fentario.mchatcore.ui.main.action.AdLoader;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.ui.widget.SwitchBanner.BannerView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Home LIVE tab: the ad banner over the live events (then replays) in pages of 20; pull to
 * refresh, load more at the end, a row opens the event and its host part the channel profile.
 */
public final class HomeLiveFragment extends Fragment implements TaskHandler, MainPageCallbacks, SortableFragment, LiveListAdapter.LiveListListener {

    /**
     * Built once; handlerTask treats null as "no views yet" and drops the result.
     */
    private View rootView;
    private PtrFrameLayout ptrFrame;
    private MoListView listView;
    private View emptyView;
    private BannerView bannerView;
    private AdvertisementBannerAdapter bannerAdapter;
    private LiveListAdapter adapter;
    /**
     * Read by every load; setSortOrder changes it.
     */
    private TSortOrderType sortOrder = TSortOrderType.ERecommendation;
    /**
     * Events shown so far, and the offset of the next page: after two full pages it is 40, so load
     * more asks from 40.
     */
    private int loadedCount = 0;
    /**
     * Set from each page result; hasMore returns its negation so the list stops asking for pages.
     */
    private boolean isEnd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView reuses the built tree, keeping adapter contents and paging state
        // instead of loading again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_home_live, container, false);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.home_live_material_style_ptr_frame);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding in scaled pixels: with a scaled density of 2 this is 30 on top and 20 below.
        header.setPadding(0, (int) (15 * AppConfig.getScaledDensity()), 0, (int) (10 * AppConfig.getScaledDensity()));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pulling only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is still running when its result arrives, so handlerTask treats it
                // as a first page.
                load(0);
            }
        });

        listView = (MoListView) rootView.findViewById(R.id.home_live_list);
        // Inflated against the list for its layout params but not attached; addHeaderView then
        // puts it at position 0.
        View banner = inflater.inflate(R.layout.item_home_banner, listView, false);
        bannerView = (BannerView) banner.findViewById(R.id.home_banner);
        bannerAdapter = new AdvertisementBannerAdapter(getChildFragmentManager(), bannerView);
        bannerView.setAdapter(bannerAdapter);
        // Hidden until an ad result contains at least one ad.
        bannerView.setVisibility(View.GONE);
        listView.addHeaderView(banner);
        adapter = new LiveListAdapter(getActivity());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        emptyView = rootView.findViewById(R.id.home_live_empty_view);
        listView.setEmptyView(emptyView);
        listView.setLoadMoreListener(new MoListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from the number of events already shown.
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
                // Positions include the banner header, whose item is null here, so the type check
                // stops it from opening anything.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EventInfo) {
                    CommonUtils.openEventPage(getActivity(), (EventInfo) item, "home.live", false);
                }
            }
        });
        AdLoader.getInstance().loadAd(new WeakTask(this), false, false, "home_ad");
        load(0);
        return rootView;
    }

    private void load(int offset) {
        RecommendManager.getInstance().getTaskBroadcastChannelList(new WeakTask(this), true, offset, 20, sortOrder, AppConfig.getUserId(), false, "home_live");
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        if (rootView == null) {
            return;
        }
        switch (what) {
            case 7929857: // ads
                List<AdvertisementInfo> ads = (List<AdvertisementInfo>) obj;
                bannerAdapter.setData(ads);
                bannerView.setVisibility(ads == null || ads.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            case 1996832771: { // live and replay events
                List<EventInfo> events = (List<EventInfo>) obj;
                // Example: with 40 loaded, a pull to refresh gives first = true, so addEvents gets
                // false and loadedCount restarts at the new page's size. A load more gives first =
                // false, so 40 + 20 = 60. A null list counts as zero.
                boolean first = ptrFrame.isRefreshing() || loadedCount == 0;
                adapter.addEvents(events, !first);
                loadedCount = (first ? 0 : loadedCount) + (events == null ? 0 : events.size());
                isEnd = arg2 != 0; // the task reports the end of the list as non-zero
                ptrFrame.refreshComplete();
                listView.hideFooter(true);
                // Only an empty list gets the blank view's icon and text.
                if (adapter.isEmpty()) {
                    CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_live, Localizer.translate("No live show"), "");
                }
                break;
            }
            case 1996832772: // failed
                // A failure leaves loadedCount and isEnd as they were, so the next load more asks
                // for the same offset again.
                ptrFrame.refreshComplete();
                listView.hideFooter(false);
                if (adapter.isEmpty()) {
                    CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                }
                break;
        }
    }

    @Override
    public void onUserInfoClick(int userId, int channelId) {
        // Hosts without a channel (id zero or below) do nothing.
        if (channelId > 0) {
            ChannelProfileActivity.launch(getActivity(), userId, channelId);
        }
    }

    @Override
    public void refreshContent() {
        if (listView != null) {
            // Scrolls to the top, then autoRefresh starts onRefreshBegin, which runs load(0).
            listView.setSelection(0);
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void release() {
        // Null until the first onCreateView.
        if (adapter != null) {
            adapter.reportStats();
        }
    }

    @Override
    public void setFilters(List<Integer> filter) {
    }

    @Override
    public void setSortOrder(TSortOrderType sort) {
        sortOrder = sort;
        // Before the views exist only the order is kept; the first load in onCreateView then uses
        // it.
        if (rootView != null) {
            // Reset so the result is handled as a first page.
            loadedCount = 0;
            load(0);
        }
    }
}
