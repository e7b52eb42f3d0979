/*
 * Backs a ListView of followers, each row showing an avatar, a name and a Follow or Following
 * button. When the rows are shorter than the list, one blank filler row is added at the end. New
 * data arrives through updateFollowers and the list height through setListHeight. Both go through
 * the overridden notifyDataSetChanged, which works out the filler before the list redraws. getView
 * binds follower rows through a FollowerViewHolder kept in the view's tag. A tap on the button
 * passes the holder's bound follower to the FollowerClickListener.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.session.UserInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class FollowerAdapter extends BaseAdapter {
    private FollowerAdapter.FollowerClickListener listener = null;
    /**
     * Recomputed for each row in getView, from whether the row's user id equals
     * AppConfig.getUserId(); its value carries no meaning between calls.
     */
    private boolean showFollowButton = true;
    /**
     * List height in pixels; the default of -1, or any value of zero or less, turns the filler row
     * off.
     */
    private int listHeight = -1;
    private int emptyHeight;
    /**
     * Either 0 or 1: the number of filler rows that getCount adds after the followers. It is set
     * only in notifyDataSetChanged.
     */
    private int extraCount = 0;
    private ArrayList<FollowerInfo> followers = new ArrayList<>(20);

    public interface FollowerClickListener {
        void onFollowerClicked(FollowerInfo follower);

        void onUserClicked(UserInfo user);
    }

    public FollowerAdapter(FollowerAdapter.FollowerClickListener listener) {
        this.listener = listener;
    }

    public final void setListHeight(int height) {
        this.listHeight = height;
        this.notifyDataSetChanged();
    }

    /**
     * With isRefresh false the given page replaces the list; with true it is appended, e.g. 20
     * held plus 10 new gives 30. A null list adds nothing.
     */
    public final void updateFollowers(List<FollowerInfo> followers, boolean isRefresh) {
        if (!isRefresh) this.followers.clear();
        if (followers != null) this.followers.addAll(followers);
        this.notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for any index outside the list, and that includes the
     * filler row's position.
     */
    public final FollowerInfo getFollower(int index) {
        FollowerInfo follower = null;

        try {
            follower = this.followers.get(index);
        } catch (Exception e) {
            ;
        }

        return follower;
    }

    public final int getCount() {
        return this.followers.size() + this.extraCount;
    }

    public final Object getItem(int position) {
        return this.getFollower(position);
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (position < this.followers.size()) {
            FollowerAdapter.FollowerViewHolder holder;
            // Filler views carry no tag, so a recycled filler view is never reused as a follower
            // row; a new row is inflated in its place.
            if (convertView == null || convertView.getTag() == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_profile_fan_or_following, parent, false);
                holder = new FollowerAdapter.FollowerViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (FollowerAdapter.FollowerViewHolder) convertView.getTag();
                v = convertView;
            }

            FollowerInfo follower = this.followers.get(position);
            // The button state comes from PublicBroadcastManager.isHostUser for the follower's id,
            // not from a field of FollowerInfo.
            holder.following = PublicBroadcastManager.getInstance().isHostUser(follower.user_id.intValue());

            if (CommonUtils.isNullOrEmpty(follower.avatar)) {
                holder.avatarView.setImageResource(R.drawable.profile_avatar);
            } else {
                ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, follower.avatar, holder.avatarView, R.drawable.profile_avatar);
            }

            holder.nameView.setText(follower.user_name);
            if(follower.user_id.intValue() == AppConfig.getUserId()) {
                showFollowButton = false;
            } else {
                showFollowButton = true;
            }

            // A tap dims and disables the button, so every bind restores full opacity and enables
            // it again for a recycled row.
            holder.followButton.setAlpha(1.0F);
            holder.followButton.setEnabled(true);
            if(showFollowButton) {
                holder.followButton.setVisibility(View.VISIBLE);
                if (!holder.following) {
                    holder.followButton.setBackgroundResource(R.drawable.bt_f_blue);
                    holder.followButton.setText(Localizer.translate("Follow"));
                    holder.followButton.setTextColor(Color.parseColor("#0db8f6"));
                } else {
                    holder.followButton.setText(Localizer.translate("Following"));
                    holder.followButton.setBackgroundResource(R.drawable.bt_blue_full);
                    holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
                }

                holder.followButton.setOnClickListener(holder);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the row; this branch is
                // taken only for the signed-in user's own entry.
                holder.followButton.setVisibility(View.INVISIBLE);
            }

            holder.follower = follower;
        } else {
            // Filler row: a plain untagged View, full width and emptyHeight pixels tall.
            v = new View(parent.getContext());
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.emptyHeight));
        }

        return v;
    }

    // Adds one blank filler row when the items do not fill the list height.
    public final void notifyDataSetChanged() {
        // Each row counts as 56 scaled units, truncated to whole pixels. Example: scaled density 3
        // gives 168 px per row; 5 followers take 840 px, and in a 1000 px list that leaves
        // extraCount 1 and emptyHeight 160.
        if(this.listHeight > 0 && this.followers.size() * (int)(56.0F * AppConfig.getScaledDensity()) < this.listHeight) {
            this.extraCount = 1;
            this.emptyHeight = this.listHeight - this.followers.size() * (int)(56.0F * AppConfig.getScaledDensity());
        } else {
            this.extraCount = 0;
        }

        super.notifyDataSetChanged();
    }

    final class FollowerViewHolder implements View.OnClickListener {
        FollowerInfo follower = null;
        boolean following = false;

        ImageView avatarView;
        TextView followButton;
        TextView nameView;

        FollowerViewHolder(View v) {
            this.avatarView = (ImageView) v.findViewById(R.id.item_profile_fan_or_following_image_avatar);
            this.nameView = (TextView) v.findViewById(R.id.item_profile_fan_or_following_txt_name);
            this.followButton = (TextView) v.findViewById(R.id.item_profile_fan_or_following_image_follow);
        }

        @Override
        public final void onClick(View v) {
            // Dimming and disabling last until the row is bound again; the tap itself does not
            // change the following state.
            v.setAlpha(0.3F);
            v.setEnabled(false);

            if (this.follower != null && FollowerAdapter.this.listener != null) {
                FollowerAdapter.this.listener.onFollowerClicked(this.follower);
            }
        }
    }
}
