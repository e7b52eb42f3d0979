/*
 * Shows the current broadcast's top fans in a horizontal list, or a prompt with the user's avatar
 * inviting a gift, choosing between them by play status, device type and the fans held. View setup
 * waits until the view exists and CoreApp init is complete; it is reached from onViewCreated or
 * later from onFansVisible, and runs once. The fan list is fetched through PublicBroadcastManager
 * with a WeakTask to this fragment, and the reply arrives in handlerTask. isFanRequestPending and
 * isFanRequestReady block repeat requests until a broadcast change or reloadFans resets them. The
 * fragment listens for event 76 from onCreate to onDestroy.
 */
package fentario.mchatcore.ui.viewer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.FanInfo;
import com.fentario.proto.event.EventInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.TChatBroadcastPlayStatus;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity.TDeviceAndVideoType;
import fentario.mchatcore.ui.activity.params.IntValue;
import fentario.mchatcore.ui.adapter.TopFansAdapter;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class TopFansFragment extends Fragment implements View.OnClickListener, EventObserver, TaskHandler {

    /**
     * Optional callback the host activity can implement to receive the fan count after each
     * successful fetch.
     */
    public interface FanCountListener {
        void onFanCountChanged(int fanCount);
    }

    private View rootView;
    private View fanListWrap;
    private View becomeTopFanView;

    private ImageView avatarView;
    private TextView becomeTopFanTips;
    private TextView topFansLabel;
    private RecyclerView fansList;

    private TopFansAdapter fanAdapter;

    private ChatPublicBroadcastActivity chatActivity;
    private MoPublicBroadcast broadcast;
    /**
     * Set by onPlayStatusChanged; decides whether full-screen layouts hide a fan list that has no
     * fans.
     */
    private boolean isLive = false;

    private ChatPublicBroadcastActivity.TEventModel eventModel = ChatPublicBroadcastActivity.TEventModel.EYYShow;
    /**
     * isFansLoaded means setupViews has run, isViewCreated means onViewCreated has run,
     * isFanRequestReady means a fan result is held for the current broadcast, and
     * isFanRequestPending means a request is in flight.
     */
    private boolean isFansLoaded = false;
    private boolean isViewCreated = false;
    private boolean isFanRequestReady = false;
    private boolean isFanRequestPending = false;
    private TDeviceAndVideoType deviceType = TDeviceAndVideoType.ENone;

    private void updateFans(List<FanInfo> fans) {
        // Before setupViews there is no adapter, so the result is dropped and the ready flag is
        // cleared to let a later request fetch again.
        if (fanAdapter == null) {
            isFanRequestReady = false;
            return;
        }
        ArrayList<FanInfo> fullFans = new ArrayList<>();
        if (fans != null && fans.size() > 0) {
            fullFans.addAll(fans);
        }
        // When the current user is not among the fans, a placeholder FanInfo with id -1 is
        // appended, so the adapter always gets at least one entry.
        if (!TopFansAdapter.isCurrentUserInFans(fullFans)) {
            FanInfo currentUser = new FanInfo(-1, null, null, 0);
            fullFans.add(currentUser);
        }

        fanAdapter.setFans(fullFans);
        fanAdapter.notifyDataSetChanged();

        updateVisibility();
    }

    private ChatPublicBroadcastActivity getChatActivity() {
        if (chatActivity == null) {
            // Cached on first use; the cast throws ClassCastException if the host is another
            // activity type.
            chatActivity = (ChatPublicBroadcastActivity) getActivity();
        }
        return chatActivity;
    }

    /**
     * Fetches the broadcast from the activity while none is set yet.
     */
    private MoPublicBroadcast getBroadcast() {
        if (broadcast == null && getChatActivity() != null) {
            broadcast = getChatActivity().getBroadcast();
        }
        return broadcast;
    }

    private void requestFansIfNeeded() {
        // Skips when a result is already held or a request is in flight, and needs a broadcast
        // with a positive id.
        if (isFanRequestReady || isFanRequestPending) {
            return;
        }

        if (getBroadcast() == null || getBroadcast().getPublicBroadcastId() <= 0) {
            return;
        }

        // Marked pending before the call so that a second trigger while waiting is ignored.
        // handlerTask clears the flag on either reply code, 8217 or 8218.
        isFanRequestPending = true;
        int publicBroadcastId = getBroadcast().getPublicBroadcastId();
        String videoSessionId = null;
        if (broadcast != null) {
            videoSessionId = broadcast.getVideoSessionId();
        }
        PublicBroadcastManager.getInstance().getFanList(new WeakTask(this), true, Integer.valueOf(publicBroadcastId), videoSessionId);
    }

    private void setupViews() {
        fanListWrap = rootView.findViewById(R.id.top_fan_list_wrap);
        becomeTopFanView = rootView.findViewById(R.id.top_fan_become_top_fan);

        avatarView = (ImageView) rootView.findViewById(R.id.top_fan_become_top_fan_avatar);
        becomeTopFanTips = (TextView) rootView.findViewById(R.id.top_fan_become_top_fan_tips);
        becomeTopFanTips.setText(Localizer.translate("Send a gift and become a top fan!"));

        // The prompt shows the current user's contact avatar when one is known; otherwise the
        // layout's own image stays.
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        if (peer != null && !CommonUtils.isNullOrEmpty(peer.getAvatarUrl())) {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl,
                    peer.getAvatarUrl(), avatarView, R.drawable.profile_avatar);
        }

        topFansLabel = (TextView) rootView.findViewById(R.id.top_fans_label);
        topFansLabel.setText(Localizer.translate("Top fans"));
        fansList = (RecyclerView) rootView.findViewById(R.id.top_fans_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fansList.setLayoutManager(linearLayoutManager);
        fanAdapter = new TopFansAdapter();
        fansList.setAdapter(fanAdapter);
        fanAdapter.setOnItemClickListener(new TopFansAdapter.OnFanClickListener() {
            @Override
            public void onItemClick(View view, FanInfo fan) {
                // Ignores the placeholder entry (id -1) and any other id of 0 or below.
                if (fan == null || fan.user_id <= 0) {
                    return;
                }
                getChatActivity().showUserProfile(fan.user_id, "ch.online.viewer_list");
            }
        });

        // Requested last, so the adapter exists by the time the reply reaches updateFans.
        requestFansIfNeeded();
    }

    private void updateVisibility() {
        if (fanAdapter == null) {
            return;
        }
        // Full-screen types (anything but ENone and vertical half-screen) never show the prompt.
        // While live, the list shows only with the current user's entry or more than one item;
        // when not live, it always shows. In ENone or half-screen, the prompt replaces the list
        // when there are no such fans. updateFans can append a placeholder, so a single item may
        // be just that placeholder.
        if (!deviceType.equals(TDeviceAndVideoType.ENone) &&
                !deviceType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
            becomeTopFanView.setVisibility(View.GONE);
            if (isLive) {
                if (fanAdapter.hasCurrentUserFan() || fanAdapter.getItemCount() > 1) {
                    fanListWrap.setVisibility(View.VISIBLE);
                } else {
                    fanListWrap.setVisibility(View.GONE);
                }
            } else {
                fanListWrap.setVisibility(View.VISIBLE);
            }
        } else {
            if (fanAdapter.hasCurrentUserFan() || fanAdapter.getItemCount() > 1) {
                fanListWrap.setVisibility(View.VISIBLE);
                becomeTopFanView.setVisibility(View.GONE);
            } else {
                fanListWrap.setVisibility(View.GONE);
                becomeTopFanView.setVisibility(View.VISIBLE);
            }
        }
        fanAdapter.notifyDataSetChanged();
    }

    public int getFanCount() {
        // Returns 0 until setupViews has created the adapter.
        return fanAdapter != null ? fanAdapter.getItemCount() : 0;
    }

    public void onBroadcastChanged(MoPublicBroadcast broadcast, EventInfo eventInfo) {
        // The held result is marked stale when the broadcast id changes, or when the id is the
        // same and both session ids are known and differ, for example the same id with sessions s1
        // then s2. A null session on either side does not force a refetch.
        if (this.broadcast != null && broadcast != null) {
            if (this.broadcast.getPublicBroadcastId() != broadcast.getPublicBroadcastId()) {
                isFanRequestReady = false;
            } else if (this.broadcast.getVideoSessionId() != null && broadcast.getVideoSessionId() != null
                    && !this.broadcast.getVideoSessionId().equals(broadcast.getVideoSessionId())) {
                isFanRequestReady = false;
            }
        }

        this.broadcast = broadcast;
        // Requests are made only once the view exists; before that, setupViews makes the first
        // one.
        if (isViewCreated) {
            requestFansIfNeeded();
        }

        eventModel = CommonUtils.getEventModel(eventInfo);
    }

    public void onPlayStatusChanged(TChatBroadcastPlayStatus playStatus) {
        // Every status ordered before ELiveEnded counts as live, so this relies on the
        // enum's declaration order.
        if (playStatus.compareTo(TChatBroadcastPlayStatus.ELiveEnded) < 0) {
            isLive = true;
        } else {
            isLive = false;
        }

        if (fanAdapter != null) {
            // Tips in the adapter are disabled exactly while the broadcast is live.
            fanAdapter.setTipDisabled(isLive);
        }
    }

    public void onDeviceTypeChanged(TDeviceAndVideoType deviceType) {
        this.deviceType = deviceType;

        if (fanAdapter != null) {
            fanAdapter.setDeviceType(deviceType);
        }

        if (topFansLabel != null) {
            // Half-screen gets a right margin of 20 scaled dp and a dark label, and other types
            // get 8 with white text. At scaled density 2.0 that is 40 px versus 16 px.
            if (deviceType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topFansLabel.getLayoutParams();
                params.setMargins(0, 0, (int) (20 * AppConfig.getScaledDensity()), 0);
                topFansLabel.setLayoutParams(params);
                topFansLabel.setTextColor(Color.parseColor("#2c2c30"));
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topFansLabel.getLayoutParams();
                params.setMargins(0, 0, (int) (8 * AppConfig.getScaledDensity()), 0);
                topFansLabel.setLayoutParams(params);
                topFansLabel.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        // update visibility using current data
        if (isFanRequestReady) {
            // Runs only after a fan result has arrived, so the views do not switch based on data
            // that was never fetched.
            updateVisibility();
        }
    }

    /**
     * Sets the views up late when the view exists but init was not complete in onViewCreated.
     * isFansLoaded is set here, so the setup runs only once.
     */
    public void onFansVisible() {
        if (!isFansLoaded && isViewCreated) {
            isFansLoaded = true;
            setupViews();
        }
    }

    public void reloadFans() {
        // Dropping the ready flag makes requestFansIfNeeded fetch again, unless a request is
        // already pending.
        isFanRequestReady = false;
        requestFansIfNeeded();
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> tempList = new ArrayList<>();
        // Subscribes this observer to event 76 only, which onNotify handles.
        tempList.add(76);
        return tempList;
    }

    @Override
    public void handlerTask(int what, int subWhat, int arg2, Object obj) {
        switch (what) {
            case 8217:
                // Success reply: the request counts as done and the result as held even when obj
                // is not a List, in which case nothing is updated.
                isFanRequestPending = false;
                isFanRequestReady = true;
                List<FanInfo> fans = null;
                if (obj != null && obj instanceof List) {
                    fans = (List<FanInfo>) obj;
                    int count = 0;
                    if (fans != null) {
                        count = fans.size();
                    }

                    // The count is posted to EventBus subscribers as an IntValue and also given to
                    // the host if it implements FanCountListener.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IntValue(count));
                    ChatPublicBroadcastActivity chatActivity = getChatActivity();
                    if (chatActivity instanceof TopFansFragment.FanCountListener) {
                        ((TopFansFragment.FanCountListener) chatActivity).onFanCountChanged(fans != null ? fans.size() : 0);
                    }

                    // An empty list still calls updateFans, so the adapter ends up holding only
                    // the current-user placeholder.
                    if (fans != null && fans.size() > 0) {
                        updateFans(fans);
                    } else {
                        updateFans((List<FanInfo>) null);
                    }
                }

                break;

            case 8218:
                // Other reply: the pending flag is cleared but the ready flag is not set, so a
                // later trigger can request again. The views refresh from the data already held.
                isFanRequestPending = false;
                updateVisibility();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so event 76 arrives for the whole
        // fragment lifetime, even while no view exists.
        EventRegistration.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so its state and setup carry
        // over.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.viewer_fg_fans, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventRegistration.unregister(this);
        // Also clears pending 3001 UI messages when the fragment goes away.
        CoreApp.getInstance().removeUiMessages(3001);
    }

    @Override
    public void onNotify(Object sender, int eventType, Object... args) {
        switch (eventType) {
            case 76: {
                // args[0] is a broadcast id. Only a match with the current broadcast may refetch,
                // and requestFansIfNeeded still skips the call while a result is held or a request
                // is pending.
                Integer boardcastId = (Integer) args[0];
                MoPublicBroadcast broadcast = getBroadcast();
                if (broadcast != null && broadcast.getPublicBroadcastId() == boardcastId) {
                    requestFansIfNeeded();
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isViewCreated = true;

        // If CoreApp init is not complete yet, setup is left to onFansVisible.
        if (CoreApp.isInitComplete() && !isFansLoaded) {
            isFansLoaded = true;
            setupViews();
        }
    }
}
