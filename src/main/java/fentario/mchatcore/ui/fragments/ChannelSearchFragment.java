/*
 * Shows channel search results in a list whose rows can be followed or unfollowed. The host calls
 * showResults with keywords, a match flag and channels. Follow taps go through
 * PublicBroadcastManager, and taskListener then updates the row's follow state and logs a stat, or
 * shows a toast for 9514 and 9516. Tapping a row opens that channel's profile for a result only
 * after a Marker has been passed to onResult.
 */
package fentario.mchatcore.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.event.Channel;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.event.SearchResultAdapter;
import fentario.mchatcore.ui.adapter.event.SearchResultAdapter.FollowListener;
import fentario.mchatcore.ui.callback.Marker;
import fentario.mchatcore.ui.callback.ResultCallback;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ChannelSearchFragment extends Fragment implements AdapterView.OnItemClickListener, ResultCallback {

    private MoListView resultList;

    private TextView noResultText, tipsText;

    /**
     * rootView is built once in onCreateView and returned on every later call.
     */
    private View rootView , noResultWrap;

    private SearchResultAdapter resultAdapter;

    /**
     * Opening a profile from a row tap happens only while this is non-null.
     */
    private Marker resultListener;

    /**
     * Channels or user ids that are null are ignored, so no request is sent.
     */
    private FollowListener adapterListener = new FollowListener() {
        @Override
        public void onFollow(Channel channel) {
            if (channel != null && channel.user_id != null) {
                PublicBroadcastManager.getInstance().followChannel(new WeakTask(taskListener), true, channel.user_id);
            }
        }

        @Override
        public void onUnfollow(Channel channel) {
            if (channel != null && channel.user_id != null) {
                PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(taskListener), true, channel.user_id);
            }
        }
    };

    /**
     * 9515 and 9517 carry the channel id as an Integer and set that row followed or unfollowed,
     * then log stat 242356 or 242376 with "f" set to "search". 9514 and 9516 show a retry toast
     * only while the fragment is attached. Other ids are ignored.
     */
    private TaskHandler taskListener = new TaskHandler() {
        @Override
        public void handlerTask(int taskId, int responseTaskId, int i, Object obj) {
            switch (taskId) {
                case 9515:
                    if (obj instanceof Integer) {
                        int chId = (Integer) obj;
                        if (resultAdapter != null) {
                            resultAdapter.updateFollowState(chId, true);
                        }
                        StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", "search").put("target_id", chId));
                    }
                    break;
                case 9514:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 9517:
                    if (obj instanceof Integer) {
                        int chId = (Integer) obj;
                        if (resultAdapter != null) {
                            resultAdapter.updateFollowState(chId, false);
                        }
                        StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", "search").put("target_id", chId));
                    }
                    break;

                case 9516:
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), Localizer.translate("Please try again with a stable network"), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * highlight false means no match for the keywords: the banner is shown, while the channels
     * passed are still displayed. Before onCreateView has built the views, nothing changes.
     */
    public void showResults(String keywords, Boolean highlight, List<Channel> channels) {
        if (noResultWrap == null) {
            return;
        }
        // highlight is unboxed here, so it must not be null.
        if (highlight) {
            noResultWrap.setVisibility(View.GONE);
        } else {
            String noResultFound = Localizer.translate("Sorry, no result for \"%s\"");
            noResultText.setText(String.format(noResultFound, keywords));
            noResultWrap.setVisibility(View.VISIBLE);
        }
        // A null channel list leaves the list and its highlight settings unchanged; only the
        // no-result banner is updated.
        if (resultAdapter != null && channels != null) {
            resultAdapter.setHighlight(highlight, keywords);
            resultAdapter.setChannels(channels , false);
        }
    }

    @Override
    public void onResult(Marker listener) {
        resultListener = listener;
    }

    /**
     * Views and the adapter are created only on the first call; the adapter keeps its follow
     * listener across calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_channels, null);

            resultList = (MoListView) rootView.findViewById(R.id.search_channel_list);
            boolean isRtl = AppConfig.isRtl();
            resultList.setLeftScrollbar(isRtl);
            noResultText = (TextView) rootView.findViewById(R.id.search_no_result);
            noResultWrap = rootView.findViewById(R.id.search_no_result_wrap);
            tipsText = (TextView) rootView.findViewById(R.id.search_no_result_tips);
            tipsText.setText(Localizer.translate("YOU MAY BE INTERESTED IN"));

            if (resultAdapter == null) {
                resultAdapter = new SearchResultAdapter(getActivity());
                resultAdapter.setFollowListener(adapterListener);
            }
            resultList.setAdapter(resultAdapter);
            resultList.setOnItemClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (resultAdapter == null || resultAdapter.getItem(position) == null) {
            return;
        }
        // Tapped rows without a user id are skipped.
        Channel item = (Channel) resultAdapter.getItem(position);
        if (item != null && item.user_id != null) {
            if (resultListener != null) {
                // The profile is started for a result with request code 1, passing both the user
                // id and the channel id.
                ChannelProfileActivity.launchForResult(getActivity(), item.user_id, item.channel_id , 1);
            }
            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
