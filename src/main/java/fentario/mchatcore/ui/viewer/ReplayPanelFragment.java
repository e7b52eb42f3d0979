/*
 * Lists past events of a broadcast's owner as replays, in a vertical ListView for portrait and a
 * horizontal RecyclerView for landscape, both fed from the same pages. updateBroadcast and
 * onCreateView can arrive in either order, and ReplayState lets whichever comes second adopt the
 * broadcast. loadReplays asks PublicBroadcastManager for pages of 20, and handlerTask appends each
 * page to both adapters and advances replayOffset. Scrolling to the end of either list shows a
 * load-more row and requests the next page. Clicks go to the host activity's checkAccess.
 */
package fentario.mchatcore.ui.viewer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import android.support.v7.widget.LinearLayoutManager;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.adapter.EventListAdapter;
import fentario.mchatcore.ui.adapter.ReplayListAdapter;
import fentario.mchatcore.ui.adapter.ReplayListAdapter.OnReplayClickListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ReplayPanelFragment extends Fragment implements TaskHandler, OnReplayClickListener {
	/**
	 * Links updateBroadcast and onCreateView: pendingLoad means the view came first, broadcast
	 * holds a broadcast that came first, and initialized is set once both are known.
	 */
	public static final class ReplayState {
		public boolean pendingLoad    = false;
		public boolean initialized    = false;
		public MoPublicBroadcast broadcast;
	}

    private String			tag						= "FragmentReplayPanel";

	private EventInfo eventInfo;
	ListView				replayListView;
	EventListAdapter        replayAdapter;

	/**
	 * Set from every successful result; while it is true, the scroll listeners stop asking for
	 * pages and the load-more rows are hidden.
	 */
	boolean				    headerLoaded		    = false;
	/**
	 * True from sending a page request until its result or failure arrives; it blocks requests
	 * that are not resets.
	 */
	boolean 				loading				    = false;
	/**
	 * Number of events received since the last reset, used as the offset of the next request.
	 */
	private int 				replayOffset 			= 0;

    private ViewGroup       verticalLayout;
    private TextView        verticalCountText;

    private ViewGroup       horizontalLayout;
    private TextView        horizontalCountText;
	RecyclerView            horizontalList;
	LinearLayoutManager     horizontalLayoutManager;
	ReplayListAdapter	    horizontalAdapter;

	private ReplayState     replayState = new ReplayState();

	/**
	 * Handler of the latest request; older handlers compare themselves with it and drop their
	 * results.
	 */
	private TaskHandler     replayLoadHandler;

	private fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast publicBroadcast;
	private ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;

	public static void resetAll() {
	}

	public static void refreshAll() {
	}

	public static void clearAll() {
	}

	@Override
	public void handlerTask(int type, int arg1, int arg2, Object object) {
		// 8215 delivers a page as Object[]{Boolean, List<EventInfo>}; 8216 reports a failed
		// request.
		switch (type) {
			case 8215: {
				Object[] objects = (Object[]) object;
				headerLoaded = (boolean) objects[0];

				List<EventInfo> listEventInfo = (List<EventInfo>) objects[1];
				if(headerLoaded) {
					if(replayAdapter != null) replayAdapter.hideLoadMore();
					if(horizontalAdapter != null) horizontalAdapter.hideLoadMore();
				}
				// Example: with offset 20, receiving 20 events moves the next request to offset
				// 40; an empty page leaves the offset unchanged.
				if(listEventInfo.size() > 0) {
					replayOffset = replayOffset + listEventInfo.size();

					if(replayAdapter != null) replayAdapter.addEvents(listEventInfo);
					if(horizontalAdapter != null) horizontalAdapter.addEvents(listEventInfo);
				}
				loading = false;
			} break;
			// On failure the offset stays where it was, so the next scroll to the end retries the
			// same page.
			case 8216: {
				if(replayAdapter != null) replayAdapter.hideLoadMore();
				if(horizontalAdapter != null) horizontalAdapter.hideLoadMore();
				loading = false;
			} break;
		}
	}

	/**
	 * Pages of 20 from replayOffset; the loading flag drops overlapping page requests, a reset
	 * replaces a load in flight and its result is ignored, and no request
	 * is sent without an owner id above 0.
	 */
	private void loadReplays(boolean reset) {
		// A reset is sent even when a load is in progress; the earlier result is then ignored.
		replayOffset = (reset) ? 0 : replayOffset;
		if(!loading || reset) {
			if(publicBroadcast != null && publicBroadcast.getPublicBroadcastOwnerId() > 0) {
				loading = true;
				// A new handler for each request lets the identity check below tell a replaced
				// request from the current one.
				replayLoadHandler = new TaskHandler() {
					@Override
					public void handlerTask(int type, int arg1, int arg2, Object object) {
						// Once a reset replaces replayLoadHandler, an earlier handler fails this
						// check and its page never reaches the adapters.
						if (this == replayLoadHandler) ReplayPanelFragment.this.handlerTask(type, arg1, arg2, object);
					}
				};
				PublicBroadcastManager.getInstance().getUpcomingEvents(
						new WeakTask(replayLoadHandler), true, publicBroadcast.getPublicBroadcastOwnerId(), replayOffset, 20);
			}
		}
	}

	public void updateBroadcast(MoPublicBroadcast publicBroadcast, EventInfo eventInfo) {
		this.eventInfo = eventInfo;

		// verticalCountText is non-null only after onCreateView; the title is then posted through
		// a WeakTask and uses "RECENT REPLAY OF %s" with the channel's user_name when one is set,
		// otherwise "RECENT REPLAY".
		if (verticalCountText != null) {
			final ReplayPanelFragment panel = ReplayPanelFragment.this;
			new WeakTask(new TaskHandler() {
				@Override
				public void handlerTask(int what, int arg1, int arg2, Object obj) {
					String countText = Localizer.translate("RECENT REPLAY");
					if (eventInfo.channel != null && !CommonUtils.isNullOrEmpty(eventInfo.channel.user_name))
						countText = String.format(Localizer.translate("RECENT REPLAY OF %s"), eventInfo.channel.user_name);

					panel.verticalCountText.setText(countText);
                    panel.horizontalCountText.setText(countText);
				}
			}).post(null);
		}

		boolean reloadReplay = false;
		// Before both sides are known: if the view is waiting, adopt the broadcast now; otherwise
		// keep it in replayState for onCreateView and note whether its id differs from one kept
		// earlier.
		if (!replayState.initialized) {
			if(replayState.pendingLoad) {
				replayState.initialized = true;
				this.publicBroadcast = publicBroadcast;
			} else {
				if(replayState.broadcast != null && replayState.broadcast.getPublicBroadcastId() != publicBroadcast.getPublicBroadcastId())
					reloadReplay = true;

				replayState.broadcast = publicBroadcast;
			}
		} else if(this.publicBroadcast != publicBroadcast) {
			this.publicBroadcast = publicBroadcast;

			replayAdapter.clear();
			horizontalAdapter.clear();

			loadReplays(true);
		}

		if(reloadReplay) {
			loadReplays(true);
		} else {
			// Starts the first page when nothing has been loaded yet for an adopted broadcast
			// whose owner id is above 0.
			if(replayOffset == 0 && this.publicBroadcast != null && this.publicBroadcast.getPublicBroadcastOwnerId() > 0) loadReplays(true);
		}

		eventModel = CommonUtils.getEventModel(eventInfo);
		// For EYYShow events the vertical title is hidden here, as it is in onCreateView.
		if (verticalCountText != null && eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) verticalCountText.setVisibility(View.GONE);
	}

	public void restoreHeaderView(View header) {
		if (replayListView != null) {
			// Any present header is detached; the vertical title becomes visible again unless the
			// event model is EYYShow.
			if (replayListView.getHeaderViewsCount() > 0) replayListView.removeHeaderView(header);

			if (verticalCountText != null && eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) verticalCountText.setVisibility(View.GONE);
			else verticalCountText.setVisibility(View.VISIBLE);
		}
	}

	public void replaceHeaderView(View header) {
		if (replayListView != null) {
			if (replayListView.getHeaderViewsCount() > 0) replayListView.removeHeaderView(header);

            // The adapter is removed and set again around addHeaderView because ListView on older
            // platform versions accepts headers only before an adapter is set; the header is added
            // as not selectable.
            replayListView.setAdapter(null);
            replayListView.addHeaderView(header, null, false);
            replayListView.setAdapter(replayAdapter);

			verticalCountText.setVisibility(View.GONE);

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Portrait shows only the vertical list and any other orientation only the horizontal one;
		// onCreateView applies the same rule when the view is created.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            verticalLayout.setVisibility(View.VISIBLE);
            horizontalLayout.setVisibility(View.GONE);
		} else {
            verticalLayout.setVisibility(View.GONE);
            horizontalLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.viewer_fg_replay_panel, container, false);

        verticalLayout = (ViewGroup) view.findViewById(R.id.replay_list_vertical_layout);
        horizontalLayout = (ViewGroup) view.findViewById(R.id.replay_list_horizontal_layout);

        String countText = Localizer.translate("RECENT REPLAY");
		if (eventInfo != null && eventInfo.channel != null && !CommonUtils.isNullOrEmpty(eventInfo.channel.user_name))
			countText = String.format(Localizer.translate("RECENT REPLAY OF %s"), eventInfo.channel.user_name);

        verticalCountText = (TextView) view.findViewById(R.id.replay_list_vertical_count);
        verticalCountText.setText(countText);
        if (eventModel.equals(ChatPublicBroadcastActivity.TEventModel.EYYShow)) verticalCountText.setVisibility(View.GONE);

        horizontalCountText = (TextView) view.findViewById(R.id.replay_list_horiz_count);
        horizontalCountText.setText(countText);

        replayListView = (ListView) view.findViewById(R.id.replay_list_view);
		replayAdapter = new EventListAdapter(getActivity());
		replayListView.setAdapter(replayAdapter);
		replayListView.setDividerHeight(1);

		final ReplayPanelFragment panel = this;

		replayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(android.widget.AdapterView<?> adapterView, View itemView, int position, long rowid) {
				// ListView positions count header rows; for example, with one header, position 3
				// maps to adapter index 2.
				position -= replayListView.getHeaderViewsCount();
				EventInfo eventInfo = replayAdapter.getEventAt(position);
				if(eventInfo != null) {
					View replayWatchedCount = itemView.findViewById(R.id.channel_media_watched);
					if(replayWatchedCount != null) {
						String replayCountStr = ((TextView)replayWatchedCount).getText().toString();
						// The displayed count takes precedence over the model's watched_count and
						// is increased by one locally, so the row shows the click without
						// reloading.
						int replayCount = eventInfo.replay_stream_info.watched_count == null ? 0 : eventInfo.replay_stream_info.watched_count;
						if (!CommonUtils.isNullOrEmpty(replayCountStr)) replayCount = Integer.parseInt(replayCountStr);
						replayCount++;
						((TextView)replayWatchedCount).setText(replayCount + "");
					}

					openEvent(eventInfo);
				}
			}
		});
		replayListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
						// Fires only when the list is idle, the last row is visible with its
						// bottom inside the list, and there are at least two rows, headers
						// included.
						if (replayListView.getAdapter().getCount() - 1 > 0 && replayListView.getLastVisiblePosition() == replayListView.getAdapter().getCount() - 1
								&& replayListView.getChildAt(replayListView.getChildCount() - 1) != null
								&& replayListView.getChildAt(replayListView.getChildCount() - 1).getBottom() <= replayListView.getHeight()) {
							if (!headerLoaded) {
								if(!loading) {
									replayAdapter.showLoadMore();
									// After 350 ms the list scrolls to the load-more row and the
									// next page is requested; loadReplays checks loading again.
									new WeakTask(new TaskHandler() {
										@Override
										public void handlerTask(int what, int arg1, int arg2, Object obj) {
											replayListView.smoothScrollToPosition(replayAdapter.getCount() - 1);
											loadReplays(false);
										}
									}).postDelayed(null, 350L);
								}
							}
						}
					} break;
				}
			}
		});

		horizontalList = (RecyclerView)view.findViewById(R.id.replay_list_horizontal);
		// Orientation 0 is LinearLayoutManager.HORIZONTAL.
		horizontalLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
		horizontalList.setLayoutManager(horizontalLayoutManager);
		horizontalAdapter = new ReplayListAdapter();
		horizontalList.setAdapter(horizontalAdapter);
		horizontalAdapter.setOnReplayClickListener(this);

		horizontalList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE: {
						// Here the last item's right edge must equal the list width exactly,
						// meaning the list is scrolled fully to its end.
						if(horizontalLayoutManager.findLastVisibleItemPosition() == horizontalAdapter.getItemCount() - 1
								&& horizontalList.getChildAt(horizontalList.getChildCount() - 1).getRight() == horizontalList.getWidth()) {
							if (!headerLoaded) {
								if(!loading) {
									horizontalAdapter.showLoadMore();
									// Works as in the vertical list, with a 100 ms delay and a
									// jump instead of a smooth scroll.
									new WeakTask(new TaskHandler() {
										@Override
										public void handlerTask(int what, int arg1, int arg2, Object obj) {
											horizontalList.scrollToPosition(horizontalAdapter.getItemCount() - 1);
											loadReplays(false);
										}
									}).postDelayed(null, 100L);
								}
							}
						}
					} break;
				}
			}
		});

		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            verticalLayout.setVisibility(View.VISIBLE);
            horizontalLayout.setVisibility(View.GONE);
		} else {
            verticalLayout.setVisibility(View.GONE);
            horizontalLayout.setVisibility(View.VISIBLE);
		}

		// Finishes the link when updateBroadcast came first; otherwise marks that the view is
		// waiting for a broadcast.
		if (!replayState.initialized) {
			if(replayState.broadcast != null) {
				replayState.initialized = true;
				publicBroadcast = replayState.broadcast;
			} else {
				replayState.pendingLoad = true;
			}
		}

		// This local variable shadows the field and only decides whether to call loadReplays,
		// which still needs the field to hold a broadcast with an owner id above 0.
		MoPublicBroadcast publicBroadcast = ((ChatPublicBroadcastActivity) getActivity()).getBroadcast();
		if(publicBroadcast != null && publicBroadcast.getPublicBroadcastOwnerId() > 0) loadReplays(true);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void openEvent(EventInfo eventInfo) {
		// Skipped when the fragment is not attached to an activity.
		if(getActivity() != null) ((ChatPublicBroadcastActivity)getActivity()).checkAccess(eventInfo);
	}

	@Override
	public void onReplayClick(EventInfo eventInfo) {
		if(eventInfo != null) openEvent(eventInfo);
	}
}
