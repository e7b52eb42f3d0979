/*
 * Shows a list of followers, each with an avatar, a name and a follow toggle button whose state is
 * read from PublicBroadcastManager each time a row is bound. setFollowers either replaces the list
 * or appends to it depending on isSubtree, and release empties the list, invalidates the data set
 * and drops the click listener. Each row's FollowerViewHolder is also its button's click listener,
 * so a tap reports whichever follower that row was last bound to.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.FollowerInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowerAdapter2 extends BaseAdapter {

    /**
     * Backing list in display order; it can hold duplicates because appended entries are not
     * checked.
     */
    private ArrayList<FollowerInfo> followers;

    /**
     * Set to null by release, after which button taps report nothing.
     */
    private FollowerAdapter.FollowerClickListener listener = null;

    /**
     * Recomputed for each row in getView, so between calls it only holds the value from the last
     * bound row.
     */
    private boolean showFollowButton = true;


    public FollowerAdapter2(FollowerAdapter.FollowerClickListener listener) {
        this.listener = listener;

        followers = new ArrayList<>(20);
    }


    /**
     * Throws IndexOutOfBoundsException for positions outside the list, and so does getItem.
     */
    public final FollowerInfo getFollower(int position) {
        return followers.get(position);
    }


    public final void clear() {
        followers.clear();
        notifyDataSetChanged();
    }


    /**
     * With isSubtree false the list is replaced; with true the new followers are appended after
     * the current ones. A null list leaves the contents unchanged but still refreshes the view.
     */
    public final void setFollowers(List<FollowerInfo> info, boolean isSubtree) {
        if (!isSubtree) {
            followers.clear();
        }

        if (info != null) {
            followers.addAll(info);
        }
        notifyDataSetChanged();
    }


    /**
     * notifyDataSetInvalidated, rather than notifyDataSetChanged, tells the attached view that the
     * data is no longer valid.
     */
    public final void release() {
        followers.clear();
        notifyDataSetInvalidated();
        listener = null;
    }


    @Override
    public final int getCount() {
        return followers.size();
    }


    @Override
    public final Object getItem(int position) {
        return getFollower(position);
    }


    @Override
    public final long getItemId(int position) {
        // The row id is the follower's user id narrowed to int.
        return followers.get(position).user_id.intValue();
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FollowerViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.item_profile_fan_or_following, parent, false);
            viewHolder = new FollowerViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowerViewHolder) convertView.getTag();
        }

        FollowerInfo user = followers.get(position);

        // Read again on every bind, so the button reflects the current follow state.
        viewHolder.following = PublicBroadcastManager.getInstance().isHostUser(user.user_id.intValue());
        if (CommonUtils.isNullOrEmpty(user.avatar)) {
            viewHolder.avatarView.setImageResource(R.drawable.profile_avatar);
        } else {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, user.avatar,
                    viewHolder.avatarView, R.drawable.profile_avatar);
        }

        viewHolder.nameView.setText(user.user_name);

        // The row for the signed-in user hides the follow button.
        if (user.user_id.intValue() == AppConfig.getUserId()) {
            showFollowButton = false;
        } else {
            showFollowButton = true;
        }
        // Restores the alpha that onClick fades, because this view may be recycled from a row that
        // was tapped.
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

        // Set last, so onClick reports the follower this row now shows.
        viewHolder.follower = user;

        return convertView;
    }


    final class FollowerViewHolder implements View.OnClickListener {
        FollowerInfo follower = null;

        ImageView avatarView;
        TextView nameView;

        boolean following = false;
        TextView followButton;


        FollowerViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.item_profile_fan_or_following_image_avatar);
            nameView = (TextView) view.findViewById(R.id.item_profile_fan_or_following_txt_name);
            followButton = (TextView) view.findViewById(R.id.item_profile_fan_or_following_image_follow);
        }


        @Override
        public final void onClick(View v) {
            // Fades the button as tap feedback; getView restores full alpha the next time the row
            // is bound.
            v.setAlpha((float) 0.3);

            if ((follower != null) && (listener != null)) {
                listener.onFollowerClicked(follower);
            }
        }
    }

}
