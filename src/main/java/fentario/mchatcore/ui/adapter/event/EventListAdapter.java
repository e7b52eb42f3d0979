/*
 * Feeds a list view with event rows. Each row is drawn as one of three cards inside a single
 * inflated layout: a live card for status 2, an upcoming card for status 1, and a replay card for
 * status 3 or any other status. setEvents wraps each EventInfo, stably sorts the wrappers by
 * status priority and notifies the view. getView then picks the card, and whether to add a divider
 * or a header, by looking at the neighbouring rows in that sorted list. EventViewHolder, kept as
 * each row's tag, binds the card and turns taps into OnEventActionListener calls, reading the
 * adapter's keyword, highlight flag and listener directly. updateUpcomingInfo replaces one event's
 * registration count and flag in place.
 */
package fentario.mchatcore.ui.adapter.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.UpcomingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * Rows come only from the events list, so getCount, getItem and getView all index the same sorted
 * list. The neighbour checks in getView depend on that list staying sorted between notifications.
 */
public final class EventListAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Sorted by EventWrapper priority: live first, then upcoming, then replay, then any other
     * status. Only setEvents and updateUpcomingInfo change it, and both notify the view
     * afterwards.
     */
    private ArrayList<EventWrapper> events = new ArrayList<>();
    private List<EventInfo> liveChannelEvents = new ArrayList<>();
    private List<EventInfo> upcomingEvents = new ArrayList<>();
    /**
     * Read by every bind method in EventViewHolder, and by getView for the first-row replay
     * header. Title highlighting needs both this flag and a non-empty keyword.
     */
    private boolean highlightEnabled = false;
    private String keyword;

    /**
     * Null until setListener is called. While it is null, EventViewHolder.onClick returns before
     * doing anything, so remind and unregister buttons are not dimmed either.
     */
    private OnEventActionListener listener = null;
    /**
     * Receives row taps from EventViewHolder.onClick. User ids and channel ids arrive as 0 when
     * the channel lacks them, and event ids are the strings tagged on the upcoming buttons.
     */
    public interface OnEventActionListener {
        void onUserInfoClicked(int userId, int channelId);
        void onRemindClicked(String id);
        void onUnregisterClicked(String id);
    }

    /**
     * The context is used to inflate rows and is passed to the ticket-price helpers. With a null
     * context, getView returns null for any row that has no recycled view.
     */
    public EventListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does a linear search for the first wrapper whose event_id equals id. That event is rebuilt
     * with a new UpcomingInfo holding registerCount and registeredByUser, then put back at the
     * same index. If no id matches, nothing changes and no notification is sent, so a remind or
     * unregister button that onClick dimmed stays dimmed until the row is bound again.
     */
    public final void updateUpcomingInfo(
            final String id,
            final boolean registeredByUser,
            final int registerCount) {
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                EventWrapper wrapper = events.get(i);
                if (wrapper.event != null && !CommonUtils.isNullOrEmpty(wrapper.event.event_id)
                        && wrapper.event.event_id.equals(id)) {
                    // The event is copied through its Builder, with only upcoming_info replaced.
                    // The surrounding wrapper is replaced rather than mutated, so its priority is
                    // recomputed from the unchanged status.
                    EventInfo event = new EventInfo.Builder(wrapper.event).upcoming_info(new UpcomingInfo(
                            registerCount, registeredByUser)).build();
                    // Putting the new wrapper back at index i keeps the sorted order without
                    // re-sorting, because the status and therefore the priority are the same as
                    // before.
                    events.remove(i);
                    events.add(i, new EventWrapper(event));

                    // The notification rebinds visible rows. bindUpcoming resets the alpha and
                    // enabled state that onClick set, which restores the tapped button.
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the whole list. A null data list leaves the adapter empty: realSize is 0, so no
     * wrappers are added. Each element, and its event_status, must be non-null, because the
     * EventWrapper constructor reads event_status. The isFirst argument does not affect the
     * result.
     */
    public final void setEvents(List<EventInfo> data, boolean isFirst) {
        this.events.clear();
        int realSize = (data == null) ? 0 : data.size();
        for (int i = 0; i < realSize; i++) {
            EventInfo tempInfo = data.get(i);
            events.add(new EventWrapper(tempInfo));
        }
        // Collections.sort is stable, so events with equal priority keep their input order. For
        // example, statuses [3,1,2,5,1] have priorities [2,1,0,3,1] and sort to [2,1,1,3,5], with
        // the two status-1 events in their original order.
        Collections.sort(events, EVENT_ORDER);
        notifyDataSetChanged();
    }

    public final void setListener(OnEventActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values and does not notify the view. The new highlight applies to rows as
     * getView binds them next, for example after the next setEvents or notifyDataSetChanged.
     */
    public final void setKeyword(boolean enabled, String keyword) {
        this.highlightEnabled = enabled;
        this.keyword = keyword;
    }

    @Override
    public final int getCount() {
        return events.size();
    }

    /**
     * Returns the wrapped EventInfo for the row, or null when the wrapper holds none.
     */
    @Override
    public final Object getItem(int position) {
        EventWrapper wrapper = events.get(position);
        return (wrapper.event != null) ? wrapper.event : null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * The card is chosen from the row's status and its neighbours in the sorted list. A live or
     * upcoming row shows its divider when the next row is a replay. A replay-style row shows its
     * header when the previous row is not status 3. For sorted statuses [2,1,3,3]: row 0 is live
     * without a divider (its next row is 1), row 1 is upcoming with a divider, row 2 is a replay
     * with a header (previous is 1), and row 3 is a plain replay.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EventViewHolder holder;
        EventWrapper wrapper = events.get(position);
        if (wrapper != null) {
            if (view == null) {
                // Without a context no row can be inflated, so a null view is returned for this
                // position.
                if (context == null) {
                    return null;
                }
                // The row is inflated with the parent for layout parameters but not attached, as
                // the list view attaches it itself.
                view = LayoutInflater.from(context).inflate(R.layout.
                        item_vertical_mix_live_upcoming_replay, parent, false);
                holder = new EventViewHolder(view);
                if (wrapper.event != null) {
                    // A replay in the first row has no previous row to compare against. Its header
                    // depends only on highlightEnabled.
                    if (position == 0 && wrapper.event.event_status.intValue() == 3) {
                        if (highlightEnabled) {
                            holder.showReplayWithHeader(wrapper.event);
                        } else {
                            holder.showReplay(wrapper.event);
                        }
                    } else if (wrapper.event.event_status.intValue() == 2) {
                        // The divider for a live card depends on the next row being a replay
                        // (status 3). The last row has no next row, so it gets the plain live
                        // card.
                        if (position + 1 < events.size()) {
                            EventWrapper nextWrapper = events.get(position + 1);
                            if (nextWrapper.event != null && nextWrapper.event.event_status.intValue() == 3) {
                                holder.showLiveWithDivider(wrapper.event);
                            } else {
                                holder.showLive(wrapper.event);
                            }
                        } else {
                            holder.showLive(wrapper.event);
                        }
                    } else if (wrapper.event.event_status.intValue() == 1) {
                        // The same next-row rule as for live cards decides the divider on the
                        // upcoming card.
                        if (position + 1 < events.size()) {
                            EventWrapper nextWrapper = events.get(position + 1);
                            if (nextWrapper.event != null && nextWrapper.event.event_status.intValue() == 3) {
                                holder.showUpcomingWithDivider(wrapper.event);
                            } else {
                                holder.showUpcoming(wrapper.event);
                            }
                        } else {
                            holder.showUpcoming(wrapper.event);
                        }
                    } else {
                        // Status 3 rows after the first, and rows of any status other than 1, 2 or
                        // 3, all land here and are bound as replays. The header appears when the
                        // previous row is not status 3. A replay row's previous row is a replay,
                        // so it gets no header; a replay right after a live or upcoming row gets
                        // one. Two rows with an unlisted status in a row both get a header,
                        // because neither previous row is status 3.
                        if (position > 0) {
                            if (events.get(position - 1).event == null ||
                                    events.get(position - 1).event.event_status.intValue() == 3) {
                                EventWrapper previousWrapper = events.get(position - 1);
                                holder.showReplay(wrapper.event);
                            } else {
                                holder.showReplayWithHeader(wrapper.event);
                            }
                        } else {
                            holder.showReplay(wrapper.event);
                        }
                    }
                }
                // The holder is stored on the view so a recycled convertView can reach its child
                // views again through getTag.
                view.setTag(holder);
            } else {
                // A recycled view may have shown a different card kind. Each show method sets the
                // visibility of all three card wraps, plus the divider or header, so nothing stale
                // stays visible.
                holder = (EventViewHolder) view.getTag();
                if (wrapper.event != null) {
                    if (position == 0 && wrapper.event.event_status.intValue() == 3) {
                        if (highlightEnabled) {
                            holder.showReplayWithHeader(wrapper.event);
                        } else {
                            holder.showReplay(wrapper.event);
                        }
                    } else if (wrapper.event.event_status.intValue() == 2) {
                        if (position + 1 < events.size()) {
                            EventWrapper nextWrapper = events.get(position + 1);
                            if (nextWrapper.event != null && nextWrapper.event.event_status.intValue() == 3) {
                                holder.showLiveWithDivider(wrapper.event);
                            } else {
                                holder.showLive(wrapper.event);
                            }
                        } else {
                            holder.showLive(wrapper.event);
                        }
                    } else if (wrapper.event.event_status.intValue() == 1) {
                        if (position + 1 < events.size()) {
                            EventWrapper nextWrapper = events.get(position + 1);
                            if (nextWrapper.event != null && nextWrapper.event.event_status.intValue() == 3) {
                                holder.showUpcomingWithDivider(wrapper.event);
                            } else {
                                holder.showUpcoming(wrapper.event);
                            }
                        } else {
                            holder.showUpcoming(wrapper.event);
                        }
                    } else {
                        if (position > 0) {
                            if (events.get(position - 1).event == null ||
                                    events.get(position - 1).event.event_status.intValue() == 3) {
                                EventWrapper previousWrapper = events.get(position - 1);
                                holder.showReplay(wrapper.event);
                            } else {
                                holder.showReplayWithHeader(wrapper.event);
                            }
                        } else {
                            holder.showReplay(wrapper.event);
                        }
                    }
                }
            }
        }
        return view;
    }

    @Override
    public final boolean isEmpty() {
        return events.size() == 0;
    }

    /**
     * Pairs an event with a sort key computed once at construction. The comparator reads only that
     * key, never the event.
     */
    static final class EventWrapper {
        public EventInfo event;
        // Sort order by status: 2 first, then 1, then 3, everything else last
        private int priority = 3;

        /**
         * The event must be non-null and have a non-null event_status, since both are read here. A
         * status other than 1, 2 or 3 keeps the default priority of 3.
         */
        public EventWrapper(EventInfo event) {
            this.event = event;
            if (event.event_status.intValue() == 2) {
                priority = 0;
            } else if (event.event_status.intValue() == 1) {
                priority = 1;
            } else if (event.event_status.intValue() == 3) {
                priority = 2;
            }
        }
    }

    /**
     * A raw Comparator whose objects are cast to EventWrapper. It is used only by the sort in
     * setEvents.
     */
    private static final Comparator<EventWrapper> EVENT_ORDER = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            EventWrapper e1 = (EventWrapper) lhs;
            EventWrapper e2 = (EventWrapper) rhs;
            // Priorities lie between 0 and 3, so the subtraction cannot overflow. A negative
            // result puts lhs first; for example, live (0) minus replay (2) gives -2.
            return e1.priority - e2.priority;
        }
    };

    /**
     * Created once for each inflated row. It holds the views of all three cards, and the show
     * methods pick one card and bind it. As an inner class it reads highlightEnabled, keyword and
     * listener from the enclosing adapter at bind and click time.
     */
    final class EventViewHolder implements View.OnClickListener {
        /**
         * Used to reach the adapter's context for the ticket-price and remind-text helpers.
         */
        private EventListAdapter adapter = EventListAdapter.this;

        private View liveWrap;
        private View replayWrap;
        private View upcomingWrap;

        private ImageView liveBg;
        private TextView liveWatcherCount;
        private TextView liveLikeCount;
        private TextView liveCategory;
        private TextView liveTitle;
        private ImageView liveAvatar;
        private TextView liveName;
        private View liveUserInfoWrap;
        private View liveCategoryDivider;
        private TextView priceAndPaid;

        private View replayHeader;
        private ImageView replayBg;
        private TextView replayTitle;
        private TextView replayWatcherCount;
        private TextView replayLikeCount;
        private ImageView replayAvatar;
        private TextView replayName;
        private TextView replayTime;
        private View replayUserInfoWrap;

        private ImageView upcomingBg;
        private TextView upcomingCategory;
        private TextView upcomingRegisterCount;
        private TextView upcomingRemindMe;
        private TextView upcomingUnregister;
        private TextView upcomingTitle;
        private ImageView upcomingOwnerAvatar;
        private TextView upcomingOwnerName;
        private TextView upcomingTime;
        private View upcomingUserInfoWrap;
        private View liveLock;
        private View replayLock;
        private View upcomingLock;
        private View replayPriceAndPaidWrap;
        private TextView replayPriceAndPaid;
        private View liveDividerPlaceholder;
        private View upcomingDividerPlaceholder;

        /**
         * Looks up every child view once, so later binds on a recycled row do no further view
         * searches.
         */
        public EventViewHolder(View view) {
            liveWrap = view.findViewById(R.id.se_live_channel_wrap);
            replayWrap = view.findViewById(R.id.se_replay_wrap);
            upcomingWrap = view.findViewById(R.id.se_upcoming_event_wrap);

            liveBg = (ImageView) view.findViewById(R.id.se_live_channel_bg);
            liveWatcherCount = (TextView) view.findViewById(R.id.se_live_channel_watcher_count);
            liveLikeCount = (TextView) view.findViewById(R.id.se_live_channel_like_count);
            liveCategory = (TextView) view.findViewById(R.id.se_live_channel_category);
            liveCategoryDivider = view.findViewById(R.id.se_live_channel_category_divider);
            liveTitle = (TextView) view.findViewById(R.id.se_live_channel_title);
            liveAvatar = (ImageView) view.findViewById(R.id.se_live_channel_avatar);
            liveName = (TextView) view.findViewById(R.id.se_live_channel_name);
            liveDividerPlaceholder = view.findViewById(R.id.se_live_channel_divider_placeholder);
            liveUserInfoWrap = view.findViewById(R.id.se_live_channel_user_info_wrap);
            liveLock = view.findViewById(R.id.se_live_channel_lock);
            priceAndPaid = (TextView) view.findViewById(R.id.price_and_paid);

            // The header label is translated and set once here, because no bind method changes it
            // afterwards.
            replayHeader = view.findViewById(R.id.se_replay_header);
            ((TextView) replayHeader.findViewById(R.id.se_replay_header_label))
                    .setText(Localizer.translate("REPLAY"));
            replayBg = (ImageView) view.findViewById(R.id.se_replay_bg);
            replayTitle = (TextView) view.findViewById(R.id.se_replay_title);
            replayWatcherCount = (TextView) view.findViewById(R.id.se_replay_watcher_count);
            replayLikeCount = (TextView) view.findViewById(R.id.se_replay_like_count);
            replayAvatar = (ImageView) view.findViewById(R.id.se_replay_avatar);
            replayName = (TextView) view.findViewById(R.id.se_replay_name);
            replayTime = (TextView) view.findViewById(R.id.se_replay_time);
            replayUserInfoWrap = view.findViewById(R.id.se_replay_channel_user_info_wrap);
            replayLock = view.findViewById(R.id.se_replay_lock);
            replayPriceAndPaidWrap = view.findViewById(R.id.replay_price_and_paid_wrap);
            replayPriceAndPaid = (TextView) view.findViewById(R.id.replay_price_and_paid);

            upcomingCategory = (TextView) view.findViewById(R.id.se_upcoming_event_category);
            upcomingRegisterCount = (TextView) view.findViewById(R.id.se_upcoming_event_register_count);
            upcomingRemindMe = (TextView) view.findViewById(R.id.se_upcoming_event_remind_me);
            upcomingUnregister = (TextView) view.findViewById(R.id.se_upcoming_event_unregister);
            upcomingBg = (ImageView) view.findViewById(R.id.se_upcoming_event_bg);
            upcomingTitle = (TextView) view.findViewById(R.id.se_upcoming_event_title);
            upcomingOwnerAvatar = (ImageView) view.findViewById(R.id.se_upcoming_event_owner_avatar);
            upcomingOwnerName = (TextView) view.findViewById(R.id.se_upcoming_event_owner_name);
            upcomingTime = (TextView) view.findViewById(R.id.se_upcoming_event_time);
            upcomingUserInfoWrap = view.findViewById(R.id.se_upcoming_event_channel_user_info);
            upcomingDividerPlaceholder = view.findViewById(R.id.se_upcoming_event_divider_placeholder);
            upcomingLock = view.findViewById(R.id.se_upcoming_event_lock);
        }

        /**
         * Fills the live card. The poster URL falls back from event_poster2 to event_poster1, then
         * to a default drawable. Missing watcher or like counts show as 0, and an empty title
         * becomes the translated "No title". The event must carry non-null live_stream_info and
         * channel, since both are read without checks.
         */
        private void bindLiveChannel(EventInfo event) {
            String posterUrl = event.event_poster2;
            if (CommonUtils.isNullOrEmpty(posterUrl)) {
                posterUrl = event.event_poster1;
            }

            if (CommonUtils.isNullOrEmpty(posterUrl)) {
                ImageLoaderProxy.getInstance()
                        .displayResource(R.drawable.default_loading_bg, liveBg);
            } else {
                ImageLoaderProxy.getInstance().displayWithConfig(
                        ImageLoaderProxy.TUrlType.ENetUrl, posterUrl,
                        liveBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
            }

            // A null webviewer_count shows as 0. Prefixing the empty string turns the int into
            // text for setText.
            int watchers = event.live_stream_info.webviewer_count == null ? 0 : event.live_stream_info.webviewer_count.intValue();
            liveWatcherCount.setText("" + watchers);

            int likes = event.like_count == null ? 0 : event.like_count.intValue();
            liveLikeCount.setText("" + likes);

            // The translated fallback keeps the title from being blank. Highlighting below then
            // runs on whichever title was chosen.
            String title = Localizer.translate("No title");
            if (!CommonUtils.isNullOrEmpty(event.event_title)) {
                title = event.event_title;
            }
            // The keyword is highlighted only when the flag is on and the keyword is non-empty.
            // Otherwise the plain title is set, which also clears any highlight left on a recycled
            // row.
            if (highlightEnabled && !CommonUtils.isNullOrEmpty(keyword)) {
                CommonUtils.highlightKeyword(liveTitle, title, keyword);
            } else {
                liveTitle.setText(title);
            }

            if (!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar,
                        liveAvatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
            } else {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, liveAvatar);
            }
            liveName.setText(event.channel.user_name);

            // The category text and its divider are shown or hidden together, so the divider never
            // appears next to an empty category.
            if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
                liveCategory.setText(event.category_info_mini.name);
                liveCategory.setVisibility(View.VISIBLE);
                liveCategoryDivider.setVisibility(View.VISIBLE);
            } else {
                liveCategoryDivider.setVisibility(View.GONE);
                liveCategory.setVisibility(View.GONE);
            }

            // The channel is stored as the tag so that onClick can read its user and channel ids
            // when this area is tapped.
            liveUserInfoWrap.setTag(event.channel);
            liveUserInfoWrap.setOnClickListener(this);

            // The lock icon is shown only when the event has a non-empty access_code.
            if (!CommonUtils.isNullOrEmpty(event.access_code)) {
                liveLock.setVisibility(View.VISIBLE);
            } else {
                liveLock.setVisibility(View.GONE);
            }
            // The ticket price and paid state for this event are written into the live card's text
            // view.
            CommonUtils.bindTicketPrice(adapter.context, event, priceAndPaid);
        }

        /**
         * Fills the replay card using the same poster, title and avatar rules as the live card.
         * Counts come from replay_stream_info and like_count, with null values shown as 0. The
         * event must carry non-null replay_stream_info and channel.
         */
        private void bindReplay(EventInfo event) {
            String posterUrl = event.event_poster2;
            if (CommonUtils.isNullOrEmpty(posterUrl)) {
                posterUrl = event.event_poster1;
            }

            if (CommonUtils.isNullOrEmpty(posterUrl)) {
                ImageLoaderProxy.getInstance()
                        .displayResource(R.drawable.default_loading_bg, replayBg);
            } else {
                ImageLoaderProxy.getInstance().displayWithConfig(
                        ImageLoaderProxy.TUrlType.ENetUrl, posterUrl,
                        replayBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
            }

            String title = Localizer.translate("No title");
            if (!CommonUtils.isNullOrEmpty(event.event_title)) {
                title = event.event_title;
            }
            if (highlightEnabled && !CommonUtils.isNullOrEmpty(keyword)) {
                CommonUtils.highlightKeyword(replayTitle, title, keyword);
            } else {
                replayTitle.setText(title);
            }

            // Both counts default to 0 and are replaced only when the proto field is present.
            int watchers = 0;
            if (event.replay_stream_info.watched_count != null) {
                watchers = event.replay_stream_info.watched_count.intValue();
            }
            int likes = 0;
            if (event.like_count != null) {
                likes = event.like_count.intValue();
            }

            replayWatcherCount.setText("" + watchers);
            replayLikeCount.setText("" + likes);

            if (!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar,
                        replayAvatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
            } else {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, replayAvatar);
            }
            replayName.setText(event.channel.user_name);

            // Without a recorded_time, the label is formatted from exactly one day before now:
            // 24*60*60*1000 = 86,400,000 ms is subtracted from the current time.
            Long time = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
            if (event.replay_stream_info.recorded_time != null) {
                time = event.replay_stream_info.recorded_time;
            }
            replayTime.setText(DateUtil.formatRelativePast(time));

            // The channel tag lets onClick report the replay owner's user and channel ids.
            replayUserInfoWrap.setTag(event.channel);
            replayUserInfoWrap.setOnClickListener(this);
            replayTime.setOnClickListener(this);
            if (!CommonUtils.isNullOrEmpty(event.access_code)) {
                replayLock.setVisibility(View.VISIBLE);
            } else {
                replayLock.setVisibility(View.GONE);
            }
            CommonUtils.bindTicketPriceWithContainer(adapter.context, event, replayPriceAndPaidWrap, replayPriceAndPaid);
        }

        /**
         * Fills the upcoming card: category, registration count, remind or unregister buttons,
         * poster, title, start time, owner and lock. It does nothing unless the event is non-null
         * with status 1. When getView calls it, that check always holds, because only status-1
         * rows reach showUpcoming there.
         */
        private void bindUpcoming(final EventInfo event) {
            if (event != null && event.event_status.intValue() == 1) {
                if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
                    upcomingCategory.setText(event.category_info_mini.name);
                    upcomingCategory.setVisibility(View.VISIBLE);
                } else {
                    upcomingCategory.setVisibility(View.GONE);
                }

                // The count is shown only when upcoming_info and its register_count are both
                // present. It is formatted into the translated "%s Interested" pattern.
                if (event.upcoming_info != null && event.upcoming_info.register_count != null) {
                    upcomingRegisterCount.setText(String.format(Localizer.translate(
                            "%s Interested"), event.upcoming_info.register_count + ""));
                    upcomingRegisterCount.setVisibility(View.VISIBLE);
                } else {
                    upcomingRegisterCount.setVisibility(View.GONE);
                }

                // onClick dims and disables a tapped button, and holders are reused across rows.
                // Without this reset, a row bound later would keep the dimmed, disabled button.
                upcomingRemindMe.setAlpha(1);
                upcomingUnregister.setAlpha(1);
                upcomingRemindMe.setEnabled(true);
                upcomingUnregister.setEnabled(true);
                // When the channel owner is the current user, both buttons are hidden, and their
                // tags and click listeners are left as they were.
                if (event.channel.user_id.intValue() == fentario.mchatcore.AppConfig.getUserId()) {
                    upcomingRemindMe.setVisibility(View.GONE);
                    upcomingUnregister.setVisibility(View.GONE);
                } else {
                    // A null upcoming_info counts as not registered, as the register-count check
                    // above also allows it to be null.
                    if (event.upcoming_info != null && event.upcoming_info.is_registered_by_user) {
                        upcomingRemindMe.setVisibility(View.GONE);
                        upcomingUnregister.setVisibility(View.VISIBLE);
                    } else {
                        upcomingRemindMe.setVisibility(View.VISIBLE);
                        upcomingUnregister.setVisibility(View.GONE);
                    }

                    // The event id is tagged on both buttons so that onClick can pass it to
                    // onRemindClicked or onUnregisterClicked.
                    upcomingRemindMe.setTag(event.event_id);
                    upcomingUnregister.setTag(event.event_id);
                    upcomingRemindMe.setOnClickListener(this);
                    upcomingUnregister.setOnClickListener(this);
                }

                String posterUrl = event.event_poster2;
                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    posterUrl = event.event_poster1;
                }

                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    ImageLoaderProxy.getInstance()
                            .displayResource(R.drawable.default_loading_bg, upcomingBg);
                } else {
                    ImageLoaderProxy.getInstance().displayWithConfig(
                            ImageLoaderProxy.TUrlType.ENetUrl, posterUrl,
                            upcomingBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                }

                String title = Localizer.translate("No title");
                if (!CommonUtils.isNullOrEmpty(event.event_title)) {
                    title = event.event_title;
                }
                if (highlightEnabled && !CommonUtils.isNullOrEmpty(keyword)) {
                    CommonUtils.highlightKeyword(upcomingTitle, title, keyword);
                } else {
                    upcomingTitle.setText(title);
                }

                // The start time is formatted relative to now, for a future moment.
                upcomingTime.setText(DateUtil.formatRelativeFuture(event.event_start_time));
                upcomingOwnerName.setText(event.channel.user_name);
                if (!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl,
                            event.channel.avatar, upcomingOwnerAvatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
                } else {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, upcomingOwnerAvatar);
                }

                upcomingUserInfoWrap.setTag(event.channel);
                upcomingUserInfoWrap.setOnClickListener(this);
                upcomingTime.setOnClickListener(this);
                if (!CommonUtils.isNullOrEmpty(event.access_code)) {
                    upcomingLock.setVisibility(View.VISIBLE);
                } else {
                    upcomingLock.setVisibility(View.GONE);
                }
                // These helpers run last, so the text they write onto the remind and unregister
                // buttons is what stays on screen.
                CommonUtils.bindRemindTicketText(adapter.context, event, upcomingRemindMe);
                CommonUtils.bindRemindTicketShortText(adapter.context, event, upcomingUnregister);
            }
        }

        /**
         * Shows only the live card, with its divider placeholder visible. getView picks this when
         * the next row is a replay. A null event leaves the row unchanged.
         */
        public final void showLiveWithDivider(EventInfo event) {
            if (event != null) {
                upcomingWrap.setVisibility(View.GONE);
                replayWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.VISIBLE);
                liveDividerPlaceholder.setVisibility(View.VISIBLE);
                bindLiveChannel(event);
            }
        }

        /**
         * Shows only the live card with the divider placeholder hidden, which resets the divider
         * on a recycled row. A null event leaves the row unchanged.
         */
        public final void showLive(EventInfo event) {
            if (event != null) {
                upcomingWrap.setVisibility(View.GONE);
                replayWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.VISIBLE);
                liveDividerPlaceholder.setVisibility(View.GONE);
                bindLiveChannel(event);
            }
        }

        /**
         * Shows only the replay card with its header hidden. A null event leaves the row
         * unchanged.
         */
        public final void showReplay(EventInfo event) {
            if (event != null) {
                liveWrap.setVisibility(View.GONE);
                upcomingWrap.setVisibility(View.GONE);
                replayWrap.setVisibility(View.VISIBLE);
                replayHeader.setVisibility(View.GONE);
                bindReplay(event);
            }
        }

        /**
         * Shows only the replay card with the "REPLAY" header visible. getView uses it for the
         * first replay after live or upcoming rows, or for a first-row replay when highlighting is
         * on.
         */
        public final void showReplayWithHeader(EventInfo event) {
            if (event != null) {
                liveWrap.setVisibility(View.GONE);
                upcomingWrap.setVisibility(View.GONE);
                replayWrap.setVisibility(View.VISIBLE);
                replayHeader.setVisibility(View.VISIBLE);
                bindReplay(event);
            }
        }

        /**
         * Shows only the upcoming card with its divider placeholder visible. getView picks this
         * when the next row is a replay.
         */
        public final void showUpcomingWithDivider(EventInfo event) {
            if (event != null) {
                upcomingWrap.setVisibility(View.VISIBLE);
                replayWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.GONE);
                upcomingDividerPlaceholder.setVisibility(View.VISIBLE);
                bindUpcoming(event);
            }
        }

        /**
         * Shows only the upcoming card with the divider placeholder hidden. A null event leaves
         * the row unchanged.
         */
        public final void showUpcoming(EventInfo event) {
            if (event != null) {
                upcomingWrap.setVisibility(View.VISIBLE);
                replayWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.GONE);
                upcomingDividerPlaceholder.setVisibility(View.GONE);
                bindUpcoming(event);
            }
        }

        /**
         * Routes taps by view id. The three user-info areas report the Channel stored in their
         * tag. The remind and unregister buttons report the event id stored in their tag, after
         * dimming themselves. Views whose id matches no case do nothing.
         */
        @Override
        public final void onClick(View v) {
            // With no listener set, the tap is dropped before any view state changes, so the
            // buttons stay enabled.
            if (listener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.se_live_channel_user_info_wrap: {
                    // The tag was set by the matching bind method to the event's channel. A view
                    // without a tag is ignored.
                    if (v.getTag() != null) {
                        Channel channel = (Channel) v.getTag();
                        if (channel != null) {
                            // A missing user_id or channel_id is reported as 0 rather than
                            // skipping the callback.
                            listener.onUserInfoClicked(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                channel.channel_id == null ? 0 : channel.channel_id.intValue());
                        }
                    }
                }
                break;
                case R.id.se_replay_channel_user_info_wrap: {
                    if (v.getTag() != null) {
                        Channel channel = (Channel) v.getTag();
                        if (channel != null) {
                            listener.onUserInfoClicked(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                channel.channel_id == null ? 0 : channel.channel_id.intValue());
                        }
                    }
                }
                break;
                case R.id.se_upcoming_event_channel_user_info: {
                    if (v.getTag() != null) {
                        Channel channel = (Channel) v.getTag();
                        if (channel != null) {
                            listener.onUserInfoClicked(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                channel.channel_id == null ? 0 : channel.channel_id.intValue());
                        }
                    }
                }
                break;
                case R.id.se_upcoming_event_remind_me: {
                    if (v.getTag() != null) {
                        // The button is set to 0.3 alpha and disabled to block repeat taps. It
                        // returns to normal only when bindUpcoming runs again for the row, for
                        // example after updateUpcomingInfo notifies the view.
                        v.setAlpha(0.3f);
                        v.setEnabled(false);
                        String eventId = (String) v.getTag();
                        listener.onRemindClicked(eventId);
                    }
                }
                break;
                // Follows the same dim-then-report rule as the remind button, passing the tagged
                // event id to onUnregisterClicked.
                case R.id.se_upcoming_event_unregister: {
                    if (v.getTag() != null) {
                        v.setAlpha(0.3f);
                        v.setEnabled(false);
                        String eventId = (String) v.getTag();
                        listener.onUnregisterClicked(eventId);
                    }
                }
                break;
            }
        }
    }

}
