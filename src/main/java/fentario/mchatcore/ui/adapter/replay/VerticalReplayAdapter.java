/*
 * Backs a vertical list of replays, binding only rows whose event_status is 3 and returning blank
 * views for the rest. Each bound row adds its video session id to a pending list. That list is
 * logged as one stat event once 100 ids gather, or whenever reportPendingSessions is called. Rows
 * reuse a VerticalReplayViewTag holder stored on the view's tag. Taps on the user area go to the
 * UserClickListener if one is set, or else open ChannelProfileActivity for that channel.
 */
package fentario.mchatcore.ui.adapter.replay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.live.UserClickListener;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class VerticalReplayAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<EventInfo> replays = new ArrayList<>();
    private final Context context;
    private UserClickListener listener;

    private boolean enabled = false;

    /**
     * Session ids of rows shown since the last report. Ids are appended on every bind, so a row
     * scrolled back into view is added again.
     */
    private ArrayList<String> pendingSessionIds = new ArrayList<>();

    /**
     * When true, only row 0 shows its header view.
     */
    private boolean showFirstHeader = false;
    public VerticalReplayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Bounds-checked lookup: any position outside the list, such as -1 or size(), gives null
     * instead of throwing.
     */
    public EventInfo getReplay(int position) {
        if (position >= 0 && position < replays.size()) {
            return replays.get(position);
        } else {
            return null;
        }
    }

    /**
     * report pending replays
     */
    public void reportPendingSessions() {
        // Sends all pending ids, joined with ", ", as one event and empties the list; when nothing
        // is pending, no event is logged.
        if (pendingSessionIds.size() > 0) {
            StatLoggers.getLoginLogger().log(new StatEvent(242413)
                    .put("sid", TextUtils.join(", ", pendingSessionIds))
                    .put("f", "home.live")
                );
            pendingSessionIds.clear();
        }
    }

    /**
     * With notify false the list is replaced, and with notify true the new replays are appended.
     * For example, 10 shown plus 5 passed with true gives 15 rows. A null list changes nothing.
     */
    public void setReplays(List<EventInfo> replays, boolean notify) {
        if (replays == null) {
            return;
        }
        if (!notify) {
            this.replays.clear();
        }
        this.replays.addAll(replays);
        notifyDataSetChanged();
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    public void setShowFirstHeader(boolean show) {
        showFirstHeader = show;
    }

    @Override
    public int getCount() {
        return replays.size();
    }

    @Override
    public Object getItem(int position) {
        return getReplay(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getReplay, this indexes directly and relies on the list view passing only
        // positions below getCount.
        EventInfo replay = replays.get(position);
        if (replay == null) {
            return new View(context);
        } else {
            // Only status 3 rows get bound. Others get an empty placeholder view.
            if (replay.event_status != 3) {
                // Filtered rows still count toward getCount, so they take positions but draw
                // nothing.
                return new View(context);
            }
        }

        // report before show
        String sessionId = replay.video_session_id;
        // The id is added before the row is bound; the 100th addition triggers the flush below and
        // empties the list.
        pendingSessionIds.add(sessionId);
        // Same event and fields as reportPendingSessions, sent early so the pending list never
        // holds more than 100 ids.
        if (pendingSessionIds.size() >= 100) {
            StatLoggers.getLoginLogger().log(new StatEvent(242413)
                    .put("sid", TextUtils.join(", ", pendingSessionIds))
                    .put("f", "home.live")
                    );
            pendingSessionIds.clear();
        }

        VerticalReplayViewTag viewHolder;
        // Inflates a new row when there is no view to reuse or the reused one has no
        // VerticalReplayViewTag, such as the blank views returned above for other statuses.
        if (convertView == null || convertView.getTag() == null ||
                !(convertView.getTag() instanceof VerticalReplayViewTag)) {
            viewHolder = new VerticalReplayViewTag();
            convertView = CoreApp.inflateLayout(context, R.layout.item_vertical_replay);

            viewHolder.headerView = convertView.findViewById(R.id.header);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.lock);
            viewHolder.categoryView = (TextView) convertView.findViewById(R.id.category);
            viewHolder.watchedCountView = (TextView) convertView.findViewById(R.id.watched_count);
            viewHolder.likeCountView = (TextView) convertView.findViewById(R.id.like_count);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);

            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.userInfoWrap = convertView.findViewById(R.id.user_info_wrap);
            viewHolder.priceWrap = convertView.findViewById(R.id.replay_price_and_paid_wrap);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.replay_price_and_paid);

            // The holder on the tag lets later binds skip the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VerticalReplayViewTag) convertView.getTag();
        }

        // The header is set on both branches because views are recycled; a view that showed row 0
        // and is reused further down would otherwise keep its header.
        if (showFirstHeader && position == 0) {
            viewHolder.headerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.headerView.setVisibility(View.GONE);
        }
        // cover
        String coverUrl = replay.event_poster2;
        if (CommonUtils.isNullOrEmpty(coverUrl)) {
            coverUrl = replay.event_poster1;
        }
        if (!CommonUtils.isNullOrEmpty(coverUrl)) {
            // The cover is decoded as ARGB_8888 with the loading background as placeholder; the
            // avatar below uses the same config.
            ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl,
                    coverUrl, viewHolder.coverView, R.drawable.default_loading_bg,
                    null, Bitmap.Config.ARGB_8888);
        }

        // title
        String title = replay.event_title;
        if (CommonUtils.isNullOrEmpty(title)) {
            title = Localizer.translate("No title");
        }
        viewHolder.titleView.setText(title);

        // replay_stream_info may be missing; the fallbacks below are used then.
        if (replay.replay_stream_info != null && replay.replay_stream_info.watched_count != null && replay.replay_stream_info.watched_count > 0 ) {
            viewHolder.watchedCountView.setText(replay.replay_stream_info.watched_count + "");
        } else {
            viewHolder.watchedCountView.setText(0 + "");
        }

        // As with the watch count, a null, zero or negative like count shows as 0.
        if (replay.like_count != null && replay.like_count > 0) {
            viewHolder.likeCountView.setText(replay.like_count + "");
        } else {
            viewHolder.likeCountView.setText(0 + "");
        }
        // Without a recorded time, the row is dated one day before now: 24*60*60*1000 = 86,400,000
        // ms back from the current clock.
        Long recordTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        if (replay.replay_stream_info != null && replay.replay_stream_info.recorded_time != null) {
            recordTime = replay.replay_stream_info.recorded_time;
        }
        viewHolder.timeView.setText(DateUtil.formatRelativePast(recordTime));

        // A non-empty access code shows the lock icon; a null or empty one hides it.
        if (CommonUtils.isNullOrEmpty(replay.access_code)) {
            viewHolder.lockIcon.setVisibility(View.GONE);
        } else {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }

        if (replay.category_info_mini != null && !CommonUtils.isNullOrEmpty(replay.category_info_mini.name)) {
            viewHolder.categoryView.setText(replay.category_info_mini.name);
            viewHolder.categoryView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.categoryView.setVisibility(View.GONE);
        }
        viewHolder.categoryView.setVisibility(View.GONE);

        // avatar
        if (replay.channel != null && !CommonUtils.isNullOrEmpty(replay.channel.avatar)) {
            ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl,
                    replay.channel.avatar, viewHolder.avatarView, R.drawable.profile_avatar,
                    null, Bitmap.Config.ARGB_8888);
        } else {
            ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, viewHolder.avatarView);
        }

        // name
        String name = Localizer.translate("Ringser");;
        // Localized default name, shown when there is no channel or its user_name is empty.
        if (replay.channel != null && !CommonUtils.isNullOrEmpty(replay.channel.user_name)) {
            name = replay.channel.user_name;
        }
        viewHolder.nameView.setText(name);

        // The Channel goes on the tag for onClick; when it is null, taps on this area are ignored.
        viewHolder.userInfoWrap.setTag(replay.channel);
        viewHolder.userInfoWrap.setOnClickListener(this);

        // The container and the text view are passed separately here, whereas ReplayAdapter passes
        // one view for both.
        CommonUtils.bindTicketPriceWithContainer(context, replay, viewHolder.priceWrap, viewHolder.priceView);
        return convertView;
    }

    /**
     * Holder cached on each inflated row's tag, with one field per view found in
     * item_vertical_replay.
     */
    final class VerticalReplayViewTag {
        View headerView;
        ImageView coverView;
        ImageView lockIcon;
        TextView titleView;
        TextView watchedCountView;
        TextView likeCountView;
        TextView timeView;
        TextView categoryView;
        ImageView avatarView;
        TextView nameView;
        View userInfoWrap;
        View priceWrap;
        TextView priceView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_wrap:
                if (v.getTag() != null) {
                    Channel channel = (Channel) v.getTag();
                    // Null user or channel ids fall back to 0 before dispatch.
                    int uid = 0;
                    if (channel.user_id != null) {
                        uid = channel.user_id;
                    }
                    int cid = 0;
                    if (channel.channel_id != null) {
                        cid = channel.channel_id;
                    }
                    // A set listener takes the tap; without one, the adapter opens the channel
                    // profile itself using its own context.
                    if (listener != null) {
                        listener.onUserClick(uid, cid);
                    } else {
                        ChannelProfileActivity.launch(context, uid, cid);
                    }
                }
                break;
        }
    }
}
