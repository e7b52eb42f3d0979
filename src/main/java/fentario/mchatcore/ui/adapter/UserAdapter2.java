/*
 * Backs a ListView of users with the same row layout as FollowerAdapter: an avatar, a name and a
 * Follow or Following button. When the rows fall short of the list height, one blank filler row is
 * appended. updateUsers and setListHeight both redraw through the overridden notifyDataSetChanged,
 * which sizes the filler first. getView reuses a tagged UserViewHolder for user rows. A button tap
 * hands the bound user to the listener's onUserClicked.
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

import com.fentario.proto.broadcast.session.UserInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class UserAdapter2 extends BaseAdapter {
    private FollowerAdapter.FollowerClickListener listener = null;
    /**
     * Set again for every row in getView, false only when the row's user id equals
     * AppConfig.getUserId().
     */
    private boolean showFollowButton = true;
    /**
     * List height in pixels; the default of -1 disables the filler until setListHeight supplies a
     * positive value.
     */
    private int listHeight = -1;
    private int emptyHeight;
    /**
     * Either 0 or 1, set in notifyDataSetChanged; getCount adds it to the number of users.
     */
    private int extraCount = 0;
    private ArrayList<UserInfo> users;

    public UserAdapter2(FollowerAdapter.FollowerClickListener listener) {
        this.listener = listener;
        this.users = new ArrayList<>(20);
    }

    public final void setListHeight(int height) {
        this.listHeight = height;
        this.notifyDataSetChanged();
    }

    /**
     * isRefresh true appends the new users to those held; false clears first, so the given list
     * becomes the whole content. A null list adds nothing.
     */
    public final void updateUsers(List<UserInfo> newUsers, boolean isRefresh) {
        if (!isRefresh) this.users.clear();
        if (newUsers != null) this.users.addAll(newUsers);
        this.notifyDataSetChanged();
    }

    /**
     * Out-of-range indexes, such as the filler row's, yield null instead of an exception.
     */
    public final UserInfo getUser(int index) {
        UserInfo user = null;

        try {
            user = this.users.get(index);
        } catch (Exception e) {
            ;
        }

        return user;
    }

    public final int getCount() {
        return this.users.size() + this.extraCount;
    }

    public final Object getItem(int position) {
        return this.getUser(position);
    }

    /**
     * Every row reports the same id, 0.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (position < this.users.size()) {
            UserViewHolder holder;
            // A view without a tag is a filler view, so a new user row is inflated instead of
            // reusing it.
            if (convertView == null || convertView.getTag() == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_profile_fan_or_following, parent, false);
                holder = new UserViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (UserViewHolder) convertView.getTag();
                v = convertView;
            }

            UserInfo user = this.users.get(position);
            // Follow state is looked up through PublicBroadcastManager.isHostUser by user id on
            // each bind.
            holder.following = PublicBroadcastManager.getInstance().isHostUser(user.user_id.intValue());

            if (CommonUtils.isNullOrEmpty(user.avatar)) {
                holder.avatarView.setImageResource(R.drawable.profile_avatar);
            } else {
                ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, user.avatar, holder.avatarView, R.drawable.profile_avatar);
            }

            holder.nameView.setText(user.name);
            if(user.user_id.intValue() == AppConfig.getUserId()) {
                showFollowButton = false;
            } else {
                showFollowButton = true;
            }

            // Undoes the dimmed, disabled state left by an earlier tap, since the holder may be
            // reused for another user.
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
                // INVISIBLE keeps the button's space; this happens only on the signed-in user's
                // own row.
                holder.followButton.setVisibility(View.INVISIBLE);
            }

            // Stores the user for this bind so that the click handler reports the user now
            // displayed.
            holder.user = user;
        } else {
            // Filler: an untagged plain View, full width and emptyHeight pixels tall.
            v = new View(parent.getContext());
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.emptyHeight));
        }

        return v;
    }

    // Adds one blank filler row when the items do not fill the list height.
    public final void notifyDataSetChanged() {
        // Each row counts as 60 scaled units, truncated to whole pixels. Example: density 2 gives
        // 120 px per row; 6 users take 720 px of a 900 px list, so extraCount is 1 and emptyHeight
        // is 180. With 8 users, 960 px is not less than 900, so there is no filler.
        if(this.listHeight > 0 && this.users.size() * (int)(60.0F * AppConfig.getScaledDensity()) < this.listHeight) {
            this.extraCount = 1;
            this.emptyHeight = this.listHeight - this.users.size() * (int)(60.0F * AppConfig.getScaledDensity());
        } else {
            this.extraCount = 0;
        }

        super.notifyDataSetChanged();
    }

    final class UserViewHolder implements View.OnClickListener {
        UserInfo user = null;
        boolean following = false;

        ImageView avatarView;
        TextView followButton;
        TextView nameView;

        UserViewHolder(View v) {
            this.avatarView = (ImageView) v.findViewById(R.id.item_profile_fan_or_following_image_avatar);
            this.nameView = (TextView) v.findViewById(R.id.item_profile_fan_or_following_txt_name);
            this.followButton = (TextView) v.findViewById(R.id.item_profile_fan_or_following_image_follow);
        }

        @Override
        public final void onClick(View v) {
            // The button stays dimmed and disabled until its row is bound again; following state
            // itself is left to the listener.
            v.setAlpha(0.3F);
            v.setEnabled(false);

            if (this.user != null && UserAdapter2.this.listener != null) {
                UserAdapter2.this.listener.onUserClicked(this.user);
            }
        }
    }
}
