/*
 * Shows session users, each with an avatar, a name and a follow toggle button, using the same row
 * layout and follow logic as the follower list but with UserInfo entries. setUsers replaces the
 * list or appends to it depending on isSubtree, and release empties the list, invalidates the data
 * set and drops the listener. getView skips rebinding when the recycled row already shows an equal
 * user with the same follow state, and each row's UserViewHolder is also its button's click
 * listener.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.UserInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class UserAdapter extends BaseAdapter {

    /**
     * Display order; appended users are not deduplicated.
     */
    private ArrayList<UserInfo> users;

    /**
     * Cleared by release; taps after that report nothing.
     */
    private FollowerAdapter.FollowerClickListener listener = null;

    private boolean showFollowButton = true;


    public UserAdapter(FollowerAdapter.FollowerClickListener listener) {
        this.listener = listener;

        users = new ArrayList<>(20);
    }


    public final UserInfo getUser(int position) {
        return users.get(position);
    }


    public final void clear() {
        users.clear();
        notifyDataSetChanged();
    }


    /**
     * isSubtree false replaces the list and true appends to it; a null list only triggers a
     * refresh.
     */
    public final void setUsers(List<UserInfo> info, boolean isSubtree) {
        if (!isSubtree) {
            users.clear();
        }

        if (info != null) {
            users.addAll(info);
        }
        notifyDataSetChanged();
    }


    public final void release() {
        users.clear();
        notifyDataSetInvalidated();
        listener = null;
    }


    @Override
    public final int getCount() {
        return users.size();
    }


    @Override
    public final Object getItem(int position) {
        return getUser(position);
    }


    @Override
    public final long getItemId(int position) {
        // The row id is the user id narrowed to int.
        return users.get(position).user_id.intValue();
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.item_profile_fan_or_following, parent, false);
            viewHolder = new UserViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }

        UserInfo user = users.get(position);

        // Follow state is read fresh on each bind and compared below with the holder's cached
        // value.
        boolean following = PublicBroadcastManager.getInstance().isHostUser(user.user_id.intValue());

        // Returns early when the row already shows an equal user with the same follow state. For
        // example, if a refresh follows a follow action and following changes from false to true,
        // that row is rebound, while untouched rows are skipped.
        if ((viewHolder.user != null) && viewHolder.user.equals(user) && (viewHolder.following == following)) {
            return convertView;
        }

        viewHolder.following = following;

        if (CommonUtils.isNullOrEmpty(user.avatar)) {
            viewHolder.avatarView.setImageResource(R.drawable.profile_avatar);
        } else {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, user.avatar,
                    viewHolder.avatarView, R.drawable.profile_avatar);
        }

        viewHolder.nameView.setText(user.name);

        // The row for the signed-in user has no follow button.
        if (user.user_id.intValue() == AppConfig.getUserId()) {
            showFollowButton = false;
        } else {
            showFollowButton = true;
        }
        // Undoes the tap fade from onClick on rows that are rebound.
        viewHolder.followButton.setAlpha((float) 1.0);
        if (showFollowButton) {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            if (!viewHolder.following) {
                viewHolder.followButton.setBackgroundResource(R.drawable.bt_f_blue);
                viewHolder.followButton.setText(Localizer.translate("Follow"));
                viewHolder.followButton.setTextColor(Color.parseColor("#0db8f6"));
            } else {
                viewHolder.followButton.setBackgroundResource(R.drawable.bt_blue_full);
                viewHolder.followButton.setText(Localizer.translate("Following"));
                viewHolder.followButton.setTextColor(Color.parseColor("#ffffff"));
            }
            viewHolder.followButton.setOnClickListener(viewHolder);
        } else {
            viewHolder.followButton.setVisibility(View.GONE);
        }

        // Set last; the early-return check on the next bind compares against it.
        viewHolder.user = user;

        return convertView;
    }


    final class UserViewHolder implements View.OnClickListener {
        UserInfo user = null;

        ImageView avatarView;
        TextView nameView;

        boolean following = false;
        TextView followButton;


        UserViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.item_profile_fan_or_following_image_avatar);
            nameView = (TextView) view.findViewById(R.id.item_profile_fan_or_following_txt_name);
            followButton = (TextView) view.findViewById(R.id.item_profile_fan_or_following_image_follow);
        }


        @Override
        public final void onClick(View v) {
            // Fades the button as tap feedback until the row is next rebound.
            v.setAlpha((float) 0.3);

            // Reports onUserClicked, not onFollowerClicked, on the shared listener type.
            if ((user != null) && (listener != null)) {
                listener.onUserClicked(user);
            }
        }
    }

}
