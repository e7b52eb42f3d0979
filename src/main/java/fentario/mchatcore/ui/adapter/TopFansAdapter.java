/*
 * Renders a ranked list of fans in a RecyclerView. setFans replaces the contents, and each bind
 * sets the avatar, a badge for the top three positions, and name and coin details. Whether those
 * details show depends on the device/video type and the dark-theme flag. An entry with a negative
 * user id is a placeholder row that shows a tip prompt and the current user's avatar from
 * ContactsManager. Each holder forwards taps through the enclosing adapter's listener. Two helpers
 * report whether the current user's id appears in a given list or in the adapter's own list.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.FanInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class TopFansAdapter extends RecyclerView.Adapter
{
	private boolean tipDisabled;
    private boolean darkTheme;

	/**
	 * The list must be non-null. The method returns true at the first fan whose user_id equals the
	 * current user id, and each fan's user_id must be non-null for the equals call.
	 */
	public static boolean isCurrentUserInFans(List<FanInfo> list)
	{
		if (list.size() == 0)
			return false;

		for (FanInfo fan : list)
		{
			if (fan.user_id.equals(AppConfig.getUserId()))
				return true;
		}

		return false;
	}

	public interface OnFanClickListener
	{
		public void onItemClick(View view, FanInfo fansInfo);
	}

	public final class FanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public ImageView avatarImage;
		public TextView nameText;
		public ImageView levelIcon;
		public TextView coinCountText;
		public View detailWrap;
		public View divider;
		public View normalInfoWrap;
		public View tipInfoWrap;
		private TextView tipText;
		public ImageView profileImage;

		/**
		 * The holder is an inner class, so at tap time it reads the adapter's current listener and
		 * fans list.
		 */
		private TopFansAdapter owner = TopFansAdapter.this;

		public FanViewHolder(View v)
		{
			super(v);
			avatarImage = (ImageView) v.findViewById(R.id.fans_profile_image);
			levelIcon = (ImageView) v.findViewById(R.id.fans_level_icon);
			detailWrap = v.findViewById(R.id.top_fan_item_detail_wrap);
			nameText = (TextView) v.findViewById(R.id.fans_name);
			coinCountText = (TextView) v.findViewById(R.id.fans_coin_count);
			divider = v.findViewById(R.id.fan_divider);
			normalInfoWrap = v.findViewById(R.id.normal_info_wrap);
			tipInfoWrap = v.findViewById(R.id.tip_info_wrap);
			tipText = (TextView) v.findViewById(R.id.tip_text);
			// The tip text is set once when the holder is created, not on each bind.
			tipText.setText(Localizer.translate("Send a gift to become top fan"));
			profileImage = (ImageView) v.findViewById(R.id.my_profile_image);

			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			if (owner.listener != null)
			{
				// getPosition gives the holder's position at tap time, and that position is used
				// to pick the fan passed to the listener.
				owner.listener.onItemClick(v, fans.get(getPosition()));
			}
		}
	}

	private List<FanInfo> fans = new ArrayList<FanInfo>();
	OnFanClickListener listener;
	private ChatPublicBroadcastActivity.TDeviceAndVideoType deviceType;

	/**
	 * The defaults are the half-screen device/video type, tips enabled and the light theme.
	 */
	public TopFansAdapter()
	{
		ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;
		deviceType = ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen;
		tipDisabled = false;
		darkTheme = false;
	}

	public void clear()
	{
		fans.clear();
	}

	/**
	 * The list must be non-null. Its elements are copied into the adapter's own list, so adding to
	 * or removing from the caller's list later does not change the rows.
	 */
	public void setFans(List<FanInfo> list)
	{
		fans.clear();
		fans.addAll(list);
		notifyDataSetChanged();
	}

	public void setDeviceType(ChatPublicBroadcastActivity.TDeviceAndVideoType type)
	{
		deviceType = type;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnFanClickListener l)
	{
		listener = l;
	}

	/**
	 * This does not trigger a redraw; the theme applies to rows bound afterwards.
	 */
	public void enableDarkTheme(boolean enabled)
    {
		darkTheme = enabled;
    }

	public void setTipDisabled(boolean b)
	{
		tipDisabled = b;
		notifyDataSetChanged();
	}

    public boolean hasCurrentUserFan()
    {
        if(fans == null || fans.size() == 0)
            return false;

        for (FanInfo fan : fans)
        {
            if (fan.user_id.equals(AppConfig.getUserId()))
                return true;

        }

        return false;
    }

	@Override
	public int getItemCount()
	{
		return fans.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		FanViewHolder fv = (FanViewHolder) holder;
		FanInfo info = fans.get(position);

		if (info != null)
		{
			// A negative user id marks the tip placeholder, and its normal info block is hidden.
			// The tip block is hidden in the half-screen type or when tips are disabled. The
			// current user's avatar loads into profileImage only if the peer is known and has an
			// avatar URL.
			if (info.user_id.intValue() < 0) // show tips
			{
				fv.normalInfoWrap.setVisibility(View.GONE);

				if (deviceType.equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || tipDisabled)
					fv.tipInfoWrap.setVisibility(View.GONE);
				else
					fv.tipInfoWrap.setVisibility(View.VISIBLE);

				MonetPeer2 p2 = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
				if (p2 != null && !CommonUtils.isNullOrEmpty(p2.getAvatarUrl()))
				{
					ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, p2.getAvatarUrl(), fv.profileImage, R.drawable.profile_avatar);
				}
			}
			else
			{
				fv.normalInfoWrap.setVisibility(View.VISIBLE);
				fv.tipInfoWrap.setVisibility(View.GONE);
			}

			// image should setup all the time
			if (!CommonUtils.isNullOrEmpty(info.avatar))
			{
				ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, info.avatar, fv.avatarImage,
						R.drawable.profile_avatar);
			}
			else
			{
				ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, fv.avatarImage);
			}

			// level icon
			if (position > 2)
				fv.levelIcon.setVisibility(View.GONE);
			else if (position == 0)
			{
				fv.levelIcon.setVisibility(View.VISIBLE);
				fv.levelIcon.setImageResource(R.drawable.ic_topfans_1);
			}
			else if (position == 1)
			{
				fv.levelIcon.setVisibility(View.VISIBLE);
				fv.levelIcon.setImageResource(R.drawable.ic_topfans_2);
			}
			else if (position == 2)
			{
				fv.levelIcon.setVisibility(View.VISIBLE);
				fv.levelIcon.setImageResource(R.drawable.ic_topfans_3);
			}

            //for dark theme
            if(darkTheme){
                fv.nameText.setTextColor(Color.parseColor("#ffffff"));
                fv.coinCountText.setTextColor(Color.parseColor("#ffffff"));
            }
            else{
                fv.nameText.setTextColor(Color.parseColor("#71717b"));
                fv.coinCountText.setTextColor(Color.parseColor("#000000"));
            }

            // Name and coin count show in the half-screen type or in dark theme. The divider is
            // hidden in dark theme, so dark theme in full screen gives details without a divider.
            if (deviceType.equals(ChatPublicBroadcastActivity.TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || darkTheme)
            {
                fv.detailWrap.setVisibility(View.VISIBLE);
                if (darkTheme)
                    fv.divider.setVisibility(View.GONE);
                else
                    fv.divider.setVisibility(View.VISIBLE);
                // name and coin
                fv.nameText.setText(info.user_name);
                fv.coinCountText.setText("" + info.donated_amount);
            }
            else
            { // full screen hide name and coin
                fv.detailWrap.setVisibility(View.GONE);
                fv.divider.setVisibility(View.GONE);
            }

            // The last row never shows a divider, whatever the branch above chose.
            if(position == fans.size() -1){
                fv.divider.setVisibility(View.GONE);
            }
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = View.inflate(parent.getContext(), R.layout.top_fans_item, null);
		return new FanViewHolder(view);
	}
}
