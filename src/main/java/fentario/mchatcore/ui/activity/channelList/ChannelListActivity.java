/*
 * Lists every channel from RecommendManager's full channel list, flattened out of the server's
 * alphabetical groups, with follow and unfollow wired to PublicBroadcastManager. onCreateCustom
 * builds the list and adapter, shows the loading bar and requests the list. handlerTask receives
 * each reply by its what code. It fills the adapter, sets the blank view after a failed load,
 * updates one row's follow state or shows a toast. Each request passes a WeakTask of this activity
 * as the target of its reply.
 */
package fentario.mchatcore.ui.activity.channelList;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.ChannelsForAlpha;
import com.fentario.proto.recommend.RespGetFullChannelList;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.event.SearchResultAdapter;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The drawer's Channels entry: every channel, in the server's alphabetical groups, with
 * follow / unfollow; a row opens the channel's profile.
 */
public final class ChannelListActivity extends BaseActivity implements TaskHandler {

    private SearchResultAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel_list);
        ListView list = (ListView) findViewById(R.id.channel_list);
        emptyView = findViewById(R.id.channel_list_empty_view);
        // The ListView shows emptyView only while the adapter has no rows, so the image and text
        // set in handlerTask appear for an empty list or a failed load.
        list.setEmptyView(emptyView);
        adapter = new SearchResultAdapter(this);
        adapter.setFollowListener(new SearchResultAdapter.FollowListener() {
            @Override
            public void onFollow(Channel channel) {
                // The channel's user_id, not its channel_id, names the channel to follow; the
                // result comes back to handlerTask.
                PublicBroadcastManager.getInstance().followChannel(new WeakTask(ChannelListActivity.this), true, channel.user_id);
            }

            @Override
            public void onUnfollow(Channel channel) {
                PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(ChannelListActivity.this), true, channel.user_id);
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel channel = (Channel) adapter.getItem(position);
                // A row without a user_id opens nothing; a missing channel_id is passed as 0.
                if (channel != null && channel.user_id != null) {
                    ChannelProfileActivity.launch(ChannelListActivity.this, channel.user_id, channel.channel_id == null ? 0 : channel.channel_id);
                }
            }
        });
        showLoadingBar();
        RecommendManager.getInstance().getFullChannelList(new WeakTask(this), true, 0);
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 1996832789: { // the channel list
                dismissLoadingBar();
                List<Channel> channels = new ArrayList<>();
                RespGetFullChannelList resp = (RespGetFullChannelList) obj;
                // A null reply or a null group list leaves channels empty, so the adapter is set
                // with no rows and the empty view shows "No channels".
                if (resp != null && resp.channelsForAlpha != null) {
                    for (ChannelsForAlpha group : resp.channelsForAlpha) {
                        // Groups are copied in the server's order and a group with no channel list
                        // is skipped; for example, groups A [a1, a2], B null and C [c1] give a1,
                        // a2, c1.
                        if (group.channel != null) {
                            channels.addAll(group.channel);
                        }
                    }
                }
                adapter.setChannels(channels, true);
                // Set after every successful load; the ListView shows it only when no channels
                // came back.
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_follow, Localizer.translate("No channels"), "");
                break;
            }
            case 1996832782:
            case 1996832790:
                // Both codes are handled as a failed load: the loading bar goes away and the empty
                // view switches to the no-internet image and text.
                dismissLoadingBar();
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                break;
            case 9515: // followed
            case 9517: // unfollowed
                // The reply carries the channel's id as an Integer; one branch serves both
                // results, and the second argument is true only for 9515, the followed case.
                if (obj instanceof Integer) {
                    adapter.updateFollowState((Integer) obj, what == 9515);
                }
                break;
            case 9514:
            // A failed follow or unfollow changes no row; it only shows a toast.
            case 9516:
                showToast(Localizer.translate("Please try again with a stable network"));
                break;
        }
    }

    @Override
    protected String getMainTitle() {
        return Localizer.translate("Channels");
    }
}
