/*
 * Presenter for the start page that turns a typed title into a started broadcast and keeps the
 * page's visibility in step with the streamer service. It registers on the default EventBus when
 * built and receives state events on the main thread, so clear must be called to unregister it and
 * clear the view. startBroadcast resolves a title, stores it, sends it to the channel when stream
 * info was set, and then posts the event that starts going live.
 */
package fentario.mchatcore.ui.activity.goLive.startPage;

import android.app.Activity;
import android.support.pathutil.PathParser;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.activity.goLive.event.GetStateFromServiceEvent;
import fentario.mchatcore.ui.activity.goLive.event.TapStartGoLiveEvent;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.StreamerService;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartPagePresenterImpl implements StartPageContract.Presenter {

    final String TAG = "StartPagePresenterImpl";

    /**
     * Set through setView, so it may still be null when a state event arrives, and every use is
     * guarded.
     */
    StartPageContract.View mView;
    Activity mActivity;

    /**
     * Only when this has been set does startBroadcast send the title to the public broadcast
     * channel.
     */
    MoLiveStreamingInfo mMoLiveStreamingInfo;

    public StartPagePresenterImpl(Activity activity) {
        super();
        this.mActivity = activity;
        // From here on the instance receives events until clear unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void clear() {
        if (mView != null) {
            mView.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetStateFromServiceEvent(GetStateFromServiceEvent event) {
        // End hides the page; broadcasting or leaving hides it and takes the running broadcast back
        // under the title the user started it with; any other state shows it again.
        if (event.streamerState.equals(StreamerService.StreamerState.end)) {
            if (mView != null)
                mView.setVisibleStatus(false);
        } else if (event.streamerState.equals(StreamerService.StreamerState.broadcasting) || event.streamerState.equals(StreamerService.StreamerState.leaving)) {
            if (mView != null)
                mView.setVisibleStatus(false);
            // The stored title is the one startBroadcast kept when the user started this broadcast.
            startBroadcast(PathParser.PathSegment.getTempBroadcastTitle(mActivity));
        } else {
            if (mView != null)
                mView.setVisibleStatus(true);
        }
    }

    @Override
    public void setMoLiveStreamingInfo(MoLiveStreamingInfo moLiveStreamingInfo) {
        mMoLiveStreamingInfo = moLiveStreamingInfo;
    }

    @Override
    public void setView(StartPageContract.View view) {
        mView = view;
    }

    @Override
    public void startBroadcast(String title) {
        String goLiveTitle = title;
        // A null or empty title falls back to the user's own peer name: a peer named N gives "N's
        // live" when the translation keeps the format. If the peer is not found, the title stays
        // empty.
        if (CommonUtils.isNullOrEmpty(goLiveTitle)) {
            MonetPeer2 peer =  ContactsManager.getInstance().getPeer(AppConfig.getUserId());
            if (peer != null)
                goLiveTitle = String.format(Localizer.translate("%s's live"), peer.getName());
        }

        if (!CommonUtils.isNullOrEmpty(goLiveTitle)) {
            PathParser.PathSegment.setTempBroadcastTitle(mActivity, goLiveTitle);
            if (mMoLiveStreamingInfo != null) {
                PublicBroadcastManager.getInstance().updateChannelInfo(null, false, mMoLiveStreamingInfo.getPublicBroadcastId(), null, goLiveTitle, null, null);
            }
        }
        // Posted even when no title could be resolved, so the event may carry an empty or null
        // title.
        EventBus.getDefault().post(new TapStartGoLiveEvent(goLiveTitle));
    }
}
