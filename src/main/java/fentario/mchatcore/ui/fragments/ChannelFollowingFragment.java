/*
 * Shows a paged, pull-to-refresh list of UserInfo rows fetched with
 * PublicBroadcastManager.fetchChannelHosts for the channel id from getChannelId, 20 rows per
 * request. View setup happens in notifyChanged, which runs once CoreApp has finished init. Through
 * ScrollableChild, the list can also hold a header view and report scrolls to an outer container.
 * Requests go out through WeakTask and answers come back to handlerTask, where 9535 delivers a
 * page and 9534 ends a load. refreshList and load-more start a load only while loadState is 0, and
 * loadState also decides whether a result replaces the items or extends them. Tapping a row's
 * follow control toggles follow state and then refreshes the adapter.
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
import fentario.mchatcore.ui.adapter.UserAdapter2;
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

public final class ChannelFollowingFragment extends BaseEventFragment implements ChangeListener, TaskHandler, ScrollableChild {
    /**
     * Null until notifyChanged runs; scrollTo and setHeaderViews check for this and defer their
     * work.
     */
    MoListView listView;
    /**
     * Set once the list views have been set up.
     */
    private boolean initialized = false;

    // 0: idle, 1: loading the first page, 2: loading the next page
    private int loadState = 0;

    private String TAG = "FragmentProfileChannelFollowing";

    /**
     * Set in handlerTask from the i argument of a 9535 result: any non-zero value gives true.
     */
    private boolean hasMore = false;

    /**
     * Made visible when the first page comes back empty, or when the device is offline and the
     * adapter has no items.
     */
    private View emptyView;

    private PtrClassicFrameLayout refreshLayout;

    private PageStateListener statusListener;

    private ProfileActionListener actionListener;

    /**
     * Created only once, in notifyChanged, and kept, so items survive when the view is rebuilt.
     */
    private UserAdapter2 adapter;

    /**
     * The header last given by setHeaderViews; notifyChanged adds it to the list if it arrived
     * before the list existed.
     */
    private View headerView;

    OnScrollListener scrollCallback;

    private View contentView;

    /**
     * The height passed to setHeaderViews, handed to adapter.setListHeight after the next layout
     * pass.
     */
    private int headerPosition;

    /**
     * -1 means no pending scroll. scrollTo stores its offset here while listView is null, and
     * notifyChanged applies it only when it is above 0.
     */
    private int pendingScrollOffset = -1;

    /**
     * Fills emptyView with an icon and translated title for the offline and no-data states; other
     * states leave it as it was. Callers set its visibility themselves.
     */
    private static void showEmptyState(View emptyView, TEmptyState state) {
        switch (state) {
            case EOFFLINE: {
                String title = Localizer.translate("No Internet");
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, title, "");

                break;
            }
            case ENULLDATA: {
                String title = Localizer.translate("No Result Found.");
                CommonUtils.setBlankView(emptyView, R.drawable.blank_profile_following, title, "");

                break;
            }
            default:
                break;
        }
    }

    /**
     * Both callbacks run the same toggle for the tapped user's id. Offline, they only show a
     * toast. Otherwise they call unfollowChannel when isHostUser is true for the id and
     * followChannel when it is false, logging stat 242376 or 242356 with the list name as "f".
     * Results go to taskListener.
     */
    private FollowerAdapter.FollowerClickListener followerListener = new FollowerAdapter.FollowerClickListener() {
        @Override
        public void onFollowerClicked(FollowerInfo info) {
            int channelId = info.user_id;
            boolean needReport = true;
            String from = "user.profile.fan_list";
            if (!NetworkMonitor.isNetworkConnected()) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
            } else if (PublicBroadcastManager.getInstance().isHostUser(channelId)) {
                if (from != null) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", from).put("target_id", channelId));
                }
                PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(taskListener), needReport, channelId);
            } else {
                if (from != null) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", from).put("target_id", channelId));
                }
                PublicBroadcastManager.getInstance().followChannel(new WeakTask(taskListener), needReport, channelId);
            }
        }

        @Override
        public void onUserClicked(UserInfo info) {
            int channelId = info.user_id;
            boolean needReport = true;
            String from = "user.profile.following_list";
            if (!NetworkMonitor.isNetworkConnected()) {
                Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."), Toast.LENGTH_SHORT).show();
            } else if (PublicBroadcastManager.getInstance().isHostUser(channelId)) {
                if (from != null) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", from).put("target_id", channelId));
                }
                PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(taskListener), needReport, channelId);
            } else {
                if (from != null) {
                    StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", from).put("target_id", channelId));
                }
                PublicBroadcastManager.getInstance().followChannel(new WeakTask(taskListener), needReport, channelId);
            }
        }
    };

    /**
     * Handles the answers to follow and unfollow requests from followerListener.
     */
    private TaskHandler taskListener = new TaskHandler() {
        @Override
        public void handlerTask(int taskId, int responseTaskId, int i, Object obj) {
            // any follow result schedules a list refresh on the fragment
            new WeakTask(ChannelFollowingFragment.this, 257).post(null);
            switch (taskId) {
                // For 9515 and 9517, statusListener is told only when the channel shown is the
                // logged-in user's own, meaning getChannelId equals AppConfig.getUserId.
                case 9515:
                    if (getChannelId() == AppConfig.getUserId()) {
                        if (statusListener != null) {
                            statusListener.onStart2();
                        }
                    }
                    break;

                case 9517:
                    if (getChannelId() == AppConfig.getUserId()) {
                        if (statusListener != null) {
                            statusListener.onStop2();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * i is the start position: 0 for the first page, and the adapter's item count for the next
     * one. For example, with 40 rows shown, load-more calls loadPage(40) and asks for 20 rows from
     * there. The answer comes back to this fragment's handlerTask.
     */
    private void loadPage(int i) {
        if (NetworkMonitor.isNetworkConnected()) {
            int chId = getChannelId();
            PublicBroadcastManager.getInstance().fetchChannelHosts(new WeakTask(this), true, chId, i, 20);
        } else {
            showNoNetwork();
            // Offline, no answer will arrive, so loadState goes back to idle and the
            // pull-to-refresh is closed here so a later refresh can start.
            loadState = 0;
            refreshLayout.refreshComplete();
        }
    }

    /**
     * The id comes from statusListener.getState if a listener is set, otherwise from the hosting
     * ChannelProfileActivity's getState. A result of 0 falls back to the logged-in user's id.
     */
    private int getChannelId() {
        int chId = 0;
        if (statusListener != null) {
            chId = statusListener.getState();
        } else if (getActivity() != null && getActivity() instanceof ChannelProfileActivity) {
            chId = ((ChannelProfileActivity) getActivity()).getState();
        }
        if (AppConfig.isTestMode()) {
            String s = "";
            s += chId;
        }
        if (chId == 0) {
            chId = AppConfig.getUserId();
        }
        return chId;
    }

    /**
     * With no items, the offline blank view takes over the list area; with items, only a toast is
     * shown so the existing rows stay visible.
     */
    private void showNoNetwork() {
        if (adapter.isEmpty()) {
            showEmptyState(emptyView, TEmptyState.EOFFLINE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The listener removes itself on its first call, so setListHeight runs once, after the next
     * layout pass, with whatever headerPosition holds then.
     */
    private void applyHeaderOnLayout() {
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter.setListHeight(headerPosition);
            }
        });
    }

    @Override
    public void scrollTo(int offset) {
        if (listView != null) {
            // Row 0 is placed offset pixels above the list's top; for example, an offset of 120
            // puts its top edge at -120.
            listView.setSelectionFromTop(0, -offset);
        } else {
            pendingScrollOffset = offset;
        }
    }

    /**
     * Always stores the header and height; the list is changed now only if it exists, and
     * notifyChanged applies a stored header later.
     */
    @Override
    public void setHeaderViews(View oldHead, View head, int height) {
        headerView = head;
        headerPosition = height;
        if (listView != null) {
            if (oldHead != null) {
                listView.removeHeaderView(oldHead);
            }
            listView.addHeaderView(head);
            applyHeaderOnLayout();
        }
    }

    @Override
    public void setScrollListener(OnScrollListener listener) {
        scrollCallback = listener;
    }

    public void setPageStateListener(PageStateListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setPageListener(ProfileActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isAtTop(ListView view) {
        return listView != null && listView == view;
    }

    @Override
    public void resetScroll() {
        // Releases the loading animation only if the header contains that view.
        if (headerView != null && headerView.findViewById(R.id.double_scroll_loading_icon) != null) {
            ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).release();
        }
    }

    /**
     * When idle, starts a first-page load. While a next-page load runs (state 2), it only closes
     * the pull-to-refresh so the indicator does not keep spinning. While a first-page load runs
     * (state 1), it does nothing.
     */
    public void refreshList() {
        if (loadState == 0) {
            loadState = 1;
            loadPage(0);
        } else if (loadState == 2) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Builds every view and handler and may be called more than once: it inflates the layout if
     * onCreateView has not, looks up the views again, wires pull-to-refresh, the adapter and the
     * listeners, and starts a first-page load when idle.
     */
    @Override
    public void notifyChanged() {
        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.fragment_profile_channel_following, null);
        }
        emptyView = contentView.findViewById(R.id.channel_profile_following_list_empty_view);
        refreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.channel_profile_following_material_style_ptr_frame);
        PtrClassicFrameLayout frame = refreshLayout;
        PtrHandler handler = refreshHandler;
        Context context = frame.getContext();
        frame.disableWhenHorizontalMove(true);
        CustomPtrTitleNewView ptrError = new CustomPtrTitleNewView(context);
        context.getResources().getIntArray(R.array.google_colors);
        ptrError.invalidate();
        ptrError.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 15 and 10 scaled by density; at a scaled density of 2.0 that is 30 px on top
        // and 20 px below.
        ptrError.setPadding(0, (int)((float) 15 * AppConfig.getScaledDensity()), 0, (int)((float) 10 * AppConfig.getScaledDensity()));
        ptrError.setPtrFrameLayout(frame);
        ptrError.setTitleLoadingListener(refreshHeaderListener);

        // Close durations are in milliseconds.
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(300);
        frame.setHeaderView((View) ptrError);
        frame.addPtrUIHandler((PtrUIHandler) ptrError);
        frame.setPtrHandler(handler);

        listView = (MoListView) contentView.findViewById(R.id.channel_profile_following_list);
        boolean isRtl = AppConfig.isRtl();
        listView.setLeftScrollbar(isRtl);
        if (adapter == null) {
            adapter = new UserAdapter2(followerListener);
        }
        // The adapter is reused if one already exists, so the new list shows the rows already
        // loaded.
        listView.setLoadMoreListener(loadMoreHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        if (headerView != null) {
            listView.addHeaderView(headerView);
            applyHeaderOnLayout();
        }
        if (pendingScrollOffset > 0) {
            listView.setSelectionFromTop(0, -pendingScrollOffset);
        }
        // Every scroll event is forwarded with this list to scrollCallback.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollCallback != null) {
                    scrollCallback.onScrolled(listView);
                }
            }
        });

        if (loadState == 0) {
            loadState = 1;
            loadPage(0);
        }

        initialized = true;
    }

    /**
     * Next-page loading for the list footer. Offline, it reports no network and hides the footer.
     * Online, it starts a load only when idle, from the current item count; for example, with 20
     * rows it calls loadPage(20).
     */
    private MoListView.LoadMoreListener loadMoreHandler = new MoListView.LoadMoreListener() {

        @Override
        public boolean hasMore() {
            return !hasMore;
        }

        @Override
        public void onLoadMore() {
            if (!NetworkMonitor.isNetworkConnected()) {
                showNoNetwork();
                if (listView != null) {
                    listView.hideFooter(false);
                }
            } else {
                if (loadState == 0) {
                    loadState = 2;
                    loadPage(adapter.getCount());
                }

            }

        }
    };

    /**
     * Mirrors the pull-to-refresh loading state onto the BallPulseLoadingView in headerView. The
     * header must contain double_scroll_loading_icon; unlike resetScroll, these calls do not check
     * for it.
     */
    private CustomPtrTitleNewView.TitleLoadingListener refreshHeaderListener = new CustomPtrTitleNewView.TitleLoadingListener() {
        @Override
        public void onLoadingStart() {
            if (headerView != null) {
                ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).startAnimations();
            }
        }

        @Override
        public void onLoadingStop() {
            if (headerView != null) {
                ((BallPulseLoadingView)headerView.findViewById(R.id.double_scroll_loading_icon)).stopAnimations();
            }
        }
    };
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the content cannot scroll further up, that is,
            // when it is at its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshList();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows come before adapter rows, so their count is subtracted; for example,
            // with one header, a tap at position 3 opens user 2, and taps on the header give pos <
            // 0 and are ignored.
            int pos = position - ((MoListView)parent).getHeaderViewsCount();
            if (pos >= 0) {
                UserInfo info = adapter.getUser(pos);
                if (info != null) {
                    // With no actionListener set, the current activity is finished before the
                    // profile for the tapped user is launched.
                    if (actionListener == null) {
                        getActivity().finish();
                    }
                    ChannelProfileActivity.launch(getActivity(), info.user_id, 0);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        }
    };

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // Subscribes to event id 1 only.
        ArrayList<Integer> l = new ArrayList<>();
        l.add(1);
        return l;
    }

    /**
     * Event 1 reloads the first page for getChannelId and does not check loadState.
     */
    @Override
    public void onNotify(Object sender, int eventId, Object... args) {
        switch (eventId) {
            case 1:
                // Offline, it reports no network and leaves loadState as it was.
                if (!NetworkMonitor.isNetworkConnected()) {
                    showNoNetwork();
                    break;
                }
                // State 1 makes handlerTask treat the answer as a first page, replacing the items.
                loadState = 1;
                PublicBroadcastManager.getInstance().fetchChannelHosts(new WeakTask(this), true, getChannelId(), 0, 20);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates once and caches the view, so a recreated view gets the same hierarchy that
     * notifyChanged already wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_profile_channel_following, null);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first time, views are built now if CoreApp is ready; otherwise the fragment
        // registers with CoreApp as a ChangeListener. Later times only refresh the list.
        if (initialized == false) {
            if (CoreApp.isInitComplete()) {
                notifyChanged();
            } else {
                CoreApp.addListener(this);
            }
        } else {
            refreshList();
        }
    }

    /**
     * Receives both its own WeakTask posts (257, 258) and the answers to fetchChannelHosts (9534,
     * 9535).
     */
    @Override
    public void handlerTask(int taskId, int responseTaskId, int i, Object obj) {
        switch (taskId) {
            case 257:
                // The adapter refresh is pushed to one more posted message, 258, instead of
                // running here.
                new WeakTask(this, 258).post(null);
                break;

            case 258:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case 9534:
                // Ends the load: hides the footer, closes the pull-to-refresh and returns to idle.
                listView.hideFooter(false);
                refreshLayout.refreshComplete();
                loadState = 0;
                break;

            // a page of followed users arrived
            case 9535:
                listView.hideFooter(true);
                hasMore = i != 0;
                if (obj instanceof List) {
                    List<UserInfo> hosts = (List<UserInfo>) obj;

                    // A first-page result replaces the items and ends the pull-to-refresh; a later
                    // page is passed with true to updateUsers.
                    if (loadState == 1) {
                        if (hosts.size() == 0) {
                            showEmptyState(emptyView, TEmptyState.ENULLDATA);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        adapter.updateUsers(hosts, false);

                        refreshLayout.refreshComplete();

                    } else {
                        adapter.updateUsers(hosts, true);
                    }
                    // Back to idle, so the next refresh or load-more can start.
                    loadState = 0;
                }
                break;

            default:
                break;
        }
    }
}
