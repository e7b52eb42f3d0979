/*
 * Adapts live events for a list view, keeping one row per channel id and binding each row through
 * an EventViewHolder. addEvents fills the list and skips any event whose channel id is already
 * present. Events with no channel or channel_id count as id 0, so only the first such event is
 * kept. Each getView call records the event's video session id and logs the collected ids as one
 * stat event once 100 build up, and reportSessionIds logs the rest. Tapping a row's user area
 * passes the ids to UserClickListener, or opens ChannelProfileActivity when no listener is set.
 */
package fentario.mchatcore.ui.adapter.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class LiveEventAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<EventInfo> events = new ArrayList<>();
    /**
     * Holds the channel id of each entry in events and is used to skip duplicates; both lists are
     * cleared together.
     */
    private List<Integer> channelIds = new ArrayList<>();
    /**
     * An id is added every time a row is drawn, so a row that is scrolled past more than once adds
     * its id again.
     */
    private ArrayList<String> sessionIds = new ArrayList<String>();

    private boolean reported = false;
    private UserClickListener userClickListener = null;

    public LiveEventAdapter(Context context){
        this.context = context;
    }

    /**
     * Returns null past the end of the list instead of throwing.
     */
    public EventInfo getEvent(int position) {
        return position < events.size() ? events.get(position) : null;
    }

    /**
     * Logs whatever is left below the batch threshold; for example, 37 collected ids go out as one
     * comma-separated value, and then the list is emptied.
     */
    public void reportSessionIds() {
        if (sessionIds.size() > 0){
            StatLoggers.getLoginLogger().log(new StatEvent(242413).put("sid", TextUtils.join(", ",sessionIds)).put("f", "home.live"));
            sessionIds.clear();
        }
    }

    /**
     * If isAppend is false, the old rows are dropped first. For example, with channel 5 already
     * listed, appending events for channels 5 and 7 adds only 7. Duplicates within the same batch
     * are skipped the same way.
     */
    public void addEvents(List<EventInfo> eventList, boolean isAppend) {
        if(!isAppend){
            events.clear();
            channelIds.clear();
        }

        for (EventInfo newEvent : eventList){
            int channelId = 0;
            if (newEvent.channel != null && newEvent.channel.channel_id != null){
                channelId = newEvent.channel.channel_id;
            }
            if(!channelIds.contains(channelId)){
                events.add(newEvent);
                channelIds.add(channelId);
            }
        }
        notifyDataSetChanged();
    }

    public void setUserClickListener(UserClickListener listener){
        userClickListener = listener;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // This local variable shadows the events field and holds the single event for this row.
        final EventInfo events = this.events.get(position);
        // A null entry returns convertView unchanged, which may be null.
        if (events != null) {
            EventViewHolder holder  = null;
            // A view is reused only if it carries a holder tag; otherwise a new row is inflated.
            if (convertView != null && convertView.getTag() != null){
                holder = (EventViewHolder)convertView.getTag();
            }else{
                if(context == null){
                    return null;
                }
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_vertical_live, parent, false);
                holder = new EventViewHolder(convertView);
                convertView.setTag(holder);
            }

            //report video session id
            if (!CommonUtils.isNullOrEmpty(events.video_session_id)){
                String video_session_id = events.video_session_id;
                sessionIds.add(video_session_id);

                // Once 100 ids have been collected they are logged together and the list is
                // emptied, so the batch starts again.
                if (sessionIds.size() >= 100){
                    StatLoggers.getLoginLogger().log(new StatEvent(242413).put("sid", TextUtils.join(", ",sessionIds)).put("f", "home.live"));
                    sessionIds.clear();
                }
            }

            holder.bind(events);

        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return events.size() == 0;
    }

    final class EventViewHolder implements View.OnClickListener
    {
        private ImageView background;
        private TextView watcherCount;
        private TextView likeCount;
        private TextView category;
        private View categoryDivider;
        private TextView title;
        private ImageView avatar;
        private TextView channelName;
        private View userInfoWrap;
        private View lockIcon;
        private TextView priceAndPaid;

        public EventViewHolder(View v){
            background = (ImageView)v.findViewById(R.id.channel_bg);
            watcherCount = ((TextView)v.findViewById(R.id.channel_watcher_count));
            likeCount = (TextView)v.findViewById(R.id.channel_like_count);
            category = (TextView)v.findViewById(R.id.channel_category);
            categoryDivider = v.findViewById(R.id.channel_category_divider);
            title = (TextView)v.findViewById(R.id.channel_title);
            avatar = (ImageView)v.findViewById(R.id.channel_avatar);
            channelName = (TextView)v.findViewById(R.id.channel_name);
            userInfoWrap = v.findViewById(R.id.channel_user_info_wrap);
            lockIcon = v.findViewById(R.id.channel_lock);
            priceAndPaid = (TextView)v.findViewById(R.id.price_and_paid);
        }

        public void bind(EventInfo event){

            //set background
            String poster = event.event_poster2;
            if (CommonUtils.isNullOrEmpty(poster)){
                poster = event.event_poster1;
            }
            if(CommonUtils.isNullOrEmpty(poster)){
                ImageLoaderProxy.getInstance().displayResource(R.drawable.default_loading_bg, background);
            } else{
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, poster, background, R.drawable.default_loading_bg, null, Bitmap.Config.ARGB_8888);
            }

            // The count comes from live_stream_info.webviewer_count and is 0 when either is
            // missing.
            int watchCount = (event.live_stream_info != null && event.live_stream_info.webviewer_count !=null) ? event.live_stream_info.webviewer_count : 0;
            watcherCount.setText(watchCount + "");
            int likes = event.like_count == null ? 0 : event.like_count;
            likeCount.setText(likes + "");

            String noTitleText = Localizer.translate("No title");
            String newTitle = !CommonUtils.isNullOrEmpty(event.event_title) ? event.event_title : noTitleText;
            title.setText(newTitle);

            // An event with a null channel shows no channel name and the placeholder avatar.
            if (event.channel != null && !CommonUtils.isNullOrEmpty(event.channel.avatar)) {
                ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl, event.channel.avatar, avatar, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
            }else{
                ImageLoaderProxy.getInstance().displayResource(R.drawable.profile_avatar, avatar);
            }
            // A null channel sets null text, which leaves the name empty.
            channelName.setText(event.channel != null ? event.channel.user_name : null);

            if (event.category_info_mini != null && !CommonUtils.isNullOrEmpty(event.category_info_mini.name)){
                category.setText(event.category_info_mini.name);
                category.setVisibility(View.VISIBLE);
                categoryDivider.setVisibility(View.VISIBLE);
            }else{
                category.setVisibility(View.GONE);
                categoryDivider.setVisibility(View.GONE);
            }
            // The tag may be null when the event has no channel; onClick then does nothing.
            userInfoWrap.setTag(event.channel);
            userInfoWrap.setOnClickListener(this);
            // The lock is shown only when the event has a non-empty access_code.
            if (CommonUtils.isNullOrEmpty(event.access_code)){
                lockIcon.setVisibility(View.GONE);
            }else{
                lockIcon.setVisibility(View.VISIBLE);
            }
            CommonUtils.bindTicketPrice(context, event, priceAndPaid);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.channel_user_info_wrap:
                    if(v.getTag() != null){
                        Channel channel = (Channel) v.getTag();
                        // Missing ids are passed as 0.
                        int userId = channel.user_id != null ? channel.user_id : 0;
                        int channelId = channel.channel_id != null ? channel.channel_id : 0;
                        // A set listener takes over, so the profile screen is not opened directly.
                        if (userClickListener != null) {
                            userClickListener.onUserClick(userId, channelId);
                        }else{
                            ChannelProfileActivity.launch(context, userId, channelId);
                        }

                    }
                    break;

            }

        }

    }

}
