/*
 * Feeds a list view with rows for live and replay events, sitting behind a header slot that the
 * constructor adds. addEvents drops events whose video session id it has already seen, wraps each
 * kept event in a ListItem and sorts the list by a key that puts status-2 events before all
 * others. getView turns each item into a row through LiveViewHolder. While rows are bound, their
 * session ids collect in a shared pending list, which is logged in batches of 100 or whenever
 * reportStats is called. Taps on a row's user block reach the registered LiveListListener with
 * user and channel ids.
 */
package fentario.mchatcore.ui.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.advertisement.AdvertisementInfo;
import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class LiveListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to bind ticket prices; if it is null, getView cannot build a new
     * row.
     */
    private Context context = null;

    /**
     * Holds the header slot and the event rows in sorted order; getCount, getItem, getItemId and
     * getView all index straight into it.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    private List<Long> channelIds = new ArrayList<>();
    /**
     * Video session ids already in items, used to skip duplicates across appended pages; a
     * non-append addEvents resets it together with items.
     */
    private List<String> sessionIds = new ArrayList<>();
    private LiveListListener listener = null;
    /**
     * Session ids of rows bound since the last flush; a row that is bound again, for example after
     * scrolling back, adds its id again, so repeats are possible.
     */
    private ArrayList<String> pendingStatSessionIds = new ArrayList<>();

    private View headerView;

    public LiveListAdapter(Context context) {
        this.context = context;
        // The header slot has sort key 0, so sorting keeps it first; clear() and a non-append
        // addEvents remove it because both empty items.
        items.add(new ListItem((View)null));
    }

    /**
     * Sorts by ascending sortKey: header 0, status-2 events 1, all others 2. The keys only range
     * from 0 to 2, so the subtraction cannot overflow. Collections.sort is stable, so arrival
     * order holds inside each group; for example header, replay A, live B becomes header, B, A.
     */
    private static final Comparator<ListItem> positionComparator = new Comparator<ListItem>() {
        @Override
        public int compare(ListItem l, ListItem r) {
            return l.sortKey - r.sortKey;
        }
    };

    // sorts advertisements by weight, highest first
    private static final Comparator<AdvertisementInfo> weightComparator = new Comparator<AdvertisementInfo>() {
        @Override
        public int compare(AdvertisementInfo l, AdvertisementInfo r) {
            // A null weight counts as 0, and r minus l orders the list descending: compare(weight
            // 5, null) returns 0 - 5 = -5, so the weight-5 entry comes first.
            int leftWeight = l.weight == null ? 0 : l.weight.intValue();
            return (r.weight != null ? r.weight.intValue() : 0) - leftWeight;
        }
    };

    public void clear() {
        items.clear();
        channelIds.clear();
        sessionIds.clear();

        headerView = null;

        notifyDataSetInvalidated();
    }

    /**
     * With append false, the list starts over from this batch; with append true, the new events
     * join the existing ones and are only checked against session ids already seen.
     */
    public void addEvents(List<EventInfo> events, boolean append) {
        if (!append) {
            items.clear();
            sessionIds.clear();
        }

        // A null list is treated as empty, so the method then only re-sorts and notifies.
        int count = events == null ? 0 : events.size();
        for (int i = 0; i < count; i++) {
            EventInfo event = events.get(i);
            // The first event with a given session id wins and later ones are skipped;
            // ArrayList.contains accepts null, so a second null session id is also skipped.
            if (!sessionIds.contains(event.video_session_id)) {
                sessionIds.add(event.video_session_id);
                items.add(new ListItem(event));
            }
        }

        // The list is re-sorted after every batch, so live events in an appended page move ahead
        // of replays that were added earlier.
        Collections.sort(items, positionComparator);

        notifyDataSetChanged();
    }

    public void setListener(LiveListListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the remaining pending ids as one comma-separated "sid" value, tagged "f" =
     * "home.live"; for example ["a", "b"] becomes "a, b". Nothing is logged when the list is
     * empty.
     */
    public void reportStats() {
        if (pendingStatSessionIds.size() > 0) {
            StatLoggers.getLoginLogger().log(new StatEvent(242413)
                    .put("sid", TextUtils.join(", ", pendingStatSessionIds))
                    .put("f", "home.live"));
            pendingStatSessionIds.clear();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        ListItem item = items.get(position);
        // The header slot gives null; event rows give their EventInfo.
        return (item.event != null) ? item.event : null;
    }

    @Override
    public long getItemId(int position) {
        ListItem item = items.get(position);

        // The id is the channel id narrowed to int, and 0 for the header slot, so two events from
        // the same channel share an id.
        return (item != null) ? ((item.event != null) ? item.event.channel.channel_id.intValue() : 0) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header slot holds a null view and no event, so it gets an empty view.
        ListItem item = items.get(position);

        if (item != null) {
            // A stored view is returned as is; the header slot stores null here, so it falls
            // through to the empty-view branch.
            if (item.view != null) {
                return item.view;
            }
            if (item.event == null) {
                return new View(parent.getContext());
            }
            LiveViewHolder holder;

            // A holder is reused only when the recycled view carries a tag; an untagged recycled
            // view, such as the header's plain View, gets a fresh layout instead.
            if (convertView != null && convertView.getTag() != null) {
                holder = (LiveViewHolder) convertView.getTag();
            } else {
                if (context != null) {
                    convertView = CoreApp.inflateLayout(context, R.layout.item_home_live_list_item);

                    holder = new LiveViewHolder(convertView);
                } else {
                    // With no context, no layout can be inflated, so the passed convertView is
                    // returned unchanged.
                    return convertView;
                }

            }

            if (item.event != null) {

                if (!CommonUtils.isNullOrEmpty(item.event.video_session_id)) {
                    String sessionId = item.event.video_session_id;

                    // Each bind records the id, including rebinds of a row already shown.
                    pendingStatSessionIds.add(sessionId);

                    // At 100 pending ids, the batch is flushed as the same event that reportStats
                    // sends.
                    if (pendingStatSessionIds.size() >= 100) {
                        StatLoggers.getLoginLogger().log(new StatEvent(242413)
                                .put("sid", TextUtils.join(", ", pendingStatSessionIds))
                                .put("f", "home.live"));
                        pendingStatSessionIds.clear();

                    }
                }

                // status 2 is shown as live, status 3 as replay
                if (item.event.event_status.intValue() == 2) {
                    holder.bindLive(item.event);
                } else if (item.event.event_status.intValue() == 3)
                    holder.bindReplay(item.event);
                else
                    return convertView;

                // The tag is set only after a successful bind, so a freshly inflated view for an
                // event of another status goes back without a tag.
                convertView.setTag(holder);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * Caches the child views of one row layout. Both bind methods show the live block and hide the
     * advertisement block, and owner gives access to the adapter's context and listener.
     */
    final class LiveViewHolder implements View.OnClickListener {
        private LiveListAdapter owner = LiveListAdapter.this;

        private View liveWrap;
        private View advertiseWrap;

        private ImageView channelBg;
        private TextView watcherCount;
        private TextView likeCount;
        private TextView category;

        private TextView title;

        private TextView channelName;
        private ImageView avatar;

        private View userInfoWrap;

        private View lockIcon;

        private TextView priceView;

        private ImageView icon;
        private View categoryDivider;

        public LiveViewHolder(View convertView) {
            liveWrap = convertView.findViewById(R.id.live_channel_wrap);

            advertiseWrap = convertView.findViewById(R.id.advertise_wrap);

            channelBg = (ImageView) convertView.findViewById(R.id.channel_bg);
            watcherCount = (TextView) convertView.findViewById(R.id.channel_watcher_count);
            likeCount = (TextView) convertView.findViewById(R.id.channel_like_count);
            category = (TextView) convertView.findViewById(R.id.channel_category);
            title = (TextView) convertView.findViewById(R.id.channel_title);

            avatar = (ImageView) convertView.findViewById(R.id.channel_avatar);
            channelName = (TextView) convertView.findViewById(R.id.channel_name);
            userInfoWrap = convertView.findViewById(R.id.channel_user_info_wrap);
            lockIcon = convertView.findViewById(R.id.channel_lock);
            priceView = (TextView) convertView.findViewById(R.id.price_and_paid);

            icon = (ImageView) convertView.findViewById(R.id.icon);
            categoryDivider = convertView.findViewById(R.id.channel_category_divider);
        }

        /**
         * Fills the row for a finished event, with the replay icon and the replay watch count.
         */
        public void bindReplay(EventInfo event) {
            if (event != null) {
                advertiseWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.VISIBLE);

                // event_poster2 is preferred and event_poster1 is the fallback; when both are
                // empty, the default background resource is shown.
                String posterUrl = event.event_poster2;
                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    posterUrl = event.event_poster1;
                }
                icon.setImageResource(R.drawable.ic_featuredreplay);

                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, channelBg);
                } else {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, posterUrl, channelBg,
                            R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                }

                // A missing or negative replay watch count is shown as 0; for example -3 is shown
                // as "0".
                int watchCount = 0;
                if (event.replay_stream_info != null && event.replay_stream_info.watched_count != null) {
                    watchCount = event.replay_stream_info.watched_count;
                }

                if (watchCount < 0) {
                    watchCount = 0;
                }

                watcherCount.setText(watchCount + "");

                int likes = 0;
                if (event.like_count != null) {
                    likes = event.like_count;
                }

                if (likes < 0) {
                    likes = 0;
                }

                likeCount.setText(likes + "");

                // A translated placeholder is used when the event has no title.
                String eventTitle = Localizer.translate("No title");
                if (!CommonUtils.isNullOrEmpty(event.event_title)) {
                    eventTitle = event.event_title;
                }
                title.setText(eventTitle);

                // The avatar URL is passed to the loader even when empty, with profile_avatar as
                // the placeholder, whereas bindLive checks for an empty URL first.
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar, avatar,
                        R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);

                channelName.setText(event.channel.user_name);

                // The category text and its divider are shown or hidden together.
                if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
                    category.setText(event.category_info_mini.name);
                    category.setVisibility(View.VISIBLE);
                    categoryDivider.setVisibility(View.VISIBLE);
                } else {
                    category.setVisibility(View.GONE);
                    categoryDivider.setVisibility(View.GONE);
                }

                // The channel is stored on the view so onClick can read its ids without keeping
                // the event.
                userInfoWrap.setTag(event.channel);
                userInfoWrap.setOnClickListener(this);

                // The lock shows whenever access_code is non-empty.
                if (CommonUtils.isNullOrEmpty(event.access_code)) {
                    lockIcon.setVisibility(View.GONE);
                } else {
                    lockIcon.setVisibility(View.VISIBLE);
                }

                CommonUtils.bindTicketPrice(owner.context, event, priceView);
            }
        }

        /**
         * Fills the row the same way as bindReplay, but with the live icon and the watcher count
         * taken from live_stream_info.webviewer_count.
         */
        public void bindLive(EventInfo event) {
            if (event != null) {
                advertiseWrap.setVisibility(View.GONE);
                liveWrap.setVisibility(View.VISIBLE);

                String posterUrl = event.event_poster2;
                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    posterUrl = event.event_poster1;
                }
                icon.setImageResource(R.drawable.ic_channel_live);

                if (CommonUtils.isNullOrEmpty(posterUrl)) {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, channelBg);
                } else {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, posterUrl, channelBg,
                            R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
                }

                int watchCount = 0;
                if (event.live_stream_info != null && event.live_stream_info.webviewer_count != null) {
                    watchCount = event.live_stream_info.webviewer_count;
                }

                if (watchCount < 0) {
                    watchCount = 0;
                }

                watcherCount.setText(watchCount + "");

                int likes = 0;
                if (event.like_count != null) {
                    likes = event.like_count;
                }

                if (likes < 0) {
                    likes = 0;
                }

                likeCount.setText(likes + "");

                String eventTitle = Localizer.translate("No title");
                if (!CommonUtils.isNullOrEmpty(event.event_title)) {
                    eventTitle = event.event_title;
                }
                title.setText(eventTitle);

                if (!CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar, avatar,
                            R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
                } else {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, avatar);
                }

                channelName.setText(event.channel.user_name);

                if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)) {
                    category.setText(event.category_info_mini.name);
                    category.setVisibility(View.VISIBLE);
                    categoryDivider.setVisibility(View.VISIBLE);

                } else {
                    category.setVisibility(View.GONE);
                    categoryDivider.setVisibility(View.GONE);
                }

                userInfoWrap.setTag(event.channel);
                userInfoWrap.setOnClickListener(this);

                if (CommonUtils.isNullOrEmpty(event.access_code)) {
                    lockIcon.setVisibility(View.GONE);
                } else {
                    lockIcon.setVisibility(View.VISIBLE);
                }

                CommonUtils.bindTicketPrice(owner.context, event, priceView);
            }
        }

        @Override
        public void onClick(View v) {
            // Both ids are handled the same way. A missing user id or channel id is sent as 0, and
            // both are narrowed to int; nothing is sent if no listener is set.
            switch (v.getId()) {
                case R.id.channel_user_info_wrap:
                    if (v.getTag() != null) {
                        Channel channel = (Channel) v.getTag();

                        if (channel != null) {
                            if (owner.listener != null) {
                                owner.listener.onUserInfoClick(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                        channel.channel_id == null ? 0 : channel.channel_id.intValue());
                            }
                        }
                    }
                    break;

                case R.id.replay_channel_user_info_wrap:
                    if (v.getTag() != null) {
                        Channel channel = (Channel) v.getTag();

                        if (channel != null) {
                            if (owner.listener != null) {
                                owner.listener.onUserInfoClick(channel.user_id == null ? 0 : channel.user_id.intValue(),
                                        channel.channel_id == null ? 0 : channel.channel_id.intValue());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Wraps either a prebuilt view (the header slot) or an event; sortKey is fixed at construction
     * and drives positionComparator.
     */
    static final class ListItem {
        public EventInfo event;
        public View view;
        private int sortKey = 0;

        public ListItem(View view) {
            this.view = view;
            this.sortKey = 0;
        }

        public ListItem(EventInfo event) {
            this.event = event;

            // event_status must be set, because intValue is called on it. Status 2 gets key 1 and
            // every other status gets key 2.
            if (event.event_status.intValue() == 2) {
                this.sortKey = 1;
            } else {
                this.sortKey = 2;
            }
        }
    }

    /**
     * Implemented by the screen to receive taps on a row's user block.
     */
    public interface LiveListListener {
        void onUserInfoClick(int userId, int channelId);
    }
}
