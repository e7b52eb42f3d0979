/*
 * Builds a channel profile screen with a header of profile views and share/follow controls, and
 * below it a pull-to-refresh list of replays that also loads more rows when scrolled down. Pulling
 * to refresh and loading more both check the network first. When offline, they show the offline
 * empty state and close the loading indicator at once. Loaded pages arrive through handlerTask. An
 * offset of -1 marks a load that followed a refresh, so finishing it closes the pull header
 * instead of the list footer. Clicks on follow and share only log statistics events.
 */
package fentario.mchatcore.ui.adapter.livechannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.adapter.ReplayAdapter;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class LiveChannelMediaListView extends LinearLayout
        implements View.OnClickListener, TaskHandler {

    private ReplayAdapter adapter;
    /**
     * Set from each loaded page's first result element, and read by the load-more listener.
     */
    private boolean hasMore = false;
    /**
     * -1 means no page has arrived since the last refresh; handlerTask uses this to tell a refresh
     * load from a load-more and then stores the offset returned with the page.
     */
    private int offset = -1;
    private View emptyView = null;
    private PtrClassicFrameLayout ptrFrame = null;
    private MoListView mediaList = null;

    /**
     * swipe to refresh handler
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // When offline, the refresh is completed straight away so the pull header does not
            // stay open waiting for a load that never starts.
            if (!NetworkMonitor.isNetworkConnected()) {
                showEmptyState(TEmptyState.EOFFLINE);
                frame.refreshComplete();
            } else {
                refreshListView(true);
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull only starts a refresh when the list cannot scroll further up, i.e. it is
            // already at its top row.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }
    };

    /**
     * A refresh resets offset to -1, so the next page handled in handlerTask counts as a refresh
     * and closes the pull header.
     */
    private void refreshListView(boolean refresh) {
        if (!refresh) {
            adapter.getCount();
        }
        if (refresh) {
            offset = -1;
        }
    }

    private MoListView.LoadMoreListener listListener = new MoListView.LoadMoreListener() {
        @Override
        public boolean hasMore() {
            return !hasMore;
        }

        @Override
        public void onLoadMore() {
            // When offline, this shows a toast and the offline empty state, then hides the footer
            // with no-more-data so the list stops waiting on this load.
            if (!NetworkMonitor.isNetworkConnected()) {
                CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                showEmptyState(TEmptyState.EOFFLINE);
                finishLoading(false, false);
            } else {
                refreshListView(false);
            }
        }
    };

    /**
     * EINIT clears the image (resource 0) and the text; any state not listed leaves the empty view
     * as it was.
     */
    private void showEmptyState(TEmptyState state) {
        switch (state) {
            case EINIT:
                CommonUtils.setBlankViewImage(emptyView, 0);
                CommonUtils.setBlankViewText(emptyView, "");
                break;
            case EOFFLINE:
                CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_nointernet);
                CommonUtils.setBlankViewText(emptyView, Localizer.translate("No Internet Connection"));
                break;
            case ENULLDATA:
                CommonUtils.setBlankViewText(emptyView, Localizer.translate("No Channel"));
                CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_follow);
                break;
            default:
                break;
        }
    }

    /**
     * A refresh closes the pull header; a load-more hides the list footer, passing whether further
     * data exists. Both views are null-checked.
     */
    private void finishLoading(boolean refresh, boolean hasMoreData) {
        if (refresh) {
            if (ptrFrame != null) {
                ptrFrame.refreshComplete();
            }
        } else if (mediaList != null) {
            mediaList.hideFooter(hasMoreData);
        }
    }

    /**
     * The frame must be looked up first because the header is built from its context. The header
     * is both the header view and a UI handler, so it follows the pull progress.
     */
    public LiveChannelMediaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.pg_live_channel_profile_media_list, this);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.media_list_material_style_ptr_frame);
        Context ptrContext = ptrFrame.getContext();
        ptrFrame.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView header = new CustomPtrTitleNewView(ptrContext);
        ptrContext.getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 15dp above and 10dp below, scaled by density; at density 2.0 that is 30px and
        // 20px.
        header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(300);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(ptrHandler);
        adapter = new ReplayAdapter(context);
        mediaList = (MoListView) findViewById(R.id.media_list);
        // The scrollbar moves to the left side for right-to-left layouts.
        mediaList.setLeftScrollbar(AppConfig.isRtl());
        mediaList.setHeaderDividersEnabled(true);
        mediaList.setLoadMoreListener(listListener);
        mediaList.setAdapter(adapter);
        emptyView = findViewById(R.id.media_list_empty_view);
        // The list shows emptyView while the adapter has no rows; EINIT starts it blank until a
        // state is chosen.
        mediaList.setEmptyView(emptyView);
        showEmptyState(TEmptyState.EINIT);
        initHeaderInfo();
    }

    // Header View SECTION
    private ImageView titleCover;
    private ImageView avatarView;
    private ImageView followButton;
    private TextView nameView;
    private TextView broadcastTitleView;
    private TextView statusView;


    /**
     * Looks up the header views, sets the localised share label and routes clicks on the share
     * area and follow button to onClick.
     */
    private void initHeaderInfo() {
        findViewById(R.id.channel_info_layout);
        titleCover = (ImageView) findViewById(R.id.title_cover);
        TextView share = (TextView) findViewById(R.id.profile_share);
        share.setText(Localizer.translate("Share"));

        avatarView = (ImageView) findViewById(R.id.profile_avatar);
        followButton = (ImageView) findViewById(R.id.profile_follow);
        nameView = (TextView) findViewById(R.id.profile_name);
        broadcastTitleView = (TextView) findViewById(R.id.broadcast_title);
        statusView = (TextView) findViewById(R.id.profile_status);

        findViewById(R.id.profile_share_layout).setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object arg3) {
        switch (what) {
            // media list loaded
            case 9526:
                // Read before offset is overwritten below, since the stored offset decides whether
                // this page finished a refresh.
                boolean isrefresh = offset == -1;
                // Payload layout: [0] Boolean more-data flag, [1] List<EventInfo> appended to the
                // adapter, [2] Integer offset for the next page.
                Object[] objs = (Object[]) arg3;
                hasMore = (Boolean) objs[0];
                adapter.addReplays((List<EventInfo>) objs[1]);
                offset = (Integer) objs[2];
                finishLoading(isrefresh, true);
                break;
            // media list failed to load
            case 9527:
                // On failure the same refresh test applies; a load-more failure hides the footer
                // with no-more-data.
                finishLoading(offset == -1, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both events are tagged with source "ch.offline.bdc_card"; the share event also records
        // the current user's id as target_id.
        if (v.getId() == R.id.profile_follow) {
            StatLoggers.getLoginLogger().log(new StatEvent(242356)
                    .put("f", "ch.offline.bdc_card"));
        } else if (v.getId() == R.id.profile_share_layout) {
            StatLoggers.getLoginLogger().log(new StatEvent(242354)
                    .put("target_id", AppConfig.getUserId())
                    .put("f", "ch.offline.bdc_card"));
        }
    }
}
