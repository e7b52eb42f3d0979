/*
 * Feeds a RecyclerView with replay events, optionally followed by one loading-footer row.
 * addEvents appends events and drops any whose replay media id is missing or already present, so
 * each media id appears once. showLoadMore and hideLoadMore toggle the footer, which changes both
 * the item count and the view type of the last position. Rows of type 1 are bound with poster,
 * title, watched count, relative record time and a lock icon. A tap on a row's container passes
 * the event at that position to the registered OnReplayClickListener.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ReplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener 
{
	/**
	 * Holds the events in display order. eventsByMediaId indexes the same events by replay media
	 * id and is used only to reject duplicates, so both must be changed together, as clear does.
	 */
	private ArrayList<EventInfo> events = new ArrayList<EventInfo>();
	private HashMap<Long, EventInfo> eventsByMediaId = new HashMap<Long, EventInfo>();
    private OnReplayClickListener listener;
    /**
     * While true, one extra position is reserved at the end of the list for the loading footer.
     */
    private boolean loadingMore = false;
	
    //for view holder
    //for normal event or replay
    public static final class ReplayViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView watchedText;
        TextView timeText;
        ImageView coverImage;
        ImageView lockIcon;
        View container;
        public ReplayViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.item_horizontal_replay_container_layout);
            titleText = (TextView) view.findViewById(R.id.channel_media_title);
            lockIcon = (ImageView) view.findViewById(R.id.horizontal_replay_lock);
            watchedText = (TextView) view.findViewById(R.id.channel_media_watched);
            timeText = (TextView) view.findViewById(R.id.channel_media_time);
            coverImage = (ImageView) view.findViewById(R.id.title_cover);
        }
    }
    
    //for load more
    public final static class LoadMoreViewHolder extends RecyclerView.ViewHolder{
        public LoadMoreViewHolder(View view){
            super(view);
            view.findViewById(R.id.progress_bar_view);
        }
    }
	
	public ReplayListAdapter()
	{
		
	}

	public interface OnReplayClickListener
	{
		public void onReplayClick(EventInfo info);
	}
	
	public void clear()
	{
		events.clear();
		eventsByMediaId.clear();
	}
	
	/**
	 * A null list is ignored and triggers no redraw. Each event must carry replay_stream_info.
	 * Adding A(id 5), B(id 7), C(id 5) keeps A and B; C is skipped because id 5 is already
	 * indexed, and events with a null media id are skipped too.
	 */
	public void addEvents(List<EventInfo> list)
	{
		if(list != null)
		{
			for(EventInfo info : list)
			{
				// filter duplicates here.
				if(info.replay_stream_info.media_id != null && eventsByMediaId.get(info.replay_stream_info.media_id) == null)
				{
					events.add(info);
					eventsByMediaId.put(info.replay_stream_info.media_id, info);
				}
			}

			notifyDataSetChanged();
		}
	}
	
	public void setOnReplayClickListener(OnReplayClickListener l)
	{
		listener = l;
	}

	public void showLoadMore()
    {
        loadingMore = true;
        notifyDataSetChanged();
    }

    public void hideLoadMore()
    {
        loadingMore = false;
        notifyDataSetChanged();
    }
	
	@Override
	public int getItemCount()
	{
		// For example, 4 events with the footer showing give 5 positions, and index 4 is the
		// footer.
		return loadingMore ? events.size() + 1 : events.size();
	}

    @Override
    public int getItemViewType(int position)
    {
        // Every position is type 1 unless the footer is showing and the position is the last. With
        // 4 events and the footer, position 4 is type 2 and positions 0 to 3 are type 1.
        if( !loadingMore || position != getItemCount() - 1)
            return 1;
        else
            return 2;
    }
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
        // Footer rows are not bound; their inflated layout is shown unchanged.
        if(getItemViewType(position) == 1)
        {
            ReplayViewHolder replayHolder = (ReplayViewHolder) holder;
            // The position is always below events.size() here, since the footer can only occupy
            // the final index.
            EventInfo info = events.get(position);

            // image loader
            if (CommonUtils.isNullOrEmpty(info.event_poster1))
                ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, replayHolder.coverImage);
            else
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, info.event_poster1, replayHolder.coverImage,
                        R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);

            String title = info.event_title;
            if (CommonUtils.isNullOrEmpty(title))
                title = Localizer.translate("No title");

            // title

            replayHolder.titleText.setTextColor(Color.parseColor("#1b1b1b"));
            replayHolder.titleText.setVisibility(View.VISIBLE);
            replayHolder.titleText.setText(title);

            // A null, zero or negative count is shown as "0"; otherwise the number is shown as
            // text.
            if (info.replay_stream_info.watched_count != null && info.replay_stream_info.watched_count.intValue() > 0)
                replayHolder.watchedText.setText(info.replay_stream_info.watched_count + "");
            else
                replayHolder.watchedText.setText("0");

            // time
            if (info.replay_stream_info.recorded_time != null)
            {
                replayHolder.timeText.setVisibility(View.VISIBLE);
                replayHolder.timeText.setText(DateUtil.formatTimeAgo(info.replay_stream_info.recorded_time.longValue()));
            }
            else
            {
                replayHolder.timeText.setVisibility(View.GONE);
            }

            // interactions
            replayHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                        listener.onReplayClick(events.get(position));
                }
            });

            // access code
            if (CommonUtils.isNullOrEmpty(info.access_code))
            {
                replayHolder.lockIcon.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) replayHolder.titleText.getLayoutParams();
                lp.leftMargin = CommonUtils.dpToPx(CoreApp.getInstance(), 10);
                replayHolder.titleText.setLayoutParams(lp);
            }
            else
            {
                replayHolder.lockIcon.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) replayHolder.titleText.getLayoutParams();
                lp.leftMargin = CommonUtils.dpToPx(CoreApp.getInstance(), 27);
                replayHolder.titleText.setLayoutParams(lp);
            }
        }
	}

	@Override
	public void onClick(View v) 
	{
	    if(v.getTag() != null && v.getTag() instanceof ReplayViewHolder){
	        ReplayViewHolder tag = (ReplayViewHolder) v.getTag();
            int index = tag.getPosition();
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
	    RecyclerView.ViewHolder holder;
        // Type 1 inflates the replay card, stores its holder in the view's tag and makes this
        // adapter the view's click listener. Any other type inflates the load-more footer.
        if(viewType == 1)//normal item
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_horiz_video_replay_info, parent, false);
            holder = new ReplayViewHolder(view);
            view.setTag(holder);
            view.setOnClickListener(this);
        }
        else//load more item
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_endpage_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        }

	    return holder;
	}
}
