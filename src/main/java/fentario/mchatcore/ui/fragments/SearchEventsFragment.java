/*
 * Shows event search results in a list, with a "no result" banner and a suggestions caption above
 * it. From the list the user can open an event, open a host's channel profile, or register and
 * unregister a reminder. The views and the adapter are built once in onCreateView and then reused,
 * and showSearchResult changes nothing before that. Reminder taps go from adapterListener to
 * PublicBroadcastManager wrapped in a WeakTask of this fragment, and the replies come back through
 * handlerTask, which updates the matching adapter row or shows a retry toast.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.WebViewActivity;
import fentario.mchatcore.ui.adapter.event.EventListAdapter;
import fentario.mchatcore.ui.callback.Marker;
import fentario.mchatcore.ui.callback.ResultCallback;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class SearchEventsFragment extends Fragment implements TaskHandler, ResultCallback {

    private MoListView eventList;
    private TextView noResultText;
    private TextView noResultTips;
    private EventListAdapter adapter;
    private View rootView;
    private View noResultWrap;

    public SearchEventsFragment() {
    }

    /**
     * success=false still lets events reach the adapter, so the "no result" banner can sit above
     * the suggested list. With events==null only the banner changes. Before onCreateView has
     * built the views and adapter, nothing changes.
     */
    public void showSearchResult(String word, Boolean success, List<EventInfo> events) {
        if (this.noResultWrap != null) {
            if (success.booleanValue()) {
                this.noResultWrap.setVisibility(View.GONE);
            } else {
                // The template is translated first and the word is inserted afterwards, so a
                // search for jazz shows the translated form of: Sorry, no result for "jazz".
                this.noResultText.setText(String.format(Localizer.translate("Sorry, no result for \"%s\""), new Object[]{word}));
                this.noResultWrap.setVisibility(View.VISIBLE);
            }
        }
        if (this.adapter != null && events != null) {
            // The adapter gets the keyword and the success flag before it gets the new events.
            this.adapter.setKeyword(success.booleanValue(), word);
            this.adapter.setEvents(events, false);
        }
    }

    @Override
    public void onResult(Marker marker) {
    }

    @Override
    public void handlerTask(int command, int taskId, int taskType, Object data) {
        String eid;
        int ordinaryNumber;
        // Commands 8206 and 8208 redraw the list from the adapter's current data and show a
        // stable-network toast. Commands 8207 and 8209 carry an Object array payload that names
        // the row to update.
        switch (command) {
            case 8206:
                this.adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
                return;
            case 8207:
                // For 8207 the event id is at index 0 and the ordinal number at index 2, and the
                // row is updated with true. A payload of any other type is ignored.
                if (data instanceof Object[]) {
                    Object[] info = (Object[]) data;
                    eid = (String) info[0];
                    ordinaryNumber = ((Integer) info[2]).intValue();
                    if (this.adapter != null) {
                        this.adapter.updateUpcomingInfo(eid, true, ordinaryNumber);
                        return;
                    }
                    return;
                }
                return;
            case 8208:
                this.adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
                return;
            case 8209:
                // For 8209 the ordinal number is read from index 1 instead, and the row is updated
                // with false.
                if (data instanceof Object[]) {
                    Object[] info = (Object[]) data;
                    eid = (String) info[0];
                    ordinaryNumber = ((Integer) info[1]).intValue();
                    if (this.adapter != null) {
                        this.adapter.updateUpcomingInfo(eid, false, ordinaryNumber);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same rootView, so the list, the adapter contents and the banner
        // state survive view recreation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_search_events, null);
            this.eventList = (MoListView) this.rootView.findViewById(R.id.search_event_list);
            // The scrollbar moves to the left side when the app runs in right-to-left mode.
            this.eventList.setLeftScrollbar(AppConfig.isRtl());
            this.noResultText = (TextView) this.rootView.findViewById(R.id.search_no_result);
            this.noResultWrap = this.rootView.findViewById(R.id.search_no_result_wrap);
            this.noResultTips = (TextView) this.rootView.findViewById(R.id.search_no_result_tips);
            this.noResultTips.setText(Localizer.translate("YOU MAY WANT TO WATCH"));
            // Keeping an existing adapter preserves results set earlier through showSearchResult.
            if (this.adapter == null) {
                this.adapter = new EventListAdapter(getActivity());
                this.adapter.setListener(this.adapterListener);
            }
            this.eventList.setAdapter(this.adapter);
            this.eventList.setOnItemClickListener(this.itemClickListener);
        }
        return this.rootView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list's positions include header rows, so the header count is subtracted to get
            // the adapter index. A tap on a header gives a negative index and is ignored.
            int index = position - ((MoListView) parent).getHeaderViewsCount();
            if (index >= 0) {
                Object event = SearchEventsFragment.this.adapter.getItem(index);
                if (event != null && (event instanceof EventInfo)) {
                    EventInfo baseEvent = (EventInfo) event;
                    // Status 1 logs stat event 242403 with the event id and opens the event in a
                    // web view. Statuses 2 and 3 open through CommonUtils with the "search" source
                    // tag, and any other status does nothing.
                    if (baseEvent.event_status.intValue() == 1) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242403).put("eid", baseEvent.event_id));
                        WebViewActivity.openEventPage(SearchEventsFragment.this.getActivity(), baseEvent, false);
                    } else if (baseEvent.event_status.intValue() == 2 || baseEvent.event_status.intValue() == 3) {
                        CommonUtils.openEventPage(SearchEventsFragment.this.getActivity(), baseEvent, "search", false);
                    } else {
                        return;
                    }
                }
            }
        }
    };

    private EventListAdapter.OnEventActionListener adapterListener = new EventListAdapter.OnEventActionListener() {
        @Override
        public void onUserInfoClicked(int userId, int localUserId) {
            // Only a positive user id opens the profile, which then slides in from the left.
            if (userId > 0) {
                ChannelProfileActivity.launch(SearchEventsFragment.this.getActivity(), userId, localUserId);
                SearchEventsFragment.this.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }

        @Override
        public void onRemindClicked(String eventId) {
            // The WeakTask wraps this fragment, so the manager's reply reaches handlerTask above.
            PublicBroadcastManager.getInstance().registerUpcomingEvent(new WeakTask(SearchEventsFragment.this), true, eventId);
        }

        @Override
        public void onUnregisterClicked(String eventId) {
            PublicBroadcastManager.getInstance().unregisterUpcomingEvent(new WeakTask(SearchEventsFragment.this), true, eventId);
        }
    };
}
