/*
 * Feeds a list of replay events to an Android list view, keeping them in arrival order with an id
 * map that rejects events whose replay media id is null or already present. Callers fill it with
 * addEvents, empty it with clear, and toggle a trailing load-more row with showLoadMore and
 * hideLoadMore; of these, only clear does not call notifyDataSetChanged. getView binds each event
 * to a recycled row through a ViewHolder kept in the row's tag, and inflates the load-more row for
 * any position past the last event. While loadingMore is set, getCount adds one to the event
 * count, which brings that extra position into the list.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class EventListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Display order; holds the same events as itemsById, since both are filled together in
     * addEvents and emptied together in clear.
     */
    private ArrayList<EventInfo> items = new ArrayList<>();
    /**
     * Keyed by replay_stream_info.media_id and used only to drop duplicates: a later event with
     * the same media id is ignored, so the first one seen wins.
     */
    private HashMap<Long, EventInfo> itemsById = new HashMap<>();
    /**
     * When true, getCount reports one extra row, so getView renders the load-more footer at index
     * items.size().
     */
    private boolean loadingMore;


    public EventListAdapter(Context context) {
        this.context = context;
        loadingMore = false;
    }


    final class ViewHolder {
        TextView titleView;
        ImageView lockIcon;
        TextView categoryView;
        TextView watchedView;
        TextView likeCountView;
        TextView timeView;
        ImageView coverView;

        View priceWrap;
        TextView priceView;
    }


    /**
     * Returns null instead of throwing for any index outside the event list, including the footer
     * index, so getItem on the footer position yields null.
     */
    public final EventInfo getEventAt(int position) {
        return (position >= 0) && (position < items.size()) ? items.get(position) : null;
    }


    /**
     * Does not call notifyDataSetChanged, so the list keeps showing old rows until a notifying
     * method such as addEvents runs.
     */
    public final void clear() {
        items.clear();
        itemsById.clear();
    }


    /**
     * A null list is ignored entirely, leaving loadingMore and the view untouched. Otherwise each
     * event is appended only if its media id is non-null and not yet in itemsById; for example,
     * adding ids 7, 8, 7 yields two rows. After that the footer is cleared and the view refreshed,
     * whether or not anything was added.
     */
    public final void addEvents(List<EventInfo> events) {
        if (events != null) {
            for (EventInfo eventInfo : events) {
                if ((eventInfo.replay_stream_info.media_id != null) && (itemsById.get(eventInfo.replay_stream_info.media_id) == null)) {
                    items.add(eventInfo);
                    itemsById.put(eventInfo.replay_stream_info.media_id, eventInfo);
                }
            }

            loadingMore = false;
            notifyDataSetChanged();
        }
    }


    public final void showLoadMore() {
        loadingMore = true;
        notifyDataSetChanged();
    }


    public final void hideLoadMore() {
        loadingMore = false;
        notifyDataSetChanged();
    }


    @Override
    public final int getCount() {
        // Example: with 10 events and loadingMore true this returns 11, and getView draws position
        // 10 as the footer.
        return loadingMore ? items.size() + 1 : items.size();
    }


    @Override
    public final Object getItem(int position) {
        return getEventAt(position);
    }


    @Override
    public final long getItemId(int position) {
        return 0;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Positions at or past items.size() can only be the load-more footer, which the else
        // branch handles.
        if (position < items.size()) {
            EventInfo eventInfo = items.get(position);
            if (eventInfo == null) {
                return null;
            }

            ViewHolder viewHolder;
            // Reuse requires a ViewHolder tag; a recycled footer row has no tag, because footer
            // rows are inflated without setTag, so it is replaced by a freshly inflated event row.
            if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof ViewHolder)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = CoreApp.inflateLayout(context, R.layout.item_vertical_video_replay_info);

                viewHolder.titleView = (TextView) convertView.findViewById(R.id.channel_media_title);
                viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.vertical_replay_lock);
                viewHolder.categoryView = (TextView) convertView.findViewById(R.id.replay_panel_category);
                viewHolder.watchedView = (TextView) convertView.findViewById(R.id.channel_media_watched);
                convertView.findViewById(R.id.replay_panel_like_icon);
                viewHolder.likeCountView = (TextView) convertView.findViewById(R.id.replay_panel_like_count);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.channel_media_time);
                viewHolder.coverView = (ImageView) convertView.findViewById(R.id.title_cover);
                viewHolder.priceWrap = convertView.findViewById(R.id.replay_price_and_paid_wrap);
                viewHolder.priceView = (TextView) convertView.findViewById(R.id.replay_price_and_paid);
                convertView.setTag(viewHolder);
            }

            // A missing poster shows the default loading background, so a recycled row does not
            // keep the previous event's cover.
            if (CommonUtils.isNullOrEmpty(eventInfo.event_poster1)) {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, viewHolder.coverView);
            } else {
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, eventInfo.event_poster1,
                        viewHolder.coverView, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
            }

            String title = eventInfo.event_title;
            // A null or empty title falls back to a localized placeholder.
            if (CommonUtils.isNullOrEmpty(title)) {
                title = Localizer.translate("No title");
            }

            viewHolder.titleView.setTextColor(Color.parseColor("#1b1b1b"));
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);

            // A count of zero or less is shown as 0.
            if (eventInfo.replay_stream_info.watched_count.intValue() > 0) {
                viewHolder.watchedView.setText("" + eventInfo.replay_stream_info.watched_count);
            } else {
                viewHolder.watchedView.setText("0");
            }

            // The time view is hidden when the recording time is absent; otherwise it shows a
            // relative age formatted by DateUtil.
            if (eventInfo.replay_stream_info.recorded_time == null) {
                viewHolder.timeView.setVisibility(View.GONE);
            } else {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(DateUtil.formatTimeAgo(eventInfo.replay_stream_info.recorded_time.longValue()));
            }

            // Without an access code the lock icon is hidden and the title gets a 10dp left
            // margin; with a code the icon shows and the margin becomes 27dp to make room for it.
            // Both branches set the margin, so a recycled row never keeps the other state's
            // offset.
            if (CommonUtils.isNullOrEmpty(eventInfo.access_code)) {
                viewHolder.lockIcon.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams();
                marginLayoutParams.leftMargin = CommonUtils.dpToPx(parent.getContext(), 10);
                viewHolder.titleView.setLayoutParams(marginLayoutParams);
            } else {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.titleView.getLayoutParams();
                marginLayoutParams.leftMargin = CommonUtils.dpToPx(parent.getContext(), 27);
                viewHolder.titleView.setLayoutParams(marginLayoutParams);
            }

            if ((eventInfo.category_info_mini != null) && !CommonUtils.isNullOrEmpty(eventInfo.category_info_mini.name)) {
                viewHolder.categoryView.setText(eventInfo.category_info_mini.name);
                viewHolder.categoryView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.categoryView.setVisibility(View.GONE);
            }
            viewHolder.categoryView.setVisibility(View.GONE);

            // A null or negative like count is shown as 0.
            if ((eventInfo.like_count != null) && (eventInfo.like_count.intValue() >= 0)) {
                viewHolder.likeCountView.setText(String.valueOf(eventInfo.like_count));
            } else {
                viewHolder.likeCountView.setText("0");
            }

            // Filling in the price text and showing or hiding its container is left to CommonUtils
            // for this event.
            CommonUtils.bindTicketPriceWithContainer(context, eventInfo, viewHolder.priceWrap, viewHolder.priceView);
        } else {
            // The footer row is inflated anew on every call, and convertView is not reused.
            convertView = CoreApp.inflateLayout(context, R.layout.item_endpage_load_more);
        }

        return convertView;
    }
}
