/*
 * Recycler adapter for recommended channels grouped by category, each with a follow toggle.
 * setChannels flattens the response into items, one header row per non-empty category followed by
 * its channel rows, and also fills channels and the already-followed user ids. followedUserIds is
 * the shared follow state. The buttons, followAll and unfollowAll change it, the
 * FollowChangeListener hears about taps, and isAllFollowed and the id getters report from it. Both
 * row kinds use one layout and switch between its info and category wraps.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.CategoryWithChannel;
import com.fentario.proto.event.Channel;
import com.fentario.proto.recommend.RespGetRecommendChannelListByCategoryForNewUser;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.imageloader.ImageLoaderProxy.TUrlType;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class RecommendChannelAdapter extends RecyclerView.Adapter{

	/**
	 * Every channel row across all categories in response order; followAll and isAllFollowed read
	 * it.
	 */
	private List<Channel> channels = new ArrayList<Channel>();

	private List<ChannelItem> items = new ArrayList<ChannelItem>();

	FollowChangeListener listener;

	/**
	 * Followed user ids, each held once; getFollowedUserIds hands out this live list, not a copy.
	 */
	List<Integer> followedUserIds = new ArrayList<Integer>();

	public RecommendChannelAdapter(Context context)
	{

	}

	public final void setChannels(RespGetRecommendChannelListByCategoryForNewUser resp, boolean needReverse)
	{
		// All three lists are rebuilt together; a null response leaves the list empty.
		items.clear();
		channels.clear();
		followedUserIds.clear();
		if(resp != null)
		{
			for(CategoryWithChannel cat : resp.category_with_channel)
			{
				// Categories with no channels get no header row.
				if(cat.channel != null && cat.channel.size() > 0)
				{
					items.add(new ChannelItem(cat.category_name));
					for(Channel c : cat.channel)
					{
						items.add(new ChannelItem(c));
						if(c.is_followed_by_user && !followedUserIds.contains(c.user_id))
						{
							followedUserIds.add(c.user_id);
						}
					}
					channels.addAll(cat.channel);
				}
			}
		}
		notifyDataSetChanged();
	}

	public final void setFollowListener(FollowChangeListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Compares counts only: 3 channels and 3 followed ids give true, and no channels with no ids
	 * also gives true.
	 */
	public final boolean isAllFollowed()
	{
		if(channels != null)
		{
			if(channels.size() == followedUserIds.size())
			{
				return true;
			}
		}
		return false;
	}

	public List<Integer> getFollowedUserIds()
	{
		return followedUserIds;
	}

	/**
	 * Walks the rows, skips category headers, and returns each channel user id not in
	 * followedUserIds, once per row it appears on.
	 */
	public List<Integer> getUnfollowedUserIds()
	{
		List<Integer> res = new ArrayList<Integer>();
		for(ChannelItem i : items)
		{
			if(i.channel != null)
			{
				if(!followedUserIds.contains(i.channel.user_id))
				{
					res.add(i.channel.user_id);
				}
			}

		}
		return res;
	}

	/**
	 * Adds each channel's user id not already present, then redraws so every button shows the
	 * Following look.
	 */
	public final void followAll()
	{
		if(channels != null)
		{
			for(Channel c : channels)
			{
				if(!followedUserIds.contains(c.user_id))
				{
					followedUserIds.add(c.user_id);
				}
			}
			notifyDataSetChanged();
		}

	}

	public final void unfollowAll()
	{
		followedUserIds.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
		ChannelItem item = items.get(position);

		if (item != null)
		{
			if(item.channel != null)
			{
				final Channel channel = item.channel;
				if (!CommonUtils.isNullOrEmpty(channel.avatar))
				{
					ImageLoaderProxy.getInstance().displayWithConfig(TUrlType.ENetUrl, channel.avatar,
					                                                 viewHolder.avatarView, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
				}
				else
				{
					ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, viewHolder.avatarView);
				}
				viewHolder.infoWrap.setVisibility(View.VISIBLE);
				viewHolder.categoryWrap.setVisibility(View.GONE);
				viewHolder.followerCountView.setText(String.format(Localizer.translate("%d followers"),
				                                                   channel.follower_count));
				viewHolder.titleView.setText(channel.user_name);
				viewHolder.descView.setVisibility(View.GONE);

				viewHolder.followButton.setTag(channel.user_id);
				viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id comes from the button tag set at bind time, so a recycled holder
						// acts on the channel it now shows; a missing tag gives 0, which flips the
						// button look but leaves the list unchanged.
						int uid = 0;
						if(v.getTag()!=null)
						{
							uid = (Integer)v.getTag();
						}
						// If already followed, switch to the Follow look, drop the id and report
						// onUnfollow; otherwise do the reverse and report onFollow.
						if(followedUserIds.contains(uid)){
							viewHolder.followButton.setTextColor(Color.parseColor("#0db8f6"));
							viewHolder.followButton.setBackgroundResource(R.drawable.bt_f_blue);
							viewHolder.followButton.setText(Localizer.translate("Follow"));
							if(uid > 0)
							{
								if(followedUserIds.contains(uid))
								{
									// Integer.valueOf makes this remove by value; remove with a
									// plain int would remove by index.
									followedUserIds.remove(Integer.valueOf(uid));
								}
							}
							if(listener != null)
							{
								listener.onUnfollow();
							}
						}else{
							viewHolder.followButton.setTextColor(Color.parseColor("#ffffff"));
							viewHolder.followButton.setBackgroundResource(R.drawable.bt_blue_full);
							viewHolder.followButton.setText(Localizer.translate("Following"));
							if(uid > 0)
							{
								if(!followedUserIds.contains(uid))
								{
									followedUserIds.add(uid);
								}
							}
							if(listener != null)
							{
								listener.onFollow();
							}
						}
					}
				});

				// The button look is set from the shared list on every bind, so followAll and
				// unfollowAll show up after their notifyDataSetChanged.
				if(followedUserIds.contains(channel.user_id)){
					viewHolder.followButton.setTextColor(Color.parseColor("#ffffff"));
					viewHolder.followButton.setBackgroundResource(R.drawable.bt_blue_full);
					viewHolder.followButton.setText(Localizer.translate("Following"));
				}else{
					viewHolder.followButton.setTextColor(Color.parseColor("#0db8f6"));
					viewHolder.followButton.setBackgroundResource(R.drawable.bt_f_blue);
					viewHolder.followButton.setText(Localizer.translate("Follow"));
				}
			}else
			{
				// Category header row: only the header wrap and its title are shown.
				viewHolder.infoWrap.setVisibility(View.GONE);
				viewHolder.categoryWrap.setVisibility(View.VISIBLE);
				viewHolder.categoryTitleView.setText(item.categoryName);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		final View itemView = LayoutInflater
				.from(parent.getContext())
				.inflate(
						R.layout.item_recommend_channel,
						parent, false);
		return new ChannelViewHolder(itemView);
	}

	public static final class ChannelViewHolder extends RecyclerView.ViewHolder
	{
		public View infoWrap;
		public ImageView avatarView;
		public TextView titleView;
		public TextView descView;
		public TextView followerCountView;
		public TextView followButton;

		public View categoryWrap;
		public TextView categoryTitleView;


		public ChannelViewHolder(View v)
		{
			super(v);
			infoWrap = v.findViewById(R.id.channel_info_wrap);
			avatarView = (ImageView) v.findViewById(R.id.channel_avatar);
			titleView = (TextView) v.findViewById(R.id.channel_title);
			descView = (TextView) v.findViewById(R.id.channel_des);
			followerCountView = (TextView) v.findViewById(R.id.channel_follower_count);
			followButton = (TextView) v.findViewById(R.id.channel_follow_icon);

			categoryWrap = v.findViewById(R.id.category_title_wrap);
			categoryTitleView = (TextView) v.findViewById(R.id.category_title);
		}
	}

	public interface FollowChangeListener
	{
		public void onFollow();
		public void onUnfollow();
	}


	/**
	 * One row: a channel row when channel is set, otherwise a category header holding
	 * categoryName.
	 */
	static final class ChannelItem{
		public Channel channel;
		public String categoryName;

		public ChannelItem(Channel channel){
			this.channel = channel;
		}

		public ChannelItem(String channelName){
			this.categoryName = channelName;
		}
	}
}
