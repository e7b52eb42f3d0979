/*
 * Feeds a list view with upcoming-event rows, kept in arrival order with duplicates by event_id
 * dropped. Each bind records the event id in a pending list, which is logged in batches of 100 or
 * through reportStats. notifyDataSetChanged is overridden to reload two id lists from
 * PublicBroadcastManager before each redraw. UpcomingViewHolder.bind reads those lists to decide
 * which reminder button to show and to move the shown interested count by one. updateUpcoming
 * swaps in a rebuilt event after a registration change, and taps are forwarded to
 * UpcomingEventListener.
 */
package fentario.mchatcore.ui.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import java.util.Comparator;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.WebViewWithNavigatorActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class UpcomingEventAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Backing rows in arrival order; addEvents does not sort them.
     */
    private ArrayList<EventInfo> events = new ArrayList<EventInfo>();
    /**
     * Event ids already added, used to skip duplicates across appended pages.
     */
    private List<String> eventIds = new ArrayList<String>();
    private UpcomingEventListener listener = null;
    /**
     * Event ids of rows bound since the last flush; rebinding a row adds its id again.
     */
    private ArrayList<String> pendingEventIds = new ArrayList<String>();

    /**
     * Reloaded from getUnsubscribedEventIds on every notifyDataSetChanged; bind treats membership
     * as a manual unfollow.
     */
    private ArrayList<String> remindedEventIds = new ArrayList<>();
    /**
     * Reloaded from getSubscribedEventIds on every notifyDataSetChanged; bind treats membership as
     * a manual follow.
     */
    private ArrayList<String> followedEventIds = new ArrayList<String>();

    public UpcomingEventAdapter(Context context) {
        this.context = context;
    }

    /**
     * Uses notifyDataSetInvalidated, which the override below does not cover, so the two id lists
     * are not reloaded here.
     */
    public void clear() {
        events.clear();
        eventIds.clear();

        notifyDataSetInvalidated();
    }

    /**
     * Finds the first event whose id matches (TextUtils.equals also matches two nulls) and
     * replaces it with a copy holding new upcoming info; for example (true, 5) stores
     * UpcomingInfo(5, true). If nothing matches, nothing changes and no redraw is requested.
     */
    public void updateUpcoming(String eventId, boolean isRegisteredByUser, int registrationCount) {
        if (events != null) {
            for (int index = 0; index < events.size(); index++) {
                EventInfo event = events.get(index);
                if (TextUtils.equals(event.event_id, eventId)) {
                    EventInfo newEvent = new EventInfo.Builder(event)
                            .upcoming_info(new UpcomingInfo(registrationCount, isRegisteredByUser))
                            .build();
                    // Removing and then re-inserting at the same index keeps the row in place.
                    events.remove(index);
                    events.add(index, newEvent);
                    // This override also reloads the follow lists before the redraw.
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * The events list must not be null, since it is walked directly. The first event with a given
     * id is kept, and a non-append call starts the list over.
     */
    public void addEvents(List<EventInfo> events, boolean append) {
        if (!append) {
            eventIds.clear();
            this.events.clear();
        }

        for (EventInfo event : events) {
            if (!eventIds.contains(event.event_id)) {
                eventIds.add(event.event_id);
                this.events.add(event);
            }
        }

        this.notifyDataSetChanged();
    }

    public void setListener(UpcomingEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the remaining pending ids as one comma-separated "eid" value; nothing is logged when
     * the list is empty.
     */
    public void reportStats() {
        if (pendingEventIds.size() > 0) {
            StatLoggers.getLoginLogger().log(new StatEvent(242414)
                    .put("eid", TextUtils.join(", ", pendingEventIds)));
            pendingEventIds.clear();
        }
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventInfo event = events.get(position);

        // A null entry yields no view.
        if (event == null) {
            return null;
        }

        String eventId = event.event_id;

        pendingEventIds.add(eventId);

        if (pendingEventIds.size() >= 100) {
            StatLoggers.getLoginLogger().log(new StatEvent(242414)
                    .put("eid", TextUtils.join(", ", pendingEventIds)));
            pendingEventIds.clear();

        }

        // A new row is inflated without attaching it to the parent and gets its holder as a tag;
        // recycled rows are expected to carry that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_home_upcoming_event_list_item, parent, false);

            UpcomingViewHolder holder = new UpcomingViewHolder(convertView);

            holder.bind(event);

            convertView.setTag(holder);
        } else {
            UpcomingViewHolder holder = (UpcomingViewHolder) convertView.getTag();

            holder.bind(event);
        }

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return events.size() == 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // refresh the cached manual follow/unfollow lists before redrawing
        followedEventIds = PublicBroadcastManager.getSubscribedEventIds();
        remindedEventIds = PublicBroadcastManager.getUnsubscribedEventIds();
        super.notifyDataSetChanged();
    }

    /**
     * Caches the child views of one upcoming row and handles taps on its buttons and owner block.
     */
    final class UpcomingViewHolder implements View.OnClickListener {
        private TextView categoryView;
        private TextView registerCountView;

        private ImageView remindMeButton;
        private ImageView unregisterButton;

        private ImageView eventBg;
        private TextView titleView;

        private ImageView ownerAvatar;
        private TextView ownerName;
        private TextView timeView;

        private View channelUserInfoWrap;
        private View lockIcon;

        private TextView priceView;

        /**
         * Lets the anonymous price listener reach the adapter's context.
         */
        final UpcomingEventAdapter getAdapter() {
            return UpcomingEventAdapter.this;
        }

        public UpcomingViewHolder(View convertView) {
            categoryView = (TextView) convertView.findViewById(R.id.channel_category);
            registerCountView = (TextView) convertView.findViewById(R.id.event_register_count);
            remindMeButton = (ImageView) convertView.findViewById(R.id.event_remind_me);
            unregisterButton = (ImageView) convertView.findViewById(R.id.event_unregister);

            eventBg = (ImageView) convertView.findViewById(R.id.event_bg);
            titleView = (TextView) convertView.findViewById(R.id.event_title);

            ownerAvatar = (ImageView) convertView.findViewById(R.id.event_owner_avatar);
            ownerName = (TextView) convertView.findViewById(R.id.event_owner_name);
            timeView = (TextView) convertView.findViewById(R.id.event_time);

            channelUserInfoWrap = convertView.findViewById(R.id.event_channel_user_info);
            lockIcon = convertView.findViewById(R.id.event_lock);
            priceView = (TextView) convertView.findViewById(R.id.event_price);
        }

        public void bind(final EventInfo event) {
            // Only events with status 1 and upcoming info are filled; for any other event the
            // row's views are left as they were.
            if (event != null && event.event_status.intValue() == 1) {
                if (event.upcoming_info != null) {
                    if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
                        categoryView.setText(event.category_info_mini.name);
                        categoryView.setVisibility(View.VISIBLE);
                    } else
                        categoryView.setVisibility(View.GONE);

                    if (event.upcoming_info.register_count != null) {
                        registerCountView.setText(String.format(Localizer.translate("%s Interested"), (event.upcoming_info.register_count + "")));
                        registerCountView.setVisibility(View.VISIBLE);
                    } else
                        registerCountView.setVisibility(View.GONE);

                    /*** ticket logic ***/
                    remindMeButton.setAlpha(1);
                    // Alpha and enabled state are reset on every bind, because onClick disables
                    // the tapped button and recycled rows would otherwise keep it disabled.
                    unregisterButton.setAlpha(1);
                    remindMeButton.setEnabled(true);
                    unregisterButton.setEnabled(true);

                    // An event counts as paid only when it has a positive ticket price, an event
                    // id and a payment URL; paid events show the price and hide both reminder
                    // buttons.
                    if (event.payment_info != null
                            && event.payment_info.ticket_price != null
                            && event.payment_info.ticket_price > 0
                            && !CommonUtils.isNullOrEmpty(event.event_id)
                            && !CommonUtils.isNullOrEmpty(event.payment_info.ticket_payment_url)) {
                        priceView.setText(String.format(Localizer.translate("$ %s"), event.payment_info.ticket_price));
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the price first follows the channel's user unless that
                                // user is the host, then opens the payment page.
                                if (event.channel != null && event.channel.user_id != null && !PublicBroadcastManager.getInstance().isHostUser(event.channel.user_id)) {
                                    PublicBroadcastManager.getInstance().followChannel(null, false, event.channel.user_id);
                                }
                                WebViewWithNavigatorActivity.openUrl(getAdapter().context, event.payment_info.ticket_payment_url);
                            }
                        });
                        remindMeButton.setVisibility(View.GONE);
                        unregisterButton.setVisibility(View.GONE);
                    } else {
                        priceView.setVisibility(View.GONE);
                        // When the channel's user is the current user, both buttons are hidden and
                        // no click handlers are attached.
                        if (event.channel.user_id != AppConfig.getUserId()) {
                            if (event.upcoming_info.is_registered_by_user) {
                                /**** manual unfollow: display register count - 1 ****/
                                if (remindedEventIds != null && remindedEventIds.contains(event.event_id)) {
                                    remindMeButton.setVisibility(View.VISIBLE);
                                    unregisterButton.setVisibility(View.GONE);
                                    // For example, register_count 7 shows "6 Interested". A null
                                    // or 0 count gives -1, which fails the check, so the text set
                                    // earlier stays.
                                    int registerCount = event.upcoming_info.register_count == null ? 0 : event.upcoming_info.register_count;
                                    if (registerCount - 1 >= 0)
                                        registerCountView.setText(String.format(Localizer.translate("%s Interested"), (registerCount - 1 + "")));
                                } else {
                                    remindMeButton.setVisibility(View.GONE);
                                    unregisterButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (followedEventIds != null && followedEventIds.contains(event.event_id)) {
                                    remindMeButton.setVisibility(View.GONE);
                                    unregisterButton.setVisibility(View.VISIBLE);
                                    /** manual follow: display register count + 1 **/
                                    int registerCount = event.upcoming_info.register_count == null ? 0 : event.upcoming_info.register_count;
                                    // For example, register_count 7 shows "8 Interested"; a null
                                    // count shows "1", though the view may have been hidden
                                    // earlier.
                                    registerCountView.setText(String.format(Localizer.translate("%s Interested"), (registerCount + 1 + "")));

                                } else {
                                    remindMeButton.setVisibility(View.VISIBLE);
                                    unregisterButton.setVisibility(View.GONE);
                                }
                            }

                            // Both buttons carry the event so onClick can read its id and owner.
                            remindMeButton.setTag(event);
                            unregisterButton.setTag(event);
                            remindMeButton.setOnClickListener(this);
                            unregisterButton.setOnClickListener(this);
                        } else {
                            remindMeButton.setVisibility(View.GONE);
                            unregisterButton.setVisibility(View.GONE);
                        }
                    }

                    // event_poster2 is preferred and event_poster1 is the fallback; when both are
                    // empty, the default background resource is shown.
                    String posterUrl = event.event_poster2;

                    if (CommonUtils.isNullOrEmpty(posterUrl)) {
                        posterUrl = event.event_poster1;
                    }

                    if (CommonUtils.isNullOrEmpty(posterUrl)) {
                        ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, eventBg);
                    } else {
                        ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, posterUrl, eventBg, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                    }

                    titleView.setText(event.event_title);

                    // The start time is shown in relative future form by DateUtil.
                    timeView.setText(DateUtil.formatRelativeFuture(event.event_start_time));

                    ownerName.setText(event.channel.user_name);

                    if (!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                        ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar, ownerAvatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
                    } else {
                        ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, ownerAvatar);
                    }

                    // owner user info and time are clickable
                    channelUserInfoWrap.setTag(event.channel);
                    channelUserInfoWrap.setOnClickListener(this);
                    timeView.setOnClickListener(this);
                    if (CommonUtils.isNullOrEmpty(event.access_code)) {
                        lockIcon.setVisibility(View.GONE);
                    } else {
                        lockIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // All taps are ignored while no listener is set.
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.event_remind_me:
                        if (v.getTag() != null) {
                            // The tapped button is disabled until the next bind re-enables it,
                            // which blocks repeated taps while the request is pending.
                            v.setEnabled(false);
                            EventInfo event = (EventInfo) v.getTag();
                            // The channel's user_id must be set here, because intValue is called
                            // on it.
                            listener.onRemindMe(event.event_id, event.channel.user_id.intValue());
                        }
                        break;

                    case R.id.event_unregister:
                        if (v.getTag() != null) {
                            v.setEnabled(false);
                            EventInfo event = (EventInfo) v.getTag();
                            listener.onUnregister(event.event_id);
                        }
                        break;

                    case R.id.event_channel_user_info:
                        if (v.getTag() != null) {
                            Channel channel = (Channel) v.getTag();
                            if (channel != null) {
                                // A missing user id or channel id is sent as 0, and both are
                                // narrowed to int.
                                listener.onUserInfoClick(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                        channel.channel_id == null ? 0 : channel.channel_id.intValue());
                            }
                        }
                        break;
                }
            }
        }
    }

    private static final Comparator<EventInfo> positionComparator = new Comparator<EventInfo>() {
        @Override
        public int compare(EventInfo l, EventInfo r) {
            // Orders by ascending start time; it never returns 0, and equal times give 1.
            return l.event_start_time >= r.event_start_time ? 1 : -1;
        }
    };

    /**
     * Implemented by the screen to handle reminder, unregister and owner taps.
     */
    public interface UpcomingEventListener {
        void onRemindMe(String eventId, int userId);

        void onUnregister(String eventId);

        void onUserInfoClick(int userId, int channelId);
    }
}
