/*
 * List adapter for user profile rows that show an avatar, a name and a follow icon. getView reuses
 * a row whose tag is a ProfileViewHolder and otherwise inflates one. The follow icon is hidden for
 * the user whose id matches AppConfig.getUserId. For anyone else it shows a followed or
 * not-followed image, depending on whether PublicBroadcastManager reports the user as a host.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.UserInfo;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.imageloader.ImageLoaderProxy.TUrlType;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.util.CommonUtils;
import fentario.rings.R;

public final class UserProfileAdapter extends BaseAdapter{
	
	private final Context context;

	public UserProfileAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UserInfo user = null;
		if(null != user){
			ProfileViewHolder holder = null;
			// The instanceof check means a view carrying some other tag is replaced by a new row
			// rather than cast.
			if(null != convertView && null != convertView.getTag() && convertView.getTag() instanceof ProfileViewHolder){
				holder = (ProfileViewHolder)convertView.getTag();
			}else{
				convertView = CoreApp.inflateLayout(context, R.layout.item_watch_user_profile);
				holder = new ProfileViewHolder();
				holder.avatarView = (ImageView) convertView.findViewById(R.id.profile_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.profile_name);
				holder.followView = (ImageView) convertView.findViewById(R.id.profile_follow);
				convertView.setTag(holder);
			}
			// An empty avatar URL shows the local default picture; otherwise the image loads from
			// the network with that picture as its placeholder.
			if(CommonUtils.isNullOrEmpty(user.avatar)){
				ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, holder.avatarView);
			}else{
				ImageLoaderProxy.getInstance().displayWithConfig(TUrlType.ENetUrl, user.avatar, holder.avatarView,
						R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
			}
			holder.nameView.setText(user.name);
			// A null user id leaves the follow icon as it was in the reused row.
			if(null != user.user_id){
				if(user.user_id.intValue() == AppConfig.getUserId()){
					holder.followView.setVisibility(View.GONE);
				}else{
					holder.followView.setVisibility(View.VISIBLE);
					if (PublicBroadcastManager.getInstance().isHostUser(user.user_id.intValue())) {
						holder.followView.setImageResource(
								R.drawable.ic_profile_list_follow_done);
					} else {
						holder.followView.setImageResource(R.drawable.ic_profile_list_follow);
					}
					holder.followView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((IChatPublicBroadcastAgent)null).doFollowByUserId(user.user_id);
						}
					});
				}
			}
			return convertView;
		}
		return null;
	}

	final class ProfileViewHolder{
		ImageView avatarView;
		TextView nameView;
		ImageView followView;
	}
}
