/*
 * Fills one horizontal strip of replay cards from a list of EventInfo. Each card shows a cover,
 * channel avatar, title, watch and like counts and a price label, with fallbacks for missing
 * fields. Taps on the cover or the user area reach a ReplayClickListener through the EventInfo
 * stored on the tapped view's tag. CategoryReplayAdapter creates one of these per section and sets
 * its listener at that time.
 */
package fentario.mchatcore.ui.adapter.replay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ReplayAdapter extends RecyclerView.Adapter {
    private ArrayList<EventInfo> replays = new ArrayList<>();
    private LayoutInflater inflater;
    private final Context context;
    private ReplayClickListener listener;

    public ReplayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given list into the adapter's own list and redraws; a null list leaves the
     * content unchanged.
     */
    public void setReplays(List<EventInfo> replays, boolean notify) {
        if (replays == null) {
            return;
        }
        this.replays.clear();
        this.replays.addAll(replays);
        notifyDataSetChanged();
    }

    public void setListener(ReplayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return replays.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        EventInfo replay = replays.get(position);
        // A null entry returns before any view is set.
        if (replay == null) {
            return;
        }
        // The first card gets a 15dp left margin to inset the strip; every card has 10dp on the
        // right and no vertical margin.
        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vHolder.mRootWrap.getLayoutParams();
            params.setMargins(CommonUtils.dpToPx(context, 15), 0,
                    CommonUtils.dpToPx(context, 10), 0);
            vHolder.mRootWrap.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vHolder.mRootWrap.getLayoutParams();
            params.setMargins(0, 0,
                    CommonUtils.dpToPx(context, 10), 0);
            vHolder.mRootWrap.setLayoutParams(params);
        }
        // The cover uses event_poster2, falls back to event_poster1, and shows the loading
        // placeholder when both are empty.
        String coverUrl = replay.event_poster2;
        if (CommonUtils.isNullOrEmpty(coverUrl)) {
            coverUrl = replay.event_poster1;
        }
        if (!CommonUtils.isNullOrEmpty(coverUrl)) {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl,
                    coverUrl, vHolder.mCover, R.drawable.default_loading_bg);
        } else {
            vHolder.mCover.setImageResource(R.drawable.default_loading_bg);
        }
        // The replay goes on the tag so onClick can recover it without a position lookup.
        vHolder.mCover.setTag(replay);
        vHolder.mCover.setOnClickListener(vHolder);

        vHolder.mUserInfo.setTag(replay);
        vHolder.mUserInfo.setOnClickListener(vHolder);
        if (replay.channel != null && !CommonUtils.isNullOrEmpty(replay.channel.avatar)) {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl,
                    replay.channel.avatar, vHolder.mAvatar, R.drawable.profile_avatar);
        } else {
            vHolder.mAvatar.setImageResource(R.drawable.profile_avatar);
        }

        // Localized text used when the event title is null or empty.
        String title = Localizer.translate("No title");;
        if (!CommonUtils.isNullOrEmpty(replay.event_title)) {
            title = replay.event_title;
        }
        vHolder.mTitle.setText(title);

        // Null counts show as 0; for example, a replay without replay_stream_info displays 0
        // watches.
        int watchedCount = 0;
        if (replay.replay_stream_info != null && replay.replay_stream_info.watched_count != null) {
            watchedCount = replay.replay_stream_info.watched_count;
        }
        int likeCount = 0;
        if (replay.like_count != null) {
            likeCount = replay.like_count;
        }
        // Appending to an empty string turns the int into text, which avoids setText(int), since
        // that would treat the number as a resource id.
        vHolder.mWatchCount.setText(watchedCount + "");
        vHolder.mLikeCount.setText(likeCount + "");
        // The same TextView is passed as both the container and the price text.
        CommonUtils.bindTicketPriceWithContainer(context, replay, vHolder.mPrice, vHolder.mPrice);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_replay_inner, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.replay_price_and_paid)
        TextView mPrice;
        @BindView(R.id.user_info_wrap)
        View mUserInfo;
        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.watcher_count)
        TextView mWatchCount;
        @BindView(R.id.like_count)
        TextView mLikeCount;
        @BindView(R.id.root_wrap)
        LinearLayout mRootWrap;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cover:
                    EventInfo replay = (EventInfo) view.getTag();
                    // Cover taps also require a channel, so a replay without one does nothing when
                    // tapped.
                    if (replay != null && replay.channel != null && listener != null) {
                        listener.onReplayClick(replay);
                    }
                    break;
                case R.id.user_info_wrap:
                    replay = (EventInfo) view.getTag();
                    if (replay != null && replay.channel != null && listener != null) {
                        // Null user or channel ids are sent as 0.
                        listener.onChannelClick(replay.channel.user_id != null ? replay.channel.user_id : 0,
                                replay.channel.channel_id != null ? replay.channel.channel_id : 0);
                    }
                    break;
            }
        }
    }
}
