/*
 * Shows live broadcasts and recorded replays together in one list. setData rebuilds the rows with
 * all broadcasts first and all replays after them, then tells the list to redraw. getView inflates
 * a row, using the RTL layout when the app is right-to-left, and caches the row's child views in a
 * holder stored in the view's tag. It then fills the row from whichever source the item wraps:
 * broadcasts show name, title, view and follower counts and a live badge, while replays show
 * title, anchor name and watched count.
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

import com.fentario.proto.broadcast.replay.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ChannelListAdapter extends BaseAdapter
{
	/**
	 * Child views are looked up once per inflated row and kept here, so a recycled row can skip
	 * findViewById.
	 */
	final class ChannelViewHolder
	{
		public ImageView coverImage;
		public TextView hostText;
		public TextView titleText;
		public TextView watchingInfo;
		public TextView fansInfo;
		public ImageView tipImage;

	}

	/**
	 * Wraps exactly one source, since each constructor sets the other field to null; getView
	 * checks the broadcast first and falls back to the replay.
	 */
	public final class ChannelItem
	{
		private MoPublicBroadcast broadcast;
		private MediaInfo mediaInfo;

		public ChannelItem(MoPublicBroadcast bc)
		{
			broadcast = bc;
			mediaInfo = null;
		}

		public ChannelItem(MediaInfo info)
		{
			broadcast = null;
			mediaInfo = info;
		}

		public MoPublicBroadcast getBroadcast()
		{
			return broadcast;
		}

		public MediaInfo getMediaInfo()
		{
			return mediaInfo;
		}
	}

	private Context context = null;
	private ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();

	public ChannelListAdapter(Context c)
	{
		context = c;
	}

	public ChannelItem getChannelItem(int index)
	{
		return items.get(index);
	}

	public void clear()
	{
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * broadcasts must be non-null, because its size is read directly; replays may be null or
	 * empty. With 3 broadcasts and 2 replays, positions 0 to 2 are broadcasts and 3 to 4 are
	 * replays.
	 */
	public void setData(List<MoPublicBroadcast> broadcasts, List<MediaInfo> replays)
	{
		items.clear();

		if (broadcasts.size() > 0)
		{
			for (MoPublicBroadcast b : broadcasts)
			{
				items.add(new ChannelItem(b));
			}
		}

		if (replays != null && replays.size() > 0)
		{
			for (MediaInfo mediaInfo : replays)
			{
			    items.add(new ChannelItem(mediaInfo));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getChannelItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		view = convertView;
		ChannelViewHolder holder = null;
		if (view == null)
		{
		    int layout = R.layout.item_my_channel_child;
		    // The layout is chosen only when a new row is inflated; a recycled row keeps the
		    // layout it was built with.
		    if (AppConfig.isRtl()) {
		        layout = R.layout.item_my_channel_child_rtl;
            }
			view = CoreApp.inflateLayout(context,layout);
			holder = new ChannelViewHolder();
			holder.coverImage = (ImageView) view.findViewById(R.id.my_channel_cover);
			holder.hostText = (TextView) view.findViewById(R.id.channel_host);
			holder.watchingInfo = (TextView) view.findViewById(R.id.channel_watching_info);
			holder.fansInfo = (TextView) view.findViewById(R.id.channel_fans_info);
			holder.titleText = (TextView) view.findViewById(R.id.channel_title);
			holder.tipImage = (ImageView) view.findViewById(R.id.my_channel_tip);
			// The holder is stored in the tag so that the else branch below can get it back when
			// the row is reused.
			view.setTag(holder);
		}
		else
		{
			holder = (ChannelViewHolder) view.getTag();
		}

		final ChannelItem item = items.get(position);

		// Cover source order is the broadcast's cover URL, then the replay's cover_url, then the
		// placeholder. Setting the placeholder also clears an image left over from a recycled row.
		if (item.broadcast != null && !CommonUtils.isNullOrEmpty(item.broadcast.getCoverTitleUrl()))
		{
			ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, item.broadcast.getCoverTitleUrl(),
					holder.coverImage, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
		}
		else if (item.mediaInfo != null && !CommonUtils.isNullOrEmpty(item.mediaInfo.cover_url))
		{
			ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, item.mediaInfo.cover_url,
					holder.coverImage, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
		}
		else
		{
			ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, holder.coverImage);
		}

		if (item.broadcast != null)
		{
			holder.hostText.setText(item.broadcast.getName());
			holder.titleText.setText(item.broadcast.getTitle());
			holder.watchingInfo.setText(String.format(Localizer.translate("%d watched"), item.broadcast.getTotalViewCount()));
			holder.fansInfo.setText(String.format(Localizer.translate("%d followers"), item.broadcast.getFollowerCount()));
			// The badge is shown only while the channel is broadcasting; the offline icon is set
			// but hidden.
			if (item.broadcast.isBroadcasting())
			{
				holder.tipImage.setImageResource(R.drawable.ic_list_live);
				holder.tipImage.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.tipImage.setImageResource(R.drawable.ic_list_offline);
				holder.tipImage.setVisibility(View.GONE);
			}
		}
		else if (item.mediaInfo != null)
		{
			String title = item.mediaInfo.title;
			// An empty replay title shows the translated "No title" in grey. The else branch
			// resets the colour to white, because a recycled row may still carry the grey colour.
			if (CommonUtils.isNullOrEmpty(title))
			{
				holder.titleText.setTextColor(Color.parseColor("#ABABAB"));
				title = Localizer.translate("No title");
			}
			else
			{
				holder.titleText.setTextColor(Color.parseColor("#FFFFFF"));
			}
			holder.titleText.setText(title);
			holder.hostText.setText(item.mediaInfo.anchor_info.name);

			// A null watched_count counts as 0. fansInfo is cleared because replays have no
			// follower count and the row may hold a broadcast's text.
			holder.watchingInfo.setText(String.format(Localizer.translate("%d watched"), (item.mediaInfo.watched_count != null) ? item.mediaInfo.watched_count : 0));
			holder.fansInfo.setText("");
			holder.tipImage.setImageResource(R.drawable.ic_list_offline);
			holder.tipImage.setVisibility(View.GONE);
		}

		return view;
	}
}
