/*
 * Adapts a list of Channel search results for a list view; each row shows the avatar, user name
 * (with the keyword optionally highlighted), description, follower count and a Follow or Following
 * button. Every getView call reuses or creates a ChannelViewHolder and calls bind on it. A button
 * tap dims and disables that button and passes the row's Channel to FollowListener.
 * updateFollowState swaps in a rebuilt Channel with the new count and flag and refreshes the list,
 * and the rebind makes the button active again.
 */
package fentario.mchatcore.ui.adapter.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.Channel;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class SearchResultAdapter extends BaseAdapter {
    /**
     * If this is null, getView returns null whenever it has to inflate a new row.
     */
    private Context context = null;
    private ArrayList<Channel> channels = new ArrayList<>();
    /**
     * Read by every bind call together with highlight, so both apply to each row drawn after
     * setHighlight.
     */
    private String keyword;
    private boolean highlight = false;
    private FollowListener followListener = null;

    public SearchResultAdapter(Context context){
        this.context = context;
    }

    /**
     * Channel is only changed through its Builder, so the first entry whose user_id matches is
     * copied with the new values and put back in its place. For example, count 10 with isFollow
     * true becomes 11 and is_followed_by_user becomes true. The loop stops after that first match.
     */
    public void updateFollowState(int userId, boolean isFollow) {
        if (channels != null){
            for (int i=0; i<channels.size(); i++){
                Channel channel = channels.get(i);
                if (channel.user_id == userId){
                    Channel.Builder builder = new Channel.Builder(channel);
                    if (isFollow) {
                        builder.follower_count(channel.follower_count + 1);
                    } else {
                        builder.follower_count(channel.follower_count - 1);
                    }
                    builder.is_followed_by_user(isFollow);
                    Channel newChannel = builder.build();
                    // Removing and re-adding at the same index keeps the row in place in the list.
                    channels.remove(i);
                    channels.add(i, newChannel);
                    // The refresh makes bind run again, which restores full alpha and enabled
                    // state on the button that onClick dimmed.
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the whole current contents with the given channels, then refreshes.
     */
    public void setChannels(List<Channel> channels, boolean clear) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    public void setFollowListener(FollowListener listener){
        followListener = listener;
    }

    /**
     * Nothing is refreshed here; the new settings show only when rows are next bound.
     */
    public void setHighlight(boolean highlight, String keyword) {
        this.highlight = highlight;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final Channel channel = channels.get(position);
        // A new row is inflated and its holder is stored as the view's tag, so a recycled view can
        // reach its holder through getTag.
        if(convertView == null) {
            if(context == null){
                return null;
            }
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_result_channel_list_item, parent, false);
            ChannelViewHolder holder = new ChannelViewHolder(convertView);
            holder.bind(channel);
            convertView.setTag(holder);
        }else{
            ChannelViewHolder holder = (ChannelViewHolder) convertView.getTag();
            holder.bind(channel);
            convertView.setTag(holder);
        }

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return channels.size() == 0;
    }


    /**
     * Caches the row's child views so they are looked up once per inflated row. It is also the
     * click listener for both follow buttons.
     */
    final class ChannelViewHolder implements View.OnClickListener
    {
        private ImageView avatar;
        private TextView title;
        private TextView description;
        private TextView follower;
        private TextView followIcon;
        private TextView unfollowIcon;

        public ChannelViewHolder(View v){
            avatar = (ImageView)v.findViewById(R.id.sc_channel_avatar);
            title = (TextView)v.findViewById(R.id.sc_channel_title);
            description = (TextView)v.findViewById(R.id.sc_channel_description);
            follower = (TextView)v.findViewById(R.id.sc_channel_follower);
            followIcon = (TextView)v.findViewById(R.id.sc_channel_follow_icon);
            unfollowIcon = (TextView)v.findViewById(R.id.sc_channel_unfollow_icon);
        }

        /**
         * With a null channel nothing is set, so the views keep whatever the previous bind left.
         */
        public void bind(Channel channel){
            if (channel != null){
                if (!CommonUtils.isNullOrEmpty(channel.avatar)) {
                    ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, channel.avatar, avatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
                } else {
                    ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, avatar);
                }

                // Fallback title, used when user_name is null or empty.
                String newTitle = "Rings user";
                if (!CommonUtils.isNullOrEmpty(channel.user_name)){
                    newTitle = channel.user_name;
                }

                //highlight keyword
                if (highlight && !CommonUtils.isNullOrEmpty(keyword)){
                    CommonUtils.highlightKeyword(title, newTitle, keyword);
                }else{
                    title.setText(newTitle);
                }

                if (CommonUtils.isNullOrEmpty(channel.channel_description) ){
                    description.setVisibility(View.GONE);
                }else{
                    description.setText(channel.channel_description);
                    description.setVisibility(View.VISIBLE);
                }

                // A missing count is shown as 0 followers.
                int followerCount = channel.follower_count != null ? channel.follower_count : 0;
                follower.setText(String.format(Localizer.translate("%d followers"), followerCount));
                followIcon.setText(Localizer.translate("Follow"));
                // Both buttons carry the Channel as their tag so onClick can pass it on without
                // looking up the position.
                followIcon.setTag(channel);
                unfollowIcon.setText(Localizer.translate("Following"));
                unfollowIcon.setTag(channel);

                // A null is_followed_by_user counts as not followed, so the Follow button is
                // shown.
                if (channel.is_followed_by_user != null && channel.is_followed_by_user){
                    followIcon.setVisibility(View.GONE);
                    unfollowIcon.setVisibility(View.VISIBLE);
                }else{
                    followIcon.setVisibility(View.VISIBLE);
                    unfollowIcon.setVisibility(View.GONE);
                }
                // Recycled rows may still be dimmed and disabled from an earlier click, so each
                // bind resets them.
                followIcon.setAlpha(1f);
                followIcon.setEnabled(true);
                unfollowIcon.setAlpha(1f);
                unfollowIcon.setEnabled(true);

                followIcon.setOnClickListener(this);
                unfollowIcon.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing and the button stays enabled.
            if (followListener != null){
                switch (v.getId()){
                    case R.id.sc_channel_follow_icon:
                        if (v.getTag() != null){
                            // Dimming to 0.3 and disabling blocks repeat taps until the row is
                            // rebound.
                            v.setAlpha(0.3f);
                            v.setEnabled(false);
                            Channel channel = (Channel)v.getTag();
                            if (channel != null){
                                followListener.onFollow(channel);
                            }
                        }
                        break;
                    case R.id.sc_channel_unfollow_icon:
                        if (v.getTag() != null){
                            v.setAlpha(0.3f);
                            v.setEnabled(false);
                            Channel channel = (Channel)v.getTag();
                            if (channel != null){
                                followListener.onUnfollow(channel);
                            }
                        }
                        break;

                }
            }

        }

    }

    /**
     * Each call receives the Channel as it was when the row was last bound.
     */
    public interface FollowListener {
        void onFollow(Channel channelInfo);
        void onUnfollow(Channel channelInfo);
    }

}
