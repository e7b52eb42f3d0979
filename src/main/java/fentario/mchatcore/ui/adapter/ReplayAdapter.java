/*
 * List adapter for event replays, each an EventInfo keyed by the media id in its
 * replay_stream_info. replays holds display order and replaysById holds the same objects by media
 * id; addReplays, removeReplay and incrementWatchedCount keep the two in step. EventInfo is
 * rebuilt through builders rather than changed in place, so a watched-count bump builds a new
 * event and swaps it into both. getView binds the poster, title, watched count, recorded time,
 * lock icon and ticket price into a reused row holder.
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
import com.fentario.proto.event.ReplayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.imageloader.ImageLoaderProxy.TUrlType;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.DateUtil;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ReplayAdapter extends BaseAdapter{
    
    private final Context        context;
    
    private ArrayList<EventInfo> replays   = new ArrayList<EventInfo>();
    /**
     * Holds the same EventInfo objects as replays, by media id; its keys let addReplays skip
     * duplicates.
     */
    private HashMap<Long, EventInfo> replaysById = new HashMap<Long, EventInfo>();
    
        public ReplayAdapter(Context context) {
                this.context = context;
        }
        
        /**
         * Returns null for a position outside the list instead of throwing.
         */
        public EventInfo getReplay(int position) {
            return 0 <= position && position < replays.size() ? replays.get(position) : null;
        }
    
    /**
     * Unlike the other mutators, this does not call notifyDataSetChanged, so the caller has to
     * refresh the list.
     */
    public void clear(){
        replays.clear();
        replaysById.clear();
    }
    
    public final void incrementWatchedCount(Long mediaId)
    {
        if(mediaId == null)
        {
            return;
        }
        
        // Ids that are not in the map are ignored.
        if (replaysById == null || !replaysById.containsKey(mediaId))
            return;
        EventInfo replay = replaysById.get(mediaId);
        // Finds the list position by identity (==), which works because the map and the list hold
        // the same objects.
        int found = -1;
        if (replays != null && replays.size() > 0)
        {
            for (int i = 0; i < replays.size(); i++)
            {
                if (replays.get(i) == replay)
                {
                    found = i;
                    break;
                }
            }
        }
        
        // A missing watched count counts as 0, so a null count becomes 1 and a count of 5 becomes
        // 6.
        ReplayInfo.Builder replay_builder = new ReplayInfo. Builder(replay.replay_stream_info);
        final EventInfo event = new EventInfo.Builder(replay)
        			.replay_stream_info(
        					replay_builder
        					.watched_count((replay.replay_stream_info.watched_count == null ? 0 : replay.replay_stream_info.watched_count) + 1)
        					.build()
        			)
        			.build()
        			;
        				
        // The new event replaces the old one at the same index, and in the map, only when the old
        // object was found in the list.
        if (found >= 0)
        {
            replays.remove(found);
            replays.add(found, event);
            //update media-replay map
            replaysById.put(mediaId, event);
        }
        notifyDataSetChanged();
    }
    
    public final void addReplays(List<EventInfo> replays) {
        if (replays != null) {
            for (EventInfo replay : replays) {
                // Replays with a null media id, or an id already held, are dropped; adding ids 7,
                // 7, 8 keeps one 7 and then the 8, in that order.
                if(replay.replay_stream_info.media_id != null && replaysById.get(replay.replay_stream_info.media_id) == null)
                {
                    this.replays.add(replay);
                    replaysById.put(replay.replay_stream_info.media_id, replay);
                }
            }
            notifyDataSetChanged();
        }
    }
    
    public final void removeReplay(Long mediaId)
    {
        EventInfo replay2rm = replaysById.get(mediaId);
        if(replay2rm != null)
        {
            replaysById.remove(mediaId);
            // Removes by object, since replays holds EventInfo, so this calls remove(Object) and
            // not remove(int).
            replays.remove(replay2rm);
            notifyDataSetChanged();
        }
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
        EventInfo replay = replays.get(position);
        if (replay != null) {
            // A recycled row carries its holder as its tag; a new row is inflated and its views
            // are looked up once.
            ReplayViewHolder holder = null;
            if (convertView != null) {
                holder = (ReplayViewHolder) convertView.getTag();
            } else {
                holder = new ReplayViewHolder();
                convertView = CoreApp.inflateLayout(context, R.layout.item_video_replay_info);
                holder.lockIcon = (ImageView) convertView.findViewById(R.id.view_profile_replay_lock);
                holder.titleView = (TextView) convertView.findViewById(R.id.channel_media_title);
                holder.watchedView = (TextView) convertView.findViewById(R.id.channel_media_watched);
                holder.timeView = (TextView) convertView.findViewById(R.id.channel_media_time);
                holder.cover = (ImageView) convertView.findViewById(R.id.title_cover);
                holder.priceWrap = convertView.findViewById(R.id.replay_price_and_paid_wrap);
                holder.priceView =(TextView) convertView.findViewById(R.id.replay_price_and_paid);
                convertView.setTag(holder);
            }
            if (CommonUtils.isNullOrEmpty(replay.event_poster1)) {
                ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, holder.cover);
            } else {
                ImageLoaderProxy.getInstance().displayWithConfig(TUrlType.ENetUrl, replay.event_poster1, holder.cover, R.drawable.default_loading_bg,
                        null, Bitmap.Config.ARGB_8888);
            }
            
            final String title = replay.event_title;
            final String titleShow = CommonUtils.isNullOrEmpty(title) ? Localizer.translate("No title") : title;
            holder.titleView.setTextColor(Color.parseColor("#2c2c30"));
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(titleShow);
            // A null or non-positive count shows as 0 watched.
            if (replay.replay_stream_info.watched_count != null && replay.replay_stream_info.watched_count>0)
            {
                holder.watchedView.setText(String.format(Localizer.translate("%d watched"), replay.replay_stream_info.watched_count));
            }
            else
            {
                holder.watchedView.setText(String.format(Localizer.translate("%d watched"), 0));
            }
            if(replay.replay_stream_info.recorded_time!=null){
            	holder.timeView.setVisibility(View.VISIBLE);
            	holder.timeView.setText(DateUtil.formatTimeAgo(replay.replay_stream_info.recorded_time));
            }else{
            	holder.timeView.setVisibility(View.GONE);
            }
            
            
            // Without an access code the lock icon hides and the title sits 10 dp from the left;
            // with one, the icon shows and the title moves to 27 dp to clear it.
            if(CommonUtils.isNullOrEmpty(replay.access_code)){
            	holder.lockIcon.setVisibility(View.GONE);
            	ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)holder.titleView.getLayoutParams();
            	param.leftMargin=CommonUtils.dpToPx(parent.getContext(), 10);
            	holder.titleView.setLayoutParams(param);
            }else{
            	holder.lockIcon.setVisibility(View.VISIBLE);
            	ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)holder.titleView.getLayoutParams();
            	param.leftMargin=CommonUtils.dpToPx(parent.getContext(), 27);
            	holder.titleView.setLayoutParams(param);
            }
            // CommonUtils decides the price container's visibility and text for this replay.
            CommonUtils.bindTicketPriceWithContainer(context, replay, holder.priceWrap, holder.priceView);
            return convertView;
        }

        return null;
    }

    final class ReplayViewHolder {
        ImageView cover;
        TextView  titleView;
        TextView  watchedView;
        TextView  timeView;
        ImageView lockIcon;
        View priceWrap;
        TextView priceView;
    }

}
