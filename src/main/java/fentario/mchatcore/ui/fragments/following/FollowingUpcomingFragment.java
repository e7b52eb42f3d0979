/*
 * Shows a paged, pull-to-refresh list of upcoming events, in which each row can be registered for
 * or unregistered from a reminder. The views are wired up in notifyChanged once CoreApp init is
 * complete. Page fetches go through loadEvents, which asks RecommendManager for 20 items and keeps
 * the returned request id. Reminder actions call PublicBroadcastManager with a WeakTask of this
 * fragment, so their results also come back through handlerTask. Only the two list reply codes are
 * checked against requestId. loadState allows one list request at a time, and each accepted list
 * reply resets it to 0.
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
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.adapter.event.EventListAdapter.OnEventActionListener;
import fentario.mchatcore.ui.adapter.event2.EventListAdapter;
import fentario.mchatcore.ui.fragments.LazyLoadFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowingUpcomingFragment extends LazyLoadFragment implements ChangeListener, EventObserver, TaskHandler, SortableFragment {
	private View contentView;
	private PtrClassicFrameLayout ptrLayout;
	private MoListView listView;
	private View emptyView;
	private EventListAdapter adapter;
	/**
	 * Filter ids from setFilters; only the first element is sent. setFilters, setSortOrder and
	 * notifyChanged load only when this list is non-empty, while a pull or event code 1 can load
	 * with a null id.
	 */
	private List<Integer> eventIds;
	private String tag = "FragmentFollowingLive";
	private boolean initialized = false;
	/**
	 * Pages received since the last refresh; a load-more asks for offset pageIndex * 20, so after
	 * three pages it asks for offset 60.
	 */
	private int pageIndex = 0;
	private boolean hasNextPage = false;
	/**
	 * Id of the latest list request; list replies with a different arg1 are dropped.
	 */
	private int requestId = 0;
	private int loadState = 0; // 0: off; 1: refresh/replace all the data; 2: load more data
	private TSortOrderType sortOrder = TSortOrderType.ERecommendation;
	/**
	 * A profile tap opens the channel page when the user id is above zero. Remind and unregister
	 * taps pass the event id string to PublicBroadcastManager together with a WeakTask of this
	 * fragment.
	 */
	private OnEventActionListener itemActionListener = new OnEventActionListener() {
        @Override
        public void onUserInfoClicked(int userId, int pageId) {
            if (userId > 0) {
                ChannelProfileActivity.launch(getActivity(), userId, pageId);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }

		@Override
		public void onRemindClicked(String eventId) {
			PublicBroadcastManager.getInstance().registerUpcomingEvent(new WeakTask(FollowingUpcomingFragment.this), true, eventId);
		}

		@Override
		public void onUnregisterClicked(String eventId) {
			PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new WeakTask(FollowingUpcomingFragment.this), true, eventId);
		}
	};


	private PtrHandler refreshHandler = new PtrHandler() {
		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			refreshData();

		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
			// Allows a pull only when the list is scrolled to its top.
			return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
		}
	};

	private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
		// Returns the negation of hasNextPage, so true until a response reports the last page.
		@Override
		public boolean hasMore() {
			return !hasNextPage;
		}

		@Override
		public void onLoadMore() {
			StatLoggers.getLoginLogger().log(new StatEvent(242401));
			// Offline: showNetworkError resets loadState, and the footer is closed at once.
			if (!NetworkMonitor.isNetworkConnected()) {
				showNetworkError();
				finishRefreshOrLoad(false, false);
			} else {
				// Dropped while any request is in flight. The offset uses the same page size of 20
				// as loadEvents.
				if (loadState == 0) {
					loadState = 2;
					loadEvents(pageIndex * 20);
				}
			}
		}
	};

	/**
	 * Sets the empty view's icon and texts for the offline or no-data state; other values change
	 * nothing.
	 */
	private static void showEmptyState(View emptyView, TEmptyState state){
		switch (state) {
			case EOFFLINE:
				CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet,
						Localizer.translate("No Internet"), "");
				break;
			case ENULLDATA:
				CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_upcoming,
						Localizer.translate("No upcoming events"),
						Localizer.translate("Explore live show or previous videos"));
				break;
		}
	}

	/**
	 * Closes the pull header after a refresh, or hides the list footer otherwise; views that do
	 * not exist yet are skipped.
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
	 * Sets loadState back to 0. With rows already present, a toast leaves them visible; with none,
	 * the empty view switches to the offline message.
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
	 * Requests 20 upcoming events starting at item index; callers set loadState to 1 or 2
	 * beforehand.
	 */
	private void loadEvents(int index) {
		if (listView == null) {
			loadState = 0;
			return;
		}

		// Offline: closes both the pull header and the footer, because loadState is cleared
		// without being read to tell which one was open.
		if (!NetworkMonitor.isNetworkConnected()) {
			loadState = 0;
			showNetworkError();
			finishRefreshOrLoad(true, false);
			finishRefreshOrLoad(false, false);
			return;
		}

		if (listView != null) {
			listView.setLoading(true);
		}

		Integer eventId = null;
		if (eventIds != null && eventIds.size() > 0) {
			eventId = eventIds.get(0);
		}
		// Overwrites requestId, so handlerTask discards list replies to any earlier request.
		requestId = RecommendManager.getInstance().getCachedSortedEventList(new WeakTask(this), true, index, 20, AppConfig.getUserId(), eventId, sortOrder, false, "");
	}

	/**
	 * Clears loadState so refreshData always proceeds; the new requestId makes handlerTask ignore
	 * any older reply still in flight.
	 */
	private void reload() {
            loadState = 0;
            refreshData();
        }

		/**
		 * Starts a first-page load only when no request is running.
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
	public void setSortOrder(TSortOrderType sort) {
		if (sort != null) {
			sortOrder = sort;

			if (eventIds != null && eventIds.size() > 0) {
				reload();
			}
		}
	}

	@Override
	public void notifyChanged() {
		initialized = true;

		if (contentView == null) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.fragment_category_upcoming, null);
		}

		emptyView = contentView.findViewById(R.id.category_upcoming_empty_view);

		ptrLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.category_upcoming_material_style_ptr_frame);

		// set up the pull-to-refresh header
		Context context = ptrLayout.getContext();
		ptrLayout.disableWhenHorizontalMove(true);
		CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
		context.getResources().getIntArray(R.array.google_colors);
		header.invalidate();
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		// Padding of 15 on top and 10 below, scaled by density: at 3.0 these become 45 and 30
		// pixels.
		header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
		header.setPtrFrameLayout(ptrLayout);
		ptrLayout.setDurationToClose(200);
		ptrLayout.setDurationToCloseHeader(300);
		ptrLayout.setHeaderView(header);
		ptrLayout.addPtrUIHandler((PtrUIHandler) header);
		ptrLayout.setPtrHandler(refreshHandler);

		listView = (MoListView) contentView.findViewById(R.id.category_upcoming_list);

		listView.setLeftScrollbar(AppConfig.isRtl());

		if (adapter == null) {
			adapter = new EventListAdapter(getActivity());
			adapter.setActionListener(itemActionListener);
		}
		listView.setLoadMoreListener(loadMoreListener);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);

		// Sets the no-data message ahead of time, so an empty list shows it before the first reply
		// arrives.
		showEmptyState(emptyView, TEmptyState.ENULLDATA);

		listView.setOnItemClickListener(itemClickListener);

		// Loads the first page only if filters were set before the views existed and nothing is
		// running.
		if (eventIds != null && eventIds.size() > 0 && loadState == 0) {
			loadState = 1;
			pageIndex = 0;
			loadEvents(0);
		}
	}

	/**
	 * Opens the event page when the adapter item at the tapped position is an EventInfo; other
	 * items are ignored.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			Object obj = adapter.getItem(i);

			if (obj != null && (obj instanceof EventInfo)) {
				EventInfo info = (EventInfo) obj;
				WebViewActivity.openEventPage(getActivity(), info, false);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered on each view creation, since onDestroy unregisters and the same instance
		// may be added again.
		EventRegistration.register(this);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_category_upcoming, null);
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

	/**
	 * Unlike a restore in other fragments, notifyChanged runs here only until it has been called
	 * once, so later view creations return the already wired contentView unchanged.
	 */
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
	public void onDestroy() {
		super.onDestroy();
		EventRegistration.unregister(this);
		CoreApp.removeListener(this);
	}

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(1);
        arrayList.add(43);
        return arrayList;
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
			adapter.flushStatistics();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
	    // For the list replies arg1 is the task id; a reply to an earlier request, superseded by a
	    // reload, is dropped.
	    if ((what == 1996832769 || what == 1996832770) && arg1 != requestId) {
		    return;
	    }
	    switch (what) {
		    case 1996832769:
			    listView.hideFooter(true);
			    ptrLayout.refreshComplete();
			    // Advances even when obj is not a List, so the next load-more still moves 20 items
			    // on.
			    pageIndex++;
			    if (obj instanceof List) {
				    List<EventInfo> infoList = (List<EventInfo>) obj;

				    // arg2 is the task's end flag: non-zero when the page was shorter than 20.
				    hasNextPage = (arg2 != 0);

				    // A refresh passes false to setEvents and marks the fragment loaded; a
				    // load-more passes true so earlier pages stay.
				    if (loadState == 1) {
					    if (infoList.size() == 0) {
						    showEmptyState(emptyView, TEmptyState.ENULLDATA);
					    }

					    adapter.setEvents(infoList, false);

					    markLoaded();
				    } else {
					    adapter.setEvents(infoList, true);
				    }
			    }

			    // Releases the request lock after every accepted list reply.
			    loadState = 0;
			    break;
		    case 1996832770:
			    listView.hideFooter(false);
			    ptrLayout.refreshComplete();

			    loadState = 0;

			    // Existing rows stay and a toast is shown; with no rows, the empty view shows the
			    // offline message.
			    if (adapter.isEmpty()) {
				    showEmptyState(emptyView, TEmptyState.EOFFLINE);
			    } else if (getActivity() != null) {
				    Toast.makeText(getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
			    }
			    break;

		    // Takes the event id from params[0] and the group id from params[2], then calls
		    // updateUpcomingInfo with flag true. An obj that is not an Object[] is ignored.
		    case 8207:
			    if (obj instanceof Object[]) {
				    Object[] params = (Object[]) obj;
				    String eventId = (String) params[0];
				    int groupId = (Integer) params[2];
				    if (adapter != null) {
					    adapter.updateUpcomingInfo(eventId, true, groupId);
				    }
			    }
			    break;
		    // Redraws the rows from the adapter's current data and asks the user by toast to try
		    // again.
		    case 8206:
		    	adapter.notifyDataSetChanged();
			    Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
			    break;

		    // Same update with flag false; here the group id comes from params[1], not params[2].
		    case 8209:
			    if (obj instanceof Object[]) {
				    Object[] params = (Object[]) obj;
				    String eventId = (String) params[0];
				    int groupId = (Integer) params[1];
                    if (adapter != null) {
                        adapter.updateUpcomingInfo(eventId, false, groupId);
                    }
                }
		        break;
	    	case 8208:
		        adapter.notifyDataSetChanged();
			    Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
			    break;

            default:
            	break;
	    }
    }
}
